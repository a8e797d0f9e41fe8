// Stand-in for the B4A Reflection library's Reflection (written from this app's calls): calls a
// method of the Target object through java.lang.reflect, with the argument given as text.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /** The class of a type name; "java.lang.boolean", "java.lang.int" etc. mean the primitives. */
    private static Class<?> typeOf(String name) throws ClassNotFoundException {
        String n = name.startsWith("java.lang.") && Character.isLowerCase(name.charAt(10)) ? name.substring(10) : name;
        switch (n) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            default: return Class.forName(name);
        }
    }

    /** The text argument as a value of the parameter type. */
    private static Object valueOf(String text, Class<?> type) {
        if (type == boolean.class || type == Boolean.class)
            return Boolean.parseBoolean(text);
        if (type == int.class || type == Integer.class)
            return (int) Double.parseDouble(text);
        if (type == long.class || type == Long.class)
            return (long) Double.parseDouble(text);
        if (type == short.class || type == Short.class)
            return (short) Double.parseDouble(text);
        if (type == byte.class || type == Byte.class)
            return (byte) Double.parseDouble(text);
        if (type == float.class || type == Float.class)
            return Float.parseFloat(text);
        if (type == double.class || type == Double.class)
            return Double.parseDouble(text);
        if (type == char.class || type == Character.class)
            return text.charAt(0);
        return text;
    }

    private static Method find(Class<?> cls, String name, Class<?> type) throws NoSuchMethodException {
        try {
            return cls.getMethod(name, type);
        } catch (NoSuchMethodException e) {
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    Method m = c.getDeclaredMethod(name, type);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) {
                }
            }
            throw e;
        }
    }

    /** Calls Target's method that takes one parameter of the given type, with arg converted to it. */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t = typeOf(type);
        Method m = find(Target.getClass(), method, t);
        try {
            return m.invoke(Target, valueOf(arg, t));
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof Exception ? (Exception) c : new RuntimeException(c);
        }
    }
}
