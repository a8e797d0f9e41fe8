// Stand-in for the B4A runtime's EditTextWrapper: an EditText that raises _textchanged and
// _enterpressed.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper<T extends EditText> extends TextViewWrapper<T> {
    @SuppressWarnings("unchecked")
    @Override
    protected T createView(BA ba) {
        return (T) new EditText(ba.context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final T v = getObject();
        if (eventName.length() > 0 && ba.subExists(eventName + "_textchanged"))
            v.addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEventFromUI(v, eventName + "_textchanged", old, s.toString());
                }
            });
        if (eventName.length() > 0 && ba.subExists(eventName + "_enterpressed"))
            v.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView t, int actionId, KeyEvent e) {
                    ba.raiseEventFromUI(v, eventName + "_enterpressed");
                    return false;
                }
            });
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setHintColor(int color) {
        getObject().setHintTextColor(color);
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setWrap(boolean wrap) {
        getObject().setHorizontallyScrolling(!wrap);
    }

    public void setForceDoneButton(boolean done) {
        getObject().setImeOptions(done ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
    }
}
