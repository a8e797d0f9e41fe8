// Stand-in for the B4A Phone library's Phone (written from this app's calls): stream volumes
// through the AudioManager, the SDK level, and ContentChooser, which lets the user pick content
// and raises <event>_result(success, "ContentDir", contentUri).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

public class Phone {
    private static AudioManager audio() {
        return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sets a stream's volume (channel is an AudioManager stream, e.g. STREAM_MUSIC), kept in its range. */
    public static void SetVolume(int channel, int volume, boolean showUI) {
        AudioManager am = audio();
        int v = Math.max(am.getStreamMinVolume(channel), Math.min(am.getStreamMaxVolume(channel), volume));
        am.setStreamVolume(channel, v, showUI ? AudioManager.FLAG_SHOW_UI : 0);
    }

    public static int GetVolume(int channel) {
        return audio().getStreamVolume(channel);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Shows the system's content picker; the picked content is read as File.OpenInput("ContentDir", uri). */
    public static class ContentChooser {
        private static final String CONTENT_DIR = "ContentDir";
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public void Show(final BA ba, String mimeType, String title) {
            Intent get = new Intent(Intent.ACTION_GET_CONTENT);
            get.setType(mimeType);
            get.addCategory(Intent.CATEGORY_OPENABLE);
            final ContentChooser sender = this;
            ba.startActivityForResult(new IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent data) {
                    Uri uri = data == null ? null : data.getData();
                    if (resultCode == Activity.RESULT_OK && uri != null)
                        ba.raiseEvent(sender, eventName + "_result", true, CONTENT_DIR, uri.toString());
                    else
                        ba.raiseEvent(sender, eventName + "_result", false, "", "");
                }
            }, Intent.createChooser(get, title));
        }
    }
}
