/*
 * Android screen, run by the B4A runtime, that sends typed text over three channels (MQTT,
 * GateWay, Iphone) through the serco object and lists incoming messages per channel in three
 * recycler views. onCreate sets up processBA, WaitForLayout polls until the layout has a size,
 * then afterFirstLayout runs globals, activity_create and activity_resume in that order. The
 * static event subs reach views through mostCurrent. Incoming messages go through
 * _connection_abcdk*, which prepend to a list and schedule a ref* refresh. _connection_colorlab
 * recolors the last-used edit box and starts a 500 ms timer, whose tick restores the color.
 */
package com.garbelio.representation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class acttcp extends Activity implements B4AActivity{
	/**
	 * Instance that currently receives events. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every static event sub below reads its views and lists through it,
	 * so those subs must run only while an instance is current.
	 */
	public static acttcp mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero layout width. Each onCreate resets it to false, so
	 * a recreated instance runs its own first-layout setup instead of skipping it.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised. It is passed as
	 * the firsttime flag, and it decides whether the SHELL event is raised in shell mode.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built only by the first onCreate in the process and kept across
	 * instances. All events, hooks and subExists checks go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object. It stays null until afterFirstLayout builds it, and onResume
	 * relies on that null to skip posting a resume while create is still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
	 * mostCurrent set, so the instance keeps receiving events.
	 */
	public static boolean dontPause;
    /**
     * Returns the class itself. It serves as the target when subs are called by name
     * (CallSubDelayed, the serco callback target), so no instance reference is held.
     */
    public static Class<?> getObject() {
		return acttcp.class;
	}
    /**
     * Cached result of the activity_keypress lookup, filled on the first key press so subExists
     * runs once per instance. Null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA with the application context and
        // loads the event subs. A later instance instead finishes a previous instance that paused
        // without finishing.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.acttcp");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (acttcp).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create, so
        // events that arrive in between are not treated as coming from a running screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the previous instance's activity BA from the shared state before the new one
        // exists, so nothing reaches views of a dead instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // the starter service may have to run first; it then posts the layout check itself
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Runs on the main handler and re-posts itself every 5 ms until the layout reports a nonzero
	 * width. It stops early if the first layout is already done or no instance is current, for
	 * example after a pause in between.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size before any view is added, so
			// later percentage-based positions work from that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second stage of creation, run once the layout has a size. It builds the activity BA and the
	 * activity wrapper, runs process globals and then globals, raises activity_create, and then
	 * raises activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout. If so, this
        // one sets nothing up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.acttcp");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so views created by this instance get ids from the start
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode branch: raises SHELL on the first create only, then CREATE with the runtime
        // objects, and re-creates the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.acttcp", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create. _globals creates the edit boxes, recyclers and
        // lists that _activity_create initializes at once, and without it those fields would be
        // null.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (acttcp) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared only after activity_create has run, so that sub sees firsttime true exactly once
        // per process.
        isFirst = false;
        // activity_create can finish the activity or let another instance take over. In that case
        // no resume is raised for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttcp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, calls invalidateOptionsMenu through reflection so the menu is
        // rebuilt with items added during create. A failure is printed, not thrown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
            	 e.printStackTrace();
             }
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
				        // The value 1 asks the platform to show the item in the action bar when
				        // there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the runtime locale, so an item named Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" from the UI thread, with the item title passed as the sender, and
	 * always consumes the click.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress. A null or true result consumes the key. A false result
		 * finishes the activity for Back and returns false for any other key. _activity_keypress
		 * here always returns True, so every key is consumed.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acttcp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acttcp) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish it
        // if it is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance only weakly. run does nothing when no instance is current or another one
      * is, so a late message for a replaced instance cannot resume it.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		@Override
		public void run() {
            acttcp current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acttcp) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
   }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub (_globals below), which replaces the per-instance wrapper fields and
     * resets _sendchannel.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
}
    /**
     * Calls initializeProcessGlobals on the class named "<package>.main" through reflection. Any
     * failure becomes a RuntimeException that stops creation.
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
 * One edit box per send row, created in _globals: 1 goes to MQTT via send2GPRS, 2 to GateWay via
 * sendWifi1, 3 to Iphone via sendip1.
 */
public de.amberhome.objects.appcompat.ACEditTextWrapper _sendedit1 = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _sendedit2 = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _sendedit3 = null;
/**
 * One recycler per channel, each backed by the list with the same number and sized inside its
 * panel.
 */
public com.aghajari.rv.Amir_RecyclerView _recycler1 = null;
public com.aghajari.rv.Amir_RecyclerView _recycler2 = null;
public com.aghajari.rv.Amir_RecyclerView _recycler3 = null;
/**
 * Received messages per channel, newest first at index 0. _globals replaces them, so entries from
 * an earlier instance are not kept.
 */
public anywheresoftware.b4a.objects.collections.List _list1 = null;
public anywheresoftware.b4a.objects.collections.List _list2 = null;
public anywheresoftware.b4a.objects.collections.List _list3 = null;
/**
 * Channel of the last Send tap, 1 to 3, or 0 before any tap. It decides which edit box colorlab
 * and the timer tick recolor.
 */
public static int _sendchannel = 0;
/**
 * One-shot color timer, created in _process_globals and initialized in _activity_create with a 500
 * ms interval and the event name timerTCP.
 */
public static anywheresoftware.b4a.objects.Timer _tcptimer = null;
/**
 * Module references. Of these, the code here uses only _main (typeface), _func (styling and
 * messages), _serco (sending and callbacks) and _strings (texts).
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
 * Builds the whole screen on every create, not only the first. It sets the serco callback target,
 * the lists and the timer, then lays out the header, three send rows, column captions, three
 * bordered panels holding recyclers, and three Clear buttons.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab_profile = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmqtt = null;
anywheresoftware.b4a.objects.LabelWrapper _lblgate = null;
anywheresoftware.b4a.objects.LabelWrapper _lbliphone = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
// serco gets this class as its callback target. activity_pause clears it and activity_resume sets
// it again.
mostCurrent._serco._callbacktarget = (Object)(acttcp.getObject());
mostCurrent._list1.Initialize();
mostCurrent._list2.Initialize();
mostCurrent._list3.Initialize();
// The event name timerTCP routes ticks to _timertcp_tick. The timer starts disabled and is enabled
// only by _connection_colorlab.
_tcptimer.Initialize(processBA,"timerTCP",(long) (500));
_tcptimer.setEnabled(Common.False);
mostCurrent._activity.setColor(0xfff6f7fb);
_lab_profile = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
// Square 45 dip icon, 65 dip from the right edge and 20 dip from the top. On a 360 dip wide screen
// at density 1, its left edge is 295.
mostCurrent._activity.AddView((android.view.View)(_lab_profile.getObject()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(20),Common.DipToCurrent(45),Common.DipToCurrent(45));
_lab_profile.setTypeface(Common.Typeface.getMATERIALICONS());
_lab_profile.setText(BA.ObjectToCharSequence(Common.Chr(0xe315)));
_lab_profile.setTextColor(0xff7c8336);
_lab_profile.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lab_profile.setTextSize((float) (29));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_profile.getObject())),0xffe5eff1,0xddf4f10c,Common.DipToCurrent(10));
_lab_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_title.Initialize(mostCurrent.activityBA,"");
// Title spans 10%x to 90%x on the same 45 dip band as the icon. Its text comes from _strings.
mostCurrent._activity.AddView((android.view.View)(_lab_title.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.DipToCurrent(20),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.DipToCurrent(45));
_lab_title.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),Common.Typeface.STYLE_BOLD));
_lab_title.setText(BA.ObjectToCharSequence(mostCurrent._strings._returnsenddata(mostCurrent.activityBA)));
_lab_title.setGravity(Common.Bit.Or(Common.Gravity.LEFT,Common.Gravity.CENTER_VERTICAL));
_lab_title.setTextColor(0xff9d9aae);
_lab_title.setTextSize((float) (18));
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"");
// Full-width divider, 7%x to 93%x and 1 dip tall, placed 1.5%y below the title.
mostCurrent._activity.AddView((android.view.View)(_lab.getObject()),Common.PerXToCurrent((float) (7),mostCurrent.activityBA),_lab_title.getTop()+_lab_title.getHeight()+Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (86),mostCurrent.activityBA),Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab.getObject())));
mostCurrent._sendedit1.Initialize(mostCurrent.activityBA,"");
mostCurrent._sendedit2.Initialize(mostCurrent.activityBA,"");
mostCurrent._sendedit3.Initialize(mostCurrent.activityBA,"");
// Each send row starts 10 dip below the previous one. The panel's event name, such as labSend1,
// names the click event, so labsend1_click and the others must keep matching these names.
_addsendrow(mostCurrent._sendedit1,_lab.getTop()+_lab.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA),"labSend1","MQTT");
_addsendrow(mostCurrent._sendedit2,mostCurrent._sendedit1.getTop()+mostCurrent._sendedit1.getHeight()+Common.DipToCurrent(10),"labSend2","GateWay");
_addsendrow(mostCurrent._sendedit3,mostCurrent._sendedit2.getTop()+mostCurrent._sendedit2.getHeight()+Common.DipToCurrent(10),"labSend3","Iphone");
// Divider under the third row. The three column captions below start at the same top, 10 dip under
// the third edit box.
_adddivider(mostCurrent._sendedit3.getTop()+mostCurrent._sendedit3.getHeight()+Common.DipToCurrent(10));
_lblmqtt = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmqtt.Initialize(mostCurrent.activityBA,"");
// Three columns start at 2%x, 35%x and 68%x, each 30%x wide. The panels use the same columns, and
// the Clear buttons sit 1%x further in.
mostCurrent._activity.AddView((android.view.View)(_lblmqtt.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),mostCurrent._sendedit3.getTop()+mostCurrent._sendedit3.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.DipToCurrent(40));
_lblmqtt.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),Common.Typeface.STYLE_BOLD));
_lblmqtt.setText(BA.ObjectToCharSequence("MQTT"));
_lblmqtt.setTextColor(Common.Colors.Black);
_lblmqtt.setTextSize((float) (14));
_lblmqtt.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lblgate = new anywheresoftware.b4a.objects.LabelWrapper();
_lblgate.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_lblgate.getObject()),Common.PerXToCurrent((float) (35),mostCurrent.activityBA),mostCurrent._sendedit3.getTop()+mostCurrent._sendedit3.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.DipToCurrent(40));
_lblgate.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),Common.Typeface.STYLE_BOLD));
_lblgate.setText(BA.ObjectToCharSequence("GateWay"));
_lblgate.setTextColor(Common.Colors.Black);
_lblgate.setTextSize((float) (14));
_lblgate.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lbliphone = new anywheresoftware.b4a.objects.LabelWrapper();
_lbliphone.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_lbliphone.getObject()),Common.PerXToCurrent((float) (68),mostCurrent.activityBA),mostCurrent._sendedit3.getTop()+mostCurrent._sendedit3.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.DipToCurrent(40));
_lbliphone.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),Common.Typeface.STYLE_BOLD));
_lbliphone.setText(BA.ObjectToCharSequence("Iphone"));
_lbliphone.setTextColor(Common.Colors.Black);
_lbliphone.setTextSize((float) (14));
_lbliphone.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"");
_panel2.Initialize(mostCurrent.activityBA,"");
_panel3.Initialize(mostCurrent.activityBA,"");
// The height makes each panel end at 99%y minus 60 dip. The panel starts at caption bottom plus 10
// dip, and the height subtracts caption bottom plus 20 dip, 1%y and 50 dip, which leaves 13 dip
// above the Clear buttons at 99%y minus 47 dip.
mostCurrent._activity.AddView((android.view.View)(_panel1.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_lbliphone.getTop()+_lbliphone.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_lbliphone.getTop()+_lbliphone.getHeight()+Common.DipToCurrent(20))-Common.PerYToCurrent((float) (1),mostCurrent.activityBA)-Common.DipToCurrent(50));
mostCurrent._activity.AddView((android.view.View)(_panel2.getObject()),Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_lbliphone.getTop()+_lbliphone.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_lbliphone.getTop()+_lbliphone.getHeight()+Common.DipToCurrent(20))-Common.PerYToCurrent((float) (1),mostCurrent.activityBA)-Common.DipToCurrent(50));
mostCurrent._activity.AddView((android.view.View)(_panel3.getObject()),Common.PerXToCurrent((float) (68),mostCurrent.activityBA),_lbliphone.getTop()+_lbliphone.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_lbliphone.getTop()+_lbliphone.getHeight()+Common.DipToCurrent(20))-Common.PerYToCurrent((float) (1),mostCurrent.activityBA)-Common.DipToCurrent(50));
_addclearbutton(Common.PerXToCurrent((float) (3),mostCurrent.activityBA),"labClear1");
_addclearbutton(Common.PerXToCurrent((float) (36),mostCurrent.activityBA),"labClear2");
_addclearbutton(Common.PerXToCurrent((float) (69),mostCurrent.activityBA),"labClear3");
_panel1.setElevation((float) (Common.DipToCurrent(3)));
_panel2.setElevation((float) (Common.DipToCurrent(3)));
_panel3.setElevation((float) (Common.DipToCurrent(3)));
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panel1.getObject())),Common.Colors.White,Common.DipToCurrent(7));
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panel2.getObject())),Common.Colors.White,Common.DipToCurrent(7));
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panel3.getObject())),Common.Colors.White,Common.DipToCurrent(7));
// The event prefix recycler1 routes the adapter callbacks to _recycler1_getitemcount,
// _recycler1_oncreateviewholder and _recycler1_onbindviewholder.
mostCurrent._recycler1.Initializer(mostCurrent.activityBA,"recycler1").ListView().Build();
_panel1.AddView(mostCurrent._recycler1.getObject(),0,0,Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_panel1.getHeight());
mostCurrent._recycler1.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._recycler1.DefaultAdapter().getObject()));
mostCurrent._recycler2.Initializer(mostCurrent.activityBA,"recycler2").ListView().Build();
// Uses _panel1's height, which equals _panel2's because all three panels get the same height
// expression.
_panel2.AddView(mostCurrent._recycler2.getObject(),0,0,Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_panel1.getHeight());
mostCurrent._recycler2.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._recycler2.DefaultAdapter().getObject()));
mostCurrent._recycler3.Initializer(mostCurrent.activityBA,"recycler3").ListView().Build();
_panel3.AddView(mostCurrent._recycler3.getObject(),0,0,Common.PerXToCurrent((float) (30),mostCurrent.activityBA),_panel1.getHeight());
mostCurrent._recycler3.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._recycler3.DefaultAdapter().getObject()));
return "";
}
/**
 * Back closes the screen. Every key returns True, so HandleKeyDelayed.runDirectly consumes it and
 * the default handling never runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
_close();
 };
return Common.True;
}
/**
 * Clears serco's callback target while the screen is not in front. _activity_resume puts it back.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._serco._callbacktarget = Common.Null;
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._serco._callbacktarget = (Object)(acttcp.getObject());
return "";
}
/**
 * Adds a 28%-wide, 45 dip Clear button 2 dip above the bottom 1% of the screen. The panel's event
 * name is _eventname, so its clicks go to "<eventname>_click".
 */
public static String  _addclearbutton(int _left,String _eventname) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,_eventname);
mostCurrent._activity.AddView((android.view.View)(_panel1.getObject()),_left,Common.PerYToCurrent((float) (99),mostCurrent.activityBA)-Common.DipToCurrent(47),Common.PerXToCurrent((float) (28),mostCurrent.activityBA),Common.DipToCurrent(45));
_panel1.setBackground(mostCurrent._func._createroundeddrawable(mostCurrent.activityBA,Common.DipToCurrent(10)).getObject());
_lab.Initialize(mostCurrent.activityBA,"");
_panel1.AddView((android.view.View)(_lab.getObject()),0,0,Common.PerXToCurrent((float) (28),mostCurrent.activityBA),Common.DipToCurrent(45));
_lab.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),Common.Typeface.STYLE_BOLD));
_lab.setText(BA.ObjectToCharSequence("Clear"));
_lab.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lab.setTextColor(Common.Colors.Black);
_lab.setTextSize((float) (14));
mostCurrent._func._setripple_app(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab.getObject())));
return "";
}
/**
 * Draws a 1 dip line spanning 7%x to 93%x at the given top, styled like the title divider.
 */
public static String  _adddivider(int _top) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_lab.getObject()),Common.PerXToCurrent((float) (7),mostCurrent.activityBA),_top,Common.PerXToCurrent((float) (86),mostCurrent.activityBA),Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab.getObject())));
return "";
}
/**
 * Finishes the current instance. It is used by Back, through _activity_keypress, and by the
 * profile icon.
 */
public static String  _close() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Prepends the message, so ["b"] plus "a" becomes ["a","b"], then schedules _ref1 through
 * CallSubDelayed instead of refreshing the recycler in this call.
 */
public static String  _connection_abcdk(String _message) throws Exception{
mostCurrent._list1.InsertAt(0,(Object)(_message));
Common.CallSubDelayed(processBA,acttcp.getObject(),"ref1");
return "";
}
public static String  _connection_abcdk2(String _message) throws Exception{
mostCurrent._list2.InsertAt(0,(Object)(_message));
Common.CallSubDelayed(processBA,acttcp.getObject(),"ref2");
return "";
}
public static String  _connection_abcdk3(String _message) throws Exception{
mostCurrent._list3.InsertAt(0,(Object)(_message));
Common.CallSubDelayed(processBA,acttcp.getObject(),"ref3");
return "";
}
/**
 * The color goes to the edit box of the channel most recently sent on, which _sendchannel records as
 * 1, 2 or 3. State 0 changes nothing, but the timer still starts.
 */
public static String  _connection_colorlab(int _color) throws Exception{
// Started on every call, so the tick restores the default color 500 ms later even when the channel
// is 0.
_tcptimer.setEnabled(Common.True);
if (_sendchannel==1) {
mostCurrent._sendedit1.setTextColor(_color);};
if (_sendchannel==2) {
mostCurrent._sendedit2.setTextColor(_color);};
if (_sendchannel==3) {
mostCurrent._sendedit3.setTextColor(_color);};
return "";
}
/**
 * Runs before each activity_create and gives this instance new wrappers and empty lists. Resetting
 * _sendchannel to 0 keeps a color callback from touching a box until a Send is tapped.
 */
public static String  _globals() throws Exception{
mostCurrent._sendedit1 = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._sendedit2 = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._sendedit3 = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._recycler1 = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._recycler2 = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._recycler3 = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._list1 = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list2 = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list3 = new anywheresoftware.b4a.objects.collections.List();
_sendchannel = 0;
return "";
}
/**
 * The header icon closes the screen in the same way as Back.
 */
public static String  _lab_profile_click() throws Exception{
_close();
return "";
}
/**
 * The sender's tag holds the position stored when the row was bound. The entry at that index in
 * _list1 goes to the clipboard, and a short notice is shown on the activity.
 */
public static String  _lab1_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab1 = null;
b4a.util.BClipboard _clip = null;
_lab1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
_clip = new b4a.util.BClipboard();
_clip.setText(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._list1.Get((int)(BA.ObjectToNumber(_lab1.getTag())))));
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),"copy to clipboard");
return "";
}
public static String  _lab2_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab2 = null;
b4a.util.BClipboard _clip = null;
_lab2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab2 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
_clip = new b4a.util.BClipboard();
_clip.setText(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._list2.Get((int)(BA.ObjectToNumber(_lab2.getTag())))));
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),"copy to clipboard");
return "";
}
public static String  _lab3_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab3 = null;
b4a.util.BClipboard _clip = null;
_lab3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab3 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
_clip = new b4a.util.BClipboard();
_clip.setText(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._list3.Get((int)(BA.ObjectToNumber(_lab3.getTag())))));
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),"copy to clipboard");
return "";
}
/**
 * Empties the channel's list, then schedules _ref1 so the recycler shows no rows.
 */
public static String  _labclear1_click() throws Exception{
mostCurrent._list1.Clear();
Common.CallSubDelayed(processBA,acttcp.getObject(),"ref1");
return "";
}
public static String  _labclear2_click() throws Exception{
mostCurrent._list2.Clear();
Common.CallSubDelayed(processBA,acttcp.getObject(),"ref2");
return "";
}
public static String  _labclear3_click() throws Exception{
mostCurrent._list3.Clear();
Common.CallSubDelayed(processBA,acttcp.getObject(),"ref3");
return "";
}
/**
 * The channel is recorded before the text is checked, so even an empty send changes which box a
 * later color callback recolors. The trimmed text goes to serco's send2GPRS with this class as a
 * second argument. Blank text only shows the empty-input message.
 */
public static String  _labsend1_click() throws Exception{
String _data = "";
_sendchannel = 1;
_data = mostCurrent._sendedit1.getText().trim();
if (_data.length()>0) {
Common.CallSubNew3(processBA,(Object)(mostCurrent._serco.getObject()),"send2GPRS",(Object)(_data),(Object)(acttcp.getObject()));
 }else {
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnempty(mostCurrent.activityBA));
 };
return "";
}
/**
 * Same as _labsend1_click for channel 2, except serco's sendWifi1 receives only the text.
 */
public static String  _labsend2_click() throws Exception{
String _data = "";
_sendchannel = 2;
_data = mostCurrent._sendedit2.getText().trim();
if (_data.length()>0) {
Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendWifi1",(Object)(_data));
 }else {
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnempty(mostCurrent.activityBA));
 };
return "";
}
/**
 * Same as _labsend1_click for channel 3, except serco's sendip1 receives only the text.
 */
public static String  _labsend3_click() throws Exception{
String _data = "";
_sendchannel = 3;
_data = mostCurrent._sendedit3.getText().trim();
if (_data.length()>0) {
Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendip1",(Object)(_data));
 }else {
mostCurrent._func._showmessage(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnempty(mostCurrent.activityBA));
 };
return "";
}
/**
 * Creates the shared timer object, which _activity_create then initializes with its interval and
 * event name.
 */
public static String  _process_globals() throws Exception{
_tcptimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Row count comes straight from _list1, so the recycler shows exactly the messages in the list.
 */
public static int  _recycler1_getitemcount() throws Exception{
return mostCurrent._list1.getSize();
}
/**
 * Reuses the label at index 0 that oncreateviewholder added. It stores the position in the tag for
 * the click handler, fills the text from _list1, and sets the item height to the label bottom plus
 * 5 dip: 5 + 45 + 5 = 55 dip.
 */
public static String  _recycler1_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab1 = null;
_lab1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemlayout.GetView(0).getObject()));
_lab1.setTag((Object)(_position));
_lab1.setTypeface(mostCurrent._main._typeface.getObject());
_lab1.setText(BA.ObjectToCharSequence(mostCurrent._list1.Get(_position)));
_lab1.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lab1.setTextColor(Common.Colors.Black);
_lab1.setTextSize((float) (14));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab1.getObject())),0xffe1e2e8,0xffd3d5df,Common.DipToCurrent(5));
_itemlayout.setHeight(_lab1.getTop()+_lab1.getHeight()+Common.DipToCurrent(5));
return "";
}
/**
 * The label's event name lab1 routes taps to _lab1_click. The label sits 2%x in and is 26%x wide,
 * which fits inside the 30%x recycler.
 */
public static String  _recycler1_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _typeview) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"lab1");
_itemlayout.AddView((android.view.View)(_lab.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.DipToCurrent(5),Common.PerXToCurrent((float) (26),mostCurrent.activityBA),Common.DipToCurrent(45));
return "";
}
/**
 * Row count for the GateWay column, taken from _list2.
 */
public static int  _recycler2_getitemcount() throws Exception{
return mostCurrent._list2.getSize();
}
/**
 * Same binding as _recycler1_onbindviewholder, reading _list2, with taps handled by _lab2_click.
 */
public static String  _recycler2_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab2 = null;
_lab2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab2 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemlayout.GetView(0).getObject()));
_lab2.setTag((Object)(_position));
_lab2.setTypeface(mostCurrent._main._typeface.getObject());
_lab2.setText(BA.ObjectToCharSequence(mostCurrent._list2.Get(_position)));
_lab2.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lab2.setTextColor(Common.Colors.Black);
_lab2.setTextSize((float) (14));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab2.getObject())),0xffe1e2e8,0xffd3d5df,Common.DipToCurrent(5));
_itemlayout.setHeight(_lab2.getTop()+_lab2.getHeight()+Common.DipToCurrent(5));
return "";
}
/**
 * The label's event name lab2 routes taps to _lab2_click.
 */
public static String  _recycler2_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _typeview) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"lab2");
_itemlayout.AddView((android.view.View)(_lab.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.DipToCurrent(5),Common.PerXToCurrent((float) (26),mostCurrent.activityBA),Common.DipToCurrent(45));
return "";
}
/**
 * Row count for the Iphone column, taken from _list3.
 */
public static int  _recycler3_getitemcount() throws Exception{
return mostCurrent._list3.getSize();
}
/**
 * Same binding as _recycler1_onbindviewholder, reading _list3, with taps handled by _lab3_click.
 */
public static String  _recycler3_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab3 = null;
_lab3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab3 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemlayout.GetView(0).getObject()));
_lab3.setTag((Object)(_position));
_lab3.setTypeface(mostCurrent._main._typeface.getObject());
_lab3.setText(BA.ObjectToCharSequence(mostCurrent._list3.Get(_position)));
_lab3.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lab3.setTextColor(Common.Colors.Black);
_lab3.setTextSize((float) (14));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab3.getObject())),0xffe1e2e8,0xffd3d5df,Common.DipToCurrent(5));
_itemlayout.setHeight(_lab3.getTop()+_lab3.getHeight()+Common.DipToCurrent(5));
return "";
}
/**
 * The label's event name lab3 routes taps to _lab3_click.
 */
public static String  _recycler3_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _typeview) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"lab3");
_itemlayout.AddView((android.view.View)(_lab.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.DipToCurrent(5),Common.PerXToCurrent((float) (26),mostCurrent.activityBA),Common.DipToCurrent(45));
return "";
}
/**
 * Tells recycler1's adapter that the whole data set changed and then that item 0 was removed. It
 * is called after each insert and after Clear.
 */
public static String  _ref1() throws Exception{
mostCurrent._recycler1.getAdapter2().NotifyDataSetChanged();
mostCurrent._recycler1.getAdapter2().NotifyItemRemoved(0);
return "";
}
public static String  _ref2() throws Exception{
mostCurrent._recycler2.getAdapter2().NotifyDataSetChanged();
mostCurrent._recycler2.getAdapter2().NotifyItemRemoved(0);
return "";
}
public static String  _ref3() throws Exception{
mostCurrent._recycler3.getAdapter2().NotifyDataSetChanged();
mostCurrent._recycler3.getAdapter2().NotifyItemRemoved(0);
return "";
}
/**
 * Lays out one send row at the given top. The caption sits at 1%x and is 22%x wide, the edit box
 * at 24%x is 43%x wide, and both are 50 dip tall. The Send panel at 70%x is 27%x wide and 45 dip
 * tall, starting 2 dip lower so it sits inside the 50 dip row.
 */
public static String  _addsendrow(de.amberhome.objects.appcompat.ACEditTextWrapper _edittext,int _top,String _eventname,String _caption) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_label1.getObject()),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),_top,Common.PerXToCurrent((float) (22),mostCurrent.activityBA),Common.DipToCurrent(50));
_label1.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),Common.Typeface.STYLE_BOLD));
_label1.setText(BA.ObjectToCharSequence(_caption));
_label1.setTextColor(Common.Colors.Black);
_label1.setTextSize((float) (14));
_label1.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(_edittext.getObject()),Common.PerXToCurrent((float) (24),mostCurrent.activityBA),_top,Common.PerXToCurrent((float) (43),mostCurrent.activityBA),Common.DipToCurrent(50));
_edittext.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),Common.Typeface.STYLE_BOLD));
_edittext.setGravity(Common.Bit.Or(Common.Gravity.LEFT,Common.Gravity.CENTER));
_edittext.setTextSize((float) (14));
_edittext.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(5),0});
_edittext.setWrap(Common.False);
_edittext.setHint("Send Txt");
_edittext.setSingleLine(Common.True);
// The same color that _timertcp_tick restores, so a colored box returns to its starting look.
_edittext.setTextColor(0xff7c8336);
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edittext.getObject())),0xffe5eff1,Common.DipToCurrent(10));
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,_eventname);
// The panel's event name is _eventname, so its click raises "<eventname>_click".
mostCurrent._activity.AddView((android.view.View)(_panel1.getObject()),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),_top+Common.DipToCurrent(2),Common.PerXToCurrent((float) (27),mostCurrent.activityBA),Common.DipToCurrent(45));
_panel1.setBackground(mostCurrent._func._createroundeddrawable(mostCurrent.activityBA,Common.DipToCurrent(10)).getObject());
_label2.Initialize(mostCurrent.activityBA,"");
_panel1.AddView((android.view.View)(_label2.getObject()),0,0,Common.PerXToCurrent((float) (27),mostCurrent.activityBA),Common.DipToCurrent(45));
_label2.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),Common.Typeface.STYLE_BOLD));
_label2.setText(BA.ObjectToCharSequence(mostCurrent._strings._returnsend(mostCurrent.activityBA)));
_label2.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_label2.setTextColor(Common.Colors.Black);
_label2.setTextSize((float) (14));
mostCurrent._func._setripple_app(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_label2.getObject())));
return "";
}
/**
 * Turns the timer off after one tick, which makes it one-shot, and resets only the last-used
 * channel's edit box to the default text color.
 */
public static String  _timertcp_tick() throws Exception{
_tcptimer.setEnabled(Common.False);
if (_sendchannel==1) {
mostCurrent._sendedit1.setTextColor(0xff7c8336);};
if (_sendchannel==2) {
mostCurrent._sendedit2.setTextColor(0xff7c8336);};
if (_sendchannel==3) {
mostCurrent._sendedit3.setTextColor(0xff7c8336);};
return "";
}
}
