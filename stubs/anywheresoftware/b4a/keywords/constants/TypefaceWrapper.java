// Stand-in for the B4A runtime's TypefaceWrapper: typefaces. The two icon fonts are copies of
// Debian's MaterialIcons-Regular.ttf and fontawesome-webfont.ttf in the app's assets, loaded once.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final int STYLE_BOLD = Typeface.BOLD;
    public static final Typeface DEFAULT = Typeface.DEFAULT;

    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }

    private static Typeface materialIcons, fontAwesome;

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null)
            materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "materialicons.ttf");
        return materialIcons;
    }

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
        return fontAwesome;
    }
}
