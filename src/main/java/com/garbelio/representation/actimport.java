/*
 * Runs an import screen that lets the user pick a zip archive, copies it into the external
 * Download import folder as dbsman_<id>.zip, and checks its entries for a database file before
 * unzipping it there. The upload button then starts a timer-driven chain: _startconnect,
 * optionally after a gateway request and a 2500 ms wait, leads to _timertar_tick, which starts the
 * FTP helpers; 1500 ms later _timertar2_tick either shows a retry box or calls _uploadtoserver.
 * When the upload completes, _conupload_uploadcompletedu and _onfinishup send an export command,
 * and text replies come back through _connection_abcdk. Static fields carry the shared state
 * (_dbmanid, _dbfilename, _zipfound, _uploaddone and the two timers) between these steps. The
 * Android lifecycle methods at the top forward each callback to processBA as hooks or named
 * events.
 */
package com.garbelio.representation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.flm.archiverplus.ArchiverPlusZip;

import de.donmanfred.AVLoadingIndicatorViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each Android callback is forwarded to processBA, either as a hook that may take over the
 * callback or as a lower-case event such as activity_create or activity_keypress, which reaches
 * the static methods further down.
 */
public class actimport extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The static
	 * event methods reach every view through this field, so they expect an instance to be current
	 * when they run.
	 */
	public static actimport mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout. Once it is true, later posted polls
	 * return at once, so afterFirstLayout runs only once for each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first creation in the process. It is passed to activity_create and then
	 * cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, so event
	 * subs and timers outlive a single activity object.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that was paused without finishing. The next onCreate that finds processBA
     * already built finishes that instance if it is still alive and differs from the new one.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
	/**
	 * Lazily cached result of subExists, looked up on the first key press only, so the lookup is
	 * not repeated for every key.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * Both timers are created once per process by _process_globals. They are initialised in
 * activity_create and stay disabled until the connect chain enables them.
 */
public static Timer _connecttimer = null;
public static Timer _statustimer = null;
/**
 * Read from the saveIdDevice setting in activity_create. It forms the name dbsman_<id>.zip that is
 * used for the local copy, the zip listing, the unzip, the deletion and the remote upload name.
 */
public static String _dbmanid = "";
public ScrollViewWrapper _scrollview = null;
public LabelWrapper _infolabel = null;
public Phone.ContentChooser _contentchooser = null;
/**
 * An empty value means no usable database entry has been found. _lab8_click then refuses to start
 * the connection.
 */
public static String _dbfilename = "";
public PanelWrapper _ptarpanel = null;
public LabelWrapper _lab_load = null;
/**
 * Set from the last entry of the listed archive. It selects which export command _requestexportdl
 * and _onfinishup send.
 */
public static boolean _zipfound = false;
public PanelWrapper _p2tarpanel = null;
/**
 * Lets _conupload_uploadcompletedu act on one completion only after each _uploadtoserver call,
 * which resets it to false.
 */
public static boolean _uploaddone = false;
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

/**
 * Finds the main class by reflection from the package name and runs its process-global setup. Any
 * reflection failure is rethrown unchecked, so activity creation stops instead of continuing with
 * uninitialised globals.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static Class<?> getObject() {
		return actimport.class;
	}
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        
        // Only the first instance in the process builds processBA, loads its sub table and records
        // the screen density that BALayout uses for scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.actimport");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// The weak reference may already be cleared. p != this avoids finishing the activity
			// that is being created.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actimport).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above it.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
		// Drops the previous instance's BA until afterFirstLayout stores a weak reference to the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
	    WaitForLayout wl = new WaitForLayout();
        // The layout poll is handed to the starter helper. When the helper returns true, the poll
        // is posted here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll re-posts itself
			// every 5 ms until a size is available.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured height and width into the layout params, which fixes the size that
			// percentage-based positions later rely on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting. A stale instance
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.actimport");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets view id numbering, so views created in activity_create start again from the first
        // id.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs only under the shell-mode runtime check. The SHELL event is raised once per
        // process, and CREATE hands the new BA objects over before the activity wrapper is
        // reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actimport", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals build the timers, _globals builds the view wrappers,
        // and only then does activity_create initialise and place them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actimport) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish the activity or let another instance become current. In that
		// case resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actimport) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so
        // onCreateOptionsMenu runs again with the menu items added during create. Any failure is
        // only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Stores menu items before the options menu exists. They are turned into real MenuItems in
	 * onCreateOptionsMenu.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection keeps this path from failing where no action bar exists; any
            // error is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation completely. With no stored items, false
        // means no menu is shown.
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
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventname>_click with the item title as sender. The name is
			// lower-cased with BA.cul to match how event subs are looked up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home id comes from the action-bar home button enabled above. Every other id is left to
    // the default handling.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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


@Override
 public boolean onKeyDown(int _keycode, KeyEvent _event) {
    // A hook can consume the key first. After that, activity_keypress is asked only if such a sub
    // exists.
    if (processBA.runHook("onkeydown", this, new Object[] {_keycode, _event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
    	// On API 18 and later the back key is handled in a posted runnable and reported as
    	// consumed straight away. The sub then runs after onKeyDown has returned, and it can still
    	// call finish.
    	if (_keycode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
    		HandleKeyDelayed hk = new HandleKeyDelayed();
    		hk.kc = _keycode;
    		BA.handler.post(hk);
    		return true;
    	}
    	else {
    		boolean res = new HandleKeyDelayed().runDirectly(_keycode); 
    		if (res)
    			return true;
    	}
    }
	return super.onKeyDown(_keycode, _event);
}
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		// A null or true result means the sub consumed the key. A false result on the back key
		// finishes the activity here; any other key goes to the default handling.
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
		else if (keyCode == KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	
}
@Override
 public boolean onKeyUp(int _keycode, KeyEvent _event) {
    if (processBA.runHook("onkeyup", this, new Object[] {_keycode, _event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    // Same rule as key presses: a null or true reply from activity_keyup consumes the key, and
    // false falls back to the default handling.
    if (onKeyUpSubExist) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, _keycode);
        if (res == null || res == true)
            return true;
        }
    return super.onKeyUp(_keycode, _event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Replaces the stored intent, so later getIntent calls see the newest one before the hook
	// runs.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout, so no pause event is
        // raised then.
        if (_activity == null)
            return;
        
        if (this != mostCurrent) 
			return;
        Msgbox.dismiss(true);
        // With dontPause set, the event is raised but the activity is not marked paused and stays
        // current.
        if (!dontPause)
            BA.LogInfo("** Activity (actimport) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actimport) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An activity paused without finishing is kept as previousOne, so a later onCreate can
        // finish it.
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
        if (activityBA != null) { //will be null during activity creation
            // Resume is raised from a posted message instead of inline, and ResumeMessage checks
            // again that this instance is still current when it runs.
            ResumeMessage msg = new ResumeMessage(mostCurrent);
            BA.handler.post(msg);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and skips the event if another instance has become current. It
     * re-checks after logging, because the pause flag change can be followed by a switch of
     * mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actimport mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actimport) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA receives the result before the hook runs. The hook sees only the request and
		// result codes, not the returned intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, null);
	}
    /**
     * A grant result of 0 equals Android's PERMISSION_GRANTED. One activity_permissionresult event
     * is raised for each permission, with its name and a granted flag.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true   , o);
        }
            
    }
/**
 * Builds the whole screen in code: a back label, a title, a divider, a scroll view with four
 * labels, and two full-screen overlays that start hidden. For example, on a screen 360 dip wide at
 * density 1, the back label starts at 360 - 65 = 295 and is 45 wide, leaving a 20 dip margin on
 * the right.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Ticks raise timerTar and timerTar2, which are handled by _timertar_tick and _timertar2_tick.
// Both timers start disabled, so nothing runs until the connect chain enables them.
_connecttimer.Initialize(processBA,"timerTar",(long) (2500));
_connecttimer.setEnabled(false);
_statustimer.Initialize(processBA,"timerTar2",(long) (1500));
_statustimer.setEnabled(false);
// The device id is read on every create. _globals has cleared it just before, so it always holds
// the current setting value.
_dbmanid = mostCurrent._func._readsetting(mostCurrent.activityBA,"saveIdDevice");
// Results of the chooser arrive as the CC_Result event, which is handled by _cc_result.
mostCurrent._contentchooser.Initialize("CC");
mostCurrent._activity.setColor(-591877);
LabelWrapper _laback = new LabelWrapper();
_laback.Initialize(mostCurrent.activityBA,"lab_profile");
mostCurrent._activity.AddView((View)(_laback.getObject()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent(65),Common.PerYToCurrent((float) (2),mostCurrent.activityBA)+Common.DipToCurrent(5),Common.DipToCurrent(45),Common.DipToCurrent(45));
_laback.setTypeface(TypefaceWrapper.getMATERIALICONS());
_laback.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xe315))));
_laback.setTextColor(-8617162);
_laback.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_laback.setTextSize((float) (29));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_laback.getObject())),-1708047,-571149068,Common.DipToCurrent(10));
LabelWrapper _title = new LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_title.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.DipToCurrent(55));
_title.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_title.setText(BA.ObjectToCharSequence(mostCurrent._strings._import(mostCurrent.activityBA)));
_title.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_title.setTextColor(-6448466);
_title.setTextSize((float) (16));
LabelWrapper _labelsplit = new LabelWrapper();
_labelsplit.Initialize(mostCurrent.activityBA,"");
// The divider sits 1.5%y below the title's bottom edge. The scroll view below it takes its top
// from the divider in the same way.
mostCurrent._activity.AddView((View)(_labelsplit.getObject()),Common.PerXToCurrent((float) (7),mostCurrent.activityBA),_title.getTop()+_title.getHeight()+Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (86),mostCurrent.activityBA),Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labelsplit.getObject())));
// The scroll view is created with an inner height of 10000 dip, which is trimmed to the real
// content height once the labels are placed.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,Common.DipToCurrent(10000));
// The height runs from 1%y below the divider down to 99%y. For example, with the divider's bottom
// at 100 px on an 800 px screen: top = 100 + 8 = 108 and height = 792 - 108 = 684.
mostCurrent._activity.AddView((View)(mostCurrent._scrollview.getObject()),0,_labelsplit.getTop()+_labelsplit.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (99),mostCurrent.activityBA)-(_labelsplit.getTop()+_labelsplit.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
Reflection _reflector = new Reflection();
_reflector.Target = (Object)(mostCurrent._scrollview.getObject());
// Hides the vertical scrollbar and turns off over-scroll on the scroll view through reflection,
// passing the values as strings together with their primitive type names.
_reflector.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
_reflector.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
LabelWrapper _label7 = new LabelWrapper();
LabelWrapper _lab3 = new LabelWrapper();
LabelWrapper _lab8 = new LabelWrapper();
_lab3.Initialize(mostCurrent.activityBA,"lab3");
_label7.Initialize(mostCurrent.activityBA,"");
mostCurrent._infolabel.Initialize(mostCurrent.activityBA,"");
_lab8.Initialize(mostCurrent.activityBA,"lab8");
// Each label takes its top from the bottom of the one added before it, so these calls must stay in
// this order.
mostCurrent._scrollview.getPanel().AddView((View)(_label7.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._scrollview.getPanel().AddView((View)(_lab3.getObject()),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),_label7.getTop()+_label7.getHeight()+Common.PerYToCurrent((float) (3),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._scrollview.getPanel().AddView((View)(mostCurrent._infolabel.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_lab3.getTop()+_lab3.getHeight()+Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._scrollview.getPanel().AddView((View)(_lab8.getObject()),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent._infolabel.getTop()+mostCurrent._infolabel.getHeight()+Common.PerYToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.DipToCurrent(45));
_styletitlelabel(_label7,mostCurrent._strings._connectionfail(mostCurrent.activityBA));
_stylecenteredlabel(_lab3,mostCurrent._strings._returntitle4(mostCurrent.activityBA));
_styleleftlabel(mostCurrent._infolabel,mostCurrent._strings._returntitle2(mostCurrent.activityBA));
_stylecenteredlabel(_lab8,mostCurrent._strings._returnmsg23(mostCurrent.activityBA));
// The inner panel ends 10 dip below the last label, so scrolling stops right after the button.
mostCurrent._scrollview.getPanel().setHeight(_lab8.getTop()+_lab8.getHeight()+Common.DipToCurrent(10));
// A full-screen progress overlay raised 20 dip so it draws above the other views. It stays hidden
// until an upload starts.
mostCurrent._ptarpanel.Initialize(mostCurrent.activityBA,"pTar");
mostCurrent._activity.AddView((View)(mostCurrent._ptarpanel.getObject()),0,0,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._ptarpanel.getObject())),-1141969170,Common.DipToCurrent(10));
mostCurrent._ptarpanel.setElevation((float) (Common.DipToCurrent(20)));
mostCurrent._ptarpanel.setVisible(false);
PanelWrapper _loadpanel = new PanelWrapper();
AVLoadingIndicatorViewWrapper _load = new AVLoadingIndicatorViewWrapper();
_loadpanel.Initialize(mostCurrent.activityBA,"");
// The box is centred roughly on the overlay's middle. For an overlay 640 px high, the top is 640/2
// - 75 dip = 245 at density 1, and with a height of 120 it spans 245 to 365.
mostCurrent._ptarpanel.AddView((View)(_loadpanel.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (mostCurrent._ptarpanel.getHeight()/(double)2-Common.DipToCurrent(75)),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.DipToCurrent(120));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_loadpanel.getObject())),Colors.White,Common.DipToCurrent(6));
mostCurrent._lab_load.Initialize(mostCurrent.activityBA,"");
_loadpanel.AddView((View)(mostCurrent._lab_load.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.DipToCurrent(10),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._lab_load.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
mostCurrent._lab_load.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._lab_load.setTextColor(Colors.Black);
_load.Initialize(processBA,0);
_loadpanel.AddView((View)(_load.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.DipToCurrent(65),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.DipToCurrent(50));
_load.setIndicatorColor(-9806096);
// A second full-screen overlay for the no-connection box. _timertar2_tick empties and rebuilds its
// content each time it is needed.
mostCurrent._p2tarpanel.Initialize(mostCurrent.activityBA,"p2Tar");
mostCurrent._activity.AddView((View)(mostCurrent._p2tarpanel.getObject()),0,0,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._p2tarpanel.getObject())),-1728053248,Common.DipToCurrent(10));
mostCurrent._p2tarpanel.setElevation((float) (Common.DipToCurrent(20)));
mostCurrent._p2tarpanel.setVisible(false);
return "";
}
/**
 * Back acts like the back label and finishes the activity. The return value is always true, so
 * every key counts as consumed and the default key handling is not used while this sub exists.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_lab_profile_click();
 };
return true;
}
/**
 * While paused, neither service's callback target points at this class.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._serco._callbacktarget = Common.Null;
mostCurrent._service_upload._callbacktarget = Common.Null;
return "";
}
/**
 * Only the upload service's target is restored on resume. Calls to the other service hand this
 * class over as an argument.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._service_upload._callbacktarget = (Object)(actimport.getObject());
return "";
}
/**
 * Starts the resumable handler with no parent instance. It runs until its first wait and continues
 * when the copy completes.
 */
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
ResumableSub_CC_Result rsub = new ResumableSub_CC_Result(null,_success,_dir,_filename);
rsub.resume(processBA, null);
}
/**
 * A state machine: each case sets the next state and continues. A return leaves the sub while it
 * waits for an async copy or a Sleep, and the next resume re-enters at the stored state.
 */
public static class ResumableSub_CC_Result extends BA.ResumableSub {
public ResumableSub_CC_Result(actimport parent,boolean _success,String _dir,String _filename) {
this.parent = parent;
this._success = _success;
this._dir = _dir;
this._filename = _filename;
}
/**
 * Bounds and step of the loop over zip entries. The step is always 1 here.
 */
int limit17;
int step17;
actimport parent;
boolean _success;
String _dir;
String _filename;
String _folder = "";
String _newfilename = "";
File.OutputStreamWrapper _out = null;
File.InputStreamWrapper _input = null;
ArchiverPlusZip _arc = null;
List _lstentries = null;
int _i = 0;
ArchiverPlusZip.ZipInfo _zipinfo = null;
String _entryname = "";
/**
 * Starts true, and any entry that resolves outside the import folder clears it for the rest of the
 * run.
 */
boolean _entriesinfolder = true;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 34;
// A failed or cancelled pick only shows a message. No file is touched.
if (Common.Not(_success)) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 34;
actimport.mostCurrent._func._showmessage(actimport.mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(actimport.mostCurrent._activity.getObject())),actimport.mostCurrent._strings._returnfileselectfail(actimport.mostCurrent.activityBA));
continue;

case 5:
this.state = 6;
// The non-cancellable wait dialog stays up until state 30 or state 32 hides it.
Common.ProgressDialogShow2(actimport.mostCurrent.activityBA,BA.ObjectToCharSequence(actimport.mostCurrent._strings._returnpleasewait(actimport.mostCurrent.activityBA)),false);
Common.LogImpl("719202059","SuccessFile: "+BA.ObjectToString(_success),0);
continue;

case 6:
this.state = 33;
// Reached only after a successful pick, so this check leads to the copy in state 8.
if (_success) { 
this.state = 8;
}else {
this.state = 32;
}
continue;

case 8:
this.state = 9;
_folder = File.getDirRootExternal()+"/Download/hanta/import";
_newfilename = "dbsman_"+actimport._dbmanid+".zip";
_out = new File.OutputStreamWrapper();
_input = new File.InputStreamWrapper();
_input = File.OpenInput(_dir,_filename);
// Opens the target with append set to false, so an existing dbsman file for this id is
// overwritten.
_out = File.OpenOutput(_folder,_newfilename,false);
// Copy2Async raises a complete event. WaitFor leaves the sub and resumes at state 35 with the
// success flag in result[0].
Common.WaitFor("complete", processBA, this, File.Copy2Async(processBA,_input.getObject(),_out.getObject()));
this.state = 35;
return;

case 35:
this.state = 9;
_success = (Boolean) result[0];
// The output stream is closed before the success check, so it is closed on both paths.
_out.Close();
if (Common.Not(_success)) { 
this.state = 32;
continue;
 };
_arc = new ArchiverPlusZip();
_lstentries = new List();
// The list holds one ZipInfo per entry of the freshly copied archive.
_lstentries = _arc.ListZipEntries(File.getDirRootExternal()+"/Download/hanta/import/dbsman_"+actimport._dbmanid+".zip");
continue;

case 9:
// loop over the entries of the copied archive
this.state = 21;
this.step17 = 1;
// The limit is size - 1. With an empty archive the limit is -1 and the loop exits at once, leaving
// _dbfilename and _zipfound as they were before this run.
this.limit17 = _lstentries.getSize()-1;
_i = 0;
this.state = 36;
continue;

case 36:
this.state = 21;
// Generic loop test for either step sign. With step 1 it runs _i from 0 to limit17 inclusive.
if ((this.step17 > 0 && _i <= this.limit17) || (this.step17 < 0 && _i >= this.limit17)) this.state = 11;
continue;

case 37:
this.state = 36;
_i += this.step17;
continue;

case 11:
this.state = 12;
_zipinfo = (ArchiverPlusZip.ZipInfo)(_lstentries.Get(_i));
_entryname = _zipinfo.getFileName();
// Each entry's name is resolved against the import folder. A name that leads outside it, for
// example "../x.db", marks the whole archive.
if (Common.Not(_isinsidefolder(File.getDirRootExternal()+"/Download/hanta/import",_entryname))) { 
_entriesinfolder = false;
 };
continue;

case 12:
this.state = 15;
// A plain substring test, so any name containing ".db" matches. When several entries match, the
// last one wins; with "a.db" then "b.db", _dbfilename ends as "b.db".
if (_entryname.contains(".db")) { 
this.state = 14;
}
continue;

case 14:
this.state = 15;
actimport._dbfilename = _entryname;
continue;

case 15:
this.state = 20;
// Every entry overwrites _zipfound, so only the last entry in the list decides it. It is true only
// if that entry's name contains ".zip".
if (_entryname.contains(".zip")) { 
this.state = 17;
}else {
this.state = 19;
}
continue;

case 17:
this.state = 20;
actimport._zipfound = true;
continue;

case 19:
this.state = 20;
actimport._zipfound = false;
continue;

case 20:
this.state = 37;
continue;

case 21:
this.state = 30;
// One entry outside the folder discards any database name found, so the archive is reported as
// having no database and is not unzipped.
if (Common.Not(_entriesinfolder)) { 
actimport._dbfilename = "";
 };
if (actimport._dbfilename.length()==0) { 
this.state = 23;
}else {
this.state = 25;
}
continue;

case 23:
this.state = 30;
actimport.mostCurrent._infolabel.setText(BA.ObjectToCharSequence(actimport.mostCurrent._strings._nodbfiletext(actimport.mostCurrent.activityBA)));
actimport.mostCurrent._infolabel.setTextColor(Colors.Red);
continue;

case 25:
this.state = 26;
actimport.mostCurrent._infolabel.setText(BA.ObjectToCharSequence(actimport.mostCurrent._strings._dbfilefoundtext(actimport.mostCurrent.activityBA)));
actimport.mostCurrent._infolabel.setTextColor(Colors.Green);
_arc.setZipExecutionMode((byte) 1);
// Unzips the copied archive into the import folder itself, with Archiver as the event prefix. The
// state that follows polls the result code until the unzip is finished.
_arc.UnZip(processBA,File.getDirRootExternal()+"/Download/hanta/import/dbsman_"+actimport._dbmanid+".zip",File.getDirRootExternal()+"/Download/hanta/import","Archiver");
continue;

case 26:
// wait while the unzip is still running
this.state = 29;
// While getZipResultCode returns 1, the sub yields and checks again. Any other code ends the wait.
if (_arc.getZipResultCode()==1) { 
this.state = 28;
}
continue;

case 28:
this.state = 26;
// Sleep(0) gives the message loop a turn before the poll repeats at state 26.
Common.Sleep(actimport.mostCurrent.activityBA,this,0);
this.state = 38;
return;

case 38:
this.state = 26;
continue;

case 29:
this.state = 30;
continue;

case 30:
this.state = 33;
// The progress dialog opened in state 5 is hidden here on both the found and not-found paths. The
// copy-failure path (state 32) hides it and shows a toast.
Common.ProgressDialogHide();
continue;

case 32:
this.state = 33;
// A failed copy hides the dialog and shows a toast. The entry loop and the unzip are skipped.
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence(actimport.mostCurrent._strings._copyfailtext(actimport.mostCurrent.activityBA)),true);
continue;

case 33:
this.state = 34;
continue;

case 34:
this.state = -1;
continue;

default:
continue;
            }
        }
    
}
}
/**
 * Compares canonical paths, so ".." and links are resolved first. With folder "/s/import", the
 * name "db/a.db" gives "/s/import/db/a.db" and returns true, while "../a.db" gives "/s/a.db" and
 * returns false. The appended separator also rejects a sibling such as "/s/import2/a.db".
 */
private static boolean _isinsidefolder(String _folder,String _name) throws java.io.IOException{
String _base = new java.io.File(_folder).getCanonicalPath();
String _target = new java.io.File(_folder,_name).getCanonicalPath();
return _target.startsWith(_base+java.io.File.separator);
}
/**
 * Has no body. The copy result is read in state 35 of the resumable sub through WaitFor.
 */
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Maps reply text by its index in the list: entries 0 and 1 finish the copy, 2 and 3 report an
 * export error, and 4 requests the export download. The dialog is hidden only in these five cases,
 * and any other text is just logged.
 */
public static String  _connection_abcdk(String _data) throws Exception{
Common.LogImpl("719333122","ABCD: "+_data,0);
switch (BA.switchObjectToInt(_data,"$finishCopy#","finishCopy","$exportDlError#","exportDlError","exportDl")) {
case 0: {
_onfinishcopy();
Common.ProgressDialogHide();
 break; }
case 1: {
_onfinishcopy();
Common.ProgressDialogHide();
 break; }
case 2: {
_onexporterror();
Common.ProgressDialogHide();
 break; }
case 3: {
_onexporterror();
Common.ProgressDialogHide();
 break; }
case 4: {
_requestexportdl();
Common.ProgressDialogHide();
 break; }
}
;
return "";
}
public static String  _conupload_uploadcompletedu(boolean _success) throws Exception{
// Only the first completion after _uploadtoserver is handled. Later ones are ignored until the
// next upload resets the flag.
if (Common.Not(_uploaddone)) { 
_uploaddone = true;
mostCurrent._p2tarpanel.setVisible(false);
Common.LogImpl("719791879","conUpload_UploadCompletedu: "+BA.ObjectToString(_success),0);
// On success the progress overlay stays visible with new text from _onfinishup. On failure it is
// hidden, the last exception is logged and a message is shown.
if (_success) { 
_onfinishup();
 }else {
Common.LogImpl("719791884",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._ptarpanel.setVisible(false);
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._uploadfail(mostCurrent.activityBA));
Common.ProgressDialogHide();
 };
 };
return "";
}
public static String  _onexporterror() throws Exception{
// CallSubDelayed runs _vids later, which hides the progress overlay. The callback target is
// cleared, so the export flow does not keep calling into this screen.
Common.CallSubDelayed(processBA,actimport.getObject(),"vids");
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnalertsend(mostCurrent.activityBA));
mostCurrent._serco._callbacktarget = Common.Null;
return "";
}
public static String  _requestexportdl() throws Exception{
// _zipfound, taken from the last archive entry, selects which export command is sent.
if (_zipfound) { 
Common.CallSubNew3(processBA,(Object)(mostCurrent._serco.getObject()),"send2GPRS","exportDl1",(Object)(actimport.getObject()));
 }else {
Common.CallSubNew3(processBA,(Object)(mostCurrent._serco.getObject()),"send2GPRS","exportDl",(Object)(actimport.getObject()));
 };
return "";
}
public static String  _onfinishcopy() throws Exception{
Common.LogImpl("720119554","finishCopy",0);
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._changesuccess(mostCurrent.activityBA));
Common.CallSubDelayed(processBA,actimport.getObject(),"vids");
mostCurrent._serco._callbacktarget = Common.Null;
return "";
}
/**
 * The FTP-connected flag is checked first, and the socket path is used only when that flag is
 * false. If both flags are false, nothing is sent and the overlay stays visible with the download
 * text.
 */
public static String  _onfinishup() throws Exception{
Common.LogImpl("719988482","finishUP",0);
mostCurrent._lab_load.setText(BA.ObjectToCharSequence(mostCurrent._strings._returndownload(mostCurrent.activityBA)));
if (mostCurrent._service_upload._ftpconnected) { 
if (_zipfound) { 
Common.CallSubNew3(processBA,(Object)(mostCurrent._serco.getObject()),"sendWifi3","$startExport1#",(Object)(actimport.getObject()));
 }else {
Common.CallSubNew3(processBA,(Object)(mostCurrent._serco.getObject()),"sendWifi3","$startExport#",(Object)(actimport.getObject()));
 };
 }else if(mostCurrent._service_upload._ftpuready) { 
Common.LogImpl("719988495","startExport",0);
Common.CallSubNew3(processBA,(Object)(mostCurrent._serco.getObject()),"send2GPRS","startExport",(Object)(actimport.getObject()));
 };
return "";
}
/**
 * Resets the completion guard before starting a new upload. Both upload paths read the same local
 * dbsman_<id>.zip; the FTP path gives a remote path with a leading folder, while the other path
 * gives the bare file name.
 */
public static String  _uploadtoserver() throws Exception{
_uploaddone = false;
Common.ProgressDialogHide();
if (mostCurrent._service_upload._ftpconnected) { 
mostCurrent._ptarpanel.setVisible(true);
mostCurrent._lab_load.setText(BA.ObjectToCharSequence(mostCurrent._strings._returnuploadzip(mostCurrent.activityBA)));
Common.CallSubNew3(processBA,(Object)(mostCurrent._service_upload.getObject()),"UploadFileFtp",File.getDirRootExternal()+"/Download/hanta/import/dbsman_"+_dbmanid+".zip","/hanta/dbsman_"+_dbmanid+".zip");
 }else {
if (mostCurrent._service_upload._ftpuready) { 
mostCurrent._ptarpanel.setVisible(true);
mostCurrent._lab_load.setText(BA.ObjectToCharSequence(mostCurrent._strings._returnuploadzip(mostCurrent.activityBA)));
Common.CallSubNew3(processBA,(Object)(mostCurrent._service_upload.getObject()),"UploadFileFtpu",File.getDirRootExternal()+"/Download/hanta/import/dbsman_"+_dbmanid+".zip","dbsman_"+_dbmanid+".zip");
 }else {
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnnoconnection(mostCurrent.activityBA));
 };
 };
return "";
}
/**
 * Clicks on the panel raise <eventname>_click, for example lab_Retry_click, which is handled by
 * _lab_retry_click. For instance, at left 15%x inside an 80%x wide box, a 50%x wide button leaves
 * 15%x on each side, so it is centred.
 */
public static String  _addretrybutton(String _eventname,String _text,int _top,int _left,PanelWrapper _parent) throws Exception{
PanelWrapper _panel = null;
LabelWrapper _lab = null;
_panel = new PanelWrapper();
_lab = new LabelWrapper();
_panel.Initialize(mostCurrent.activityBA,_eventname);
_lab.Initialize(mostCurrent.activityBA,"");
_parent.AddView((View)(_panel.getObject()),_left,_top,Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent(45));
_panel.AddView((View)(_lab.getObject()),0,0,Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent(45));
_panel.setBackground(mostCurrent._func._createroundeddrawable(mostCurrent.activityBA,Common.DipToCurrent(10)).getObject());
_lab.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_lab.setText(BA.ObjectToCharSequence(_text));
_lab.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab.setTextColor(Colors.Black);
_lab.setTextSize((float) (14));
mostCurrent._func._setripple_app(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab.getObject())));
return "";
}
/**
 * Runs on each creation before activity_create. It recreates the view wrappers and clears the
 * import state, so a new instance starts with no chosen database and no upload in progress.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview = new ScrollViewWrapper();
mostCurrent._infolabel = new LabelWrapper();
mostCurrent._contentchooser = new Phone.ContentChooser();
_dbfilename = "";
_dbmanid = "";
mostCurrent._ptarpanel = new PanelWrapper();
mostCurrent._lab_load = new LabelWrapper();
_zipfound = false;
mostCurrent._p2tarpanel = new PanelWrapper();
_uploaddone = false;
return "";
}
public static String  _lab_profile_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _lab_retry_click() throws Exception{
// Removes the old retry box but keeps the overlay visible as a blocker while the connect chain
// runs again.
mostCurrent._p2tarpanel.RemoveAllViews();
mostCurrent._p2tarpanel.setVisible(true);
_startconnect();
return "";
}
public static String  _lab3_click() throws Exception{
// Deletes any earlier copy and clears the database name before the picker opens, so _lab8_click
// refuses until a new pick passes the checks in _cc_result.
if (File.Exists(File.getDirRootExternal()+"/Download/hanta/import","dbsman_"+_dbmanid+".zip")) { 
File.Delete(File.getDirRootExternal()+"/Download/hanta/import","dbsman_"+_dbmanid+".zip");
 };
_dbfilename = "";
mostCurrent._contentchooser.Show(processBA,"*/*","Choose file");
return "";
}
public static String  _lab8_click() throws Exception{
// An empty name means no database was found or no file has been picked. The user sees the same
// prompt text that the info label started with.
if (_dbfilename.length()==0) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._returntitle2(mostCurrent.activityBA));
 }else {
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._strings._returnpleasewait(mostCurrent.activityBA)),false);
_startconnect();
};
return "";
}
public static String  _p2tar_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Runs once per process, so the same two timer objects are reused by every instance of this
 * activity.
 */
public static String  _process_globals() throws Exception{
_connecttimer = new Timer();
_statustimer = new Timer();
return "";
}
public static String  _startconnect() throws Exception{
// A firstAuth value of -1 stops the chain at once with a no-connection message, and hides the
// dialog and the blocker.
if (mostCurrent._func._readsetting(mostCurrent.activityBA,"firstAuth").equals(BA.NumberToString(-1))) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnnoconnection(mostCurrent.activityBA));
Common.ProgressDialogHide();
mostCurrent._p2tarpanel.setVisible(false);
return "";
 }
// Stores -1 as a marker. If nothing replaces it before _timertar_tick reads it back, the FTP init
// with an address is skipped.
mostCurrent._func._savesetting(mostCurrent.activityBA,"ipFTPServer",BA.NumberToString(-1));
// With gatewayConnect set to 1, a request is sent first and the tick fires 2500 ms later.
// Otherwise the tick runs at once. The status check therefore comes 4000 ms or 1500 ms after this
// call.
if (mostCurrent._func._readsetting(mostCurrent.activityBA,"gatewayConnect").equals(BA.NumberToString(1))) { 
Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendWifi1","$-FTPIP2");
_connecttimer.setEnabled(true);
 }else {
_timertar_tick();
 };
return "";
}
public static String  _stylecenteredlabel(LabelWrapper _label,String _text) throws Exception{
_label.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_label.setText(BA.ObjectToCharSequence(_text));
_label.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Black);
_label.setTextSize((float) (14));
// Gives the centred, button-style labels their rounded background. The left-aligned and title
// styles below set font, gravity, colour and size only.
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_label.getObject())),580754094,-9277061,(float) (10));
return "";
}
public static String  _styleleftlabel(LabelWrapper _label,String _text) throws Exception{
_label.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_label.setText(BA.ObjectToCharSequence(_text));
_label.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Black);
_label.setTextSize((float) (14));
return "";
}
public static String  _styletitlelabel(LabelWrapper _label,String _text) throws Exception{
_label.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_label.setText(BA.ObjectToCharSequence(_text));
_label.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Black);
_label.setTextSize((float) (16));
return "";
}
public static String  _timertar2_tick() throws Exception{
PanelWrapper _pantar = null;
// The timer is one-shot: it disables itself, so each connect attempt gets a single status check.
_statustimer.setEnabled(false);
Common.LogImpl("719660804","boolSocket: "+BA.ObjectToString(mostCurrent._service_upload._ftpuready),Colors.Red);
Common.LogImpl("719660805","boolFtp: "+BA.ObjectToString(mostCurrent._service_upload._ftpconnected),Colors.Red);
// Only when neither connection flag is set is the retry box built on the second overlay. Otherwise
// the upload starts at once.
if (Common.Not(mostCurrent._service_upload._ftpuready) && Common.Not(mostCurrent._service_upload._ftpconnected)) { 
Common.ProgressDialogHide();
mostCurrent._p2tarpanel.RemoveAllViews();
mostCurrent._p2tarpanel.setVisible(true);
_pantar = new PanelWrapper();
_pantar.Initialize(mostCurrent.activityBA,"");
// Uses the same centring rule as the loading box in activity_create, half the overlay height minus
// 75 dip.
mostCurrent._p2tarpanel.AddView((View)(_pantar.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (mostCurrent._p2tarpanel.getHeight()/(double)2-Common.DipToCurrent(75)),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.DipToCurrent(120));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_pantar.getObject())),Colors.White,Common.DipToCurrent(6));
LabelWrapper _labmsg = new LabelWrapper();
_labmsg.Initialize(mostCurrent.activityBA,"");
_pantar.AddView((View)(_labmsg.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.DipToCurrent(10),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.DipToCurrent(50));
_labmsg.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_labmsg.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_labmsg.setTextColor(Colors.Black);
_labmsg.setText(BA.ObjectToCharSequence("not Connection"));
_labmsg.setTextSize((float) (14));
_addretrybutton("lab_Retry","Retry",Common.DipToCurrent(65),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),_pantar);
 }else {
_uploadtoserver();
 };
return "";
}
public static String  _timertar_tick() throws Exception{
String _ftpip = "";
// One-shot as well. Both connection flags are cleared before the helpers start, so the status
// check sees only the result of this attempt.
_connecttimer.setEnabled(false);
_ftpip = mostCurrent._func._readsetting(mostCurrent.activityBA,"ipFTPServer");
mostCurrent._service_upload._ftpuready = false;
mostCurrent._service_upload._ftpconnected = false;
Common.LogImpl("719464201","s3: "+_ftpip,0);
// The address-based FTP init runs only when the stored value is not the -1 marker. initFtpu is
// started in every case.
if (Common.Not(_ftpip.equals(BA.NumberToString(-1)))) { 
Common.CallSubNew2(processBA,(Object)(mostCurrent._service_upload.getObject()),"initFtp",_ftpip);
 };
Common.CallSubNew(processBA,(Object)(mostCurrent._service_upload.getObject()),"initFtpu");
// Gives the helpers 1500 ms before _timertar2_tick reads their flags.
_statustimer.setEnabled(true);
return "";
}
/**
 * Called through CallSubDelayed after the copy finishes or the export fails, and hides the
 * progress overlay.
 */
public static String  _vids() throws Exception{
mostCurrent._ptarpanel.setVisible(false);
return "";
}
}
