/*
 * Tests the music picker against a fake media store. Media is registered as the provider for
 * MediaStore.AUTHORITY and is backed by an in-memory SQLite table; phone fills it before the app
 * starts, and music taps the menu entry and waits for the confirm label. The checks cover which
 * rows are marked, the paths and names the screen writes line by line to dir_sm and name_sm in the
 * app's files folder, paging of the RecyclerView, and playback and volume through actmusic's media
 * player under Robolectric's ShadowMediaPlayer.
 */
package com.garbelio.representation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Music picker: menu -> Music, over audio rows put into the media store. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /** The media store's audio table, as the phone's media provider answers queries on it. */
    public static class Media extends ContentProvider {
        /**
         * In-memory database, made anew in onCreate, so each registration of the provider starts
         * with an empty audio table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _display_name TEXT, artist TEXT, _data TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri is ignored, so every audio URI reads the one table. Projection, selection
            // and sort go straight to SQLite, so the app's query alone decides the order.
            return db.query("audio", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // The new rowid becomes the returned URI's id. A failed insert gives -1, which is
            // appended as is.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, v));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The tests never delete or update, so both methods report zero rows changed.
         */
        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * The labels for confirm and play, held as single icon characters.
     */
    private static final String CONFIRM = "\ue5ca", PLAY = "\ue037";

    /** Puts n songs into the media store (newest first, so only the query's order sorts them), opens Music. */
    private Launcher open(int n) throws Exception {
        return music(phone(n).start());
    }

    /** A phone (not started yet) whose media store holds n songs. */
    private Launcher phone(int n) throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Launcher l = new Launcher().setting("firstAuth", "1").setting("serverIp", "127.0.0.1")
                .setting("changeips", "127.0.0.1").setting("changeIphone", "127.0.0.1");
        // Inserts from n-1 down to 0, so for n = 3 Song 02 gets _id 1 and Song 00 gets _id 3. Any
        // order by name on screen therefore comes from the query, not from insertion.
        for (int i = n - 1; i >= 0; i--)
            song(l, String.format("Song %02d", i), "Artist " + i, String.format("/sdcard/Music/song%02d.mp3", i));
        return l;
    }

    private static void song(Launcher l, String name, String artist, String path) {
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        v.put("artist", artist);
        v.put("_data", path);
        // Goes through the content resolver, so setupContentProvider in phone must already have
        // run.
        l.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Taps Music on menu; the screen lays itself out after a short delay. */
    private static Launcher music(Launcher l) throws Exception {
        // The result of waitFor is not checked, so if the confirm label never appears within 5
        // seconds, a later find fails instead of this line.
        l.tap(strings._returnmusic(null)).waitFor(() -> l.find(l.current().getWindow().getDecorView(), CONFIRM) != null, 5000);
        return l;
    }

    private static RecyclerView list() {
        // _rv wraps the view; getObject returns the RecyclerView inside it.
        return (RecyclerView) actmusic.mostCurrent._rv.getObject();
    }

    private static java.util.List<String> lines(Launcher l, String name) throws Exception {
        // readAllLines throws if the file is absent, so tests that expect no file check exists()
        // instead.
        return Files.readAllLines(new File(l.app.getFilesDir(), name).toPath());
    }

    /** The icon of the row showing this name: red when the row is picked. */
    private static int icon(Launcher l, String name) {
        TextView label = (TextView) l.find(l.current().getWindow().getDecorView(), name);
        // Assumes the icon is child 0 of the label's parent and compares its text color.
        return ((TextView) ((android.view.ViewGroup) label.getParent()).getChildAt(0)).getCurrentTextColor();
    }

    @Test
    public void twoPickedAndConfirmedAreSavedInOrderThenNonePickedDeletesThem() throws Exception {
        Launcher l = open(3);
        assertEquals(actmusic.class, l.current().getClass());
        l.tap("Song 02").tap("Song 00");
        // Picked rows show opaque red 0xffff0000, unpicked rows grey 0xff444444.
        assertEquals(0xffff0000, icon(l, "Song 02"));
        assertEquals(0xff444444, icon(l, "Song 01"));
        l.tap(CONFIRM);
        assertEquals(menu.class, l.current().getClass());
        // Song 02 was tapped before Song 00, and both files keep that tap order; line n of dir_sm
        // is the path of the name on line n of name_sm.
        assertEquals(Arrays.asList("/sdcard/Music/song02.mp3", "/sdcard/Music/song00.mp3"), lines(l, "dir_sm"));
        assertEquals(Arrays.asList("Song 02", "Song 00"), lines(l, "name_sm"));

        // the saved picks come back marked; unpicking both and confirming deletes the files
        music(l);
        assertEquals(0xffff0000, icon(l, "Song 00"));
        l.tap("Song 00").tap("Song 02");
        assertEquals(0xff444444, icon(l, "Song 02"));
        l.tap(CONFIRM);
        // With nothing picked, confirm deletes both files rather than writing empty ones.
        assertFalse(new File(l.app.getFilesDir(), "dir_sm").exists());
        assertFalse(new File(l.app.getFilesDir(), "name_sm").exists());
    }

    @Test
    public void unpickingTheSecondOfTwoSongsWithOneTitleKeepsPathsAndNamesPaired() throws Exception {
        Launcher l = phone(1);
        song(l, "Intro", "A", "/sdcard/Music/a/intro.mp3");
        song(l, "Intro", "B", "/sdcard/Music/b/intro.mp3");
        music(l.start());
        // Position 1 is one of the two rows titled Intro. Tapping inside its item view reaches
        // that exact row, which a search by text alone could not tell apart from the other Intro.
        View second = list().findViewHolderForAdapterPosition(1).itemView;
        // Picks the first Intro, then Song 00, then picks and unpicks the second Intro. Two picks
        // should remain, in that order.
        l.tap("Intro").tap("Song 00").tap(second, "Intro").tap(second, "Intro").tap(CONFIRM);
        assertEquals("/sdcard/Music/song00.mp3", lines(l, "dir_sm").get(1));
        assertEquals(Arrays.asList("Intro", "Song 00"), lines(l, "name_sm"));
    }

    @Test
    public void pagesOf35AndScrollToEndAddsTheRest() throws Exception {
        Launcher l = open(50);
        // the first block is rows 0 to 35
        assertEquals(36, list().getAdapter().getItemCount());
        // A scroll far past the end loads the remaining 14 rows, bringing the count to 50.
        list().scrollBy(0, 1000000);
        l.idle();
        assertEquals(50, list().getAdapter().getItemCount());
        list().scrollToPosition(49);
        l.idle();
        assertTrue(l.texts().contains("Song 49"));
    }

    @Test
    public void playPreviewsVolumeKeysAndBackClosesWithoutSaving() throws Exception {
        // Registers song00's path with a 60000 ms duration, so ShadowMediaPlayer can play that
        // data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/song00.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Launcher l = open(2);
        l.tap(PLAY);
        assertTrue(actmusic._mediaplayer.IsPlaying());

        AudioManager am = (AudioManager) l.app.getSystemService(Context.AUDIO_SERVICE);
        int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // One volume-up key press must raise the music stream by exactly one step.
        l.current().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        l.idle();
        assertEquals(volume + 1, am.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Song 01 is picked but not confirmed, so Back must return to menu, stop playback and
        // write no dir_sm.
        l.tap("Song 01");
        l.current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        l.idle();
        assertEquals(menu.class, l.current().getClass());
        assertFalse(actmusic._mediaplayer.IsPlaying());
        assertFalse(new File(l.app.getFilesDir(), "dir_sm").exists());
    }
}
