/*
 * Runs an Android service that owns two FTP clients and passes their transfer events on to a
 * target object chosen by the caller. The first client connects to a host that is passed in, using
 * device credentials read from settings. The second connects to a fixed upload server picked by a
 * flag in serco. Android lifecycle calls go through processBA, which raises service_create,
 * service_start and service_destroy by name; the FTP library raises ftp_* and ftpu_* events, named
 * from the prefixes given to Initialize. Call _initftp or _initftpu before any transfer, because
 * the transfer methods only use clients that are already initialized.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class service_upload extends  android.app.Service{
	/**
	 * Starts the service when a broadcast arrives, attaching the received intent as an extra so
	 * the start handler can read it.
	 */
	public static class service_upload_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (service_upload) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, service_upload.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static methods reach func, serco and the
     * service helper through it.
     */
    static service_upload mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return service_upload.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs only on the first creation in a process, because processBA stays
        // set for later instances.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.garbelio.representation", "com.garbelio.representation.service_upload");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any failure in the reflective global initialization is rethrown unchecked, so
                // service creation aborts.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that raiseEvent and handleStart look subs up in.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.service_upload", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
            
        }
		// service_create is raised here only when the starter helper allows it; otherwise the
		// deferred runnable in onStartCommand raises it.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (service_upload) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper cannot run the start now, the queued runnable raises service_create
    	// before handleStart, so creation always comes before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (service_upload) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means Android does not recreate the service after killing it unless new
		// start intents are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (service_upload) Start **");
    	// If no service_start sub exists, nothing is raised. The sub's parameter count decides
    	// whether the wrapped starting intent is passed.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (service_upload) Timeout **");
        // The start id is passed inside a map under the key StartId.
        anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
    	params.Initialize();
    	params.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", params);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (service_upload) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clearing these references makes mostCurrent null afterwards, so static methods that go
        // through it must not run after destroy.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Client for the host given to _initftp; its events arrive as ftp_*.
 */
public static FTPWrapper _ftpclient;
/**
 * Client for the fixed upload server; its events arrive as ftpu_*.
 */
public static FTPWrapper _ftpuclient;
/**
 * Set by _initftpu as soon as the listing is requested, not when it succeeds.
 */
public static boolean _ftpuready;
/**
 * Changed only by FTP_ListCompleted, after the listing started by _initftp returns.
 */
public static boolean _ftpconnected;
/**
 * Object that receives the relayed events. When it is null, every relay returns early.
 * _process_globals sets it to a plain new Object().
 */
public static Object _callbacktarget;
/**
 * Combined with event suffixes to form sub names; for example, "conUpload" gives
 * conUpload_UploadProgress.
 */
public static String _eventprefix = "";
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
public setip _setip = null;
public starter _starter = null;
public strings _strings = null;
public urls _urls = null;

/**
 * Any exception is stored as the last exception and logged rather than thrown, and the result is
 * always an empty string.
 */
public static String  _deletefileftpu(String _filename) throws Exception{
try {
_ftpuclient.DeleteFile(processBA,_filename);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("795027204",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
// The list holds the server path, the local folder and the local file name, in that order.
public static String  _downloadfileftp(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
String _serverpath = "";
String _ldir = "";
String _lname = "";
_serverpath = BA.ObjectToString(_items.Get(0));
_ldir = BA.ObjectToString(_items.Get(1));
_lname = BA.ObjectToString(_items.Get(2));
// The false argument requests a binary transfer. A list with fewer than three items fails at Get.
_ftpclient.DownloadFile(processBA,_serverpath,false,_ldir,_lname);
return "";
}
public static String  _downloadfileftpu(String _rname,String _lname) throws Exception{
// The empty folder argument means _lname alone names the local file.
_ftpuclient.DownloadFile(processBA,_rname,false,"",_lname);
return "";
}
public static String  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
// Only the success flag is relayed; the server path is dropped.
if (_callbacktarget== null) { 
return "";};
if (Common.SubExists(processBA,_callbacktarget,_eventprefix+"_DownloadCompleted")) { 
// Both clients relay download completion to the same <prefix>_DownloadCompleted sub, so the target
// cannot tell which client finished.
Common.CallSubDelayed2(processBA,_callbacktarget,_eventprefix+"_DownloadCompleted",(Object)(_success));};
return "";
}
public static String  _ftp_downloadprogress(String _serverpath,long _downloaded,long _total) throws Exception{
return "";
}
public static String  _ftp_listcompleted(String _directory,boolean _success,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders) throws Exception{
Common.LogImpl("794240769","ftp: "+BA.ObjectToString(_success),0);
// A successful listing means the connection works; the state is stored as 1 or -1.
if (_success) { 
_ftpconnected = true;
mostCurrent._func._savesetting(processBA,"onlineFTP",BA.NumberToString(1));
 }else {
_ftpconnected = false;
mostCurrent._func._savesetting(processBA,"onlineFTP",BA.NumberToString(-1));
 };
return "";
}
/**
 * The server path is not passed on, only the success flag.
 */
public static String  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
try {
if (_callbacktarget== null) { 
return "";};
if (Common.SubExists(processBA,_callbacktarget,_eventprefix+"_UploadCompletedu")) { 
// Both clients use the suffix _UploadCompletedu for upload completion, so one sub handles both.
Common.CallSubDelayed2(processBA,_callbacktarget,_eventprefix+"_UploadCompletedu",(Object)(_success));};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("794371851",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _ftp_uploadprogress(String _serverpath,long _uploaded,long _total) throws Exception{
long _uploadedkb = 0L;
// Reported in kilobytes uploaded.
_uploadedkb = (long) (_uploaded/(double)1024);
try {
if (_callbacktarget== null) { 
return "";};
if (Common.SubExists(processBA,_callbacktarget,_eventprefix+"_UploadProgress")) { 
// Integer division truncates; for example, 1,536,000 bytes gives 1500 and 1,000 bytes gives 0, so
// early reports can read 0.
Common.CallSubDelayed2(processBA,_callbacktarget,_eventprefix+"_UploadProgress",(Object)(_uploadedkb));};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("794306317",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Mirrors FTP_DownloadCompleted, relaying to the same sub name.
 */
public static String  _ftpu_downloadcompleted(String _serverpath,boolean _success) throws Exception{
if (_callbacktarget== null) { 
return "";};
if (Common.SubExists(processBA,_callbacktarget,_eventprefix+"_DownloadCompleted")) { 
Common.CallSubDelayed2(processBA,_callbacktarget,_eventprefix+"_DownloadCompleted",(Object)(_success));};
return "";
}
public static String  _ftpu_downloadprogress(String _serverpath,long _downloaded,long _total) throws Exception{
return "";
}
public static String  _ftpu_listcompleted(String _directory,boolean _success,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders) throws Exception{
// Only logs; unlike FTP_ListCompleted, it changes neither _ftpconnected nor any saved setting.
Common.LogImpl("794765057","u: "+BA.ObjectToString(_success),0);
return "";
}
public static String  _ftpu_uploadcompleted(String _serverpath,boolean _success) throws Exception{
try {
if (_callbacktarget== null) { 
return "";};
if (Common.SubExists(processBA,_callbacktarget,_eventprefix+"_UploadCompletedu")) { 
Common.CallSubDelayed2(processBA,_callbacktarget,_eventprefix+"_UploadCompletedu",(Object)(_success));};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("794896140",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _ftpu_uploadprogress(String _serverpath,long _uploaded,long _total) throws Exception{
long _uploadedkb = 0L;
// Reported in kilobytes uploaded.
_uploadedkb = (long) (_uploaded/(double)1024);
try {
if (_callbacktarget== null) { 
return "";};
if (Common.SubExists(processBA,_callbacktarget,_eventprefix+"_UploadProgress")) { 
Common.CallSubDelayed2(processBA,_callbacktarget,_eventprefix+"_UploadProgress",(Object)(_uploadedkb));};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("794830605",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * An initialized client is closed first, so a call with a new host replaces the old session.
 */
public static String  _initftp(String _host) throws Exception{
String _user = "";
String _password = "";
if (_ftpclient.IsInitialized()) { 
_ftpclient.CloseNow();
_ftpclient.Close();
 };
// Credentials come from the saveIdDevice and savePassDevice settings, and the port is fixed at
// 6781.
_user = mostCurrent._func._readsetting(processBA,"saveIdDevice");
_password = mostCurrent._func._readsetting(processBA,"savePassDevice");
_ftpclient.Initialize(processBA,"ftp",_host,6781,_user,_password);
// Passive mode makes the client open each data connection to the server.
_ftpclient.setPassiveMode(true);
// Listing the root checks the connection; the result arrives in FTP_ListCompleted.
_ftpclient.List(processBA,"/");
return "";
}
public static String  _initftpu() throws Exception{
if (_ftpuclient.IsInitialized()) { 
_ftpuclient.CloseNow();
_ftpuclient.Close();
 };
// serco's _checkagain flag chooses between the two upload servers; both use port 21.
if (mostCurrent._serco._checkagain) { 
_ftpuclient.Initialize(processBA,"ftpu","ftp.upload-primary.example",21,"uploadFile@upload-primary.example","<FTP_PASSWORD>");
 }else {
_ftpuclient.Initialize(processBA,"ftpu","ftp.upload-secondary.example",21,"uploadFile@upload-secondary.example","<FTP_PASSWORD>");
 };
_ftpuclient.setPassiveMode(true);
_ftpuclient.List(processBA,"/");
// This flag is set right after List is called, and FTPU_ListCompleted only logs, so it does not
// show whether the connection works.
_ftpuready = true;
return "";
}
/**
 * Resets all static state. The clients are created here but not initialized, so the init methods
 * must run before any transfer.
 */
public static String  _process_globals() throws Exception{
_ftpclient = new FTPWrapper();
_ftpuclient = new FTPWrapper();
_ftpuready = false;
_ftpconnected = false;
_callbacktarget = new Object();
_eventprefix = "";
return "";
}
public static String  _service_create() throws Exception{
// Until this runs, the prefix is empty and relays look for subs such as _UploadProgress.
_eventprefix = "conUpload";
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Stops the automatic foreground mode on every start.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _uploadfileftp(String _localpath,String _serverpath) throws Exception{
// The empty first argument is the local folder, so _localpath must hold the whole local path.
_ftpclient.UploadFile(processBA,"",_localpath,false,_serverpath);
return "";
}
public static String  _uploadfileftpu(String _localpath,String _serverpath) throws Exception{
// Same as _uploadfileftp, but through the upload-server client, so _initftpu must have run first.
_ftpuclient.UploadFile(processBA,"",_localpath,false,_serverpath);
return "";
}
}
