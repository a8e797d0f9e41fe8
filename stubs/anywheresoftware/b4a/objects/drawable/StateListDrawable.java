// Stand-in for the B4A runtime's drawable.StateListDrawable (written from this app's calls): a
// framework StateListDrawable that shows the first added drawable whose state the view is in.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public static final int State_Pressed = android.R.attr.state_pressed;

    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    /** Shown while the view is in this state; state 0 matches any state (add it last). */
    public void AddState(int state, Drawable drawable) {
        getObject().addState(state == 0 ? new int[0] : new int[] {state}, drawable);
    }
}
