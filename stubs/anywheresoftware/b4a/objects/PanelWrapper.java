// Stand-in for the B4A runtime's PanelWrapper: a BALayout that takes views at pixel positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createView(BA ba) {
        return new BALayout(ba.context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /** Loads assets/<layoutFile>.bal into this panel and runs its designer script (see LayoutBuilder). */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout(layoutFile, ba, this);
    }
}
