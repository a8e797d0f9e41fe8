/*
 * Wraps a NumberProgressBar so B4A code can create it in code or through the designer, then set
 * its progress, maximum, colours, text size, prefix and suffix. _initialize creates the bar, and
 * every other member reads that bar through getObject(), so it must run first. DesignerCreateView
 * then puts that same bar in place of the designer's placeholder panel. Each setter and getter
 * forwards its value directly to the bar.
 */
package ehsan.narmani.progressnumberview;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.daimajia.numberprogressbar.NumberProgressBar;

@BA.Author("Alex Rowan")
@BA.ShortName("EN_NumberProgressView")
@BA.Version(1.0f)
public class EN_ProgressNumberView extends AbsObjectWrapper<NumberProgressBar> implements Common.DesignerCustomView {
    private BA ba;
    private String EventName;

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // The wrapped bar takes the place of the base panel in the layout, which needs _initialize
        // to have set the object already.
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    @Override
    public void _initialize(BA ba, Object Props, String EventName) {
        this.ba = ba;
        // The name is stored in lowercase using BA.cul, but nothing in this class raises an event
        // with it.
        this.EventName = EventName.toLowerCase(BA.cul);
        setObject(new NumberProgressBar(ba.context));
    }

    @Override
    public boolean IsInitialized() {
        return false;
    }

    /**
     * This is the code-only way to create the bar: it passes null properties and otherwise matches
     * the designer path.
     */
    public void Initialize(BA ba, String EventName) {
        _initialize(ba, null, EventName);
    }

    public void SetProgress(int progress) {
        getObject().setProgress(progress);
    }

    public void SetProgressTextColor(int color) {
        getObject().setProgressTextColor(color);
    }

    public void SetProgressColor(int color) {
        // NumberProgressBar calls the filled part of the bar the reached bar, so the progress
        // colour is applied there.
        getObject().setReachedBarColor(color);
    }

    public void SetProgressTextSize(int textsize) {
        getObject().setProgressTextSize(textsize);
    }

    public void SetUnreachedBarColor(int color) {
        getObject().setUnreachedBarColor(color);
    }

    public void SetSuffix(String suffix) {
        getObject().setSuffix(suffix);
    }

    public void SetPrefix(String prefix) {
        getObject().setPrefix(prefix);
    }

    public int GetProgress() {
        return getObject().getProgress();
    }

    public void setMaxProgress(int maxProgress) {
        getObject().setMax(maxProgress);
    }

    public void incrementProgressBy(int val) {
        getObject().incrementProgressBy(val);
    }
}
