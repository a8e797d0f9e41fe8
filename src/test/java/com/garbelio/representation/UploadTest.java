/*
 * Exercises service_upload and the screens that upload to Controller's FTP directory. Each test
 * starts the app on Wi-Fi with parsClickRoom set to 3, waits for the links, opens one screen by
 * tapping its text, and waits for its Send or msg23 label. A file is "picked" by answering the
 * chooser that the screen started with a content URI, whose stream Robolectric's content resolver
 * supplies. Results are checked through files under Controller.FTP and external storage, the func
 * message view and toasts. Payloads are random bytes from fixed seeds, so every run sends the same
 * data.
 */
package com.garbelio.representation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** service_upload and the screens that upload to the panel's FTP (controller stand-in). */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Set by start() and used by every helper, so each test must call start() first.
     */
    private Launcher l;

    private void start(String screen) throws Exception {
        l = Controller.app()
                .setting("parsClickRoom", "3").wifi().start();
        assertTrue("joined", l.waitFor(() -> serco._gprsenabled && serco._gatewayconnected, 10000));
        l.tap(screen);
        // Matches either label, since the screens differ in which of the two they show.
        assertTrue(l.waitFor(has(strings._returnsend(null), strings._returnmsg23(null)), 5000));
    }

    @After
    public void closeLinks() throws Exception {
        // The panel FTP client that the first test connects directly is closed as well as the
        // links.
        service_upload._ftpclient.CloseNow();
        Controller.closeLinks();
    }

    @Test
    public void panelFtpConnectsDownloadsDeletesAndRefusesAWrongPassword() throws Exception {
        start(strings._photoframe(null));
        BA ba = actuplodemp2.processBA;
        // Calls the service's initFtp sub through B4A with the upload screen's processBA; on
        // success the service sets _ftpconnected and stores onlineFTP as "1".
        Common.CallSubNew2(ba, service_upload.getObject(), "initFtp", "127.0.0.1");
        assertTrue(l.waitFor(() -> service_upload._ftpconnected, 10000));
        assertEquals("1", func._readsetting(null, "onlineFTP"));
        byte[] data = bytes(20000, 1);
        File remote = new File(Controller.FTP, "hanta/get.bin"), local = new File(l.app.getFilesDir(), "got.bin");
        Files.write(remote.toPath(), data);
        // DownloadFileFtp takes one B4A List holding the remote path, the local folder and the
        // local file name, in that order.
        anywheresoftware.b4a.objects.collections.List items = new anywheresoftware.b4a.objects.collections.List();
        items.Initialize();
        items.Add("/hanta/get.bin");
        items.Add(local.getParent());
        items.Add(local.getName());
        Common.CallSubNew2(ba, service_upload.getObject(), "DownloadFileFtp", items);
        // Waits until the local length reaches the full 20000 bytes, then compares the content
        // byte for byte.
        assertTrue(l.waitFor(() -> local.length() == data.length, 10000));
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        // the second FTP's hosts do not exist here: its client is the panel's for the delete
        service_upload._ftpuclient = service_upload._ftpclient;
        File local2 = new File(l.app.getFilesDir(), "got2.bin");
        // DownloadFileFtpu takes the remote path and the full local path as two separate
        // arguments.
        Common.CallSubNew3(ba, service_upload.getObject(), "DownloadFileFtpu", "/hanta/get.bin", local2.getPath());
        assertTrue(l.waitFor(() -> local2.length() == data.length, 10000));
        Common.CallSubNew2(ba, service_upload.getObject(), "DeleteFileFtpu", "/hanta/get.bin");
        assertTrue(l.waitFor(() -> !remote.exists(), 10000));
        // A wrong savePassDevice makes the next initFtp login fail, which stores onlineFTP as "-1"
        // and leaves _ftpconnected false.
        l.setting("savePassDevice", "wrong");
        Common.CallSubNew2(ba, service_upload.getObject(), "initFtp", "127.0.0.1");
        assertTrue(l.waitFor(() -> "-1".equals(func._readsetting(null, "onlineFTP")), 10000));
        assertFalse(service_upload._ftpconnected);
    }

    @Test
    public void photoFrameUploadsThePickedPhotoWithProgressAndNothingPickedIsRefused() throws Exception {
        start(strings._photoframe(null));
        File dir = new File(Controller.FTP, "hanta/photo");
        // Names already present are recorded so the one new upload can be found later by
        // difference.
        java.util.List<String> before = java.util.Arrays.asList(dir.list());
        l.tap(strings._returnsend(null));
        // Send with nothing picked shows nophoto, leaves no progress dialog open and adds no file.
        assertTrue(l.waitFor(shows(strings._returnnophoto(null)), 10000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before.size(), dir.list().length);
        byte[] photo = bytes(100000, 3);
        l.tap(strings._searchinphone(null));
        pick("frame.jpg", photo);
        // "1 photo" is the screen's count of picked photos.
        assertTrue(l.waitFor(has("1 photo"), 5000));
        l.tap(strings._returnsend(null));
        assertTrue(l.waitFor(shows(strings._returnuploadsuccess(null)), 15000));
        File[] sent = dir.listFiles((d, n) -> !before.contains(n));
        assertEquals(1, sent.length);
        assertArrayEquals(photo, Files.readAllBytes(sent[0].toPath()));
        // After a finished upload the progress bar stands at 100.
        assertEquals(100, ((actuplodemp2) l.current())._p_aria.getObject().getProgress());
        actuplodemp2._showuploadprogress(); // the next upload's bar starts at 0
        assertEquals(0, ((actuplodemp2) l.current())._p_aria.getObject().getProgress());
    }

    @Test
    public void importUploadsAZipHoldingADbAndThePanelFinishesTheCopyAZipWithoutADbIsRefused() throws Exception {
        start(strings._import(null));
        // The remote name includes Controller.ID, and any old copy is deleted so the later read
        // proves that this upload wrote it.
        File remote = new File(Controller.FTP, "hanta/dbsman_" + Controller.ID + ".zip");
        remote.delete();
        l.tap(strings._returntitle4(null));
        // The stream throws on its first read, so copying the picked file fails: the test expects
        // the copyfail toast and no dialog left showing.
        pick("lost.zip", () -> new InputStream() {
            public int read() throws IOException {
                throw new IOException("the source went away");
            }
        });
        String copyFail = strings._copyfailtext(null);
        assertTrue(l.waitFor(() -> copyFail.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        l.tap(strings._returntitle4(null));
        // A zip holding only notes.txt shows nodbfiletext in red, and msg23 then shows the title2
        // message instead of uploading.
        pick("notes.zip", zip("notes.txt"));
        assertTrue(l.waitFor(has(strings._nodbfiletext(null)), 5000));
        assertEquals(Color.RED, ((TextView) l.find(l.current().getWindow().getDecorView(), strings._nodbfiletext(null))).getCurrentTextColor());
        l.tap(strings._returnmsg23(null));
        assertEquals(strings._returntitle2(null), message());
        // A zip holding panel.db is unpacked to Download/hanta/import, and the remote file must
        // equal these bytes, so the zip itself is uploaded unchanged.
        byte[] pack = zip("panel.db");
        l.tap(strings._returntitle4(null));
        pick("pack.zip", pack);
        assertTrue(l.waitFor(has(strings._dbfilefoundtext(null)), 5000));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/hanta/import/panel.db").exists());
        l.tap(strings._returnmsg23(null));
        assertTrue(l.waitFor(shows(strings._changesuccess(null)), 15000));
        assertArrayEquals(pack, Files.readAllBytes(remote.toPath()));
        // setting() returns the Launcher, so the tap chains; with gatewayConnect at 0 the upload
        // fails and ptarpanel is hidden.
        l.setting("gatewayConnect", "0").tap(strings._returnmsg23(null));
        assertTrue(l.waitFor(shows(strings._uploadfail(null)), 15000));
        assertFalse(((actimport) l.current())._ptarpanel.getObject().isShown());
    }

    @Test
    public void roomPhotoIsUploadedUnderTheRoomsNameAndAPhotoOver1_5MbIsRefused() throws Exception {
        start(strings._photoediting(null));
        // The remote name joins the room ("3"), "@@", Controller.ID and ".jpg".
        String name = "3@@" + Controller.ID + ".jpg";
        File remote = new File(Controller.FTP, "hanta/room/" + name);
        remote.delete();
        l.tap(strings._searchinphone(null));
        // 1,600,000 bytes is over the 1.5 MB named in the test, so the pick itself is refused.
        pick("big.jpg", bytes(1600000, 4));
        assertTrue(l.waitFor(shows(strings._returnphototoobig(null)), 5000));
        // Waits for the message to clear so the next shows() can only be satisfied by a new
        // message.
        assertTrue(l.waitFor(() -> message() == null, 5000));
        l.tap(strings._returnsend(null));
        // Send after the refused pick gives the same message again and uploads nothing.
        assertTrue(l.waitFor(shows(strings._returnphototoobig(null)), 10000));
        assertFalse(remote.exists());
        byte[] photo = bytes(2000, 5);
        l.tap(strings._searchinphone(null));
        pick("room.jpg", photo);
        // This second pick is cancelled, and room.jpg must still be sent, so a cancelled pick
        // keeps the earlier choice.
        l.tap(strings._searchinphone(null));
        Activity a = l.current();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        l.idle();
        l.tap(strings._returnsend(null));
        File kept = new File(Environment.getExternalStorageDirectory(), "Download/hanta/room/" + name);
        // The screen also keeps a local copy under Download/hanta/room with the same name.
        assertTrue(l.waitFor(() -> kept.length() == photo.length, 15000));
        assertArrayEquals(photo, Files.readAllBytes(remote.toPath()));
        assertArrayEquals(photo, Files.readAllBytes(kept.toPath()));
    }

    /** The picker's answer as Android gives it: a content URI in the result of the chooser that the screen started. */
    private void pick(String name, byte[] content) throws Exception {
        pick(name, () -> new ByteArrayInputStream(content));
    }

    private void pick(String name, java.util.function.Supplier<InputStream> content) throws Exception {
        Activity a = l.current();
        // Takes the next intent the screen started for a result, and it must be a chooser.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, asked.intent.getAction());
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        // The supplier is called on each open, so a byte-array source yields a fresh stream every
        // time the screen reads the URI.
        shadowOf(l.app.getContentResolver()).registerInputStreamSupplier(uri, content);
        // Answers as the Android picker does: RESULT_OK with the URI as the result intent's data.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        l.idle();
    }

    private java.util.function.BooleanSupplier shows(String text) {
        return () -> text.equals(message());
    }

    /** The screen shows one of these texts. */
    private java.util.function.BooleanSupplier has(String... texts) {
        // True when any text on the screen equals any of the given texts.
        return () -> l.texts().stream().anyMatch(java.util.Arrays.asList(texts)::contains);
    }

    /** The text of the message that func._showmessage shows on the screen, or null. */
    private String message() {
        // func._showmessage tags its view "func.message"; a missing view means no message is
        // shown.
        View v = l.current().getWindow().getDecorView().findViewWithTag("func.message");
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static byte[] bytes(int n, long seed) {
        byte[] b = new byte[n];
        // The same seed always yields the same bytes, so content can be compared across calls.
        new Random(seed).nextBytes(b);
        return b;
    }

    private static byte[] zip(String entry) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry(entry));
            // A single entry named by the caller, holding 3000 bytes from seed 2.
            z.write(bytes(3000, 2));
        }
        return out.toByteArray();
    }
}
