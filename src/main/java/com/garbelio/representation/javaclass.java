/*
 * Forwards view styling and recursive deletion to the nested TestThis helper through a JavaObject.
 * _initialize must be called before any wrapper, because it creates the helper instance that
 * _changeseekcolor, _hazf and _setlabeltextcolors invoke by method name. Only _hazf can also be
 * reached through callSub.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class javaclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static table of subs, shared by every instance and loaded once by the first initialization.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.representation.javaclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.garbelio.representation.javaclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the TestThis instance. class_globals creates it empty and _initialize constructs it.
 */
public JavaObject _javaobject = null;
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
public actuplodemp2 _actuplodemp2 = null;
public func _func = null;
public menu _menu = null;
public serco _serco = null;
public service_upload _service_upload = null;
public setip _setip = null;
public starter _starter = null;
public strings _strings = null;
public urls _urls = null;
public String  _changeseekcolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _seekview,int _seekcolor,int _thumbcolor) throws Exception{
// Passes the native SeekBar with two ARGB colors, first for the track and then for the thumb.
_javaobject.RunMethod("changecolorseek",new Object[]{_seekview.getObject(),(Object)(_seekcolor),(Object)(_thumbcolor)});
return "";
}
public String  _class_globals() throws Exception{
_javaobject = new JavaObject();
return "";
}
public String  _hazf(String _address) throws Exception{
// Deletes the file, or the whole directory tree, at the given path; any failure passes silently.
_javaobject.RunMethod("deleteRecursive",new Object[]{(Object)(_address)});
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The helper is constructed by class name with a single Null argument.
_javaobject.InitializeNewInstance(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".javaclass.TestThis",new Object[]{anywheresoftware.b4a.keywords.Common.Null});
return "";
}
public String  _setlabeltextcolors(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _t,int _dt) throws Exception{
_javaobject.RunMethod("setTextColorList",new Object[]{(Object)(_lbl.getObject()),(Object)(_t),(Object)(_dt)});
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The sub name is compared using BA.fastSubCompare, and args[0] must be the path string.
if (BA.fastSubCompare(sub, "HAZF") ) return _hazf((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
public class TestThis{
 public void changecolorseek(android.widget.SeekBar sv, int seekcolor, int thumbcolor) {
android.graphics.drawable.Drawable d=sv.getProgressDrawable();
// SRC_IN replaces the drawable's colors but keeps its alpha, so the track shape stays the same.
d.setColorFilter(seekcolor,android.graphics.PorterDuff.Mode.SRC_IN);
d=sv.getThumb();
d.setColorFilter(thumbcolor,android.graphics.PorterDuff.Mode.SRC_IN);
}
 /**
  * Depth-first: children go before their parent, because File.delete fails on a non-empty
  * directory. Delete results are ignored.
  */
 public void deleteRecursive(String dir) {
java.io.File fileOrDirectory = new java.io.File(dir);
    // A plain file skips the loop and is deleted directly.
    if (fileOrDirectory.isDirectory()) {
        java.io.File[] children = fileOrDirectory.listFiles();
        // listFiles() returns null when the directory cannot be read
        if (children != null)
            for (java.io.File child : children)
                deleteRecursive(child.toString());
    }
    fileOrDirectory.delete();
}public void setTextColorList(android.widget.TextView tv, int t, int dt) {
 // ColorStateList uses the first row that matches the view's state. A pressed label gives dt, an
 // enabled one gives t, a disabled one gives t, and the empty last row matches anything else.
 int[][] states = new int[][] {  
  new int[] { android.R.attr.state_pressed},
  new int[] {android.R.attr.state_enabled},
  new int[] {android.R.attr.state_focused, android.R.attr.state_pressed},  
  new int[] {-android.R.attr.state_enabled},  
  new int[] {}
 };  
 // Each color is index-aligned with a row of states, so both arrays must keep the same length and
 // order.
 int[] colors = new int[] {  
  dt,  
  t,  
  dt,  
  t,  
  t,  
 };  
  
 android.content.res.ColorStateList myList = new android.content.res.ColorStateList(states, colors);  
  
 tv.setTextColor(myList);
}
}
}
