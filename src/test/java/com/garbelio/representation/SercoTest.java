/*
 * Starts the app joined to the controller that the Controller helper runs, and checks how serco
 * behaves. The cases are joining, a gateway console command, a file sent in chunks, the version
 * and serial check, refusal of an unknown phone, and fallback with the broker off. l is set by
 * start or directly, and closeLinks runs after each test. send drives the send-data console by
 * finding its edit fields and send labels in view-tree order.
 */
package com.garbelio.representation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** serco against the controller stand-in, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SercoTest {
    private Launcher l;

    private Launcher start() throws Exception {
        l = Controller.app().start();
        return l;
    }

    private String setting(String key) {
        return func._readsetting(null, key);
    }

    @After
    public void closeLinks() throws Exception {
        Controller.closeLinks();
    }

    @Test
    public void connectsJoinsAndTheGatewayGivesThePanelsFtpAddress() throws Exception {
        start();
        assertTrue("joined", l.waitFor(() -> serco._gprsenabled, 10000));
        assertTrue(l.texts().contains("Connected"));
        l.tap(strings._returnsenddata(null));
        send(1, "$-FTPIP2");
        assertTrue(l.waitFor(() -> "127.0.0.1".equals(setting("ipFTPServer")), 10000));
    }

    @Test
    public void aFileSentInChunksLandsAsSd6aDb() throws Exception {
        start();
        assertTrue(l.waitFor(() -> serco._gprsenabled, 10000));
        l.tap(strings._returnsenddata(null));
        // The file id is set before the controller sends, and the file must land as sd6a.db.
        serco._receivefileid = 6;
        byte[] sent = new byte[10000];
        // Seed 6 yields the same 10000 bytes on every run, so a failure can be repeated exactly.
        new Random(6).nextBytes(sent);
        // The relative path resolves against the working directory; the controller is given the
        // absolute path to send from.
        File f = new File("target/sd6-sent.db");
        Files.write(f.toPath(), sent);
        Controller.command("send 6 " + f.getAbsolutePath());
        File db = new File(l.app.getFilesDir(), "sd6a.db");
        assertTrue(l.waitFor(db::exists, 10000));
        // Every byte must match, so a chunk that is lost, doubled or reordered fails here.
        assertArrayEquals(sent, Files.readAllBytes(db.toPath()));
    }

    @Test
    public void checkFtpsGivesVersionAndSerialToAKnownPhone() throws Exception {
        start();
        assertTrue(l.waitFor(() -> menu._menu_enabled, 10000));
        assertEquals(Controller.VERSION, setting("appVersion"));
        assertEquals(Controller.SERIAL, setting("serNumber"));
    }

    @Test
    public void aPhoneThePanelDoesNotKnowSeesAuthenticationFail() throws Exception {
        l = Controller.app();
        // Set before start, so the phone presents an id the panel does not know.
        l.androidId = "0badc0de0badc0de";
        l.start();
        String refused = strings._returnmsg16(null);
        assertTrue(l.waitFor(() -> l.texts().contains(refused), 10000));
        // After the refusal, both MQTT clients must be disconnected within 5 seconds.
        assertTrue(l.waitFor(() -> !serco._mqttclient2.getIsConnected() && !serco._mqttclient3.getIsConnected(), 5000));
        assertFalse(menu._menu_enabled);
    }

    @Test
    public void withNoBrokerSercoFallsBackAndReportsNotConnected() throws Exception {
        // The broker is off before start. The finally block turns it back on, so later tests can
        // still join.
        Controller.command("broker off");
        try {
            start();
            assertTrue(l.waitFor(() -> "0".equals(setting("serverConnect")), 10000));
            // _checkagain shows that serco tried its second address before reporting no
            // connection.
            assertTrue("the second address was tried", serco._checkagain);
            assertFalse(menu._connected);
            assertTrue(l.texts().contains(strings._returnnoconnection(null)));
        } finally {
            Controller.command("broker on");
        }
    }

    /** Types text into the console's row (0 MQTT, 1 gateway, 2 intercom) and taps its send. */
    private void send(int row, String text) throws Exception {
        List<View> edits = new ArrayList<>(), sends = new ArrayList<>();
        // collect walks the tree depth-first in pre-order, so row n is the n-th edit field and the
        // n-th send label in that order.
        collect(l.current().getWindow().getDecorView(), edits, sends);
        ((EditText) edits.get(row)).setText(text);
        View v = sends.get(row);
        // Climbs to the first clickable ancestor, since the label may not take clicks itself.
        while (!v.isClickable())
            v = (View) v.getParent();
        v.performClick();
        l.idle();
    }

    private static void collect(View v, List<View> edits, List<View> sends) throws Exception {
        if (v instanceof EditText)
            edits.add(v);
        else if (v instanceof TextView && ((TextView) v).getText().toString().equals(strings._returnsend(null)))
            sends.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), edits, sends);
    }
}
