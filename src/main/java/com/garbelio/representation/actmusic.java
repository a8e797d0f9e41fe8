/*
 * Shows the device's external audio library in a paged RecyclerView. The user can tap rows to
 * toggle them into a selection, preview a track through a process-wide media player, and save or
 * clear that selection in two internal files. Android lifecycle callbacks feed a BA event runtime:
 * onCreate waits for the first layout, then afterFirstLayout runs _globals and then
 * activity_create, and pause and resume are relayed as events. Activity_Create queries MediaStore
 * through getAuido, loads the first block of rows into three parallel lists, builds the header and
 * list views, then restores any saved selection. Static fields such as mostCurrent, _lastloaded,
 * _lastindex and _selectedpaths are shared by the static event subs, which reach instance state
 * only through mostCurrent.
 */
package com.garbelio.representation;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.aghajari.rv.Amir_RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actmusic extends Activity implements B4AActivity{
	/**
	 * The running instance. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set, so it is null between a normal pause and the next resume.
	 */
	public static actmusic mostCurrent;
	/**
	 * Shared by every instance and created in _process_globals. _playsound and _pausemusic
	 * initialize it on first use with the "mediapayermus" event prefix.
	 */
	public static MediaPlayerWrapper _mediaplayer;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
	/**
	 * Set once WaitForLayout sees a measured layout, and reset in each onCreate so a new instance
	 * waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as that
	 * event's first-time argument and also gates the one-off SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate and reused by later instances;
	 * every event sub here is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime tied to the layout. It stays null until afterFirstLayout runs, and
	 * onResume uses that to tell a first creation from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items queued by addMenuItem before onCreateOptionsMenu turns them into platform menu items;
     * it stays null when none were added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it and keep a single live instance.
     */
    public static WeakReference<Activity> previousOne;
    
public Common __c = null;
public Phone _phn = null;
public Amir_RecyclerView _rv = null;
public SQL.CursorWrapper _cur = null;
/**
 * Index of the cursor's last row (row count minus one), so -1 for an empty cursor; paging never
 * reads past it.
 */
public static int _lastindex = 0;
/**
 * Titles of the loaded rows. With _displayartist and _filepaths it forms three parallel lists, and
 * their shared size is the list's item count.
 */
public List _displayeditem = null;
public List _displayartist = null;
public List _filepaths = null;
/**
 * Index of the last cursor row the paging logic has requested, not a count. It can exceed
 * _lastindex once the end has been reached.
 */
public static int _lastloaded = 0;
/**
 * Selected paths joined by _joinselection as ";path;" entries; _rv_onbindviewholder tests each row
 * against it.
 */
public static String _selectedpaths = "";
/**
 * Paths chosen by the user, kept index-aligned with _list_names. Both lists are written to and
 * read from internal files together.
 */
public List _list_dirs = null;
public List _list_names = null;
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
 * Delegates to main's static initializer through reflection, resolving the class from the app
 * package name. Any reflective failure is rethrown unchecked, so creation stops there.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // Only the first instance in the process builds processBA and loads its sub table. A later
        // instance instead finishes an earlier one that paused without finishing.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.actmusic");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmusic).");
				p.finish();
			}
		}
        // The runtime sees the activity as paused until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The platform requires the title feature to be requested before setContentView.
		// includeTitle is a constant false, so this always runs.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Clears the shared activity runtime until afterFirstLayout installs the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout posted below does the full setup for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a second run after layout was handled, and skips work when no instance is
			// current because it paused before layout finished.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Keeps the root at its measured size, which Activity_Create later reads through
			// _activity.getHeight to size the list.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime once the layout has a size, then raises globals,
	 * activity_create and activity_resume in that order.
	 */
	private void afterFirstLayout() {
        // An instance replaced before its layout finished does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.actmusic");
        
        // Published as a weak reference, so the process runtime does not by itself keep a finished
        // activity reachable.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actmusic", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _globals must run before activity_create, because Activity_Create calls Initialize on
        // the lists that _globals creates; in the reverse order those fields would still be null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmusic) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If raising activity_create replaced this instance, the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmusic) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called reflectively because it exists only from API 11. It
        // makes the platform rebuild the menu, so items added by addMenuItem appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
    /**
     * Creates the list on the first item; call order becomes menu order.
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
            // Enables the action bar home button only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected then routes android.R.id.home to that sub.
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
		// Returning false when no items were added shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
				        // 1 is the platform's SHOW_AS_ACTION_IF_ROOM value, passed reflectively
				        // because setShowAsAction needs API 11.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
            // Each item raises its lower-cased event name plus "_click", with the item title as
            // sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		
        return true;
	}   
    @Override
	public boolean onOptionsItemSelected(MenuItem item) { 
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
       // The event is raised only when a matching sub exists.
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
    public static Class<?> getObject() {
		return actmusic.class;
	}
	/**
	 * Cached answers to subExists, filled on the first key event so later presses skip the lookup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// This class defines _activity_keypress, so key presses reach it unless a hook consumed
		// them first.
		if (onKeySubExist) {
            // From API 18, Back is posted to the handler and reported as handled at once, so the
            // key sub runs after the current key dispatch ends.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
    			Build.VERSION.SDK_INT >= 18) {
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
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result means the sub consumed the key; if the sub returns false for Back,
		 * the activity finishes by default. _activity_keypress here returns true in every branch,
		 * so Back closes only through its own _close call.
		 */
		public boolean runDirectly(int keyCode) {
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
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as on key down: a null or true result consumes the release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause can arrive before afterFirstLayout has created _activity; then there is nothing
        // to relay.
        if (_activity == null)
            return;
		// A stale instance paused after a newer one took over raises nothing.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmusic) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmusic) Pause event (activity is not paused). **");
        // isFinishing is passed as UserClosed; _activity_pause closes the cursor only in that
        // case.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent marks that no instance is active until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting delays activity_resume until after the current message, and ResumeMessage
        	// drops the event if another instance became current in the meantime.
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
			actmusic current = mostCurrent;
			// The weak reference names the posting instance; the event is raised only if that
			// instance is still mostCurrent.
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actmusic) Resume **");
		    if (current != mostCurrent)
		        return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result is forwarded to processBA for dispatch first; the hook receives only the two
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals to create fresh per-instance fields.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A result of 0 is the platform's PERMISSION_GRANTED value. Each permission raises its own
        // activity_permissionresult event carrying its name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

// Called by name through JavaObject.RunMethod("getAuido", ...).
public Cursor getAuido() {
    // Queries every column of the external audio collection, sorted ascending by display name, so
    // one cursor gives a fixed row order for all paging steps.
    Cursor ret;
    ContentResolver cr = getContentResolver();
    ret = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, "_display_name ASC");

    // A null result from the resolver is passed on unchanged.
    if(ret!=null)
        return ret ;
    else
        return null;
}
/**
 * Runs activity_create as a state machine so it can stop at Common.Sleep and continue later. The
 * state field holds the next step, and each resume call loops through states until one returns.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.garbelio.representation.actmusic parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.garbelio.representation.actmusic parent;
boolean _firsttime;
JavaObject _j = null;
int _i = 0;
LabelWrapper _lab_profile = null;
LabelWrapper _lab_line = null;
/**
 * Like the other locals of the sub, these are fields so values survive when resume is left and
 * re-entered.
 */
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Sets the activity background colour; it is set again after the labels are added in state 16.
actmusic.mostCurrent._activity.setColor(-591877);
// The lists were created by _globals; Initialize empties them so the sub starts with no rows and
// no selection.
actmusic.mostCurrent._displayeditem.Initialize();
actmusic.mostCurrent._displayartist.Initialize();
actmusic.mostCurrent._filepaths.Initialize();
actmusic.mostCurrent._list_dirs.Initialize();
actmusic.mostCurrent._list_names.Initialize();
actmusic._selectedpaths = "";
_j = new JavaObject();
_j.InitializeContext(actmusic.processBA);
// the cursor comes from getAuido() of this activity
actmusic.mostCurrent._cur = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (Cursor)(_j.RunMethod("getAuido",(Object[])(Common.Null))));
// _lastindex is -1 for an empty cursor. Then _lastloaded becomes -1 below, the first fill loop
// never runs, and the list stays empty.
actmusic._lastindex = actmusic.mostCurrent._cur.getRowCount()-1;
// The first block is rows 0 to _lastloaded inclusive, so 36 rows when the cursor is large enough.
actmusic._lastloaded = 35;
if (true) break;

case 1:
//if
this.state = 6;
// With fewer than 36 rows (for example 10, _lastindex 9), _lastloaded is clamped to 9 and all rows
// load at once. Later scroll-to-end calls then add nothing.
if (actmusic._lastloaded<=actmusic._lastindex) { 
// Enough rows: _lastloaded keeps its value of 35, and the no-op state 3 leads straight to the fill
// setup.
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
if (true) break;

case 5:
//C
this.state = 6;
actmusic._lastloaded = actmusic._lastindex;
 if (true) break;

case 6:
//C
this.state = 9;
this.step17 = 1;
// The loop bound is inclusive (_i <= limit17), which is why _lastloaded holds a last index and not
// a count.
this.limit17 = actmusic._lastloaded;
_i = 0 ;
// State 14 tests the bound and jumps to 8 for one row. State 8 moves on to 15, which steps _i and
// returns to 14. When the test fails, state 9, set at the top of 14, ends the loop.
this.state = 14;
if (true) break;

case 8:
//C
this.state = 15;
// The three lists are filled together from the same row, so index n in _displayeditem,
// _displayartist and _filepaths always refers to one cursor row.
actmusic.mostCurrent._cur.setPosition(_i);
actmusic.mostCurrent._displayeditem.Add((Object)(actmusic.mostCurrent._cur.GetString("_display_name")));
actmusic.mostCurrent._displayartist.Add((Object)(actmusic.mostCurrent._cur.GetString("artist")));
actmusic.mostCurrent._filepaths.Add((Object)(actmusic.mostCurrent._cur.GetString("_data")));
 if (true) break;

case 9:
//C
this.state = 10;
// Sleep suspends the sub. State 16 is set first, so the next resume builds the views, and only
// after that does state 10 restore the saved selection.
Common.Sleep(actmusic.mostCurrent.activityBA,this,1);
this.state = 16;
return;

case 10:
//if
this.state = 13;
// Only dir_sm is checked. name_sm is read alongside it because _labconfirm_click writes and
// deletes the two files together.
if (File.Exists(File.getDirInternal(),"dir_sm")) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
actmusic.mostCurrent._list_dirs = File.ReadList(File.getDirInternal(),"dir_sm");
actmusic.mostCurrent._list_names = File.ReadList(File.getDirInternal(),"name_sm");
// _selectedpaths is rebuilt from the loaded list before the refresh, so bound rows show saved items
// as selected.
actmusic._joinselection();
// ref runs through CallSubDelayed after the current event returns, and rebinds the rows.
Common.CallSubDelayed(actmusic.processBA,actmusic.getObject(),"ref");
 if (true) break;

case 13:
//C
this.state = -1;
if (true) break;

case 14:
//C
this.state = 9;
if ((this.step17 > 0 && _i <= limit17) || (this.step17 < 0 && _i >= limit17)) this.state = 8;
if (true) break;

case 15:
//C
this.state = 14;
_i = (0 + _i + step17) ;
if (true) break;

case 16:
//C
this.state = 10;
// The close label is a 45 dip square, 20 dip from the top, whose left edge is 65 dip in from the
// right edge. On a 360 dip wide screen, for example, it sits at x 295 dip.
_lab_profile = new LabelWrapper();
_lab_profile.Initialize(actmusic.mostCurrent.activityBA,"labClose");
actmusic.mostCurrent._activity.AddView((View)(_lab_profile.getObject()),Common.PerXToCurrent(100.0F,actmusic.mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(20),Common.DipToCurrent(45),Common.DipToCurrent(45));
_lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lab_profile.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58829))));
_lab_profile.setTextColor(-8617162);
_lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_profile.setTextSize(29.0F);
func._setroundedbackground(actmusic.mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_profile.getObject())),-1708047,-571149068,Common.DipToCurrent(10));
actmusic.mostCurrent._activity.setColor(-591877);
// _lab_profile is reused for the confirm label at the left. The divider below is placed from this
// second label, whose top and height match the first.
_lab_profile = new LabelWrapper();
_lab_profile.Initialize(actmusic.mostCurrent.activityBA,"labConfirm");
actmusic.mostCurrent._activity.AddView((View)(_lab_profile.getObject()),Common.DipToCurrent(20),Common.DipToCurrent(20),Common.DipToCurrent(45),Common.DipToCurrent(45));
_lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lab_profile.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58826))));
_lab_profile.setTextColor(-8617162);
_lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_profile.setTextSize(29.0F);
func._setroundedbackground(actmusic.mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_profile.getObject())),-1708047,-571149068,Common.DipToCurrent(10));
_lab_line = new LabelWrapper();
_lab_line.Initialize(actmusic.mostCurrent.activityBA,"");
// The divider's top is the confirm label's bottom (20 + 45 = 65 dip) plus 1% of the height. It
// starts at 7% of the width and spans 86%.
actmusic.mostCurrent._activity.AddView((View)(_lab_line.getObject()),Common.PerXToCurrent(7.0F,actmusic.mostCurrent.activityBA),Common.PerYToCurrent(1.0F,actmusic.mostCurrent.activityBA)+(_lab_profile.getTop()+_lab_profile.getHeight()),Common.PerXToCurrent(86.0F,actmusic.mostCurrent.activityBA),Common.DipToCurrent(1));
func._styledivider(actmusic.mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_line.getObject())));
actmusic.mostCurrent._rv.SetRecyclerViewStyle(actmusic.mostCurrent.activityBA,"VerticalScrollbarRecyclerView");
// The "RV" event prefix routes item count, view creation, binding and scroll-to-end to the _rv_
// subs below.
actmusic.mostCurrent._rv.Initializer(actmusic.mostCurrent.activityBA,"RV").ListView().Build();
// The list fills the width. Its height is the activity height minus its own top and a 5 dip bottom
// margin; the height is already known because this runs after the first layout.
actmusic.mostCurrent._activity.AddView(actmusic.mostCurrent._rv.getObject(),0,_lab_line.getTop()+_lab_line.getHeight()+Common.PerYToCurrent(1.0F,actmusic.mostCurrent.activityBA),Common.PerXToCurrent(100.0F,actmusic.mostCurrent.activityBA),actmusic.mostCurrent._activity.getHeight()-(_lab_line.getTop()+_lab_line.getHeight()+Common.PerYToCurrent(1.0F,actmusic.mostCurrent.activityBA))-Common.DipToCurrent(5));
actmusic.mostCurrent._rv.getScrollSettings().setScrollBarSize(Common.DipToCurrent(5));
actmusic.mostCurrent._rv.getScrollSettings().setVerticalFadingEdgeEnabled(true);
// Turns on the event handled by _rv_onscrolledtoend, which appends the next block of rows.
actmusic.mostCurrent._rv.ScrollToEndListener(true);
actmusic.mostCurrent._rv.DividerHorizontal().Color(-3750202).Margin2(Common.DipToCurrent(30),Common.DipToCurrent(30)).Build();
// The adapter is set last, so its first item count comes from the rows the loop loaded before the
// Sleep.
actmusic.mostCurrent._rv.setAdapter((RecyclerView.Adapter)(actmusic.mostCurrent._rv.DefaultAdapter().getObject()));
if (true) break;

default:
if (true) break;
        }
    }
}
}

public static void _activity_create(boolean _firsttime) throws Exception{
// Called for activity_create. The parent argument is null, so the sub works only through
// actmusic.mostCurrent.
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
public static boolean _activity_keypress(int _keycode) throws Exception{
// Every branch returns true, so the key is always consumed. Back leaves through _close, which
// pauses playback first.
if (_keycode == KeyEvent.KEYCODE_BACK) {
_close();
}else if (_keycode == KeyEvent.KEYCODE_VOLUME_DOWN) {
// Volume keys step the music stream by one and show the system volume UI.
Phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,Phone.GetVolume(android.media.AudioManager.STREAM_MUSIC)-1,true);
}else if (_keycode == KeyEvent.KEYCODE_VOLUME_UP) {
Phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,Phone.GetVolume(android.media.AudioManager.STREAM_MUSIC)+1,true);
}
return true;
}
public static String _activity_pause(boolean _userclosed) throws Exception{
// The cursor stays open across a pause where the activity is not finishing, since
// _rv_onscrolledtoend still reads from it; it is closed only when the user leaves.
if (_userclosed) mostCurrent._cur.Close();
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * Pauses any preview before finishing, so playback does not continue after the screen closes.
 */
public static String _close() throws Exception{
_pausemusic();
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs on every activity creation through the globals event. It replaces the instance fields and
 * resets the shared paging and selection statics.
 */
public static String _globals() throws Exception{
mostCurrent._phn = new Phone();
mostCurrent._rv = new Amir_RecyclerView();
mostCurrent._cur = new SQL.CursorWrapper();
mostCurrent._displayeditem = new List();
mostCurrent._displayartist = new List();
mostCurrent._filepaths = new List();
_lastloaded = 0;
_lastindex = 0;
_selectedpaths = "";
mostCurrent._list_dirs = new List();
mostCurrent._list_names = new List();
return "";
}
// Joins the selected paths as ";path;" entries so a row can be checked with contains().
public static String _joinselection() throws Exception{
// Example: the dirs ["/a.mp3", "/b.mp3"] give ";/a.mp3;;/b.mp3;", so ";/b.mp3;" matches, while
// "/a", which is only a prefix of a path, does not. With an empty list, last is -1, the loop is
// skipped and no entries remain.
int last = mostCurrent._list_dirs.getSize()-1;
String joined = "";
for (int i = 0; i <= last; i++) {
joined = joined + ";" + BA.ObjectToString(mostCurrent._list_dirs.Get(i)) + ";";
}
_selectedpaths = joined;
return "";
}
public static String _labclose_click() throws Exception{
_close();
return "";
}
public static String _labconfirm_click() throws Exception{
// A non-empty selection is written as two list files. An empty one deletes both, so the next
// creation finds no dir_sm and restores nothing.
if (mostCurrent._list_dirs.getSize()>0) { 
File.WriteList(File.getDirInternal(),"dir_sm",mostCurrent._list_dirs);
File.WriteList(File.getDirInternal(),"name_sm",mostCurrent._list_names);
}else {
File.Delete(File.getDirInternal(),"dir_sm");
File.Delete(File.getDirInternal(),"name_sm");
}
_close();
return "";
}
public static String _lplay_click() throws Exception{
// The play label's tag is its row position, set in _rv_onbindviewholder, and serves as the index
// into _filepaths.
ConcreteViewWrapper _s = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
try {
_playsound(BA.ObjectToString(mostCurrent._filepaths.Get((int) BA.ObjectToNumber(_s.getTag()))));
} 
catch (Exception e) {
// On failure the path and the exception are logged and a toast is shown; the error does not
// propagate.
processBA.setLastException(e);
Common.LogImpl("724772615",BA.ObjectToString(mostCurrent._filepaths.Get((int) BA.ObjectToNumber(_s.getTag()))),0);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u067e\u062e\u0634 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f"),true);
Common.LogImpl("724772617",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
public static String _p_grid_asli_click() throws Exception{
// The sender is the row panel, whose tag holds the row position.
PanelWrapper _s = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
String _item = BA.ObjectToString(mostCurrent._filepaths.Get((int) BA.ObjectToNumber(_s.getTag())));
String _item_name = BA.ObjectToString(mostCurrent._displayeditem.Get((int) BA.ObjectToNumber(_s.getTag())));
// toggle the tapped item in the selection
if (mostCurrent._list_dirs.IndexOf(_item) == -1) { 
// A path is added only when absent, so each path appears at most once and both lists stay aligned.
mostCurrent._list_dirs.Add(_item);
mostCurrent._list_names.Add(_item_name);
}else {
// The name is removed first, while the path is still in _list_dirs, so IndexOf finds the shared
// index. Removing the path first would make the second IndexOf return -1.
mostCurrent._list_names.RemoveAt(mostCurrent._list_dirs.IndexOf(_item));
mostCurrent._list_dirs.RemoveAt(mostCurrent._list_dirs.IndexOf(_item));
}
// The joined string is rebuilt before the delayed ref, so rebinding sees the new selection.
_joinselection();
Common.CallSubDelayed(processBA,getObject(),"ref");
return "";
}
public static String _pausemusic() throws Exception{
// Initializing on first use lets IsPlaying be queried even if nothing has played yet.
if (!_mediaplayer.IsInitialized()) { 
_mediaplayer.Initialize2(processBA,"mediapayermus");
}
if (_mediaplayer.IsPlaying()) { 
_mediaplayer.Pause();
}
return "";
}
public static String _playsound(String _sound) throws Exception{
if (!_mediaplayer.IsInitialized()) { 
_mediaplayer.Initialize2(processBA,"mediapayermus");
}
// Current playback is paused before the new file is loaded and started.
if (_mediaplayer.IsPlaying()) { 
_mediaplayer.Pause();
}
_mediaplayer.Load("",_sound);
_mediaplayer.Play();
return "";
}
public static String _process_globals() throws Exception{
_mediaplayer = new MediaPlayerWrapper();
return "";
}
public static String _ref() throws Exception{
// Rebinds every row so icon colours and newly appended rows show.
mostCurrent._rv.getAdapter2().NotifyDataSetChanged();
mostCurrent._rv.getAdapter2().NotifyItemRemoved(0);
return "";
}
public static int _rv_getitemcount() throws Exception{
// Only rows loaded so far are counted, so the list grows as paging appends.
return mostCurrent._displayeditem.getSize();
}
public static String _rv_onbindviewholder(PanelWrapper _vh,int _position) throws Exception{
// Views are fetched in the order _rv_oncreateviewholder added them. The holder's first child is
// the row panel and its second is the play label; the panel holds the icon, title and artist
// labels in that order.
PanelWrapper _p = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_vh.GetView(0).getObject()));
LabelWrapper _lab = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView(0).getObject()));
LabelWrapper _labe = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView(1).getObject()));
LabelWrapper _label = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView(2).getObject()));
LabelWrapper _l_play = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_vh.GetView(1).getObject()));
// The row position is stored as a tag. _p_grid_asli_click and _lplay_click read it back to index
// _filepaths and _displayeditem.
_p.setTag(_position);
func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_p.getObject())),0,-1427181842,5.0F);
_lab.setTypeface(TypefaceWrapper.getFONTAWESOME());
_lab.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61915))));
_lab.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab.setTextColor(Colors.Black);
_lab.setTextSize(25.0F);
// selected rows get a red icon
if (_selectedpaths.contains(";"+BA.ObjectToString(mostCurrent._filepaths.Get(_position))+";")) { 
_lab.setTextColor(Colors.Red);
}else {
_lab.setTextColor(-12303292);
}
func._setellipsize(mostCurrent.activityBA,_labe,"END");
// Title and artist use a bold variant of the typeface held by main.
_labe.setTypeface(TypefaceWrapper.CreateNew(main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_labe.setText(BA.ObjectToCharSequence(mostCurrent._displayeditem.Get(_position)));
_labe.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_labe.setTextColor(Colors.Black);
_labe.setTextSize(14.0F);
_label.setTypeface(TypefaceWrapper.CreateNew(main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_label.setText(BA.ObjectToCharSequence(mostCurrent._displayartist.Get(_position)));
_label.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Gray);
_label.setTextSize(14.0F);
_l_play.setTypeface(TypefaceWrapper.getMATERIALICONS());
_l_play.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57399))));
_l_play.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_l_play.setTextColor(Colors.Black);
_l_play.setTextSize(25.0F);
_l_play.setTag(_position);
func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_l_play.getObject())),-1708047,-571149068,Common.DipToCurrent(10));
// The panel is 61 dip high; with its 10 dip top and a 5 dip gap, the holder becomes 10 + 61 + 5 =
// 76 dip high.
_p.setHeight(Common.DipToCurrent(60)+Common.DipToCurrent(1));
_vh.setHeight(_p.getTop()+_p.getHeight()+Common.DipToCurrent(5));
return "";
}
public static String _rv_oncreateviewholder(PanelWrapper _vh,int _viewtype) throws Exception{
// The event prefix p_grid_asli sends panel taps to _p_grid_asli_click.
PanelWrapper _p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"p_grid_asli");
// The panel spans the width minus 80 dip, leaving room for the 50 dip play label placed 70 dip in
// from the right edge.
_vh.AddView((View)(_p.getObject()),Common.PerXToCurrent(0.0F,mostCurrent.activityBA),Common.DipToCurrent(10),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(80),Common.DipToCurrent(60));
LabelWrapper _lab = new LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"");
_p.AddView((View)(_lab.getObject()),Common.DipToCurrent(15),Common.DipToCurrent(15),Common.DipToCurrent(30),Common.DipToCurrent(30));
LabelWrapper _labe = new LabelWrapper();
_labe.Initialize(mostCurrent.activityBA,"");
// Title and artist sit 60 dip in, past the 30 dip icon at 15 dip, and stop 80 dip before the
// screen edge. They are stacked, each 30 dip high.
_p.AddView((View)(_labe.getObject()),Common.DipToCurrent(60),0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-(Common.DipToCurrent(60)+Common.DipToCurrent(80)),Common.DipToCurrent(30));
LabelWrapper _label = new LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"");
_p.AddView((View)(_label.getObject()),Common.DipToCurrent(60),Common.DipToCurrent(30),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-(Common.DipToCurrent(60)+Common.DipToCurrent(80)),Common.DipToCurrent(30));
LabelWrapper _l_play = new LabelWrapper();
// The event prefix lplay sends taps to _lplay_click.
_l_play.Initialize(mostCurrent.activityBA,"lplay");
_vh.AddView((View)(_l_play.getObject()),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.DipToCurrent(15),Common.DipToCurrent(50),Common.DipToCurrent(50));
return "";
}
/**
 * Rows are paged in blocks of 35 from the cursor. With 100 rows (_lastindex 99), creation loads
 * rows 0 to 35. The first call then loads 36 to 70, the second 71 to 99 (the else branch), and
 * later calls add nothing. _lastloaded still grows by 35 on each call.
 */
public static String _rv_onscrolledtoend() throws Exception{
// load the next 35 rows of the cursor, at most up to the last row
int _i = _lastloaded + 1;
// _lastloaded advances by 35 whether or not rows remain.
_lastloaded = _lastloaded + 35;
if (_lastloaded <= _lastindex) { 
for (; _i <= _lastloaded; _i++) {
mostCurrent._cur.setPosition(_i);
mostCurrent._displayeditem.Add((Object)(mostCurrent._cur.GetString("_display_name")));
mostCurrent._displayartist.Add((Object)(mostCurrent._cur.GetString("artist")));
mostCurrent._filepaths.Add((Object)(mostCurrent._cur.GetString("_data")));
}
}else {
// Near the end the loop stops at _lastindex; once _i is already past it, nothing is added.
for (; _i <= _lastindex; _i++) {
mostCurrent._cur.setPosition(_i);
mostCurrent._displayeditem.Add((Object)(mostCurrent._cur.GetString("_display_name")));
mostCurrent._displayartist.Add((Object)(mostCurrent._cur.GetString("artist")));
mostCurrent._filepaths.Add((Object)(mostCurrent._cur.GetString("_data")));
}
}
// Rebinding is delayed until this event returns, so the adapter sees the appended rows.
Common.CallSubDelayed(processBA,getObject(),"ref");
return "";
}
}
