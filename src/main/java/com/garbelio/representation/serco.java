/*
 * An Android background service that keeps two MQTT client connections and two plain TCP socket
 * connections. It saves each link's up or down status as a setting and passes incoming messages on
 * to a callback object that the caller supplies. Checks start in _checkcpnnection and
 * _checkconnectionstate: with Wi-Fi up and a stored server and password, client 2 connects to that
 * host; otherwise client 3 connects to a selected broker using the saved device id. Connect
 * results flow through _mqtt_connected and _handleconnectionparam, and a successful server connect
 * starts the timerJoin handshake. All state is static and shared, so _process_globals and
 * _service_create are expected to run before any connect or send.
 */
package com.garbelio.representation;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import com.pasmqtt.MqttAsyncClientWrapper;

import java.lang.reflect.Method;

import wifi.MLwifi;

/**
 * Lifecycle callbacks hand work to processBA, which raises events by lowercased sub name onto the
 * static underscore methods below. For example, the "mqttClient2" event prefix reaches
 * _mqttclient2_onconnect.
 */
public class serco extends Service {
	/**
	 * Last text sent through _sendgprs or _send2gprs; it is passed as the second argument to the
	 * _ABCD3k callback along with each incoming MQTT message.
	 */
	public static String _lastgprsmessage = "";
	/**
	 * Object whose subs receive notifications; every notify or deliver method returns early while
	 * it is null, and the send methods that take a ref replace it.
	 */
	public static Object _callbacktarget;
	/**
	 * Set from the ipConnect status; _sendip1 reports red without writing while it is false.
	 */
	public static boolean _ipenabled;
	public static String _joinroomid = "";
	/**
	 * False means client 3 still has its one retry left; _mqtt_connected and _recheckconnection
	 * flip it so a second failure marks everything down.
	 */
	public static boolean _checkagain;
	public static boolean _gprsenabled;
	/**
	 * Number of the MQTT client (2 or 3) that connected last.
	 */
	public static int _serverconnectstate;
	/**
	 * Only file chunks whose command number (6, 7 or 8) equals this value are accepted by
	 * _onreceivefile; _process_globals starts it at 0.
	 */
	public static int _receivefileid;
	/**
	 * Prefixed to every callback sub name; after _service_create it is "connection", so colours go
	 * to "connection_colorLab".
	 */
	public static String _callbackprefix = "";
	public static MLwifi _wifimodule;
	public static boolean _gatewayconnected;
	/**
	 * Broker host and topic root for client 3, kept so timerRQ3 can reconnect with the same
	 * values.
	 */
	public static String _ipserver = "";
	public static String _iptopic = "";
	public static MqttAsyncClientWrapper _mqttclient3;
	public static SocketWrapper _ipsocket;
	public static AsyncStreams _ipstreams;
	/**
	 * True while the socket is trying its second address, so a second failure reports the link
	 * down instead of looping.
	 */
	public static boolean _ipfallbacktried;
	public static SocketWrapper _wifisocket;
	public static AsyncStreams _wifistreams;
	public static boolean _wififallbacktried;
	public static MqttAsyncClientWrapper _mqttclient2;
	/**
	 * Topic root, host and password for client 2, stored normalised by _connectmqtt2host and
	 * reused by timerRQ2.
	 */
	public static String _wifitopic = "";
	public static String _serverhost = "";
	public static String _mqttpassword = "";
	/**
	 * Set when a "join" reply is handled so duplicates are ignored until a new join is sent.
	 */
	public static boolean _joinpending;
	public static Timer _timerrq2;
	public static Timer _timerrq3;
	public static Timer _timerjoin;
	/**
	 * False while a "joinRoom" request waits for its follow-up "join"; true means the next
	 * timerJoin tick gives up.
	 */
	public static boolean _joindone;
	/**
	 * Collects incoming file chunks between a "setLength" message and the matching "doneN"
	 * message.
	 */
	public static b4xbytesbuilder _filebuffer;
	/**
	 * Running instance, used by _service_start to reach the service helper; cleared in onDestroy.
	 */
	static serco mostCurrent;
	/**
	 * Process-wide event dispatcher; because it is static, the setup in onCreate runs only for the
	 * first instance in the process.
	 */
	public static BA processBA;
	private ServiceHelper _service;
	public Common __c = null;
	public main _mainactivity = null;
	public actremote _remoteactivity = null;
	public actdetcontrol _detcontrolactivity = null;
	public actsetiphonea _setiphoneaactivity = null;
	public actset9 _set9activity = null;
	public actsetcamera _setcameraactivity = null;
	public actcamiph _camiphactivity = null;
	public actcontrol _controlactivity = null;
	public actdevice _deviceactivity = null;
	public actexport _exportactivity = null;
	public actgenerate _generateactivity = null;
	public actimport _importactivity = null;
	public actkey _keyactivity = null;
	public actlog _logactivity = null;
	public actlogcrm _logcrmactivity = null;
	public actmusic _musicactivity = null;
	public actothers _othersactivity = null;
	public actpicture _pictureactivity = null;
	public actpicture1 _picture1activity = null;
	public actregister _registeractivity = null;
	public actroom _roomactivity = null;
	public actroomcam _roomcamactivity = null;
	public actsaved _savedactivity = null;
	public actscan _scanactivity = null;
	public actscreensaver _screensaveractivity = null;
	public actsenario _scenarioactivity = null;
	public actsetbroker _setbrokeractivity = null;
	public actsetdevice _setdeviceactivity = null;
	public actsetgrneral _setgeneralactivity = null;
	public actsetintercon _setinterconactivity = null;
	public actsetiphone _setiphoneactivity = null;
	public actsetpass _setpassactivity = null;
	public actsetsensor _setsensoractivity = null;
	public actsetserial _setserialactivity = null;
	public actsetsip _setsipactivity = null;
	public actsetsound _setsoundactivity = null;
	public actsettimelan _settimelanactivity = null;
	public actsettings _settingsactivity = null;
	public actsetunit _setunitactivity = null;
	public acttcp _tcpactivity = null;
	public actufi _ufiactivity = null;
	public actupdate _updateactivity = null;
	public actuplodemp _uploadempactivity = null;
	public actuplodemp2 _uploademp2activity = null;
	public func _funcmodule = null;
	public menu _menuactivity = null;
	public service_upload _service_upload = null;
	public setip _setipactivity = null;
	public starter _startermodule = null;
	public strings _stringsmodule = null;
	public urls _urlsmodule = null;

	/**
	 * Module class used as the target of CallSubDelayed3, so that the delayed "cli" and "clw"
	 * calls run the static subs here.
	 */
	public static Class<?> getObject() {
		return serco.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// Later re-creations of the service skip this block and reuse the existing dispatcher and
		// loaded subs.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.garbelio.representation", "com.garbelio.representation.serco");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Runs the main module's process-global initialisation by reflection before any
				// sub here can run; any failure is rethrown and aborts creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Builds the name-to-method table that raiseEvent and handleStart look up.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.representation.serco", processBA, _service, Common.Density);
		}
		// service_create is raised here only when the starter helper allows it; otherwise the
		// queued runnable in onStartCommand raises it later.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (serco) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// The helper runs handleStart at once when the starter is ready and returns false
		// otherwise.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				serco.this.handleStart(intent);
			}
		})) {
			// the starter service is not ready yet: create and start once it is
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (serco) Create **");
					processBA.raiseEvent(null, "service_create");
					serco.this.handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart this service on its own after killing it; it runs again only
		// when started again.
		return android.app.Service.START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	/**
	 * Looks up the service_start sub loaded in onCreate and passes the wrapped intent only if the
	 * sub declares a parameter, which _service_start does.
	 */
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (serco) Start **");
		Method startSub = processBA.htSubs.get("service_start");
		if (startSub != null) {
			if (startSub.getParameterTypes().length > 0) {
				IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}

	/**
	 * Passes the timed-out start id to a service_timeout sub inside a map under the key "StartId".
	 */
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (serco) Timeout **");
		Map params = new Map();
		params.Initialize();
		params.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", params);
	}

	/**
	 * service_destroy (which tears down sockets and clients) is raised before the service
	 * reference and mostCurrent are cleared, so that sub still runs against a live service.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (serco) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}

	/**
	 * Sends text that arrived on the IP socket to the prefix + "_ABCDk3" sub, queued to run later;
	 * a missing sub is skipped and errors are logged, not thrown.
	 */
	public static String _notifycallbackk3(String _msg) throws Exception {
		try {
			if (_callbacktarget == null) {
				return "";
			}
			if (Common.SubExists(processBA, _callbacktarget, _callbackprefix + "_ABCDk3")) {
				Common.CallSubDelayed2(processBA, _callbacktarget, _callbackprefix + "_ABCDk3", _msg);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("790832907", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	/**
	 * Sends file-transfer progress ("setLength…" or "nextstFile") to the prefix + "_ABCD2k" sub,
	 * with the same skip-and-log handling.
	 */
	public static String _notifycallbackk2(String _msg) throws Exception {
		try {
			if (_callbacktarget == null) {
				return "";
			}
			if (Common.SubExists(processBA, _callbacktarget, _callbackprefix + "_ABCD2k")) {
				Common.CallSubDelayed2(processBA, _callbacktarget, _callbackprefix + "_ABCD2k", _msg);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("793782027", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	/**
	 * Trims the ends and then removes inner newlines before treating the text as an MQTT message;
	 * for example " a\nb \n" becomes "ab".
	 */
	public static String _delivertrimmed(String _msg) throws Exception {
		if (_callbacktarget == null) {
			return "";
		}
		String _trimmed = _msg.trim().replace("\n", "");
		Common.LogImpl("793650951", _trimmed, 0);
		_processmessage(_trimmed, true);
		return "";
	}

	/**
	 * MQTT messages go to two subs, _ABCDk with the text and _ABCD3k with the text plus
	 * _lastgprsmessage; socket messages go to _ABCDk2 only. Each sub is called only if it exists.
	 */
	public static String _processmessage(String _msg, boolean _frommqtt) throws Exception {
		try {
			if (_callbacktarget == null) {
				return "";
			}
			if (_frommqtt) {
				if (Common.SubExists(processBA, _callbacktarget, _callbackprefix + "_ABCDk")) {
					Common.CallSubDelayed2(processBA, _callbacktarget, _callbackprefix + "_ABCDk", _msg);
				}
				if (Common.SubExists(processBA, _callbacktarget, _callbackprefix + "_ABCD3k")) {
					Common.CallSubDelayed3(processBA, _callbacktarget, _callbackprefix + "_ABCD3k", _msg, _lastgprsmessage);
				}
			} else if (Common.SubExists(processBA, _callbacktarget, _callbackprefix + "_ABCDk2")) {
				Common.CallSubDelayed2(processBA, _callbacktarget, _callbackprefix + "_ABCDk2", _msg);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("793716506", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	public static String _processmessage2(String _msg) throws Exception {
		// Drops the marker and every "#" before saving; for example "$-ifabc#" saves "abc" as
		// ipFTPServer.
		if (_msg.startsWith("$-if")) {
			_savestate("ipFTPServer", _msg.replace("$-if", "").replace("#", ""));
		}
		return "";
	}

	/**
	 * Overwrites the file with the whole array (append is false); the directory has to exist
	 * already.
	 */
	public static String _writefilebytes(String _dirinternal, String _filename, byte[] _bytes) throws Exception {
		File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
		_out = File.OpenOutput(_dirinternal, _filename, false);
		_out.WriteBytes(_bytes, 0, _bytes.length);
		_out.Close();
		return "";
	}

	/**
	 * A value of "1" means connected and anything else means not. serverConnect saves and starts
	 * the join step; the other three keys also set their flag. Unknown keys do nothing.
	 */
	public static String _handleconnectionparam(String _key, String _value) throws Exception {
		boolean _isconnected = _value.equals(BA.NumberToString(1));
		switch (BA.switchObjectToInt(_key, "serverConnect", "gatewayConnect2", "gatewayConnect", "ipConnect")) {
			case 0:
				_savestate(_key, _value);
				_startjointimer(_isconnected);
				break;
			case 1:
				_gprsenabled = _isconnected;
				_savestate(_key, _value);
				break;
			case 2:
				_gatewayconnected = _isconnected;
				_savestate(_key, _value);
				break;
			case 3:
				_ipenabled = _isconnected;
				_savestate(_key, _value);
				break;
		}
		return "";
	}

	/**
	 * Persists the value, then for the four connection keys asks the menu module to run
	 * checkConnection so it can refresh; errors are logged, not thrown.
	 */
	public static String _savestate(String _key, String _value) throws Exception {
		try {
			func._savesetting(processBA, _key, _value);
			if (_key.equals("serverConnect") || _key.equals("gatewayConnect") || _key.equals("gatewayConnect2")
					|| _key.equals("ipConnect")) {
				Common.CallSubNew(processBA, menu.getObject(), "checkConnection");
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("792667914", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	/**
	 * Settings hold "-1" for "not set". With Wi-Fi, a server and a password, client 2 connects
	 * using serverIp as both host and topic. Otherwise a saved device id leads to client 3 with
	 * its retry reset, and with no id the status is reported down.
	 */
	public static String _checkconnectionstate() throws Exception {
		if (_wifimodule.isWifiConnected()) {
			if (!func._readsetting(processBA, "serverIp").equals(BA.NumberToString(-1))
					&& !func._readsetting(processBA, "savePassDevice").equals(BA.NumberToString(-1))) {
				Common.LogImpl("789587715", BA.NumberToString(123), 0);
				Common.LogImpl("789587716", func._readsetting(processBA, "serverIp"), 0);
				_connectmqtt2host(func._readsetting(processBA, "serverIp"), func._readsetting(processBA, "serverIp"),
						func._readsetting(processBA, "savePassDevice"));
				return "";
			}
		}
		if (!func._readsetting(processBA, "saveIdDevice").equals(BA.NumberToString(-1))) {
			Common.LogImpl("789587720", BA.NumberToString(78956), 0);
			_checkagain = false;
			_connectmqttwithid(urls.selectUrl(processBA), func._readsetting(processBA, "saveIdDevice"));
		} else {
			Common.LogImpl("789587724", BA.NumberToString(789), 0);
			_mqtt_connected(false, 2);
		}
		return "";
	}

	/**
	 * The first call marks the retry used and reconnects client 3 with the same server and topic;
	 * a later call disconnects client 3 and reports down.
	 */
	public static String _recheckconnection() throws Exception {
		Common.LogImpl("792340226", "checkAgines: " + BA.ObjectToString(_checkagain), 0);
		if (Common.Not(_checkagain)) {
			_checkagain = true;
			_connectmqttwithid(_ipserver, _iptopic);
		} else {
			_close3();
			_mqtt_connected(false, 2);
		}
		return "";
	}

	/**
	 * After the MQTT check, Wi-Fi lets both sockets reconnect: the gateway socket on port 5000 and
	 * the IP socket on port 2000, each reading its address from a file. Without Wi-Fi, both socket
	 * links are marked down.
	 */
	public static String _checkcpnnection() throws Exception {
		_checkconnectionstate();
		if (_wifimodule.isWifiConnected()) {
			// On first run, writes a default address file so that ReadString below has something
			// to read.
			if (Common.Not(File.Exists(File.getDirInternal(), "changeips"))) {
				File.WriteString(File.getDirInternal(), "changeips", "192.168.1.201");
			}
			if (Common.Not(File.Exists(File.getDirInternal(), "changeIphone"))) {
				File.WriteString(File.getDirInternal(), "changeIphone", "192.168.1.200");
			}
			_reconnectwifiplain(File.ReadString(File.getDirInternal(), "changeips"), 5000, false);
			_reconnectipplain(File.ReadString(File.getDirInternal(), "changeIphone"), 2000, false);
		} else {
			_handleconnectionparam("gatewayConnect", "0");
			_handleconnectionparam("ipConnect", "0");
		}
		return "";
	}

	/**
	 * A "$-vs" payload has the form version#serial, and a serial of "-1" is stored as empty; for
	 * example "$-vs2.1#77" saves appVersion "2.1" and serNumber "77". With no "#", _data[1]
	 * throws, and the error is caught and logged.
	 */
	public static String _handlevs(String _txt2) throws Exception {
		if (_callbacktarget == null) {
			return "";
		}
		Common.LogImpl("792995588", _txt2, 0);
		try {
			if (_txt2.startsWith("$-vs")) {
				String[] _data = Regex.Split("#", _txt2.replace("$-vs", ""));
				String _id = _data[1];
				_savestate("serNumber", _id.equals(BA.NumberToString(-1)) ? "" : _id);
				_savestate("appVersion", _data[0]);
				Common.CallSubNew(processBA, menu.getObject(), "startmport2");
			} else if (_txt2.equals("notAuth")) {
				// A "notAuth" reply tells the menu module and disconnects both MQTT clients.
				Common.CallSubNew(processBA, menu.getObject(), "notAuth");
				_closeall();
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("792995613", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	public static String _cli(String _ip, int _port) throws Exception {
		// The event prefix "clintIp" routes the connect result to _clintip_connected; the connect
		// timeout is 1600 ms.
		_ipsocket.Initialize("clintIp");
		_ipsocket.Connect(processBA, _ip, _port, 1600);
		return "";
	}

	/**
	 * Closes the old socket and stream first, because _clintip_connected only builds new streams
	 * when _ipstreams is not initialised. The connect itself is queued through CallSubDelayed3 and
	 * runs after this sub returns.
	 */
	public static String _reconnectipplain(String _ip_server, int _ip_port, boolean _fallback) throws Exception {
		if (_ipsocket.IsInitialized()) {
			_ipsocket.Close();
		}
		if (_ipstreams.IsInitialized()) {
			_ipstreams.Close();
		}
		_ipfallbacktried = _fallback;
		Common.CallSubDelayed3(processBA, getObject(), "cli", _ip_server, _ip_port);
		return "";
	}

	public static String _reconnectwifiplain(String _wifi_server, int _wifi_port, boolean _fallback) throws Exception {
		if (_wifisocket.IsInitialized()) {
			_wifisocket.Close();
		}
		if (_wifistreams.IsInitialized()) {
			_wifistreams.Close();
		}
		_wififallbacktried = _fallback;
		Common.CallSubDelayed3(processBA, getObject(), "clw", _wifi_server, _wifi_port);
		return "";
	}

	/**
	 * On success the streams are built once with prefix "Streams1Ip", so received data reaches
	 * _streams1ip_newdata, and ipConnect is saved as "1".
	 */
	public static String _clintip_connected(boolean _connected) throws Exception {
		Common.LogImpl("790439682", BA.ObjectToString(_connected), 0);
		if (_connected) {
			try {
				if (Common.Not(_ipstreams.IsInitialized())) {
					_ipstreams.Initialize(processBA, _ipsocket.getInputStream(), _ipsocket.getOutputStream(), "Streams1Ip");
				}
				_handleconnectionparam("ipConnect", "1");
			} catch (Exception e) {
				processBA.setLastException(e);
				Common.LogImpl("790439694", BA.ObjectToString(Common.LastException(processBA)), 0);
			}
		} else {
			// the fallback address failed too
			if (_ipfallbacktried) {
				_handleconnectionparam("ipConnect", "0");
				return "";
			}
			// A first failure retries once with the changeIphone2 setting and its port; the port
			// text is parsed as a double and cut to int, so "2000.0" gives 2000.
			if (!func._readsetting(processBA, "changeIphone2").equals(BA.NumberToString(-1))) {
				_reconnectipplain(func._readsetting(processBA, "changeIphone2"),
						(int) Double.parseDouble(func._readsetting(processBA, "changeIphoneport2")), true);
			} else {
				_handleconnectionparam("ipConnect", "0");
			}
		}
		return "";
	}

	/**
	 * Works like the IP handler, but the stream prefix is "Streams1Wifi" and the fallback address
	 * and port are read from the changeips2 and changeports2 files instead of settings.
	 */
	public static String _clintwifi_connected(boolean _connected) throws Exception {
		Common.LogImpl("789784322", BA.ObjectToString(_connected), 0);
		if (_connected) {
			try {
				if (Common.Not(_wifistreams.IsInitialized())) {
					_wifistreams.Initialize(processBA, _wifisocket.getInputStream(), _wifisocket.getOutputStream(), "Streams1Wifi");
				}
				_handleconnectionparam("gatewayConnect", "1");
			} catch (Exception e) {
				processBA.setLastException(e);
				Common.LogImpl("789784334", BA.ObjectToString(Common.LastException(processBA)), 0);
			}
		} else {
			// the fallback address failed too
			if (_wififallbacktried) {
				_handleconnectionparam("gatewayConnect", "0");
				return "";
			}
			if (File.Exists(File.getDirInternal(), "changeips2")) {
				_reconnectwifiplain(File.ReadString(File.getDirInternal(), "changeips2"),
						(int) Double.parseDouble(File.ReadString(File.getDirInternal(), "changeports2")), true);
			} else {
				_handleconnectionparam("gatewayConnect", "0");
			}
		}
		return "";
	}

	public static String _close2() throws Exception {
		_mqttclient2.disconnect();
		return "";
	}

	public static String _close3() throws Exception {
		_mqttclient3.disconnect();
		return "";
	}

	/**
	 * Disconnects both MQTT clients, client 2 first.
	 */
	public static String _closeall() throws Exception {
		_close2();
		_close3();
		return "";
	}

	public static String _clw(String _ip, int _port) throws Exception {
		// The event prefix "clintWifi" routes the connect result to _clintwifi_connected, with the
		// same 1600 ms timeout.
		_wifisocket.Initialize("clintWifi");
		_wifisocket.Connect(processBA, _ip, _port, 1600);
		return "";
	}

	/**
	 * Reports a send result colour to the _colorLab sub: Green when a send was accepted or the
	 * MQTT gate was open, Red otherwise.
	 */
	public static String _notifycolor(int _color) throws Exception {
		try {
			if (_callbacktarget == null) {
				return "";
			}
			if (Common.SubExists(processBA, _callbacktarget, _callbackprefix + "_colorLab")) {
				Common.CallSubDelayed2(processBA, _callbacktarget, _callbackprefix + "_colorLab", _color);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("793847559", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	public static String _connectmqtt2host(String _host, String _topic, String _password) throws Exception {
		String _server = _host.equals(BA.NumberToString(-1)) ? "0.0.0.0" : _host;
		_wifitopic = func._normalizevalue(processBA, _topic);
		_serverhost = func._normalizevalue(processBA, _server);
		_mqttpassword = func._normalizevalue(processBA, _password);
		_connectmqtt2ids();
		return "";
	}

	/**
	 * Takes the broker host from urls.selectUrl and stores it with the normalised id as the topic
	 * root, then starts client 3.
	 */
	public static String _connectmqttwithid(String _url, String _id) throws Exception {
		_url.equals(BA.NumberToString(-1));
		_iptopic = func._normalizevalue(processBA, _id);
		_ipserver = urls.selectUrl(processBA);
		_connectmqtt3ids();
		return "";
	}

	public static byte[] _getbytes(String _str) throws Exception {
		// Encodes as UTF-8; every MQTT payload sent here goes through this method.
		return _str.getBytes("UTF8");
	}

	/**
	 * Timers are stopped first so that no tick reconnects during teardown. All the closes share
	 * one try, so an exception skips the remaining closes, but startService2 is still set to "-1".
	 */
	public static String _resetsocket() throws Exception {
		try {
			_timerjoin.setEnabled(false);
			_timerrq2.setEnabled(false);
			_timerrq3.setEnabled(false);
			_closeall();
			_wifisocket.Close();
			_ipsocket.Close();
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("789456648", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		func._savesetting(processBA, "startService2", BA.NumberToString(-1));
		return "";
	}

	/**
	 * Reports both gatewayConnect2 and serverConnect as 0; the serverConnect value of 0 makes
	 * _startjointimer do nothing.
	 */
	public static String _setinitialstatus() throws Exception {
		_handleconnectionparam("gatewayConnect2", BA.NumberToString(0));
		_handleconnectionparam("serverConnect", BA.NumberToString(0));
		return "";
	}

	/**
	 * Registers the callback target before sending, so the colour report and any reply go to the
	 * new target.
	 */
	public static String _emitcheckftps(String _id, Object _ref) throws Exception {
		_callbacktarget = _ref;
		_sendmqttmsg("CheckFTPs", _id);
		return "";
	}

	public static String _mqttclient2_init() throws Exception {
		_mqttclient2.Initialize(processBA, "mqttClient2");
		// A 5.5 s retry delay, kept off until the connection is lost; client 3 uses 8.5 s.
		_timerrq2.Initialize(processBA, "timerRQ2", 5500L);
		_timerrq2.setEnabled(false);
		return "";
	}

	public static String _mqttclient3_init() throws Exception {
		_mqttclient3.Initialize(processBA, "mqttClient3");
		_timerrq3.Initialize(processBA, "timerRQ3", 8500L);
		_timerrq3.setEnabled(false);
		return "";
	}

	/**
	 * Only acts on a connect. An id shorter than 15 characters sends "join" at once and marks it
	 * done, so the first 2 s tick reports gatewayConnect2 0 unless a reply stops the timer first.
	 * A longer id sends "joinRoom"; the first tick then sends "join" and the second gives up. An
	 * id of "-1" reports gatewayConnect2 0 at once.
	 */
	public static String _startjointimer(boolean _connected) throws Exception {
		if (_connected) {
			Common.LogImpl("792471298", BA.NumberToString(45555), 0);
			String _id = func._readsetting(processBA, "saveIdDevice");
			if (!_id.equals(BA.NumberToString(-1))) {
				Common.LogImpl("792471303", BA.NumberToString(47777) + " || " + BA.NumberToString(_id.length()), 0);
				if (_id.length() < 15) {
					_timerjoin.setInterval(2000L);
					_joindone = true;
					_joinpending = false;
					_routejoin("join", "join");
				} else {
					_timerjoin.setInterval(2000L);
					_joindone = false;
					_routejoin("joinRoom", "joinroom");
				}
				_timerjoin.setEnabled(true);
			} else {
				_handleconnectionparam("gatewayConnect2", BA.NumberToString(0));
			}
		}
		return "";
	}

	/**
	 * Success records the client number and saves serverConnect 1, which starts the join. For
	 * client 3, a first failure is retried through _recheckconnection and a failure after that
	 * retry resets both statuses. A failure of any other client resets them at once.
	 */
	public static String _mqtt_connected(boolean _connected, int _clientnumber) throws Exception {
		if (_connected) {
			_serverconnectstate = _clientnumber;
			_handleconnectionparam("serverConnect", BA.NumberToString(1));
		} else if (_clientnumber == 3) {
			if (_checkagain) {
				_setinitialstatus();
			} else {
				_recheckconnection();
			}
		} else {
			_setinitialstatus();
		}
		return "";
	}

	/**
	 * Starts the one-shot reconnect timer; a deliberate disconnect stops it in the handler below.
	 */
	public static String _mqttclient2_connectionlost() throws Exception {
		Common.LogImpl("791095041", "mqttClient2_connectionLost", Colors.Red);
		_timerrq2.setEnabled(true);
		return "";
	}

	public static String _mqttclient2_disconnect() throws Exception {
		Common.LogImpl("791160577", "mqttClient2_disconnect", Colors.Red);
		_timerrq2.setEnabled(false);
		return "";
	}

	/**
	 * Topics have the form root/device/command, for example "T/D/SendFile6". Messages for another
	 * root or device id are dropped. A topic with fewer than three parts throws on _parts[2], and
	 * this is caught and logged.
	 */
	public static String _mqttclient2_messagearrived(String _topic, byte[] _payload) throws Exception {
		try {
			String[] _parts = Regex.Split("/", _topic);
			if (!_wifitopic.equals(_parts[0])) {
				return "";
			}
			if (!func._readsetting(processBA, "saveIdDevice").equals(_parts[1])) {
				return "";
			}
			String _command = _parts[2].toLowerCase();
			Common.LogImpl("791357194", "MQTTData2: " + _command, 0);
			_processmqttpayload(_command, _payload, _parts[1]);
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("791357200", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	/**
	 * The retry timer is stopped whatever the outcome. On success the client subscribes to
	 * everything under the root, announces itself under the Android id, marks itself connected and
	 * disconnects client 3, so only one client stays active. An exception or failed connect falls
	 * back to client 3 when a device id is saved, and reports down otherwise.
	 */
	public static String _mqttclient2_onconnect(boolean _success) throws Exception {
		Common.LogImpl("791029506", "mqttClient2_Connected: " + BA.ObjectToString(_success), Colors.Red);
		_timerrq2.setEnabled(false);
		if (_success) {
			try {
				_mqttclient2.Subscribe(_wifitopic + "/#", 0);
				_mqttclient2.Publish2(_wifitopic + "/" + func._android_id(processBA) + "/connect", _getbytes("Connect"), 0, false);
				_mqtt_connected(true, 2);
				_close3();
			} catch (Exception e) {
				processBA.setLastException(e);
				Common.LogImpl("791029520", BA.ObjectToString(Common.LastException(processBA)), 0);
				if (!func._readsetting(processBA, "saveIdDevice").equals(BA.NumberToString(-1))) {
					_checkagain = false;
					_connectmqttwithid(urls.selectUrl(processBA), func._readsetting(processBA, "saveIdDevice"));
				} else {
					_mqtt_connected(false, 2);
				}
			}
		} else {
			if (!func._readsetting(processBA, "saveIdDevice").equals(BA.NumberToString(-1))) {
				_checkagain = false;
				_connectmqttwithid(urls.selectUrl(processBA), func._readsetting(processBA, "saveIdDevice"));
			} else {
				_mqtt_connected(false, 2);
			}
		}
		return "";
	}

	public static String _mqttclient3_connectionlost() throws Exception {
		Common.LogImpl("791684865", "mqttClient3_connectionLost", Colors.Red);
		_timerrq3.setEnabled(true);
		return "";
	}

	public static String _mqttclient3_disconnect() throws Exception {
		Common.LogImpl("791750401", "mqttClient3_disconnect", Colors.Red);
		_timerrq3.setEnabled(false);
		return "";
	}

	public static String _mqttclient3_messagearrived(String _topic, byte[] _payload) throws Exception {
		try {
			String[] _parts = Regex.Split("/", _topic);
			if (!_iptopic.equals(_parts[0])) {
				return "";
			}
			if (!func._readsetting(processBA, "saveIdDevice").equals(_parts[1])) {
				return "";
			}
			String _command = _parts[2].toLowerCase();
			Common.LogImpl("791947018", "MQTTData3: " + _command, 0);
			_processmqttpayload(_command, _payload, _parts[1]);
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("791947024", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	/**
	 * Mirrors client 2, but success disconnects client 2, and every failure goes through
	 * _mqtt_connected(false, 3), which allows one retry.
	 */
	public static String _mqttclient3_onconnect(boolean _success) throws Exception {
		Common.LogImpl("791619330", "mqttClient3_Connected: " + BA.ObjectToString(_success) + " bb " + urls.selectUrl(processBA), Colors.Red);
		_timerrq3.setEnabled(false);
		if (_success) {
			try {
				_mqttclient3.Subscribe(_iptopic + "/#", 0);
				_mqttclient3.Publish2(_iptopic + "/" + func._android_id(processBA) + "/connect", _getbytes("Connect"), 0, false);
				_mqtt_connected(true, 3);
				_close2();
			} catch (Exception e) {
				processBA.setLastException(e);
				Common.LogImpl("791619344", BA.ObjectToString(Common.LastException(processBA)), 0);
				_mqtt_connected(false, 3);
			}
		} else {
			_mqtt_connected(false, 3);
		}
		return "";
	}

	public static String _connectmqtt2ids() throws Exception {
		// Drops any existing session before connecting. The random client-id suffix keeps repeated
		// connects from reusing an id, and the user name comes from urls.urlValue11.
		_mqttclient2.disconnect();
		String _host = Common.SmartStringFormatter("", _serverhost);
		String _url = "tcp://" + _host + ":" + Common.SmartStringFormatter("", main._mqttport);
		String _clientid = "android2" + BA.NumberToString(Common.Rnd(1, 10000000));
		_mqttclient2.Connect(_url, _clientid, urls.urlValue11, _mqttpassword);
		return "";
	}

	public static String _connectmqtt3ids() throws Exception {
		_mqttclient3.disconnect();
		String _host = Common.SmartStringFormatter("", _ipserver);
		String _url = "tcp://" + _host + ":" + Common.SmartStringFormatter("", main._mqttport);
		String _clientid = "android3" + BA.NumberToString(Common.Rnd(1, 10000000));
		String _user = urls.selectAltUrl(processBA);
		_mqttclient3.Connect(_url, _clientid, _user, urls.selectOtherUrl(processBA));
		return "";
	}

	/**
	 * Dispatches on the lowercased command. sendfile6 to sendfile8 are chunks with that number,
	 * receivefile1 carries the length and completion messages, and join is handled once per
	 * pending flag while joinroom is always handled. Both join replies stop timerJoin and set
	 * gatewayConnect2 to 1. Unknown commands are only logged.
	 */
	public static String _processmqttpayload(String _command, byte[] _payload, String _room) throws Exception {
		String _text = func._bytestostring(processBA, _payload);
		switch (BA.switchObjectToInt(_command.toLowerCase(), "sendfile6", "sendfile7", "sendfile8", "receivefile1", "join",
				"joinroom", "newmassage", "checkftps", "sendimage")) {
			case 0:
				_onreceivefile(_payload, 6);
				break;
			case 1:
				_onreceivefile(_payload, 7);
				break;
			case 2:
				_onreceivefile(_payload, 8);
				break;
			case 3:
				if (_callbacktarget != null) {
					_handledonefile(_text);
				}
				break;
			case 4:
				if (Common.Not(_joinpending)) {
					_joinpending = true;
					_joinroomid = _room;
					Common.LogImpl("792274717", "join: " + _joinroomid, 0);
					_timerjoin.setEnabled(false);
					_handleconnectionparam("gatewayConnect2", BA.NumberToString(1));
				}
				break;
			case 5:
				_joinroomid = _room;
				Common.LogImpl("792274727", "timerJoin: " + _joinroomid, 0);
				_timerjoin.setEnabled(false);
				_handleconnectionparam("gatewayConnect2", BA.NumberToString(1));
				break;
			case 6:
				_delivertrimmed(_text);
				break;
			case 7:
				_handlevs(_text);
				break;
			case 8:
				_notifyimage(_text);
				break;
			default:
				Common.LogImpl("792274742", "Larger than MQTT", 0);
				break;
		}
		return "";
	}

	public static boolean _writeipstream(String _sendmsg) throws Exception {
		// Returns false without writing when the IP stream was never set up by a successful
		// connect.
		if (!_ipstreams.IsInitialized()) {
			return false;
		}
		byte[] _b = _sendmsg.length() > 0 ? _sendmsg.getBytes("UTF8") : null;
		return _ipstreams.Write(_b);
	}

	public static boolean _writewifistream(String _sendmsg) throws Exception {
		if (!_wifistreams.IsInitialized()) {
			return false;
		}
		byte[] _b = _sendmsg.length() > 0 ? _sendmsg.getBytes("UTF8") : null;
		return _wifistreams.Write(_b);
	}

	/**
	 * Creates the shared objects but does not initialise them; timers, clients and the file buffer
	 * are initialised in _service_create, and the sockets are initialised in _cli and _clw.
	 */
	public static String _process_globals() throws Exception {
		_callbacktarget = new Object();
		_callbackprefix = "";
		_lastgprsmessage = "";
		_wifistreams = new AsyncStreams();
		_wifisocket = new SocketWrapper();
		_ipsocket = new SocketWrapper();
		_ipstreams = new AsyncStreams();
		_wififallbacktried = false;
		_gatewayconnected = false;
		_ipfallbacktried = false;
		_ipenabled = false;
		_mqttclient2 = new MqttAsyncClientWrapper();
		_mqttclient3 = new MqttAsyncClientWrapper();
		_timerrq2 = new Timer();
		_serverhost = "";
		_mqttpassword = "";
		_wifitopic = "";
		_timerrq3 = new Timer();
		_ipserver = "";
		_iptopic = "";
		_joinroomid = "";
		_timerjoin = new Timer();
		_joindone = false;
		_joinpending = false;
		_checkagain = false;
		_wifimodule = new MLwifi();
		_gprsenabled = false;
		_serverconnectstate = 0;
		_filebuffer = new b4xbytesbuilder();
		_receivefileid = 0;
		return "";
	}

	/**
	 * Transfer protocol: "setLength;N" clears the buffer and presizes it, chunks are appended by
	 * _onreceivefile, and "doneN" writes the buffer to its file, clears it and signals the
	 * callback. done6 is written under hanta/dbs and then copied to the internal root. For
	 * example, "setLength;2048" presizes 2048 bytes.
	 */
	public static String _handledonefile(String _msg) throws Exception {
		Common.LogImpl("792798977", "4: " + DateTime.Time(DateTime.getNow()), 0);
		Common.LogImpl("792798978", _msg, 0);
		if (_msg.equals("done6")) {
			_writefilebytes(File.getDirInternal() + "/hanta/dbs", "sd6a.db", _filebuffer._getbuffer());
			_filebuffer._clear();
			String _dbdir = File.getDirInternal() + "/hanta/dbs";
			File.Copy(_dbdir, "sd6a.db", File.getDirInternal(), "sd6a.db");
			_processmessage("setChangeDbs", true);
		} else if (_msg.equals("done7")) {
			_writefilebytes(File.getDirInternal(), "saveLData.txt", _filebuffer._getbuffer());
			_filebuffer._clear();
			_processmessage("setChangelog", true);
		} else if (_msg.equals("done8")) {
			_writefilebytes(File.getDirInternal(), "saveLCData.txt", _filebuffer._getbuffer());
			_filebuffer._clear();
			_processmessage("setChangelogC", true);
		} else if (_msg.startsWith("setLength")) {
			String[] _data = Regex.Split(";", _msg);
			_filebuffer._clear();
			_filebuffer._setlength((int) Double.parseDouble(_data[1]));
			_notifycallbackk2(_msg);
		}
		return "";
	}

	/**
	 * Also records the text, so that replies can be paired with it in the _ABCD3k callback.
	 */
	public static String _send2gprs(String _msg, Object _ref) throws Exception {
		_callbacktarget = _ref;
		_lastgprsmessage = _msg;
		_sendmqttmsg("newMassage", _msg);
		return "";
	}

	public static String _send2links(String _msg, Object _ref) throws Exception {
		_callbacktarget = _ref;
		_sendmqttmsg("sendLink", _msg);
		return "";
	}

	/**
	 * Sends on both clients, but _publishmqtt3 skips client 3 while client 2 is connected.
	 */
	public static String _routejoin(String _topic, String _msg) throws Exception {
		_publishmqtt2(_topic, _msg);
		_publishmqtt3(_topic, _msg);
		return "";
	}

	/**
	 * Accepts a chunk only when its number matches _receivefileid. It appends the chunk, reports
	 * "nextstFile" and asks for the next chunk; for id 6 the request topic is "receiveFile6" with
	 * payload "next".
	 */
	public static String _onreceivefile(Object _data, int _num) throws Exception {
		if (_callbacktarget == null) {
			return "";
		}
		if (_num != _receivefileid) {
			return "";
		}
		Common.LogImpl("792733445", "2: " + DateTime.Time(DateTime.getNow()), 0);
		byte[] _bytes = (byte[]) _data;
		_filebuffer._append(_bytes);
		_notifycallbackk2("nextstFile");
		_sendmqttmsg("receiveFile" + BA.NumberToString(_receivefileid), "next");
		return "";
	}

	public static String _sendgprs(String _send) throws Exception {
		_lastgprsmessage = _send;
		_sendmqttmsg("newMassage", _send);
		return "";
	}

	public static String _sendimages(String _url) throws Exception {
		_sendmqttmsg("sendImage", _url);
		return "";
	}

	public static String _notifyimage(String _msg) throws Exception {
		Common.LogImpl("793126657", _msg, 0);
		try {
			if (_callbacktarget == null) {
				return "";
			}
			if (Common.SubExists(processBA, _callbacktarget, _callbackprefix + "_sendimage")) {
				Common.CallSubDelayed2(processBA, _callbacktarget, _callbackprefix + "_sendimage", _msg);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("793126666", BA.ObjectToString(Common.LastException(processBA)), 0);
		}
		return "";
	}

	/**
	 * Green only when the link is enabled, the text is not blank and the stream accepted the
	 * write; every other path, including exceptions, reports Red.
	 */
	public static String _sendip1(String _msg) throws Exception {
		if (_ipenabled) {
			if (_msg.trim().length() > 0) {
				try {
					if (Common.Not(_writeipstream(func._bytesfromstring(processBA, _msg)))) {
						_notifycolor(Colors.Red);
					} else {
						_notifycolor(Colors.Green);
					}
				} catch (Exception e) {
					processBA.setLastException(e);
					_notifycolor(Colors.Red);
					Common.LogImpl("790505228", BA.ObjectToString(Common.LastException(processBA)), 0);
				}
			} else {
				_notifycolor(Colors.Red);
			}
		} else {
			_notifycolor(Colors.Red);
		}
		return "";
	}

	public static String _sendlinks(String _msg) throws Exception {
		_sendmqttmsg("sendLink", _msg);
		return "";
	}

	/**
	 * Gated by gatewayConnect2 (_gprsenabled), which join replies set. The colour is reported
	 * before publishing, so Green means the gate was open, not that delivery was confirmed.
	 */
	public static String _sendmqttmsg(String _topic, String _msg) throws Exception {
		if (_gprsenabled) {
			_notifycolor(Colors.Green);
			_publishmqtt2(_topic, _msg);
			_publishmqtt3(_topic, _msg);
		} else {
			_notifycolor(Colors.Red);
		}
		return "";
	}

	/**
	 * Publishes to root/androidId/topic at QoS 0, not retained, and only while client 2 is
	 * connected.
	 */
	public static String _publishmqtt2(String _topic, Object _msg) throws Exception {
		if (_mqttclient2.getIsConnected()) {
			_mqttclient2.Publish2(_wifitopic + "/" + func._android_id(processBA) + "/" + _topic,
					_getbytes(BA.ObjectToString(_msg)), 0, false);
		}
		return "";
	}

	public static String _publishmqtt3(String _topic, String _msg) throws Exception {
		// the second client is only used while the first one is down
		if (_mqttclient2.getIsConnected()) {
			return "";
		}
		// Uses the client-3 topic root _iptopic in place of _wifitopic.
		if (_mqttclient3.getIsConnected()) {
			_mqttclient3.Publish2(_iptopic + "/" + func._android_id(processBA) + "/" + _topic, _getbytes(_msg), 0, false);
		}
		return "";
	}

	/**
	 * Same checks as _sendip1, applied to the gateway link and its stream.
	 */
	public static String _sendwifi1(String _msg) throws Exception {
		if (_gatewayconnected) {
			if (_msg.trim().length() > 0) {
				try {
					if (_writewifistream(func._bytesfromstring(processBA, _msg))) {
						_notifycolor(Colors.Green);
					} else {
						_notifycolor(Colors.Red);
					}
				} catch (Exception e) {
					processBA.setLastException(e);
					_notifycolor(Colors.Red);
					Common.LogImpl("789915404", BA.ObjectToString(Common.LastException(processBA)), 0);
				}
			} else {
				_notifycolor(Colors.Red);
			}
		} else {
			_notifycolor(Colors.Red);
		}
		return "";
	}

	public static String _sendwifi3(String _msg, Object _ref) throws Exception {
		// Sets the callback target first, so the colour report from this send goes to the new
		// target.
		_callbacktarget = _ref;
		if (_gatewayconnected) {
			if (_msg.trim().length() > 0) {
				try {
					if (_writewifistream(func._bytesfromstring(processBA, _msg))) {
						_notifycolor(Colors.Green);
					} else {
						_notifycolor(Colors.Red);
					}
				} catch (Exception e) {
					processBA.setLastException(e);
					_notifycolor(Colors.Red);
					Common.LogImpl("789849870", BA.ObjectToString(Common.LastException(processBA)), 0);
				}
			} else {
				_notifycolor(Colors.Red);
			}
		} else {
			_notifycolor(Colors.Red);
		}
		return "";
	}

	public static String _sendwifigprs(String _msg, Object _ref) throws Exception {
		_callbacktarget = _ref;
		_send2gprs(_msg, _ref);
		return "";
	}

	public static String _service_create() throws Exception {
		// The 800 ms interval is replaced with 2000 ms by _startjointimer before the timer is
		// enabled.
		_timerjoin.Initialize(processBA, "timerJoin", 800L);
		_timerjoin.setEnabled(false);
		_filebuffer._initialize(processBA);
		_mqttclient2_init();
		_mqttclient3_init();
		_callbackprefix = "connection";
		_callbacktarget = Common.Null;
		_gatewayconnected = false;
		return "";
	}

	public static String _service_destroy() throws Exception {
		_resetsocket();
		return "";
	}

	/**
	 * Records that the service is running and lets it leave the automatic foreground state.
	 */
	public static String _service_start(IntentWrapper _startingintent) throws Exception {
		func._savesetting(processBA, "startService2", BA.NumberToString(1));
		mostCurrent._service.StopAutomaticForeground();
		return "";
	}

	public static String _streams1ip_error() throws Exception {
		Common.LogImpl("790636289", "wsStreamIp_Error", 0);
		return "";
	}

	public static String _streams1ip_newdata(byte[] _buff) throws Exception {
		// IP socket data is trimmed and newline-free before going to the _ABCDk3 callback.
		String _sip = func._bytestostring(processBA, _buff).trim().replace("\n", "");
		Common.LogImpl("790767366", _sip, 0);
		_notifycallbackk3(_sip);
		return "";
	}

	public static String _streams1ip_terminated() throws Exception {
		Common.LogImpl("790701825", "wsStreamIp_Terminated", 0);
		return "";
	}

	public static String _streams1wifi_error() throws Exception {
		Common.LogImpl("790046465", "wsStreamWifi_Error", 0);
		return "";
	}

	public static String _streams1wifi_newdata(byte[] _buff) throws Exception {
		String _swifi = func._bytestostring(processBA, _buff);
		// Only messages starting with "@" or "$" are trimmed and checked for "$-if"; every
		// message, trimmed or not, is then passed to the _ABCDk2 callback.
		if (_swifi.startsWith("@") || _swifi.startsWith("$")) {
			_swifi = _swifi.trim().replace("\n", "");
			Common.LogImpl("790177544", _swifi, 0);
			_processmessage2(_swifi);
		}
		_processmessage(_swifi, false);
		return "";
	}

	public static String _streams1wifi_terminated() throws Exception {
		Common.LogImpl("790112001", "wsStreamWifi_Terminated", 0);
		return "";
	}

	/**
	 * Ticks every 2 s. The first tick after a "joinRoom" sends "join"; the next tick stops the
	 * timer and reports gatewayConnect2 0, because no join reply stopped it.
	 */
	public static String _timerjoin_tick() throws Exception {
		if (Common.Not(_joindone)) {
			_joindone = true;
			_joinpending = false;
			_routejoin("join", "join");
		} else {
			_timerjoin.setEnabled(false);
			_handleconnectionparam("gatewayConnect2", BA.NumberToString(0));
		}
		return "";
	}

	public static String _timerrq2_tick() throws Exception {
		// Disables itself before reconnecting, so each lost connection gets one attempt; the next
		// connectionLost event enables it again.
		_timerrq2.setEnabled(false);
		_connectmqtt2host(_serverhost, _wifitopic, _mqttpassword);
		return "";
	}

	public static String _timerrq3_tick() throws Exception {
		_timerrq3.setEnabled(false);
		_connectmqttwithid(_ipserver, _iptopic);
		return "";
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service cannot be bound; it is only started.
		return null;
	}

	/**
	 * Forwards a broadcast to the service, attaching the original intent under
	 * "b4a_internal_intent" when there is one.
	 */
	public static class serco_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (serco) OnReceive **");
			Intent in = new Intent(context, serco.class);
			if (intent != null) {
				in.putExtra("b4a_internal_intent", intent);
			}
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
}
