// Stand-in for the B4A runtime's CustomViewWrapper (written from this app's calls): puts a custom
// view in the place of the designer's base panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
    /** The view takes the base panel's parent, index and layout params; the base is removed. */
    public static void replaceBaseWithView2(PanelWrapper base, View view) {
        ViewGroup panel = base.getObject();
        ViewGroup parent = (ViewGroup) panel.getParent();
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        view.setTag(panel.getTag());
        if (parent == null) {
            // A base that was never added: the view fills it instead.
            base.AddView(view, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return;
        }
        int index = parent.indexOfChild(panel);
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(view, index, lp);
    }
}
