/*
 * Asks Android for All Files Access for this app and tells an object chosen by the caller through
 * a <eventName>_StorageAvailable event once the request is settled. _initialize stores the target
 * and the event name. requestStoragePermission raises the event at once when access is already
 * held; otherwise it opens the system settings screen through startIntentForResult. That method
 * wraps the app's BA in a JavaObject, creates an IOnActivityResult event named "ion" and starts
 * the activity for result. The returning screen therefore arrives in _ion_event, which raises the
 * same StorageAvailable event. _initialize must run before a request so that ba, eventTarget and
 * eventName are set.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class manageexternalstorage extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one sub table is shared by every instance: the first instance loads it, and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.representation.manageexternalstorage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the reset is invoked by reflection; otherwise it is raised through the BA
        // as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", manageexternalstorage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * activityResultEvent keeps the listener created for the pending settings screen; eventTarget and
 * eventName select where the StorageAvailable sub is called.
 */
public Object activityResultEvent, eventTarget;
    public String eventName;
public com.garbelio.representation.main _main = null;
public com.garbelio.representation.actremote _actremote = null;
public com.garbelio.representation.actdetcontrol _actdetcontrol = null;
public com.garbelio.representation.actsetiphonea _actsetiphonea = null;
public com.garbelio.representation.actset9 _actset9 = null;
public com.garbelio.representation.actsetcamera _actsetcamera = null;
public com.garbelio.representation.actcamiph _actcamiph = null;
public com.garbelio.representation.actcontrol _actcontrol = null;
public com.garbelio.representation.actdevice _actdevice = null;
public com.garbelio.representation.actexport _actexport = null;
public com.garbelio.representation.actgenerate _actgenerate = null;
public com.garbelio.representation.actimport _actimport = null;
public com.garbelio.representation.actkey _actkey = null;
public com.garbelio.representation.actlog _actlog = null;
public com.garbelio.representation.actlogcrm _actlogcrm = null;
public com.garbelio.representation.actmusic _actmusic = null;
public com.garbelio.representation.actothers _actothers = null;
public com.garbelio.representation.actpicture _actpicture = null;
public com.garbelio.representation.actpicture1 _actpicture1 = null;
public com.garbelio.representation.actregister _actregister = null;
public com.garbelio.representation.actroom _actroom = null;
public com.garbelio.representation.actroomcam _actroomcam = null;
public com.garbelio.representation.actsaved _actsaved = null;
public com.garbelio.representation.actscan _actscan = null;
public com.garbelio.representation.actscreensaver _actscreensaver = null;
public com.garbelio.representation.actsenario _actsenario = null;
public com.garbelio.representation.actsetbroker _actsetbroker = null;
public com.garbelio.representation.actsetdevice _actsetdevice = null;
public com.garbelio.representation.actsetgrneral _actsetgrneral = null;
public com.garbelio.representation.actsetintercon _actsetintercon = null;
public com.garbelio.representation.actsetiphone _actsetiphone = null;
public com.garbelio.representation.actsetpass _actsetpass = null;
public com.garbelio.representation.actsetsensor _actsetsensor = null;
public com.garbelio.representation.actsetserial _actsetserial = null;
public com.garbelio.representation.actsetsip _actsetsip = null;
public com.garbelio.representation.actsetsound _actsetsound = null;
public com.garbelio.representation.actsettimelan _actsettimelan = null;
public com.garbelio.representation.actsettings _actsettings = null;
public com.garbelio.representation.actsetunit _actsetunit = null;
public com.garbelio.representation.acttcp _acttcp = null;
public com.garbelio.representation.actufi _actufi = null;
public com.garbelio.representation.actupdate _actupdate = null;
public com.garbelio.representation.actuplodemp _actuplodemp = null;
public com.garbelio.representation.actuplodemp2 _actuplodemp2 = null;
public com.garbelio.representation.func _func = null;
public com.garbelio.representation.menu _menu = null;
public com.garbelio.representation.serco _serco = null;
public com.garbelio.representation.service_upload _service_upload = null;
public com.garbelio.representation.setip _setip = null;
public com.garbelio.representation.starter _starter = null;
public com.garbelio.representation.strings _strings = null;
public com.garbelio.representation.urls _urls = null;

    /** Returns the BA of this class instance, obtained by calling getBA through JavaObject */
    public Object getApplicationBA() throws Exception {
        anywheresoftware.b4j.object.JavaObject appJO = new anywheresoftware.b4j.object.JavaObject();
        // The new JavaObject only supplies the wrapper type; ConvertToWrapper returns a wrapper
        // around this instance, on which getBA is then run by reflection.
        appJO = anywheresoftware.b4a.AbsObjectWrapper
                .ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
        return appJO.RunMethod("getBA", (Object[]) anywheresoftware.b4a.keywords.Common.Null);
    }

    /** Request All Files Access permission, or raise StorageAvailable at once if it is already granted */
    public String requestStoragePermission() throws Exception {
        // When access is already held, no settings screen opens but the event is still raised, so
        // callers handle both paths in one sub.
        if (hasAllFilesAccess()) {
            fireStorageAvailable();
            return "";
        }
        anywheresoftware.b4a.objects.IntentWrapper intent = new anywheresoftware.b4a.objects.IntentWrapper();
        // The data URI names this app's own package, so the settings screen opens on this app's
        // entry.
        intent.Initialize("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                "package:" + anywheresoftware.b4a.keywords.B4AApplication.getPackageName());
        startIntentForResult(intent);
        return "";
    }

    /** Returns true if All Files Access is already granted */
    public boolean hasAllFilesAccess() throws Exception {
        anywheresoftware.b4j.object.JavaObject env = new anywheresoftware.b4j.object.JavaObject();
        env.InitializeStatic("android.os.Environment");
        // Environment.isExternalStorageManager only exists from API level 30. Older platforms have
        // no All Files Access to ask for, so they count as holding it.
        if (android.os.Build.VERSION.SDK_INT < 30)
            return true;
        // From API level 30 on, the platform answer comes back as an Object and is converted with
        // ObjectToBoolean.
        return anywheresoftware.b4a.BA.ObjectToBoolean(env.RunMethod("isExternalStorageManager", (Object[]) null));
    }

    /** Stores the event target and name for raising StorageAvailable back to the caller. */
    public String _initialize(anywheresoftware.b4a.BA _ba, Object _eventtarget, String _eventname) throws Exception {
        // Must come first: the reset in _class_globals replaces eventTarget and clears eventName,
        // so values assigned before it would be lost.
        innerInitialize(_ba);
        eventTarget = _eventtarget;
        eventName = _eventname;
        return "";
    }

    /** Handler of the "ion" activity result event */
    public Object _ion_event(String _mse, Object[] _p) throws Exception {
        // Runs for any returned result; _p is not inspected, so the receiving sub can call
        // hasAllFilesAccess to learn whether access was granted.
        fireStorageAvailable();
        return null;
    }

    /** Raises <eventName>_StorageAvailable on the event target */
    public String fireStorageAvailable() throws Exception {
        anywheresoftware.b4a.keywords.Common.LogImpl("781592321",
                "Calling : " + eventName + "_StorageAvailable", 0);
        // CallSubDelayed queues the call rather than running it inside this method, so
        // requestStoragePermission returns before the target's sub runs.
        anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba, eventTarget, eventName + "_StorageAvailable");
        return "";
    }

    /** Starts the intent for result; the result is raised as the "ion" event */
    public String startIntentForResult(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception {
        anywheresoftware.b4j.object.JavaObject sender = new anywheresoftware.b4j.object.JavaObject();
        sender = anywheresoftware.b4a.AbsObjectWrapper
                .ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this.getApplicationBA());
        // The "ion" prefix routes the activity result to _ion_event; the listener is kept in
        // activityResultEvent while the screen is open.
        activityResultEvent = sender.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", anywheresoftware.b4a.keywords.Common.Null);
        // startActivityForResult is run on the app's BA with the listener first and the underlying
        // Android intent second.
        sender.RunMethod("startActivityForResult", new Object[]{activityResultEvent, _intent.getObject()});
        return "";
    }
public java.lang.String  _class_globals() throws Exception{
// Placeholders until _initialize supplies the real target and name.
activityResultEvent = new Object();
eventTarget = new Object();
eventName = "";
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then answers SubNotFound for every name; this class resolves no sub directly
// here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
