// Stand-in for the B4A AppCompat library's ACEditTextWrapper (written from this app's calls): an
// edit field with the members of the B4A EditText, over a framework EditText.
package de.amberhome.objects.appcompat;

import android.widget.EditText;

import anywheresoftware.b4a.objects.EditTextWrapper;

public class ACEditTextWrapper extends EditTextWrapper<EditText> {
}
