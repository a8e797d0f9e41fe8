// Stand-in for the B4A RuntimePermissions library (written from this app's calls): the app's own
// folder on the external storage, which needs no permission.
package anywheresoftware.b4a.objects;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The sub-folder of the app's external files folder (made if missing), or of its internal one when there is no external storage. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        File base = BA.applicationContext.getExternalFilesDir(null);
        if (base == null)
            base = BA.applicationContext.getFilesDir();
        File dir = subFolder == null || subFolder.length() == 0 ? base : new File(base, subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
