// Stand-in for the B4A runtime's BA (written from this app's calls): a module's event dispatcher.
// Subs are the module's methods named _x, found by the lower-case name x at run time.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static final String TAG = "B4A";

    public final Context context;
    public final String className;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public Activity activity;
    public Service service;
    public HashMap<String, Method> htSubs;
    /** The class-module instance whose subs this BA calls; null for activity and service modules. */
    private final Object eventsTarget;
    private boolean paused;
    private final HashMap<String, Object[]> waiting = new HashMap<String, Object[]>();
    private IOnActivityResult pendingResult;
    private int pendingRequestCode;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        Exception lastException;
    }

    /** A module's process BA (layout and processBA null) or an activity's BA. */
    public BA(Context context, BALayout vg, BA processBA, String notUsedPackage, String className) {
        if (applicationContext == null && context != null)
            applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventsTarget = null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (context instanceof Service)
            service = (Service) context;
        if (processBA != null)
            htSubs = processBA.htSubs;
    }

    /** A class module's BA: events go to the instance, views are made in the parent's context. */
    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.vg = parentBA.vg;
        this.processBA = parentBA.processBA == null ? parentBA : parentBA.processBA;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.activity = parentBA.activity;
        this.service = parentBA.service;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && Modifier.isPublic(m.getModifiers()) && !htSubs.containsKey(n.substring(1).toLowerCase(cul)))
                htSubs.put(n.substring(1).toLowerCase(cul), m);
        }
    }

    /** The process BA's dispatch table: an activity BA shares its module's subs. */
    private HashMap<String, Method> subs() {
        if (htSubs == null && processBA != null)
            htSubs = processBA.htSubs;
        return htSubs;
    }

    public boolean subExists(String sub) {
        return subs() != null && subs().containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        if (resumeWaiting(sender, event, params))
            return null;
        // a paused activity gets only the events that are allowed during a pause
        if (eventsTarget == null && !allowDuringPause && processOf(this).isActivityPaused())
            return null;
        Method m = subs() == null ? null : subs().get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                setLastException((Exception) t);
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Posts the event to the main thread (used from background threads). */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean allowDuringPause, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, allowDuringPause, event, false, params);
            }
        });
    }

    /** Wait For: the sub resumes when the event is raised with this sender. */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        BA pba = processOf(this);
        pba.waiting.put(event.toLowerCase(cul) + "|" + System.identityHashCode(sender), new Object[] {rs, this});
    }

    private boolean resumeWaiting(Object sender, String event, Object[] params) {
        BA pba = processOf(this);
        Object[] w = pba.waiting.remove(event.toLowerCase(cul) + "|" + System.identityHashCode(sender));
        if (w == null)
            return false;
        try {
            ((ResumableSub) w[0]).resume((BA) w[1], params);
        } catch (Exception e) {
            setLastException(e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        return true;
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    public boolean isActivityPaused() {
        return paused;
    }

    /**
     * Always false in this stub, so no hook sub is ever run, whereas B4A's runtime calls the
     * module's sub that matches the hook name when one exists.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** Starts an activity for a result; the answer comes back through onActivityResult. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        if (a == null || a.activity == null)
            return;
        BA p = processOf(this);
        p.pendingResult = callback;
        p.pendingRequestCode = (p.pendingRequestCode + 1) & 0xffff;
        a.activity.startActivityForResult(intent, p.pendingRequestCode);
    }

    private static BA processOf(BA ba) {
        return ba.processBA == null ? ba : ba.processBA;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult r = pendingResult;
        if (r != null && requestCode == pendingRequestCode) {
            pendingResult = null;
            r.ResultArrived(resultCode, data);
        }
    }

    /**
     * Always false in this stub, whereas B4A's runtime gives true when the app runs in its
     * rapid-debug shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void Log(String msg) {
        Log.i(TAG, msg);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(double d) {
        long l = (long) d;
        return l == d ? Long.toString(l) : Double.toString(d);
    }

    public static String NumberToString(float f) {
        return NumberToString((double) f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String NumberToString(Number n) {
        return NumberToString(n.doubleValue());
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Boolean)
            return (Boolean) o ? 1 : 0;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i] == null ? test == null : values[i].equals(test)
                    || (test instanceof Number && values[i] instanceof Number && ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()))
                return i;
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean clsOnly) {
        return "[" + o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o)) + "]";
    }

    /** A class module: answers the subs that it handles itself, or SubNotFound. */
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** The state machine of a sub that waits (Sleep, Wait For): resume runs it to its next wait. */
    public abstract static class ResumableSub {
        public int state;
        public ResumableSub waitForBA;
        public Object[] completed;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface Version { float value(); }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface Author { String value(); }
}
