/*
 * Checks the settings hub and its broker, IP/port and time/language screens while the app is
 * joined to the Controller helper's panel. start saves the log's length in mark, so links reads
 * only records logged since then, and arrived polls links for a whole record. all walks the
 * current window's views in pre-order, so field, under and tap pick a view by hint, label or text
 * plus an index, in screen order. setting reads through func._readsetting with menu.processBA.
 */
package com.garbelio.representation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.streams.File;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings hub and its broker, IP/port and time/language screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Launcher l;
    /**
     * Offset into Controller.log taken by start; stays 0 in a test that never calls start, so
     * links then reads the whole log.
     */
    private int mark;

    /** Starts as a registered app on Wi-Fi, holding this access list; serco joins the panel. */
    private void start(String access) throws Exception {
        Controller.ensureStarted();
        // ensureStarted runs before the length is read, so mark counts whatever the controller
        // logged before this test.
        mark = Controller.log().length();
        l = Controller.app();
        // With null, mainAccess is left as the Launcher sets it.
        if (access != null)
            l.setting("mainAccess", access);
        l.start();
        assertTrue("joined", l.waitFor(() -> serco._gprsenabled, 10000));
    }

    /** The panel answers this app's CheckFTPs (serco calls menu's startmport2); then Settings. */
    private void hub(String access) throws Exception {
        start(access);
        assertTrue(l.waitFor(() -> menu._menu_enabled, 10000));
        l.tap("Settings");
    }

    /** The records that the panel got from this app (sendLink) since this test's start. */
    private List<String> links() {
        List<String> out = new ArrayList<>();
        try {
            for (String line : Controller.log().substring(mark).split("\n"))
                if (line.contains("/sendLink "))
                    out.add(line.substring(line.indexOf("/sendLink ") + 10));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    private boolean arrived(String record) throws Exception {
        // Matches a whole record, so a record that merely contains this text does not count.
        return l.waitFor(() -> links().contains(record), 10000);
    }

    @After
    public void closeLinks() throws Exception {
        Controller.closeLinks();
    }

    /**
     * Pre-order walk that fills and returns the given list.
     */
    private List<View> all(View v, java.util.function.Predicate<View> p, List<View> out) {
        if (p.test(v))
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                all(((ViewGroup) v).getChildAt(i), p, out);
        return out;
    }

    /** The n-th field (in screen order) showing this hint, as a user would pick it. */
    private EditText field(String hint, int n) {
        return (EditText) all(l.current().getWindow().getDecorView(),
                v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())), new ArrayList<>()).get(n);
    }

    private void type(String hint, int n, String text) {
        field(hint, n).setText(text);
    }

    /** The field under the label showing this text (the time screen's fields have labels, not hints). */
    private EditText under(String label) {
        View t = l.find(l.current().getWindow().getDecorView(), label);
        // Takes the first EditText under the label's parent, so the label and its field must share
        // a parent.
        return (EditText) all((View) t.getParent(), v -> v instanceof EditText, new ArrayList<>()).get(0);
    }

    /** Taps the n-th view showing this text. */
    private void tap(String text, int n) throws Exception {
        View v = all(l.current().getWindow().getDecorView(),
                x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()), new ArrayList<>()).get(n);
        // Climbs to the first clickable ancestor, as in send.
        while (!v.isClickable())
            v = (View) v.getParent();
        v.performClick();
        l.idle();
    }

    private void back() throws Exception {
        // finish() closes the current screen directly instead of sending a Back key.
        l.current().finish();
        l.idle();
    }

    private String setting(String key) throws Exception {
        return func._readsetting(menu.processBA, key);
    }

    @Test
    public void hubRowsFollowMainAccessAndThePanelsAnswer() throws Exception {
        // no panel yet (not on Wi-Fi): no answer to this app's check
        l = new Launcher().setting("firstAuth", "1").start();
        l.tap("Settings");
        assertFalse(l.texts().contains("IP, PORT"));
        back();
        // mainAccess is changed while the app runs, and the hub is reopened to show it.
        l.setting("mainAccess", "s9##s14##s6").tap("Settings");
        assertTrue(l.texts().contains("IP, PORT"));
        assertFalse(l.texts().contains("Broker"));
        back();
        // Restarts through Controller with the same access list; now that the panel answers,
        // Broker and Time, Language appear too.
        hub("s9##s14##s6");
        assertTrue(l.texts().containsAll(Arrays.asList("IP, PORT", "Broker", "Time, Language")));
        assertFalse(l.texts().contains("Sound"));
        back();
        l.setting("mainAccess", "noting").tap("Settings");
        assertFalse(l.texts().contains("IP, PORT"));
    }

    @Test
    public void everyHubRowOpensItsScreen() throws Exception {
        hub("all");
        // Fifteen rows. Each must open its own activity and return to the hub after back.
        Object[][] rows = {{"Sound", actsetsound.class}, {"ScreenSaver", actscreensaver.class}, {"General", actsetgrneral.class},
                {"Password", actsetpass.class}, {"Allowed Devices", actsetdevice.class}, {"Time, Language", actsettimelan.class},
                {"Application Update", actupdate.class}, {"IP, PORT", actufi.class}, {"Unit", actsetunit.class},
                {"Intercom", actsetintercon.class}, {"Cameras, Iphones", actcamiph.class}, {"Serial", actsetserial.class},
                {"Broker", actsetbroker.class}, {"Sip", actsetsip.class}, {"Sensor", actsetsensor.class}};
        for (Object[] row : rows) {
            l.tap((String) row[0]);
            assertEquals(row[0].toString(), row[1], l.current().getClass());
            back();
            assertEquals(actsettings.class, l.current().getClass());
        }
    }

    @Test
    public void brokerRecordsReachThePanelAndItsSettingsShowOnTheNextOpen() throws Exception {
        hub("all");
        l.tap("Broker");
        // In screen order, Password 0 is the broker password, 1 the IP password and 2 the room
        // password, as the checks after reopening confirm.
        type("IP", 0, "127.0.0.2");
        type("Password", 1, "ipsecret");
        tap("Confirm", 0);
        assertTrue(arrived("broker2##127.0.0.2##ipsecret"));
        assertTrue(l.texts().contains("Successfully Send"));
        tap("Disconnect", 0);
        assertTrue(arrived("broker3##1"));
        type("Id", 0, "A1B2C3");
        type("Password", 2, "roomsecret");
        // Confirm 1 belongs to the Id and room password pair; Confirm 0 belongs to the IP pair.
        tap("Confirm", 1);
        assertTrue(arrived("broker4##A1B2C3##roomsecret"));
        tap("Disconnect", 1);
        assertTrue(arrived("broker5##1"));
        type("Password", 0, "brokersecret");
        l.tap("ReConnect");
        assertTrue(arrived("broker1##brokersecret"));
        back();
        l.tap("Broker");
        assertEquals("127.0.0.2", field("IP", 0).getText().toString());
        assertEquals("ipsecret", field("Password", 1).getText().toString());
        assertEquals("A1B2C3", field("Id", 0).getText().toString());
        assertEquals("roomsecret", field("Password", 2).getText().toString());
        // Every value typed before back reappears once the screen is reopened.
        assertEquals("brokersecret", field("Password", 0).getText().toString());
    }

    @Test
    public void ipAndPortsAreWrittenWhereSercoReadsThemAndSentToThePanel() throws Exception {
        start("s9");
        l.tap("Settings").tap("IP, PORT");
        type("IP 2", 0, "127.0.0.3");
        type("PORT", 0, "5001");
        type("IP 2", 1, "127.0.0.4");
        type("PORT", 1, "2001");
        // The third Enable label on the screen.
        tap("Enable", 2);
        l.tap("send");
        assertTrue(arrived("ip##127.0.0.3##5001##2001##127.0.0.4##-1##-1##127.0.0.1##127.0.0.1##-1##-1##1"));
        assertTrue(l.texts().contains("Saved successfully"));
        String dir = File.getDirInternal();
        // changeips2 and changeports2 are read as plain files in the internal folder, while
        // changeIphone2 is read as a setting.
        assertEquals("127.0.0.3", File.ReadString(dir, "changeips2"));
        assertEquals("5001", File.ReadString(dir, "changeports2"));
        assertEquals("127.0.0.4", setting("changeIphone2"));
        back();
        l.tap("IP, PORT");
        assertEquals("127.0.0.3", field("IP 2", 0).getText().toString());
        assertEquals("2001", field("PORT", 1).getText().toString());
        // the panel goes away while this screen is open: serco answers red
        Controller.command("broker off");
        try {
            // serco may take up to 30 seconds to notice the broker is gone before send is tried.
            assertTrue(l.waitFor(() -> !serco._gprsenabled, 30000));
            l.tap("send");
            assertTrue(l.texts().contains("Connection lost"));
        } finally {
            Controller.command("broker on");
        }
    }

    @Test
    public void timeCarriesThePersianWeekdayAndLanguageComesFromTheDialog() throws Exception {
        hub("all");
        l.tap("Time, Language");
        under("Year").setText("1402");
        under("Month").setText("3");
        under("Day").setText("7");
        under("Hour").setText("10");
        under("Minutes").setText("30");
        // Index 0 is the time screen's send; index 1 is the language send.
        tap("send", 0);
        // 1402/03/07 is Sunday 28 May 2023: the second day of the Persian week
        assertTrue(arrived("time##1402##03##07##10##30##2"));
        assertTrue(l.texts().contains("Successfully Send"));
        l.tap("Language : english");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) all(d.getWindow().getDecorView(), v -> v instanceof ListView, new ArrayList<>()).get(0);
        assertEquals(10, list.getCount());
        // The dialog lists 10 languages, and item 1 is the one picked.
        list.performItemClick(null, 1, 1);
        l.idle();
        tap("send", 1);
        assertTrue(arrived("language##-1##40##persian##\u0641\u0627\u0631\u0633\u06cc"));
        back();
        l.tap("Time, Language");
        assertEquals("1402", under("Year").getText().toString());
        assertEquals("7", under("Day").getText().toString());
        assertTrue(l.texts().contains("Language : \u0641\u0627\u0631\u0633\u06cc"));
    }

    @Test
    public void emptyFieldsAreRefusedAndSendNothing() throws Exception {
        hub("all");
        l.tap("Broker");
        type("Password", 0, " ");
        l.tap("ReConnect");
        assertTrue(l.texts().contains("enter the password"));
        // The blank password is refused, and brokerPass keeps its value, 123456789.
        assertEquals("123456789", setting("brokerPass"));
        type("IP", 0, "127.0.0.1");
        tap("Confirm", 0);
        assertTrue(l.texts().contains("invalid ip"));
        type("Password", 0, "x");
        l.tap("ReConnect");
        assertTrue(arrived("broker1##x"));
        // Only one record arrived since mark, so neither refusal sent anything.
        assertEquals(Arrays.asList("broker1##x"), links());
        back();
        l.tap("Time, Language");
        under("Year").setText("1402");
        under("Month").setText("");
        tap("send", 0);
        assertTrue(l.texts().contains("Fill all the items"));
        // current_year stays -1, so the refused time was not stored.
        assertEquals("-1", setting("current_year"));
        under("Month").setText("3");
        // A non-numeric day is refused too, and again nothing is stored.
        under("Day").setText("seventh");
        tap("send", 0);
        assertEquals("-1", setting("current_year"));
    }
}
