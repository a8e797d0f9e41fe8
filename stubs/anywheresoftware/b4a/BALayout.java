// Stand-in for the B4A runtime's BALayout: the panel that places each child at its own left, top,
// width and height in pixels (what B4A's AddView gives).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures each child at its own pixel width and height, with MATCH_PARENT taken as exactly the
 * panel's size and WRAP_CONTENT as at most that size, then places the child at the left and top
 * from its LayoutParams, or at 0,0 for other params.
 */
public class BALayout extends ViewGroup {
    private static float deviceScale = 1f;

    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        deviceScale = scale;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(spec(lp.width, w), spec(lp.height, h));
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private static int spec(int size, int parent) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT)
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT)
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int left = 0, top = 0;
            if (c.getLayoutParams() instanceof LayoutParams) {
                left = ((LayoutParams) c.getLayoutParams()).left;
                top = ((LayoutParams) c.getLayoutParams()).top;
            }
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }
}
