// Stand-in for the B4A runtime's Msgbox: tracks the dialogs and progress dialog that a screen shows,
// so that a pausing activity dismisses them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    static final ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

    public static void trackDialog(Dialog d) {
        dialogs.add(d);
    }

    public static void dismiss(boolean includeProgress) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(dialogs))
            if (d.isShowing())
                d.dismiss();
        dialogs.clear();
        isDismissing = false;
    }
}
