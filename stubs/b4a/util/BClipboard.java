// Stand-in for the B4A BClipboard library (written from this app's calls): puts text on the
// system clipboard through the framework ClipboardManager.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {
    public void setText(BA ba, String text) {
        ClipboardManager cm = (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
