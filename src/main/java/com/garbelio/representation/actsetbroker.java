/*
 * Shows a broker settings screen. It has a broker password field with a ReConnect button, plus two
 * connection rows, one for an IP and one for a chip id, each with a value field, a password field
 * and Confirm and Disconnect labels. onCreate sets up the shared BA and then polls with
 * WaitForLayout until the root layout has a width. Next, afterFirstLayout runs the globals,
 * activity_create and activity_resume events, which dispatch by name to the static
 * underscore-prefixed subs. Those subs reach the live instance only through the static
 * mostCurrent. Clicks save values with func._savesetting and forward "brokerN##..." messages to
 * serco's sendLinks. Resume and pause set and clear serco._callbacktarget.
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
import anywheresoftware.b4a.objects.ViewWrapper;

import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The Android lifecycle callbacks forward to the process BA by event name. The static subs below
 * do the screen's own work and always act on mostCurrent, so at most one instance is meant to be
 * live at a time.
 */
public class actsetbroker extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs dereference it without a null check, so they rely on an instance being current when
	 * they are raised.
	 */
	public static actsetbroker mostCurrent;
	/**
	 * Reset to false by every onCreate and set by WaitForLayout once the layout has a width. A
	 * later posted WaitForLayout sees true and returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It is cleared after the first create in
	 * the process and stays false for later instances.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance. It loads
	 * the sub table from this class and raises events to those subs by lowercase name.
	 */
	public static BA processBA;
	/**
	 * Created per instance in afterFirstLayout and null before that. onResume relies on the null
	 * to tell the initial creation apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. A null list makes onCreateOptionsMenu return false, so no
     * options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
    /**
     * Because this is false, onCreate requests FEATURE_NO_TITLE before setting the content view.
     */
    public static final boolean includeTitle = false;
    /**
     * Points to an instance that paused without finishing. The next onCreate finishes it if it is
     * a different object, so an old copy does not linger.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Holds whether an activity_keypress sub exists. null means it has not been looked up yet. It
     * is resolved on the first key down and cached for the life of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	public ScrollViewWrapper scrollView = null;
	/**
	 * The chip id value field of the second connection row. Like the other edit fields it is
	 * created in _globals and set up in _addconnectionrow.
	 */
	public ACEditTextWrapper _ed_room = null;
	/**
	 * The IP value field of the first connection row. Its identity also decides which click event
	 * names _addconnectionrow assigns.
	 */
	public ACEditTextWrapper _ed_ip = null;
	/**
	 * The password field of the IP row. It is saved under ipPass and filled back from that setting
	 * on create.
	 */
	public ACEditTextWrapper _ed_passi = null;
	/**
	 * The broker password field at the top of the scroll panel. It is saved under brokerPass when
	 * ReConnect is clicked.
	 */
	public ACEditTextWrapper _ed_passb = null;
	/**
	 * The password field of the chip id row. It is saved under roomPass and filled back from that
	 * setting on create.
	 */
	public ACEditTextWrapper _ed_passc = null;
	/**
	 * The subs below reach main, func, serco and strings through their static members rather than
	 * through these instance fields.
	 */
	public com.garbelio.representation.main mainModule = null;
	public com.garbelio.representation.actremote remoteActivity = null;
	public com.garbelio.representation.actdetcontrol detControlActivity = null;
	public com.garbelio.representation.actsetiphonea setIphoneAActivity = null;
	public com.garbelio.representation.actset9 set9Activity = null;
	public com.garbelio.representation.actsetcamera setCameraActivity = null;
	public com.garbelio.representation.actcamiph camIphActivity = null;
	public com.garbelio.representation.actcontrol controlActivity = null;
	public com.garbelio.representation.actdevice deviceActivity = null;
	public com.garbelio.representation.actexport exportActivity = null;
	public com.garbelio.representation.actgenerate generateActivity = null;
	public com.garbelio.representation.actimport importActivity = null;
	public com.garbelio.representation.actkey keyActivity = null;
	public com.garbelio.representation.actlog logActivity = null;
	public com.garbelio.representation.actlogcrm logCrmActivity = null;
	public com.garbelio.representation.actmusic musicActivity = null;
	public com.garbelio.representation.actothers othersActivity = null;
	public com.garbelio.representation.actpicture pictureActivity = null;
	public com.garbelio.representation.actpicture1 picture1Activity = null;
	public com.garbelio.representation.actregister registerActivity = null;
	public com.garbelio.representation.actroom roomActivity = null;
	public com.garbelio.representation.actroomcam roomCamActivity = null;
	public com.garbelio.representation.actsaved savedActivity = null;
	public com.garbelio.representation.actscan scanActivity = null;
	public com.garbelio.representation.actscreensaver screenSaverActivity = null;
	public com.garbelio.representation.actsenario scenarioActivity = null;
	public com.garbelio.representation.actsetdevice setDeviceActivity = null;
	public com.garbelio.representation.actsetgrneral setGeneralActivity = null;
	public com.garbelio.representation.actsetintercon setInterconActivity = null;
	public com.garbelio.representation.actsetiphone setIphoneActivity = null;
	public com.garbelio.representation.actsetpass setPassActivity = null;
	public com.garbelio.representation.actsetsensor setSensorActivity = null;
	public com.garbelio.representation.actsetserial setSerialActivity = null;
	public com.garbelio.representation.actsetsip setSipActivity = null;
	public com.garbelio.representation.actsetsound setSoundActivity = null;
	public com.garbelio.representation.actsettimelan setTimeLanActivity = null;
	public com.garbelio.representation.actsettings settingsActivity = null;
	public com.garbelio.representation.actsetunit setUnitActivity = null;
	public com.garbelio.representation.acttcp tcpActivity = null;
	public com.garbelio.representation.actufi ufiActivity = null;
	public com.garbelio.representation.actupdate updateActivity = null;
	public com.garbelio.representation.actuplodemp uploadEmpActivity = null;
	public com.garbelio.representation.actuplodemp2 uploadEmp2Activity = null;
	public com.garbelio.representation.func funcHelper = null;
	public com.garbelio.representation.menu menuHelper = null;
	public com.garbelio.representation.serco sercoService = null;
	public com.garbelio.representation.service_upload _service_upload = null;
	public com.garbelio.representation.setip setIpActivity = null;
	public com.garbelio.representation.starter starterModule = null;
	public com.garbelio.representation.strings stringsModule = null;
	public com.garbelio.representation.urls urlsModule = null;

	/**
	 * Runs before the view exists, so it does only setup. Creation events are deferred until the
	 * first layout pass through WaitForLayout.
	 */
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and records the display density
		// used by later dip and percentage conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.actsetbroker");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsetbroker).");
				p.finish();
			}
		}
        // The BA is marked paused until afterFirstLayout or ResumeMessage unpauses it, so events
        // raised in between see the activity as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature to be called before setContentView, so this must stay
		// above the layout being set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // The shared weak reference is cleared so nothing reaches an older instance's BA before
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is handed to the starter helper. Only when that returns true is it also
        // posted here with a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a nonzero width, then calls afterFirstLayout
	 * once. It stops early if the layout is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout params are pinned to the first measured size, so the root keeps those
			// dimensions from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Completes creation once sizes are known. It builds the per-instance BA and wrapper, runs
	 * globals, then activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // If another instance became current while this one waited for layout, this instance does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.actsetbroker");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode it raises SHELL on the first run and CREATE with the new BA objects, then
        // reinitializes the activity wrapper for that runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actsetbroker", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then _globals. _globals creates the scrollView and edit
        // wrappers that _activity_create initializes, so raising create before it would hit null
        // fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsetbroker) Create " + (isFirst ? "(first time)" : "") + " **");
        // Dispatched to _activity_create with isFirst, which builds the whole screen and loads
        // saved settings.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have replaced or cleared mostCurrent, for example through _close.
		// In that case the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsetbroker) Resume **");
        // Dispatched to _activity_resume, which registers this class as serco's callback target.
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so items added
        // during create appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Collects menu items declared during create. They become real MenuItems in
     * onCreateOptionsMenu.
     */
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The action bar home button is enabled only when an activity_actionbarhomeclick sub exists. A
	 * hook returning true takes over menu building entirely.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
       // With no collected items it returns false, so no menu is shown.
       if (menuItems == null)
			return false;
		// Each collected item becomes one MenuItem with its title and optional icon. Items flagged
		// addToBar are placed on the action bar on API 11 and later.
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so the raised "<name>_click" matches the
			// lowercase sub names the BA dispatches to.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The home icon raises activity_actionbarhomeclick and consumes the selection. Any other item
  * falls through to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu, then always returns true so the menu is shown.
 */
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
    /**
     * Raises activity_windowfocuschanged only when such a sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's lowercase event name plus "_click", with the item title as the sender, and
	 * always reports the click as handled.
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
     * Returns this class, which serco._callbacktarget and other modules use as the target for
     * calling this activity's subs.
     */
    public static Class<?> getObject() {
		return actsetbroker.class;
	}
    /**
     * Raises activity_keypress. A null or true result consumes the key. Only a false result with
     * the back key finishes the activity directly.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
            // Here _activity_keypress always returns true. For back the trace is:
            // _activity_keypress, then _close, then Finish, then true is returned, so the finish()
            // branch below is not reached through this class's handler.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	/**
	 * A hook can consume the key first. Otherwise, when an activity_keypress sub exists, back on
	 * API 18 and later is posted to the handler and reported as consumed right away. Other keys
	 * run synchronously.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		// Reached only when no keypress sub exists or the handler returned false for a key other
		// than back.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Mirrors onKeyDown for key-up. A null or true result from activity_keyup consumes the event,
	 * and the existence check is cached in onKeyUpSubExist.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes later getIntent calls return the new intent rather than the one that started
	 * the activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early if create never finished (no wrapper) or this is not the current instance, so
     * a stale instance raises no pause event.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsetbroker) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsetbroker) Pause event (activity is not paused). **");
        // Dispatched to _activity_pause with isFinishing as UserClosed, which clears
        // serco._callbacktarget.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A normal pause marks the BA paused and clears mostCurrent. Static subs raised after this
        // point find no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish keeps a weak reference, so the next onCreate can finish
        // this instance if a new one is created.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is dropped so a destroyed instance is not finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// mostCurrent is set at once. The resume event is posted rather than raised inline, and
		// only when activityBA exists, because during first creation afterFirstLayout raises
		// resume itself.
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * A weak reference keeps a pending message from holding an old instance. It does nothing
     * unless the instance it was made for is still mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actsetbroker mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsetbroker) Resume **");
		    // Checked again because setActivityPaused or the log call may run code that changes
		    // mostCurrent before the event is raised.
		    if (mc != mostCurrent)
		        return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA receives the full result. The hook gets only the request and result codes, not
		// the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, handled by _globals, which creates fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with true when its grant result
     * is 0 (PERMISSION_GRANTED). For example, two requested permissions produce two events.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls main.initializeProcessGlobals through reflection on the package name. Any failure is
 * rethrown unchecked, which aborts the creation in progress.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Builds the screen top-down, with each view's top taken from the previous view's top plus height.
 * For example, at density 1 on an 800 px tall screen the divider sits at 20+45+12=77, and the
 * scroll view starts at 78+8=86 with height 776-50-86=640.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(-591877);
// This label raises lab_profile events, so tapping it runs _lab_profile_click and closes the
// screen.
LabelWrapper _lab_profile = new LabelWrapper();
_lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
mostCurrent._activity.AddView((View)(_lab_profile.getObject()),Common.PerXToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(20),Common.DipToCurrent(45),Common.DipToCurrent(45));
_lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lab_profile.setText(BA.ObjectToCharSequence(Common.Chr(0xe315)));
_lab_profile.setTextColor(-8617162);
_lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_profile.setTextSize(29f);
func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_profile.getObject())),-1708047,-571149068,Common.DipToCurrent(10));
LabelWrapper _lab_header = new LabelWrapper();
_lab_header.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_lab_header.getObject()),Common.PerXToCurrent(10f,mostCurrent.activityBA),Common.DipToCurrent(20),Common.PerXToCurrent(80f,mostCurrent.activityBA),Common.DipToCurrent(45));
_lab_header.setTypeface(TypefaceWrapper.CreateNew(main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_lab_header.setText(BA.ObjectToCharSequence("Broker"));
_lab_header.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_lab_header.setTextColor(-6448466);
_lab_header.setTextSize(18f);
LabelWrapper _lab_divider = new LabelWrapper();
_lab_divider.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_lab_divider.getObject()),Common.PerXToCurrent(7f,mostCurrent.activityBA),_lab_header.getTop()+_lab_header.getHeight()+Common.PerYToCurrent(1.5f,mostCurrent.activityBA),Common.PerXToCurrent(86f,mostCurrent.activityBA),Common.DipToCurrent(1));
func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_divider.getObject())));
// The inner panel starts at 10000 dip tall and is shrunk to the real content height at the end of
// this sub.
mostCurrent.scrollView.Initialize(mostCurrent.activityBA,Common.DipToCurrent(10000));
mostCurrent._activity.AddView((View)(mostCurrent.scrollView.getObject()),0,_lab_divider.getTop()+_lab_divider.getHeight()+Common.PerYToCurrent(1f,mostCurrent.activityBA),Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(97f,mostCurrent.activityBA)-Common.DipToCurrent(50)-(_lab_divider.getTop()+_lab_divider.getHeight()+Common.PerYToCurrent(1f,mostCurrent.activityBA)));
Reflection _ref = new Reflection();
_ref.Target = (Object)(mostCurrent.scrollView.getObject());
// Both calls go through reflection on the underlying ScrollView: one hides the vertical scrollbar
// and the other disables the overscroll effect.
_ref.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
_ref.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
LabelWrapper _lab_mainbroker = new LabelWrapper();
_lab_mainbroker.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView((View)(_lab_mainbroker.getObject()),Common.PerXToCurrent(5f,mostCurrent.activityBA),Common.PerYToCurrent(1f,mostCurrent.activityBA),Common.PerXToCurrent(90f,mostCurrent.activityBA),Common.DipToCurrent(40));
_lab_mainbroker.setTypeface(main._typeface.getObject());
_lab_mainbroker.setText(BA.ObjectToCharSequence("Main Broker"));
_lab_mainbroker.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_mainbroker.setTextColor(Colors.Black);
_lab_mainbroker.setTextSize(14f);
mostCurrent._ed_passb.Initialize(mostCurrent.activityBA,"ed_passB");
// The broker password field sits 5 dip under the "Main Broker" title and spans 50 dip of height on
// the left 40% of the width.
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent._ed_passb.getObject()),Common.PerXToCurrent(10f,mostCurrent.activityBA),_lab_mainbroker.getTop()+_lab_mainbroker.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(40f,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._ed_passb.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
mostCurrent._ed_passb.setHint("Password");
mostCurrent._ed_passb.setPadding(new int[] {Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent._ed_passb.setWrap(false);
mostCurrent._ed_passb.setSingleLine(true);
mostCurrent._ed_passb.setForceDoneButton(false);
mostCurrent._ed_passb.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._ed_passb.getObject())),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent._ed_passb.setTextSize(14f);
LabelWrapper _lab_conbroker = new LabelWrapper();
_lab_conbroker.Initialize(mostCurrent.activityBA,"lab_conBroker");
// The ReConnect label is 45 dip tall and starts 2 dip lower than the 50 dip field beside it, so it
// spans 7 to 52 against the field's 5 to 55 and sits nearly centered.
mostCurrent.scrollView.getPanel().AddView((View)(_lab_conbroker.getObject()),Common.PerXToCurrent(55f,mostCurrent.activityBA),_lab_mainbroker.getTop()+_lab_mainbroker.getHeight()+Common.DipToCurrent(5)+Common.DipToCurrent(2),Common.PerXToCurrent(35f,mostCurrent.activityBA),Common.DipToCurrent(45));
_lab_conbroker.setText(BA.ObjectToCharSequence("ReConnect"));
_lab_conbroker.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_conbroker.setTextColor(Colors.Black);
_lab_conbroker.setTextSize(14f);
func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_conbroker.getObject())),-15360,-1851832,Common.DipToCurrent(5));
_lab_conbroker.setTypeface(main._typeface.getObject());
// A divider 10 dip below ReConnect. The next title starts 20 dip below ReConnect, leaving 10 dip
// of space under the line.
_addline(_lab_conbroker.getTop()+_lab_conbroker.getHeight()+Common.DipToCurrent(10));
int _iptitletop = _lab_conbroker.getTop()+_lab_conbroker.getHeight()+Common.DipToCurrent(20);
LabelWrapper _lab_iptitle = new LabelWrapper();
_lab_iptitle.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView((View)(_lab_iptitle.getObject()),Common.PerXToCurrent(5f,mostCurrent.activityBA),_iptitletop,Common.PerXToCurrent(90f,mostCurrent.activityBA),Common.DipToCurrent(40));
_lab_iptitle.setTypeface(main._typeface.getObject());
_lab_iptitle.setText(BA.ObjectToCharSequence("connect with IP"));
_lab_iptitle.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_iptitle.setTextColor(Colors.Black);
_lab_iptitle.setTextSize(14f);
int _iprowtop = _lab_iptitle.getTop()+_lab_iptitle.getHeight()+Common.DipToCurrent(5);
LabelWrapper _lab_conip = new LabelWrapper();
// The confirm label is passed uninitialized. _addconnectionrow gives it the lab_conIP event
// because the edit field is _ed_ip, so clicks reach _lab_conip_click.
_addconnectionrow(mostCurrent._ed_ip,mostCurrent._ed_passi,_lab_conip,_iprowtop,"IP");
// 105 dip matches the row panel height set in _addconnectionrow, so changing one requires changing
// the other to keep the line and the next title placed correctly.
int _iprowbottom = _iprowtop+Common.DipToCurrent(105);
_addline(Common.DipToCurrent(10)+_iprowbottom);
LabelWrapper _lab_roomtitle = new LabelWrapper();
_lab_roomtitle.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView((View)(_lab_roomtitle.getObject()),Common.PerXToCurrent(5f,mostCurrent.activityBA),_iprowbottom+Common.DipToCurrent(20),Common.PerXToCurrent(90f,mostCurrent.activityBA),Common.DipToCurrent(40));
_lab_roomtitle.setTypeface(main._typeface.getObject());
_lab_roomtitle.setText(BA.ObjectToCharSequence("connect with ChipId"));
_lab_roomtitle.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_roomtitle.setTextColor(Colors.Black);
_lab_roomtitle.setTextSize(14f);
int _roomrowtop = _lab_roomtitle.getTop()+_lab_roomtitle.getHeight()+Common.DipToCurrent(5);
LabelWrapper _lab_conroom = new LabelWrapper();
// Passing _ed_room selects the lab_conRoom and labDisRoom event names, which lead to
// _lab_conroom_click and _labdisroom_click.
_addconnectionrow(mostCurrent._ed_room,mostCurrent._ed_passc,_lab_conroom,_roomrowtop,"Id");
int _roomrowbottom = _roomrowtop+Common.DipToCurrent(105);
_addline(Common.DipToCurrent(10)+_roomrowbottom);
// Shrinks the panel from 10000 dip to the last row's bottom plus 20 dip, so scrolling stops just
// past the content.
mostCurrent.scrollView.getPanel().setHeight(_roomrowbottom+Common.DipToCurrent(20));
// store default passwords when none are saved yet
if (func._readsetting(mostCurrent.activityBA,"brokerPass").equals(BA.NumberToString(-1))) { 
func._savesetting(mostCurrent.activityBA,"brokerPass","123456789");
}
if (func._readsetting(mostCurrent.activityBA,"ipPass").equals(BA.NumberToString(-1))) { 
func._savesetting(mostCurrent.activityBA,"ipPass","1234567");
}
if (func._readsetting(mostCurrent.activityBA,"roomPass").equals(BA.NumberToString(-1))) { 
func._savesetting(mostCurrent.activityBA,"roomPass","12345");
}
// Saved IP and chip id values are restored only when set. The three password fields are always
// filled, because the keys were seeded above.
if (!func._readsetting(mostCurrent.activityBA,"iproom").equals(BA.NumberToString(-1))) { 
mostCurrent._ed_ip.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"iproom")));
}
if (!func._readsetting(mostCurrent.activityBA,"roomip").equals(BA.NumberToString(-1))) { 
mostCurrent._ed_room.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"roomip")));
}
mostCurrent._ed_passi.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"ipPass")));
mostCurrent._ed_passc.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"roomPass")));
mostCurrent._ed_passb.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"brokerPass")));
return "";
}
/**
 * Always returns true, so HandleKeyDelayed never finishes the activity itself. Back is routed
 * through _close instead.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_close();};
return true;
}
/**
 * Clears serco's callback target so serco stops addressing this activity while it is paused.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
serco._callbacktarget = Common.Null;
return "";
}
/**
 * Points serco's callback target at this class on every resume, pairing with the clear in
 * _activity_pause.
 */
public static String  _activity_resume() throws Exception{
serco._callbacktarget = getObject();
return "";
}
/**
 * Adds a 1 dip divider at the given top on the scroll panel, spanning 7% to 93% of the width.
 */
public static String  _addline(int _top) throws Exception{
LabelWrapper _line = null;
_line = new LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView((View)(_line.getObject()),Common.PerXToCurrent(7f,mostCurrent.activityBA),_top,Common.PerXToCurrent(86f,mostCurrent.activityBA),Common.DipToCurrent(1));
func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_line.getObject())));
return "";
}
public static String  _close() throws Exception{
mostCurrent._activity.Finish();
return "";
}
// Adds a row with an input field, a password field, a confirm label and a disconnect label.
public static String  _addconnectionrow(ACEditTextWrapper _edit,ACEditTextWrapper _pass,LabelWrapper _lab_confirm,int _top,String _hint) throws Exception{
LabelWrapper _lab_disconnect = new LabelWrapper();
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView((View)(_panel.getObject()),0,_top,Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.DipToCurrent(105));
// The value field's identity picks the event names. The labels must be initialized here, before
// they are added to the panel below.
if (_edit.equals(mostCurrent._ed_ip)) { 
_lab_disconnect.Initialize(mostCurrent.activityBA,"labDisIp");
_lab_confirm.Initialize(mostCurrent.activityBA,"lab_conIP");
}else if (_edit.equals(mostCurrent._ed_room)) { 
_lab_disconnect.Initialize(mostCurrent.activityBA,"labDisRoom");
_lab_confirm.Initialize(mostCurrent.activityBA,"lab_conRoom");
}
// The edit fields get an empty event name, so only the Confirm and Disconnect labels raise click
// events from this row.
_edit.Initialize(mostCurrent.activityBA,"");
_panel.AddView((View)(_edit.getObject()),Common.PerXToCurrent(5f,mostCurrent.activityBA),0,Common.PerXToCurrent(40f,mostCurrent.activityBA),Common.DipToCurrent(50));
_edit.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
_edit.setHint(_hint);
_edit.setPadding(new int[] {Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
_edit.setWrap(false);
_edit.setSingleLine(true);
_edit.setForceDoneButton(false);
_edit.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_edit.getObject())),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
_edit.setTextSize(14f);
_pass.Initialize(mostCurrent.activityBA,"");
_panel.AddView((View)(_pass.getObject()),Common.PerXToCurrent(55f,mostCurrent.activityBA),0,Common.PerXToCurrent(40f,mostCurrent.activityBA),Common.DipToCurrent(50));
_pass.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
_pass.setHint("Password");
_pass.setPadding(new int[] {Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
_pass.setWrap(false);
_pass.setSingleLine(true);
_pass.setForceDoneButton(false);
_pass.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_pass.getObject())),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
_pass.setTextSize(14f);
_panel.AddView((View)(_lab_confirm.getObject()),Common.PerXToCurrent(10f,mostCurrent.activityBA),Common.DipToCurrent(60),Common.PerXToCurrent(35f,mostCurrent.activityBA),Common.DipToCurrent(45));
_lab_confirm.setText(BA.ObjectToCharSequence("Confirm"));
_lab_confirm.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_confirm.setTextColor(Colors.Black);
_lab_confirm.setTextSize(14f);
func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_confirm.getObject())),-15360,-1851832,Common.DipToCurrent(5));
_lab_confirm.setTypeface(main._typeface.getObject());
_panel.AddView((View)(_lab_disconnect.getObject()),Common.PerXToCurrent(55f,mostCurrent.activityBA),Common.DipToCurrent(60),Common.PerXToCurrent(35f,mostCurrent.activityBA),Common.DipToCurrent(45));
_lab_disconnect.setText(BA.ObjectToCharSequence("Disconnect"));
_lab_disconnect.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_disconnect.setTextColor(Colors.Black);
_lab_disconnect.setTextSize(14f);
func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_disconnect.getObject())),-15360,-1851832,Common.DipToCurrent(5));
_lab_disconnect.setTypeface(main._typeface.getObject());
return "";
}
/**
 * Shows the strings module's connection-failure message only when the color is Red. Any other
 * color does nothing.
 */
public static String  _connection_colorlab(int _color) throws Exception{
if (_color==Colors.Red) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),strings._connectionfail(mostCurrent.activityBA));
}
return "";
}
/**
 * Runs before activity_create for every new instance. It replaces the wrappers so each instance
 * builds its own views.
 */
public static String  _globals() throws Exception{
mostCurrent.scrollView = new ScrollViewWrapper();
mostCurrent._ed_room = new ACEditTextWrapper();
mostCurrent._ed_ip = new ACEditTextWrapper();
mostCurrent._ed_passi = new ACEditTextWrapper();
mostCurrent._ed_passb = new ACEditTextWrapper();
mostCurrent._ed_passc = new ACEditTextWrapper();
return "";
}
/**
 * Rejects a password that is blank after trimming. Otherwise it saves the text, sends "broker1##"
 * plus the password to serco's sendLinks, and shows the send-success message. For example, "abc"
 * becomes "broker1##abc".
 */
public static String  _lab_conbroker_click() throws Exception{
if (mostCurrent._ed_passb.getText().trim().length()==0) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"enter the password");
return "";
}
func._savesetting(mostCurrent.activityBA,"brokerPass",mostCurrent._ed_passb.getText());
Common.CallSubNew2(processBA,serco.getObject(),"sendLinks","broker1"+"##"+mostCurrent._ed_passb.getText());
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),strings._returnsendsuccess(mostCurrent.activityBA));
return "";
}
/**
 * Checks run in order: a blank IP, an IP equal to the normalized serverIp setting, then a blank
 * password. The first failure shows its message and stops the sub.
 */
public static String  _lab_conip_click() throws Exception{
if (mostCurrent._ed_ip.getText().trim().length()==0) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"enter the ip");
return "";
}
if (mostCurrent._ed_ip.getText().trim().equals(func._normalizevalue(mostCurrent.activityBA,func._readsetting(mostCurrent.activityBA,"serverIp")))) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"invalid ip");
return "";
}
if (mostCurrent._ed_passi.getText().trim().length()==0) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"enter the password");
return "";
}
// Confirming sets chipCheced to "-1". _labdisip_click sets it to "1", so the flag holds one of
// these two values after either click.
func._savesetting(mostCurrent.activityBA,"chipCheced",BA.NumberToString(-1));
func._savesetting(mostCurrent.activityBA,"iproom",mostCurrent._ed_ip.getText().trim());
func._savesetting(mostCurrent.activityBA,"ipPass",mostCurrent._ed_passi.getText().trim());
// The message joins the parts with "##". For example, field texts "x" and "p" produce
// "broker2##x##p".
Common.CallSubNew2(processBA,serco.getObject(),"sendLinks","broker2"+"##"+mostCurrent._ed_ip.getText()+"##"+mostCurrent._ed_passi.getText());
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),strings._returnsendsuccess(mostCurrent.activityBA));
return "";
}
/**
 * Mirrors _lab_conip_click for the chip id row: an empty id, then the saveIdDevice check, then an
 * empty password.
 */
public static String  _lab_conroom_click() throws Exception{
if (mostCurrent._ed_room.getText().trim().length()==0) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"enter the room");
return "";
}
// A chip id equal to the stored saveIdDevice value is rejected, mirroring the IP check; the
// comparison uses func._normalizevalue of the readsetting value.
if (mostCurrent._ed_room.getText().trim().equals(func._normalizevalue(mostCurrent.activityBA,func._readsetting(mostCurrent.activityBA,"saveIdDevice")))) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"invalid room");
return "";
}
if (mostCurrent._ed_passc.getText().trim().length()==0) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"enter the password");
return "";
}
// Confirming the chip id sets chRoomCheced to "-1". _labdisroom_click sets it back to "1".
func._savesetting(mostCurrent.activityBA,"chRoomCheced",BA.NumberToString(-1));
func._savesetting(mostCurrent.activityBA,"roomip",mostCurrent._ed_room.getText().trim());
func._savesetting(mostCurrent.activityBA,"roomPass",mostCurrent._ed_passc.getText().trim());
// Sends "broker4##" plus the id and password. For example, "x" and "p" produce "broker4##x##p".
Common.CallSubNew2(processBA,serco.getObject(),"sendLinks","broker4"+"##"+mostCurrent._ed_room.getText()+"##"+mostCurrent._ed_passc.getText());
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),strings._returnsendsuccess(mostCurrent.activityBA));
return "";
}
/**
 * The profile label in the header acts as the close button.
 */
public static String  _lab_profile_click() throws Exception{
_close();
return "";
}
/**
 * Marks the IP connection as disconnected by saving chipCheced as "1", sends "broker3##1" to
 * serco's sendLinks, and shows the send-success message.
 */
public static String  _labdisip_click() throws Exception{
func._savesetting(mostCurrent.activityBA,"chipCheced",BA.NumberToString(1));
Common.CallSubNew2(processBA,serco.getObject(),"sendLinks","broker3"+"##"+BA.NumberToString(1));
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),strings._returnsendsuccess(mostCurrent.activityBA));
return "";
}
/**
 * The chip id counterpart of _labdisip_click: it saves chRoomCheced as "1" and sends "broker5##1".
 */
public static String  _labdisroom_click() throws Exception{
func._savesetting(mostCurrent.activityBA,"chRoomCheced",BA.NumberToString(1));
Common.CallSubNew2(processBA,serco.getObject(),"sendLinks","broker5"+"##"+BA.NumberToString(1));
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),strings._returnsendsuccess(mostCurrent.activityBA));
return "";
}
/**
 * Returns at once. This activity keeps no process-level state of its own.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
