// Stand-in for the B4A runtime's Common: the language's keywords (Sub calls by name, StartActivity,
// Sleep and Wait For, dips and percentages, logs, dialogs and toasts) and its static objects.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Random;

/**
 * Implements the keywords on top of BA and its main-thread handler. CallSub finds a module's BA
 * through its class's static processBA field, or through a class instance's own BA, and checks
 * that the module is reachable. It then offers the call to a SubDelegator before raising the sub
 * by its lower-case name. CallSubDelayed, Sleep and Wait For post or park the work and run it
 * later on the main thread, and Density is read again from the display metrics on each
 * DipToCurrent.
 */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final KeyCodes KeyCodes = null;
    public static final TypefaceWrapper Typeface = null;
    public static final Bit Bit = null;
    public static final File File = null;
    public static final Regex Regex = null;
    public static final DateTime DateTime = null;
    public static final B4AApplication Application = null;
    private static final Random random = new Random();
    private static WeakReference<ProgressDialog> progressDialog;

    private static float density(BA ba) {
        Context c = ba == null ? BA.applicationContext : ba.context;
        Density = c.getResources().getDisplayMetrics().density;
        return Density;
    }

    public static int DipToCurrent(int length) {
        return Math.round(length * density(null));
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
        return Math.round(w * percentage / 100f);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
        return Math.round(h * percentage / 100f);
    }

    /**
     * The id and color are ignored and only the text goes to logcat under the tag B4A, whereas in
     * B4A the color tints the line in the IDE's log.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i(BA.TAG, message);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        DecimalFormat f = new DecimalFormat();
        f.setGroupingUsed(true);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    public static String SmartStringFormatter(String format, Object value) {
        if (value instanceof Number && format.length() == 0)
            return BA.NumberToString((Number) value);
        return String.valueOf(value);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static List ArrayToList(int[] array) {
        Object[] o = new Object[array.length];
        for (int i = 0; i < array.length; i++)
            o[i] = array[i];
        return ArrayToList(o);
    }

    public static Map createMap(Object[] data) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < data.length; i += 2)
            m.Put(data[i], data[i + 1]);
        return m;
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        if (ba.activity == null)
            return;
        ProgressDialog pd = new ProgressDialog(ba.activity);
        pd.setMessage(text);
        pd.setCancelable(cancelable);
        pd.show();
        Msgbox.trackDialog(pd);
        progressDialog = new WeakReference<ProgressDialog>(pd);
    }

    public static void ProgressDialogHide() {
        ProgressDialog pd = progressDialog == null ? null : progressDialog.get();
        if (pd != null && pd.isShowing())
            pd.dismiss();
        progressDialog = null;
    }

    // ---- Sub calls by name ----

    /** The BA that serves a module (a module's class) or a class-module instance, or null. */
    private static BA targetBA(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        if (component instanceof BA)
            return (BA) component;
        Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
        try {
            Field f = cls.getField("processBA");
            return (BA) f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** A module is reachable now: an activity while it is current and not paused, a service while it runs. */
    private static boolean reachable(Object component, BA target) {
        if (target == null)
            return false;
        if (!(component instanceof Class))
            return true;
        Class<?> cls = (Class<?>) component;
        if (Activity.class.isAssignableFrom(cls)) {
            try {
                return cls.getField("mostCurrent").get(null) != null && !target.isActivityPaused();
            } catch (Exception e) {
                return !target.isActivityPaused();
            }
        }
        if (Service.class.isAssignableFrom(cls))
            return target.service != null;
        return true;
    }

    private static Object callSub(Object component, String sub, Object... args) {
        BA target = targetBA(component);
        if (!reachable(component, target))
            return "";
        if (component instanceof BA.SubDelegator) {
            try {
                Object r = ((BA.SubDelegator) component).callSub(sub.toLowerCase(BA.cul), null, args);
                if (r != BA.SubDelegator.SubNotFound)
                    return r;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        Object r = target.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
        return r == null ? "" : r;
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) {
        return callSub(component, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(component, sub, arg1, arg2);
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = targetBA(component);
        return target != null && target.subExists(sub);
    }

    /** Posts the call; a module that is not running then is started first (activity or service). */
    private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA target = targetBA(component);
                // An activity that is not current, or is paused, gets nothing here and the call is
                // dropped, whereas B4A runs the sub once the activity resumes. A service that is
                // not running is started, and the call is posted again until the service can take
                // it.
                if (reachable(component, target)) {
                    callSub(component, sub, args);
                } else if (component instanceof Class && Service.class.isAssignableFrom((Class<?>) component)) {
                    StartService(ba, component);
                    BA.handler.post(this);
                }
            }
        });
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg1) {
        callSubDelayed(ba, component, sub, arg1);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, component, sub, arg1, arg2);
    }

    // ---- Starting modules ----

    private static Intent intentFor(BA ba, Object component) {
        if (component instanceof Intent)
            return (Intent) component;
        if (component instanceof String)
            return new Intent((String) component);
        return new Intent(ba.context, (Class<?>) component);
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent i = intentFor(ba, activity);
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        Context c = a != null && a.activity != null ? a.activity : ba.context;
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(intentFor(ba, service));
    }

    // ---- Sleep and Wait For ----

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    ba.setLastException(e);
                    throw new RuntimeException(e);
                }
            }
        }, Math.max(0, milliseconds));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    // ---- Bitmaps and designer views ----

    /**
     * Reads dir/fileName as a bitmap, decoded at the largest power-of-two reduction that still
     * covers maxWidth x maxHeight (a smaller image is read whole).
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName,
            int maxWidth, int maxHeight) throws java.io.IOException {
        byte[] data;
        try (java.io.InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject()) {
            data = in.readAllBytes();
        }
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, o);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0 && o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
            sample *= 2;
        o = new android.graphics.BitmapFactory.Options();
        o.inSampleSize = sample;
        android.graphics.Bitmap bmp = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, o);
        if (bmp == null)
            throw new java.io.IOException("Error loading bitmap: " + fileName);
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        b.setObject(bmp);
        return b;
    }

    /** A custom view that the designer can place: made in code or over a designer's base panel. */
    public interface DesignerCustomView {
        void DesignerCreateView(anywheresoftware.b4a.objects.PanelWrapper base, anywheresoftware.b4a.objects.LabelWrapper lw, Map props);

        void _initialize(BA ba, Object props, String eventName);
    }
}
