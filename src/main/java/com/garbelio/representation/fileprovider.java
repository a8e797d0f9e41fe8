package com.garbelio.representation;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one table of subs; it is filled by the first instance to
     * initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only once per instance. Class globals are reset on every call, by
     * reflection in shell mode and otherwise by raising the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.representation.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.garbelio.representation.fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Absolute folder that every Uri resolves against; it stays empty until _initialize sets it.
 */
public String _sharedfolder = "";
public boolean _usefileprovider = false;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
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
public String  _class_globals() throws Exception{
_sharedfolder = "";
_usefileprovider = anywheresoftware.b4a.keywords.Common.False;
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public Object  _fileuri(String _filename) throws Exception{
String _path = "";
JavaObject _file1 = null;
JavaObject _fileprovider1 = null;
JavaObject _context = null;
if (_usefileprovider==anywheresoftware.b4a.keywords.Common.False) { 
_path = anywheresoftware.b4a.keywords.Common.File.Combine(_sharedfolder,_filename);
return new JavaObject().InitializeStatic("android.net.Uri").RunMethod("parse",new Object[]{(Object)("file://"+_path)});
 }else {
_file1 = new JavaObject();
// Same as new File(_sharedfolder, _filename), which getUriForFile needs as a File object rather
// than a path string.
_file1.InitializeNewInstance("java.io.File",new Object[]{(Object)(_sharedfolder),(Object)(_filename)});
_fileprovider1 = new JavaObject();
_context = new JavaObject();
_context.InitializeContext(ba);
_fileprovider1.InitializeStatic("androidx.core.content.FileProvider");
// The authority is the package name plus ".provider". FileProvider throws if the file lies outside
// the paths configured for that authority.
return _fileprovider1.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_file1.getObject()});
 }
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
new Phone();
// Plain file:// URIs only work below API 24 and with writable external storage
if (Phone.getSdkVersion()>=24 || anywheresoftware.b4a.keywords.Common.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.False) { 
_usefileprovider = anywheresoftware.b4a.keywords.Common.True;
// The folder lives under internal storage, so no storage permission is needed, and MakeDir ensures
// it exists before any file is written there.
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
anywheresoftware.b4a.keywords.Common.File.MakeDir("",_sharedfolder);
 }else {
_usefileprovider = anywheresoftware.b4a.keywords.Common.False;
_sharedfolder = _permissions.GetSafeDirDefaultExternal("shared");
 };
// Logs which mode was chosen, to help when a receiving app cannot open a file.
anywheresoftware.b4a.keywords.Common.LogImpl("776283914","Using FileProvider? "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_usefileprovider)),0);
return "";
}
public String  _attachfiletointent(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
// Wraps the native Intent so setData can be called on it by name with the Uri object.
_jo = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_intent.getObject()));
_jo.RunMethod("setData",new Object[]{_fileuri(_filename)});
// OR keeps any flags already set and adds the read grant the receiver needs to open a content Uri.
_intent.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_intent.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
