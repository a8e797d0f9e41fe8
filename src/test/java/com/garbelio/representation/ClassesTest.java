/*
 * Calls class modules and wrapped libraries the way app code calls them, on a started app whose
 * menu screen supplies the parent BA. Events go to a Caller module, which records them in the
 * order they arrive, and the tests assert on that order. Network cases run against a local
 * HttpServer on a free port. Launcher.waitFor lets real time pass and idles the main looper, so
 * events from background threads are delivered before the checks run. The storage case uses the
 * Settings screen instead of menu, so that an activity result can come back to the module.
 */
package com.garbelio.representation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import ehsan.narmani.progressnumberview.EN_ProgressNumberView;
import hossein.wrapper.b4a.SweetAlertDialogWrapper;

/**
 * The class modules and wrappers whose callers the code base lacks, each called as its caller
 * would: from a screen of the running app (menu), with a caller module that takes the events.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    /** A caller's class module: records the events that reach it. */
    public static class Caller extends B4AClass.ImplB4AClass {
        /**
         * Holds one text per event, in arrival order; the tests compare it by index or as a whole
         * list.
         */
        final List<String> got = new ArrayList<>();

        Caller(BA parent) {
            // This is a child BA of the screen's BA with this object as its event target;
            // loadHtSubs registers the _ subs below so events raised with prefixes such as up or
            // dl can find them.
            ba = new BA(parent, this, null, "caller");
            ba.loadHtSubs(Caller.class);
        }

        /**
         * Following B4A's naming, an event named Completed raised for prefix up arrives at
         * _up_completed; the text records the argument.
         */
        public void _up_completed(String r) { got.add("completed " + r); }
        public void _dl_started() { got.add("started"); }
        public void _dl_update(int p) { got.add("update " + p); }
        public void _dl_finished(int p) { got.add("finished " + p); }
        public void _st_storageavailable() { got.add("available"); }
        public void _sw_confirmclick() { got.add("confirm"); }
        public void _sw_cancleclick() { got.add("cancel"); }
    }

    /**
     * These settings mark the app as registered and point every host setting at the loopback
     * address, so the start ends on the menu screen.
     */
    private Launcher start() throws Exception {
        return new Launcher().setting("firstAuth", "1").setting("serverIp", "127.0.0.1")
                .setting("changeips", "127.0.0.1").setting("changeIphone", "127.0.0.1").start();
    }

    private static BA screen() {
        // After start, menu.mostCurrent is the menu activity; its activityBA serves as the parent
        // for the modules and views under test.
        return menu.mostCurrent.activityBA;
    }

    /** A small HTTP server on 127.0.0.1: reply gets the request's type and body, gives the answer. */
    private static HttpServer serve(String path, java.util.function.Function<String, byte[]> reply) throws Exception {
        // Port 0 lets the system pick a free port; tests read it back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, x -> {
            // The handler receives one string: the Content-Type header, a newline, then the body
            // decoded as UTF-8. A multipart request therefore starts with multipart/form-data, and
            // its parts can be matched by substring.
            byte[] out = reply.apply(x.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(x.getRequestBody().readAllBytes(), "UTF-8"));
            // The answer is sent with its exact length, and close ends the exchange.
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
            x.close();
        });
        server.start();
        return server;
    }

    @Test
    public void classuploadPostsTheFileAndReportsTheAnswer() throws Exception {
        Launcher l = start();
        // The answer sits in a one-element array so the handler sees it change before the second
        // upload.
        String[] reply = {"{\"response\":{\"code\":200,\"message\":\"successfully\"}}"};
        List<String> bodies = new ArrayList<>();
        HttpServer server = serve("/api/upload", req -> {
            bodies.add(req);
            return reply[0].getBytes();
        });
        try {
            // With this base and this name, the upload request reaches the server's /api/upload
            // context.
            urls.urlValue0 = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
            urls.urlValue9 = "upload";
            File photo = new File(l.app.getFilesDir(), "room.jpg");
            Files.write(photo.toPath(), "JPEG bytes".getBytes("UTF-8"));
            Caller caller = new Caller(screen());
            classupload up = new classupload();
            up._initialize(screen(), caller, "up");
            up._uploadfile("tag", "kitchen@@7", photo.getPath(), "kitchen@@7.jpg");
            // The upload finishes on another thread; waitFor keeps idling until the Completed
            // event reaches the caller.
            assertTrue(l.waitFor(() -> caller.got.size() == 1, 10000));
            // The answer message successfully comes back to the caller as the text successfull.
            assertEquals("completed successfull", caller.got.get(0));
            String body = bodies.get(0);
            assertTrue(body, body.startsWith("multipart/form-data"));
            // The name goes in the form field imagenameg, followed by CRLF as multipart requires;
            // the file goes in field imageg under the given file name.
            assertTrue(body, body.contains("name=\"imagenameg\"") && body.contains("kitchen@@7\r\n"));
            assertTrue(body, body.contains("name=\"imageg\"; filename=\"kitchen@@7.jpg\"") && body.contains("JPEG bytes"));

            reply[0] = "{\"response\":{\"code\":200,\"message\":\"duplicate\"}}";
            up._uploadfile("tag", "kitchen@@7", photo.getPath(), "kitchen@@7.jpg");
            assertTrue(l.waitFor(() -> caller.got.size() == 2, 10000));
            // A message other than successfully, here duplicate, reaches the caller as error.
            assertEquals("completed error", caller.got.get(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void libdownloadSavesTheFileAndForwardsItsEvents() throws Exception {
        Launcher l = start();
        // The byte pattern (i * 31) makes a truncated or shifted file differ from the source.
        byte[] data = new byte[200_000];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) (i * 31);
        HttpServer server = serve("/pkg.zip", req -> data);
        try {
            File target = new File(l.app.getFilesDir(), "pkg.zip");
            Caller caller = new Caller(screen());
            libdownload dl = new libdownload();
            dl._initialize(screen(), caller, "dl", "http://127.0.0.1:" + server.getAddress().getPort() + "/pkg.zip",
                    target.getPath());
            // After the transfer, the last two events are update 100 and then finished 100;
            // started comes first.
            assertTrue(l.waitFor(() -> caller.got.contains("finished 100"), 10000));
            assertEquals("started", caller.got.get(0));
            assertEquals("update 100", caller.got.get(caller.got.size() - 2));
            // The saved file must match what the server sent, byte for byte.
            assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fileproviderSharesAFileOfTheSharedFolder() throws Exception {
        Launcher l = start();
        fileprovider fp = new fileprovider();
        fp._initialize(screen());
        // The file is written straight into the module's shared folder; _fileuri below only names
        // it.
        Files.write(new File(fp._sharedfolder, "log.txt").toPath(), "shared text".getBytes("UTF-8"));
        Uri uri = (Uri) fp._fileuri("log.txt");
        // The URI is built from the authority, the package name plus .provider, then the path
        // segment shared, then the file name.
        assertEquals("content://com.garbelio.representation.provider/shared/log.txt", uri.toString());
        try (android.database.Cursor c = l.app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("log.txt", c.getString(c.getColumnIndex("_display_name")));
            // 11 is the length of "shared text" in UTF-8, as the provider reports it.
            assertEquals(11, c.getLong(c.getColumnIndex("_size")));
        }
        IntentWrapper send = new IntentWrapper();
        send.Initialize(Intent.ACTION_VIEW, "");
        fp._attachfiletointent(send, "log.txt");
        assertEquals(uri, send.getObject().getData());
        // The mask checks only the read grant, which lets the receiving app open the content URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void manageexternalstorageAsksThenReportsStorage() throws Exception {
        // a screen that takes activity results: menu -> Settings
        Launcher l = start().tap("Settings");
        BA screen = ((actsettings) l.current()).activityBA;
        AppOpsManager ops = l.app.getSystemService(AppOpsManager.class);
        int uid = l.app.getApplicationInfo().uid;
        // This gives Robolectric an external storage root for the module to report on.
        ShadowEnvironment.addExternalDir("emulated/0");
        // With MODE_ERRORED the app lacks all-files access, so the request has to open the system
        // screen.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, l.app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Caller caller = new Caller(screen);
        manageexternalstorage mes = new manageexternalstorage();
        mes._initialize(screen, caller, "st");
        mes.requestStoragePermission();
        // Launcher.open skips screens outside the package, so this intent is taken here and its
        // result is given by hand later.
        Intent asked = shadowOf(l.app).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", asked.getAction());
        assertEquals("package:com.garbelio.representation", asked.getDataString());
        l.idle();
        // No event arrives while the system screen has not yet returned.
        assertTrue(caller.got.isEmpty());
        // the system screen offers access only to an app whose manifest asks for it; the user grants it and comes back
        assertTrue(Arrays.asList(l.app.getPackageManager().getPackageInfo(l.app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE));
        // Access is granted before the result comes back, so the module's check on return finds it
        // held.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, l.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The result goes to actsettings, whose BA the module was initialized with.
        shadowOf(l.current()).receiveResult(asked, 0, null);
        l.idle();
        assertEquals(Arrays.asList("available"), caller.got);
        // with access held, no screen opens and the event comes at once
        mes.requestStoragePermission();
        // A null here means no activity was started.
        assertNull(shadowOf(l.app).getNextStartedActivity());
        l.idle();
        assertEquals(Arrays.asList("available", "available"), caller.got);
    }

    @Test
    public void javaclassDeletesTreesAndSetsColours() throws Exception {
        Launcher l = start();
        javaclass jc = new javaclass();
        jc._initialize(screen());
        File tree = new File(l.app.getFilesDir(), "unzipped");
        new File(tree, "a/b").mkdirs();
        Files.write(new File(tree, "a/b/x.db").toPath(), new byte[] {1, 2});
        // The whole tree goes, including the nested file and folders.
        jc._hazf(tree.getPath());
        assertFalse(tree.exists());
        new File(tree, "c").mkdirs();
        // The same sub is called by name, as app code would call it, with the path as its one
        // argument.
        Common.CallSubNew2(screen(), jc, "HAZF", tree.getPath());
        assertFalse(tree.exists());

        ConcreteViewWrapper seek = new ConcreteViewWrapper();
        seek.setObject(new SeekBar(l.current()));
        jc._changeseekcolor(seek, 0xff00ff00, 0xffff0000);
        SeekBar sb = (SeekBar) seek.getObject();
        // The first colour tints the first layer of the progress drawable, and the second tints
        // the thumb, both with SRC_IN.
        assertEquals(new PorterDuffColorFilter(0xff00ff00, PorterDuff.Mode.SRC_IN),
                ((LayerDrawable) sb.getProgressDrawable()).getDrawable(0).getColorFilter());
        assertEquals(new PorterDuffColorFilter(0xffff0000, PorterDuff.Mode.SRC_IN), sb.getThumb().getCurrent().getColorFilter());
        LabelWrapper label = new LabelWrapper();
        label.Initialize(screen(), "");
        jc._setlabeltextcolors(label, 0xff000000, 0xff888888);
        android.content.res.ColorStateList c = label.getObject().getTextColors();
        // The second colour is used for the pressed state and the first for the enabled state.
        assertEquals(0xff888888, c.getColorForState(new int[] {android.R.attr.state_pressed}, 0));
        assertEquals(0xff000000, c.getColorForState(new int[] {android.R.attr.state_enabled}, 0));
    }

    @Test
    public void progressNumberViewTakesTheDesignerPlace() throws Exception {
        start();
        PanelWrapper base = new PanelWrapper();
        base.Initialize(screen(), "");
        // The base panel is placed at 0,0, 300 wide and 40 high, standing in for a designer view.
        menu.mostCurrent._activity.AddView(base.getObject(), 0, 0, 300, 40);
        EN_ProgressNumberView bar = new EN_ProgressNumberView();
        bar._initialize(screen(), null, "bar");
        // The bar takes the base's place in the activity, and the base is left without a parent.
        bar.DesignerCreateView(base, null, null);
        assertEquals(menu.mostCurrent._activity.getObject(), bar.getObject().getParent());
        assertNull(base.getObject().getParent());
        bar.setMaxProgress(200);
        bar.SetProgress(50);
        bar.incrementProgressBy(10);
        bar.SetPrefix("up ");
        bar.SetProgressColor(0xff00ff00);
        // The progress was set to 50 and then raised by 10, giving 60, within the maximum of 200.
        assertEquals(60, bar.GetProgress());
        assertEquals("up ", bar.getObject().getPrefix());
        assertEquals(0xff00ff00, bar.getObject().getReachedBarColor());
    }

    @Test
    public void sweetAlertRaisesConfirmAndCancel() throws Exception {
        Launcher l = start();
        Caller caller = new Caller(screen());
        SweetAlertDialogWrapper sw = new SweetAlertDialogWrapper();
        // The events go to the caller's BA under the prefix sw.
        sw.Initialize(caller.getBA(), "sw", SweetAlertDialogWrapper.ALERT_WARNING_TYPE, l.current());
        sw.TitleText("Delete?").ContentText("The camera is removed").ConfirmText("Yes").CancelText("No").ShowCancelButton(true);
        sw.Show();
        l.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(l.find(d.getWindow().getDecorView(), "The camera is removed") != null);
        // Yes raises the confirm event and No the cancel event; both clicks go to the same dialog,
        // and the events are recorded in that order.
        l.find(d.getWindow().getDecorView(), "Yes").performClick();
        l.find(d.getWindow().getDecorView(), "No").performClick();
        assertEquals(Arrays.asList("confirm", "cancel"), caller.got);
    }
}
