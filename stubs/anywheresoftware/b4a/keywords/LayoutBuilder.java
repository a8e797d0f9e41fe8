// Stand-in for the B4A runtime's LayoutBuilder (written from this app's calls): loads a layout file
// into a panel and runs its designer script. A layout file here is assets/<name>.bal in a plain
// text form: one line per view, "<wrapper class> <name>" (blank lines and lines starting with #
// are skipped).
package anywheresoftware.b4a.keywords;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate = 0.3;

    /** The designer scripts' AutoScaleRate: how much of the density change sizes follow. */
    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** A view of a loaded layout, as the designer script reaches it by name. */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /**
     * Creates the views listed in assets/<layoutFile>.bal inside the panel, sets the module's
     * fields _<name> to them, then runs designerscripts.LS_<layoutFile>.LS_general.
     */
    public static void loadLayout(String layoutFile, BA ba, PanelWrapper panel) throws Exception {
        String name = layoutFile.toLowerCase(BA.cul);
        if (name.endsWith(".bal"))
            name = name.substring(0, name.length() - 4);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        HashMap<String, Object> userDefined = new HashMap<String, Object>();
        int width = panel.getWidth(), height = panel.getHeight();
        for (String[] entry : readViews(name)) {
            ClassLoader cl = LayoutBuilder.class.getClassLoader();
            Object wrapper = moduleField(ba, entry[1]);
            Class<?> cls = Class.forName(entry[0], true, cl);
            if (wrapper == null || wrapper.getClass() != cls)
                wrapper = cls.getConstructor().newInstance();
            cls.getMethod("Initialize", BA.class, String.class).invoke(wrapper, ba, entry[1]);
            ViewWrapper<?> vw = (ViewWrapper<?>) wrapper;
            // Every view starts out filling the panel, because this stub's text layout holds no
            // positions, unlike B4A's designer files, which store each view's place. Only the
            // designer script moves the views here.
            panel.AddView(vw.getObject(), 0, 0, width, height);
            setModuleField(ba, entry[1], wrapper);
            views.put(entry[1].toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
            userDefined.put(entry[1].toLowerCase(BA.cul), wrapper);
        }
        LayoutValues lv = LayoutValues.current(ba.context);
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        Class<?> script;
        try {
            script = Class.forName(pkg + ".designerscripts.LS_" + name, true, LayoutBuilder.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return; // a layout without a script keeps the views where they were added
        }
        Method general = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                int.class, int.class, float.class);
        // The script's scale follows the density change by the rate in force (the last one set).
        float scale = (float) (1 + scaleRate * (lv.Scale - 1));
        try {
            general.invoke(null, ba, panel.getObject(), lv, userDefined, views, width, height, scale);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        }
    }

    /** The (class, name) pairs of the layout file. */
    private static java.util.List<String[]> readViews(String name) throws IOException {
        java.util.ArrayList<String[]> list = new java.util.ArrayList<String[]>();
        BufferedReader r = new BufferedReader(new InputStreamReader(File.OpenInput(File.getDirAssets(), name + ".bal").getObject(),
                StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                String[] parts = line.split("\\s+");
                if (parts.length != 2)
                    throw new IOException(name + ".bal: expected \"<class> <name>\": " + line);
                list.add(parts);
            }
        } finally {
            r.close();
        }
        return list;
    }

    /** The module's field _<name> (static, or on the module's current instance), or null. */
    private static Field field(BA ba, String viewName) {
        try {
            Class<?> module = Class.forName(ba.className, false, LayoutBuilder.class.getClassLoader());
            return module.getField("_" + viewName.toLowerCase(BA.cul));
        } catch (Exception e) {
            return null;
        }
    }

    private static Object owner(BA ba, Field f) throws Exception {
        if (Modifier.isStatic(f.getModifiers()))
            return null;
        Object current = null;
        try {
            current = f.getDeclaringClass().getField("mostCurrent").get(null);
        } catch (NoSuchFieldException e) {
            // not an activity: fall through to the BA's own context
        }
        if (current == null && f.getDeclaringClass().isInstance(ba.context))
            current = ba.context;
        return current;
    }

    private static Object moduleField(BA ba, String viewName) throws Exception {
        Field f = field(ba, viewName);
        if (f == null)
            return null;
        Object owner = owner(ba, f);
        return owner == null && !Modifier.isStatic(f.getModifiers()) ? null : f.get(owner);
    }

    private static void setModuleField(BA ba, String viewName, Object wrapper) throws Exception {
        Field f = field(ba, viewName);
        if (f == null || !f.getType().isInstance(wrapper))
            return;
        Object owner = owner(ba, f);
        if (owner != null || Modifier.isStatic(f.getModifiers()))
            f.set(owner, wrapper);
    }
}
