/*
 * Opens two SQLite files, camera.db and rooms.db, in the app's internal directory and brings their
 * schemas up to date. Each step probes a column or table with a query and issues an ALTER or
 * CREATE when that query throws. Calls must go in order: _initialize sets up the BA context,
 * reaches _class_globals to build the two SQL objects, and then opens both files. After that,
 * _upgradedatabase migrates the camera database first and then the rooms database. A probe that
 * succeeds leaves the schema untouched, so repeating the upgrade on a current database adds
 * nothing.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class classadddb extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares one sub table; it is filled from the class the first time
     * any instance initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // ba is null only on the first call, so a repeated initialize keeps the existing context
        // but still runs class globals again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.representation.classadddb");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches reach _class_globals, which must run before _initialize opens the SQL
        // objects, otherwise those objects would still be null.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.garbelio.representation.classadddb.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Bound to camera.db by _initialize; only _migrateiphonetable uses it.
 */
public anywheresoftware.b4a.sql.SQL _camerasql = null;
/**
 * Bound to rooms.db by _initialize; only _createtables uses it.
 */
public anywheresoftware.b4a.sql.SQL _roomssql = null;
/**
 * These module references are never assigned in this class and stay null here.
 */
public com.garbelio.representation.main _main = null;
public com.garbelio.representation.actremote _remote = null;
public com.garbelio.representation.actdetcontrol _detcontrol = null;
public com.garbelio.representation.actsetiphonea _actsetiphonea = null;
public com.garbelio.representation.actset9 _set9 = null;
public com.garbelio.representation.actsetcamera _setcamera = null;
public com.garbelio.representation.actcamiph _camiph = null;
public com.garbelio.representation.actcontrol _control = null;
public com.garbelio.representation.actdevice _device = null;
public com.garbelio.representation.actexport _export = null;
public com.garbelio.representation.actgenerate _generate = null;
public com.garbelio.representation.actimport _import = null;
public com.garbelio.representation.actkey _key = null;
public com.garbelio.representation.actlog _log = null;
public com.garbelio.representation.actlogcrm _actlogcrm = null;
public com.garbelio.representation.actmusic _actmusic = null;
public com.garbelio.representation.actothers _others = null;
public com.garbelio.representation.actpicture _picture = null;
public com.garbelio.representation.actpicture1 _picture1 = null;
public com.garbelio.representation.actregister _register = null;
public com.garbelio.representation.actroom _room = null;
public com.garbelio.representation.actroomcam _roomcam = null;
public com.garbelio.representation.actsaved _saved = null;
public com.garbelio.representation.actscan _actscan = null;
public com.garbelio.representation.actscreensaver _actscreensaver = null;
public com.garbelio.representation.actsenario _senario = null;
public com.garbelio.representation.actsetbroker _setbroker = null;
public com.garbelio.representation.actsetdevice _setdevice = null;
public com.garbelio.representation.actsetgrneral _setgrneral = null;
public com.garbelio.representation.actsetintercon _setintercon = null;
public com.garbelio.representation.actsetiphone _setiphone = null;
public com.garbelio.representation.actsetpass _setpass = null;
public com.garbelio.representation.actsetsensor _setsensor = null;
public com.garbelio.representation.actsetserial _setserial = null;
public com.garbelio.representation.actsetsip _setsip = null;
public com.garbelio.representation.actsetsound _setsound = null;
public com.garbelio.representation.actsettimelan _settimelan = null;
public com.garbelio.representation.actsettings _settings = null;
public com.garbelio.representation.actsetunit _setunit = null;
public com.garbelio.representation.acttcp _tcp = null;
public com.garbelio.representation.actufi _ufi = null;
public com.garbelio.representation.actupdate _update = null;
public com.garbelio.representation.actuplodemp _act_uplodemp = null;
public com.garbelio.representation.actuplodemp2 _act_uplodemp2 = null;
public com.garbelio.representation.func _func = null;
public com.garbelio.representation.menu _menu = null;
public com.garbelio.representation.serco _serco = null;
public com.garbelio.representation.service_upload _service_upload = null;
public com.garbelio.representation.setip _setip = null;
public com.garbelio.representation.starter _starter = null;
public com.garbelio.representation.strings _strings = null;
public com.garbelio.representation.urls _urls = null;
// Probes each column of the iphone table and adds it when the query fails.
public String  _migrateiphonetable() throws Exception{
// Any exception triggers the ALTER, not just a missing column. If the iphone table itself is
// absent, the ALTER throws out of the method and the remaining probes never run.
try { _camerasql.ExecQuerySingleResult("select link1 from iphone LIMIT 1");
} catch (Exception e) {
ba.setLastException(e); _camerasql.ExecNonQuery("ALTER TABLE iphone ADD COLUMN link1 TEXT");
};
 try { _camerasql.ExecQuerySingleResult("select link2 from iphone LIMIT 1");
} catch (Exception e) {
ba.setLastException(e); _camerasql.ExecNonQuery("ALTER TABLE iphone ADD COLUMN link2 TEXT");
};
 try { _camerasql.ExecQuerySingleResult("select whichIpLink1 from iphone LIMIT 1");
} catch (Exception e) {
// The DEFAULT gives rows that already exist the value 1 in the new column, and new rows get 1 too
// when they omit it.
ba.setLastException(e); _camerasql.ExecNonQuery("ALTER TABLE iphone ADD COLUMN whichIpLink1 INTEGER DEFAULT 1");
};
 try { _camerasql.ExecQuerySingleResult("select whichIpLink2 from iphone LIMIT 1");
} catch (Exception e) {
ba.setLastException(e); _camerasql.ExecNonQuery("ALTER TABLE iphone ADD COLUMN whichIpLink2 INTEGER DEFAULT 1");
};
 try { _camerasql.ExecQuerySingleResult("select num_ring from iphone LIMIT 1");
} catch (Exception e) {
ba.setLastException(e); _camerasql.ExecNonQuery("ALTER TABLE iphone ADD COLUMN num_ring INTEGER DEFAULT 1");
};
 try { _camerasql.ExecQuerySingleResult("select show from iphone LIMIT 1");
} catch (Exception e) {
// The column name show is kept exactly as the queries expect it.
ba.setLastException(e); _camerasql.ExecNonQuery("ALTER TABLE iphone ADD COLUMN show INTEGER DEFAULT 1");
};
 try { _camerasql.ExecQuerySingleResult("select sip_user from iphone LIMIT 1");
} catch (Exception e) {
// ExecNonQuery2 is given a list wrapping Null as its arguments; the statement has no placeholders,
// so nothing is bound.
ba.setLastException(e); _camerasql.ExecNonQuery2("ALTER TABLE iphone ADD COLUMN sip_user TEXT DEFAULT '1'",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null)));
};
 try { _camerasql.ExecQuerySingleResult("select old_new from iphone LIMIT 1");
} catch (Exception e) {
ba.setLastException(e); _camerasql.ExecNonQuery2("ALTER TABLE iphone ADD COLUMN old_new TEXT DEFAULT '1'",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null)));
};
 // The column is spelled nam2e, and other code reading it must use that spelling.
 try { _camerasql.ExecQuerySingleResult("select nam2e from iphone LIMIT 1");
} catch (Exception e) {
ba.setLastException(e); _camerasql.ExecNonQuery2("ALTER TABLE iphone ADD COLUMN nam2e TEXT",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null)));
};
return "";
}
/**
 * The camera migration runs first. An exception it lets escape aborts the upgrade before the rooms
 * tables are checked.
 */
public String  _upgradedatabase() throws Exception{
_migrateiphonetable();
_createtables();
return "";
}
// Adds missing columns and creates missing tables in the rooms database.
public String  _createtables() throws Exception{
try { 
// This probe has the same failure rule as the iphone probes: a missing remote table makes the
// ALTER throw out of the method.
_roomssql.ExecQuerySingleResult("select typesplite from remote LIMIT 1");
 } 
       catch (Exception e) {
			ba.setLastException(e);
_roomssql.ExecNonQuery("ALTER TABLE remote ADD COLUMN typesplite TEXT");
 };
try { 
// No LIMIT is used here; an existing but empty table still answers without error, so it is not
// recreated.
_roomssql.ExecQuerySingleResult("select id from fav_list_photo");
 } 
       catch (Exception e) {
			ba.setLastException(e);
// CREATE runs only when the probe query threw. Its \t escapes put tabs between column names and
// types, which SQLite treats as whitespace.
_roomssql.ExecNonQuery2("CREATE TABLE fav_list_photo (id\tINTEGER PRIMARY KEY AUTOINCREMENT,name\tTEXT)",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null)));
 };
try { 
_roomssql.ExecQuerySingleResult("select id from rooms_sel");
 } 
       catch (Exception e) {
			ba.setLastException(e);
_roomssql.ExecNonQuery2("CREATE TABLE rooms_sel (id\tINTEGER PRIMARY KEY AUTOINCREMENT,pars\tTEXT,name\tTEXT,position\tINTEGER)",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null)));
 };
try { 
_roomssql.ExecQuerySingleResult("select id from device");
 } 
       catch (Exception e) {
			ba.setLastException(e);
// New device rows start inactive (active 0), and each TEXT feature column defaults to the string
// '1;;'.
_roomssql.ExecNonQuery2("CREATE TABLE device (id\tINTEGER PRIMARY KEY AUTOINCREMENT,device_id\tTEXT,name\tTEXT,phone\tTEXT,active\tINTEGER DEFAULT 0,sip\tTEXT,pass\tTEXT,scenario\tTEXT DEFAULT '1;;',voice\tTEXT DEFAULT '1;;',iphone\tTEXT DEFAULT '1;;',security\tTEXT DEFAULT '1;;',remote\tTEXT DEFAULT '1;;',camera\tTEXT DEFAULT '1;;',control\tTEXT DEFAULT '1;;',coding\tTEXT DEFAULT '1;;' )",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null)));
 };
try { 
_roomssql.ExecQuerySingleResult("select id from sensors");
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The columns number and name are separated by spaces and types by a tab; both work as separators.
_roomssql.ExecNonQuery2("CREATE TABLE sensors (id\tINTEGER PRIMARY KEY AUTOINCREMENT,types\tTEXT,number TEXT,name TEXT)",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null)));
 };
try { 
// androidids is never created in this method; if that table is missing, the ALTER fails and the
// exception propagates.
_roomssql.ExecQuerySingleResult("select ip_device from androidids LIMIT 1");
 } 
       catch (Exception e) {
			ba.setLastException(e);
_roomssql.ExecNonQuery("ALTER TABLE androidids ADD COLUMN ip_device TEXT");
 };
return "";
}
/**
 * This only constructs the wrappers; they cannot run queries until _initialize opens them.
 */
public String  _class_globals() throws Exception{
_camerasql = new anywheresoftware.b4a.sql.SQL();
_roomssql = new anywheresoftware.b4a.sql.SQL();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The True argument lets the file be created when it does not exist yet, so a fresh install starts
// with an empty camera.db.
_camerasql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"camera.db",anywheresoftware.b4a.keywords.Common.True);
_roomssql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rooms.db",anywheresoftware.b4a.keywords.Common.True);
return "";
}
@Override
	public Object callSub(String sub, Object sender, Object[] args)
			throws Exception {
		// The sender is stored for the duration of the call, and SubNotFound tells the caller this
		// class handled nothing by name.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
