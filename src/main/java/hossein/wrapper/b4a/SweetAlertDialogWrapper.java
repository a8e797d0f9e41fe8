/*
 * Wraps a SweetAlertDialog so B4A code can build one, set it up through chained calls, and show or
 * dismiss it. Initialize must come first: it creates the dialog for the given activity and alert
 * type. It also attaches cancel and confirm listeners that raise the events eventname_CancleClick
 * and eventname_ConfirmClick. The setters return this, so calls such as
 * TitleText(...).ContentText(...).Show() can be chained. The getters read the current state back
 * from the dialog.
 */
package hossein.wrapper.b4a;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import cn.pedant.SweetAlert.SweetAlertDialog;

@BA.ShortName("Hossein_SweetAlertDialog")
@BA.Version(1.0f)
public class SweetAlertDialogWrapper extends AbsObjectWrapper<SweetAlertDialog> {
    /**
     * These type codes go unchanged into the SweetAlertDialog constructor through Initialize and
     * into changeAlertType.
     */
    public static final int ALERT_ERROR_TYPE = 1;
    public static final int ALERT_SUCCESS_TYPE = 2;
    public static final int ALERT_NORMAL_TYPE = 0;
    public static final int ALERT_WARNING_TYPE = 3;
    public static final int ALERT_CUSTOM_IMAGE_TYPE = 4;

    private String eventname;
    private BA ba;

    public void Initialize(final BA ba, String eventname,int type, Activity activity) {
        // Storing the name in lowercase lets the event names built below match the sub lookup no
        // matter how the caller wrote the name.
        this.eventname = eventname.toLowerCase(BA.cul);
        this.ba = ba;
        setObject(new SweetAlertDialog(activity,type));

        getObject().setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The whole name is lowercased again, so the suffix matches as well: for example,
                // eventname "Dlg" becomes "dlg_cancleclick". When no such sub exists, only
                // "notExist" is logged.
                if (ba.subExists((SweetAlertDialogWrapper.this.eventname+"_CancleClick").toLowerCase(BA.cul))) {
                    // The sender is null and the argument list is null, so the handling sub takes
                    // no parameters.
                    ba.raiseEvent(null,(SweetAlertDialogWrapper.this.eventname+"_CancleClick").toLowerCase(BA.cul), null );
                } else {
                    BA.Log("notExist");
                }

            }
        });

        getObject().setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // This works the same way as the cancel listener, but uses the "_ConfirmClick"
                // suffix, so "Dlg" becomes "dlg_confirmclick".
                if (ba.subExists((SweetAlertDialogWrapper.this.eventname+"_ConfirmClick").toLowerCase(BA.cul))) {
                    ba.raiseEvent(null,(SweetAlertDialogWrapper.this.eventname+"_ConfirmClick").toLowerCase(BA.cul), null );
                } else {
                    BA.Log("notExist");
                }

            }
        });
    }

    public int getAlerType() {
        return getObject().getAlerType();
    }

    public void ChangeAlertType(int alertType) {
        getObject().changeAlertType(alertType);
    }

    public String getTitleText() {
        return getObject().getTitleText();
    }

    /**
     * Returning this lets the next setter be chained onto the same dialog.
     */
    public SweetAlertDialogWrapper TitleText(String titleText) {
        getObject().setTitleText(titleText);
        return this;
    }

    public SweetAlertDialogWrapper CustomImage(Drawable drawable) {
        getObject().setCustomImage(drawable);
        return this;
    }

    public String getContentText() {
        return getObject().getContentText();
    }

    public SweetAlertDialogWrapper ContentText(String contentText) {
        getObject().setContentText(contentText);
        return this;
    }

    public boolean isShowCancelButton() {
        return getObject().isShowCancelButton();
    }

    public SweetAlertDialogWrapper ShowCancelButton(boolean show) {
        getObject().showCancelButton(show);
        return this;
    }
    public SweetAlertDialogWrapper ShowContentText(boolean show) {
        getObject().showContentText(show);
        return this;
    }

    public String getCancelText() {
        return getObject().getCancelText();
    }

    public SweetAlertDialogWrapper CancelText(String cancelText) {
        getObject().setCancelText(cancelText);
        return this;
    }

    public String getConfirmText() {
        return getObject().getConfirmText();
    }

    public SweetAlertDialogWrapper ConfirmText(String confirmText) {
        getObject().setConfirmText(confirmText);
        return this;
    }

    public void Dismiss() {
        // The dialog closes with its animation rather than being dismissed at once.
        getObject().dismissWithAnimation();
    }

    public void Show() {
        getObject().show();
    }
}
