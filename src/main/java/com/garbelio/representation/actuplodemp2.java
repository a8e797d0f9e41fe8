/*
 * Shows a three-column grid of photos and uploads them one at a time through the service_upload
 * module. Paths come from the internal file dir_picm, which _loadphotolist reads on every resume
 * and which ResumableSub_CC_Result rewrites after copying a photo picked with the content chooser.
 * Pressing Send runs a timed check: _checkconnection may first ask serco for a reply and wait on
 * _connecttimer, then _timertar_tick asks service_upload to connect, and _statustimer gives it
 * time before _timertar2_tick reads its two ready flags. _uploadcurrent sends the file at
 * _photoindex, and the completion callbacks call _advanceupload until the list is exhausted.
 * Static fields and mostCurrent carry the state that the B4A event handlers share, while the
 * lifecycle overrides keep processBA's paused flag and mostCurrent matched to the Android activity
 * in front.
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
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import ariagp.amin.shahedi.progressdialog.AriaProgressDialog;

import com.aghajari.rv.Amir_RecyclerView;

import ir.aghajari.retrofitglide.Amir_Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can add menu items and route lifecycle, key and menu
 * callbacks to the event subs that processBA loads from this class.
 */
public class actuplodemp2 extends Activity implements B4AActivity {
    /**
     * One-shot delay of 2500 ms used only in gateway mode; _checkconnection enables it and
     * _timertar_tick disables it first thing, so each enable produces a single tick.
     */
    public static Timer _connecttimer;
    /**
     * Gives service_upload 1500 ms to set its flags; enabled at the end of _timertar_tick and
     * disabled at the start of _timertar2_tick, which then reads those flags.
     */
    public static Timer _statustimer;
    /**
     * Makes _conupload_uploadcompletedu act once per file; _uploadcurrent resets it to false
     * before each file and the first completion sets it.
     */
    public static boolean _uploaddone;
    /**
     * Remote file name, assigned only in the second upload branch of _uploadcurrent and read by
     * the sendImages request and by the cancel handler.
     */
    public static String _currentfile = "";
    /**
     * While true, _loadphotolist returns at once, so resumes that happen while the chooser is open
     * leave the list alone until ResumableSub_CC_Result clears the flag.
     */
    public static boolean _photopickmode;
    /**
     * True only after dir_picm has been read into _filelist; _uploadcurrent shows the no-photo
     * message instead of uploading while it is false.
     */
    public static boolean _listloaded;
    /**
     * Size of the file being uploaded, in whole KiB, used as the divisor for the progress
     * percentage; 1,500,000 bytes gives 1,500,000 / 1024 = 1464.8, truncated to 1464.
     */
    public static long _filesizekb;
    /**
     * Zero-based position in _filelist of the file being uploaded; _startupload sets it to 0 and
     * _advanceupload steps it forward.
     */
    public static int _photoindex;
    /**
     * Set by WaitForLayout once the layout has a real size, so afterFirstLayout runs only once per
     * creation.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * in place.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Passed to activity_create as its firsttime argument, then cleared, so only the first
     * creation in the process sees true.
     */
    static boolean isFirst = true;
    /**
     * Instance currently in front; every static handler reaches views and module handles through
     * it, so it must be set before any event is raised. onCreate and onResume set it and onPause
     * clears it unless dontPause is set.
     */
    public static actuplodemp2 mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA, created by the first onCreate and reused afterwards; it raises events by
     * lowercase name to the static underscore methods that loadHtSubs found.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists; null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public Phone _phone = null;
    public IME _ime = null;
    public AriaProgressDialog _p_aria = null;
    public LabelWrapper _infolabel = null;
    public Amir_RecyclerView _recyclerview = null;
    public List _filelist = null;
    public Phone.ContentChooser _cc = null;
    public PanelWrapper _contentpanel = null;
    /**
     * Handles to other app modules. The code here reads _main for its typeface, _func for UI
     * helpers and settings, and _strings for display text, and it sets the callback targets on
     * _serco and _service_upload.
     */
    public main _main = null;
    public actremote _actremote = null;
    public actdetcontrol _actdetcontrol = null;
    public actsetiphonea _actsetiphonea = null;
    public actset9 _actset9 = null;
    public actsetcamera _actsetcamera = null;
    public actcamiph _actcamiph = null;
    public actcontrol _actcontrol = null;
    public actdevice _actdevice = null;
    public actexport _actexport = null;
    public actgenerate _actgenerate = null;
    public actimport _actimport = null;
    public actkey _actkey = null;
    public actlog _actlog = null;
    public actlogcrm _actlogcrm = null;
    public actmusic _actmusic = null;
    public actothers _actothers = null;
    public actpicture _actpicture = null;
    public actpicture1 _actpicture1 = null;
    public actregister _actregister = null;
    public actroom _actroom = null;
    public actroomcam _actroomcam = null;
    public actsaved _actsaved = null;
    public actscan _actscan = null;
    public actscreensaver _actscreensaver = null;
    public actsenario _actsenario = null;
    public actsetbroker _actsetbroker = null;
    public actsetdevice _actsetdevice = null;
    public actsetgrneral _actsetgrneral = null;
    public actsetintercon _actsetintercon = null;
    public actsetiphone _actsetiphone = null;
    public actsetpass _actsetpass = null;
    public actsetsensor _actsetsensor = null;
    public actsetserial _actsetserial = null;
    public actsetsip _actsetsip = null;
    public actsetsound _actsetsound = null;
    public actsettimelan _actsettimelan = null;
    public actsettings _actsettings = null;
    public actsetunit _actsetunit = null;
    public acttcp _acttcp = null;
    public actufi _actufi = null;
    public actupdate _actupdate = null;
    public actuplodemp _actuplodemp = null;
    public func _func = null;
    public menu _menu = null;
    public serco _serco = null;
    public service_upload _service_upload = null;
    public setip _setip = null;
    public starter _starter = null;
    public strings _strings = null;
    public urls _urls = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first creation in a process builds processBA and the device scale; later
        // creations instead finish the instance remembered in previousOne, if it is still alive
        // and is not this one.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.garbelio.representation",
                    "com.garbelio.representation.actuplodemp2")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previous = actuplodemp2.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (actuplodemp2).");
                    activity.finish();
                }
            }
        }
        // The activity stays marked paused until afterFirstLayout calls setActivityPaused(false),
        // after the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clears the shared activity BA so process code cannot reach the previous instance's BA;
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        // The BALayout becomes the root view and is kept in layout, because WaitForLayout polls
        // its width.
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout wait posted here, 5 ms later;
        // otherwise wl has been handed to the helper and is not posted by this method.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become mostCurrent during the layout wait; in that case this
        // one builds nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.garbelio.representation",
                "com.garbelio.representation.actuplodemp2");
        // Shared through a weak reference so process-level code can reach the activity BA without
        // holding the activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter before any view of this instance is created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode branch: raises SHELL on the first creation and CREATE with the runtime
        // objects, then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actuplodemp2", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then _globals, which creates the wrappers, then
        // activity_create, which initialises and lays out those same wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (actuplodemp2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If mostCurrent no longer refers to this instance after activity_create, resume is not
        // raised for it.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actuplodemp2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and up, so the menu is rebuilt with
        // the items added during create.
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
        // The list is created on first use; items keep their call order and are read by
        // onCreateOptionsMenu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // reflection errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // Returning false when no items were added means no options menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem mi = menu.add(item.title);
            if (item.drawable != null) {
                mi.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // setShowAsAction is looked up by reflection so the call is made only on
                        // API 11 and up, and only for items flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased with BA.cul because processBA looks up subs by lowercase
            // name; a click raises the name plus _click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button is routed to activity_actionbarhomeclick and reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        // Always returns true, so the menu is shown whatever the hook did.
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
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return actuplodemp2.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onKeyDown: a hook gets first refusal. With an activity_keypress sub, Back on API 18 and
        // up is reported as consumed at once and handled later on the main handler; other keys are
        // handled inline and fall through to super only when the sub returns false for a key other
        // than Back.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        // The sub lookup is done once per instance and cached.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // Back is posted instead of handled inline; HandleKeyDelayed then finishes the
            // activity itself if the sub returns false.
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Here _activity_keypress always returns true, so every key reaching this point is
            // consumed, and Back ends in _lab_profile_click finishing the activity.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: hook first, then a cached lookup of activity_keyup.
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as consumed, just like true; only an explicit false reaches
            // super.
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent instead of the one that
        // started the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null if afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            // isFinishing is reported as UserClosed, both in the log and as the argument to
            // activity_pause.
            BA.LogInfo("** Activity (actuplodemp2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (actuplodemp2) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // With dontPause set, processBA stays unpaused and mostCurrent keeps this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference so a destroyed instance is never finished again by a later onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mostCurrent is set at once, before the posted ResumeMessage runs, so handlers fired in
        // between already see this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the activity waits for its first layout
        if (activityBA != null) {
            // Resume is raised from a posted message that checks mostCurrent again when it runs.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to processBA first; the hook then receives only the request and
        // result codes, not the data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and creates this activity's wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission, each carrying the name and whether
        // its result equals 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the main module by reflection; any failure becomes
            // a RuntimeException and stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs on every creation and builds the whole screen with absolute positions; each row's top
     * is computed from the previous view's top plus height, so rows must be added in this order.
     * Both timers are initialised disabled.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        _connecttimer.Initialize(processBA, "timerTar", 2500L);
        _connecttimer.setEnabled(false);
        _statustimer.Initialize(processBA, "timerTar2", 1500L);
        _statustimer.setEnabled(false);
        mostCurrent._cc.Initialize("CC");
        mostCurrent._ime.Initialize("");
        _listloaded = false;
        // dir_picm is deleted on every creation, so the resume that follows finds no file and
        // shows the no-photo text until photos are chosen.
        File.Delete(File.getDirInternal(), "dir_picm");
        mostCurrent._activity.setColor(-591877);

        LabelWrapper _lab_profile = new LabelWrapper();
        _lab_profile.Initialize(mostCurrent.activityBA, "lab_profile");
        // Close button at the top right: left = 100%x minus 65dip, width 45dip, leaving 20dip on
        // the right. With 1080 px width and density 3: left 1080 - 195 = 885, width 135, right
        // edge 1020, a 60 px margin.
        mostCurrent._activity.AddView(_lab_profile.getObject(),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(65),
                Common.DipToCurrent(20), Common.DipToCurrent(45), Common.DipToCurrent(45));
        _lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lab_profile.setText(BA.ObjectToCharSequence(Common.Chr(0xE315)));
        _lab_profile.setTextColor(-8617162);
        // Gravity flags are combined with Bit.Or, so the label is centred on both axes.
        _lab_profile.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        _lab_profile.setTextSize(29.0F);
        mostCurrent._func._setroundedbackground(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _lab_profile.getObject()), -1708047, -571149068, Common.DipToCurrent(10));

        LabelWrapper _lab_title = new LabelWrapper();
        _lab_title.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(_lab_title.getObject(),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA), Common.DipToCurrent(20),
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.DipToCurrent(45));
        _lab_title.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),
                TypefaceWrapper.STYLE_BOLD));
        _lab_title.setText(BA.ObjectToCharSequence(mostCurrent._strings._photoframe(mostCurrent.activityBA)));
        _lab_title.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        _lab_title.setTextColor(-6448466);
        _lab_title.setTextSize(18.0F);

        LabelWrapper _labline = new LabelWrapper();
        _labline.Initialize(mostCurrent.activityBA, "");
        // The divider sits 1.5%y below the title's bottom and spans 86%x from 7%x, so it ends at
        // 93%x.
        mostCurrent._activity.AddView(_labline.getObject(),
                Common.PerXToCurrent(7.0F, mostCurrent.activityBA),
                _lab_title.getTop() + _lab_title.getHeight() + Common.PerYToCurrent(1.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(86.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
        mostCurrent._func._styledivider(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _labline.getObject()));

        LabelWrapper _lgallery = new LabelWrapper();
        _lgallery.Initialize(mostCurrent.activityBA, "LabSRel1");
        _lgallery.setText(BA.ObjectToCharSequence(mostCurrent._strings._selectfromgallery(mostCurrent.activityBA)));
        // The gallery button takes the left side (5%x to 45%x) and the search button below takes
        // 55%x to 95%x, leaving a 10%x gap between them; both share the same top.
        mostCurrent._activity.AddView(_lgallery.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                _labline.getTop() + _labline.getHeight() + Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA), Common.DipToCurrent(45));
        _lgallery.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),
                TypefaceWrapper.STYLE_BOLD));
        _lgallery.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        _lgallery.setTextColor(Colors.Black);
        _lgallery.setTextSize(14.0F);
        mostCurrent._func._setroundedbackground(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _lgallery.getObject()), 580754094, -9277061, 10.0F);

        LabelWrapper _lsearch = new LabelWrapper();
        _lsearch.Initialize(mostCurrent.activityBA, "LabSRel3");
        _lsearch.setText(BA.ObjectToCharSequence(mostCurrent._strings._searchinphone(mostCurrent.activityBA)));
        mostCurrent._activity.AddView(_lsearch.getObject(),
                Common.PerXToCurrent(55.0F, mostCurrent.activityBA),
                _labline.getTop() + _labline.getHeight() + Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA), Common.DipToCurrent(45));
        _lsearch.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),
                TypefaceWrapper.STYLE_BOLD));
        _lsearch.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        _lsearch.setTextColor(Colors.Black);
        _lsearch.setTextSize(14.0F);
        mostCurrent._func._setroundedbackground(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _lsearch.getObject()), 580754094, -9277061, 10.0F);

        mostCurrent._infolabel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._infolabel.setText(BA.ObjectToCharSequence(
                mostCurrent._strings._returnnophoto(mostCurrent.activityBA)));
        // The info label is placed 2%y below the gallery button; its text switches between the
        // no-photo string and a count in _loadphotolist.
        mostCurrent._activity.AddView(mostCurrent._infolabel.getObject(),
                Common.PerXToCurrent(7.0F, mostCurrent.activityBA),
                _lgallery.getTop() + _lgallery.getHeight() + Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(86.0F, mostCurrent.activityBA), Common.DipToCurrent(45));
        mostCurrent._infolabel.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),
                TypefaceWrapper.STYLE_BOLD));
        mostCurrent._infolabel.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        mostCurrent._infolabel.setTextColor(Colors.Black);
        mostCurrent._infolabel.setTextSize(14.0F);

        // card that holds the photo grid
        PanelWrapper _pantemp = new PanelWrapper();
        _pantemp.Initialize(mostCurrent.activityBA, "");
        // Card height = (97%y - 55dip) - top, so the card ends 10dip above the Send button, whose
        // top is 97%y - 45dip. With 2000 px height and density 3: card bottom 1940 - 165 = 1775,
        // Send button 1805 to 1940.
        mostCurrent._activity.AddView(_pantemp.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                mostCurrent._infolabel.getTop() + mostCurrent._infolabel.getHeight()
                        + Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(97.0F, mostCurrent.activityBA) - Common.DipToCurrent(55)
                        - (mostCurrent._infolabel.getTop() + mostCurrent._infolabel.getHeight()
                        + Common.PerYToCurrent(1.0F, mostCurrent.activityBA)));
        mostCurrent._func._color_border(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _pantemp.getObject()), Colors.White, Common.DipToCurrent(12));
        // 2dip elevation keeps the card below the 20dip overlay added later.
        _pantemp.setElevation(Common.DipToCurrent(2));

        // Starts empty so _rv_getitemcount returns 0 until _loadphotolist runs.
        mostCurrent._filelist.Initialize();
        mostCurrent._recyclerview.SetRecyclerViewStyle(mostCurrent.activityBA, "VerticalScrollbarRecyclerView");
        // GridView(3) gives three columns, and the RV event prefix routes item count, create and
        // bind requests to the _rv_ handlers.
        mostCurrent._recyclerview.Initializer(mostCurrent.activityBA, "RV").GridView(3).Build();
        // Reads _pantemp.getHeight() after AddView, which returns the height just given; the grid
        // leaves 1%y at the top and 1%y at the bottom.
        _pantemp.AddView(mostCurrent._recyclerview.getObject(), 0,
                Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                _pantemp.getHeight() - Common.PerYToCurrent(2.0F, mostCurrent.activityBA));
        mostCurrent._recyclerview.getScrollSettings().setScrollBarSize(Common.DipToCurrent(5));
        mostCurrent._recyclerview.getScrollSettings().setVerticalFadingEdgeEnabled(true);
        // The default adapter is what _ref later notifies through getAdapter2.
        mostCurrent._recyclerview.setAdapter(
                (RecyclerView.Adapter) mostCurrent._recyclerview.DefaultAdapter().getObject());

        // Send button: bottom edge at 97%y, event lab_Send, so a click goes to _lab_send_click.
        _addactionbutton("lab_Send", mostCurrent._strings._returnsend(mostCurrent.activityBA),
                Common.PerYToCurrent(97.0F, mostCurrent.activityBA) - Common.DipToCurrent(45));

        // Upload dialog with the p_aria event prefix, so its button reaches _p_aria_buttonclick.
        // Touches outside and the Back key do not close it, and its max of 100 matches the
        // percentage from _conupload_uploadprogress.
        mostCurrent._p_aria.initialize(mostCurrent.activityBA, "p_aria");
        mostCurrent._p_aria.setPositiveButton("Cancel");
        mostCurrent._p_aria.setTitle("Uploading");
        mostCurrent._p_aria.STYLE_Horizontal();
        mostCurrent._p_aria.setCanceledOnTouchOutside(false);
        mostCurrent._p_aria.setCancelable(false);
        mostCurrent._p_aria.setMax(100);
        mostCurrent._p_aria.setIndeterminate(false);

        // full-screen overlay used for the connection error message
        mostCurrent._contentpanel.Initialize(mostCurrent.activityBA, "pTar");
        // The overlay covers the whole screen with event pTar; touches go to _ptar_touch. It stays
        // hidden until a connection check needs it.
        mostCurrent._activity.AddView(mostCurrent._contentpanel.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._func._color_border(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._contentpanel.getObject()), -1728053248, Common.DipToCurrent(10));
        // 20dip elevation places the overlay above the 2dip photo card.
        mostCurrent._contentpanel.setElevation(Common.DipToCurrent(20));
        mostCurrent._contentpanel.setVisible(false);
        return "";
    }

    /**
     * Back closes the screen; the volume keys move the music stream one step up or down, with the
     * system volume UI shown. Always returns true, so every key counts as handled.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            _lab_profile_click();
        } else if (_keycode == KeyCodes.KEYCODE_VOLUME_DOWN) {
            mostCurrent._phone.SetVolume(android.media.AudioManager.STREAM_MUSIC, mostCurrent._phone.GetVolume(android.media.AudioManager.STREAM_MUSIC) - 1, true);
        } else if (_keycode == KeyCodes.KEYCODE_VOLUME_UP) {
            mostCurrent._phone.SetVolume(android.media.AudioManager.STREAM_MUSIC, mostCurrent._phone.GetVolume(android.media.AudioManager.STREAM_MUSIC) + 1, true);
        }
        return true;
    }

    /**
     * Clears both services' callback targets on pause; _activity_resume sets them again, so they
     * name this module only while it is in front.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        mostCurrent._serco._callbacktarget = Common.Null;
        mostCurrent._service_upload._callbacktarget = Common.Null;
        return "";
    }

    public static String _activity_resume() throws Exception {
        // The list is reloaded before the services get this module as their callback target.
        _loadphotolist();
        mostCurrent._service_upload._callbacktarget = getObject();
        mostCurrent._serco._callbacktarget = getObject();
        return "";
    }

    /**
     * Reads dir_picm into _filelist and updates the label, for example "3 photo" for three paths.
     * Without the file the list is cleared and _listloaded becomes false. Either way "ref" is
     * called after the current event ends, so the grid redraws.
     */
    public static String _loadphotolist() throws Exception {
        if (_photopickmode) {
            return "";
        }
        if (File.Exists(File.getDirInternal(), "dir_picm")) {
            _listloaded = true;
            // ReadList replaces the List object, so the adapter sees the new list only through
            // _rv_getitemcount after the refresh.
            mostCurrent._filelist = File.ReadList(File.getDirInternal(), "dir_picm");
            mostCurrent._infolabel.setText(BA.ObjectToCharSequence(
                    BA.NumberToString(mostCurrent._filelist.getSize()) + " photo"));
        } else {
            mostCurrent._filelist.Clear();
            _listloaded = false;
            mostCurrent._infolabel.setText(BA.ObjectToCharSequence(
                    mostCurrent._strings._returnnophoto(mostCurrent.activityBA)));
        }
        Common.CallSubDelayed(processBA, getObject(), "ref");
        return "";
    }

    public static void _cc_result(boolean _success, String _dir, String _filename) throws Exception {
        // Chooser result handler for the CC event; the work runs in ResumableSub_CC_Result, which
        // pauses while the copy runs.
        new ResumableSub_CC_Result(null, _success, _dir, _filename).resume(processBA, null);
    }

    /**
     * If the firstAuth setting is -1 the check stops at once with a connection-failure message.
     * Otherwise ipFTPServer is reset to -1, so _timertar_tick skips initFtp unless that setting
     * changes before the tick.
     */
    public static String _checkconnection() throws Exception {
        if (mostCurrent._func._readsetting(mostCurrent.activityBA, "firstAuth").equals(BA.NumberToString(-1))) {
            mostCurrent._func._showmessage(mostCurrent.activityBA,
                    AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                            (View) mostCurrent._activity.getObject()),
                    mostCurrent._strings._connectionfail(mostCurrent.activityBA));
            Common.ProgressDialogHide();
            mostCurrent._contentpanel.setVisible(false);
            return "";
        }
        mostCurrent._func._savesetting(mostCurrent.activityBA, "ipFTPServer", BA.NumberToString(-1));
        // Gateway mode sends a request through serco and waits 2.5 s on _connecttimer; any other
        // mode goes straight to the tick, which then finds -1 and calls only initFtpu.
        if (mostCurrent._func._readsetting(mostCurrent.activityBA, "gatewayConnect").equals(BA.NumberToString(1))) {
            Common.CallSubNew2(processBA, serco.getObject(), "sendWifi1", "$-FTPIP2");
            _connecttimer.setEnabled(true);
        } else {
            _timertar_tick();
        }
        return "";
    }

    /**
     * The wait dialog is hidden first whatever arrives. "Recive" shows success, "delete_completed"
     * moves on to the next photo, "fail" shows failure, and any other message only hides the
     * dialog.
     */
    public static String _connection_sendimage(String _message) throws Exception {
        Common.ProgressDialogHide();
        if (_message.equals("Recive")) {
            mostCurrent._func._showmessage(mostCurrent.activityBA,
                    AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                            (View) mostCurrent._activity.getObject()),
                    mostCurrent._strings._returnsendsuccess(mostCurrent.activityBA));
        } else if (_message.equals("delete_completed")) {
            _advanceupload();
        } else if (_message.equals("fail")) {
            mostCurrent._func._showmessage(mostCurrent.activityBA,
                    AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                            (View) mostCurrent._activity.getObject()),
                    mostCurrent._strings._returnsendfail(mostCurrent.activityBA));
        }
        return "";
    }

    public static String _conupload_uploadcompletedu(boolean _success) throws Exception {
        // Only the first completion after _uploadcurrent reset _uploaddone is handled; repeats are
        // ignored.
        if (Common.Not(_uploaddone)) {
            _uploaddone = true;
            mostCurrent._contentpanel.setVisible(false);
            Common.LogImpl("769992456", "conUpload_UploadCompletedu: " + BA.ObjectToString(_success), 0);
            if (_success) {
                // On the ftpconnected path a finished transfer means done, so the next photo
                // starts at once.
                if (mostCurrent._service_upload._ftpconnected) {
                    mostCurrent._func._showmessage(mostCurrent.activityBA,
                            AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) mostCurrent._activity.getObject()),
                            mostCurrent._strings._returnuploadsuccess(mostCurrent.activityBA));
                    _advanceupload();
                } else if (mostCurrent._service_upload._ftpuready) {
                    // On the ftpuready path the file goes through serco next, and the sequence
                    // resumes when _connection_sendimage receives delete_completed.
                    Common.ProgressDialogShow2(mostCurrent.activityBA,
                            BA.ObjectToCharSequence(mostCurrent._strings._returnpleasewait(mostCurrent.activityBA)),
                            false);
                    Common.CallSubNew2(processBA, serco.getObject(), "sendImages", "photo##" + _currentfile);
                }
            } else {
                // On failure no further photo is started, so the sequence stops at this photo.
                Common.ProgressDialogHide();
                Common.LogImpl("769992472", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                mostCurrent._func._showmessage(mostCurrent.activityBA,
                        AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) mostCurrent._activity.getObject()),
                        mostCurrent._strings._uploadfail(mostCurrent.activityBA));
            }
        }
        return "";
    }

    public static String _conupload_uploadprogress(long _progress) throws Exception {
        // Percentage of _filesizekb: progress 512 with _filesizekb 2048 gives 512 / 2048 * 100 =
        // 25.
        mostCurrent._p_aria.setProgress((int) ((double) _progress / (double) _filesizekb * 100.0));
        return "";
    }

    /**
     * Called after a successful check; starts from the first photo whatever an earlier run
     * reached.
     */
    public static String _startupload() throws Exception {
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        _photoindex = 0;
        _uploadcurrent();
        return "";
    }

    /**
     * Adds a button of 50%x by 45dip to _parent at the given offsets. The panel carries the event
     * name, so a click goes to that name plus _click, while the label inside has no event name.
     */
    public static String _addpanelbutton(String _eventname, String _txt, int _top, int _left, PanelWrapper _parent)
            throws Exception {
        PanelWrapper _pan = new PanelWrapper();
        LabelWrapper _lab = new LabelWrapper();
        _pan.Initialize(mostCurrent.activityBA, _eventname);
        _lab.Initialize(mostCurrent.activityBA, "");
        _parent.AddView(_pan.getObject(), _left, _top, Common.PerXToCurrent(50.0F, mostCurrent.activityBA),
                Common.DipToCurrent(45));
        _pan.AddView(_lab.getObject(), 0, 0, Common.PerXToCurrent(50.0F, mostCurrent.activityBA),
                Common.DipToCurrent(45));
        _pan.setBackground(mostCurrent._func._createroundeddrawable(mostCurrent.activityBA,
                Common.DipToCurrent(10)).getObject());
        _lab.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),
                TypefaceWrapper.STYLE_BOLD));
        _lab.setText(BA.ObjectToCharSequence(_txt));
        _lab.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        _lab.setTextColor(Colors.Black);
        _lab.setTextSize(14.0F);
        mostCurrent._func._setripple_app(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _lab.getObject()));
        return "";
    }

    /**
     * Runs through the globals event before every activity_create, creating fresh wrappers and
     * resetting the static upload state, including _photopickmode and _uploaddone.
     */
    public static String _globals() throws Exception {
        mostCurrent._phone = new Phone();
        mostCurrent._ime = new IME();
        _filesizekb = 0L;
        _listloaded = false;
        mostCurrent._p_aria = new AriaProgressDialog();
        _currentfile = "";
        mostCurrent._infolabel = new LabelWrapper();
        mostCurrent._recyclerview = new Amir_RecyclerView();
        mostCurrent._filelist = new List();
        _photoindex = 0;
        mostCurrent._cc = new Phone.ContentChooser();
        _photopickmode = false;
        mostCurrent._contentpanel = new PanelWrapper();
        _uploaddone = false;
        return "";
    }

    /**
     * Same look as _addpanelbutton, but it is added to the activity and centred across the width
     * (left 25%x, width 50%x) at the given top.
     */
    public static String _addactionbutton(String _eventname, String _txt, int _top) throws Exception {
        PanelWrapper _pan = new PanelWrapper();
        LabelWrapper _lab = new LabelWrapper();
        _pan.Initialize(mostCurrent.activityBA, _eventname);
        _lab.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(_pan.getObject(), Common.PerXToCurrent(25.0F, mostCurrent.activityBA), _top,
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA), Common.DipToCurrent(45));
        _pan.AddView(_lab.getObject(), 0, 0, Common.PerXToCurrent(50.0F, mostCurrent.activityBA),
                Common.DipToCurrent(45));
        _pan.setBackground(mostCurrent._func._createroundeddrawable(mostCurrent.activityBA,
                Common.DipToCurrent(10)).getObject());
        _lab.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),
                TypefaceWrapper.STYLE_BOLD));
        _lab.setText(BA.ObjectToCharSequence(_txt));
        _lab.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        _lab.setTextColor(Colors.Black);
        _lab.setTextSize(14.0F);
        mostCurrent._func._setripple_app(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _lab.getObject()));
        return "";
    }

    public static String _lab_profile_click() throws Exception {
        // Reached both from the close label and from Back through _activity_keypress.
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _lab_retry_click() throws Exception {
        // Clears the error card and leaves the overlay showing while the check runs again; unlike
        // Send, no wait dialog is shown.
        mostCurrent._contentpanel.RemoveAllViews();
        mostCurrent._contentpanel.setVisible(true);
        _checkconnection();
        return "";
    }

    public static String _lab_send_click() throws Exception {
        // The wait dialog stays up through the check and is hidden by _checkconnection,
        // _timertar2_tick or _showuploadprogress.
        Common.ProgressDialogShow2(mostCurrent.activityBA,
                BA.ObjectToCharSequence(mostCurrent._strings._returnpleasewait(mostCurrent.activityBA)), false);
        _checkconnection();
        return "";
    }

    public static String _labsrel1_click() throws Exception {
        // Clearing the flag lets the resume after actpicture returns reload dir_picm.
        _photopickmode = false;
        Common.StartActivity(processBA, actpicture.getObject());
        return "";
    }

    public static String _labsrel3_click() throws Exception {
        // Set before the chooser opens, so resumes during the pick do not replace the list; the
        // result goes to _cc_result.
        _photopickmode = true;
        mostCurrent._cc.Show(processBA, "image/*", "Choose file");
        return "";
    }

    /**
     * Loads the file at _path into the image view through Glide, centre-cropped with a cross-fade;
     * the path is passed whole as the second argument.
     */
    public static String _loadimage(ImageViewWrapper _iv, String _path) throws Exception {
        Amir_Glide _gl = new Amir_Glide();
        _gl.Initializer(processBA).Default();
        _gl.LoadWith().File("", _path).Apply(_gl.getRO().CenterCrop()).Transition(_gl.getTO().WithCrossFade())
                .Into(_iv.getObject());
        return "";
    }

    public static String _advanceupload() throws Exception {
        // Moves on while a later index exists. With 3 photos the index goes 0, 1, 2; at 2, 2 < 3 -
        // 1 is false, so the dialog is dismissed.
        if (_photoindex < mostCurrent._filelist.getSize() - 1) {
            _photoindex++;
            _uploadcurrent();
        } else {
            mostCurrent._p_aria.dismiss();
        }
        return "";
    }

    /**
     * Cancel closes the dialog and asks service_upload to delete the file named in _currentfile. On the FTP
     * path that name is never set here.
     */
    public static String _p_aria_buttonclick(int _id) throws Exception {
        mostCurrent._p_aria.dismiss();
        Common.CallSubNew2(processBA, service_upload.getObject(), "DeleteFileFtpu", _currentfile);
        return "";
    }

    /**
     * Runs once per process; _activity_create then initialises these timers on every creation.
     */
    public static String _process_globals() throws Exception {
        _connecttimer = new Timer();
        _statustimer = new Timer();
        return "";
    }

    public static String _showuploadprogress() throws Exception {
        mostCurrent._p_aria.setProgress(0);
        // Hides the wait dialog from Send before showing the upload dialog; with _photoindex 1 and
        // five paths the message reads "uploading 2 from 5 photo".
        Common.ProgressDialogHide();
        mostCurrent._p_aria.setMessage("uploading " + BA.NumberToString(_photoindex + 1) + " from "
                + BA.NumberToString(mostCurrent._filelist.getSize()) + " photo");
        mostCurrent._p_aria.Show();
        return "";
    }

    /**
     * Touches on the overlay land here and are not acted on.
     */
    public static String _ptar_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    public static String _ref() throws Exception {
        // Makes the grid read _rv_getitemcount again and rebind its cells.
        mostCurrent._recyclerview.getAdapter2().NotifyDataSetChanged();
        mostCurrent._recyclerview.getAdapter2().NotifyItemRemoved(0);
        return "";
    }

    public static int _rv_getitemcount() throws Exception {
        // Grid size follows _filelist exactly; 0 when nothing is loaded.
        return mostCurrent._filelist.getSize();
    }

    /**
     * Relies on the layout from _rv_oncreateviewholder: the holder's first child is the panel and
     * the panel's first child is the image view. The tag records the position.
     */
    public static String _rv_onbindviewholder(PanelWrapper _holder, int _position) throws Exception {
        PanelWrapper _pan = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _holder.GetView(0).getObject());
        ImageViewWrapper _iv = AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _pan.GetView(0).getObject());
        _pan.setTag(_position);
        mostCurrent._func._setroundedbackground(mostCurrent.activityBA,
                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _pan.getObject()), Colors.White, -1427181842, 5.0F);
        _iv.setGravity(Gravity.FILL);
        try {
            // A load error is logged with the path and the image view gets the same rounded
            // background instead, so one bad file does not stop the binding.
            _loadimage(_iv, BA.ObjectToString(mostCurrent._filelist.Get(_position)));
        } catch (Exception e) {
            processBA.setLastException(e);
            mostCurrent._func._setroundedbackground(mostCurrent.activityBA,
                    AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                            (View) _iv.getObject()), Colors.White, -1427181842, 5.0F);
            Common.LogImpl("769271567", BA.ObjectToString(mostCurrent._filelist.Get(_position)), 0);
            Common.LogImpl("769271568", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        // With 1080 px width and density 3: panel 324 + 3 = 327 px, holder 15 + 327 + 15 = 357 px,
        // counting the 5dip top offset and a 5dip gap below.
        _pan.setHeight(Common.PerXToCurrent(30.0F, mostCurrent.activityBA) + Common.DipToCurrent(1));
        _holder.setHeight(_pan.getTop() + _pan.getHeight() + Common.DipToCurrent(5));
        return "";
    }

    /**
     * Each cell is a 30%x square panel placed 5dip down, holding an image view of the same size;
     * three of them fit across the 90%x grid.
     */
    public static String _rv_oncreateviewholder(PanelWrapper _holder, int _viewtype) throws Exception {
        PanelWrapper _pan = new PanelWrapper();
        _pan.Initialize(mostCurrent.activityBA, "pan");
        _holder.AddView(_pan.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
                Common.DipToCurrent(5), Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA));
        ImageViewWrapper _iv1 = new ImageViewWrapper();
        _iv1.Initialize(mostCurrent.activityBA, "im1");
        _pan.AddView(_iv1.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA));
        return "";
    }

    /**
     * Uploads the photo at _photoindex. ftpconnected is checked first, so it wins when both flags
     * are set. Remote names are the current time in ms plus three random characters plus .jpg.
     */
    public static String _uploadcurrent() throws Exception {
        _uploaddone = false;
        if (_listloaded) {
            String _path = BA.ObjectToString(mostCurrent._filelist.Get(_photoindex));
            if (mostCurrent._service_upload._ftpconnected) {
                // Size in bytes divided by 1024 and truncated, for example 204,800 bytes gives
                // 200.
                _filesizekb = (long) (File.Size("", _path) / 1024.0);
                String _remotename = BA.NumberToString(DateTime.getNow())
                        + mostCurrent._func._randomstring(mostCurrent.activityBA, 3) + ".jpg";
                _showuploadprogress();
                // This path uploads under /hanta/photo/ and does not set _currentfile.
                Common.CallSubNew3(processBA, service_upload.getObject(), "UploadFileFtp", _path,
                        "/hanta/photo/" + _remotename);
            } else if (mostCurrent._service_upload._ftpuready) {
                _filesizekb = (long) (File.Size("", _path) / 1024.0);
                // This path keeps the remote name in _currentfile for the serco request and for
                // cancel, and uploads to the root.
                String _remotename = _currentfile = BA.NumberToString(DateTime.getNow())
                        + mostCurrent._func._randomstring(mostCurrent.activityBA, 3) + ".jpg";
                _showuploadprogress();
                Common.CallSubNew3(processBA, service_upload.getObject(), "UploadFileFtpu", _path,
                        "/" + _remotename);
            } else {
                // Neither flag is set, so nothing is uploaded and the connection-failure message
                // is shown.
                mostCurrent._func._showmessage(mostCurrent.activityBA,
                        AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) mostCurrent._activity.getObject()),
                        mostCurrent._strings._connectionfail(mostCurrent.activityBA));
            }
        } else {
            // Nothing loaded from dir_picm; the no-photo text is shown instead.
            mostCurrent._func._showmessage(mostCurrent.activityBA,
                    AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                            (View) mostCurrent._activity.getObject()),
                    mostCurrent._strings._returnnophoto(mostCurrent.activityBA));
        }
        return "";
    }

    public static String _timertar_tick() throws Exception {
        // Disabled first so the tick fires once per enable.
        _connecttimer.setEnabled(false);
        String _ftpip = mostCurrent._func._readsetting(mostCurrent.activityBA, "ipFTPServer");
        // Both flags are cleared before the new attempt, so _timertar2_tick sees only values set
        // after this point.
        mostCurrent._service_upload._ftpuready = false;
        mostCurrent._service_upload._ftpconnected = false;
        Common.LogImpl("769664777", "s3: " + _ftpip, 0);
        // initFtp is called only when a server address was saved; initFtpu is called in every
        // case.
        if (!_ftpip.equals(BA.NumberToString(-1))) {
            Common.CallSubNew2(processBA, service_upload.getObject(), "initFtp", _ftpip);
        }
        Common.CallSubNew(processBA, service_upload.getObject(), "initFtpu");
        _statustimer.setEnabled(true);
        return "";
    }

    public static String _timertar2_tick() throws Exception {
        // One-shot, like _connecttimer.
        _statustimer.setEnabled(false);
        Common.LogImpl("769861380", "boolSocket: " + BA.ObjectToString(mostCurrent._service_upload._ftpuready),
                Colors.Red);
        Common.LogImpl("769861381", "boolFtp: " + BA.ObjectToString(mostCurrent._service_upload._ftpconnected),
                Colors.Red);
        Common.ProgressDialogHide();
        // Either flag is enough to start uploading; otherwise the overlay shows an error card with
        // a Retry button.
        if (mostCurrent._service_upload._ftpuready || mostCurrent._service_upload._ftpconnected) {
            mostCurrent._contentpanel.setVisible(false);
            _startupload();
        } else {
            mostCurrent._contentpanel.RemoveAllViews();
            mostCurrent._contentpanel.setVisible(true);
            PanelWrapper _ptar2 = new PanelWrapper();
            _ptar2.Initialize(mostCurrent.activityBA, "");
            // Card top is the overlay's midpoint minus 75dip: with a 2000 px overlay and density 3
            // that is 1000 - 225 = 775, and the 120dip (360 px) card ends at 1135.
            mostCurrent._contentpanel.AddView(_ptar2.getObject(),
                    Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                    (int) (mostCurrent._contentpanel.getHeight() / 2.0 - Common.DipToCurrent(75)),
                    Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.DipToCurrent(120));
            mostCurrent._func._color_border(mostCurrent.activityBA,
                    AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                            (View) _ptar2.getObject()), Colors.White, Common.DipToCurrent(6));
            LabelWrapper _labmsg = new LabelWrapper();
            _labmsg.Initialize(mostCurrent.activityBA, "");
            _ptar2.AddView(_labmsg.getObject(), Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                    Common.DipToCurrent(10), Common.PerXToCurrent(60.0F, mostCurrent.activityBA),
                    Common.DipToCurrent(50));
            _labmsg.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._main._typeface.getObject(),
                    TypefaceWrapper.STYLE_BOLD));
            _labmsg.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
            _labmsg.setTextColor(Colors.Black);
            _labmsg.setText(BA.ObjectToCharSequence("not Connection"));
            _labmsg.setTextSize(14.0F);
            // Retry sits 65dip down inside the card, from 15%x to 65%x within the 80%x card, and
            // its click reaches _lab_retry_click.
            _addpanelbutton("lab_Retry", "Retry", Common.DipToCurrent(65),
                    Common.PerXToCurrent(15.0F, mostCurrent.activityBA), _ptar2);
        }
        return "";
    }

    /**
     * Has no body; the copy's completion is taken by ResumableSub_CC_Result, which waits for the
     * complete event.
     */
    public static void _complete(boolean _success) throws Exception {
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width, then fixes the layout params to
     * the measured size and runs afterFirstLayout once; it stops if no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The layout params are pinned to the measured size before the views are created, so
            // percentage-based positions use these values.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Raises the event name plus _click, with the item title as sender, and always reports the
     * click as handled.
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
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null result counts as handled. An explicit false on Back finishes the activity; false
         * on any other key lets onKeyDown pass the key to super.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Holds the activity weakly so a posted message does not keep a finished instance alive;
     * resume is raised only if that instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            actuplodemp2 current = mostCurrent;
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (actuplodemp2) Resume **");
                if (current != mostCurrent) {
                    return;
                }
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * State machine for the chooser result, with locals kept in fields across the wait. Success
     * runs 0, 1, 5, returns while the copy runs, then 7, 6, -1. A failed pick runs 0, 1, 3, 6, -1,
     * and a failed copy runs 7, 3, 6, -1. _cc_result passes null as parent, so the states use
     * statics and mostCurrent.
     */
    public static class ResumableSub_CC_Result extends BA.ResumableSub {
        List _list_dirs = null;
        String _folder = "";
        String _newfilename = "";
        File.OutputStreamWrapper _out = null;
        File.InputStreamWrapper _input = null;
        actuplodemp2 parent;
        boolean _success;
        String _dir;
        String _filename;

        public ResumableSub_CC_Result(actuplodemp2 parent, boolean _success, String _dir, String _filename) {
            this.parent = parent;
            this._success = _success;
            this._dir = _dir;
            this._filename = _filename;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Loops until a state returns: -1 ends, and 5 returns to wait for the copy.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("768878338", "SuccessFile: " + BA.ObjectToString(_success), 0);
                        break;

                    case 1:
                        this.state = 6;
                        // The next state is chosen by the chooser's success flag; 6 is the
                        // fallback already set above.
                        if (Common.Not(_success)) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        // nothing picked, or the copy failed
                        this.state = 6;
                        mostCurrent._filelist.Clear();
                        _listloaded = false;
                        mostCurrent._infolabel.setText(BA.ObjectToCharSequence(
                                mostCurrent._strings._returnnophoto(mostCurrent.activityBA)));
                        mostCurrent._func._showmessage(mostCurrent.activityBA,
                                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                        (View) mostCurrent._activity.getObject()), "Fail to select photo");
                        // The grid is refreshed after the list was cleared, so it shows no cells.
                        Common.CallSubDelayed(processBA, actuplodemp2.getObject(), "ref");
                        break;

                    case 5:
                        // copy the picked photo into internal storage
                        this.state = 6;
                        _list_dirs = new List();
                        _list_dirs.Initialize();
                        _folder = File.getDirInternal();
                        // The copy gets a new name, upload2_ plus the current time in ms, in the
                        // internal folder; the output opens with append false.
                        _newfilename = "upload2_" + BA.NumberToString(DateTime.getNow());
                        _out = new File.OutputStreamWrapper();
                        _input = new File.InputStreamWrapper();
                        _input = File.OpenInput(_dir, _filename);
                        _out = File.OpenOutput(_folder, _newfilename, false);
                        // The copy runs asynchronously; when complete is raised, resume is called
                        // again with the result in result[0], starting at state 7.
                        Common.WaitFor("complete", processBA, this,
                                File.Copy2Async(processBA, _input.getObject(), _out.getObject()));
                        this.state = 7;
                        return;

                    case 6:
                        this.state = -1;
                        break;

                    case 7:
                        this.state = 6;
                        // result[0] holds the copy's success flag.
                        _success = (Boolean) result[0];
                        // The output is closed before the check, so it is released on failure too.
                        _out.Close();
                        if (Common.Not(_success)) {
                            this.state = 3;
                            break;
                        }
                        _list_dirs.Add(_folder + "/" + _newfilename);
                        // dir_picm is written with a list holding only this path, so a chooser
                        // pick replaces any earlier selection.
                        File.WriteList(File.getDirInternal(), "dir_picm", _list_dirs);
                        // _photopickmode must be cleared before _loadphotolist runs, because
                        // that method returns at once while the flag is set and the new list would
                        // not be read.
                        _photopickmode = false;
                        _loadphotolist();
                        break;
                }
            }
        }
    }
}
