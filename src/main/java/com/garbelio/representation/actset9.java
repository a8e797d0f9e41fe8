/*
 * Shows a list of camera entries read from the cam table of a local SQLite database, with a search
 * box, a counter and an add button, and lets the user open, add or delete entries. The Android
 * lifecycle methods hand control to a shared BA runtime, which calls the lowercase underscore subs
 * by event name. After the first layout, the globals are created, _activity_create builds the
 * views and loads the id and name lists, and _activity_resume schedules a reload. The two parallel
 * lists back the RecyclerView through the rv_ subs, and each row stores its position in a tag so
 * that a click maps back to a database id. Adding or deleting an entry also sends a text message
 * through serco's sendGPRS.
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
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each Android lifecycle callback forwards to processBA through a hook or an event. Everything
 * declared static is shared by every instance of this activity in the process.
 */
public class actset9 extends Activity implements B4AActivity{
	/**
	 * Holds the instance that currently owns the UI. onPause sets it to null, and many checks
	 * compare it with this so that a replaced instance stops early.
	 */
	public static actset9 mostCurrent;
	/**
	 * Stays false until WaitForLayout first sees a non-zero width for the current instance. It is
	 * reset on every onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Is true only until the first activity_create event has been raised in this process, and is
	 * passed to it as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created once per process in the first onCreate and reused by every later instance. It runs
	 * hooks and raises events to the subs below.
	 */
	public static BA processBA;
	/**
	 * Activity-scoped runtime. It is created in afterFirstLayout, so it is still null between
	 * onCreate and the first completed layout.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the process as paused or
     * clear mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. Null means the lookup has not been done yet,
     * and onKeyDown does it once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * Database handle shared by the whole process. _process_globals creates it, and _activity_create
 * opens it only if it is not open yet.
 */
public static SQL _camdb;
public anywheresoftware.b4a.objects.PanelWrapper _pan_payin = null;
public anywheresoftware.b4a.objects.LabelWrapper _labplus = null;
public anywheresoftware.b4a.objects.LabelWrapper _countlabel = null;
public com.aghajari.rv.Amir_RecyclerView _rv = null;
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursor1 = null;
/**
 * The database id of the row tapped last. It is process-wide, so it is still set after this
 * activity finishes.
 */
public static int _selectedid;
/**
 * Ids and names are filled together, one entry per query row, so an index into one list always
 * names the same row in the other.
 */
public anywheresoftware.b4a.objects.collections.List _idlist = null;
public anywheresoftware.b4a.objects.collections.List _namelist = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _ed_search = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_search = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public com.garbelio.representation.main _main = null;
public com.garbelio.representation.actremote _actremote = null;
public com.garbelio.representation.actdetcontrol _actdetcontrol = null;
public com.garbelio.representation.actsetiphonea _actsetiphonea = null;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // The first instance in the process builds the process runtime, loads the sub table of
        // this class and records the display density. Later instances reuse that runtime and
        // instead finish a paused predecessor that is still alive.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.garbelio.representation",
                    "com.garbelio.representation.actset9")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = actset9.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (actset9).");
                    activity.finish();
                }
            }
        }
        // Marks the activity as paused until afterFirstLayout or ResumeMessage marks it resumed,
        // so events raised in between see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clears the shared activity runtime until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        // The content views need real dimensions before the percentage-based layout in
        // _activity_create can run, so control continues in WaitForLayout rather than here.
        WaitForLayout layout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, layout, false)) {
            // The layout check is only scheduled, 5 ms later, when startFromActivity returns true.
            BA.handler.postDelayed(layout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait was running; in that case
        // this stale one does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, actset9.processBA, "com.garbelio.representation", "com.garbelio.representation.actset9");
        // Published through a weak reference, so the process runtime does not keep a finished
        // activity alive.
        actset9.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // reinitialized against the shell.
        if (BA.isShellModeRuntimeCheck(actset9.processBA)) {
            if (isFirst) {
                actset9.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = actset9.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actset9", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then per-activity globals that create fresh view
        // wrappers, and only then activity_create, which initializes and lays out those wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder("** Activity (actset9) Create ").append(isFirst ? "(first time)" : "")
                .append(" **").toString());
        actset9.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another activity or finish this one. If this is then no longer
        // current, the resume steps are skipped.
        if (this != mostCurrent) {
            return;
        }
        actset9.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actset9) Resume **");
        actset9.processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Called through reflection so the options menu is rebuilt after activity_create
                // has had a chance to add items with addMenuItem.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on the first add, so an activity that never adds items keeps it null
        // and onCreateOptionsMenu shows no menu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        super.onCreateOptionsMenu(menu1);
        try {
            // The home button in the action bar is enabled through reflection, and only when an
            // activity_actionbarhomeclick sub exists to receive it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over building the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu1})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem item1 = menu1.add(item.title);
            if (item.drawable != null) {
                item1.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is applied only to
                        // items flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The click event name is the item's lowercase event name plus "_click". For example,
            // an item named Save raises save_click.
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button. It is routed to
        // activity_actionbarhomeclick and consumed.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu1) {
        super.onPrepareOptionsMenu(menu1);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu1});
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
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // The event is raised only if the sub exists, so the window focus change costs nothing
        // otherwise.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, z);
        }
    }

    public static Class<?> getObject() {
        return actset9.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is tried.
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and later, Back is consumed at once and the keypress event runs on a later
            // handler turn instead of inside onKeyDown.
            if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys go straight to the event. Its result decides whether the key is consumed
            // or passed to the default handling.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{i, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result, meaning no value was returned, counts as handled, just like true.
            // Only an explicit false lets the default key-up handling run.
            Boolean b = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, i);
            if (b == null || b) {
                return true;
            }
        }
        return super.onKeyUp(i, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that comes before the first layout completes, or to an instance that has been
        // replaced, raises no events.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actset9) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (actset9) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // The flag passed to activity_pause says whether the activity is finishing, which is
            // how the sub learns that the user closed it.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused instance that is not finishing is remembered, so that the next onCreate can
        // finish it if a new instance appears.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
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
        // The first resume comes from afterFirstLayout. Later resumes, once activityBA exists, are
        // delivered through ResumeMessage on the handler.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        // Results are handed to the process runtime, which passes them on to whoever started the
        // other activity.
        processBA.onActivityResult(i, i1, intent);
        processBA.runHook("onactivityresult", this, new Object[]{i, i1});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] ss, int[] is) {
        // Each permission is reported as its own activity_permissionresult event. A grant result
        // of 0 is PackageManager.PERMISSION_GRANTED, so the second value is true exactly for
        // granted permissions.
        for (int i1 = 0; i1 < ss.length; i1++) {
            Object[] os = {ss[i1], is[i1] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, os);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls the static initializeProcessGlobals of the package's main class through
            // reflection. Any failure is rethrown unchecked, so creation stops instead of going on
            // with uninitialized globals.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _colors = null;
// _camdb outlives each activity instance, so the database is opened, and its journal mode set,
// only the first time.
if (!_camdb.IsInitialized()) { 
_camdb.Initialize(File.getDirInternal(),"camera.db",true);
// Switches SQLite to the DELETE rollback-journal mode, which removes the journal file after each
// transaction.
_camdb.ExecQuerySingleResult("PRAGMA journal_mode = delete");
 };
mostCurrent._idlist.Initialize();
mostCurrent._namelist.Initialize();
mostCurrent._ime.Initialize("ime");
mostCurrent._cursor1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _camdb.ExecQuery("SELECT name,id FROM cam  "));
{
// limit is one less than the row count. With zero rows it is -1 and the loop body never runs; with
// 3 rows, positions 0, 1 and 2 are read.
final int limit = mostCurrent._cursor1.getRowCount()-1;
for (int _ii = 0; _ii <= limit; _ii++) {
mostCurrent._cursor1.setPosition(_ii);
mostCurrent._idlist.Add(mostCurrent._cursor1.GetInt("id"));
mostCurrent._namelist.Add(mostCurrent._cursor1.GetString("name"));
 }
};
mostCurrent._cursor1.Close();
mostCurrent._activity.setColor(Colors.White);
mostCurrent._pan_payin.Initialize(mostCurrent.activityBA,"pan_payin");
// The panel starts at 3% of the width and 1.5% of the height, is 94% wide, and is 98% minus 1.5%,
// that is 96.5%, of the height tall, which leaves 1.5% free at top and bottom.
mostCurrent._activity.AddView(mostCurrent._pan_payin.getObject(),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (94),mostCurrent.activityBA),Common.PerYToCurrent((float) (98),mostCurrent.activityBA)-Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA));
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pan_payin.getObject())),0xfff9f9f9,Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._pan_payin.setElevation(Common.DipToCurrent(2));
// Title label
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"");
mostCurrent._pan_payin.AddView(_lab.getObject(),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (3),mostCurrent.activityBA),Common.PerXToCurrent((float) (84),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_lab.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._tf_ubuntu_m.getObject(),TypefaceWrapper.STYLE_BOLD));
_lab.setText(BA.ObjectToCharSequence("Camera Setting"));
_lab.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab.setTextColor(Colors.Black);
_lab.setTextSize((float) (14));
// The title's height is reduced to its measured text height plus 5 dip, so the views below, which
// are placed from its bottom, follow right after the text.
_lab.setHeight(new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight(_lab.getObject(),BA.ObjectToCharSequence(_lab.getText()))+Common.DipToCurrent(5));
mostCurrent._labplus.Initialize(mostCurrent.activityBA,"labPlus");
mostCurrent._countlabel.Initialize(mostCurrent.activityBA,"");
// Counter and add button share one row, 3% of the height below the title. Both heights are 10% of
// the width, so the add button comes out square.
mostCurrent._pan_payin.AddView(mostCurrent._countlabel.getObject(),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),_lab.getTop()+_lab.getHeight()+Common.PerYToCurrent((float) (3),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._pan_payin.AddView(mostCurrent._labplus.getObject(),Common.PerXToCurrent((float) (74),mostCurrent.activityBA),_lab.getTop()+_lab.getHeight()+Common.PerYToCurrent((float) (3),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._countlabel.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._tf_ubuntu_m.getObject(),TypefaceWrapper.STYLE_BOLD));
// The counter shows how many rows were loaded, which is the size of the id list.
mostCurrent._countlabel.setText(BA.ObjectToCharSequence(mostCurrent._idlist.getSize()));
mostCurrent._countlabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._countlabel.setTextColor(Colors.Black);
mostCurrent._countlabel.setColor(Colors.Red);
mostCurrent._countlabel.setTextSize((float) (14));
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._countlabel.getObject())),0x229d9aae,Common.DipToCurrent(10));
mostCurrent._labplus.setText(BA.ObjectToCharSequence(Common.Chr(0xf067)));
mostCurrent._labplus.setTypeface(TypefaceWrapper.getFONTAWESOME());
mostCurrent._labplus.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._labplus.setTextSize((float) (17));
mostCurrent._labplus.setTextColor(Colors.White);
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_colors = new int[]{0xffffd740,0xffffc400,0xffffab00};
// The gradient runs from top-left to bottom-right through the three colors. A corner radius far
// larger than the view rounds it fully.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TL_BR"),_colors);
_gd.setCornerRadius(Common.DipToCurrent(1000));
mostCurrent._labplus.setBackground(_gd.getObject());
// Normal and pressed backgrounds of the add button
mostCurrent._func._setpressedgradient(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._labplus.getObject())),_gd,_makeambergradient());
mostCurrent._ed_search.Initialize(mostCurrent.activityBA,"ed_search");
// The search box starts 3% of the height below the add button row and matches the title's 5% to
// 89% horizontal span.
mostCurrent._pan_payin.AddView(mostCurrent._ed_search.getObject(),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),mostCurrent._labplus.getTop()+mostCurrent._labplus.getHeight()+Common.PerYToCurrent((float) (3),mostCurrent.activityBA),Common.PerXToCurrent((float) (84),mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._ed_search.setTypeface(mostCurrent._main._tf_ubuntu_m.getObject());
mostCurrent._ed_search.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
mostCurrent._ed_search.setHint("Search");
mostCurrent._ed_search.setHintColor((0xff7c8336));
// The 50 dip right padding keeps typed text clear of the search icon that is placed over the right
// end of the box.
mostCurrent._ed_search.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(50),0});
mostCurrent._ed_search.setWrap(false);
mostCurrent._ed_search.setSingleLine(true);
mostCurrent._ed_search.setForceDoneButton(false);
mostCurrent._ed_search.RequestFocus();
mostCurrent._ed_search.setTextColor(Colors.Black);
mostCurrent._func._color_border1(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._ed_search.getObject())),0xffe5eff1,Common.DipToCurrent(15),Common.DipToCurrent(0),Colors.White);
mostCurrent._ed_search.setTextSize((float) (14));
// Makes the keyboard's action key raise ime_HandleAction, which runs the same search as tapping
// the icon.
mostCurrent._ime.AddHandleActionEvent(mostCurrent._ed_search.getObject(),mostCurrent.activityBA);
mostCurrent._lab_search.Initialize(mostCurrent.activityBA,"lab_search");
// Sits 50 dip in from the box's right edge at 89% of the width and 5 dip lower, so the 40 dip icon
// is centered in the box's 50 dip height.
mostCurrent._pan_payin.AddView(mostCurrent._lab_search.getObject(),Common.PerXToCurrent((float) (89),mostCurrent.activityBA)-Common.DipToCurrent(50),mostCurrent._labplus.getTop()+mostCurrent._labplus.getHeight()+Common.PerYToCurrent((float) (3),mostCurrent.activityBA)+Common.DipToCurrent(5),Common.DipToCurrent(40),Common.DipToCurrent(40));
mostCurrent._lab_search.setTypeface(TypefaceWrapper.getMATERIALICONS());
mostCurrent._lab_search.setText(BA.ObjectToCharSequence(Common.Chr(0xe8b6)));
mostCurrent._lab_search.setTextColor((0xff7c8336));
mostCurrent._lab_search.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._lab_search.setTextSize((float) (14));
// The event prefix RV sends the adapter's item count, row creation and row binding to the rv_ subs
// below. The list must be built before it is added.
mostCurrent._rv.Initializer(mostCurrent.activityBA,"RV").ListView().Build();
// The list fills the panel from 1% of the height below the search box down to 5 dip above the
// panel's bottom. Its height is the panel height minus that top offset minus 5 dip.
mostCurrent._pan_payin.AddView(mostCurrent._rv.getObject(),0,mostCurrent._ed_search.getTop()+mostCurrent._ed_search.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pan_payin.getHeight()-(mostCurrent._ed_search.getTop()+mostCurrent._ed_search.getHeight()+Common.PerYToCurrent((float) (1),mostCurrent.activityBA))-Common.DipToCurrent(5));
mostCurrent._rv.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._rv.DefaultAdapter().getObject()));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back goes to _close. Returning true for every key stops HandleKeyDelayed from finishing the
// activity on its own.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_close();
 };
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Cleared on pause so serco has no target while this activity is in the background.
mostCurrent._serco._callbacktarget = Common.Null;
return "";
}
public static String  _activity_resume() throws Exception{
// The reload is delayed until the resume work is done, so the list and counter pick up changes
// made while another activity was in front.
Common.CallSubDelayed(processBA,actset9.getObject(),"RefRec");
mostCurrent._serco._callbacktarget = actset9.getObject();
return "";
}
public static String  _close() throws Exception{
// The first Back only clears a non-empty search. A second Back, with the box empty, leaves for
// actcamiph.
if ((mostCurrent._ed_search.getText()).equals("") == false) { 
mostCurrent._ed_search.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._activity.Finish();
Common.StartActivity(processBA,mostCurrent._actcamiph.getObject());
 };
return "";
}
public static String  _globals() throws Exception{
// Runs once for each activity instance, before activity_create, and replaces every view wrapper so
// that no view from an earlier instance is reused.
mostCurrent._pan_payin = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labplus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._countlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rv = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
mostCurrent._idlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._namelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._ed_search = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._lab_search = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
public static anywheresoftware.b4a.objects.drawable.GradientDrawable  _makeambergradient() throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _colors = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// All three stops are the same color, so this drawable is a flat fill with the same shape as the
// normal gradient. _labplus_click's screen uses it as the pressed state.
_colors = new int[]{0xffffab00,0xffffab00,0xffffab00};
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TL_BR"),_colors);
_gd.setCornerRadius(Common.DipToCurrent(1000));
return _gd;
}
public static boolean  _ime_handleaction() throws Exception{
// The keyboard action key does the same as tapping the search icon.
_lab_search_click();
return true;
}
public static String  _insertdefaultcam() throws Exception{
// Adds one fixed default row. The database assigns its id, which the message in _labplus_click
// reads back.
_camdb.ExecNonQuery("INSERT INTO cam (name,user,pass,ip,port) VALUES ('Camera' , 'admin' , 'admin123456' , '192.168.1.109' , '554'  ) ");
return "";
}
public static String  _lab_search_click() throws Exception{
// Both lists are cleared together so they stay index-aligned. An empty search text gives the
// pattern %%, which matches every row with a non-null name.
mostCurrent._namelist.Clear();
mostCurrent._idlist.Clear();
// The search text is bound as a parameter so quotes in it cannot break the query
mostCurrent._cursor1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _camdb.ExecQuery2("SELECT * FROM cam where name LIKE ? ",new String[]{"%"+mostCurrent._ed_search.getText()+"%"}));
{
final int limit = mostCurrent._cursor1.getRowCount()-1;
for (int _ii = 0; _ii <= limit; _ii++) {
mostCurrent._cursor1.setPosition(_ii);
mostCurrent._idlist.Add(mostCurrent._cursor1.GetInt("id"));
mostCurrent._namelist.Add(mostCurrent._cursor1.GetString("name"));
 }
};
mostCurrent._cursor1.Close();
// The adapter is notified on a later turn, after this click handler has returned.
Common.CallSubDelayed(processBA,actset9.getObject(),"ref");
return "";
}
public static String  _labplus_click() throws Exception{
String _msg = "";
// Fails with a NumberFormatException if the counter text is not a number
Double.parseDouble(mostCurrent._countlabel.getText());
_insertdefaultcam();
_refrec();
// The fields are joined with ";;", and the last element is the id at the end of the refreshed id
// list. The next line wraps the whole string in a fixed prefix and a trailing "#".
_msg = ("Camera;;admin;;admin123456;;192.168.1.109;;;;554;;;;;;;;1;;;;;;;;;;;;"+BA.ObjectToString(mostCurrent._idlist.Get(mostCurrent._idlist.getSize()-1)));
_msg = "$-OOC"+_msg+"#";
Common.LogImpl("77667728",_msg,0);
// Hands the message to serco's sendGPRS sub as a new call with one argument.
Common.CallSubNew2(processBA,mostCurrent._serco.getObject(),"sendGPRS",_msg);
return "";
}
public static String  _ldelete_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _ld = null;
int _idx = 0;
int _id = 0;
String _msg = "";
_ld = new anywheresoftware.b4a.objects.LabelWrapper();
_ld = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
// The tag holds the row position that _rv_onbindviewholder stored. Positions index the id list,
// which gives the database id of the row.
_idx = (int) (BA.ObjectToNumber(_ld.getTag()));
_id = (int)(BA.ObjectToNumber(mostCurrent._idlist.Get(_idx)));
_camdb.ExecNonQuery("DELETE from cam WHERE id = '"+BA.NumberToString(_id)+"'");
// Refreshes first, so the list and counter no longer show the deleted row when the message is
// sent.
_refrec();
_msg = ("$-OODC"+BA.NumberToString(_id)+"#");
Common.LogImpl("78192014",_msg,0);
Common.CallSubNew2(processBA,mostCurrent._serco.getObject(),"sendGPRS",_msg);
return "";
}
public static String  _p_grid_asli_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(Common.Sender(mostCurrent.activityBA)));
// Maps the tapped panel's position tag to its database id and stores it in the process-wide static
// before the settings activity starts.
_selectedid = (int)(BA.ObjectToNumber(mostCurrent._idlist.Get((int)(BA.ObjectToNumber(_p1.getTag())))));
Common.StartActivity(processBA,mostCurrent._actsetcamera.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process. The SQL object is created here but opened only in _activity_create.
_camdb = new anywheresoftware.b4a.sql.SQL();
_selectedid = 0;
return "";
}
public static String  _ref() throws Exception{
// Tells the adapter to re-read _rv_getitemcount and rebind the visible rows.
mostCurrent._rv.getAdapter2().NotifyDataSetChanged();
mostCurrent._rv.getAdapter2().NotifyItemRemoved(0);
return "";
}
public static String  _refrec() throws Exception{
// Reloads every row without a filter, so a search that is active is dropped from the list even
// though the search box text stays.
mostCurrent._idlist.Clear();
mostCurrent._namelist.Clear();
mostCurrent._cursor1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _camdb.ExecQuery("SELECT name,id FROM cam "));
{
final int limit = mostCurrent._cursor1.getRowCount()-1;
for (int _ii = 0; _ii <= limit; _ii++) {
mostCurrent._cursor1.setPosition(_ii);
mostCurrent._idlist.Add(mostCurrent._cursor1.GetInt("id"));
mostCurrent._namelist.Add(mostCurrent._cursor1.GetString("name"));
 }
};
mostCurrent._cursor1.Close();
// The adapter is told on a later turn. The counter and the scroll position below are updated right
// away from the new list size.
Common.CallSubDelayed(processBA,actset9.getObject(),"ref");
mostCurrent._countlabel.setText(BA.ObjectToCharSequence(mostCurrent._idlist.getSize()));
mostCurrent._rv.ScrollToPosition(mostCurrent._idlist.getSize()-1);
return "";
}
public static int  _rv_getitemcount() throws Exception{
// The list shows one row per entry in the id list.
return mostCurrent._idlist.getSize();
}
public static String  _rv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _row,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.LabelWrapper _lab2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Row number label
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView(0).getObject()));
_lab.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._tf_ubuntu_m.getObject(),TypefaceWrapper.STYLE_BOLD));
// Shows the zero-based position, so the first row reads "0 - ".
_lab.setText(BA.ObjectToCharSequence(BA.NumberToString(_position)+" - "));
_lab.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_lab.setTextColor(Colors.Black);
_lab.setTextSize((float) (14));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_row.GetView(1).getObject()));
// The panel's tag is the position that _p_grid_asli_click turns back into a database id.
_p.setTag((Object)(_position));
_p.setElevation(Common.DipToCurrent(5));
mostCurrent._func._setpressedcolor(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.getObject())),Colors.White,0xaae5e5e5,Common.DipToCurrent(10));
_p.setTag((Object)(_position));
// Camera name label
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
// Children are read by index, so these indexes depend on the AddView order in
// _rv_oncreateviewholder: the panel's first child is the name label and its second is the delete
// label.
_lab = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView(0).getObject()));
_lab.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._tf_ubuntu_m.getObject(),TypefaceWrapper.STYLE_BOLD));
_lab.setText(BA.ObjectToCharSequence(mostCurrent._namelist.Get(_position)));
_lab.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab.setTextColor(Colors.Black);
_lab.setTextSize((float) (14));
// Delete button
_lab2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab2 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView(1).getObject()));
_lab2.setText(BA.ObjectToCharSequence(Common.Chr(0xe872)));
_lab2.setTextColor(Colors.White);
mostCurrent._func._color_border(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab2.getObject())),0xffffc400,Common.DipToCurrent(10));
mostCurrent._func._setpressedcolor(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab2.getObject())),0xffffc400,0xffff0000,Common.DipToCurrent(10));
_lab2.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lab2.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab2.setTextSize((float) (20));
// The delete label carries the same position, which _ldelete_click uses to find the id to delete.
_lab2.setTag((Object)(_position));
_p.setHeight(Common.DipToCurrent(40)+Common.DipToCurrent(1));
// The panel is 41 dip tall and sits 10 dip down, so each row is 10 + 41 + 5 = 56 dip tall.
_row.setHeight(_p.getTop()+_p.getHeight()+Common.DipToCurrent(5));
return "";
}
public static String  _rv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _parent,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lab1 = null;
anywheresoftware.b4a.objects.LabelWrapper _ld1 = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"");
// The row's first child is the position label; _rv_onbindviewholder reads it as GetView(0).
_parent.AddView(_lab.getObject(),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.DipToCurrent(10),Common.PerXToCurrent((float) (7),mostCurrent.activityBA),Common.DipToCurrent(40));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Clicks on this panel go to _p_grid_asli_click through the event name.
_p.Initialize(mostCurrent.activityBA,"p_grid_asli");
_parent.AddView(_p.getObject(),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.DipToCurrent(10),Common.PerXToCurrent((float) (81),mostCurrent.activityBA),Common.DipToCurrent(40));
_lab1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab1.Initialize(mostCurrent.activityBA,"");
// The name label starts 35 dip plus 2% of the width in, just past the 30 dip delete label at 2% of
// the width, and takes the rest of the panel's 81% width.
_p.AddView(_lab1.getObject(),Common.DipToCurrent(35)+Common.PerXToCurrent((float) (2),mostCurrent.activityBA),0,Common.PerXToCurrent((float) (81),mostCurrent.activityBA)-(Common.DipToCurrent(35)+Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),Common.DipToCurrent(40));
_ld1 = new anywheresoftware.b4a.objects.LabelWrapper();
// Clicks on this label go to _ldelete_click through the event name.
_ld1.Initialize(mostCurrent.activityBA,"lDelete");
_p.AddView(_ld1.getObject(),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.DipToCurrent(5),Common.DipToCurrent(30),Common.DipToCurrent(30));
return "";
}

    /**
     * Polls every 5 ms until the current instance's root layout has a non-zero width, then fixes
     * the layout to that measured size and continues creation in afterFirstLayout.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Creation continues only once per onCreate, so a run that is still queued after
            // layout has finished does nothing.
            if (actset9.afterFirstLayout) {
                return;
            }
            if (actset9.mostCurrent == null) {
                return;
            }
            if (actset9.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Sets the root layout's params to its measured pixel size, so the percentage-based
            // placement in _activity_create works against fixed dimensions.
            actset9.mostCurrent.layout.getLayoutParams().height = actset9.mostCurrent.layout.getHeight();
            actset9.mostCurrent.layout.getLayoutParams().width = actset9.mostCurrent.layout.getWidth();
            actset9.afterFirstLayout = true;
            actset9.mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raised with the item's title as the sender, so the click sub can tell which item was
            // chosen.
            actset9.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Raises activity_keypress for one key code, either at once or later through run. An explicit
     * false result lets Back finish the activity.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int i) {
            Boolean b = (Boolean) actset9.processBA.raiseEvent2(actset9.this._activity, false, "activity_keypress",
                    false, i);
            // Only an explicit false from the sub passes the key on. Null or true counts as
            // handled.
            if (b != null && !b) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    actset9.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Carries a resume that onResume posted to the handler. It holds the activity weakly and
     * delivers the resume only if that activity is still the current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            actset9 mostCurrent = actset9.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                actset9.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (actset9) Resume **");
                // mostCurrent is checked again after logging, so activity_resume is skipped if the
                // instance was replaced in between.
                if (mostCurrent != actset9.mostCurrent) {
                    return;
                }
                actset9.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
            }
        }
    }
}
