package com.garbelio.representation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Send-data console (job 9): menu -> Send Data. */
@RunWith(RobolectricTestRunner.class)
public class TcpTest {
    private static final int NORMAL = 0xff7c8336, RED = 0xffff0000;

    private static Launcher open(Launcher l) throws Exception {
        l.tap(strings._returnsenddata(null)).waitFor(() -> l.texts().contains("Clear"), 5000);
        return l;
    }

    /** The views showing this text, top to bottom. */
    private static List<View> all(View v, String text, List<View> out) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()))
            out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                all(((android.view.ViewGroup) v).getChildAt(i), text, out);
        return out;
    }

    /** Taps the n-th (0-based) view showing this text (its clickable panel). */
    private static void tap(Launcher l, String text, int n) throws Exception {
        View v = all(l.current().getWindow().getDecorView(), text, new ArrayList<>()).get(n);
        while (!v.isClickable())
            v = (View) v.getParent();
        v.performClick();
        l.idle();
    }

    /** The edit box of row n (0 MQTT, 1 gateway, 2 intercom). */
    private static EditText field(int n) {
        return (EditText) (n == 0 ? acttcp.mostCurrent._sendedit1 : n == 1 ? acttcp.mostCurrent._sendedit2
                : acttcp.mostCurrent._sendedit3).getObject();
    }

    private static Launcher send(Launcher l, int row, String text) throws Exception {
        field(row).setText(text);
        tap(l, strings._returnsend(null), row);
        return l;
    }

    @Test
    public void emptyFieldShowsMessageAndALinkThatIsDownFlashesRed() throws Exception {
        Launcher l = open(new Launcher().setting("firstAuth", "1").setting("serverIp", "127.0.0.1")
                .setting("changeips", "127.0.0.1").setting("changeIphone", "127.0.0.1").start());
        send(l, 1, "  ");
        assertTrue(l.texts().contains(strings._returnempty(null)));
        assertEquals(NORMAL, field(1).getCurrentTextColor());
        // no panel: each link reports red, the tick half a second later restores the colour
        for (int row = 0; row < 3; row++) {
            final int r = row;
            send(l, row, "hello");
            assertEquals(RED, field(row).getCurrentTextColor());
            l.waitFor(() -> field(r).getCurrentTextColor() == NORMAL, 3000);
            assertEquals(NORMAL, field(row).getCurrentTextColor());
        }
    }
}
