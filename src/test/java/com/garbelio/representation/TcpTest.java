/*
 * Drives the send-data console through Robolectric by filling each row's edit box, tapping that
 * row's Send, then reading the reply columns and the fields' text colours. The helpers find views
 * by walking the current window's view tree and turn a tap on a label into a click on its nearest
 * clickable ancestor. Fields and recyclers are read from acttcp.mostCurrent, so they only work
 * while that console is the shown screen. The first test starts against Controller's panel and
 * waits for all three links. The second starts with no panel, so every link fails, and closeLinks
 * runs after each test.
 */
package com.garbelio.representation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Send-data console: menu -> Send Data. */
@RunWith(RobolectricTestRunner.class)
public class TcpTest {
    /**
     * ARGB ints compared directly with getCurrentTextColor(); NORMAL is the colour a field shows
     * before a send and returns to after a flash.
     */
    private static final int NORMAL = 0xff7c8336, RED = 0xffff0000, GREEN = 0xff00ff00;

    private static Launcher open(Launcher l) throws Exception {
        // The "Clear" label appearing is taken as proof that the console has loaded; l is returned
        // so open() can wrap a start() call.
        l.tap(strings._returnsenddata(null)).waitFor(() -> l.texts().contains("Clear"), 5000);
        return l;
    }

    /** The views showing this text, top to bottom. */
    private static List<View> all(View v, String text, List<View> out) {
        // EditText is a TextView subclass, so it is excluded to keep an edit box holding the same
        // text from matching; a null text matches every other TextView.
        if (v instanceof android.widget.TextView && !(v instanceof EditText)
                && (text == null || text.equals(((android.widget.TextView) v).getText().toString())))
            out.add(v);
        // Depth-first, with a parent added before its children and children in index order, which
        // is what gives the top-to-bottom order.
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                all(((android.view.ViewGroup) v).getChildAt(i), text, out);
        return out;
    }

    /** Taps the n-th (0-based) view showing this text (its clickable panel). */
    private static void tap(Launcher l, String text, int n) throws Exception {
        // Throws IndexOutOfBoundsException when fewer than n + 1 views show the text; n = 1 with
        // "Clear" picks the second Clear label.
        View v = all(l.current().getWindow().getDecorView(), text, new ArrayList<>()).get(n);
        // A label's TextView is often not clickable itself, so this climbs to the panel that holds
        // the click listener.
        while (!v.isClickable())
            v = (View) v.getParent();
        v.performClick();
        l.idle();
    }

    /** The edit box of row n (0 MQTT, 1 gateway, 2 intercom). */
    private static EditText field(int n) {
        // Maps 0 to _sendedit1 and 1 to _sendedit2; any other n, not just 2, gives _sendedit3.
        return (EditText) (n == 0 ? acttcp.mostCurrent._sendedit1 : n == 1 ? acttcp.mostCurrent._sendedit2
                : acttcp.mostCurrent._sendedit3).getObject();
    }

    private static Launcher send(Launcher l, int row, String text) throws Exception {
        field(row).setText(text);
        // Every row's button shows the same Send text, so the row index picks the n-th one,
        // relying on the buttons appearing in row order.
        tap(l, strings._returnsend(null), row);
        return l;
    }

    /** The texts of column n (0 MQTT, 1 gateway, 2 intercom), top to bottom. */
    private static List<String> column(int n) {
        List<String> out = new ArrayList<>();
        // Uses the same mapping as field(): 0, 1, then any other n reads _recycler3.
        android.view.ViewGroup rv = (android.view.ViewGroup) (n == 0 ? acttcp.mostCurrent._recycler1
                : n == 1 ? acttcp.mostCurrent._recycler2 : acttcp.mostCurrent._recycler3).getObject();
        // Only the recycler's attached children are read, and the null text collects every
        // TextView of an item, in tree order.
        for (int i = 0; i < rv.getChildCount(); i++)
            for (View v : all(rv.getChildAt(i), null, new ArrayList<>()))
                out.add(((android.widget.TextView) v).getText().toString());
        return out;
    }

    @After
    public void closeLinks() throws Exception {
        // Closes the panel links after each test so the next test's start does not find them still
        // open.
        Controller.closeLinks();
    }

    @Test
    public void eachLinksReplyLandsInItsOwnColumnNewestFirstRowsCopyAndClearEmptiesOne() throws Exception {
        Launcher l = Controller.app().start();
        // Waits up to 10 s until serco reports the MQTT, gateway and IP links all up before
        // sending anything.
        assertTrue(l.waitFor(() -> serco._gprsenabled && serco._gatewayconnected && serco._ipenabled, 10000));
        open(l);
        // each send flashes its field green (serco's colour callback), the reply lands in its own column
        String[] sent = {"mqtt 1", "gateway 1", "intercom 1"};
        for (int row = 0; row < 3; row++) {
            send(l, row, sent[row]);
            // Checked right after the tap, before the half-second tick can restore the colour.
            assertEquals(GREEN, field(row).getCurrentTextColor());
        }
        // Waits for the total across columns, so slow replies are awaited before each column is
        // checked exactly.
        assertTrue(l.waitFor(() -> column(0).size() + column(1).size() + column(2).size() == 3, 10000));
        assertEquals(Arrays.asList("ok:mqtt 1"), column(0));
        assertEquals(Arrays.asList("ok:gateway 1"), column(1));
        assertEquals(Arrays.asList("ok:intercom 1"), column(2));
        send(l, 0, "mqtt 2");
        assertTrue(l.waitFor(() -> column(0).size() == 2, 10000));
        // Newest first: the second reply sits above the first, for example ["ok:mqtt 2", "ok:mqtt
        // 1"].
        assertEquals(Arrays.asList("ok:mqtt 2", "ok:mqtt 1"), column(0));

        // Tapping a reply row puts its text on the system clipboard.
        tap(l, "ok:mqtt 1", 0);
        ClipboardManager cm = l.app.getSystemService(ClipboardManager.class);
        assertEquals("ok:mqtt 1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Index 1 is the gateway column's Clear; column 0 still holds its two rows afterwards, so
        // only one column is emptied.
        tap(l, "Clear", 1);
        assertEquals(Arrays.asList(), column(1));
        assertEquals(2, column(0).size());
    }

    @Test
    public void emptyFieldShowsMessageAndALinkThatIsDownFlashesRed() throws Exception {
        // Settings of a registered app, but with no Controller started, so no panel answers on
        // 127.0.0.1.
        Launcher l = open(new Launcher().setting("firstAuth", "1").setting("serverIp", "127.0.0.1")
                .setting("changeips", "127.0.0.1").setting("changeIphone", "127.0.0.1").start());
        // A whitespace-only text counts as empty: the message is shown and the field keeps its
        // normal colour.
        send(l, 1, "  ");
        assertTrue(l.texts().contains(strings._returnempty(null)));
        assertEquals(NORMAL, field(1).getCurrentTextColor());
        // no panel: each link reports red, the tick half a second later restores the colour
        for (int row = 0; row < 3; row++) {
            final int r = row;
            send(l, row, "hello");
            assertEquals(RED, field(row).getCurrentTextColor());
            // The waitFor result is ignored here; the next line's assertion is what fails if the
            // colour never comes back.
            l.waitFor(() -> field(r).getCurrentTextColor() == NORMAL, 3000);
            assertEquals(NORMAL, field(row).getCurrentTextColor());
        }
    }
}
