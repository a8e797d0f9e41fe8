// Stand-in for the B4A MaterialDialogs library's MaterialDialogWrapper (written from this app's
// calls): the shown dialog, a framework AlertDialog, passed to the dialog's event subs.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;

import anywheresoftware.b4a.AbsObjectWrapper;

public class MaterialDialogWrapper extends AbsObjectWrapper<AlertDialog> {
}
