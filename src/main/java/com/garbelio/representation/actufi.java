/*
 * Shows a settings screen with IP and port boxes for three groups labelled Gateway, Iphone and
 * Elevator, each with an Enable check box. The values are stored through func._savesetting, and
 * when menu._connected is set they are also passed as one joined string to serco's sendLinks. The
 * lifecycle code creates one process-wide BA on the first create and polls in WaitForLayout until
 * the root layout has a size. afterFirstLayout then raises globals, activity_create and
 * activity_resume, which by name reach the underscored static methods below. Those static methods
 * reach every widget through mostCurrent, so they assume the laid-out instance is still current.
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

import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actufi extends Activity implements B4AActivity{
	/**
	 * The instance that owns the screen right now. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set. Every static handler below reads widgets through it, so
	 * calling one while it is null throws.
	 */
	public static actufi mostCurrent;
	/**
	 * True once WaitForLayout has measured the root layout for the current instance. onCreate
	 * resets it, so each new instance waits for its own layout before the create events run.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firstTime argument, then cleared after the first create. It
	 * stays false for the rest of the process, even across new instances.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process and created only on the first onCreate. Events and
	 * hooks go through it, and it tracks whether the activity counts as paused.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity's layout. It stays null until afterFirstLayout, which
	 * is why onResume and onPause test activityBA and _activity before using them.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem, presumably from handlers run during activity_create, and turned into
     * real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the process unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists for the key handlers. They stay null until the first key event
     * and are then reused for the life of this instance.
     */
    private Boolean onKeySubExist, onKeyUpSubExist;

public Common __c = null;
/**
 * These widget wrappers are replaced with new objects in _globals each time the activity is
 * created. _activity_create then initializes them and adds them to the layout, so their values are
 * only readable after that step.
 */
public ACEditTextWrapper _ed_gatewayip1 = null;
public ACEditTextWrapper _ed_iphoneip1 = null;
public ACEditTextWrapper gatewayIp2Edit = null;
public ACEditTextWrapper gatewayPortEdit = null;
public ACEditTextWrapper iphoneIp2Edit = null;
public ACEditTextWrapper iphonePortEdit = null;
public ACEditTextWrapper elevatorIpEdit = null;
public ACEditTextWrapper elevatorPortEdit = null;
public ACCheckBoxWrapper gatewayEnableCheck = null;
public ACCheckBoxWrapper check3Send = null;
public ACCheckBoxWrapper checkSendElevator = null;
public ScrollViewWrapper scrollView = null;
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
public actupdate _actupdate = null;
public actuplodemp _actuplodemp = null;
public actuplodemp2 _actuplodemp2 = null;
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
        // This is set before any other work so that WaitForLayout and the static handlers see this
        // instance and not an older one.
        mostCurrent = this;
        // The first create in the process builds the shared BA and records the display density. A
        // later create keeps that BA and only finishes a lingering earlier instance.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.garbelio.representation",
                    "com.garbelio.representation.actufi")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = actufi.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (actufi).");
                    activity.finish();
                }
            }
        }
        // The activity counts as paused until afterFirstLayout has run activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // It must be requested before setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // This clears the weak link to the old activity BA, so nothing reaches the previous
        // instance's views while the new layout is being built.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        // The root layout has no size until Android lays it out, so creation is finished from this
        // runnable. When startFromActivity returns false, the runnable is not posted here.
        WaitForLayout layout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, layout, false)) {
            BA.handler.postDelayed(layout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for layout. In that case
        // only the newer one continues.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, actufi.processBA, "com.garbelio.representation", "com.garbelio.representation.actufi");
        actufi.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter so that ids for this new layout start again from the
        // beginning.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs only in shell mode. It raises SHELL on the first create and CREATE with the
        // module's objects, then rebinds the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(actufi.processBA)) {
            if (isFirst) {
                actufi.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = actufi.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.actufi", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process globals come first, then globals, which replaces the widget
        // wrappers through _globals, and only then activity_create, which initializes and places
        // those wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder("** Activity (actufi) Create ").append(isFirst ? "(first time)" : "").append(" **")
                .toString());
        actufi.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler may have finished this activity or started another one. When that
        // happens, no resume is raised for this instance.
        if (this != mostCurrent) {
            return;
        }
        actufi.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actufi) Resume **");
        actufi.processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu now that activity_create may have added items.
        // Reflection is used because the method is looked up at run time for API level 11 and
        // later.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily, so menuItems stays null when no item is ever added.
        // onCreateOptionsMenu relies on that null check.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        super.onCreateOptionsMenu(menu1);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and none of the items below are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu1})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        // With no items the method returns false, so Android shows no options menu.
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
                    // Items marked addToBar are placed on the action bar by calling
                    // setShowAsAction with flag 1 through reflection.
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul so that it matches the lowercase names
            // raised through processBA.
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button has its own event and is not passed to the platform handler.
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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler exists, so a screen without one pays no event
        // cost.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return actufi.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        // A hook that handles the key stops all further processing, including the
        // activity_keypress event.
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // the back key is handled asynchronously on newer devices
            if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                // The event is posted instead of raised inline, and true is returned at once so
                // the platform does not also act on the back press. HandleKeyDelayed finishes the
                // activity later if the handler answers false.
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys are raised inline. When the handler returns false, the key falls through
            // to the platform's default handling.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result, which raiseEvent2 can return, counts as handled just like true. Only
            // an explicit false reaches super.onKeyUp.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing was created yet when the activity pauses before its first layout, and an
        // instance that was already replaced must not raise events for the current one.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Any open message box is dismissed so that it does not outlive the paused screen.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actufi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (actufi) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause clears mostCurrent and marks the process paused. After that, the
        // static handlers have no instance until the next onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is paused but not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance must not be finished again by a later onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume because afterFirstLayout raises that resume
        // itself. Later resumes are posted so they run after the platform has finished resuming.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        // The request and result codes go to the hook, but the intent goes only to
        // processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // With a null sender, this raises the module's globals event. That event reaches _globals,
        // which replaces the widget wrappers.
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised for each permission. The boolean is true
        // when its result equals 0 (PackageManager.PERMISSION_GRANTED), and the code assumes both
        // arrays have the same length.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // The package's main class is found by name at run time and its static
            // initializeProcessGlobals is invoked. Any lookup or invocation failure becomes an
            // unchecked RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String _activity_create(boolean firstTime) throws Exception{
mostCurrent._activity.setColor(-591877);
LabelWrapper closeLabel = new LabelWrapper();
closeLabel.Initialize(mostCurrent.activityBA,"lab_profile");
// The close label is right-aligned. On a screen 360 px wide at density 1, x = 360 − 65 = 295 and
// the 45 px width ends at 340, which leaves a 20 px margin. Its event name lab_profile sends
// clicks to _lab_profile_click.
mostCurrent._activity.AddView(closeLabel.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(65),Common.DipToCurrent(20),Common.DipToCurrent(45),Common.DipToCurrent(45));
closeLabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
// The glyph is chosen by its code point from the Material icons typeface set on the line before.
// Changing either the typeface or the code point alone breaks the icon.
closeLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58133))));
closeLabel.setTextColor(-8617162);
closeLabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
closeLabel.setTextSize(29.0F);
func._setroundedbackground(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) closeLabel.getObject()),-1708047,-571149068,Common.DipToCurrent(10));
LabelWrapper titleLabel = new LabelWrapper();
titleLabel.Initialize(mostCurrent.activityBA,"");
// The title starts at 10% of the width and spans 80%, on the same 20-dip top line as the close
// label.
mostCurrent._activity.AddView(titleLabel.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.DipToCurrent(20),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.DipToCurrent(45));
titleLabel.setTypeface(TypefaceWrapper.CreateNew(main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
titleLabel.setText(BA.ObjectToCharSequence(strings._ipport(mostCurrent.activityBA)));
titleLabel.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
titleLabel.setTextColor(-6448466);
titleLabel.setTextSize(18.0F);
LabelWrapper titleLine = new LabelWrapper();
titleLine.Initialize(mostCurrent.activityBA,"");
// The divider sits 1.5% of the screen height below the title and spans from 7% to 93% of the
// width, so it is centered.
mostCurrent._activity.AddView(titleLine.getObject(),Common.PerXToCurrent(7.0F,mostCurrent.activityBA),titleLabel.getTop()+titleLabel.getHeight()+Common.PerYToCurrent(1.5F,mostCurrent.activityBA),Common.PerXToCurrent(86.0F,mostCurrent.activityBA),Common.DipToCurrent(1));
func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) titleLine.getObject()));
// The inner panel starts at 10000 dip and is shrunk to its content height near the end of this
// method.
mostCurrent.scrollView.Initialize(mostCurrent.activityBA,Common.DipToCurrent(10000));
// The scroll view's height runs from just below the divider to 50 dip above the 97% mark. With an
// 800 px screen at density 1, it ends at 776 − 50 = 726. The bottom panel starts at 776 − 45 =
// 731, which leaves a 5 px gap.
mostCurrent._activity.AddView(mostCurrent.scrollView.getObject(),0,titleLine.getTop()+titleLine.getHeight()+Common.PerYToCurrent(1.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(97.0F,mostCurrent.activityBA)-Common.DipToCurrent(50)-(titleLine.getTop()+titleLine.getHeight()+Common.PerYToCurrent(1.0F,mostCurrent.activityBA)));
Reflection reflection = new Reflection();
reflection.Target = mostCurrent.scrollView.getObject();
// Through reflection, the vertical scroll bar is hidden and the over-scroll glow is turned off. The
// values are passed as strings with explicit primitive type names.
reflection.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
reflection.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
LabelWrapper gatewayLabel = new LabelWrapper();
gatewayLabel.Initialize(mostCurrent.activityBA,"");
// All rows below are added to the scroll view's inner panel. Each row's top is derived from the
// bottom of the view above it, so heights must be set before the next row reads them.
mostCurrent.scrollView.getPanel().AddView(gatewayLabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(1.0F,mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
gatewayLabel.setTypeface(main._typeface.getObject());
gatewayLabel.setText(BA.ObjectToCharSequence("Gateway"));
gatewayLabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
gatewayLabel.setTextColor(Colors.Black);
gatewayLabel.setTextSize(14.0F);
mostCurrent.gatewayIp2Edit.Initialize(mostCurrent.activityBA,"");
mostCurrent.gatewayPortEdit.Initialize(mostCurrent.activityBA,"");
mostCurrent.iphonePortEdit.Initialize(mostCurrent.activityBA,"");
mostCurrent.iphoneIp2Edit.Initialize(mostCurrent.activityBA,"");
mostCurrent._ed_gatewayip1.Initialize(mostCurrent.activityBA,"ed_username");
// The three gateway boxes share one row: IP 1 spans 5–35%, IP 2 spans 40–70% and the port spans
// 75–95% of the width, with 5% gaps between them.
mostCurrent.scrollView.getPanel().AddView(mostCurrent._ed_gatewayip1.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),gatewayLabel.getTop()+gatewayLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._ed_gatewayip1.setTypeface(main._typeface.getObject());
mostCurrent._ed_gatewayip1.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
mostCurrent._ed_gatewayip1.setHint("IP 1");
mostCurrent._ed_gatewayip1.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent._ed_gatewayip1.setWrap(false);
// No -1 test is made for this key. The save handler below writes either the typed text or a fixed
// default under changeips, never the sentinel.
mostCurrent._ed_gatewayip1.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"changeips")));
mostCurrent._ed_gatewayip1.setSingleLine(true);
mostCurrent._ed_gatewayip1.setForceDoneButton(false);
mostCurrent._ed_gatewayip1.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent._ed_gatewayip1.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent._ed_gatewayip1.setTextSize(14.0F);
mostCurrent.gatewayIp2Edit.Initialize(mostCurrent.activityBA,"edIpGaw");
mostCurrent.scrollView.getPanel().AddView(mostCurrent.gatewayIp2Edit.getObject(),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),gatewayLabel.getTop()+gatewayLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.gatewayIp2Edit.setHint("IP 2");
mostCurrent.gatewayIp2Edit.setTypeface(main._typeface.getObject());
mostCurrent.gatewayIp2Edit.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
mostCurrent.gatewayIp2Edit.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent.gatewayIp2Edit.setWrap(false);
// A stored -1 means no value was saved. The box is then left empty so its hint shows, instead of
// displaying -1.
if (!func._readsetting(mostCurrent.activityBA,"changeips2").equals(BA.NumberToString(-1))) {
mostCurrent.gatewayIp2Edit.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"changeips2")));
}
mostCurrent.gatewayIp2Edit.setSingleLine(true);
mostCurrent.gatewayIp2Edit.setForceDoneButton(false);
mostCurrent.gatewayIp2Edit.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.gatewayIp2Edit.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent.gatewayIp2Edit.setTextSize(14.0F);
mostCurrent.gatewayPortEdit.Initialize(mostCurrent.activityBA,"edPortGaw");
mostCurrent.scrollView.getPanel().AddView(mostCurrent.gatewayPortEdit.getObject(),Common.PerXToCurrent(75.0F,mostCurrent.activityBA),gatewayLabel.getTop()+gatewayLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.gatewayPortEdit.setHint("PORT");
mostCurrent.gatewayPortEdit.setTypeface(main._typeface.getObject());
mostCurrent.gatewayPortEdit.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
mostCurrent.gatewayPortEdit.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent.gatewayPortEdit.setWrap(false);
if (!func._readsetting(mostCurrent.activityBA,"changeports2").equals(BA.NumberToString(-1))) {
mostCurrent.gatewayPortEdit.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"changeports2")));
}
mostCurrent.gatewayPortEdit.setSingleLine(true);
mostCurrent.gatewayPortEdit.setForceDoneButton(false);
mostCurrent.gatewayPortEdit.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.gatewayPortEdit.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent.gatewayPortEdit.setTextSize(14.0F);
mostCurrent.gatewayPortEdit.setInputType(3);
mostCurrent.gatewayEnableCheck.Initialize(mostCurrent.activityBA,"check2Send");
// The check box is centered, from 35% to 65% of the width, 10 dip below the bottom of the port
// box.
mostCurrent.scrollView.getPanel().AddView(mostCurrent.gatewayEnableCheck.getObject(),Common.PerXToCurrent(35.0F,mostCurrent.activityBA),mostCurrent.gatewayPortEdit.getTop()+mostCurrent.gatewayPortEdit.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.gatewayEnableCheck.setTypeface(main._typeface.getObject());
mostCurrent.gatewayEnableCheck.setText(BA.ObjectToCharSequence("Enable"));
mostCurrent.gatewayEnableCheck.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent.gatewayEnableCheck.setTextColor(Colors.Black);
mostCurrent.gatewayEnableCheck.setTextSize(14.0F);
mostCurrent.gatewayEnableCheck.SetCheckBoxColors(Colors.Gray,-21760,Colors.White);
func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.gatewayEnableCheck.getObject()),-1708047,Common.DipToCurrent(5));
// For the gateway flag, a stored -1 means checked and any other value means unchecked. This
// matches how _lab_taeed_click writes it.
if (func._readsetting(mostCurrent.activityBA,"getewayIpCheck").equals(BA.NumberToString(-1))) {
mostCurrent.gatewayEnableCheck.setChecked(true);
} else {
mostCurrent.gatewayEnableCheck.setChecked(false);
}
// The separator sits 10 dip below the check box, and the next group label starts 20 dip below it.
// This places the line in the gap between the two groups.
_addseparator(mostCurrent.gatewayEnableCheck.getTop()+mostCurrent.gatewayEnableCheck.getHeight()+Common.DipToCurrent(10));
LabelWrapper iphoneLabel = new LabelWrapper();
iphoneLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView(iphoneLabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),mostCurrent.gatewayEnableCheck.getTop()+mostCurrent.gatewayEnableCheck.getHeight()+Common.DipToCurrent(20),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
iphoneLabel.setTypeface(main._typeface.getObject());
iphoneLabel.setText(BA.ObjectToCharSequence("Iphone"));
iphoneLabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
iphoneLabel.setTextColor(Colors.Black);
iphoneLabel.setTextSize(14.0F);
mostCurrent._ed_iphoneip1.Initialize(mostCurrent.activityBA,"ed_username1");
mostCurrent.scrollView.getPanel().AddView(mostCurrent._ed_iphoneip1.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),iphoneLabel.getTop()+iphoneLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._ed_iphoneip1.setHint("IP 1");
mostCurrent._ed_iphoneip1.setTypeface(main._typeface.getObject());
mostCurrent._ed_iphoneip1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent._ed_iphoneip1.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent._ed_iphoneip1.setWrap(false);
// Like the gateway's first box, this one is filled without a -1 test because its key is only ever
// saved as typed text or a fixed default.
mostCurrent._ed_iphoneip1.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"changeIphone")));
mostCurrent._ed_iphoneip1.setSingleLine(true);
mostCurrent._ed_iphoneip1.setForceDoneButton(false);
mostCurrent._ed_iphoneip1.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent._ed_iphoneip1.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent._ed_iphoneip1.setTextSize(14.0F);
mostCurrent.iphoneIp2Edit.Initialize(mostCurrent.activityBA,"edIpIph");
mostCurrent.scrollView.getPanel().AddView(mostCurrent.iphoneIp2Edit.getObject(),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),iphoneLabel.getTop()+iphoneLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.iphoneIp2Edit.setHint("IP 2");
mostCurrent.iphoneIp2Edit.setTypeface(main._typeface.getObject());
mostCurrent.iphoneIp2Edit.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent.iphoneIp2Edit.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent.iphoneIp2Edit.setWrap(false);
if (!func._readsetting(mostCurrent.activityBA,"changeIphone2").equals(BA.NumberToString(-1))) {
mostCurrent.iphoneIp2Edit.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"changeIphone2")));
}
mostCurrent.iphoneIp2Edit.setSingleLine(true);
mostCurrent.iphoneIp2Edit.setForceDoneButton(false);
mostCurrent.iphoneIp2Edit.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.iphoneIp2Edit.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent.iphoneIp2Edit.setTextSize(14.0F);
mostCurrent.iphonePortEdit.Initialize(mostCurrent.activityBA,"edPortIph");
mostCurrent.scrollView.getPanel().AddView(mostCurrent.iphonePortEdit.getObject(),Common.PerXToCurrent(75.0F,mostCurrent.activityBA),iphoneLabel.getTop()+iphoneLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.iphonePortEdit.setHint("PORT");
mostCurrent.iphonePortEdit.setTypeface(main._typeface.getObject());
mostCurrent.iphonePortEdit.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent.iphonePortEdit.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent.iphonePortEdit.setWrap(false);
if (!func._readsetting(mostCurrent.activityBA,"changeIphoneport2").equals(BA.NumberToString(-1))) {
mostCurrent.iphonePortEdit.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"changeIphoneport2")));
}
mostCurrent.iphonePortEdit.setSingleLine(true);
mostCurrent.iphonePortEdit.setForceDoneButton(false);
mostCurrent.iphonePortEdit.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.iphonePortEdit.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent.iphonePortEdit.setTextSize(14.0F);
mostCurrent.iphonePortEdit.setInputType(3);
mostCurrent.check3Send.Initialize(mostCurrent.activityBA,"check3Send");
mostCurrent.scrollView.getPanel().AddView(mostCurrent.check3Send.getObject(),Common.PerXToCurrent(35.0F,mostCurrent.activityBA),mostCurrent.iphonePortEdit.getTop()+mostCurrent.iphonePortEdit.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.check3Send.setTypeface(main._typeface.getObject());
mostCurrent.check3Send.setText(BA.ObjectToCharSequence("Enable"));
mostCurrent.check3Send.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent.check3Send.setTextColor(Colors.Black);
mostCurrent.check3Send.setTextSize(14.0F);
mostCurrent.check3Send.SetCheckBoxColors(Colors.Gray,-21760,Colors.White);
func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.check3Send.getObject()),-1708047,Common.DipToCurrent(5));
// For the iphone flag, as for the gateway, a stored -1 means checked.
if (func._readsetting(mostCurrent.activityBA,"iphoneIpCheck").equals(BA.NumberToString(-1))) {
mostCurrent.check3Send.setChecked(true);
} else {
mostCurrent.check3Send.setChecked(false);
}
_addseparator(mostCurrent.check3Send.getTop()+mostCurrent.check3Send.getHeight()+Common.DipToCurrent(10));
LabelWrapper elevatorLabel = new LabelWrapper();
elevatorLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView(elevatorLabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),mostCurrent.check3Send.getTop()+mostCurrent.check3Send.getHeight()+Common.DipToCurrent(20),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.DipToCurrent(40));
elevatorLabel.setTypeface(main._typeface.getObject());
elevatorLabel.setText(BA.ObjectToCharSequence("Elevator"));
elevatorLabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
elevatorLabel.setTextColor(Colors.Black);
elevatorLabel.setTextSize(14.0F);
mostCurrent.elevatorIpEdit.Initialize(mostCurrent.activityBA,"edIpIEl");
mostCurrent.scrollView.getPanel().AddView(mostCurrent.elevatorIpEdit.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),elevatorLabel.getTop()+elevatorLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.elevatorIpEdit.setHint("IP 1");
mostCurrent.elevatorIpEdit.setTypeface(main._typeface.getObject());
mostCurrent.elevatorIpEdit.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
mostCurrent.elevatorIpEdit.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent.elevatorIpEdit.setWrap(false);
if (!func._readsetting(mostCurrent.activityBA,"ipElava").equals(BA.NumberToString(-1))) {
mostCurrent.elevatorIpEdit.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"ipElava")));
}
mostCurrent.elevatorIpEdit.setSingleLine(true);
mostCurrent.elevatorIpEdit.setForceDoneButton(false);
mostCurrent.elevatorIpEdit.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.elevatorIpEdit.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent.elevatorIpEdit.setTextSize(14.0F);
mostCurrent.elevatorPortEdit.Initialize(mostCurrent.activityBA,"edPortEl");
// The elevator row has no second IP box. The port spans 40–60% and the check box shares the row at
// 65–95% instead of sitting below it.
mostCurrent.scrollView.getPanel().AddView(mostCurrent.elevatorPortEdit.getObject(),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),elevatorLabel.getTop()+elevatorLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.elevatorPortEdit.setHint("PORT");
mostCurrent.elevatorPortEdit.setTypeface(main._typeface.getObject());
mostCurrent.elevatorPortEdit.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER));
mostCurrent.elevatorPortEdit.setPadding(new int[]{Common.DipToCurrent(10),0,Common.DipToCurrent(10),0});
mostCurrent.elevatorPortEdit.setWrap(false);
if (!func._readsetting(mostCurrent.activityBA,"portElava").equals(BA.NumberToString(-1))) {
mostCurrent.elevatorPortEdit.setText(BA.ObjectToCharSequence(func._readsetting(mostCurrent.activityBA,"portElava")));
}
mostCurrent.elevatorPortEdit.setSingleLine(true);
mostCurrent.elevatorPortEdit.setForceDoneButton(false);
mostCurrent.elevatorPortEdit.setTextColor(Colors.Black);
func._color_border1(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.elevatorPortEdit.getObject()),Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),-6671108);
mostCurrent.elevatorPortEdit.setTextSize(14.0F);
mostCurrent.elevatorPortEdit.setInputType(3);
mostCurrent.checkSendElevator.Initialize(mostCurrent.activityBA,"checkSend");
mostCurrent.scrollView.getPanel().AddView(mostCurrent.checkSendElevator.getObject(),Common.PerXToCurrent(65.0F,mostCurrent.activityBA),elevatorLabel.getTop()+elevatorLabel.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent.checkSendElevator.setTypeface(main._typeface.getObject());
mostCurrent.checkSendElevator.setText(BA.ObjectToCharSequence("Enable"));
mostCurrent.checkSendElevator.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent.checkSendElevator.setTextColor(Colors.Black);
mostCurrent.checkSendElevator.setTextSize(14.0F);
mostCurrent.checkSendElevator.SetCheckBoxColors(Colors.Gray,-21760,Colors.White);
func._color_border(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent.checkSendElevator.getObject()),-1708047,Common.DipToCurrent(5));
// the elevator flag is stored inverted: -1 means disabled
if (func._readsetting(mostCurrent.activityBA,"elvIpCheck").equals(BA.NumberToString(-1))) {
mostCurrent.checkSendElevator.setChecked(false);
} else {
mostCurrent.checkSendElevator.setChecked(true);
}
_addseparator(mostCurrent.checkSendElevator.getTop()+mostCurrent.checkSendElevator.getHeight()+Common.DipToCurrent(10));
// The inner panel is shrunk to end 20 dip below the last check box. Any view added later must
// extend this height, or it cannot be scrolled into view.
mostCurrent.scrollView.getPanel().setHeight(mostCurrent.checkSendElevator.getTop()+mostCurrent.checkSendElevator.getHeight()+Common.DipToCurrent(20));
PanelWrapper bottomPanel = new PanelWrapper();
LabelWrapper confirmLabel = new LabelWrapper();
bottomPanel.Initialize(mostCurrent.activityBA,"lab_taeed");
// A 45-dip panel centered on 25–75% of the width, whose bottom edge lies on the 97% mark. Its
// event name lab_taeed sends clicks to _lab_taeed_click.
mostCurrent._activity.AddView(bottomPanel.getObject(),Common.PerXToCurrent(25.0F,mostCurrent.activityBA),Common.PerYToCurrent(97.0F,mostCurrent.activityBA)-Common.DipToCurrent(45),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(45));
bottomPanel.setBackground(func._createroundeddrawable(mostCurrent.activityBA,Common.DipToCurrent(10)).getObject());
confirmLabel.Initialize(mostCurrent.activityBA,"");
// The label fills the whole panel: the same 50% width and 45-dip height, at offset 0,0.
bottomPanel.AddView(confirmLabel.getObject(),0,0,Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(45));
confirmLabel.setTypeface(TypefaceWrapper.CreateNew(main._typeface.getObject(),TypefaceWrapper.STYLE_BOLD));
confirmLabel.setText(BA.ObjectToCharSequence(strings._returnsend(mostCurrent.activityBA)));
confirmLabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
confirmLabel.setTextColor(Colors.Black);
confirmLabel.setTextSize(14.0F);
func._setripple_app(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) confirmLabel.getObject()));
return "";
}
public static boolean _activity_keypress(int _keycode) throws Exception{
// The back key closes the screen through _close. Other keys are also reported as handled, so the
// platform does nothing with any key sent here.
if (_keycode==KeyCodes.KEYCODE_BACK) {
_close();
}
// consume the event so the Activity is not closed by the system
return true;
}
public static String _activity_pause(boolean _userclosed) throws Exception{
// While paused, serco._callbacktarget holds nothing, so serco has no target in this screen.
serco._callbacktarget = Common.Null;
return "";
}
public static String _activity_resume() throws Exception{
// On resume, this class is registered as serco's callback target. It stays registered until the
// next pause clears it.
serco._callbacktarget = getObject();
return "";
}
/**
 * Adds a 1-dip divider inside the scroll panel at the given top, in pixels. It uses the same
 * 7%/86% span and style as the divider under the title.
 */
public static String _addseparator(int top) throws Exception{
LabelWrapper line = new LabelWrapper();
line.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView(line.getObject(),Common.PerXToCurrent(7.0F,mostCurrent.activityBA),top,Common.PerXToCurrent(86.0F,mostCurrent.activityBA),Common.DipToCurrent(1));
func._styledivider(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) line.getObject()));
return "";
}
public static String _close() throws Exception{
// Finishes the current instance. The call throws if mostCurrent is null, which is the case after a
// real pause.
mostCurrent._activity.Finish();
return "";
}
public static String _connection_colorlab(int _color) throws Exception{
// Only the exact Colors.Red value shows the connection-lost message. Every other color is ignored.
if (_color==Colors.Red) {
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent._activity.getObject()),strings._connectionlosttext(mostCurrent.activityBA));
}
return "";
}
public static String _globals() throws Exception{
// New wrappers are created on each create, so a new instance never reuses views that belong to an
// earlier instance's layout.
mostCurrent._ed_gatewayip1 = new ACEditTextWrapper();
mostCurrent._ed_iphoneip1 = new ACEditTextWrapper();
mostCurrent.gatewayIp2Edit = new ACEditTextWrapper();
mostCurrent.gatewayPortEdit = new ACEditTextWrapper();
mostCurrent.iphoneIp2Edit = new ACEditTextWrapper();
mostCurrent.iphonePortEdit = new ACEditTextWrapper();
mostCurrent.elevatorIpEdit = new ACEditTextWrapper();
mostCurrent.elevatorPortEdit = new ACEditTextWrapper();
mostCurrent.gatewayEnableCheck = new ACCheckBoxWrapper();
mostCurrent.check3Send = new ACCheckBoxWrapper();
mostCurrent.checkSendElevator = new ACCheckBoxWrapper();
mostCurrent.scrollView = new ScrollViewWrapper();
return "";
}
public static String _lab_profile_click() throws Exception{
_close();
return "";
}
public static String _lab_taeed_click() throws Exception{
if (!mostCurrent.gatewayIp2Edit.getText().equals("") && !mostCurrent.gatewayPortEdit.getText().equals("")) {
func._savesetting(mostCurrent.activityBA,"changeips2",func._normalizevalue(mostCurrent.activityBA,mostCurrent.gatewayIp2Edit.getText()));
func._savesetting(mostCurrent.activityBA,"changeports2",func._normalizevalue(mostCurrent.activityBA,mostCurrent.gatewayPortEdit.getText()));
} else {
func._savesetting(mostCurrent.activityBA,"changeips2",BA.NumberToString(-1));
func._savesetting(mostCurrent.activityBA,"changeports2",BA.NumberToString(-1));
}
// Same pairing rule for the iphone's second IP and port. The port is tested first, but both must
// be non-empty for either value to be saved.
if (!mostCurrent.iphonePortEdit.getText().equals("") && !mostCurrent.iphoneIp2Edit.getText().equals("")) {
func._savesetting(mostCurrent.activityBA,"changeIphoneport2",func._normalizevalue(mostCurrent.activityBA,mostCurrent.iphonePortEdit.getText()));
func._savesetting(mostCurrent.activityBA,"changeIphone2",func._normalizevalue(mostCurrent.activityBA,mostCurrent.iphoneIp2Edit.getText()));
} else {
func._savesetting(mostCurrent.activityBA,"changeIphoneport2",BA.NumberToString(-1));
func._savesetting(mostCurrent.activityBA,"changeIphone2",BA.NumberToString(-1));
}
// Same pairing rule for the elevator's IP and port.
if (!mostCurrent.elevatorIpEdit.getText().equals("") && !mostCurrent.elevatorPortEdit.getText().equals("")) {
func._savesetting(mostCurrent.activityBA,"ipElava",func._normalizevalue(mostCurrent.activityBA,mostCurrent.elevatorIpEdit.getText()));
func._savesetting(mostCurrent.activityBA,"portElava",func._normalizevalue(mostCurrent.activityBA,mostCurrent.elevatorPortEdit.getText()));
} else {
func._savesetting(mostCurrent.activityBA,"ipElava",BA.NumberToString(-1));
func._savesetting(mostCurrent.activityBA,"portElava",BA.NumberToString(-1));
}
// If either first-address box is empty, both settings are reset to the fixed defaults rather than
// keeping the old values. These two values are saved as typed, without _normalizevalue.
if (!mostCurrent._ed_iphoneip1.getText().equals("") && !mostCurrent._ed_gatewayip1.getText().equals("")) {
func._savesetting(mostCurrent.activityBA,"changeIphone",mostCurrent._ed_iphoneip1.getText());
func._savesetting(mostCurrent.activityBA,"changeips",mostCurrent._ed_gatewayip1.getText());
} else {
func._savesetting(mostCurrent.activityBA,"changeIphone","192.168.1.200");
func._savesetting(mostCurrent.activityBA,"changeips","192.168.1.201");
}
// Gateway and iphone store -1 for checked and 1 for unchecked. The elevator flag below uses the
// opposite values.
if (mostCurrent.gatewayEnableCheck.getChecked()) {
func._savesetting(mostCurrent.activityBA,"getewayIpCheck",BA.NumberToString(-1));
} else {
func._savesetting(mostCurrent.activityBA,"getewayIpCheck",BA.NumberToString(1));
}
if (mostCurrent.check3Send.getChecked()) {
func._savesetting(mostCurrent.activityBA,"iphoneIpCheck",BA.NumberToString(-1));
} else {
func._savesetting(mostCurrent.activityBA,"iphoneIpCheck",BA.NumberToString(1));
}
if (mostCurrent.checkSendElevator.getChecked()) {
func._savesetting(mostCurrent.activityBA,"elvIpCheck",BA.NumberToString(1));
} else {
func._savesetting(mostCurrent.activityBA,"elvIpCheck",BA.NumberToString(-1));
}
// Every key is read back after saving, so the message carries the stored form: normalized text,
// the -1 sentinel or a default, rather than the raw box contents.
String gatewayIp2 = func._readsetting(mostCurrent.activityBA,"changeips2");
String gatewayPort = func._readsetting(mostCurrent.activityBA,"changeports2");
String iphonePort = func._readsetting(mostCurrent.activityBA,"changeIphoneport2");
String iphoneIp2 = func._readsetting(mostCurrent.activityBA,"changeIphone2");
String elevatorIp = func._readsetting(mostCurrent.activityBA,"ipElava");
String elevatorPort = func._readsetting(mostCurrent.activityBA,"portElava");
String iphoneIp = func._readsetting(mostCurrent.activityBA,"changeIphone");
String gatewayIp = func._readsetting(mostCurrent.activityBA,"changeips");
String gatewayCheck = func._readsetting(mostCurrent.activityBA,"getewayIpCheck");
String iphoneCheck = func._readsetting(mostCurrent.activityBA,"iphoneIpCheck");
String elevatorCheck = func._readsetting(mostCurrent.activityBA,"elvIpCheck");
// Without a connection nothing is sent, but the settings are already saved locally. For example,
// with only the gateway pair left empty, the message starts "ip##-1##-1##".
if (menu._connected) {
// Fields are joined with "##" in a fixed order that the receiver of "sendLinks" splits by
// position, so reordering these terms or adding one changes what every later field means. A field
// can still be empty: a box of only spaces passes the empty check and _normalizevalue trims it to "".
Common.CallSubNew2(processBA,serco.getObject(),"sendLinks","ip##"+gatewayIp2+"##"+gatewayPort+"##"+iphonePort+"##"+iphoneIp2+"##"+elevatorIp+"##"+elevatorPort+"##"+iphoneIp+"##"+gatewayIp+"##"+gatewayCheck+"##"+iphoneCheck+"##"+elevatorCheck);
}
// The saved message is shown whether or not anything was sent.
func._showmessage(mostCurrent.activityBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) mostCurrent._activity.getObject()),strings._savedsuccessfullytext(mostCurrent.activityBA));
return "";
}
public static String _process_globals() throws Exception{
return "";
}

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Another runnable may already have finished layout for this instance, or no instance
            // may be current. In either case polling stops.
            if (actufi.afterFirstLayout) {
                return;
            }
            if (actufi.mostCurrent == null) {
                return;
            }
            // A width of 0 means Android has not laid out the root view yet, so the check is
            // retried every 5 ms. Each retry reads mostCurrent again, so a newer instance takes
            // over the polling.
            if (actufi.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is pinned into the layout params so that later size changes do not
            // resize the root layout on their own.
            actufi.mostCurrent.layout.getLayoutParams().height = actufi.mostCurrent.layout.getHeight();
            actufi.mostCurrent.layout.getLayoutParams().width = actufi.mostCurrent.layout.getWidth();
            actufi.afterFirstLayout = true;
            actufi.mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The menu item's title is the sender, and the event is the item's lowercased event
            // name followed by "_click".
            actufi.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // The activity_keypress result decides what happens. An explicit false lets a back key
            // finish the activity, and any other key returns false so the platform handles it. A
            // true or null result counts as handled.
            Boolean handled = (Boolean) actufi.processBA.raiseEvent2(actufi.this._activity, false, "activity_keypress", false,
                    keyCode);
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    actufi.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * A weak reference, so a posted message does not keep a destroyed activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            actufi mostCurrent = actufi.mostCurrent;
            // Resume is raised only when the instance that was resumed is still current when the
            // message runs. The check after logging covers a handler that replaced mostCurrent in
            // between.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                actufi.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (actufi) Resume **");
                if (mostCurrent != actufi.mostCurrent) {
                    return;
                }
                actufi.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
            }
        }
    }
}
