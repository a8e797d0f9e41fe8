// Stand-in for the NumberProgressBar class that EN_ProgressNumberView names (me.daimajia package):
// the served com.daimajia.numberprogressbar.NumberProgressBar under that name.
package me.daimajia.numberprogressbar;

import android.content.Context;

public class NumberProgressBar extends com.daimajia.numberprogressbar.NumberProgressBar {
    public NumberProgressBar(Context context) {
        super(context);
    }
}
