// Stand-in for the B4A XUI library's B4XViewWrapper (written from this app's calls): any view as a
// B4XView, with XUI (panels, bitmaps loaded from files) and B4XBitmapWrapper (an android Bitmap).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;

public class B4XViewWrapper extends ViewWrapper<View> {

    /** Shows the bitmap: an ImageView's image, any other view's background. */
    public void SetBitmap(Bitmap bitmap) {
        View v = getObject();
        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(bitmap);
        else
            v.setBackground(new BitmapDrawable(v.getResources(), bitmap));
    }

    /** The cross-platform helpers: panels and bitmaps. */
    public static class XUI {

        /** A new empty panel (a BALayout) that raises its events under eventName. */
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }

        /**
         * Reads dir/fileName (the assets when dir is File.getDirAssets()) and scales it to
         * width x height; with keepAspect it is scaled to fit inside that box.
         */
        public B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspect)
                throws IOException {
            Bitmap bmp = Common.LoadBitmapSample(dir, fileName, width, height).getObject();
            int w = Math.max(1, width), h = Math.max(1, height);
            if (keepAspect) {
                float scale = Math.min(w / (float) bmp.getWidth(), h / (float) bmp.getHeight());
                w = Math.max(1, Math.round(bmp.getWidth() * scale));
                h = Math.max(1, Math.round(bmp.getHeight() * scale));
            }
            Bitmap scaled = bmp.getWidth() == w && bmp.getHeight() == h ? bmp : Bitmap.createScaledBitmap(bmp, w, h, true);
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(scaled);
            return b;
        }

    }

    /** A B4XBitmap: an android Bitmap. */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
