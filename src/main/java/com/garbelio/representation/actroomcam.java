/*
 * Shows a screen where the user attaches a photo to the room chosen earlier, previews it and
 * uploads it. The photo comes from another app screen or from the system content chooser, and its
 * path is kept in the posPlayPic setting, where -1 means none. Pressing send runs a timed chain:
 * _checkconnection, the 2.5 s connect timer, _timertar_tick, the 1.5 s status timer,
 * _timertar2_tick, then _uploadphoto. The upload service and serco call back into
 * _conupload_uploadcompletedu and _connection_sendimage, which save a local copy through
 * _copyphoto. The Android lifecycle methods forward each callback to the B4A event dispatcher, and
 * static fields carry state between these steps.
 */
package com.garbelio.representation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Every B4A handler below is static and reaches the visible instance through mostCurrent, so each
 * handler only works while an instance is current.
 */
public class actroomcam extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Handlers and
	 * queued runnables compare against it to drop work meant for an instance that is no longer in
	 * front.
	 */
	public static actroomcam mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout, so the create and resume sequence
	 * runs only once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first create in this
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created once per process and kept across instances. Each later onCreate reuses it, so the
	 * statics it dispatches to keep their values.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish the older
     * instance and keep one alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the processBA unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists, so
     * the lookup happens only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _deviceid = "";
/**
 * One-shot timer set up in _activity_create with a 2500 ms interval. It gives the gateway request
 * time to finish before _timertar_tick reads ipFTPServer.
 */
public static anywheresoftware.b4a.objects.Timer _connecttimer;
public anywheresoftware.b4a.objects.ImageViewWrapper _photoview = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_tar = null;
/**
 * One-shot timer with a 1500 ms interval, started by _timertar_tick. Its tick reads the service
 * connection flags after the connections have had time to start.
 */
public static anywheresoftware.b4a.objects.Timer _statustimer;
public static String _roomid = "";
/**
 * Size in bytes of the previewed photo. Files over 1,500,000 bytes get a warning in the preview
 * and are refused by _uploadphoto.
 */
public static long _filesize;
public static String _roomfilename = "";
public static String _imagepath = "";
/**
 * True while the system content chooser is open, so resume does not reload the old preview before
 * _cc_result has copied the new file.
 */
public static boolean _usinggallery;
public anywheresoftware.b4a.phone.Phone.ContentChooser _contentchooser = null;
/**
 * Set only by _aksgallery_result, and true when posPlayPic holds a path; _uploadphoto requires it.
 */
public static boolean _haspendingphoto;
public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
/**
 * Reset by _uploadphoto and set by the first completion callback, so any repeated completion for
 * the same upload is ignored.
 */
public static boolean _uploadcompleted;
/**
 * References to the package's other modules; of these the code below uses main, func, strings,
 * serco, service_upload and actpicture1.
 */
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // processBA is created only for the first instance in the process. A later instance
        // instead finishes the previous one still held in previousOne.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.actroomcam");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actroomcam).");
                p.finish();
            }
        }
        // The processBA stays paused until the activity has been laid out and activity_create has
        // run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView, because Android rejects window features
        // once content is set.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Create and resume wait for the first real layout so that percentage and dip sizes in
        // activity_create use the measured screen. The waiter is posted here only when
        // startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the layout has a nonzero width. It then pins the layout parameters to
     * the measured size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of zero means the view has not been measured yet, so the check is posted
            // again instead of building views at size 0.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity-level BA and wrapper, runs the process and global initializers, then
     * raises activity_create and activity_resume in that order.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while the layout waiter was queued, and then
        // this one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.actroomcam");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actroomcam", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // _activity_create initializes the timers and views, so the process globals and
        // per-activity globals must exist before the create event.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actroomcam) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // mostCurrent can change while activity_create runs, so it is checked again before this
        // instance is resumed.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actroomcam) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt by reflection, so items added during create show
        // up.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items added from B4A code; onCreateOptionsMenu turns them into real menu entries.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when a handler for its
            // click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set by reflection so
                        // older APIs still load the class.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each entry raises <eventName>_click in lower case through the listener below.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is handled only here, as activity_actionbarhomeclick, and never reaches
        // the normal menu handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only raised when a handler exists, which avoids a dispatch on every focus change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Relays a menu click to the B4A event <name>_click, passing the item title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Returns the class object that _activity_resume registers as the callback target of the
     * upload services.
     */
    public static Class<?> getObject() {
        return actroomcam.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any B4A handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is handled on a later message-loop turn and
            // reported as consumed at once. The handler may then call finish outside the key
            // dispatch.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Because _activity_keypress returns True for every key code, each key-down that
                // reaches this point is consumed.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress either later, through run, or at once, through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result, meaning no value came back, is treated as consumed, the same as True.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as for key-down: a null or True result consumes the key-up.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the launching one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause can arrive before afterFirstLayout has built _activity, and in that case no B4A
        // pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed so they do not outlive the paused window.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actroomcam) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actroomcam) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the processBA keeps running and this instance stays current, even
        // though the pause event was raised.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null until afterFirstLayout has run. Before that, the first resume comes
        // from afterFirstLayout itself, so none is posted here.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly and runs on a later loop turn. Resume is raised only if that same
     * activity is still current by then.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            actroomcam mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actroomcam) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the processBA first, which forwards them to whichever wrapper started the
        // request, such as the content chooser.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and creates fresh per-activity wrappers
        // and resets the static photo state.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A result of 0 equals PackageManager.PERMISSION_GRANTED, so the event gets true for
            // each granted permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

public static void initializeProcessGlobals() {
             try {
                // Reaches the main module through reflection and wraps any failure in a
                // RuntimeException, which stops the create sequence.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
/**
 * Builds the whole screen from the top down. Each label's top is the previous label's top plus its
 * height plus a share of the screen height, so changing one height moves everything below it. It
 * also reads the device and room settings that fix the upload file name.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
anywheresoftware.b4a.objects.LabelWrapper _lab_profile = null;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _labline = null;
anywheresoftware.b4a.objects.LabelWrapper _labroom = null;
anywheresoftware.b4a.objects.LabelWrapper _labsrel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _labsrel3 = null;
// The event names timerTar and timerTar2 send the ticks to _timertar_tick and _timertar2_tick.
// Both timers stay disabled until the send flow starts them.
_connecttimer.Initialize(processBA,"timerTar",(long) (2500));
_connecttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_statustimer.Initialize(processBA,"timerTar2",(long) (1500));
_statustimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The event prefix CC sends chooser results to _cc_result.
mostCurrent._contentchooser.Initialize("CC");
_deviceid = mostCurrent._func._readsetting(mostCurrent.activityBA,"saveIdDevice");
_roomid = mostCurrent._func._readsetting(mostCurrent.activityBA,"parsClickRoom");
_roomfilename = _roomid+"@@"+_deviceid+".jpg";
mostCurrent._activity.setColor(-591877);
_lab_profile = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
mostCurrent._activity.AddView((android.view.View)(_lab_profile.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(65),anywheresoftware.b4a.keywords.Common.DipToCurrent(20),anywheresoftware.b4a.keywords.Common.DipToCurrent(45),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_lab_profile.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lab_profile.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(58133)));
_lab_profile.setTextColor(-8617162);
_lab_profile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab_profile.setTextSize((float) (29));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_profile.getObject())),-1708047,-571149068,anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_labtitle.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(20),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_labtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_labtitle.setText(BA.ObjectToCharSequence(mostCurrent._strings._photoediting(mostCurrent.activityBA)));
_labtitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labtitle.setTextColor(-6448466);
_labtitle.setTextSize((float) (18));
_labline = new anywheresoftware.b4a.objects.LabelWrapper();
_labline.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_labline.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA),_labtitle.getTop()+_labtitle.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (86),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_labline.getObject())));
_labroom = new anywheresoftware.b4a.objects.LabelWrapper();
_labroom.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_labroom.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),_labline.getTop()+_labline.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_labroom.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_labroom.setText(BA.ObjectToCharSequence(mostCurrent._func._readsetting(mostCurrent.activityBA,"nameClickRoom")));
_labroom.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labroom.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_labroom.setTextSize((float) (14));
// The room label grows to fit its text plus 10 dip, so long room names push the two buttons and
// the photo down.
_labroom.setHeight(mostCurrent._func._measureheight(mostCurrent.activityBA,_labroom,_labroom.getText())+anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
_labsrel1 = new anywheresoftware.b4a.objects.LabelWrapper();
_labsrel1.Initialize(mostCurrent.activityBA,"LabSRel1");
mostCurrent._activity.AddView((android.view.View)(_labsrel1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_labroom.getTop()+_labroom.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (37.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_labsrel1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_labsrel1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labsrel1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_labsrel1.setTextSize((float) (14));
_labsrel1.setText(BA.ObjectToCharSequence(mostCurrent._strings._selectfromgallery(mostCurrent.activityBA)));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_labsrel1.getObject())),580754094,-9277061,(float) (10));
_labsrel3 = new anywheresoftware.b4a.objects.LabelWrapper();
_labsrel3.Initialize(mostCurrent.activityBA,"LabSRel3");
_labsrel3.setText(BA.ObjectToCharSequence(mostCurrent._strings._searchinphone(mostCurrent.activityBA)));
mostCurrent._activity.AddView((android.view.View)(_labsrel3.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),_labroom.getTop()+_labroom.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_labsrel3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_labsrel3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labsrel3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_labsrel3.setTextSize((float) (14));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_labsrel3.getObject())),580754094,-9277061,(float) (10));
mostCurrent._photoview.Initialize(mostCurrent.activityBA,"");
// The photo view starts as a square with sides of 80% of the screen width. _aksgallery_result
// later changes only its width and left.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._photoview.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),_labsrel1.getTop()+_labsrel1.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._photoview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The send button sits 1% of the screen height below the photo view.
_addsendbutton(mostCurrent._strings._returnsend(mostCurrent.activityBA),mostCurrent._photoview.getTop()+mostCurrent._photoview.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._p_tar.Initialize(mostCurrent.activityBA,"p_tar");
// Full-screen overlay, hidden until an upload starts, shown by showloadingpanel and hidden again
// by the copy or fail paths.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._p_tar.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._p_tar.setColor(-1428300323);
mostCurrent._p_tar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._p_tar.BringToFront();
// Reuse a previously saved photo of this room if there is one
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/hanta/room",_roomfilename)) { 
// This is the same folder and name that _copyphoto writes to, so a photo saved by an earlier
// successful upload is shown again on the next visit.
mostCurrent._func._savesetting(mostCurrent.activityBA,"posPlayPic",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/hanta/room/"+_roomfilename);
 }else {
mostCurrent._func._savesetting(mostCurrent.activityBA,"posPlayPic",BA.NumberToString(-1));
 };
// The event prefix pTar sends touches to _ptar_touch. The panel is added after p_tar, so it sits
// above it and holds the retry dialog.
mostCurrent._dialogpanel.Initialize(mostCurrent.activityBA,"pTar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dialogpanel.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dialogpanel.getObject())),0x99000000,anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
mostCurrent._dialogpanel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(20)));
mostCurrent._dialogpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The back key leaves the screen through _lab_profile_click. True is returned for every key, so
 * the activity code treats all key presses as handled.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_lab_profile_click();
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Clears the service callback targets so the upload and serco services do not call into this
 * screen while it is paused.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
mostCurrent._serco._callbacktarget = anywheresoftware.b4a.keywords.Common.Null;
mostCurrent._service_upload._callbacktarget = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
/**
 * Refreshes the preview on every resume, including a return from the picture screen. It then
 * registers this class again as the callback target of both services.
 */
public static String  _activity_resume() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
_aksgallery_result();
mostCurrent._service_upload._callbacktarget = actroomcam.getObject();
mostCurrent._serco._callbacktarget = actroomcam.getObject();
return "";
}
/**
 * Reads posPlayPic and, when it holds a path, marks a photo as pending and loads it into the
 * preview. It returns without change while the content chooser is open.
 */
public static String  _aksgallery_result() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bp = null;
double _ratio = 0;
if (_usinggallery) { 
return "";};
if ((mostCurrent._func._readsetting(mostCurrent.activityBA,"posPlayPic")).equals(BA.NumberToString(-1)) == false) { 
_imagepath = mostCurrent._func._readsetting(mostCurrent.activityBA,"posPlayPic");
_haspendingphoto = anywheresoftware.b4a.keywords.Common.True;
// The empty directory together with a full path makes File.Size and LoadBitmapSample treat
// _imagepath as an absolute path.
_filesize = anywheresoftware.b4a.keywords.Common.File.Size("",_imagepath);
anywheresoftware.b4a.keywords.Common.LogImpl("734668555",BA.NumberToString(_filesize),0);
// Oversized photos are still previewed; only the upload in _uploadphoto is refused.
if (_filesize>1500000L) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),(mostCurrent._strings._returnphototoobig(mostCurrent.activityBA)));
 };
_bp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bp = anywheresoftware.b4a.keywords.Common.LoadBitmapSample("",_imagepath,mostCurrent._photoview.getWidth(),mostCurrent._photoview.getHeight());
_ratio = (double)(_bp.getWidth())/(double)(_bp.getHeight());
// Keep the photo's aspect ratio and center it horizontally
mostCurrent._photoview.setWidth((int) ((float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA))*(float) (_ratio)));
mostCurrent._photoview.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._photoview.getWidth())/(double)2));
// The bitmap is loaded again at the new view size so its sample matches the resized view.
mostCurrent._photoview.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmapSample("",_imagepath,mostCurrent._photoview.getWidth(),mostCurrent._photoview.getHeight())).getObject());
mostCurrent._photoview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 }else {
// With posPlayPic at -1 the previous preview bitmap stays, but _uploadphoto will refuse to send.
_haspendingphoto = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Receives the content chooser result and runs the copy steps below as a resumable state machine
 * with no parent instance.
 */
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
ResumableSub_CC_Result rsub = new ResumableSub_CC_Result(null,_success,_dir,_filename);
rsub.resume(processBA, null);
}
/**
 * States: 0 logs the result; 1 branches on success; 3 reports failure; 5 starts the copy; 7
 * handles the copy result; 6 ends.
 */
public static class ResumableSub_CC_Result extends BA.ResumableSub {
public ResumableSub_CC_Result(actroomcam parent,boolean _success,String _dir,String _filename) {
this.parent = parent;
this._success = _success;
this._dir = _dir;
this._filename = _filename;
}
actroomcam parent;
boolean _success;
String _dir;
String _filename;
String _folder = "";
String _newfilename = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _input = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

default:
            switch (state) {
                case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("734603010","SuccessFile: "+BA.ObjectToString(_success),0);
if (true) break;

case 1:
this.state = 6;
// A cancelled or failed choice goes to state 3, which clears _usinggallery so later resumes
// refresh the preview again.
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_usinggallery = anywheresoftware.b4a.keywords.Common.False;
actroomcam.mostCurrent._func._showmessage(actroomcam.mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(actroomcam.mostCurrent._activity.getObject())),"Fail to select photo");
 if (true) break;

case 5:
// Copy the chosen file into internal storage under a new name
this.state = 6;
// The chosen content is copied into internal storage because the chooser's directory and name may
// not be usable as a plain file path later. The current time in milliseconds makes each copy's
// name unique.
_folder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_newfilename = "roomCam_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_input = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_input = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename);
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,_newfilename,anywheresoftware.b4a.keywords.Common.False);
// The copy runs asynchronously. Execution resumes in state 7 with the success flag in result[0]
// when the complete event fires.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.Copy2Async(processBA,_input.getObject(),_out.getObject()));
this.state = 7;
return;
case 7:
this.state = 6;
_success = (Boolean) result[0];
// The output stream is closed whatever the result, before the success flag is checked.
_out.Close();
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 3;
 if (true) break;
 };
// The flag is cleared before the refresh because _aksgallery_result returns early while it is
// true.
actroomcam.mostCurrent._func._savesetting(actroomcam.mostCurrent.activityBA,"posPlayPic",_folder+"/"+_newfilename);
_usinggallery = anywheresoftware.b4a.keywords.Common.False;
_aksgallery_result();
 if (true) break;

case 6:
this.state = -1;
if (true) break;
            }
        }
    }
}
}
/**
 * Starts the send flow. The first check is firstAuth, where -1 means no connection is possible and
 * the flow ends with a message. Otherwise ipFTPServer is reset to -1, so _timertar_tick only uses
 * an address stored after this point.
 */
public static String  _checkconnection() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
if ((mostCurrent._func._readsetting(mostCurrent.activityBA,"firstAuth")).equals(BA.NumberToString(-1))) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),(mostCurrent._strings._connectionfail(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._dialogpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._func._savesetting(mostCurrent.activityBA,"ipFTPServer",BA.NumberToString(-1));
// With gateway mode 1, serco is asked for the FTP address over Wi-Fi, and the 2.5 s timer gives
// the reply time to arrive. Otherwise the connections are started at once.
if ((mostCurrent._func._readsetting(mostCurrent.activityBA,"gatewayConnect")).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendWifi1","$-FTPIP2");
_connecttimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_timertar_tick();
 };
 };
return "";
}
/**
 * Called back with serco's reply to sendImages. On Recive the photo is kept locally and success
 * shown, and on fail the loading overlay is hidden; for any other message only the progress dialog
 * closes.
 */
public static String  _connection_sendimage(String _message) throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_message.equals("Recive")) { 
_copyphoto();
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),(mostCurrent._strings._returnsendsuccess(mostCurrent.activityBA)));
 }else if(_message.equals("fail")) { 
mostCurrent._p_tar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Upload service callback. Only the first call after _uploadphoto acts, and success finishes
 * differently depending on which connection carried the file.
 */
public static String  _conupload_uploadcompletedu(boolean _success) throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
if (anywheresoftware.b4a.keywords.Common.Not(_uploadcompleted)) { 
_uploadcompleted = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._dialogpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("734406407","conUpload_UploadCompletedu: "+BA.ObjectToString(_success),0);
if (_success) { 
// Over FTP the upload is complete, so the local copy is made at once. Over the other channel serco
// must be told the room##name of the file, and the copy waits for _connection_sendimage.
if (mostCurrent._service_upload._ftpconnected) { 
_copyphoto();
 }else if(mostCurrent._service_upload._ftpuready) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendImages","room##"+_roomfilename);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("734406420",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._p_tar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),(mostCurrent._strings._uploadfail(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 };
return "";
}
/**
 * Chooses the upload route in a fixed order: too large, then FTP, then the other channel, then a
 * connection failure message. When both connections are up, FTP wins.
 */
public static String  _uploadphoto() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
_uploadcompleted = anywheresoftware.b4a.keywords.Common.False;
if (_haspendingphoto) { 
if (_filesize>1500000L) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),(mostCurrent._strings._returnphototoobig(mostCurrent.activityBA)));
 }else if(mostCurrent._service_upload._ftpconnected) { 
mostCurrent._func._showloadingpanel(mostCurrent.activityBA,mostCurrent._p_tar,anywheresoftware.b4a.keywords.Common.False);
// Over FTP the file goes into /hanta/room/ on the server; over the other channel it goes to the
// root under the same name.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._service_upload.getObject()),"UploadFileFtp",_imagepath,"/hanta/room/"+_roomfilename);
 }else if(mostCurrent._service_upload._ftpuready) { 
mostCurrent._func._showloadingpanel(mostCurrent.activityBA,mostCurrent._p_tar,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._service_upload.getObject()),"UploadFileFtpu",_imagepath,"/"+_roomfilename);
 }else {
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),(mostCurrent._strings._connectionfail(mostCurrent.activityBA)));
 };
 }else {
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),(mostCurrent._strings._returnnophoto(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Builds a rounded, rippled button inside _parent at the given left and top, 50% of the screen
 * wide and 45 dip tall. Its click raises <callback>_click, so lab_Retry reaches _lab_retry_click.
 */
public static String  _createbutton(String _callback,String _caption,int _top,int _left,anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(mostCurrent.activityBA,_callback);
_lb.Initialize(mostCurrent.activityBA,"");
_parent.AddView((android.view.View)(_panel.getObject()),_left,_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_panel.AddView((android.view.View)(_lb.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_panel.setBackground(mostCurrent._func._createroundeddrawable(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent(10)).getObject());
_lb.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lb.setText(BA.ObjectToCharSequence(_caption));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb.setTextSize((float) (14));
mostCurrent._func._setripple_app(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lb.getObject())));
return "";
}
/**
 * Creates fresh view wrappers and clears the photo state for each new activity instance; the views
 * are added in _activity_create.
 */
public static String  _globals() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
mostCurrent._photoview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_deviceid = "";
_roomid = "";
mostCurrent._p_tar = new anywheresoftware.b4a.objects.PanelWrapper();
_filesize = 0L;
_roomfilename = "";
_imagepath = "";
_haspendingphoto = false;
mostCurrent._contentchooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_usinggallery = false;
mostCurrent._dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_uploadcompleted = false;
return "";
}
/**
 * Adds the send button centered on the screen (left at 25%, width 50%) at the given top. Its event
 * prefix lab_Send sends clicks to _lab_send_click.
 */
public static String  _addsendbutton(String _caption,int _top) throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(mostCurrent.activityBA,"lab_Send");
_lb.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_panel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_panel.AddView((android.view.View)(_lb.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
_panel.setBackground(mostCurrent._func._createroundeddrawable(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent(10)).getObject());
_lb.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lb.setText(BA.ObjectToCharSequence(_caption));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb.setTextSize((float) (14));
mostCurrent._func._setripple_app(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lb.getObject())));
return "";
}
public static String  _lab_profile_click() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
mostCurrent._activity.Finish();
return "";
}
public static String  _lab_retry_click() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
mostCurrent._dialogpanel.RemoveAllViews();
mostCurrent._dialogpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_checkconnection();
return "";
}
/**
 * The progress dialog cannot be cancelled by the user. It is closed on each path the send flow can
 * take, in _checkconnection, the timer tick or the upload callbacks.
 */
public static String  _lab_send_click() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._strings._returnpleasewait(mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.False);
_checkconnection();
return "";
}
/**
 * Opens the in-app picture screen. The preview is refreshed from posPlayPic by _activity_resume
 * when this screen comes back.
 */
public static String  _labsrel1_click() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
_usinggallery = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actpicture1.getObject()));
return "";
}
public static String  _labsrel3_click() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
// The flag is set before the chooser opens, so the resume that follows it does not reload the
// preview; _cc_result clears it.
_usinggallery = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._contentchooser.Show(processBA,"image/*","Choose file");
return "";
}
/**
 * The timers are created once per process, before the per-activity globals, so _activity_create
 * can initialize them.
 */
public static String  _process_globals() throws Exception{
_connecttimer = new anywheresoftware.b4a.objects.Timer();
_statustimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Empty body that matches the pTar event prefix given to _dialogpanel.
 */
public static String  _ptar_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Copies the uploaded photo into the external room folder under _roomfilename, and hides the
 * loading overlay once the copy has finished.
 */
public static void  _copyphoto() throws Exception{
ResumableSub_CopyPhoto rsub = new ResumableSub_CopyPhoto(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CopyPhoto extends BA.ResumableSub {
public ResumableSub_CopyPhoto(com.garbelio.representation.actroomcam parent) {
this.parent = parent;
}
com.garbelio.representation.actroomcam parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

default:
            switch (state) {
                case 0:
// Keep a copy of the photo under the room's file name
this.state = -1;
// The copy runs asynchronously, and state 1 continues it once complete fires. The overlay is
// hidden there whatever the copy result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(processBA,"",actroomcam._imagepath,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/hanta/room",actroomcam._roomfilename));
this.state = 1;
return;
case 1:
this.state = -1;
_success = (Boolean) result[0];
actroomcam.mostCurrent._p_tar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;
            }
        }
    }
}
}
/**
 * One-shot tick: both service flags are reset so _timertar2_tick sees only fresh results. FTP
 * starts only when ipFTPServer holds an address, and the other channel always starts.
 */
public static String  _timertar_tick() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
String _ftpip = "";
_connecttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ftpip = mostCurrent._func._readsetting(mostCurrent.activityBA,"ipFTPServer");
mostCurrent._service_upload._ftpuready = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._service_upload._ftpconnected = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("734078729","s3: "+_ftpip,0);
if (_ftpip.equals(BA.NumberToString(-1))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._service_upload.getObject()),"initFtp",_ftpip);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._service_upload.getObject()),"initFtpu");
_statustimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * One-shot tick that decides the outcome: either connection being up starts the upload; otherwise
 * a retry dialog replaces the dialog panel's contents.
 */
public static String  _timertar2_tick() throws Exception{
actroomcam mostCurrent = actroomcam.mostCurrent;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _labtext = null;
_statustimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("734275332","boolSocket: "+BA.ObjectToString(mostCurrent._service_upload._ftpuready),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("734275333","boolFtp: "+BA.ObjectToString(mostCurrent._service_upload._ftpconnected),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (mostCurrent._service_upload._ftpuready || mostCurrent._service_upload._ftpconnected) { 
mostCurrent._dialogpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_uploadphoto();
 }else {
// Neither connection came up: show a retry dialog
mostCurrent._dialogpanel.RemoveAllViews();
mostCurrent._dialogpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
// The dialog box is centered vertically: its top is half the panel height minus 75 dip, and it is
// 120 dip tall, so a 2000 px panel at 3x density puts it at 1000-225 = 775.
mostCurrent._dialogpanel.AddView((android.view.View)(_panel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (mostCurrent._dialogpanel.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent(75)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(120));
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panel.getObject())),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent(6));
_labtext = new anywheresoftware.b4a.objects.LabelWrapper();
_labtext.Initialize(mostCurrent.activityBA,"");
_panel.AddView((android.view.View)(_labtext.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
_labtext.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_labtext.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labtext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_labtext.setText(BA.ObjectToCharSequence("not Connection"));
_labtext.setTextSize((float) (14));
// The retry button sits 65 dip down inside the box and raises lab_Retry_click.
_createbutton("lab_Retry","Retry",anywheresoftware.b4a.keywords.Common.DipToCurrent(65),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),_panel);
 };
return "";
}
/**
 * Empty body named after the complete event that the copy steps wait for.
 */
public static void  _complete(boolean _success) throws Exception{
}
}
