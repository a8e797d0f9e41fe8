// Stand-in for the B4A XUI library's B4XCanvas (written from this app's calls): an android Canvas
// drawing on a Bitmap the size of a view, shown as that view's background, with B4XRect and B4XPath.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class B4XCanvas {
    private View target;
    private Bitmap bitmap;
    private BitmapDrawable shown;
    private Canvas canvas;

    /** Makes a transparent bitmap the size of the view and shows it as the view's background. */
    public void Initialize(B4XViewWrapper view) {
        target = view.getObject();
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        shown = new BitmapDrawable(target.getResources(), bitmap);
        target.setBackground(shown);
    }

    /** The whole drawing area: (0, 0) to the bitmap's size. */
    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    /** Drawing is limited to the path until RemoveClip. */
    public void ClipPath(B4XPath path) {
        canvas.save();
        canvas.clipPath(path.path);
    }

    public void RemoveClip() {
        if (canvas.getSaveCount() > 1)
            canvas.restore();
    }

    public void DrawRect(B4XRect rect, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(rect.rect, p);
    }

    /** Draws the whole bitmap scaled into the rectangle. */
    public void DrawBitmap(Bitmap bmp, B4XRect dest) {
        canvas.drawBitmap(bmp, null, dest.rect, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    public void Invalidate() {
        target.invalidate();
    }

    /** A copy of what has been drawn so far. */
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return b;
    }

    /** Frees the drawing bitmap (taking it off the view first). */
    public void Release() {
        if (target.getBackground() == shown)
            target.setBackground(null);
        canvas = null;
        bitmap.recycle();
    }

    /** A rectangle given by its left, top, right and bottom edges. */
    public static class B4XRect {
        final RectF rect = new RectF();

        public void Initialize(float left, float top, float right, float bottom) {
            rect.set(left, top, right, bottom);
        }

        public float getWidth() {
            return rect.width();
        }

        public float getHeight() {
            return rect.height();
        }
    }

    /** A path: here a rounded rectangle. */
    public static class B4XPath {
        final Path path = new Path();

        /** Replaces the path with the rectangle rounded by radius (clamped to a circle or oval). */
        public void InitializeRoundedRect(B4XRect rect, float radius) {
            path.reset();
            float r = Math.max(0, Math.min(radius, Math.min(rect.rect.width(), rect.rect.height()) / 2f));
            path.addRoundRect(rect.rect, r, r, Path.Direction.CW);
        }
    }
}
