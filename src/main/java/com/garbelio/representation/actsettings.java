/*
 * Shows a settings screen and routes taps on its rows to other activities. At creation it reads an
 * access string from the saved settings and splits it into a list. It then builds a header with a
 * title and a close button, and a scrollable white card. Inside the card it adds one row per
 * section the list allows. The Android lifecycle methods hand off to a process-wide BA object:
 * onCreate waits through WaitForLayout until the layout has a width, then afterFirstLayout raises
 * globals, activity_create and activity_resume. Static state links the steps: mostCurrent holds
 * the live instance for the static event subs, and _yoffset is the running y position that each
 * added row advances.
 */
package com.garbelio.representation;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actsettings extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. The static event subs reach views only through it, so they must run while it is
	 * non-null.
	 */
	public static actsettings mostCurrent;
	/**
	 * Set true by WaitForLayout just before it calls afterFirstLayout, and reset in onCreate, so
	 * each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process, on the first onCreate, and reused by later instances. It raises
	 * the event subs and runs the registered hooks.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests FEATURE_NO_TITLE. That request is only accepted
	 * before setContentView.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is a different object, so an older copy does not stay behind.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it does not mark the process paused or
     * clear mostCurrent.
     */
    public static boolean dontPause;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
 
        
        // The first creation in the process builds processBA, loads the event subs of this class
        // and stores the display density. Every later creation only checks for a leftover older
        // instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.actsettings");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			
			Activity p = previousOne.get();
			// The p != this check keeps a recreated object from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsettings).");
				p.finish();
			}
		}		
        // Marked paused until afterFirstLayout has run, so events that arrive early are not
        // delivered as if the screen were live.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Clears the old activity BA reference; afterFirstLayout sets it again for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait starts after 5 ms. Otherwise the
        // starter helper holds wl and runs it later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A stale callback for an instance that has since been replaced does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.actsettings");
        
        // Other code reaches the activity BA through a weak reference, so holding it does not keep
        // a destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views of this instance are numbered from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL the first time and CREATE with this instance's objects,
        // then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actsettings", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, and both run before activity_create.
        // _globals creates the wrappers that _activity_create and _loadaccess use.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsettings) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have caused a new instance to take over, in which case resume is
		// skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsettings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so the menu is rebuilt after creation on API 11 and above;
				// a failure is only printed.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created only when the first item is added. A null list later means
		// onCreateOptionsMenu returns false and no menu is shown.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is turned on only when an activity_actionbarhomeclick sub exists;
            // onOptionsItemSelected then raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar are placed in the action bar if it has room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul and gets "_click" appended on click, which
			// matches the lower-case sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here; any other item goes to the superclass.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actsettings.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any sub is checked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Whether activity_keypress exists is looked up once and cached for this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is posted to the handler and reported consumed right away,
			// so the event sub runs outside the key dispatch.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Any other key runs the sub inline. A false result falls through to the default
				// handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means consumed. A false result on Back finishes the activity.
			// In this class _activity_keypress always returns true, and on Back it finishes
			// through _lab_profile_click.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		// Same cached lookup as onKeyDown, for activity_keyup. A null or true result consumes the
		// key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has built _activity raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsettings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsettings) Pause event (activity is not paused). **");
        // mostCurrent is still this here, so activity_pause is raised with isFinishing as the
        // userclosed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that stays alive is remembered; the next onCreate finishes it if
        // another instance is created.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance is no longer a candidate for finishing in onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message after onResume returns. The message holds
        	// only a weak reference to the instance.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume if another instance became current, or this one was paused again,
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsettings) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go first to processBA, which passes them to the matching callback; the hook then
		// gets the codes without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its
            // own activity_permissionresult event with its name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
/**
 * Y position inside the content panel for the next row. _activity_create starts it at 10dip, and
 * each _addsettingrow call adds 65dip.
 */
public static float _yoffset = 0f;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * One panel per section. _addsettingrow gives each panel an event name, so a tap on it calls the
 * matching _p_..._click sub.
 */
public anywheresoftware.b4a.objects.PanelWrapper _p_sound = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_screen = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_general = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_password = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_device = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_time = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_update = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_rt = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_ipuf = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_unit = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_intercom = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_camera = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_serial = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_broker = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_sip = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_sensor = null;
/**
 * Entries of the saved access string split on "##". The first entry or the presence of section
 * codes decides which rows are built.
 */
public anywheresoftware.b4a.objects.collections.List _accesslist = null;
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
 * Calls main's initializeProcessGlobals by reflection. Any failure, including a missing method, is
 * rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// The access list must be filled before the row choice below reads it.
_loadaccess();
mostCurrent._activity.setColor(0xfff6f7fb);
anywheresoftware.b4a.objects.LabelWrapper _lab_profile = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
// Close button: a 45dip square placed 65dip in from the right edge, 2%y plus 5dip from the top. It
// shows a glyph from the Material Icons font.
mostCurrent._activity.AddView((android.view.View)(_lab_profile.getObject()), Common.PerXToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(55+10), Common.PerYToCurrent(2f,mostCurrent.activityBA)+Common.DipToCurrent(5),Common.DipToCurrent(45),Common.DipToCurrent(45));
_lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lab_profile.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xe315))));
_lab_profile.setTextColor(0xff7c8336);
_lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_profile.setTextSize((float) (19+10));
// The background color and a 10dip corner radius are applied through func.
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_profile.getObject())),0xffe5eff1,0xddf4f4f4,Common.DipToCurrent(5+5));
anywheresoftware.b4a.objects.LabelWrapper _lab_bala = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_bala.Initialize(mostCurrent.activityBA,"lab_bala");
// Title label spanning 80%x from 10%x, with text from strings. The divider and scroll view below
// are placed from its top and height.
mostCurrent._activity.AddView((android.view.View)(_lab_bala.getObject()), Common.PerXToCurrent(10f,mostCurrent.activityBA), Common.PerYToCurrent(2f,mostCurrent.activityBA),Common.PerXToCurrent(80f,mostCurrent.activityBA),Common.DipToCurrent(40+15));
_lab_bala.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),Typeface.BOLD));
_lab_bala.setText(BA.ObjectToCharSequence(mostCurrent._strings._returnmsg12(mostCurrent.activityBA)));
_lab_bala.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_lab_bala.setTextColor(0xff9d9aae);
_lab_bala.setTextSize((float) (14+2));
anywheresoftware.b4a.objects.LabelWrapper _lab_divider = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_divider.Initialize(mostCurrent.activityBA,"");
// The divider sits 1.5%y under the title, across 86%x, 1dip high.
mostCurrent._activity.AddView((android.view.View)(_lab_divider.getObject()), Common.PerXToCurrent(7f,mostCurrent.activityBA),_lab_bala.getTop()+_lab_bala.getHeight()+Common.PerYToCurrent(1.5f,mostCurrent.activityBA),Common.PerXToCurrent(86f,mostCurrent.activityBA),Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_divider.getObject())));
// The inner panel starts 10000dip tall; it is cut to the real content height at the end of this
// sub.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,Common.DipToCurrent(10000));
// The scroll view starts 1%y under the divider and ends at 99%y. For example, with a divider
// bottom of 20%y it starts at 21%y and is 78%y tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()), 0, _lab_divider.getTop()+_lab_divider.getHeight()+Common.PerYToCurrent(1f,mostCurrent.activityBA),Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(99f,mostCurrent.activityBA)-(_lab_divider.getTop()+_lab_divider.getHeight()+Common.PerYToCurrent(1f,mostCurrent.activityBA)));
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1.Target = (Object)(mostCurrent._scrollview.getObject());
// Reflection turns off the vertical scroll bar and the overscroll glow on the scroll view.
_r1.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
_r1.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
_yoffset = Common.DipToCurrent(10);
mostCurrent._contentpanel.Initialize(mostCurrent.activityBA,"");
// The card is placed at 5%x across 90%x. Its height of 20%x is only a start value; it is replaced
// once all rows are added.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._contentpanel.getObject()), Common.PerXToCurrent(5f,mostCurrent.activityBA), Common.PerYToCurrent(1f,mostCurrent.activityBA),Common.PerXToCurrent(90f,mostCurrent.activityBA),Common.PerXToCurrent(20f,mostCurrent.activityBA));
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._contentpanel.getObject())),Colors.White,Common.DipToCurrent(15));
mostCurrent._contentpanel.setElevation((float) (Common.DipToCurrent(7)));
// With the menu enabled, any of the 16 sections can appear. Otherwise only the IP and camera
// sections are offered.
if (mostCurrent._menu._menu_enabled) { 
// A first entry of "noting" adds no rows, so the card keeps only its padding.
if (mostCurrent._accesslist.Get(0).equals((Object)("noting"))) { 
}else {
// A first entry of "all" adds every section, in this fixed order.
if (mostCurrent._accesslist.Get(0).equals((Object)("all"))) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_sound,"Sound","volume.png",578456728);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_screen,"ScreenSaver","tablet.png",574915267);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_general,"General","general.png",587138823);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_password,"Password","padlock.png",587197242);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_device,"Allowed Devices","alowedd.png",572628215);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_time,"Time, Language","language.png",570474173);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_update,mostCurrent._strings._returnupdateapp(mostCurrent.activityBA),"update.png",572905976);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_rt,"Religious Times","rt.png",586657818);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_ipuf,mostCurrent._strings._ipport(mostCurrent.activityBA),"ip.png",586172506);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_unit,"Unit","elevator.png",584031862);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_intercom,"Intercom","intercom.png",582668501);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_camera,"Cameras, Iphones","camera.png",581539563);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_serial,"Serial","serial.png",577267816);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_broker,"Broker","broker.png",580181978);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_sip,"Sip","sip.png",587145021);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_sensor,"Sensor","sensor.png",571166572);
}else {
// Otherwise each code s1 to s16 is checked on its own. IndexOf matches whole entries, so "s1" does
// not match "s10". For example, "s9##s1" gives Sound then the IP row, because rows follow the
// order of these checks and not the order in the list.
if (mostCurrent._accesslist.IndexOf("s1")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_sound,"Sound","volume.png",578456728);
};
if (mostCurrent._accesslist.IndexOf("s2")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_screen,"ScreenSaver","tablet.png",574915267);
};
if (mostCurrent._accesslist.IndexOf("s3")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_general,"General","general.png",587138823);
};
if (mostCurrent._accesslist.IndexOf("s4")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_password,"Password","padlock.png",587197242);
};
if (mostCurrent._accesslist.IndexOf("s5")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_device,"Allowed Devices","alowedd.png",572628215);
};
if (mostCurrent._accesslist.IndexOf("s6")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_time,"Time, Language","language.png",570474173);
};
if (mostCurrent._accesslist.IndexOf("s7")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_update,mostCurrent._strings._returnupdateapp(mostCurrent.activityBA),"update.png",572905976);
};
if (mostCurrent._accesslist.IndexOf("s8")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_rt,"Religious Times","rt.png",586657818);
};
if (mostCurrent._accesslist.IndexOf("s9")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_ipuf,mostCurrent._strings._ipport(mostCurrent.activityBA),"ip.png",586172506);
};
if (mostCurrent._accesslist.IndexOf("s10")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_unit,"Unit","elevator.png",584031862);
};
if (mostCurrent._accesslist.IndexOf("s11")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_intercom,"Intercom","intercom.png",582668501);
};
if (mostCurrent._accesslist.IndexOf("s12")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_camera,"Cameras, Iphones","camera.png",581539563);
};
if (mostCurrent._accesslist.IndexOf("s13")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_serial,"Serial","serial.png",577267816);
};
if (mostCurrent._accesslist.IndexOf("s14")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_broker,"Broker","broker.png",580181978);
};
if (mostCurrent._accesslist.IndexOf("s15")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_sip,"Sip","sip.png",587145021);
};
if (mostCurrent._accesslist.IndexOf("s16")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_sensor,"Sensor","sensor.png",571166572);
};
}}
 
;}else {
// Same rules for the reduced menu, but only s9 and s12 are checked.
if (mostCurrent._accesslist.Get(0).equals((Object)("noting"))) { 
}else {
if (mostCurrent._accesslist.Get(0).equals((Object)("all"))) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_ipuf,mostCurrent._strings._ipport(mostCurrent.activityBA),"ip.png",586172506);
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_camera,"Cameras, Iphones","camera.png",581539563);
}else {
if (mostCurrent._accesslist.IndexOf("s9")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_ipuf,mostCurrent._strings._ipport(mostCurrent.activityBA),"ip.png",586172506);
};
if (mostCurrent._accesslist.IndexOf("s12")!=-1) { 
_addsettingrow(mostCurrent._contentpanel,mostCurrent._p_camera,"Cameras, Iphones","camera.png",581539563);
};
}}
;};
// The card height is the final _yoffset plus 2%y. For example, two rows give 10 + 65 + 65 =
// 140dip, plus 2%y.
mostCurrent._contentpanel.setHeight((int) (_yoffset+Common.PerYToCurrent(2f,mostCurrent.activityBA)));
// The scroll content ends 2%y below the card, replacing the 10000dip start height so scrolling
// stops at the last row.
mostCurrent._scrollview.getPanel().setHeight(mostCurrent._contentpanel.getTop()+mostCurrent._contentpanel.getHeight()+Common.PerYToCurrent(2f,mostCurrent.activityBA));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes the screen. Returning true tells runDirectly the key was consumed.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_lab_profile_click();
};
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Draws the bitmap clipped to a rounded rectangle, inset by the border width and framed in the border color.
public static B4XViewWrapper.B4XBitmapWrapper  _bitmapcreate(B4XViewWrapper.B4XBitmapWrapper _bitmap,float _radius,int _borderwidth,int _bordercolor) throws Exception{
B4XCanvas _canvas = new B4XCanvas();
B4XViewWrapper _panel = mostCurrent._xui.CreatePanel(processBA,"");
_panel.SetLayoutAnimated(0,0,0,_bitmap.getWidth(),_bitmap.getHeight());
_canvas.Initialize(_panel);
B4XCanvas.B4XPath _path = new B4XCanvas.B4XPath();
// The first clip uses the full bitmap area with the given radius.
_path.InitializeRoundedRect(_canvas.getTargetRect(),_radius);
_canvas.ClipPath(_path);
// Paints the framed area in the border color, clipped to the rounded shape.
_canvas.DrawRect(_canvas.getTargetRect(),_bordercolor,true,(float) (_borderwidth));
_canvas.RemoveClip();
B4XCanvas.B4XRect _rect = new B4XCanvas.B4XRect();
// The inner rectangle is inset by the border width on every side.
_rect.Initialize((float) (_borderwidth),(float) (_borderwidth),_canvas.getTargetRect().getWidth()-_borderwidth,_canvas.getTargetRect().getHeight()-_borderwidth);
// The inner radius is reduced by 0.7 times the border width. With the border of 0 that
// _addsettingrow passes, the rectangle is the whole area and the radius stays at 1000. A radius
// that large rounds the shape to a circle on a square icon.
_path.InitializeRoundedRect(_rect,(float) (_radius-_borderwidth*0.7));
_canvas.ClipPath(_path);
_canvas.DrawBitmap(_bitmap.getObject(),_rect);
_canvas.RemoveClip();
_canvas.Invalidate();
// The result is taken from the canvas before Release frees it.
B4XViewWrapper.B4XBitmapWrapper _result = _canvas.CreateBitmap();
_canvas.Release();
return _result;
}
/**
 * Runs on every creation of the activity, so each instance gets fresh wrappers and an empty access
 * list. _activity_create then sets _yoffset to 10dip.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_yoffset = 0f;
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._p_sound = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_screen = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_general = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_password = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_device = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_time = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_update = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_rt = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_ipuf = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_unit = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_intercom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_camera = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_serial = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_broker = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_sip = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_sensor = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._accesslist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _lab_profile_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _loadaccess() throws Exception{
// Clears the list before it is refilled, so entries do not pile up across creations.
mostCurrent._accesslist.Initialize();
String _accesstext = "";
// Reads the saved "mainAccess" value through func.
_accesstext = mostCurrent._func._readsetting(mostCurrent.activityBA,"mainAccess");
String[] _parts = null;
// Splits on "##"; for example, "s1##s3##s7" gives three entries.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("##",_accesstext);
// A single part means no separator was found, so the whole text is stored as one entry.
if (_parts.length==1) { 
mostCurrent._accesslist.Add((Object)(_accesstext));
}else {
int _last = _parts.length-1;
for (int _i = 0 ;_i <= _last ;_i++) {
mostCurrent._accesslist.Add((Object)(_parts[_i]));
}
};
return "";
}
/**
 * Adds one tappable row to _panel at _yoffset, then moves _yoffset down for the next row. _yoffset
 * must be set before the first call.
 */
public static String  _addsettingrow(anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.PanelWrapper _rowpanel,String _text,String _iconpath,int _color) throws Exception{
// Compares the passed wrapper with each section field to choose the event name given to
// Initialize. Only a panel that matches a field gets a click sub.
if (_rowpanel.equals(mostCurrent._p_sound)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_sound");
};
if (_rowpanel.equals(mostCurrent._p_screen)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_screen");
};
if (_rowpanel.equals(mostCurrent._p_general)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_general");
};
if (_rowpanel.equals(mostCurrent._p_password)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_password");
};
if (_rowpanel.equals(mostCurrent._p_device)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_device");
};
if (_rowpanel.equals(mostCurrent._p_time)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_time");
};
if (_rowpanel.equals(mostCurrent._p_update)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_update");
};
if (_rowpanel.equals(mostCurrent._p_rt)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_rt");
};
if (_rowpanel.equals(mostCurrent._p_ipuf)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_ipuf");
};
if (_rowpanel.equals(mostCurrent._p_unit)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_unit");
};
if (_rowpanel.equals(mostCurrent._p_intercom)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_intercom");
};
if (_rowpanel.equals(mostCurrent._p_camera)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_camera");
};
if (_rowpanel.equals(mostCurrent._p_serial)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_serial");
};
if (_rowpanel.equals(mostCurrent._p_broker)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_broker");
};
if (_rowpanel.equals(mostCurrent._p_sip)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_sip");
};
if (_rowpanel.equals(mostCurrent._p_sensor)) { 
_rowpanel.Initialize(mostCurrent.activityBA,"p_sensor");
};
// Row placed at 2%x across 86%x, 56dip high, at the current _yoffset.
_panel.AddView((android.view.View)(_rowpanel.getObject()), Common.PerXToCurrent(2f,mostCurrent.activityBA), (int) (_yoffset),Common.PerXToCurrent(86f,mostCurrent.activityBA),Common.DipToCurrent(50+6));
// Rounded background in the row color with a radius of 10.
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_rowpanel.getObject())),0,_color,(float) (7+3));
anywheresoftware.b4a.objects.ImageViewWrapper _img_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img_icon.Initialize(mostCurrent.activityBA,"");
// Icon view: a 40dip square, 3%x plus 5dip from the left and 8dip from the top.
_rowpanel.AddView((android.view.View)(_img_icon.getObject()), Common.PerXToCurrent(3f,mostCurrent.activityBA)+Common.DipToCurrent(3+2), Common.DipToCurrent(5)+Common.DipToCurrent(3), Common.DipToCurrent(45-5),Common.DipToCurrent(45-5));
_img_icon.setGravity(Gravity.FILL);
B4XViewWrapper _iconview = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _img_icon.getObject());
// Loads the asset at the view's size, without keeping the aspect ratio, so the bitmap fills the
// square.
B4XViewWrapper.B4XBitmapWrapper _iconbmp = mostCurrent._xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_iconpath,_img_icon.getWidth(),_img_icon.getHeight(),false);
// With radius 1000 and no border, _bitmapcreate crops the square icon to a circle.
B4XViewWrapper.B4XBitmapWrapper _roundbmp = _bitmapcreate(_iconbmp,(float) (1000),Common.DipToCurrent(0),Colors.Transparent);
_iconview.SetBitmap(_roundbmp.getObject());
anywheresoftware.b4a.objects.LabelWrapper _iconback = new anywheresoftware.b4a.objects.LabelWrapper();
_iconback.Initialize(mostCurrent.activityBA,"");
// A 50dip label added after the icon, 3dip from the top. func gives it a fully round border in the
// row color.
_rowpanel.AddView((android.view.View)(_iconback.getObject()), Common.PerXToCurrent(3f,mostCurrent.activityBA), Common.DipToCurrent(3), Common.DipToCurrent(50),Common.DipToCurrent(50));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_iconback.getObject())),_color,1000);
anywheresoftware.b4a.objects.LabelWrapper _lab_text = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_text.Initialize(mostCurrent.activityBA,"");
// Width is 86%x minus (6%x + 50dip) minus 16%x, which is 64%x minus 50dip, so the text ends before
// the arrow at 72%x.
_rowpanel.AddView((android.view.View)(_lab_text.getObject()), Common.PerXToCurrent(6f,mostCurrent.activityBA)+Common.DipToCurrent(50), Common.DipToCurrent(0+3), Common.PerXToCurrent(100f-14f,mostCurrent.activityBA)-(Common.PerXToCurrent(6f,mostCurrent.activityBA)+Common.DipToCurrent(50))-Common.PerXToCurrent(16f,mostCurrent.activityBA), Common.DipToCurrent(50));
_lab_text.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),Typeface.BOLD));
_lab_text.setText(BA.ObjectToCharSequence(_text));
_lab_text.setTextColor(0xff575757);
_lab_text.setTextSize((float) (14));
_lab_text.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
anywheresoftware.b4a.objects.LabelWrapper _lab_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_arrow.Initialize(mostCurrent.activityBA,"");
// Arrow label at 72%x, 13%x wide, showing a Material Icons glyph at size 25.
_rowpanel.AddView((android.view.View)(_lab_arrow.getObject()), Common.PerXToCurrent(72f,mostCurrent.activityBA), Common.DipToCurrent(0+3), Common.PerXToCurrent((float) (15-2),mostCurrent.activityBA),Common.DipToCurrent(50));
_lab_arrow.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lab_arrow.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xe315))));
_lab_arrow.setTextColor(0xff575757);
_lab_arrow.setTextSize((float) (25));
_lab_arrow.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
anywheresoftware.b4a.objects.LabelWrapper _lab_rowdivider = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_rowdivider.Initialize(mostCurrent.activityBA,"");
// Row divider 5dip below the row, at 5%x across 80%x, added to the card and not to the row.
_panel.AddView((android.view.View)(_lab_rowdivider.getObject()), Common.PerXToCurrent((float) (3+2),mostCurrent.activityBA),(_rowpanel.getTop()+_rowpanel.getHeight())+Common.DipToCurrent(2+3),Common.PerXToCurrent(80f,mostCurrent.activityBA),Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_rowdivider.getObject())));
// Each row advances 65dip: 56dip of row, 5dip of gap and 1dip of divider leave 3dip before the
// next row.
_yoffset = _yoffset+Common.DipToCurrent(50)+Common.DipToCurrent(10+5);
return "";
}
/**
 * Each row click sub starts its section's activity. Some targets differ from the row name, such as
 * camera starting actcamiph.
 */
public static String  _p_broker_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetbroker.getObject()));
return "";
}
public static String  _p_camera_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actcamiph.getObject()));
return "";
}
public static String  _p_device_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetdevice.getObject()));
return "";
}
public static String  _p_general_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetgrneral.getObject()));
return "";
}
public static String  _p_intercom_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetintercon.getObject()));
return "";
}
public static String  _p_ipuf_click() throws Exception{
// The IP row starts actufi.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actufi.getObject()));
return "";
}
public static String  _p_password_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetpass.getObject()));
return "";
}
public static String  _p_rt_click() throws Exception{
return "";
}
public static String  _p_screen_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actscreensaver.getObject()));
return "";
}
public static String  _p_sensor_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetsensor.getObject()));
return "";
}
public static String  _p_serial_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetserial.getObject()));
return "";
}
public static String  _p_sip_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetsip.getObject()));
return "";
}
public static String  _p_sound_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetsound.getObject()));
return "";
}
public static String  _p_tar_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _p_time_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsettimelan.getObject()));
return "";
}
public static String  _p_unit_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actsetunit.getObject()));
return "";
}
public static String  _p_update_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actupdate.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

static class WaitForLayout implements Runnable {
    public void run() {
        // Stops once afterFirstLayout has run, or when no instance is current.
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
		// A width of 0 means the first layout pass has not happened, so the check runs again every
		// 5 ms.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Fixes the layout params to the measured size, so the percent and dip positions used
		// later keep their base.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		// Set before the call, so any copy of this runnable still queued returns at once.
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
}
