// Stand-in for the B4A runtime's MediaPlayerWrapper (written from this app's calls): plays a sound
// file with the framework MediaPlayer and raises <event>_complete when it ends.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize2(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul);
        final MediaPlayer mp = new MediaPlayer();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer p) {
                ba.raiseEvent(mp, ev + "_complete");
            }
        });
        setObject(mp);
    }

    /** Loads (and prepares) the file; an empty dir means fileName is a full path. */
    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        // Unlike B4A, which reads the sound from the APK's assets when dir is File.DirAssets, this
        // stub treats every dir as a folder on disk.
        mp.setDataSource(dir == null || dir.length() == 0 ? fileName : new File(dir, fileName).getPath());
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void Pause() {
        getObject().pause();
    }

    public boolean IsPlaying() {
        return getObject().isPlaying();
    }
}
