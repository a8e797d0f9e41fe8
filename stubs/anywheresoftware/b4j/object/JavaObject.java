// Stand-in for the B4A JavaObject library (written from this app's calls): any Java object, class
// or context whose methods and constructors are found by name and arguments through
// java.lang.reflect, and interface proxies that raise <eventName>_event(methodName, args).
package anywheresoftware.b4j.object;

import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Methods and constructors are matched by name and argument count. A boxed argument fits a
 * primitive parameter only when its exact class widens to it, and among several fitting methods
 * the one with the most exact argument classes wins. A dotted inner-class name is retried with "$"
 * from the right. Proxy calls made off the main thread are raised asynchronously and return
 * defaultValue.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    private static final HashMap<Class<?>, Class<?>> BOXES = new HashMap<Class<?>, Class<?>>();
    /** For each primitive, the boxed argument types that widen to it. */
    private static final HashMap<Class<?>, Class<?>[]> WIDENS = new HashMap<Class<?>, Class<?>[]>();

    static {
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
        WIDENS.put(boolean.class, new Class<?>[] {Boolean.class});
        WIDENS.put(byte.class, new Class<?>[] {Byte.class});
        WIDENS.put(char.class, new Class<?>[] {Character.class});
        WIDENS.put(short.class, new Class<?>[] {Short.class, Byte.class});
        WIDENS.put(int.class, new Class<?>[] {Integer.class, Short.class, Byte.class, Character.class});
        WIDENS.put(long.class, new Class<?>[] {Long.class, Integer.class, Short.class, Byte.class, Character.class});
        WIDENS.put(float.class, new Class<?>[] {Float.class, Long.class, Integer.class, Short.class, Byte.class, Character.class});
        WIDENS.put(double.class, new Class<?>[] {Double.class, Float.class, Long.class, Integer.class, Short.class, Byte.class,
                Character.class});
    }

    /** Wraps the current activity of the module, else its service, else its context. */
    public JavaObject InitializeContext(BA ba) {
        Object c = ba.activity;
        if (c == null && ba.sharedProcessBA.activityBA != null) {
            BA a = ba.sharedProcessBA.activityBA.get();
            if (a != null)
                c = a.activity;
        }
        if (c == null)
            c = ba.service;
        if (c == null)
            c = ba.context;
        setObject(c);
        return this;
    }

    /** Wraps a class, so that RunMethod calls its static methods. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    /** Wraps a new instance made by the constructor that takes these arguments. */
    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Class<?> cls = classFor(className);
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> k : cls.getDeclaredConstructors()) {
            if (!fits(k.getParameterTypes(), a))
                continue;
            k.setAccessible(true);
            try {
                setObject(k.newInstance(a));
            } catch (InvocationTargetException e) {
                throw unwrap(e);
            }
            return this;
        }
        throw new RuntimeException("No constructor of " + cls.getName() + " takes " + a.length + " such arguments.");
    }

    /** Calls the method of the wrapped object (or the static method of the wrapped class). */
    public Object RunMethod(String method, Object[] args) throws Exception {
        Object target = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Method m = null;
        boolean isStatic = false;
        if (target instanceof Class) {
            m = findMethod((Class<?>) target, method, a, true);
            isStatic = m != null;
        }
        if (m == null)
            m = findMethod(target.getClass(), method, a, false);
        if (m == null)
            throw new RuntimeException("Method not found: " + method + " with " + a.length + " arguments, on "
                    + (target instanceof Class ? ((Class<?>) target).getName() : target.getClass().getName()));
        try {
            return m.invoke(isStatic ? null : target, a);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    /**
     * An instance of the interface whose every call raises <eventName>_event(methodName, args) on
     * the module; the sub's result is returned, or defaultValue when it gives none.
     */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultValue) throws ClassNotFoundException {
        final Class<?> iface = classFor(interfaceName);
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals"))
                        return proxy == args[0];
                    if (method.getName().equals("hashCode"))
                        return System.identityHashCode(proxy);
                    return iface.getName() + " event " + event;
                }
                Object[] a = args == null ? new Object[0] : args;
                Object result = null;
                if (Looper.myLooper() == Looper.getMainLooper())
                    result = ba.raiseEvent(proxy, event, method.getName(), a);
                else
                    ba.raiseEventFromDifferentThread(proxy, null, 0, event, false, new Object[] {method.getName(), a});
                Class<?> rt = method.getReturnType();
                if (rt == void.class)
                    return null;
                if (result == null)
                    result = defaultValue;
                if (result == null && rt.isPrimitive())
                    result = zero(rt);
                return result;
            }
        });
    }

    private static Object zero(Class<?> t) {
        if (t == boolean.class)
            return false;
        if (t == char.class)
            return '\0';
        if (t == byte.class)
            return (byte) 0;
        if (t == short.class)
            return (short) 0;
        if (t == int.class)
            return 0;
        if (t == long.class)
            return 0L;
        if (t == float.class)
            return 0f;
        return 0d;
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable c = e.getCause();
        if (c instanceof Exception)
            return (Exception) c;
        if (c instanceof Error)
            throw (Error) c;
        return e;
    }

    /** A class by its name; a dotted inner-class name ("pkg.Outer.Inner") is also found. */
    private static Class<?> classFor(String name) throws ClassNotFoundException {
        ClassLoader loader = JavaObject.class.getClassLoader();
        String n = name;
        ClassNotFoundException first = null;
        while (true) {
            try {
                return Class.forName(n, true, loader);
            } catch (ClassNotFoundException e) {
                if (first == null)
                    first = e;
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw first;
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        if (params.length != args.length)
            return false;
        for (int i = 0; i < params.length; i++) {
            Object a = args[i];
            Class<?> p = params[i];
            if (p.isPrimitive()) {
                if (a == null)
                    return false;
                boolean ok = false;
                for (Class<?> w : WIDENS.get(p))
                    ok |= w == a.getClass();
                if (!ok)
                    return false;
            } else if (a != null && !p.isInstance(a)) {
                return false;
            }
        }
        return true;
    }

    /** How closely the argument classes match the parameter types (higher is closer). */
    private static int closeness(Class<?>[] params, Object[] args) {
        int n = 0;
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i].isPrimitive() ? BOXES.get(params[i]) : params[i];
            if (args[i] != null && args[i].getClass() == p)
                n++;
        }
        return n;
    }

    /** The best fitting method by name and arguments, public or declared, in the class and its parents. */
    private static Method findMethod(Class<?> cls, String name, Object[] args, boolean staticOnly) {
        ArrayList<Method> candidates = new ArrayList<Method>();
        for (Method m : cls.getMethods())
            candidates.add(m);
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                candidates.add(m);
        Method best = null;
        int bestScore = -1;
        for (Method m : candidates) {
            if (!m.getName().equals(name) || (staticOnly && !Modifier.isStatic(m.getModifiers())))
                continue;
            if (!fits(m.getParameterTypes(), args))
                continue;
            int score = closeness(m.getParameterTypes(), args);
            if (score > bestScore) {
                best = m;
                bestScore = score;
            }
        }
        if (best != null) {
            try {
                best.setAccessible(true);
            } catch (RuntimeException ignored) {
                // a public method of a public class is still callable
            }
        }
        return best;
    }
}
