// Stand-in for the B4A AppCompat library's ACCheckBoxWrapper (written from this app's calls): a
// framework CheckBox with text members, tint colors and the <event>_checkedchange(boolean) event.
package de.amberhome.objects.appcompat;

import android.content.res.ColorStateList;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACCheckBoxWrapper extends TextViewWrapper<CheckBox> {
    @Override
    protected CheckBox createView(BA ba) {
        return new CheckBox(ba.context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final CheckBox v = getObject();
        if (eventName.length() > 0 && ba.subExists(eventName + "_checkedchange"))
            v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton b, boolean checked) {
                    ba.raiseEventFromUI(v, eventName + "_checkedchange", checked);
                }
            });
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    /** Tints the box: one color while unchecked, one while checked, and one while disabled. */
    public void SetCheckBoxColors(int uncheckedColor, int checkedColor, int disabledColor) {
        int[][] states = new int[][] {
            new int[] {-android.R.attr.state_enabled},
            new int[] {android.R.attr.state_checked},
            new int[] {}
        };
        getObject().setButtonTintList(new ColorStateList(states, new int[] {disabledColor, checkedColor, uncheckedColor}));
    }
}
