package com.garbelio.representation;

/** A screen of the app that this code base does not hold: the shortest activity that opens. */
public class actpicture1 extends android.app.Activity {
    /**
     * Returns the class itself, which StartActivity takes to open this screen.
     */
    public static Class<?> getObject() {
        return actpicture1.class;
    }
}
