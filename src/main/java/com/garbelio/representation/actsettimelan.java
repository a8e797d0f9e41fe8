/*
 * Shows a settings screen where the user enters a date and time, a delay in milliseconds, a send
 * flag and a language, saves them with func._savesetting and passes them as "##"-joined strings to
 * serco's sendLinks. The Android lifecycle callbacks create one process-wide BA, poll the handler
 * until the layout has a size, then run _globals to make empty view wrappers and raise
 * activity_create, whose handler builds the views and refills them from stored settings. Event
 * names given to wrappers, such as "lab_taeed1", reach the lower-case static handlers by name, so
 * a click on that panel runs _lab_taeed1_click. The static handlers reach every view through
 * mostCurrent, which onPause normally clears, so they work only while this instance is the current
 * one.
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
import anywheresoftware.b4a.objects.collections.List;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import manamsoftware.PersianUltimateDate.PersianUltimateDate;

/**
 * Bridges Android callbacks to the named BA events and hooks, and holds the screen's views as
 * instance fields read by the static handlers below.
 */
public class actsettimelan extends Activity implements B4AActivity{
	/**
	 * Instance the static handlers read their views from; set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set, and checked by WaitForLayout and ResumeMessage so stale
	 * posts do nothing.
	 */
	public static actsettimelan mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width; each onCreate resets it so a
	 * recreated instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as
	 * FirstTime and decides whether the SHELL event fires.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built on the first onCreate and kept across recreated instances; every
	 * event and hook in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, null until afterFirstLayout runs; onResume uses that null to tell the first
     * creation apart from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it without this field keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Index into both languageKeys and languageLabels; set from the stored key during create,
     * changed by dialog selection and read when the language is saved.
     */
    public static int selectedLanguageIndex = 0;
    /**
     * Cached answers to subExists, looked up on the first key event; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Calls initializeProcessGlobals on the main class of this package by reflection; any failure
     * is rethrown unchecked, which stops activity creation.
     */
    public static void initializeProcessGlobals() {
		try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads this class's subs and
		// sets the device scale used by the dip conversions; later creations instead finish a
		// leftover paused instance other than this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.actsettimelan");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsettimelan).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout or ResumeMessage unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before setContentView, so this call must stay above the
        // content being set.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		
        // Drops the previous instance's activity BA; afterFirstLayout installs the new one once
        // the layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so the WaitForLayout posted for this instance does not return early on a flag
		// left set by an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poller is posted here only when startFromActivity returns true; the same
        // runnable is also handed to it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then calls afterFirstLayout once; for
	 * example, zero widths on the first two runs mean the third run, about 15 ms later, proceeds.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Returns at once if a previous run already completed, so afterFirstLayout never runs
			// twice for the same layout.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the layout keeps these values as
			// its fixed size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: the activity BA and wrapper come first, then process globals and _globals,
	 * then activity_create, then resume, because activity_create initializes the wrappers _globals
	 * creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only the
        // current one proceeds.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.actsettimelan");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view ids at zero for the views this instance adds.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actsettimelan", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        // Must run before activity_create, since _activity_create calls Initialize on wrappers
        // that _globals has just created; without it those fields are null.
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsettimelan) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs screen code that could replace or finish this instance; resume is
		// raised only if it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsettimelan) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // activity_create show up; failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are collected lazily here and turned into real menu entries by onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook returning true takes over the menu; with no collected items it returns false so no
	 * menu appears.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists, so home taps have a handler to reach.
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
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, placing items marked addToBar in
                    // the action bar when space allows.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased so it matches the sub names, for example an item named
			// "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here, raised as activity_actionbarhomeclick; every other
        // item goes to the framework.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    /**
     * Gives hooks a chance to adjust the menu and always returns true, so the menu is shown.
     */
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
    /**
     * The focus event is raised only when a matching sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item's title as sender and returns true so the tap
	 * counts as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handed to serco as its callback target in _activity_resume.
     */
    public static Class<?> getObject() {
		return actsettimelan.class;
	}
	/**
	 * Hooks run first; then, if activity_keypress exists, Back on API 18 and later is posted to
	 * the handler and consumed at once, while other keys go through runDirectly now and reach the
	 * framework only when it returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key; false with Back finishes the activity; any other
		 * false is left for the framework. _activity_keypress here returns true for every key, so
		 * each key that reaches it is consumed.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, without the delayed Back path.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early while creation is unfinished (_activity null) or when this is not the current
     * instance, so a replaced instance does not raise pause events.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsettimelan) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsettimelan) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent cleared, which
        // makes the static handlers and pending ResumeMessages stop reaching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on destroy so onCreate does not try to finish an instance that is already gone.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before posting so ResumeMessage can compare its activity against the current
        // instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posts activity_resume for a later resume; holds its activity weakly and does nothing if that
     * activity is no longer current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			actsettimelan current = mostCurrent;
			// Covers the case where the activity paused or was replaced between onResume and this
			// message running.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (actsettimelan) Resume **");
		    // Checked again after logging so the event is raised only for the instance still
		    // current at that moment.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first; the hook then receives only the request and result codes, not
	 * the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and replaces the view wrappers with fresh ones.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Raises activity_permissionresult once per permission, pairing permissions[i] with
	 * grantResults[i]; a result of 0 is PackageManager.PERMISSION_GRANTED and is passed as true.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

public Common __c = null;
/**
 * These view wrappers are created empty by _globals and initialized and placed by
 * _activity_create; the static handlers reach them through mostCurrent.
 */
public ScrollViewWrapper scrollView;
public ACEditTextWrapper yearField;
public ACEditTextWrapper monthField;
public ACEditTextWrapper dayField;
public ACEditTextWrapper hourField;
public ACEditTextWrapper minuteField;
public ACEditTextWrapper _ed_delay;
/**
 * Parallel lists: index i of languageLabels is the display text for key i of languageKeys; keys
 * are saved under lanFaEn and labels under lan2FaEn.
 */
public List languageLabels;
public List languageKeys;
public LabelWrapper _lab_lan;
public LabelWrapper yearLabel;
public LabelWrapper monthLabel;
public LabelWrapper dayLabel;
public LabelWrapper hourLabel;
public LabelWrapper minuteLabel;
public ACCheckBoxWrapper sendCheckBox;
public main mainModule;
public actremote remoteActivity;
public actdetcontrol detControlActivity;
public actsetiphonea setIphoneAActivity;
public actset9 set9Activity;
public actsetcamera setCameraActivity;
public actcamiph camIphActivity;
public actcontrol controlActivity;
public actdevice deviceActivity;
public actexport exportActivity;
public actgenerate generateActivity;
public actimport importActivity;
public actkey keyActivity;
public actlog logActivity;
public actlogcrm logCrmActivity;
public actmusic musicActivity;
public actothers othersActivity;
public actpicture pictureActivity;
public actpicture1 picture1Activity;
public actregister registerActivity;
public actroom roomActivity;
public actroomcam roomCamActivity;
public actsaved savedActivity;
public actscan scanActivity;
public actscreensaver screenSaverActivity;
public actsenario scenarioActivity;
public actsetbroker setBrokerActivity;
public actsetdevice setDeviceActivity;
public actsetgrneral setGeneralActivity;
public actsetintercon setInterconActivity;
public actsetiphone setIphoneActivity;
public actsetpass setPassActivity;
public actsetsensor setSensorActivity;
public actsetserial setSerialActivity;
public actsetsip setSipActivity;
public actsetsound setSoundActivity;
public actsettings settingsActivity;
public actsetunit setUnitActivity;
public acttcp tcpActivity;
public actufi ufiActivity;
public actupdate updateActivity;
public actuplodemp uploadEmpActivity;
public actuplodemp2 uploadEmp2Activity;
public func funcHelper;
public menu menuHelper;
public serco sercoHelper;
public service_upload _service_upload;
public setip setIpHelper;
public starter starterHelper;
public strings stringsHelper;
public urls urlsHelper;
/**
 * Builds the whole screen top to bottom and positions each block from the one above it: header,
 * scroll view, date and time fields with their send button, delay field with send checkbox,
 * language label with its send button, then trims the scroll panel to the content.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
LabelWrapper _lab_profile = null;
LabelWrapper _lab_title = null;
LabelWrapper _lab_title_separator = null;
Reflection _ref = null;
LabelWrapper _titlelabel = null;
int _currenty = 0;
LabelWrapper _lab_taeed1 = null;
PanelWrapper _pan = null;
LabelWrapper _lab_delaytitle = null;
LabelWrapper _lab_taeed = null;
// Colors are ARGB values packed into signed ints, so opaque colors appear negative.
mostCurrent._activity.setColor(-591877);
_lab_profile = new LabelWrapper();
_lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
// Left edge is 100%x minus 65dip for a 45dip square, leaving 20dip at the right; on a screen
// 360dip wide it spans 295 to 340dip.
mostCurrent._activity.AddView(_lab_profile.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.PerYToCurrent(2.0F,mostCurrent.activityBA)+Common.DipToCurrent(5),Common.DipToCurrent(45),Common.DipToCurrent(45));
_lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
// The label shows a single glyph from the material icons typeface, chosen by character code.
_lab_profile.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58133))));
_lab_profile.setTextColor(-8617162);
_lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_profile.setTextSize(29.0F);
func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lab_profile.getObject()),-1708047,-571149068,Common.DipToCurrent(10));
_lab_title = new LabelWrapper();
_lab_title.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_lab_title.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.DipToCurrent(55));
_lab_title.setTypeface(TypefaceWrapper.CreateNew(main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_lab_title.setText(BA.ObjectToCharSequence("Time, Language"));
_lab_title.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_lab_title.setTextColor(-6448466);
_lab_title.setTextSize(16.0F);
_lab_title_separator = new LabelWrapper();
_lab_title_separator.Initialize(mostCurrent.activityBA,"");
// Placed 1.5%y below the title's bottom; with the title at 2%y and 55dip tall, on a screen 600dip
// high the separator sits at 12 + 55 + 9 = 76dip.
mostCurrent._activity.AddView(_lab_title_separator.getObject(),Common.PerXToCurrent(7.0F,mostCurrent.activityBA),_lab_title.getTop()+_lab_title.getHeight()+Common.PerYToCurrent(1.5F,mostCurrent.activityBA),Common.PerXToCurrent(86.0F,mostCurrent.activityBA),Common.DipToCurrent(1));
func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lab_title_separator.getObject()));
// The inner panel starts 10000dip tall and is cut to the content height at the end of this method.
mostCurrent.scrollView.Initialize(mostCurrent.activityBA,Common.DipToCurrent(10000));
// The scroll view starts 1%y below the separator and its height is 99%y minus that top, so it ends
// at 99% of the screen height.
mostCurrent._activity.AddView(mostCurrent.scrollView.getObject(),0,_lab_title_separator.getTop()+_lab_title_separator.getHeight()+Common.PerYToCurrent(1.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(99.0F,mostCurrent.activityBA)-(_lab_title_separator.getTop()+_lab_title_separator.getHeight()+Common.PerYToCurrent(1.0F,mostCurrent.activityBA)));
_ref = new Reflection();
_ref.Target = mostCurrent.scrollView.getObject();
// Reflection passes the argument as a string together with its type name; this hides the vertical
// scroll bar.
_ref.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
// OVER_SCROLL_NEVER turns off the over-scroll effect at both ends of the list.
_ref.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
mostCurrent.languageLabels.Initialize();
mostCurrent.languageKeys.Initialize();
// Ten keys, matched by position to the ten labels below; the saved lanFaEn value is looked up in
// this list.
mostCurrent.languageKeys.AddAll(Common.ArrayToList(new String[]{"english","persian","armanian","arabic","spanish","french","german","italian","russian","turkish"}));
// The labels equal the keys except at index 1, where the display text is written with Unicode
// escapes.
mostCurrent.languageLabels.AddAll(Common.ArrayToList(new String[]{"english","\u0641\u0627\u0631\u0633\u06cc","armanian","arabic","spanish","french","german","italian","russian","turkish"}));
_titlelabel = new LabelWrapper();
_titlelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView(_titlelabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(1.0F,mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
_titlelabel.setTypeface(main._typeface.getObject());
_titlelabel.setText(BA.ObjectToCharSequence("Date & Time"));
_titlelabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_titlelabel.setTextColor(Colors.Black);
_titlelabel.setTextSize(14.0F);
// Base y for the fields: the date row sits here, the time row 110dip lower and the send button
// 220dip lower; each field panel is 100dip tall, so rows are 10dip apart.
_currenty = _titlelabel.getTop()+_titlelabel.getHeight()+Common.DipToCurrent(5);
// Three columns 30%x wide at 3%, 35% and 67%x leave 2%x gaps and end at 97%x.
_adddatefield(mostCurrent.scrollView.getPanel(),mostCurrent.yearLabel,Common.PerXToCurrent(3.0F,mostCurrent.activityBA),_currenty,Common.PerXToCurrent(30.0F,mostCurrent.activityBA),mostCurrent.yearField,"acDateY","Year");
_adddatefield(mostCurrent.scrollView.getPanel(),mostCurrent.monthLabel,Common.PerXToCurrent(35.0F,mostCurrent.activityBA),_currenty,Common.PerXToCurrent(30.0F,mostCurrent.activityBA),mostCurrent.monthField,"acDateM","Month");
_adddatefield(mostCurrent.scrollView.getPanel(),mostCurrent.dayLabel,Common.PerXToCurrent(67.0F,mostCurrent.activityBA),_currenty,Common.PerXToCurrent(30.0F,mostCurrent.activityBA),mostCurrent.dayField,"acDateD","Day");
// Hour at 18%x and minutes at 52%x, each 30%x wide, span 18–48% and 52–82%, centred on the screen
// with a 4%x gap.
_adddatefield(mostCurrent.scrollView.getPanel(),mostCurrent.hourLabel,Common.PerXToCurrent(18.0F,mostCurrent.activityBA),_currenty+Common.DipToCurrent(110),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),mostCurrent.hourField,"acTimeH","Hour");
_adddatefield(mostCurrent.scrollView.getPanel(),mostCurrent.minuteLabel,Common.PerXToCurrent(52.0F,mostCurrent.activityBA),_currenty+Common.DipToCurrent(110),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),mostCurrent.minuteField,"acTimeM","Minutes");
_lab_taeed1 = new LabelWrapper();
_pan = new PanelWrapper();
// The panel carries the event name, so tapping it runs _lab_taeed1_click; the label inside has no
// event name of its own.
_pan.Initialize(mostCurrent.activityBA,"lab_taeed1");
mostCurrent.scrollView.getPanel().AddView(_pan.getObject(),Common.PerXToCurrent(25.0F,mostCurrent.activityBA),_currenty+Common.DipToCurrent(220),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(45));
_pan.setBackground(func._createroundeddrawable(mostCurrent.activityBA,Common.DipToCurrent(10)).getObject());
_lab_taeed1.Initialize(mostCurrent.activityBA,"");
_pan.AddView(_lab_taeed1.getObject(),0,0,Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(45));
_lab_taeed1.setTypeface(TypefaceWrapper.CreateNew(main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_lab_taeed1.setText(BA.ObjectToCharSequence(strings._returnsend(mostCurrent.activityBA)));
_lab_taeed1.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_taeed1.setTextColor(Colors.Black);
_lab_taeed1.setTextSize(14.0F);
func._setripple_app(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lab_taeed1.getObject()));
// Divider 10dip below the send button; the delay title starts 20dip below the button, below this
// line.
_adddivider(_pan.getTop()+_pan.getHeight()+Common.DipToCurrent(10));
_lab_delaytitle = new LabelWrapper();
_lab_delaytitle.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView(_lab_delaytitle.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),_pan.getTop()+_pan.getHeight()+Common.DipToCurrent(20),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
_lab_delaytitle.setTypeface(main._typeface.getObject());
_lab_delaytitle.setText(BA.ObjectToCharSequence("Delay Time (ms)"));
_lab_delaytitle.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_delaytitle.setTextColor(Colors.Black);
_lab_delaytitle.setTextSize(14.0F);
mostCurrent._ed_delay.Initialize(mostCurrent.activityBA,"ed_username");
// The delay field and the send checkbox share one row, at 18%x and 52%x, 5dip below the delay
// title.
mostCurrent.scrollView.getPanel().AddView(mostCurrent._ed_delay.getObject(),Common.PerXToCurrent(18.0F,mostCurrent.activityBA),_lab_delaytitle.getTop()+_lab_delaytitle.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._ed_delay.setTypeface(main._typeface.getObject());
mostCurrent._ed_delay.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
// a stored value of -1 means no delay has been saved yet
if (!func._readsetting(mostCurrent.activityBA,"timeDS").equals(BA.NumberToString(-1))) { 
mostCurrent._ed_delay.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"timeDS")));
 }else {
// Shows 40 as the default, the same value _lab_taeed_click stores when the field is left empty.
mostCurrent._ed_delay.setText(BA.ObjectToCharSequence(Integer.valueOf(40)));
 };
mostCurrent._ed_delay.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent._ed_delay.setWrap(false);
mostCurrent._ed_delay.setSingleLine(true);
mostCurrent._ed_delay.setForceDoneButton(true);
mostCurrent._ed_delay.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._ed_delay.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent._ed_delay.setTextSize(14.0F);
mostCurrent._ed_delay.setInputType(3);
mostCurrent.sendCheckBox.Initialize(mostCurrent.activityBA,"checkSend");
mostCurrent.scrollView.getPanel().AddView(mostCurrent.sendCheckBox.getObject(),Common.PerXToCurrent(52.0F,mostCurrent.activityBA),_lab_delaytitle.getTop()+_lab_delaytitle.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
_stylecheckbox(mostCurrent.sendCheckBox,"Send");
// Only a stored "-1" leaves the box unchecked; _lab_taeed_click stores 1 or -1, and any other
// stored value shows it checked.
if (func._readsetting(mostCurrent.activityBA,"sendCheck").equals(BA.NumberToString(-1))) { 
mostCurrent.sendCheckBox.setChecked(false);
 }else {
mostCurrent.sendCheckBox.setChecked(true);
 };
mostCurrent._lab_lan.Initialize(mostCurrent.activityBA,"lab_lan");
mostCurrent.scrollView.getPanel().AddView(mostCurrent._lab_lan.getObject(),Common.PerXToCurrent(25.0F,mostCurrent.activityBA),mostCurrent._ed_delay.getTop()+mostCurrent._ed_delay.getHeight()+Common.DipToCurrent(20),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
// Sets selectedLanguageIndex inline to the position of the stored key (default "english") in
// languageKeys and logs it; a stored "french" gives 5.
Common.LogImpl("757409672",BA.NumberToString(selectedLanguageIndex = mostCurrent.languageKeys.IndexOf(func._getsettingordefault(mostCurrent.activityBA,"lanFaEn","english"))),0);
mostCurrent._lab_lan.setTypeface(main._typeface.getObject());
// The label text comes from the stored display label, not from the index computed above.
mostCurrent._lab_lan.setText(BA.ObjectToCharSequence("Language : "+func._getsettingordefault(mostCurrent.activityBA,"lan2FaEn","english")));
mostCurrent._lab_lan.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._lab_lan.setTextColor(Colors.Black);
mostCurrent._lab_lan.setTextSize(14.0F);
func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lab_lan.getObject()),-1708047,Common.DipToCurrent(5));
// Date and time fields are refilled from the values _lab_taeed1_click last saved; this must come
// after _adddatefield, which empties each field.
mostCurrent.yearField.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"current_year")));
mostCurrent.monthField.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"current_month")));
mostCurrent.dayField.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"current_day")));
mostCurrent.hourField.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"timeupdateth")));
mostCurrent.minuteField.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"timeupdatetm")));
_lab_taeed = new LabelWrapper();
_pan = new PanelWrapper();
// Second send button, below the language label; its panel's event name routes taps to
// _lab_taeed_click.
_pan.Initialize(mostCurrent.activityBA,"lab_taeed");
mostCurrent.scrollView.getPanel().AddView(_pan.getObject(),Common.PerXToCurrent(25.0F,mostCurrent.activityBA),mostCurrent._lab_lan.getTop()+mostCurrent._lab_lan.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(45));
_pan.setBackground(func._createroundeddrawable(mostCurrent.activityBA,Common.DipToCurrent(10)).getObject());
_lab_taeed.Initialize(mostCurrent.activityBA,"");
_pan.AddView(_lab_taeed.getObject(),0,0,Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(45));
_lab_taeed.setTypeface(TypefaceWrapper.CreateNew(main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_lab_taeed.setText(BA.ObjectToCharSequence(strings._returnsend(mostCurrent.activityBA)));
_lab_taeed.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_taeed.setTextColor(Colors.Black);
_lab_taeed.setTextSize(14.0F);
func._setripple_app(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lab_taeed.getObject()));
_adddivider(_pan.getTop()+_pan.getHeight()+Common.DipToCurrent(10));
// Trims the 10000dip panel to 20dip below the last button, so scrolling ends at the content.
mostCurrent.scrollView.getPanel().setHeight(_pan.getTop()+_pan.getHeight()+Common.DipToCurrent(20));
return "";
}
/**
 * Back closes the screen; every key returns true, so runDirectly never reaches its own finish
 * branch for this screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_close();};
return true;
}
/**
 * Clears serco's callback target while the screen is paused; _activity_resume sets it back to this
 * class.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
serco._callbacktarget = Common.Null;
return "";
}
public static String  _activity_resume() throws Exception{
serco._callbacktarget = getObject();
return "";
}
/**
 * Adds a 1dip divider across 7%x to 93%x of the scroll panel at the given y.
 */
public static String  _adddivider(int _y) throws Exception{
LabelWrapper _line = null;
_line = new LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView(_line.getObject(),Common.PerXToCurrent(7.0F,mostCurrent.activityBA),_y,Common.PerXToCurrent(86.0F,mostCurrent.activityBA),Common.DipToCurrent(1));
func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _line.getObject()));
return "";
}
/**
 * Finishing here makes onPause report UserClosed as true.
 */
public static String  _close() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Only red shows the connection-failure message; any other color is ignored.
 */
public static String  _connection_colorlab(int _color) throws Exception{
if (_color==Colors.Red) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),strings._connectionfail(mostCurrent.activityBA));
 };
return "";
}
/**
 * Raised by the "Dialog" builder when an item is picked; it only records the index and updates the
 * label, and nothing is saved until _lab_taeed_click runs. Picking index 5 shows "Language :
 * french".
 */
public static String  _dialog_itemselected(MaterialDialogWrapper _dialog,int _index,String _title) throws Exception{
selectedLanguageIndex = _index;
mostCurrent._lab_lan.setText(BA.ObjectToCharSequence("Language : "+BA.ObjectToString(mostCurrent.languageLabels.Get(_index))));
return "";
}
/**
 * Initializes the caller's label and edit-text wrappers inside a new 100dip panel at x, y: label
 * in the top 50dip, edit text in the bottom 50dip. Afterwards the mostCurrent fields passed in
 * refer to live views.
 */
public static String  _adddatefield(PanelWrapper _scrollpanel,LabelWrapper _label,int _x,int _y,int _width,ACEditTextWrapper _edittext,String _eventname,String _labeltext) throws Exception{
PanelWrapper _pan = null;
_pan = new PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"");
_scrollpanel.AddView(_pan.getObject(),_x,_y,_width,Common.DipToCurrent(100));
_label.Initialize(mostCurrent.activityBA,"");
_pan.AddView(_label.getObject(),0,0,_width,Common.DipToCurrent(50));
_label.setTypeface(main._typeface.getObject());
_label.setText(BA.ObjectToCharSequence(_labeltext));
_label.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Black);
_label.setTextSize(14.0F);
// Each edit text gets its own event name, such as "acDateY", and is left empty for the caller to
// fill.
_edittext.Initialize(mostCurrent.activityBA,_eventname);
_pan.AddView(_edittext.getObject(),0,Common.DipToCurrent(50),_width,Common.DipToCurrent(50));
_edittext.setTypeface(main._typeface.getObject());
_edittext.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
_edittext.setText(BA.ObjectToCharSequence(""));
_edittext.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
_edittext.setWrap(false);
_edittext.setSingleLine(true);
_edittext.setForceDoneButton(false);
_edittext.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _edittext.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
_edittext.setTextSize(14.0F);
return "";
}
/**
 * Runs once per activity creation, before activity_create, replacing every view wrapper with a
 * fresh uninitialized one.
 */
public static String  _globals() throws Exception{
mostCurrent.scrollView = new ScrollViewWrapper();
mostCurrent.yearField = new ACEditTextWrapper();
mostCurrent.monthField = new ACEditTextWrapper();
mostCurrent.dayField = new ACEditTextWrapper();
mostCurrent.hourField = new ACEditTextWrapper();
mostCurrent.minuteField = new ACEditTextWrapper();
mostCurrent._ed_delay = new ACEditTextWrapper();
mostCurrent.languageLabels = new List();
mostCurrent.languageKeys = new List();
mostCurrent._lab_lan = new LabelWrapper();
mostCurrent.yearLabel = new LabelWrapper();
mostCurrent.monthLabel = new LabelWrapper();
mostCurrent.dayLabel = new LabelWrapper();
mostCurrent.hourLabel = new LabelWrapper();
mostCurrent.minuteLabel = new LabelWrapper();
mostCurrent.sendCheckBox = new ACCheckBoxWrapper();
// Reset to 0 here; activity_create then sets it from the stored language key.
selectedLanguageIndex = 0;
return "";
}
/**
 * Opens a list dialog of languageLabels; the "Dialog" event prefix routes a picked item to
 * _dialog_itemselected.
 */
public static String  _lab_lan_click() throws Exception{
MaterialDialogBuilderWrapper _builder = null;
_builder = new MaterialDialogBuilderWrapper();
_builder.Initialize(mostCurrent.activityBA,"Dialog");
_builder.Title(BA.ObjectToCharSequence("Language"));
_builder.Items(func._tocharsequencearray(mostCurrent.activityBA,mostCurrent.languageLabels));
// Enables the item callback, without which picking an item raises no event.
_builder.ItemsCallback();
_builder.ItemsGravity(MaterialDialogBuilderWrapper.GRAVITY_END);
_builder.ButtonsGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_builder.TitleGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_builder.NegativeText(BA.ObjectToCharSequence("Cancel"));
_builder.Typeface(main._typeface.getObject(),main._typeface.getObject());
_builder.BackgroundColor(Colors.White);
_builder.ContentColor(Colors.Black);
_builder.Show();
return "";
}
/**
 * Tapping the profile icon closes the screen.
 */
public static String  _lab_profile_click() throws Exception{
_close();
return "";
}
/**
 * Saves the send flag as 1 or -1, the delay and the language at selectedLanguageIndex, then sends
 * "language##flag##delay##key##label" to sendLinks and shows the success message; checked, delay
 * "50" and index 5 send "language##1##50##french##french".
 */
public static String  _lab_taeed_click() throws Exception{
String _sendcheck = "";
String _delay = "";
String _lankey = "";
String _lanlabel = "";
if (mostCurrent.sendCheckBox.getChecked()) { 
func._savesetting(mostCurrent.activityBA,"sendCheck",BA.NumberToString(1));
 }else {
func._savesetting(mostCurrent.activityBA,"sendCheck",BA.NumberToString(-1));
 };
_sendcheck = func._readsetting(mostCurrent.activityBA,"sendCheck");
// An empty delay falls back to 40 in both the stored setting and the message; any other text is
// stored and sent as typed.
if (mostCurrent._ed_delay.getText().length()==0) { 
_delay = BA.NumberToString(40);}
else {
_delay = mostCurrent._ed_delay.getText();};
func._savesetting(mostCurrent.activityBA,"timeDS",_delay);
// The key and the label for the same index are saved together, so the pair stays matched when
// activity_create reads it back.
func._savesetting(mostCurrent.activityBA,"lanFaEn",BA.ObjectToString(mostCurrent.languageKeys.Get(selectedLanguageIndex)));
func._savesetting(mostCurrent.activityBA,"lan2FaEn",BA.ObjectToString(mostCurrent.languageLabels.Get(selectedLanguageIndex)));
_lankey = func._readsetting(mostCurrent.activityBA,"lanFaEn");
_lanlabel = func._readsetting(mostCurrent.activityBA,"lan2FaEn");
// The flag, key and label are sent as read back from the settings just written, and the delay as
// the local value.
Common.CallSubNew2(processBA,serco.getObject(),"sendLinks","language##"+_sendcheck+"##"+_delay+"##"+_lankey+"##"+_lanlabel);
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),strings._returnsendsuccess(mostCurrent.activityBA));
return "";
}
/**
 * Reads the five fields, checks them, saves the typed values, pads month and day, works out the
 * weekday and sends "time##year##mm##dd##hour##minute##weekday" to sendLinks, then shows the
 * success message.
 */
public static String  _lab_taeed1_click() throws Exception{
String _yearstr = "";
String _monthstr = "";
String _daystr = "";
String _hourstr = "";
String _minutestr = "";
PersianUltimateDate _persiandate = null;
String _mo = "";
String _da = "";
String _weekday = "";
_yearstr = mostCurrent.yearField.getText();
_monthstr = mostCurrent.monthField.getText();
_daystr = mostCurrent.dayField.getText();
_hourstr = mostCurrent.hourField.getText();
_minutestr = mostCurrent.minuteField.getText();
// Each of the five fields must be non-empty, and month and day numbers, before anything is saved or
// sent; the first field that fails shows a message and stops the handler.
if (_yearstr.length()==0) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),strings._returnempty(mostCurrent.activityBA));
return "";
 };
if (Common.Not(Common.IsNumber(_monthstr))) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),strings._returnempty(mostCurrent.activityBA));
return "";
 };
if (Common.Not(Common.IsNumber(_daystr))) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),strings._returnempty(mostCurrent.activityBA));
return "";
 };
if (_hourstr.length()==0) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),strings._returnempty(mostCurrent.activityBA));
return "";
 };
if (_minutestr.length()==0) { 
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),strings._returnempty(mostCurrent.activityBA));
return "";
 };
// These settings keep the typed text; month and day are padded below.
func._savesetting(mostCurrent.activityBA,"current_year",_yearstr);
func._savesetting(mostCurrent.activityBA,"current_month",_monthstr);
func._savesetting(mostCurrent.activityBA,"current_day",_daystr);
// Hour and minute are saved as typed and sent without padding.
func._savesetting(mostCurrent.activityBA,"timeupdateth",_hourstr);
func._savesetting(mostCurrent.activityBA,"timeupdatetm",_minutestr);
_persiandate = new PersianUltimateDate();
// The month and day are padded to at least two digits before the weekday lookup and the send, so
// month 3 and day 7 become "03" and "07" in "1402/03/07".
_mo = Common.NumberFormat(Double.parseDouble(_monthstr),2,0);
_da = Common.NumberFormat(Double.parseDouble(_daystr),2,0);
// The weekday comes from PersianUltimateDate for the "year/mm/dd" string, is saved under time_day
// and is sent as the last field.
_weekday = BA.NumberToString(_persiandate.getDayOfWeekByPerianDateInt(_yearstr+"/"+_mo+"/"+_da));
func._savesetting(mostCurrent.activityBA,"time_day",_weekday);
// With year 1402, month 3, day 7, hour 14 and minute 30 the message is
// "time##1402##03##07##14##30##" followed by the weekday number.
Common.CallSubNew2(processBA,serco.getObject(),"sendLinks","time##"+_yearstr+"##"+_mo+"##"+_da+"##"+_hourstr+"##"+_minutestr+"##"+_weekday);
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),strings._returnsendsuccess(mostCurrent.activityBA));
return "";
}
/**
 * This screen declares no process globals.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Gives the checkbox the app typeface, the text, centered black 14-point text, three checkbox
 * colors and the same rounded border as the language label.
 */
public static String  _stylecheckbox(ACCheckBoxWrapper _cb,String _txt) throws Exception{
_cb.setTypeface(main._typeface.getObject());
_cb.setText(BA.ObjectToCharSequence(_txt));
_cb.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_cb.setTextColor(Colors.Black);
_cb.setTextSize(14.0F);
_cb.SetCheckBoxColors(Colors.Gray,-21760,Colors.White);
func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _cb.getObject()),-1708047,Common.DipToCurrent(5));
return "";
}
}
