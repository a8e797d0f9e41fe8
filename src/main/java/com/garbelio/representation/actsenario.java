/*
 * Shows a screen of twenty-four editable scenario names. Each name is paired with a fixed one- or
 * two-letter code, loaded from the scenario_ns table and written back when the user confirms. The
 * Activity lifecycle methods forward Android callbacks into the BA runtime as named events such as
 * activity_create, activity_resume, activity_pause and key events. Those events land on the static
 * underscore-prefixed subs at the bottom, which reach the live views through the static
 * mostCurrent. On confirm, every name must be non-empty. The names are then joined into one
 * '##'-separated message for serco when menu reports a connection, and saved row by row keyed by
 * code.
 */
package com.garbelio.representation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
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

import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.lang.ref.WeakReference;

public class actsenario extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs and WaitForLayout read the current instance's views through it, so it is null between a
	 * pause and the next resume.
	 */
	public static actsenario mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs at most once per creation. onCreate resets it
	 * to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed as
	 * the FirstTime argument and also limits the SHELL event to one raise.
	 */
	static boolean isFirst = true;
	/**
	 * Weak reference to an instance that paused without finishing. A later onCreate finishes it
	 * when it is a different object, so an older instance does not linger behind a new one.
	 * onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the process paused and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once, by the first onCreate in the process, and reused by every later instance. Sub
	 * lookups, hooks and events therefore survive activity recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout. It stays null until the first layout pass finishes,
	 * which is how onResume tells a fresh creation apart from a true resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; it stays null when no items were added, and
     * onCreateOptionsMenu then shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests FEATURE_NO_TITLE before setting the content view.
	 */
	public static final boolean includeTitle = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        mostCurrent = this;
		// First creation in the process: builds the process-wide BA and loads its sub table from
		// this class. It also records the screen density that dip conversions use.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.actsenario");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsenario).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView, so this check has to stay ahead of
		// the layout lines below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		// Drops the shared reference to any previous activity BA. afterFirstLayout installs a new
		// one once this instance's BA exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The new layout has no size yet, so creation continues in WaitForLayout, which polls
		// every 5 ms. The first poll is posted only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls until the root layout has a nonzero width, then runs afterFirstLayout once. It stops
	 * early when creation has already finished or no instance is current, and returning without
	 * reposting ends the polling loop.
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
			// Copies the measured height and width into the layout params as fixed pixel values
			// before the subs place views by percentages of that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and the activity wrapper, runs process globals and this screen's
	 * globals, raises activity_create, and then unpauses and raises activity_resume. The
	 * mostCurrent checks drop the work for an instance that was replaced while it waited for
	 * layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.actsenario");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL (first creation only) and CREATE are raised before the globals, and
        // the activity wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actsenario", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from main's initializeProcessGlobals, and then _globals creates
        // fresh view wrappers. Both must run before activity_create, which initializes those
        // wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsenario) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first create, so every later instance reports FirstTime as
		// false.
		isFirst = false;
		// activity_create may finish this screen or let another instance become current, so the
		// check is repeated before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsenario) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is reached by reflection; a failure only
        // prints a stack trace. The call makes onCreateOptionsMenu run again with the items added
        // during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }

	/**
	 * Items become real menu entries only in onCreateOptionsMenu, in the order they were added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. A
	 * hook returning true takes over menu creation entirely. Each stored item becomes an entry
	 * with its icon and is shown on the bar when addToBar is set (1 is SHOW_AS_ACTION_IF_ROOM).
	 * Returns false with no items, so no menu appears.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul, so a click raises '<eventname>_click' in
			// lower case, the same form as the subs here.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * Only the home button is handled here, by raising activity_actionbarhomeclick; any other id
  * falls through to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu, and always returns true so the menu is displayed.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to their hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raised only when the sub exists, with the new focus state as its argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event from the UI thread, passing the item title as the sender, and
	 * always reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself. _activity_resume uses it as this screen's identity when it sets
     * serco's callback target.
     */
    public static Class<?> getObject() {
		return actsenario.class;
	}
    /**
     * Null until the first key event. Each flag then caches whether its sub exists, so the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. With an activity_keypress sub, Back on API 18 and above is
	 * posted to run after this callback returns and is reported as handled at once. Other keys are
	 * handled immediately and fall to the default only when runDirectly returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * runDirectly raises activity_keypress and treats a null or true result as consumed. A false
	 * result for Back finishes the activity itself, so Back still closes the screen when the sub
	 * declines it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// For example, _activity_keypress below always returns true, so res is TRUE and every
			// key counts as consumed. In that case the finish call below is never reached, and
			// Back is closed through _close instead.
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
    /**
     * Same pattern for key release: a hook comes first, then activity_keyup if it exists. A null
     * or true result consumes the event; false lets the default handling run.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Makes getIntent return the newest intent for any later code that reads it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before creation has finished (_activity still null) or for an instance that is
     * no longer current. Otherwise it dismisses any open message box and raises activity_pause
     * with UserClosed set to isFinishing(). Unless dontPause is set, it also marks the process
     * paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsenario) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsenario) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen that is only going to the background is remembered, so a recreation can finish
        // it. A finishing one is not kept.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed instance is never finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Sets mostCurrent immediately but raises activity_resume later, through a posted
     * ResumeMessage. On the very first resume activityBA is still null and afterFirstLayout raises
     * the event instead, so it is not raised twice.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and does nothing if another instance became current, or this one
     * paused, before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsenario) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the BA first; the hook then receives only the request and result
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
	/**
	 * Raises the globals event, which runs _globals below to give this instance fresh view
	 * objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Raises activity_permissionresult once per permission, with its name and whether its result
	 * was 0 (PERMISSION_GRANTED). An empty array raises nothing.
	 */
	public void onRequestPermissionsResult(int requestCode, 
	    java.lang.String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
	/**
	 * Finds the main class from the package name and calls its initializeProcessGlobals. Any
	 * reflection failure is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide database handle, created in _process_globals and opened through func's initdatabase
 * at each activity_create.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * One edit field per scenario. Field n pairs with entry n-1 of namelist and valuetext. The fields
 * are created in _globals and initialized in _activity_create.
 */
public ACEditTextWrapper _ed_name1 = null;
public ACEditTextWrapper _ed_name2 = null;
public ACEditTextWrapper _ed_name3 = null;
public ACEditTextWrapper _ed_name4 = null;
public ACEditTextWrapper _ed_name5 = null;
public ACEditTextWrapper _ed_name6 = null;
public ACEditTextWrapper _ed_name7 = null;
public ACEditTextWrapper _ed_name8 = null;
public ACEditTextWrapper _ed_name9 = null;
public ACEditTextWrapper _ed_name10 = null;
public ACEditTextWrapper _ed_name11 = null;
public ACEditTextWrapper _ed_name12 = null;
public ACEditTextWrapper _ed_name13 = null;
public ACEditTextWrapper _ed_name14 = null;
public ACEditTextWrapper _ed_name15 = null;
public ACEditTextWrapper _ed_name16 = null;
public ACEditTextWrapper _ed_name17 = null;
public ACEditTextWrapper _ed_name18 = null;
public ACEditTextWrapper _ed_name19 = null;
public ACEditTextWrapper _ed_name20 = null;
public ACEditTextWrapper _ed_name21 = null;
public ACEditTextWrapper _ed_name22 = null;
public ACEditTextWrapper _ed_name23 = null;
public ACEditTextWrapper _ed_name24 = null;
/**
 * Single cursor shared by every query sub. Each sub reassigns it and closes it before returning,
 * so the query subs must not be nested.
 */
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _resultset = null;
/**
 * Snapshot of each field's text, taken in _lab_taeed_click and used for the empty check, the sent
 * message and the saved rows.
 */
public static String _text1 = "";
public static String _text2 = "";
public static String _text3 = "";
public static String _text4 = "";
public static String _text5 = "";
public static String _text6 = "";
public static String _text7 = "";
public static String _text8 = "";
public static String _text9 = "";
public static String _text10 = "";
public static String _text11 = "";
public static String _text12 = "";
public static String _text13 = "";
public static String _text14 = "";
public static String _text15 = "";
public static String _text16 = "";
public static String _text17 = "";
public static String _text18 = "";
public static String _text19 = "";
public static String _text20 = "";
public static String _text21 = "";
public static String _text22 = "";
public static String _text23 = "";
public static String _text24 = "";
/**
 * Card inside the scroll view that holds every label and field row. Its height is set only after
 * the last row is placed.
 */
public anywheresoftware.b4a.objects.PanelWrapper _editpanel = null;
/**
 * Default display names by index. valuetext holds the code stored as typesid at the same index, so
 * both lists must stay the same length and order.
 */
public anywheresoftware.b4a.objects.collections.List _namelist = null;
public anywheresoftware.b4a.objects.collections.List _valuetext = null;
/**
 * References to the app's other modules. Of these, _main, _func, _strings, _menu and _serco are
 * used by this screen.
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
public com.garbelio.representation.actroomcam _actroomcam = null;
public com.garbelio.representation.actsaved _actsaved = null;
public com.garbelio.representation.actscan _actscan = null;
public com.garbelio.representation.actscreensaver _actscreensaver = null;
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
 * Builds the whole screen in code: a header with a profile label, title and divider, a scroll view
 * holding the scenario card, and a confirm button near the bottom. Positions mix percentages of
 * the activity size with dip offsets, and each element's top is computed from the previous
 * element's top and height, so the order of these statements matters.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
LabelWrapper _labprofile = null;
LabelWrapper _labtitle = null;
LabelWrapper _labline = null;
ScrollViewWrapper _scrollview = null;
Reflection _reflection = null;
LabelWrapper _labconfirm = null;
PanelWrapper _pnlconfirm = null;
// The database must be opened before _logscenario_ns and _selectscenario_ns query the scenario_ns
// table further down.
mostCurrent._func._initdatabase(mostCurrent.activityBA,_sql);
mostCurrent._activity.setColor(-591877);
_labprofile = new LabelWrapper();
_labprofile.Initialize(mostCurrent.activityBA,"lab_profile");
// The profile label's left edge is 100%X minus 65dip. With its 45dip width, that leaves a 20dip
// margin on the right.
mostCurrent._activity.AddView((View)(_labprofile.getObject()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(20),Common.DipToCurrent(45),Common.DipToCurrent(45));
_labprofile.setTypeface(TypefaceWrapper.getMATERIALICONS());
_labprofile.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58133))));
_labprofile.setTextColor(-8617162);
_labprofile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_labprofile.setTextSize((float) (29));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labprofile.getObject())),-1708047,-571149068,Common.DipToCurrent(10));
_labtitle = new LabelWrapper();
_labtitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_labtitle.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.DipToCurrent(20),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.DipToCurrent(45));
_labtitle.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_labtitle.setText(BA.ObjectToCharSequence(mostCurrent._strings._scenario(mostCurrent.activityBA)));
_labtitle.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_labtitle.setTextColor(-6448466);
_labtitle.setTextSize((float) (18));
_labline = new LabelWrapper();
_labline.Initialize(mostCurrent.activityBA,"");
// The divider starts 1.5%Y below the title's bottom (20dip plus 45dip), spans 86%X from 7%X, and
// is 1dip tall.
mostCurrent._activity.AddView((View)(_labline.getObject()),Common.PerXToCurrent((float) (7),mostCurrent.activityBA),_labtitle.getTop()+_labtitle.getHeight()+Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (86),mostCurrent.activityBA),Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labline.getObject())));
_scrollview = new ScrollViewWrapper();
// 10000dip is only the initial inner panel height; it is replaced once all rows have been placed.
_scrollview.Initialize(mostCurrent.activityBA,Common.DipToCurrent(10000));
// The scroll view runs from 1%Y below the divider down to 97%Y minus 50dip. The confirm panel
// starts at 97%Y minus 45dip, so the two are 5dip apart.
mostCurrent._activity.AddView((View)(_scrollview.getObject()),0,_labline.getTop()+_labline.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (97),mostCurrent.activityBA)-Common.DipToCurrent(50)-(_labline.getTop()+_labline.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_reflection = new Reflection();
// Through reflection on the underlying scroll view, this hides the vertical scrollbar and turns
// off over-scroll.
_reflection.Target = (Object)(_scrollview.getObject());
_reflection.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
_reflection.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
mostCurrent._editpanel.Initialize(mostCurrent.activityBA,"");
// The card's initial height of 20%X is overwritten after the rows are added.
_scrollview.getPanel().AddView((View)(mostCurrent._editpanel.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA),Common.PerXToCurrent((float) (96),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._editpanel.getObject())),-1,Common.DipToCurrent(15));
mostCurrent._editpanel.setElevation(Common.DipToCurrent(6));
// The fields are initialized with an empty event name, so no sub in this module handles their
// events.
mostCurrent._ed_name1.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name2.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name3.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name4.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name5.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name6.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name7.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name8.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name9.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name10.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name11.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name12.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name13.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name14.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name15.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name16.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name17.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name18.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name19.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name20.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name21.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name22.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name23.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_name24.Initialize(mostCurrent.activityBA,"");
// Both lists get exactly 24 entries in matching order; row n reads name n and code n from them.
mostCurrent._namelist.Initialize();
mostCurrent._valuetext.Initialize();
mostCurrent._namelist.AddAll(Common.ArrayToList(new String[]{"My Favorite","Exit","Enter","Prepare","Travel","Sleep","Wake up","Guest","Cinema","Eat","Party","Relaxation","Game","Study","Educate","Kid","Music","Television","Sport","After Sleep","Pre Enter","House Work","Holiday","Security & Exit"}));
mostCurrent._valuetext.AddAll(Common.ArrayToList(new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","U","V","a","b","W"}));
// Dumps the table to the log before the rows read their stored names.
_logscenario_ns();
// Row 1 starts 2%Y down the card, and each later row starts 2%Y below the previous field's bottom.
// For example, at density 1 with 2%Y equal to 20px, row 1 starts at 20, and row 2 starts at 20 +
// 55 + 20 = 95.
_addscenariorow(mostCurrent._ed_name1,BA.ObjectToString(mostCurrent._namelist.Get(0)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(0))),Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
// Gives the first field focus. With setForceDoneButton(false), the keyboard action is not forced
// to Done.
mostCurrent._ed_name1.RequestFocus();
mostCurrent._ed_name1.setForceDoneButton(false);
_addscenariorow(mostCurrent._ed_name2,BA.ObjectToString(mostCurrent._namelist.Get(1)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(1))),mostCurrent._ed_name1.getTop()+mostCurrent._ed_name1.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name3,BA.ObjectToString(mostCurrent._namelist.Get(2)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(2))),mostCurrent._ed_name2.getTop()+mostCurrent._ed_name2.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name4,BA.ObjectToString(mostCurrent._namelist.Get(3)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(3))),mostCurrent._ed_name3.getTop()+mostCurrent._ed_name3.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name5,BA.ObjectToString(mostCurrent._namelist.Get(4)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(4))),mostCurrent._ed_name4.getTop()+mostCurrent._ed_name4.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name6,BA.ObjectToString(mostCurrent._namelist.Get(5)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(5))),mostCurrent._ed_name5.getTop()+mostCurrent._ed_name5.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name7,BA.ObjectToString(mostCurrent._namelist.Get(6)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(6))),mostCurrent._ed_name6.getTop()+mostCurrent._ed_name6.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name8,BA.ObjectToString(mostCurrent._namelist.Get(7)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(7))),mostCurrent._ed_name7.getTop()+mostCurrent._ed_name7.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name9,BA.ObjectToString(mostCurrent._namelist.Get(8)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(8))),mostCurrent._ed_name8.getTop()+mostCurrent._ed_name8.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name10,BA.ObjectToString(mostCurrent._namelist.Get(9)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(9))),mostCurrent._ed_name9.getTop()+mostCurrent._ed_name9.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name11,BA.ObjectToString(mostCurrent._namelist.Get(10)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(10))),mostCurrent._ed_name10.getTop()+mostCurrent._ed_name10.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name12,BA.ObjectToString(mostCurrent._namelist.Get(11)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(11))),mostCurrent._ed_name11.getTop()+mostCurrent._ed_name11.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name13,BA.ObjectToString(mostCurrent._namelist.Get(12)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(12))),mostCurrent._ed_name12.getTop()+mostCurrent._ed_name12.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name14,BA.ObjectToString(mostCurrent._namelist.Get(13)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(13))),mostCurrent._ed_name13.getTop()+mostCurrent._ed_name13.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name15,BA.ObjectToString(mostCurrent._namelist.Get(14)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(14))),mostCurrent._ed_name14.getTop()+mostCurrent._ed_name14.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name16,BA.ObjectToString(mostCurrent._namelist.Get(15)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(15))),mostCurrent._ed_name15.getTop()+mostCurrent._ed_name15.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name17,BA.ObjectToString(mostCurrent._namelist.Get(16)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(16))),mostCurrent._ed_name16.getTop()+mostCurrent._ed_name16.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name18,BA.ObjectToString(mostCurrent._namelist.Get(17)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(17))),mostCurrent._ed_name17.getTop()+mostCurrent._ed_name17.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name19,BA.ObjectToString(mostCurrent._namelist.Get(18)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(18))),mostCurrent._ed_name18.getTop()+mostCurrent._ed_name18.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name20,BA.ObjectToString(mostCurrent._namelist.Get(19)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(19))),mostCurrent._ed_name19.getTop()+mostCurrent._ed_name19.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name21,BA.ObjectToString(mostCurrent._namelist.Get(20)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(20))),mostCurrent._ed_name20.getTop()+mostCurrent._ed_name20.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name22,BA.ObjectToString(mostCurrent._namelist.Get(21)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(21))),mostCurrent._ed_name21.getTop()+mostCurrent._ed_name21.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name23,BA.ObjectToString(mostCurrent._namelist.Get(22)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(22))),mostCurrent._ed_name22.getTop()+mostCurrent._ed_name22.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_addscenariorow(mostCurrent._ed_name24,BA.ObjectToString(mostCurrent._namelist.Get(23)),_selectscenario_ns(BA.ObjectToString(mostCurrent._valuetext.Get(23))),mostCurrent._ed_name23.getTop()+mostCurrent._ed_name23.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
// The card ends 20dip below the last field, and the scrollable content ends 20dip below the card,
// so the scroll view can reach the final row.
mostCurrent._editpanel.setHeight(mostCurrent._ed_name24.getTop()+mostCurrent._ed_name24.getHeight()+Common.DipToCurrent(20));
_scrollview.getPanel().setHeight(mostCurrent._editpanel.getTop()+mostCurrent._editpanel.getHeight()+Common.DipToCurrent(20));
_labconfirm = new LabelWrapper();
_pnlconfirm = new PanelWrapper();
// The event name lab_taeed routes clicks on this panel to _lab_taeed_click; the label inside it
// has no event of its own.
_pnlconfirm.Initialize(mostCurrent.activityBA,"lab_taeed");
// Centered horizontally: the left edge is at 25%X and the width is 50%X.
mostCurrent._activity.AddView((View)(_pnlconfirm.getObject()),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerYToCurrent((float) (97),mostCurrent.activityBA)-Common.DipToCurrent(45),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent(45));
_pnlconfirm.setBackground(mostCurrent._func._createroundeddrawable(mostCurrent.activityBA,Common.DipToCurrent(10)).getObject());
_labconfirm.Initialize(mostCurrent.activityBA,"");
_pnlconfirm.AddView((View)(_labconfirm.getObject()),0,0,Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent(45));
_labconfirm.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_labconfirm.setText(BA.ObjectToCharSequence(mostCurrent._strings._confirm(mostCurrent.activityBA)));
_labconfirm.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_labconfirm.setTextColor(Colors.Black);
_labconfirm.setTextSize((float) (14));
mostCurrent._func._setripple_app(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labconfirm.getObject())));
return "";
}
/**
 * Back closes the screen through _close. Every key, Back or not, returns true, so runDirectly
 * treats it as consumed and no default key handling runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_close();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Clears serco's callback target while this screen is in the background. _activity_resume sets it
 * back to this class.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._serco._callbacktarget = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._serco._callbacktarget = (Object)(actsenario.getObject());
return "";
}
public static String  _close() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Shows the connection-failure message only when the color is Colors.Red; any other value does
 * nothing.
 */
public static String  _connection_colorlab(int _color) throws Exception{
if (_color==Colors.Red) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._strings._connectionfail(mostCurrent.activityBA));
 };
return "";
}
/**
 * Replaces every view wrapper, the cursor and both lists with fresh, uninitialized objects and
 * empties the text snapshots. Each new instance therefore starts blank before _activity_create
 * initializes them.
 */
public static String  _globals() throws Exception{
mostCurrent._ed_name1 = new ACEditTextWrapper();
mostCurrent._ed_name2 = new ACEditTextWrapper();
mostCurrent._ed_name3 = new ACEditTextWrapper();
mostCurrent._ed_name4 = new ACEditTextWrapper();
mostCurrent._ed_name5 = new ACEditTextWrapper();
mostCurrent._ed_name6 = new ACEditTextWrapper();
mostCurrent._ed_name7 = new ACEditTextWrapper();
mostCurrent._ed_name8 = new ACEditTextWrapper();
mostCurrent._ed_name9 = new ACEditTextWrapper();
mostCurrent._ed_name10 = new ACEditTextWrapper();
mostCurrent._ed_name11 = new ACEditTextWrapper();
mostCurrent._ed_name12 = new ACEditTextWrapper();
mostCurrent._ed_name13 = new ACEditTextWrapper();
mostCurrent._ed_name14 = new ACEditTextWrapper();
mostCurrent._ed_name15 = new ACEditTextWrapper();
mostCurrent._ed_name16 = new ACEditTextWrapper();
mostCurrent._ed_name17 = new ACEditTextWrapper();
mostCurrent._ed_name18 = new ACEditTextWrapper();
mostCurrent._ed_name19 = new ACEditTextWrapper();
mostCurrent._ed_name20 = new ACEditTextWrapper();
mostCurrent._ed_name21 = new ACEditTextWrapper();
mostCurrent._ed_name22 = new ACEditTextWrapper();
mostCurrent._ed_name23 = new ACEditTextWrapper();
mostCurrent._ed_name24 = new ACEditTextWrapper();
mostCurrent._resultset = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
mostCurrent._editpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._namelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._valuetext = new anywheresoftware.b4a.objects.collections.List();
_text1 = "";
_text2 = "";
_text3 = "";
_text4 = "";
_text5 = "";
_text6 = "";
_text7 = "";
_text8 = "";
_text9 = "";
_text10 = "";
_text11 = "";
_text12 = "";
_text13 = "";
_text14 = "";
_text15 = "";
_text16 = "";
_text17 = "";
_text18 = "";
_text19 = "";
_text20 = "";
_text21 = "";
_text22 = "";
_text23 = "";
_text24 = "";
return "";
}
/**
 * Logs name and typesid for every row of scenario_ns, each followed by a separator line. The
 * cursor is closed afterwards.
 */
public static String  _logscenario_ns() throws Exception{
int _i = 0;
mostCurrent._resultset = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery("SELECT * FROM scenario_ns  "));
{
final int step6 = 1;
// The bound is inclusive, so the loop visits rows 0 through rowCount-1. For an empty table the
// limit is -1 and the body never runs.
final int limit6 = mostCurrent._resultset.getRowCount()-1;
_i = 0 ;
for (;_i <= limit6 ;_i = _i + step6 ) {
mostCurrent._resultset.setPosition(_i);
anywheresoftware.b4a.keywords.Common.LogImpl("738338568",mostCurrent._resultset.GetString("name"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("738338569",mostCurrent._resultset.GetString("typesid"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("738338570","**********",0);
 }
};
mostCurrent._resultset.Close();
return "";
}
/**
 * Tapping the profile label closes the screen, the same as Back.
 */
public static String  _lab_profile_click() throws Exception{
_close();
return "";
}
/**
 * If the firstAuth setting reads "-1", only the connection-failure message shows and any progress
 * dialog is hidden. Otherwise all 24 texts are copied. If any of them is empty, the empty-field
 * message shows and nothing is sent or saved.
 */
public static String  _lab_taeed_click() throws Exception{
if ((mostCurrent._func._readsetting(mostCurrent.activityBA,"firstAuth")).equals(BA.NumberToString(-1))) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._strings._connectionfail(mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
_text1 = mostCurrent._ed_name1.getText();
_text2 = mostCurrent._ed_name2.getText();
_text3 = mostCurrent._ed_name3.getText();
_text4 = mostCurrent._ed_name4.getText();
_text5 = mostCurrent._ed_name5.getText();
_text6 = mostCurrent._ed_name6.getText();
_text7 = mostCurrent._ed_name7.getText();
_text8 = mostCurrent._ed_name8.getText();
_text9 = mostCurrent._ed_name9.getText();
_text10 = mostCurrent._ed_name10.getText();
_text11 = mostCurrent._ed_name11.getText();
_text12 = mostCurrent._ed_name12.getText();
_text13 = mostCurrent._ed_name13.getText();
_text14 = mostCurrent._ed_name14.getText();
_text15 = mostCurrent._ed_name15.getText();
_text16 = mostCurrent._ed_name16.getText();
_text17 = mostCurrent._ed_name17.getText();
_text18 = mostCurrent._ed_name18.getText();
_text19 = mostCurrent._ed_name19.getText();
_text20 = mostCurrent._ed_name20.getText();
_text21 = mostCurrent._ed_name21.getText();
_text22 = mostCurrent._ed_name22.getText();
_text23 = mostCurrent._ed_name23.getText();
_text24 = mostCurrent._ed_name24.getText();
// All 24 fields must be non-empty; a single empty field fails the whole check.
if (_text1.length()!=0 && _text2.length()!=0 && _text3.length()!=0 && _text4.length()!=0 && _text5.length()!=0 && _text6.length()!=0 && _text7.length()!=0 && _text8.length()!=0 && _text9.length()!=0 && _text10.length()!=0 && _text11.length()!=0 && _text12.length()!=0 && _text13.length()!=0 && _text14.length()!=0 && _text15.length()!=0 && _text16.length()!=0 && _text17.length()!=0 && _text18.length()!=0 && _text19.length()!=0 && _text20.length()!=0 && _text21.length()!=0 && _text22.length()!=0 && _text23.length()!=0 && _text24.length()!=0) { 
// The message goes out through serco's sendLinks only while menu's connected flag is set. The
// success message and the local save run either way.
if (mostCurrent._menu._connected) { 
// The payload is 'senario' followed by the 24 names in row order, each preceded by '##'. With
// default names it begins senario##My Favorite##Exit##Enter.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendLinks","senario##"+_text1+"##"+_text2+"##"+_text3+"##"+_text4+"##"+_text5+"##"+_text6+"##"+_text7+"##"+_text8+"##"+_text9+"##"+_text10+"##"+_text11+"##"+_text12+"##"+_text13+"##"+_text14+"##"+_text15+"##"+_text16+"##"+_text17+"##"+_text18+"##"+_text19+"##"+_text20+"##"+_text21+"##"+_text22+"##"+_text23+"##"+_text24);
 };
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnsendsuccess(mostCurrent.activityBA));
// Each name is stored under the code at the same index, so _text1 is saved with typesid 'A' and
// _text24 with 'W'.
_savedata_scenario_ns(_text1,BA.ObjectToString(mostCurrent._valuetext.Get(0)));
_savedata_scenario_ns(_text2,BA.ObjectToString(mostCurrent._valuetext.Get(1)));
_savedata_scenario_ns(_text3,BA.ObjectToString(mostCurrent._valuetext.Get(2)));
_savedata_scenario_ns(_text4,BA.ObjectToString(mostCurrent._valuetext.Get(3)));
_savedata_scenario_ns(_text5,BA.ObjectToString(mostCurrent._valuetext.Get(4)));
_savedata_scenario_ns(_text6,BA.ObjectToString(mostCurrent._valuetext.Get(5)));
_savedata_scenario_ns(_text7,BA.ObjectToString(mostCurrent._valuetext.Get(6)));
_savedata_scenario_ns(_text8,BA.ObjectToString(mostCurrent._valuetext.Get(7)));
_savedata_scenario_ns(_text9,BA.ObjectToString(mostCurrent._valuetext.Get(8)));
_savedata_scenario_ns(_text10,BA.ObjectToString(mostCurrent._valuetext.Get(9)));
_savedata_scenario_ns(_text11,BA.ObjectToString(mostCurrent._valuetext.Get(10)));
_savedata_scenario_ns(_text12,BA.ObjectToString(mostCurrent._valuetext.Get(11)));
_savedata_scenario_ns(_text13,BA.ObjectToString(mostCurrent._valuetext.Get(12)));
_savedata_scenario_ns(_text14,BA.ObjectToString(mostCurrent._valuetext.Get(13)));
_savedata_scenario_ns(_text15,BA.ObjectToString(mostCurrent._valuetext.Get(14)));
_savedata_scenario_ns(_text16,BA.ObjectToString(mostCurrent._valuetext.Get(15)));
_savedata_scenario_ns(_text17,BA.ObjectToString(mostCurrent._valuetext.Get(16)));
_savedata_scenario_ns(_text18,BA.ObjectToString(mostCurrent._valuetext.Get(17)));
_savedata_scenario_ns(_text19,BA.ObjectToString(mostCurrent._valuetext.Get(18)));
_savedata_scenario_ns(_text20,BA.ObjectToString(mostCurrent._valuetext.Get(19)));
_savedata_scenario_ns(_text21,BA.ObjectToString(mostCurrent._valuetext.Get(20)));
_savedata_scenario_ns(_text22,BA.ObjectToString(mostCurrent._valuetext.Get(21)));
_savedata_scenario_ns(_text23,BA.ObjectToString(mostCurrent._valuetext.Get(22)));
_savedata_scenario_ns(_text24,BA.ObjectToString(mostCurrent._valuetext.Get(23)));
 }else {
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnempty(mostCurrent.activityBA));
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the shared SQL object once per process; it is opened later by func's initdatabase in
// _activity_create.
_sql = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Upsert by code. If any row with this typesid exists, every such row gets the new name; otherwise
 * one row is inserted with the code and name.
 */
public static String  _savedata_scenario_ns(String _name,String _typesid) throws Exception{
mostCurrent._resultset = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery("SELECT id FROM scenario_ns where typesid = '"+_typesid+"' "));
if (mostCurrent._resultset.getRowCount()>0) { 
_sql.ExecNonQuery2("UPDATE scenario_ns SET  name = ? where typesid = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_name,_typesid}));
 }else {
_sql.ExecNonQuery2("INSERT INTO scenario_ns (typesid , name) VALUES (? , ?  ) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_typesid,_name}));
 };
mostCurrent._resultset.Close();
return "";
}
/**
 * Returns the stored name for a code, taking the first row if several match. With no row, it falls
 * back to the default name at the same index in namelist, so the code must be one of the valuetext
 * entries. For example, code 'C' with no stored row gives index 2, which is 'Enter'.
 */
public static String  _selectscenario_ns(String _typesid) throws Exception{
String _getname = "";
mostCurrent._resultset = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery("SELECT name FROM scenario_ns where typesid = '"+_typesid+"'   "));
// Starts empty; a stored name may itself be empty.
_getname = "";
if (mostCurrent._resultset.getRowCount()>0) { 
mostCurrent._resultset.setPosition(0);
_getname = mostCurrent._resultset.GetString("name");
 }else {
_getname = BA.ObjectToString(mostCurrent._namelist.Get(mostCurrent._valuetext.IndexOf((Object)(_typesid))));
 };
mostCurrent._resultset.Close();
if (true) return _getname;
return "";
}
/**
 * Adds one row to editpanel at vertical position top: a label at 3%X that is 35%X wide, and the
 * edit field at 40%X that is 54%X wide. Both are 55dip tall.
 */
public static String  _addscenariorow(ACEditTextWrapper _editview,String _labeltext,String _currentname,int _top) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// The field is added first; the label below uses the same top, so the two stay on one line.
mostCurrent._editpanel.AddView((android.view.View)(_editview.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(55));
_editview.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_editview.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_editview.setTextSize((float) (14));
// Padding order is left, top, right, bottom: 10dip left, 5dip right, none above or below.
_editview.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(10),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(5),0});
_editview.setWrap(anywheresoftware.b4a.keywords.Common.False);
// The field starts with the name from _selectscenario_ns, which is either the stored name or the
// default.
_editview.setText(BA.ObjectToCharSequence(_currentname));
_editview.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_editview.setTextColor(-8617162);
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_editview.getObject())),(0xffe5eff1),anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._editpanel.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(55));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
// A colon is appended to the label text, so 'Exit' is shown as 'Exit:'.
_lbl.setText(BA.ObjectToCharSequence(_labeltext+":"));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextSize((float) (14));
return "";
}
}
