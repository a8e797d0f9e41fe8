// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one panel of the
// given height.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public void Initialize(BA ba, int innerHeight) {
        Initialize2(ba, innerHeight, "");
    }

    /**
     * No _scrollchanged event is ever raised in this stub, unlike B4A's ScrollView, which reports
     * the scroll position to it.
     */
    public void Initialize2(BA ba, int innerHeight, String eventName) {
        super.Initialize(ba, eventName);
        BALayout panel = new BALayout(ba.context);
        getObject().addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
    }

    @Override
    protected ScrollView createView(BA ba) {
        ScrollView s = new ScrollView(ba.context);
        s.setFillViewport(false);
        return s;
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper() {
            @Override
            public void setHeight(int height) {
                getObject().getLayoutParams().height = height;
                getObject().requestLayout();
            }

            @Override
            public int getHeight() {
                return getObject().getLayoutParams().height;
            }
        };
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
