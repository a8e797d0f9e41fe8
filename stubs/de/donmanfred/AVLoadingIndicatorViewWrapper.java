// Stand-in for the B4A library AVLoadingIndicatorView's de.donmanfred.AVLoadingIndicatorViewWrapper
// (written from this app's calls): a loading animation, here the framework's indeterminate
// ProgressBar spinner for every indicator kind.
package de.donmanfred;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<ProgressBar> {

    /** Makes the spinner; indicator picks the animation kind, which this stand-in draws as one spinner. */
    public void Initialize(BA ba, int indicator) {
        innerInitialize(ba, "", false);
    }

    @Override
    protected ProgressBar createView(BA ba) {
        ProgressBar p = new ProgressBar(ba.context, null, android.R.attr.progressBarStyle);
        p.setIndeterminate(true);
        return p;
    }

    public void setIndicatorColor(int color) {
        getObject().setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
