// Stand-in for the B4A runtime's TextViewWrapper: the text members shared by labels and fields.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    /** B4A text sizes are in scaled points. */
    public void setTextSize(float size) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }

    public void setEllipsize(String mode) {
        // Unlike B4A, which takes "NONE" to turn ellipsizing off, valueOf throws for "NONE" here.
        getObject().setEllipsize(TextUtils.TruncateAt.valueOf(mode));
    }
}
