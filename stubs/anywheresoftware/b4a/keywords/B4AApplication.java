// Stand-in for the B4A runtime's B4AApplication (written from this app's calls): facts about the
// running application.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }
}
