// Stand-in for the B4A runtime's IME (written from this app's calls): hides the soft keyboard, and
// raises <event>_handleaction when a field's keyboard action key is pressed.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void HideKeyboard(BA ba) {
        Activity a = ba.activity;
        if (a == null)
            return;
        View focus = a.getCurrentFocus();
        View v = focus != null ? focus : a.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** The sub's True keeps the keyboard open (the action is consumed); False lets the field handle it. */
    public void AddHandleActionEvent(final EditText editText, final BA ba) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
                Object r = ba.raiseEventFromUI(editText, eventName + "_handleaction");
                return r instanceof Boolean && (Boolean) r;
            }
        });
    }
}
