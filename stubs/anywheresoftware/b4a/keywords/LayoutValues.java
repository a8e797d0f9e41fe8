// Stand-in for the B4A runtime's LayoutValues (written from this app's calls): the screen that a
// layout is loaded for, as handed to the designer scripts.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;

    /** The current screen's size in pixels and its density. */
    static LayoutValues current(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }
}
