// Stand-in for the B4A runtime's TypefaceWrapper: typefaces. The two icon fonts are not shipped:
// the default typeface stands in for them.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final int STYLE_BOLD = Typeface.BOLD;
    public static final Typeface DEFAULT = Typeface.DEFAULT;

    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }

    public static Typeface getMATERIALICONS() {
        return Typeface.DEFAULT;
    }

    public static Typeface getFONTAWESOME() {
        return Typeface.DEFAULT;
    }
}
