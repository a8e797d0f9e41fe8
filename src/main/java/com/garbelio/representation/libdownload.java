/*
 * Wraps an asynchronous file downloader and relays its start, progress and finish events to an
 * object and event prefix chosen by the caller. _initialize resets the class globals, records the
 * target and prefix, and points the downloader at a URL and a file path. The downloader then
 * raises pad_started, pad_update and pad_finished. Each of these checks whether the target has a
 * matching sub before calling it. _pad_update keeps the latest progress in _lastprogress so that
 * _pad_finished can report it, and _canceldownload stops the download through the same downloader
 * object.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class libdownload extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one sub table is shared by every instance: the first instance to initialise loads
     * it, and later instances pass the loaded table into their BA constructor.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance; later calls skip this block and only run
        // the globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.representation.libdownload");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the reset is invoked by reflection on _class_globals; otherwise it is
        // raised through the BA as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", libdownload.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Acts on whatever downloader the last _initialize set up; before any _initialize, _pad is
     * still null.
     */
    public java.lang.String  _canceldownload() throws Exception{
_pad.Cancel(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public Common __c = null;
public com.ParsAsyncDownloader.ParsAsyncDownloader _pad = null;
/**
 * Together with _eventname, this decides where events go: with prefix "dl", progress goes to
 * dl_update on this target.
 */
public Object _callbacktarget = null;
public String _eventname = "";
/**
 * Last progress value received from the downloader, reported again as the finish argument; it is 0
 * until the first update arrives.
 */
public int _lastprogress = 0;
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

public java.lang.String  _class_globals() throws Exception{
_pad = new com.ParsAsyncDownloader.ParsAsyncDownloader();
// Placeholder target that stays until _initialize stores the real one.
_callbacktarget = new Object();
_eventname = "";
_lastprogress = 0;
return "";
}
public java.lang.String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,java.lang.String _eventname,java.lang.String _url,java.lang.String _filepath) throws Exception{
// This must come first, because the reset replaces _pad and clears _lastprogress. Calling _initialize
// again drops the previous downloader object.
innerInitialize(_ba);
_callbacktarget = _callback;
this._eventname = _eventname;
// The event prefix "pad" makes the downloader's events arrive at _pad_started, _pad_update and
// _pad_finished in this class.
_pad.Initialize(ba,"pad",_url);
_pad.setPath(_filepath,"");
return "";
}
// Downloader events (prefix "pad") are forwarded to <event>_xxx on the target object when such a sub exists.
public java.lang.String  _pad_finished(java.lang.String _result) throws Exception{
// The finish callback gets the last progress value rather than _result: updates of 10, 55 and 100
// give dl_finished(100), and a download with no update gives 0.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbacktarget,_eventname+"_finished")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callbacktarget,_eventname+"_finished",(Object)(_lastprogress));
 };
return "";
}
public java.lang.String  _pad_started() throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbacktarget,_eventname+"_started")) { 
// The started event carries no value, so the parameterless CallSubNew is used.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callbacktarget,_eventname+"_started");
 };
return "";
}
public java.lang.String  _pad_update(int _progress) throws Exception{
// Stored before the existence check, so the finish event still reports progress even when the
// target has no _update sub.
_lastprogress = _progress;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbacktarget,_eventname+"_update")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callbacktarget,_eventname+"_update",(Object)(_progress));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then answers SubNotFound for every name; this class resolves no sub directly
// here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
