// Stand-in for the B4A library AriaProgressDialog's ariagp.amin.shahedi.progressdialog.AriaProgressDialog
// (written from this app's calls): the framework's ProgressDialog; its button raises
// <event>_buttonclick(which).
package ariagp.amin.shahedi.progressdialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class AriaProgressDialog extends AbsObjectWrapper<ProgressDialog> {
    private BA ba;
    private String eventName;
    private int progress;

    /** Makes the dialog over the module's activity (not shown yet). */
    public void initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(new ProgressDialog(ba.activity != null ? ba.activity : ba.context));
    }

    /** Adds the positive button; a tap closes the dialog and raises <event>_buttonclick. */
    public void setPositiveButton(String text) {
        final Object sender = getObject();
        getObject().setButton(DialogInterface.BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ba.raiseEvent(sender, eventName + "_buttonclick", which);
            }
        });
    }

    public void setTitle(String title) {
        getObject().setTitle(title);
    }

    public void setMessage(String message) {
        getObject().setMessage(message);
    }

    /** A horizontal bar (to be chosen before the first Show). */
    public void STYLE_Horizontal() {
        getObject().setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        getObject().setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean cancelable) {
        getObject().setCancelable(cancelable);
    }

    public void setMax(int max) {
        getObject().setMax(max);
    }

    public void setIndeterminate(boolean indeterminate) {
        getObject().setIndeterminate(indeterminate);
    }

    /** The bar shows the value set last, also one set while the dialog was hidden. */
    public void setProgress(int progress) {
        this.progress = progress;
        getObject().setProgress(progress);
    }

    public void Show() {
        getObject().show();
        getObject().setProgress(progress);
        Msgbox.trackDialog(getObject());
    }

    public void dismiss() {
        if (getObject().isShowing())
            getObject().dismiss();
    }
}
