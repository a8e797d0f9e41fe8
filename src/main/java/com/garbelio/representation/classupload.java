/*
 * Uploads a file as a multipart request through a Retrofit wrapper and reports a one-word result,
 * "successfull" or "error", to a caller-supplied target. _initialize stores the callback target
 * and event name, and sets the base URL on the builder before initializing _retrofit, so it must
 * run before _uploadfile. _uploadfile starts the upload under the event name "Upload", which
 * matches the upload_onnext, upload_onerror and upload_oncompleted handlers. Those handlers, not
 * _uploadfile, decide the result and pass it to _notifycompleted.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class classupload extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first initialization loads it from this
     * class's methods, and later instances pass the loaded map into their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so a repeated _initialize reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.representation.classupload");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // This runs on every innerInitialize call, even when ba already existed, so a second
        // _initialize replaces _retrofit, _builder and _requestbodycreate with fresh objects.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", classupload.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Target and name prefix used by _notifycompleted; both are set by _initialize.
 */
public Object _callbacktarget = null;
public String _eventname = "";
public aghajari.retrofit.Retrofit _retrofit = null;
public aghajari.retrofit.Builder _builder = null;
public aghajari.retrofit.RequestBodyCreate _requestbodycreate = null;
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
 * Gives each global a fresh object, so the builder and Retrofit instance start uninitialized until
 * _initialize configures them.
 */
public String  _class_globals() throws Exception{
_callbacktarget = new Object();
_eventname = "";
_retrofit = new aghajari.retrofit.Retrofit();
_builder = new aghajari.retrofit.Builder();
_requestbodycreate = new aghajari.retrofit.RequestBodyCreate();
return "";
}
// Calls the callback target's <eventName>_completed sub, if it exists.
public String  _notifycompleted(String _result) throws Exception{
// SubExists guards the call, so a target without the sub is silently skipped. With event name
// "Img", the target's "Img_completed" sub receives the result string.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbacktarget,_eventname + "_completed")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callbacktarget,_eventname + "_completed",(Object)(_result));
}
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_callbacktarget = _callback;
this._eventname = _eventname;
// The base URL is fixed at initialization; changing _urls.urlValue0 afterwards does not affect
// this instance.
_builder.Initialize(ba).baseUrl(_urls.urlValue0);
// The Retrofit instance takes the builder that already carries the base URL, which is why baseUrl
// is set first.
_retrofit.Initialize(ba,_builder);
return "";
}
/**
 * Only logs; it does not notify the target, which hears only from upload_onnext or upload_onerror.
 */
public String  _upload_oncompleted() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("776021761","Completed",0);
return "";
}
/**
 * A transport failure is logged and reported to the target as "error".
 */
public String  _upload_onerror(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("776087297",_error,0);
_notifycompleted("error");
return "";
}
/**
 * Traced: a body {"response":{"code":200,"message":"successfully"}} gives "successfull". Code 200
 * with any other message logs that message and gives "error". Code 404 logs "404" and gives
 * "error".
 */
public String  _upload_onnext(aghajari.retrofit.Amir_ResponseBody _o) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _rmap = null;
anywheresoftware.b4a.objects.collections.Map _skmap = null;
int _code = 0;
String _smessage = "";
try {
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
// Any exception while parsing the body or reading "response", "code" or "message" lands in the
// catch below and is reported as "error".
_jparser.Initialize(_o.getString());
_rmap = new anywheresoftware.b4a.objects.collections.Map();
_rmap = _jparser.NextObject();
_skmap = new anywheresoftware.b4a.objects.collections.Map();
_skmap.setObject((java.util.Map)(_rmap.Get((Object)("response"))));
_code = (int)(BA.ObjectToNumber(_skmap.Get((Object)("code"))));
if (_code==200) { 
_smessage = BA.ObjectToString(_skmap.Get((Object)("message")));
// The comparison is exact and case-sensitive.
if ((_smessage).equals("successfully")) { 
_notifycompleted("successfull");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("775956240",_smessage,0);
_notifycompleted("error");
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("775956244",BA.NumberToString(_code),0);
_notifycompleted("error");
 };
 } 
       catch (Exception e20) {
			// Recording the exception lets LastException below log it; the target is notified
			// before that log line runs.
			ba.setLastException(e20);
_notifycompleted("error");
anywheresoftware.b4a.keywords.Common.LogImpl("775956249",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
return "";
}
public String  _uploadfile(String _tagname,String _imagename,String _fileurl,String _filename) throws Exception{
String _strurl = "";
anywheresoftware.b4a.objects.collections.Map _partmap = null;
// The upload URL is read from _urls.urlValue9 on every call, unlike the base URL, which is fixed
// in _initialize.
_strurl = _urls.urlValue9;
_partmap = new anywheresoftware.b4a.objects.collections.Map();
// _imagename, not the _eventname field set in initialize, is sent as the "imagenameg" text
// part.
_partmap = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("imagenameg"),_requestbodycreate.WithString("text/plain",_imagename)});
// The file at _fileurl goes out as form-data part "imageg" named _filename. Its progress body is
// raised under the same "Upload" event name, with _tagname, _imagename and 2*1024 (2048) as the
// remaining arguments.
_retrofit.UploadFileWithPartMap("Upload",_strurl,(java.util.Map)(_partmap.getObject()),_requestbodycreate.WithPartFormData2("imageg",_filename,_requestbodycreate.WithProgressRequestBodyObservable(ba,"Upload",_fileurl,_tagname,_imagename,2*1024)));
return "";
}
/**
 * Stores the sender for the current thread and always answers SubNotFound, so no sub is dispatched
 * through this delegator.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
