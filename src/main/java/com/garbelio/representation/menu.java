/*
 * The home screen: a title, a connection-state label and nine entry rows, each tagged with the
 * activity class it opens. Its static flags are shared with serco, which calls checkConnection,
 * startmport2 and notAuth on it. mostCurrent is set on create and resume and cleared on pause.
 * While it is null, those calls still update the flags but leave the views untouched.
 */
package com.garbelio.representation;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

/**
 * The home screen: the connection state, and one entry per screen that nothing else opens. serco
 * calls checkConnection, startmport2 and notAuth on it.
 */
public class menu extends Activity {
    public static menu mostCurrent;
    public static BA processBA;
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /** The panel's link (setting serverConnect) is up. */
    public static boolean _connected;
    /** The panel answered this app's check: every settings row may show. */
    public static boolean _menu_enabled;
    /** serco has joined the panel (its check was asked then). */
    private static boolean _joined;
    public LabelWrapper _lab_state = null;
    public strings _strings = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before activity_create is raised, because _activity_create reaches the screen's
        // views only through mostCurrent.
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.menu");
            processBA.loadHtSubs(getClass());
        }
        main.initializeProcessGlobals();
        layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.menu");
        // A weak reference, so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        processBA.raiseEvent2(null, true, "activity_create", false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // A new instance may be resuming after an older one was destroyed, so the reference is
        // pointed at this instance again.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        processBA.setActivityPaused(true);
        // From here until the next resume, _checkconnection and _notauth skip their label updates.
        mostCurrent = null;
    }

    public static Class<?> getObject() {
        return menu.class;
    }

    public static String _process_globals() throws Exception {
        _connected = false;
        _menu_enabled = false;
        _joined = false;
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.setColor(0xfff6f7fb);
        LabelWrapper _title = new LabelWrapper();
        _title.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView((android.view.View) (_title.getObject()), Common.PerXToCurrent(5f, mostCurrent.activityBA), Common.DipToCurrent(10), Common.PerXToCurrent(90f, mostCurrent.activityBA), Common.DipToCurrent(40));
        _title.setText(strings._returntitle13(mostCurrent.activityBA));
        _title.setTextSize(20);
        _title.setTextColor(Colors.Black);
        _title.setGravity(Gravity.CENTER_VERTICAL);
        mostCurrent._lab_state = new LabelWrapper();
        mostCurrent._lab_state.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView((android.view.View) (mostCurrent._lab_state.getObject()), Common.PerXToCurrent(5f, mostCurrent.activityBA), Common.DipToCurrent(50), Common.PerXToCurrent(90f, mostCurrent.activityBA), Common.DipToCurrent(30));
        mostCurrent._lab_state.setTextSize(14);
        BA ba = mostCurrent.activityBA;
        // Each row pairs its text with the class to open; the class becomes the label's tag and
        // _entry_click reads it.
        Object[][] entries = {{strings._returnmsg12(ba), actsettings.getObject()}, {strings._intercomcamera(ba), actset9.getObject()},
                {strings._iphones(ba), actsetiphonea.getObject()}, {strings._scenario(ba), actsenario.getObject()},
                {strings._returnsenddata(ba), acttcp.getObject()}, {strings._returnmusic(ba), actmusic.getObject()},
                {strings._import(ba), actimport.getObject()}, {strings._photoediting(ba), actroomcam.getObject()},
                {strings._photoframe(ba), actuplodemp2.getObject()}};
        for (int i = 0; i < entries.length; i++) {
            LabelWrapper _entry = new LabelWrapper();
            // The event prefix "entry" routes every row's click to _entry_click.
            _entry.Initialize(ba, "entry");
            // Rows start 90dip down and are 40dip apart, each 36dip tall. For example, row 0 sits
            // at 90dip and row 8 at 90 + 320 = 410dip.
            mostCurrent._activity.AddView((android.view.View) (_entry.getObject()), Common.PerXToCurrent(5f, ba), Common.DipToCurrent(90 + 40 * i), Common.PerXToCurrent(90f, ba), Common.DipToCurrent(36));
            func._setroundedbackground(ba, anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _entry.getObject()), Colors.White, 0xffdddddd, Common.DipToCurrent(8));
            _entry.setText(BA.ObjectToCharSequence(entries[i][0]));
            _entry.setTextColor(0xff575757);
            _entry.setTextSize(16);
            _entry.setGravity(Gravity.CENTER);
            _entry.setTag(entries[i][1]);
        }
        Common.CallSubDelayed(processBA, serco.getObject(), "checkCpnnection");
        return "";
    }

    /** Opens the screen that the tapped entry names. */
    public static String _entry_click() throws Exception {
        LabelWrapper _entry = new LabelWrapper();
        _entry.setObject((android.widget.TextView) Common.Sender(mostCurrent.activityBA));
        // The tag holds a Class taken from the entries table, so the tapped row opens its own
        // screen.
        Common.StartActivity(processBA, _entry.getTag());
        return "";
    }

    public static String _activity_resume() throws Exception {
        _checkconnection();
        return "";
    }

    /** Reads the panel link's setting into the flag and shows the state; once joined, asks the panel whether it knows this app. */
    public static String _checkconnection() throws Exception {
        // Only an exact "1" counts as connected. An unset key reads as "-1", and "1 " with a
        // trailing space also fails the match.
        _connected = func._readsetting(processBA, "serverConnect").equals(BA.NumberToString(1));
        boolean _wasjoined = _joined;
        // _joined mirrors serco._gprsenabled each time this runs. The check below fires only when
        // the flag has gone from false to true since the previous call, and a drop to false arms
        // it again.
        _joined = serco._gprsenabled;
        if (_joined && !_wasjoined)
            Common.CallSubNew3(processBA, serco.getObject(), "emitCheckFTPs", func._readsetting(processBA, "saveIdDevice"), getObject());
        // serco may call in while no menu is on screen, so the flags above are updated first and
        // the views only after this test.
        if (mostCurrent == null)
            return "";
        mostCurrent._lab_state.setText(_connected ? "Connected" : strings._returnnoconnection(mostCurrent.activityBA));
        mostCurrent._lab_state.setTextColor(_connected ? 0xff2e7d32 : Colors.Red);
        return "";
    }

    /** The panel answered with its version and serial: this app is known to it. */
    public static String _startmport2() throws Exception {
        _menu_enabled = true;
        // Refreshes the label through the same path as a resume.
        _checkconnection();
        return "";
    }

    /** The panel refused this app (serco disconnects): say so. */
    public static String _notauth() throws Exception {
        _menu_enabled = false;
        // Lasts only until the next _checkconnection reads the setting again. _joined is left as
        // it is, so no new check is sent until serco's flag drops and rises once more.
        _connected = false;
        if (mostCurrent != null) {
            mostCurrent._lab_state.setText(strings._returnmsg16(mostCurrent.activityBA));
            mostCurrent._lab_state.setTextColor(Colors.Red);
        }
        return "";
    }
}
