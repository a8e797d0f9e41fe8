// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout as a B4A panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void Finish() {
        ba.activity.finish();
    }

    @Override
    public int getWidth() {
        return getObject().getWidth();
    }

    @Override
    public int getHeight() {
        return getObject().getHeight();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }
}
