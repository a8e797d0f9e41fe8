// Stand-in for the B4A library StringUtils (written from this app's calls): text measuring with a StaticLayout.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
    /**
     * The height in pixels that the label needs to show the text wrapped to its current width,
     * with its font, size, line spacing and vertical padding.
     */
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        int width = lp != null && lp.width > 0 ? lp.width : label.getWidth();
        if (width <= 0)
            width = label.getResources().getDisplayMetrics().widthPixels;
        width = Math.max(1, width - label.getPaddingLeft() - label.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
                .setIncludePad(label.getIncludeFontPadding())
                .build();
        return layout.getHeight() + label.getPaddingTop() + label.getPaddingBottom();
    }
}
