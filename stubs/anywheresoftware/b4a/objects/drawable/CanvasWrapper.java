// Stand-in for the B4A runtime's CanvasWrapper (written from this app's calls): only its nested
// BitmapWrapper, an android Bitmap, is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    /** A B4A Bitmap. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
