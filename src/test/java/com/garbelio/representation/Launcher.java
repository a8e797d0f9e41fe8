package com.garbelio.representation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part: does what Android and a finger would. Starts the manifest's launcher activity,
 * creates each service that the app starts, idles the main looper, taps views by their text, and
 * saves a PNG of the top screen.
 */
public class Launcher {
    public final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The phone's ANDROID_ID (Robolectric leaves it unset): a phone has an id of its own. */
    public static final String PHONE = "5e1f0a2b3c4d6e7f";
    /**
     * Set this before start() to run as a different phone.
     */
    public String androidId = PHONE;

    /** Writes settings as a registered app holds them (one file per key in the files dir). */
    public Launcher setting(String key, String value) throws Exception {
        // The key is the file name; the value is written as UTF-8 with no newline.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), key))) {
            out.write(value.getBytes("UTF-8"));
        }
        return this;
    }

    /**
     * Puts the phone on Wi-Fi (Robolectric's is on mobile data): serco then reaches the panel at the
     * addresses in the settings, so set changeips and changeIphone first.
     */
    public Launcher wifi() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The capabilities are set on the now-active Wi-Fi network, so the old and new network
        // APIs both report Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return this;
    }

    public Launcher start() throws Exception {
        // Statics are reset first, so the start below runs as a fresh process.
        resetStatics();
        // Set before launch, so the app reads this id as it starts.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, androidId);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        idle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        ComponentName c = intent.getComponent();
        if (c == null || !c.getClassName().startsWith(app.getPackageName() + "."))
            return; // a system screen (the content picker): the test gives its result
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
        // The screen below is paused and stopped, as Android does when another screen opens.
        if (!stack.isEmpty())
            top().pause().stop();
        ActivityController<? extends Activity> ac = Robolectric.buildActivity(cls, intent);
        stack.add(ac);
        // visible() attaches the window, so views can be measured, drawn and tapped.
        ac.setup().visible();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Runs what is posted, opens started activities and services, closes finished ones. */
    @SuppressWarnings("unchecked")
    public Launcher idle() throws Exception {
        // At most 100 rounds, so a screen that keeps posting cannot hang the test.
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent s;
            while ((s = shadowOf(app).getNextStartedService()) != null) {
                String name = s.getComponent().getClassName();
                ServiceController<? extends Service> sc = services.get(name);
                // A service is created once; each later start only delivers onStartCommand.
                if (sc == null) {
                    sc = Robolectric.buildService((Class<? extends Service>) Class.forName(name), s).create();
                    services.put(name, sc);
                }
                sc.withIntent(s).startCommand(0, 1);
                changed = true;
            }
            Intent a;
            while ((a = shadowOf(app).getNextStartedActivity()) != null) {
                open(a);
                changed = true;
            }
            // Finished screens are destroyed from the top down, and the one below resumes.
            while (!stack.isEmpty() && top().get().isFinishing()) {
                ActivityController<? extends Activity> f = stack.remove(stack.size() - 1);
                f.pause().stop().destroy();
                if (!stack.isEmpty())
                    top().restart().resume().visible();
                changed = true;
            }
            // Done only when a round changed nothing and no task is left on the looper.
            if (!changed && shadowOf(Looper.getMainLooper()).isIdle())
                return this;
        }
        return this;
    }

    /** Idles, letting real time pass for background threads, until the condition holds. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(20);
            // Moves the looper's clock forward too, so delayed posts and timers fall due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // One last check after the time has run out.
        idle();
        return condition.getAsBoolean();
    }

    /** Taps the view showing this text (its nearest clickable ancestor). */
    public Launcher tap(String text) throws Exception {
        return tap(current().getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text inside the given view. */
    public Launcher tap(View in, String text) throws Exception {
        View v = find(in, text);
        if (v == null)
            throw new AssertionError("No view shows \"" + text + "\"; visible: " + texts());
        // Climbs to the nearest clickable parent, as a finger on a label inside a button would.
        while (!v.isClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        return idle();
    }

    public View find(View v, String text) {
        // Hidden views and their children can be neither found nor tapped.
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null)
                    return r;
            }
        return null;
    }

    public List<String> texts() {
        ArrayList<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    public void screenshot(String path) throws Exception {
        View v = current().getWindow().getDecorView();
        // At least 1×1, because a bitmap cannot be made with a zero size.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    /**
     * Robolectric keeps one class loader for all tests: the app's per-process statics (module BAs,
     * current activities, the starter's state) are cleared so that each start is a new process.
     */
    private static void resetStatics() throws Exception {
        File dir = new File("target/classes/com/garbelio/representation");
        String[] names = dir.list();
        // Only top-level classes in the compiled app folder are handled; inner classes (with $)
        // are skipped.
        for (String n : names == null ? new String[0] : names) {
            if (!n.endsWith(".class") || n.contains("$"))
                continue;
            Class<?> c = Class.forName("com.garbelio.representation." + n.replace(".class", ""));
            for (Field f : c.getDeclaredFields()) {
                // Final fields are left alone, since they cannot be reset.
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                switch (f.getName()) {
                    // Only these per-process names are reset; every other static keeps its value.
                    case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
                    case "isFirst": f.set(null, true); break;
                    case "afterFirstLayout": case "processGlobalsRun": f.set(null, false); break;
                    default:
                }
            }
        }
        // Without this, the starter counts as done, and the screens would not wait for it.
        Field done = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class.getDeclaredField("starterDone");
        done.setAccessible(true);
        done.set(null, false);
        anywheresoftware.b4a.BA.applicationContext = null;
    }
}
