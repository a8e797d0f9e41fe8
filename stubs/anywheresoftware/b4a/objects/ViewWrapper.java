// Stand-in for the B4A runtime's ViewWrapper: a view with the B4A events (_click, _longclick,
// _touch) raised by name, and its position read from the layout params that AddView set.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    /** Creates the native view; a subclass makes its own kind. */
    protected T createView(BA ba) {
        throw new RuntimeException("No view to create for " + getClass().getSimpleName());
    }

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), false);
    }

    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        if (!keepOldObject || getObjectOrNull() == null)
            setObject(createView(ba));
        T v = getObject();
        v.setId(++lastId);
        if (eventName.length() == 0)
            return;
        final View sender = v;
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEventFromUI(sender, eventName + "_click");
                }
            });
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEventFromUI(sender, eventName + "_longclick");
                    return true;
                }
            });
        if (ba.subExists(eventName + "_touch"))
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent e) {
                    Object r = ba.raiseEventFromUI(sender, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                    return !(r instanceof Boolean) || (Boolean) r;
                }
            });
    }

    protected BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    private void relayout() {
        getObject().setLayoutParams(getObject().getLayoutParams());
        getObject().requestLayout();
    }

    public int getLeft() {
        return lp().left;
    }

    public void setLeft(int left) {
        lp().left = left;
        relayout();
    }

    public int getTop() {
        return lp().top;
    }

    public void setTop(int top) {
        lp().top = top;
        relayout();
    }

    public int getWidth() {
        ViewGroup.LayoutParams p = lp();
        return p.width >= 0 ? p.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        lp().width = width;
        relayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = lp();
        return p.height >= 0 ? p.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        lp().height = height;
        relayout();
    }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        relayout();
    }

    /**
     * The duration is ignored here and the view jumps to the new layout at once, unlike B4A, which
     * animates the change over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        SetLayout(left, top, width, height);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setElevation(float e) {
        getObject().setElevation(e);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }
}
