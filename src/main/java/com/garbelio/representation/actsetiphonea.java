/*
 * Runs an Android screen that lists, adds and deletes device rows of four categories kept in the
 * iphone table of camera.db, and edits a talk-type setting. Android lifecycle callbacks drive a BA
 * runtime. onCreate waits for the first layout pass, then afterFirstLayout raises globals and
 * activity_create, and every resume raises activity_resume, which reloads four display/stored name
 * list pairs through _createlist. Six tab labels set _current_tab through _showtab, which chooses
 * between the shared recycler, the add panel and the setup panel; the recycler callbacks read
 * whichever list pair _current_tab selects. All handlers are static and reach views through
 * mostCurrent, and row and talk-type changes are also passed to serco.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import com.aghajari.rv.Amir_RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actsetiphonea extends Activity implements B4AActivity{
	/**
	 * Live instance that every static handler below dereferences. onCreate and onResume set it,
	 * and onPause clears it unless dontPause is set, so the handlers assume they run while an
	 * instance is current.
	 */
	public static actsetiphonea mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a nonzero width. Each onCreate resets it, so a
	 * recreated activity waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed to
	 * _activity_create as _firsttime and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime shared by every instance. Only the first onCreate creates it, so the
	 * static state reached through it outlives single activity instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this instance's layout, created in afterFirstLayout. onResume
	 * uses its presence to tell a later resume apart from the first one.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results. They stay null until the first key event, so each lookup runs once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Stored name of the list row tapped last, written just before actsetiphone is started.
 */
public static String _selectedtag = "";
/**
 * Database handle shared by all instances. _process_globals creates it unopened, and the first
 * _activity_create that finds it closed opens it.
 */
public static SQL _camera_db = null;
/**
 * Counter value kept as the text shown in _labcount. Plus and minus parse it as a double and write
 * it back, and _labadd_click truncates it to an int.
 */
public static String _counter_text = "";
/**
 * Category chosen on the add form: 0 video phone, 1 door bell, 2 elevator, 3 parking. Every switch
 * on it below follows this order.
 */
public static int _selected_category = 0;
/**
 * Tab index: 0 to 3 select a list pair, 4 the add form and 5 the setup panel.
 */
public static int _current_tab = 0;
/**
 * Talk type from the setup panel: -1 after tapping two-sided, 1 after one-sided, otherwise
 * whatever the saved setting parses to.
 */
public static int _talktype = 0;
public Common __c = null;
public LabelWrapper _lab_half = null;
public LabelWrapper _lab_full = null;
/**
 * Lists come in pairs per category. The list ending in 1 holds display names and the list ending
 * in 2 holds stored names at the same indices. The recycler binds index n of both and delete
 * removes n from both, so the two must stay aligned.
 */
public List _list_i1phone = null;
public List _list_fisheye1 = null;
public List _list_elevator1 = null;
public List _list_parking1 = null;
public List _list_i2phone = null;
public List _list_fisheye2 = null;
public List _list_elevator2 = null;
public List _list_parking2 = null;
/**
 * Scratch list of _sortitem records, used only inside _createlist to sort a pair together.
 */
public List _allitems = null;
/**
 * Shared cursor that each query reassigns; the method that opened it also closes it.
 */
public SQL.ResultSetWrapper _resultset = null;
public Amir_RecyclerView _recycler_room = null;
public PanelWrapper _paneltop = null;
public PanelWrapper _panelbottom = null;
public LabelWrapper _labiphone = null;
public LabelWrapper _labfish = null;
public LabelWrapper _labelv = null;
public LabelWrapper _labpark = null;
public LabelWrapper _labcount = null;
public LabelWrapper _labiphones = null;
public LabelWrapper _labdoorbells = null;
public LabelWrapper _labelvs = null;
public LabelWrapper _labparkings = null;
public LabelWrapper _labadds = null;
public LabelWrapper _labsets = null;
/**
 * References to the app's other modules. Of these, this class uses only _main, _func, _serco,
 * _strings, _actcamiph and _actsetiphone.
 */
public com.garbelio.representation.main _main = null;
public com.garbelio.representation.actremote _actremote = null;
public com.garbelio.representation.actdetcontrol _actdetcontrol = null;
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

/**
 * A sort record: position is the category-offset key, name is the stored name and displayname is the
 * display text.
 */
public static class _sortitem{
	public boolean IsInitialized;
public int position;
public String name;
public String displayname;
/**
 * Resets the record to its defaults. _createlist does not call it and sets all three fields
 * itself.
 */
public void Initialize() {
IsInitialized = true;
position = 0;
name = "";
displayname = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first onCreate in the process builds processBA and loads its handler table.
        // Later ones instead finish a lingering earlier instance, so only one stays alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.actsetiphonea");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsetiphonea).");
                p.finish();
            }
        }
        // The runtime counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before setContentView, so this call must stay above the
        // content being set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the link to the old instance's runtime; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Views are placed using percentages of the screen, which need a measured root, so
        // creation is deferred to WaitForLayout.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, polling starts after 5 ms; wl is also handed to the
        // helper in both cases.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one during the wait. In that case this instance
        // must not run create.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.garbelio.representation", "com.garbelio.representation.actsetiphonea");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events are raised before the normal flow, and the
        // activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actsetiphonea", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then this class's _globals, and both before activity_create.
        // _activity_create calls Initialize on wrappers that _globals creates, so skipping
        // _globals would leave those fields null.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (actsetiphonea) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is cleared only after the event, so _activity_create receives true exactly once
        // per process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If mostCurrent changed while activity_create ran, resume is skipped for this instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsetiphonea) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection, so it is only called on API 11 and
        // later, where it exists.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items collected here become real menu entries only in onCreateOptionsMenu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Any reflection failure is printed and menu building goes on.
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item appears in
                        // the action bar when there is room.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lower-cased with the runtime culture so they match the lower-case
            // handler names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises its own event and is never passed to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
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
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return actsetiphonea.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // subExists is asked once per instance. With this class's _activity_keypress present, it
        // resolves to true.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is posted to the next loop pass and reported as consumed
            // at once, instead of being handled inline.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Other keys are handled inline and fall through to the default only when the
                // handler returns false.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true result from activity_keyup consumes the key.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null if pause arrives before afterFirstLayout ran. Nothing was raised yet,
        // so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsetiphonea) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsetiphonea) Pause event (activity is not paused). **");
        // This raise runs _activity_pause, which clears the serco callback target.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is only paused is remembered, so a fresh onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once destroyed, the instance must not be finished again by the next onCreate, so the
        // link is dropped.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mostCurrent is set before the resume is posted, so handlers see this instance. On the
        // very first resume activityBA is still null, and afterFirstLayout raises activity_resume
        // itself.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the runtime first; the hook then receives only the request and result
        // codes, not the data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 equals PackageManager.PERMISSION_GRANTED. Each permission is
            // raised as its own event with a true or false flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Looks up the main class under the application package and runs its initializer. Any
            // failure is rethrown unchecked, which aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
LabelWrapper _labprofile = null;
LabelWrapper _labtitle = null;
LabelWrapper _lablineone = null;
PanelWrapper _recpanel = null;
mostCurrent._activity.setColor(-591877);
_labprofile = new LabelWrapper();
_labprofile.Initialize(mostCurrent.activityBA,"lab_profile");
// Profile button: its left edge is 100% of the width minus 65 dip and it is 45 dip wide, which
// leaves 20 dip to the right edge. The event name lab_profile routes taps to _lab_profile_click.
mostCurrent._activity.AddView((View)(_labprofile.getObject()),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(20),Common.DipToCurrent(45),Common.DipToCurrent(45));
_labprofile.setTypeface(TypefaceWrapper.getMATERIALICONS());
_labprofile.setText(BA.ObjectToCharSequence(Common.Chr(58133)));
_labprofile.setTextColor(-8617162);
_labprofile.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_labprofile.setTextSize((float) (29));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labprofile.getObject())),-1708047,-571149068,Common.DipToCurrent(10));
_labtitle = new LabelWrapper();
_labtitle.Initialize(mostCurrent.activityBA,"");
// The title spans 10% to 90% of the width and shares the 20 dip top of the profile button.
mostCurrent._activity.AddView((View)(_labtitle.getObject()),Common.PerXToCurrent(10,mostCurrent.activityBA),Common.DipToCurrent(20),Common.PerXToCurrent(80,mostCurrent.activityBA),Common.DipToCurrent(45));
_labtitle.setTypeface(Common.Typeface.CreateNew(mostCurrent._main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
_labtitle.setText(BA.ObjectToCharSequence("Iphone Setting"));
_labtitle.setGravity(Common.Bit.Or(Common.Gravity.LEFT,Common.Gravity.CENTER_VERTICAL));
_labtitle.setTextColor(-6448466);
_labtitle.setTextSize((float) (18));
_lablineone = new LabelWrapper();
_lablineone.Initialize(mostCurrent.activityBA,"");
// Each view's top is computed from the top and height of the view above it. The order of these
// AddView calls therefore matters, and moving one view shifts every view below it.
mostCurrent._activity.AddView((View)(_lablineone.getObject()),Common.PerXToCurrent(7,mostCurrent.activityBA),_labtitle.getTop()+_labtitle.getHeight()+Common.PerYToCurrent(1.5f,mostCurrent.activityBA),Common.PerXToCurrent(86,mostCurrent.activityBA),Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lablineone.getObject())));
// The event prefixes given here pick the click handlers below after lower-casing, e.g. labIphoneS
// routes to _labiphones_click.
mostCurrent._labiphones.Initialize(mostCurrent.activityBA,"labIphoneS");
mostCurrent._labdoorbells.Initialize(mostCurrent.activityBA,"labDoorBells");
mostCurrent._labelvs.Initialize(mostCurrent.activityBA,"labELVs");
mostCurrent._labparkings.Initialize(mostCurrent.activityBA,"labParkings");
mostCurrent._labadds.Initialize(mostCurrent.activityBA,"labAdds");
mostCurrent._labsets.Initialize(mostCurrent.activityBA,"labSets");
// Two columns: the left starts at 7.5% and the right at 52.5%, each 40% wide, so 7.5 + 40 + 5 gap
// + 40 + 7.5 = 100% of the width. Rows are 45 dip tall with 10 dip between them.
mostCurrent._activity.AddView((View)(mostCurrent._labiphones.getObject()),Common.PerXToCurrent(7.5f,mostCurrent.activityBA),_lablineone.getTop()+_lablineone.getHeight()+Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._activity.AddView((View)(mostCurrent._labdoorbells.getObject()),Common.PerXToCurrent(52.5f,mostCurrent.activityBA),_lablineone.getTop()+_lablineone.getHeight()+Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._activity.AddView((View)(mostCurrent._labelvs.getObject()),Common.PerXToCurrent(7.5f,mostCurrent.activityBA),mostCurrent._labiphones.getTop()+mostCurrent._labiphones.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._activity.AddView((View)(mostCurrent._labparkings.getObject()),Common.PerXToCurrent(52.5f,mostCurrent.activityBA),mostCurrent._labiphones.getTop()+mostCurrent._labiphones.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._activity.AddView((View)(mostCurrent._labadds.getObject()),Common.PerXToCurrent(7.5f,mostCurrent.activityBA),mostCurrent._labparkings.getTop()+mostCurrent._labparkings.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._activity.AddView((View)(mostCurrent._labsets.getObject()),Common.PerXToCurrent(52.5f,mostCurrent.activityBA),mostCurrent._labparkings.getTop()+mostCurrent._labparkings.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(45));
// Styling happens after AddView. These six labels form the tab bar, and their indices 0 to 5 are
// those passed to _showtab.
_styletablabel(mostCurrent._labiphones,"Video Iphone");
_styletablabel(mostCurrent._labdoorbells,"Door Bell");
_styletablabel(mostCurrent._labelvs,"Elevator");
_styletablabel(mostCurrent._labparkings,"Parking");
_styletablabel(mostCurrent._labadds,"Add");
_styletablabel(mostCurrent._labsets,"Settings");
// The divider sits 10 dip below the last tab row; the content area starts 20 dip below that same
// row.
_addline(mostCurrent._labsets.getTop()+mostCurrent._labsets.getHeight()+Common.DipToCurrent(10));
_recpanel = new PanelWrapper();
_recpanel.Initialize(mostCurrent.activityBA,"");
// The height is 99% of the screen minus the panel's top, so it stops 1% above the bottom edge.
// _openaddform places its panel in the same box.
mostCurrent._activity.AddView((View)(_recpanel.getObject()),0,mostCurrent._labsets.getTop()+mostCurrent._labsets.getHeight()+Common.DipToCurrent(20),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(99,mostCurrent.activityBA)-(mostCurrent._labsets.getTop()+mostCurrent._labsets.getHeight()+Common.DipToCurrent(20)));
// _recycler_room is used right after this call, so the loaded layout must provide the view it
// wraps.
_recpanel.LoadLayout("rec_pic2",mostCurrent.activityBA);
mostCurrent._recycler_room.setAdapter((RecyclerView.Adapter)(mostCurrent._recycler_room.DefaultAdapter().getObject()));
// _globals created these lists unopened. Initialize makes them usable and empty, and _refresh
// fills them when activity_resume runs.
mostCurrent._list_i1phone.Initialize();
mostCurrent._list_fisheye1.Initialize();
mostCurrent._list_elevator1.Initialize();
mostCurrent._list_parking1.Initialize();
mostCurrent._list_i2phone.Initialize();
mostCurrent._list_fisheye2.Initialize();
mostCurrent._list_elevator2.Initialize();
mostCurrent._list_parking2.Initialize();
mostCurrent._allitems.Initialize();
if (_camera_db.IsInitialized()==Common.False) { 
_camera_db.Initialize(Common.File.getDirInternal(),"camera.db",Common.True);
_camera_db.ExecQuerySingleResult("PRAGMA journal_mode = delete");
 };
mostCurrent._recycler_room.setAdapter((RecyclerView.Adapter)(mostCurrent._recycler_room.DefaultAdapter().getObject()));
// Starts on the first tab, which sets _current_tab to 0 and highlights the video phone tab. The
// lists stay empty until activity_resume calls _refresh.
_labiphones_click();
return "";
}
/**
 * Back leaves through _close. Because true is returned for every key, HandleKeyDelayed never
 * finishes the activity itself, and every key press is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
_close();
 };
return Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// _callbacktarget names this class only between resume and pause.
serco._callbacktarget = Common.Null;
return "";
}
public static String  _activity_resume() throws Exception{
// The lists are rebuilt on every resume, so rows changed on other screens show up on return.
_refresh();
serco._callbacktarget = actsetiphonea.getObject();
return "";
}
public static String  _openaddform() throws Exception{
LabelWrapper _labplusb = null;
LabelWrapper _labmineb = null;
LabelWrapper _labadd = null;
int _counterrowtop = 0;
// The panel and its children are built only once. Later calls just show the panel again and
// restore the counter text and the highlight.
if (mostCurrent._panelbottom.IsInitialized()==Common.False) { 
mostCurrent._panelbottom.Initialize(mostCurrent.activityBA,"");
// Same box as the list panel from _activity_create: 20 dip below the tab bar, down to 1% above the
// bottom.
mostCurrent._activity.AddView((View)(mostCurrent._panelbottom.getObject()),0,Common.DipToCurrent(20)+mostCurrent._labsets.getTop()+mostCurrent._labsets.getHeight(),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(99,mostCurrent.activityBA)-(mostCurrent._labsets.getTop()+mostCurrent._labsets.getHeight()+Common.DipToCurrent(20)));
mostCurrent._labiphone.Initialize(mostCurrent.activityBA,"labIphone");
mostCurrent._labfish.Initialize(mostCurrent.activityBA,"labFish");
mostCurrent._labelv.Initialize(mostCurrent.activityBA,"labElv");
mostCurrent._labpark.Initialize(mostCurrent.activityBA,"labPark");
// The first category row sits at 2% of the height. The second sits at 50 dip plus 3%, which is 1%
// below the 50 dip labels of the first row.
_addcategorylabel(mostCurrent._labiphone,"Video Iphone",Common.PerXToCurrent(7.5f,mostCurrent.activityBA),Common.PerYToCurrent(2f,mostCurrent.activityBA));
_addcategorylabel(mostCurrent._labfish,"Door Bell",Common.PerXToCurrent(52.5f,mostCurrent.activityBA),Common.PerYToCurrent(2f,mostCurrent.activityBA));
_addcategorylabel(mostCurrent._labelv,"Elevator",Common.PerXToCurrent(7.5f,mostCurrent.activityBA),Common.DipToCurrent(50)+Common.PerYToCurrent(3f,mostCurrent.activityBA));
_addcategorylabel(mostCurrent._labpark,"Parking",Common.PerXToCurrent(52.5f,mostCurrent.activityBA),Common.DipToCurrent(50)+Common.PerYToCurrent(3f,mostCurrent.activityBA));
_labplusb = new LabelWrapper();
_labmineb = new LabelWrapper();
_labplusb.Initialize(mostCurrent.activityBA,"labPlusB");
_labmineb.Initialize(mostCurrent.activityBA,"labMineB");
mostCurrent._labcount.Initialize(mostCurrent.activityBA,"");
// The counter row sits 3% below the second category row.
_counterrowtop = mostCurrent._labpark.getTop()+mostCurrent._labpark.getHeight()+Common.PerYToCurrent(3f,mostCurrent.activityBA);
// Minus ends at 39% of the width, the count runs from 40% to 60% and plus starts at 61%, so with
// the 1% gaps the row is symmetric about 50%. Example on a 1000 px screen where 45 dip is 90 px:
// minus spans 300..390, count 400..600 and plus 610..700.
mostCurrent._panelbottom.AddView((View)(_labmineb.getObject()),Common.PerXToCurrent(50,mostCurrent.activityBA)-Common.PerXToCurrent(11,mostCurrent.activityBA)-Common.DipToCurrent(45),_counterrowtop,Common.DipToCurrent(45),Common.DipToCurrent(45));
mostCurrent._panelbottom.AddView((View)(mostCurrent._labcount.getObject()),_labmineb.getLeft()+_labmineb.getWidth()+Common.PerXToCurrent(1,mostCurrent.activityBA),_counterrowtop,Common.PerXToCurrent(20,mostCurrent.activityBA),Common.DipToCurrent(45));
mostCurrent._panelbottom.AddView((View)(_labplusb.getObject()),mostCurrent._labcount.getLeft()+mostCurrent._labcount.getWidth()+Common.PerXToCurrent(1,mostCurrent.activityBA),_counterrowtop,Common.DipToCurrent(45),Common.DipToCurrent(45));
mostCurrent._labcount.setTypeface(mostCurrent._main._typeface.getObject());
mostCurrent._labcount.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
mostCurrent._labcount.setTextColor(Common.Colors.Black);
mostCurrent._labcount.setTextSize((float) (14));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labcount.getObject())),-1708047,Common.DipToCurrent(10));
_labplusb.setText(BA.ObjectToCharSequence(Common.Chr(0xf067)));
_labplusb.setTypeface(TypefaceWrapper.getFONTAWESOME());
_labplusb.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_labplusb.setTextSize((float) (18));
_labplusb.setTextColor(Common.Colors.White);
_labmineb.setText(BA.ObjectToCharSequence(Common.Chr(0xf068)));
_labmineb.setTypeface(TypefaceWrapper.getFONTAWESOME());
_labmineb.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_labmineb.setTextSize((float) (18));
_labmineb.setTextColor(Common.Colors.White);
_labmineb.setBackground(mostCurrent._func._createcolors(mostCurrent.activityBA,(float) (1000)).getObject());
_labplusb.setBackground(mostCurrent._func._createcolors(mostCurrent.activityBA,(float) (1000)).getObject());
_labadd = new LabelWrapper();
_labadd.Initialize(mostCurrent.activityBA,"labAdd");
mostCurrent._panelbottom.AddView((View)(_labadd.getObject()),Common.PerXToCurrent(25,mostCurrent.activityBA),_labmineb.getTop()+_labmineb.getHeight()+Common.PerYToCurrent(3,mostCurrent.activityBA),Common.PerXToCurrent(50,mostCurrent.activityBA),Common.DipToCurrent(50));
_labadd.setTypeface(mostCurrent._main._typeface.getObject());
_labadd.setText(BA.ObjectToCharSequence("Confirm"));
_labadd.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_labadd.setTextColor(Common.Colors.Black);
_labadd.setTextSize((float) (14));
mostCurrent._func._set_state_background(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labadd.getObject())),mostCurrent._func._createcolors(mostCurrent.activityBA,Common.DipToCurrent(5)),mostCurrent._func._createpressedcolors(mostCurrent.activityBA,Common.DipToCurrent(5)));
// These defaults apply only on the first build: counter 1 and the video phone category. A reopened
// form keeps the last counter and choice.
_counter_text = BA.NumberToString(1);
_selected_category = 0;
 };
mostCurrent._panelbottom.setVisible(Common.True);
// Shows the counter again from _counter_text.
mostCurrent._labcount.setText(BA.ObjectToCharSequence(_counter_text));
// Only the selected category is highlighted here. Clearing the borders of the others is left to
// _resetcategorylabs in the click handlers.
switch (_selected_category) {
case 0: {
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labiphone.getObject())),-16711882,8);
 break; }
case 1: {
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labfish.getObject())),-16711882,8);
 break; }
case 2: {
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labelv.getObject())),-16711882,8);
 break; }
case 3: {
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labpark.getObject())),-16711882,8);
 break; }
}
;
return "";
}
/**
 * Places a category choice on the add panel, not on the activity, 40% wide and 50 dip tall. It is
 * styled like the tab labels with the neutral border.
 */
public static String  _addcategorylabel(LabelWrapper _lab,String _txt,int _left,int _top) throws Exception{
mostCurrent._panelbottom.AddView((View)(_lab.getObject()),_left,_top,Common.PerXToCurrent(40,mostCurrent.activityBA),Common.DipToCurrent(50));
_lab.setTypeface(mostCurrent._main._typeface.getObject());
_lab.setText(BA.ObjectToCharSequence(_txt));
_lab.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lab.setTextColor(Common.Colors.Black);
_lab.setTextSize((float) (14));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab.getObject())),-1708047,8);
return "";
}
/**
 * Only styles the label; the caller must already have added it. The border is the same neutral one
 * that _resettablabs restores.
 */
public static String  _styletablabel(LabelWrapper _lab,String _txt) throws Exception{
_lab.setTypeface(mostCurrent._main._typeface.getObject());
_lab.setText(BA.ObjectToCharSequence(_txt));
_lab.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lab.setTextColor(Common.Colors.Black);
_lab.setTextSize((float) (14));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab.getObject())),-1708047,8);
return "";
}
/**
 * Fills _displaynames with display names and _storednames with stored names for rows matching _category,
 * then reorders both by category and number. Callers clear the lists first; rows are appended, not
 * replaced. When there are no matching rows the lists remain empty.
 */
public static String  _createlist(String _category,List _displaynames,List _storednames) throws Exception{
_sortitem _temp = null;
String[] _parts = null;
int _i = 0;
String _post = "";
// LIKE with % on both sides matches the category anywhere in the stored name, so Elevator matches
// rows named Elevator Iphone. Rows come back in text order, which the numeric sort below replaces.
mostCurrent._resultset = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _camera_db.ExecQuery2("SELECT nam2e,name FROM iphone where name LIKE ? ORDER BY name ASC",new String[] {"%"+_category+"%"}));
if (mostCurrent._resultset.getRowCount()>0) { 
{
// With zero rows the loop is skipped, and the sort code below runs on empty lists.
final int limit11 = mostCurrent._resultset.getRowCount()-1;
_i = 0 ;
for (;_i <= limit11 ;_i++ ) {
mostCurrent._resultset.setPosition(_i);
// A failing display-name read is logged and replaced by the stored name. One bad row therefore
// does not stop the fill, and both lists keep the same length.
try { 
_post = mostCurrent._resultset.GetString("nam2e");
// Use the display name when present, otherwise fall back to the stored name
if (_post != null && !_post.equals("null") && _post.length()!=0) { 
_displaynames.Add((Object)(_post));
 }else {
_displaynames.Add((Object)(mostCurrent._resultset.GetString("name")));
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
Common.LogImpl("75963791",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_displaynames.Add((Object)(mostCurrent._resultset.GetString("name")));
 };
// _storednames always receives the stored name, which is the key used for SQL lookups and deletes.
// _displaynames receives what is shown on screen.
_storednames.Add((Object)(mostCurrent._resultset.GetString("name")));
 }
};
 };
// The cursor is closed before sorting; only the two lists are used from here on.
mostCurrent._resultset.Close();
// Cleared so records from an earlier call do not mix into this sort.
mostCurrent._allitems.Clear();
{
final int limit38 = _storednames.getSize()-1;
_i = 0 ;
for (;_i <= limit38 ;_i++ ) {
_post = BA.ObjectToString(_storednames.Get(_i));
_temp = new _sortitem();
// The number is taken from the last space-separated word of the stored name.
_parts = Regex.Split(" ",_post);
// Offset each category so that sorting keeps the categories apart
if (_post.startsWith("Video")) { 
// Example: if _parsenumber reads 7, Video Iphone 7 gets 8 and Fish Eye 7 gets 6007. A name that
// starts with none of the four prefixes keeps position 0 and sorts first.
_temp.position = mostCurrent._func._parsenumber(mostCurrent.activityBA,_parts[_parts.length-1])+1;
 }else if(_post.startsWith("Fish")) { 
_temp.position = mostCurrent._func._parsenumber(mostCurrent.activityBA,_parts[_parts.length-1])+6000;
 }else if(_post.startsWith("Elevator")) { 
_temp.position = mostCurrent._func._parsenumber(mostCurrent.activityBA,_parts[_parts.length-1])+12000;
 }else if(_post.startsWith("Parking")) { 
_temp.position = mostCurrent._func._parsenumber(mostCurrent.activityBA,_parts[_parts.length-1])+1000;
 };
_temp.name = BA.ObjectToString(_storednames.Get(_i));
_temp.displayname = BA.ObjectToString(_displaynames.Get(_i));
mostCurrent._allitems.Add((Object)(_temp));
 }
};
// Sorting on the numeric key orders rows by number rather than by text.
mostCurrent._allitems.SortType("position",Common.True);
// The lists are emptied and refilled in sorted order. Pairs stay together because both names come
// from the same record.
_displaynames.Clear();
_storednames.Clear();
{
final int limit55 = mostCurrent._allitems.getSize()-1;
_i = 0 ;
for (;_i <= limit55 ;_i++ ) {
_temp = (_sortitem)(mostCurrent._allitems.Get(_i));
_storednames.Add((Object)(_temp.name));
_displaynames.Add((Object)(_temp.displayname));
 }
};
return "";
}
/**
 * Draws a 1 dip divider on the activity at _top, from 7% to 93% of the width.
 */
public static String  _addline(int _top) throws Exception{
LabelWrapper _lab = null;
_lab = new LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_lab.getObject()),Common.PerXToCurrent(7,mostCurrent.activityBA),_top,Common.PerXToCurrent(86,mostCurrent.activityBA),Common.DipToCurrent(1));
mostCurrent._func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab.getObject())));
return "";
}
/**
 * Restores the neutral border on all six tab labels. Each tab click calls it before highlighting
 * its own label.
 */
public static String  _resettablabs() throws Exception{
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labiphones.getObject())),-1708047,8);
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labdoorbells.getObject())),-1708047,8);
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labelvs.getObject())),-1708047,8);
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labparkings.getObject())),-1708047,8);
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labadds.getObject())),-1708047,8);
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labsets.getObject())),-1708047,8);
return "";
}
/**
 * Restores the neutral border on the four category labels of the add form. Each category click
 * calls it before marking its own label.
 */
public static String  _resetcategorylabs() throws Exception{
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labiphone.getObject())),-1708047,8);
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labfish.getObject())),-1708047,8);
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labelv.getObject())),-1708047,8);
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labpark.getObject())),-1708047,8);
return "";
}
public static String  _showtab(int _tabindex) throws Exception{
_current_tab = _tabindex;
// The adapter refresh is queued, so it runs after this method has set _current_tab and switched
// the panels. getitemcount then reads the list of the new tab.
Common.CallSubDelayed(processBA,actsetiphonea.getObject(),"ref4");
// The panels are built lazily, so each is hidden only if it already exists.
if (mostCurrent._paneltop.IsInitialized()==Common.True) { 
mostCurrent._paneltop.setVisible(Common.False);
 };
if (mostCurrent._panelbottom.IsInitialized()==Common.True) { 
mostCurrent._panelbottom.setVisible(Common.False);
 };
switch (_current_tab) {
// Tabs 5 and 4 hide the list and show their own panel. Tabs 0 to 3 show the list, whose contents
// depend on _current_tab.
case 5: {
mostCurrent._recycler_room.setVisible(Common.False);
_setup();
 break; }
case 4: {
mostCurrent._recycler_room.setVisible(Common.False);
_openaddform();
 break; }
default: {
mostCurrent._recycler_room.setVisible(Common.True);
 break; }
}
;
return "";
}
/**
 * Finishes this screen and opens actcamiph. Used by the Back key and by the profile button.
 */
public static String  _close() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._actcamiph.getObject()));
return "";
}
/**
 * Only red shows the connection-failure message; any other color does nothing.
 */
public static String  _connection_colorlab(int _color) throws Exception{
if (_color==Common.Colors.Red) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._connectionfail(mostCurrent.activityBA));
 };
return "";
}
/**
 * Deletes the row whose stored name sits at _index in _storednames. It then removes that index from
 * both lists and tells serco about the removal. _index must be valid for both lists, which holds
 * while they are kept aligned.
 */
public static String  _deletedevice(List _displaynames,List _storednames,int _index) throws Exception{
String _post = "";
String _post2 = "";
_post = BA.ObjectToString(_storednames.Get(_index));
Common.LogImpl("77012356",_post,0);
// Deletes by stored name, so every row with exactly that name is removed.
_camera_db.ExecNonQuery2("DELETE FROM iphone where name = ? ",Common.ArrayToList(new Object[] {_post}));
_displaynames.RemoveAt(_index);
_storednames.RemoveAt(_index);
// The refresh is queued, so the recycler redraws after both lists have lost the item.
Common.CallSubDelayed(processBA,actsetiphonea.getObject(),"ref4");
// The message is the stored name between a fixed prefix and a # terminator, handed to serco's
// sendGPRS.
_post2 = "$-OODV"+_post+"#";
Common.LogImpl("77012367",_post2,0);
Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendGPRS",_post2);
return "";
}
/**
 * Creates fresh wrappers for one activity instance. afterFirstLayout runs it before
 * _activity_create, which initializes them. The static tab, counter and talk-type fields are reset
 * here too, so they start over with each new instance, while _selectedtag and _camera_db survive
 * as process globals.
 */
public static String  _globals() throws Exception{
mostCurrent._lab_half = new LabelWrapper();
mostCurrent._lab_full = new LabelWrapper();
mostCurrent._list_i1phone = new List();
mostCurrent._list_fisheye1 = new List();
mostCurrent._list_elevator1 = new List();
mostCurrent._list_parking1 = new List();
mostCurrent._list_i2phone = new List();
mostCurrent._list_fisheye2 = new List();
mostCurrent._list_elevator2 = new List();
mostCurrent._list_parking2 = new List();
mostCurrent._allitems = new List();
mostCurrent._resultset = new SQL.ResultSetWrapper();
_current_tab = 0;
mostCurrent._recycler_room = new Amir_RecyclerView();
mostCurrent._paneltop = new PanelWrapper();
mostCurrent._panelbottom = new PanelWrapper();
mostCurrent._labiphone = new LabelWrapper();
mostCurrent._labfish = new LabelWrapper();
mostCurrent._labelv = new LabelWrapper();
mostCurrent._labpark = new LabelWrapper();
mostCurrent._labcount = new LabelWrapper();
_counter_text = "";
_selected_category = 0;
_talktype = 0;
mostCurrent._labiphones = new LabelWrapper();
mostCurrent._labdoorbells = new LabelWrapper();
mostCurrent._labelvs = new LabelWrapper();
mostCurrent._labparkings = new LabelWrapper();
mostCurrent._labadds = new LabelWrapper();
mostCurrent._labsets = new LabelWrapper();
return "";
}
/**
 * Adds one device row unless a row with the same stored name already exists. It then rebuilds the
 * given list pair from the database and sends the new entry through serco. The stored name uses
 * _formatindex on the number, but the display name uses it plainly.
 */
public static String  _insertdevice(List _displaynames,List _storednames,String _category,int _number,String _lastoctet) throws Exception{
String _post = "";
String _displayname = "";
String _ip = "";
String _post2 = "";
// Door bells are stored as "Fish Eye" but shown as "Door Bell"
_displayname = ((_category).equals("Fish Eye") ? "Door Bell" : _category)+" "+BA.NumberToString(_number);
// Example: category Parking and number 4 give Parking, a space and whatever _formatindex returns
// for 4. This string is the duplicate key and the name that delete later matches.
_post = _category+" "+mostCurrent._func._formatindex(mostCurrent.activityBA,_number);
Common.LogImpl("76946827",_post,0);
// Exact-name lookup. An existing row stops the insert with a message, and nothing is sent.
mostCurrent._resultset = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _camera_db.ExecQuery2("SELECT * FROM iphone where name = ? ",new String[] {_post}));
if (mostCurrent._resultset.getRowCount()>0) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"Item exist");
mostCurrent._resultset.Close();
return "";
 };
mostCurrent._resultset.Close();
_ip = "192.168.1."+_lastoctet;
// Every row gets the same fixed defaults: the numeric fields 5, 2, 1 and 3, fixed login values,
// port 80, and an address built from a fixed prefix plus _lastoctet.
_camera_db.ExecNonQuery2("INSERT INTO iphone (name,nam2e,timei,timen,num_ring,kdt,user,pass,ip,port) VALUES (?,?,?,?,?,?,'admin','admin123456',?,?) ",Common.ArrayToList(new Object[] {_post,_displayname,BA.NumberToString(5),BA.NumberToString(2),BA.NumberToString(1),BA.NumberToString(3),_ip,BA.NumberToString(80)}));
// The pair is cleared before _createlist because that method only appends.
_displaynames.Clear();
_storednames.Clear();
_createlist(_category,_displaynames,_storednames);
// The outgoing record joins the values with ;; and empty slots. Its field order differs from the
// INSERT: name, login values, address, port, then 3, 5, 1, 2, with the display name last.
_post2 = _post+";;admin;;admin123456;;"+_ip+";;;;"+BA.NumberToString(80)+";;;;;;;;"+BA.NumberToString(3)+";;"+BA.NumberToString(5)+";;"+BA.NumberToString(1)+";;"+BA.NumberToString(2)+";;;;;;;;;;;;;;;;"+_displayname;
// Wrapped in a fixed prefix and a # terminator before serco's sendGPRS sends it.
_post = "$-OOV"+_post2+"#";
Common.LogImpl("76946854",_post,0);
Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendGPRS",_post);
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),"Change Success");
return "";
}
/**
 * Selects two-sided (-1) and swaps the highlight. Nothing is saved until _lab_taeed_click.
 */
public static String  _lab_full_click() throws Exception{
_talktype = -1;
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lab_full.getObject())),-16711882,Common.DipToCurrent(5));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lab_half.getObject())),-1708047,Common.DipToCurrent(5));
return "";
}
/**
 * Selects one-sided (1) and swaps the highlight. Nothing is saved until _lab_taeed_click.
 */
public static String  _lab_half_click() throws Exception{
_talktype = 1;
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lab_full.getObject())),-1708047,Common.DipToCurrent(5));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lab_half.getObject())),-16711882,Common.DipToCurrent(5));
return "";
}
public static String  _lab_profile_click() throws Exception{
_close();
return "";
}
public static String  _lab_taeed_click() throws Exception{
// When the firstAuth setting reads -1, the send is refused with the connection-failure message and
// any progress dialog is hidden.
if (mostCurrent._func._readsetting(mostCurrent.activityBA,"firstAuth").equals(BA.NumberToString(-1))) { 
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._connectionfail(mostCurrent.activityBA));
Common.ProgressDialogHide();
return "";
 };
// Saves the choice locally first, then sends chxml##setiphonea## followed by the type through
// serco's sendLinks. The success message shows without waiting for any reply.
mostCurrent._func._savesetting(mostCurrent.activityBA,"setiphonea",BA.NumberToString(_talktype));
Common.CallSubNew2(processBA,(Object)(mostCurrent._serco.getObject()),"sendLinks","chxml##setiphonea##"+BA.NumberToString(_talktype));
mostCurrent._func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._activity.getObject())),mostCurrent._strings._returnsendsuccess(mostCurrent.activityBA));
return "";
}
/**
 * _counter_text is kept as text and parsed as a double, then truncated to int for the index. Each
 * case passes its own tag text and last address octet to _insertdevice.
 */
public static String  _labadd_click() throws Exception{
switch (_selected_category) {
case 0: {
// Example: counter text 12 with category 2 inserts Elevator Iphone number 12 into the elevator
// pair. Each category text must still match what _refresh passes to _createlist, or LIKE will not
// find the new row.
_insertdevice(mostCurrent._list_i1phone,mostCurrent._list_i2phone,"Video Iphone",(int)(Double.parseDouble(_counter_text)),BA.NumberToString(150));
 break; }
case 1: {
_insertdevice(mostCurrent._list_fisheye1,mostCurrent._list_fisheye2,"Fish Eye",(int)(Double.parseDouble(_counter_text)),BA.NumberToString(160));
 break; }
case 2: {
_insertdevice(mostCurrent._list_elevator1,mostCurrent._list_elevator2,"Elevator Iphone",(int)(Double.parseDouble(_counter_text)),BA.NumberToString(170));
 break; }
case 3: {
_insertdevice(mostCurrent._list_parking1,mostCurrent._list_parking2,"Parking",(int)(Double.parseDouble(_counter_text)),BA.NumberToString(180));
 break; }
}
;
return "";
}
/**
 * All tab clicks follow one pattern: reset every tab border, highlight the tapped label, then call
 * _showtab with its index, here 4 for the add form.
 */
public static String  _labadds_click() throws Exception{
_resettablabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labadds.getObject())),-9386537,8);
_showtab(4);
return "";
}
public static String  _labd_click() throws Exception{
LabelWrapper _lab = null;
int _index = 0;
_lab = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
// The tag holds the position set in _recycler_room_onbindviewholder. On tabs 0 to 3 it indexes
// that tab's list pair; on any other tab nothing is deleted.
_index = (int)(BA.ObjectToNumber(_lab.getTag()));
Common.LogImpl("75767173",BA.NumberToString(_index),0);
Common.LogImpl("75767174",BA.NumberToString(_current_tab),0);
switch (_current_tab) {
case 0: {
_deletedevice(mostCurrent._list_i1phone,mostCurrent._list_i2phone,_index);
 break; }
case 1: {
_deletedevice(mostCurrent._list_fisheye1,mostCurrent._list_fisheye2,_index);
 break; }
case 2: {
_deletedevice(mostCurrent._list_elevator1,mostCurrent._list_elevator2,_index);
 break; }
case 3: {
_deletedevice(mostCurrent._list_parking1,mostCurrent._list_parking2,_index);
 break; }
}
;
return "";
}
public static String  _labdoorbells_click() throws Exception{
_resettablabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labdoorbells.getObject())),-9386537,8);
_showtab(1);
return "";
}
/**
 * Category picks only set _selected_category and the highlight; the insert happens when Confirm is
 * tapped.
 */
public static String  _labelv_click() throws Exception{
_resetcategorylabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labelv.getObject())),-16711882,8);
_selected_category = 2;
return "";
}
public static String  _labelvs_click() throws Exception{
_resettablabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labelvs.getObject())),-9386537,8);
_showtab(2);
return "";
}
public static String  _labfish_click() throws Exception{
_resetcategorylabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labfish.getObject())),-16711882,8);
_selected_category = 1;
return "";
}
public static String  _labi2phone_click() throws Exception{
LabelWrapper _lab = null;
// The title's tag is the stored name, not the display text, so the database key is what goes into
// _selectedtag.
_lab = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
Common.LogImpl("75832708",BA.ObjectToString(_lab.getTag()),0);
_selectedtag = BA.ObjectToString(_lab.getTag());
Common.StartActivity(processBA,(Object)(mostCurrent._actsetiphone.getObject()));
return "";
}
public static String  _labiphone_click() throws Exception{
_resetcategorylabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labiphone.getObject())),-16711882,8);
_selected_category = 0;
return "";
}
public static String  _labiphones_click() throws Exception{
_resettablabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labiphones.getObject())),-9386537,8);
_showtab(0);
return "";
}
public static String  _labmineb_click() throws Exception{
// The lower bound is 1: text 1 stays as it is, any other value drops by one, e.g. 3 becomes 2.
if ((_counter_text).equals(BA.NumberToString(1)) == false) { 
_counter_text = BA.NumberToString(Double.parseDouble(_counter_text)-1);
 };
mostCurrent._labcount.setText(BA.ObjectToCharSequence(_counter_text));
return "";
}
public static String  _labpark_click() throws Exception{
_resetcategorylabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labpark.getObject())),-16711882,8);
_selected_category = 3;
return "";
}
public static String  _labparkings_click() throws Exception{
_resettablabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labparkings.getObject())),-9386537,8);
_showtab(3);
return "";
}
public static String  _labplusb_click() throws Exception{
// The upper bound 3324 is compared as text: e.g. 1 becomes 2, and 3324 stays.
if ((_counter_text).equals(BA.NumberToString(3324)) == false) { 
_counter_text = BA.NumberToString(Double.parseDouble(_counter_text)+1);
 };
mostCurrent._labcount.setText(BA.ObjectToCharSequence(_counter_text));
return "";
}
public static String  _labsets_click() throws Exception{
_resettablabs();
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._labsets.getObject())),-9386537,8);
_showtab(5);
return "";
}
/**
 * Runs once per process. The SQL object is only created here; _activity_create opens it later.
 */
public static String  _process_globals() throws Exception{
_selectedtag = "";
_camera_db = new SQL();
return "";
}
/**
 * Tabs 0 to 2 count their own list; every other value, including 4 and 5, counts the parking list.
 * The count comes from the display list, whose size matches the stored list.
 */
public static int  _recycler_room_getitemcount() throws Exception{
if (_current_tab==0) { 
return mostCurrent._list_i1phone.getSize();
 }else if(_current_tab==1) { 
return mostCurrent._list_fisheye1.getSize();
 }else if(_current_tab==2) { 
return mostCurrent._list_elevator1.getSize();
 }
return mostCurrent._list_parking1.getSize();
}
public static String  _recycler_room_onbindviewholder(PanelWrapper _viewholder,int _position) throws Exception{
LabelWrapper _labtitle = null;
LabelWrapper _labd = null;
PanelWrapper _deeppanel = null;
String _storedname = "";
String _displayname = "";
// The child order comes from _recycler_room_oncreateviewholder: view 0 of the holder is the inner
// panel, whose view 0 is the title, and view 1 is the delete label. Adding the children in another
// order there breaks these casts.
_deeppanel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_viewholder.GetView(0).getObject()));
_labtitle = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_deeppanel.GetView(0).getObject()));
_labd = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_viewholder.GetView(1).getObject()));
_displayname = "";
_storedname = "";
// For a _current_tab outside 0 to 3, both names stay empty.
if (_current_tab==0) { 
_displayname = BA.ObjectToString(mostCurrent._list_i1phone.Get(_position));
_storedname = BA.ObjectToString(mostCurrent._list_i2phone.Get(_position));
 }else if(_current_tab==1) { 
_displayname = BA.ObjectToString(mostCurrent._list_fisheye1.Get(_position));
_storedname = BA.ObjectToString(mostCurrent._list_fisheye2.Get(_position));
 }else if(_current_tab==2) { 
_displayname = BA.ObjectToString(mostCurrent._list_elevator1.Get(_position));
_storedname = BA.ObjectToString(mostCurrent._list_elevator2.Get(_position));
 }else if(_current_tab==3) { 
_displayname = BA.ObjectToString(mostCurrent._list_parking1.Get(_position));
_storedname = BA.ObjectToString(mostCurrent._list_parking2.Get(_position));
 };
// The title tag carries the stored name for _labi2phone_click; the delete tag below carries the
// position for _labd_click.
_labtitle.setTag((Object)(_storedname));
mostCurrent._func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labtitle.getObject())),-1708047,-855310,Common.DipToCurrent(5));
_labtitle.setText(BA.ObjectToCharSequence(_displayname));
_labtitle.setTypeface(mostCurrent._main._typeface.getObject());
_labtitle.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_labtitle.setTextColor(Common.Colors.Black);
_labtitle.setTextSize((float) (14));
_labd.setTag((Object)(_position));
_labd.setTypeface(TypefaceWrapper.getMATERIALICONS());
_labd.setText(BA.ObjectToCharSequence(Common.Chr(0xe872)));
_labd.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_labd.setTextColor(Common.Colors.Black);
_labd.setTextSize((float) (18));
mostCurrent._func._set_state_background(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labd.getObject())),mostCurrent._func._createcolors(mostCurrent.activityBA,Common.DipToCurrent(5)),mostCurrent._func._createpressedcolors(mostCurrent.activityBA,Common.DipToCurrent(5)));
_deeppanel.setHeight(Common.DipToCurrent(50));
// The row height is the inner panel's bottom plus 7 dip: 5 dip top + 50 dip + 7 dip = 62 dip.
_viewholder.setHeight(_deeppanel.getTop()+_deeppanel.getHeight()+Common.DipToCurrent(7));
return "";
}
/**
 * Builds one row. The inner panel starts at 7% and is 84% minus 45 dip wide, so it ends at 91%
 * minus 45 dip. The 45 dip delete button starts at 93% minus 45 dip, leaving a 2% gap. The
 * prefixes labI2phone and labd route taps to the handlers above.
 */
public static String  _recycler_room_oncreateviewholder(PanelWrapper _viewholder,int _viewtype) throws Exception{
PanelWrapper _deeppanel = null;
LabelWrapper _labtitle = null;
LabelWrapper _labd = null;
_deeppanel = new PanelWrapper();
_deeppanel.Initialize(mostCurrent.activityBA,"");
_viewholder.AddView((View)(_deeppanel.getObject()),Common.PerXToCurrent(7,mostCurrent.activityBA),Common.DipToCurrent(5),Common.PerXToCurrent(84,mostCurrent.activityBA)-Common.DipToCurrent(45),Common.DipToCurrent(50));
_labtitle = new LabelWrapper();
_labtitle.Initialize(mostCurrent.activityBA,"labI2phone");
_deeppanel.AddView((View)(_labtitle.getObject()),Common.PerXToCurrent(2,mostCurrent.activityBA),0,_deeppanel.getWidth()-Common.PerXToCurrent(4,mostCurrent.activityBA),Common.DipToCurrent(50));
_labd = new LabelWrapper();
_labd.Initialize(mostCurrent.activityBA,"labd");
_viewholder.AddView((View)(_labd.getObject()),Common.PerXToCurrent(93,mostCurrent.activityBA)-Common.DipToCurrent(45),Common.DipToCurrent(7),Common.DipToCurrent(45),Common.DipToCurrent(45));
return "";
}
public static String  _ref4() throws Exception{
// Runs through CallSubDelayed after the caller's list changes. The full data-set notice makes the
// recycler ask getitemcount again and rebind every row.
mostCurrent._recycler_room.getAdapter2().NotifyDataSetChanged();
mostCurrent._recycler_room.getAdapter2().NotifyItemRemoved(0);
return "";
}
public static String  _refresh() throws Exception{
// All eight lists are cleared first because _createlist only appends. Each category then fills its
// own pair.
mostCurrent._list_i1phone.Clear();
mostCurrent._list_fisheye1.Clear();
mostCurrent._list_elevator1.Clear();
mostCurrent._list_parking1.Clear();
mostCurrent._list_i2phone.Clear();
mostCurrent._list_fisheye2.Clear();
mostCurrent._list_elevator2.Clear();
mostCurrent._list_parking2.Clear();
_createlist("Video Iphone",mostCurrent._list_i1phone,mostCurrent._list_i2phone);
_createlist("Fish Eye",mostCurrent._list_fisheye1,mostCurrent._list_fisheye2);
_createlist("Elevator",mostCurrent._list_elevator1,mostCurrent._list_elevator2);
_createlist("Parking",mostCurrent._list_parking1,mostCurrent._list_parking2);
Common.CallSubDelayed(processBA,actsetiphonea.getObject(),"ref4");
return "";
}
public static String  _setup() throws Exception{
LabelWrapper _labtalktitle = null;
LabelWrapper _lab_taeed = null;
// The panel is built once. Later calls reuse it and only refresh the highlight from the saved
// setting.
if (mostCurrent._paneltop.IsInitialized()==Common.False) { 
mostCurrent._paneltop.Initialize(mostCurrent.activityBA,"");
// Placed 2% below the top of the list area, 180 dip tall, from 10% to 90% of the width.
mostCurrent._activity.AddView((View)(mostCurrent._paneltop.getObject()),Common.PerXToCurrent(10,mostCurrent.activityBA),Common.PerYToCurrent(2,mostCurrent.activityBA)+mostCurrent._labsets.getTop()+mostCurrent._labsets.getHeight()+Common.DipToCurrent(20),Common.PerXToCurrent(80,mostCurrent.activityBA),Common.DipToCurrent(180));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._paneltop.getObject())),-3484971,Common.DipToCurrent(5));
_labtalktitle = new LabelWrapper();
_labtalktitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._paneltop.AddView((View)(_labtalktitle.getObject()),0,Common.DipToCurrent(5),Common.PerXToCurrent(80,mostCurrent.activityBA),Common.DipToCurrent(45));
_labtalktitle.setTypeface(mostCurrent._main._typeface.getObject());
_labtalktitle.setText(BA.ObjectToCharSequence("Change Type of Talk"));
_labtalktitle.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_labtalktitle.setTextColor(Common.Colors.Black);
_labtalktitle.setTextSize((float) (15));
mostCurrent._lab_half.Initialize(mostCurrent.activityBA,"lab_half");
mostCurrent._paneltop.AddView((View)(mostCurrent._lab_half.getObject()),Common.PerXToCurrent(7.5f,mostCurrent.activityBA),_labtalktitle.getTop()+_labtalktitle.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._lab_half.setTypeface(mostCurrent._main._typeface.getObject());
mostCurrent._lab_half.setText(BA.ObjectToCharSequence("one-sided"));
mostCurrent._lab_half.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
mostCurrent._lab_half.setTextColor(Common.Colors.Black);
mostCurrent._lab_half.setTextSize((float) (14));
mostCurrent._lab_full.Initialize(mostCurrent.activityBA,"lab_full");
mostCurrent._paneltop.AddView((View)(mostCurrent._lab_full.getObject()),Common.PerXToCurrent(42.5f,mostCurrent.activityBA),_labtalktitle.getTop()+_labtalktitle.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._lab_full.setTypeface(mostCurrent._main._typeface.getObject());
mostCurrent._lab_full.setText(BA.ObjectToCharSequence("two-sided"));
mostCurrent._lab_full.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
mostCurrent._lab_full.setTextColor(Common.Colors.Black);
mostCurrent._lab_full.setTextSize((float) (14));
_lab_taeed = new LabelWrapper();
_lab_taeed.Initialize(mostCurrent.activityBA,"lab_taeed");
mostCurrent._paneltop.AddView((View)(_lab_taeed.getObject()),Common.PerXToCurrent(15,mostCurrent.activityBA),mostCurrent._lab_full.getTop()+mostCurrent._lab_full.getHeight()+Common.DipToCurrent(20),Common.PerXToCurrent(50,mostCurrent.activityBA),Common.DipToCurrent(50));
_lab_taeed.setTypeface(mostCurrent._main._typeface.getObject());
_lab_taeed.setText(BA.ObjectToCharSequence("Send"));
_lab_taeed.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lab_taeed.setTextColor(Common.Colors.Black);
_lab_taeed.setTextSize((float) (14));
mostCurrent._func._set_state_background(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_taeed.getObject())),mostCurrent._func._createcolors(mostCurrent.activityBA,Common.DipToCurrent(5)),mostCurrent._func._createpressedcolors(mostCurrent.activityBA,Common.DipToCurrent(5)));
 };
mostCurrent._paneltop.setVisible(Common.True);
// The saved setiphonea value is parsed as a double and truncated. -1 highlights two-sided and any
// other value one-sided, so a choice that was tapped but not sent is replaced by the stored one
// each time the tab opens.
_talktype = (int) (Double.parseDouble(mostCurrent._func._readsetting(mostCurrent.activityBA,"setiphonea")));
if (_talktype==-1) { 
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lab_full.getObject())),-16711882,Common.DipToCurrent(5));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lab_half.getObject())),-1708047,Common.DipToCurrent(5));
 }else {
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lab_full.getObject())),-1708047,Common.DipToCurrent(5));
mostCurrent._func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._lab_half.getObject())),-16711882,Common.DipToCurrent(5));
 };
return "";
}

    /**
     * Polls every 5 ms until the root has a width, then pins the measured size into the layout
     * params and runs afterFirstLayout.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // The flag keeps a second queued poll from running create twice.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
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
     * Raises the item's lower-cased event name plus _click, with the item title as sender, and
     * always reports the click as handled.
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

    private class HandleKeyDelayed implements Runnable {
        /**
         * Holds the key for the posted variant; runDirectly takes the key as an argument instead.
         */
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result counts as handled. When the handler returns false for back, the
            // activity finishes itself.
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Raises resume only if the instance that posted it is still the current one. The weak link
     * keeps a pending message from holding the activity.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            actsetiphonea current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsetiphonea) Resume **");
            // Unpausing and logging happen before this point, so mostCurrent is checked a second
            // time before activity_resume is raised.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }
}
