/*
 * Stores and reads this app's room, sensor, device, remote, scenario-name, camera and iPhone
 * settings in two SQLite databases: roomsDb, which _initialize hands to func._initdatabase, and
 * cameraDb, which it opens as camera.db in internal storage. _initialize has to run before any
 * query method, because it runs innerInitialize, whose class_globals step creates both database
 * wrappers and the cursor. Every query method reuses the one shared cursor field, reassigning it
 * and closing it before it returns, so calls on one instance must not overlap. Results go back by
 * appending to caller-supplied, already initialized Lists kept in parallel (index i of each list
 * describes the same row), or by return value; when nothing is stored, several readers fall back
 * to fixed defaults.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class savedata extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is filled from this class by loadHtSubs on the
     * first initialization and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The null check makes a second initialize call on the same instance keep its existing BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.representation.savedata");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is looked up by reflection and invoked; otherwise it is
        // raised as the class_globals event through the BA runtime.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.garbelio.representation.savedata.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL roomsDb = null;
public anywheresoftware.b4a.sql.SQL cameraDb = null;
/**
 * One result set shared by every query method; each call overwrites it, so a method that calls
 * _ensure_sensors first must run its own query only after that call returns.
 */
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper cursor = null;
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
public String  _add_sensor(String _types,String _number) throws Exception{
_ensure_sensors(_types);
// Example: with no "door" rows yet, _add_sensor("door","D") makes _ensure_sensors insert A, B and
// C, then finds no D here and inserts D named "door D".
cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery2("SELECT id FROM sensors where types = ? and number = ? ", new String[]{_types, _number}));
// only insert when the sensor does not exist yet
if (cursor.getRowCount()<=0) { 
roomsDb.ExecNonQuery2("INSERT INTO sensors (number , name , types) VALUES (? ,? , ? ) ", Common.ArrayToList(new Object[]{_number, _types+" "+_number, _types}));
 };
cursor.Close();
return "";
}
public String  _addname_sensor(String _types,String _number,String _name) throws Exception{
_ensure_sensors(_types);
cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery2("SELECT id FROM sensors where types = ? and number = ? ", new String[]{_types, _number}));
// Upsert keyed on the (types, number) pair: an existing row is renamed, otherwise a new row is
// inserted with the given name instead of the default one.
if (cursor.getRowCount()>0) { 
roomsDb.ExecNonQuery2("UPDATE sensors SET name = ? where types = ? and number = ? ", Common.ArrayToList(new Object[]{_name, _types, _number}));
 }else {
roomsDb.ExecNonQuery2("INSERT INTO sensors (number , name , types) VALUES (? ,? , ? ) ", Common.ArrayToList(new Object[]{_number, _name, _types}));
 };
cursor.Close();
return "";
}
public String  _saveiphone(int _timei,int _timen,int _ring,String _name) throws Exception{
// Upsert in cameraDb keyed on name; the three numbers are written as strings through
// NumberToString.
cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), cameraDb.ExecQuery2("SELECT id FROM iphone where name = ? ", new String[]{_name}));
if (cursor.getRowCount()>0) { 
cameraDb.ExecNonQuery2("UPDATE iphone SET timei = ?, timen = ?, num_ring = ?  WHERE name = ?", Common.ArrayToList(new Object[]{BA.NumberToString(_timei), BA.NumberToString(_timen), BA.NumberToString(_ring), _name}));
 }else {
cameraDb.ExecNonQuery2("INSERT INTO iphone (name,timei,timen,num_ring) VALUES "+"(? , ? ,? , ? ) ", Common.ArrayToList(new Object[]{_name, BA.NumberToString(_timei), BA.NumberToString(_timen), BA.NumberToString(_ring)}));
 };
cursor.Close();
return "";
}
/**
 * These wrappers are not opened here; cameraDb is opened in _initialize, which must run after this.
 */
public String  _class_globals() throws Exception{
roomsDb = new anywheresoftware.b4a.sql.SQL();
cameraDb = new anywheresoftware.b4a.sql.SQL();
cursor = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
return "";
}
public String  _getrooms(List _names,List _pars) throws Exception{
int _rowcount = (cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery("SELECT pars,name FROM rooms_sel order by position asc"))).getRowCount();
int _x = 0;
if (_rowcount>0) { 
// The loop walks every row in position order and appends name and pars together, so both lists
// stay aligned.
final int limit = cursor.getRowCount()-1;
for (;_x <= limit ;_x++ ) {
cursor.setPosition(_x);
_names.Add(cursor.GetString("name"));
_pars.Add(cursor.GetString("pars"));
 }
 }else {
// no saved rooms: fall back to the default room names with the letters A..Z
String[] _letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
        "S", "T", "U", "V", "W", "X", "Y", "Z"};
// The 26 names pair with the 26 letters by index, e.g. "Living room" with "A" and "Tvroom" with
// "Z"; these defaults are only returned, not written to the database.
_names.AddAll(Common.ArrayToList(new String[]{"Living room", "Diningroom", "Bedroom1", "Bedroom2", "Bedroom3",
        "Bedroom4", "Kitchen", "Bathroom1", "Bathroom2", "Toilet1", "Toilet2", "Toilet3", "Balcony1",
        "Balcony2", "Parking1", "Parking2", "Roofgarden", "Corridor", "Frontyard", "Backyard", "Bar",
        "Stayway", "Patio", "Freeplace", "Lobby", "Tvroom"}));
_pars.AddAll(Common.ArrayToList(_letters));
 };
cursor.Close();
return "";
}
public String  _del_sensor(String _types,String _number) throws Exception{
// Because _ensure_sensors runs first, deleting from a type that has no rows first creates A, B and
// C; e.g. _del_sensor("x","A") then leaves B and C.
_ensure_sensors(_types);
roomsDb.ExecNonQuery2("DELETE from sensors where types = ? and number = ? ", Common.ArrayToList(new Object[]{_types, _number}));
return "";
}
/**
 * The order matters: innerInitialize must run first so that roomsDb and cameraDb exist before they are
 * used below.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// This class never opens roomsDb itself; it is only handed to func here.
func._initdatabase(getActivityBA(),roomsDb);
// The third argument asks for camera.db to be created if it does not exist yet.
cameraDb.Initialize(__c.File.getDirInternal(),"camera.db",__c.True);
cameraDb.ExecQuerySingleResult("PRAGMA journal_mode = delete");
return "";
}
public String  _getdevicefield(String _field,int _id) throws Exception{
String _result;
// SELECT * lets _field name any column of the device row; the integer id is bound as a string.
cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery2("SELECT * FROM device where id = ?", new String[]{BA.NumberToString(_id)}));
if (cursor.getRowCount()>0) { 
cursor.setPosition(0);
_result = cursor.GetString(_field);
 }else {
// A missing device row yields this fixed string whatever field was asked for.
_result = "1;;";
 };
cursor.Close();
return _result;
}
public List  _getcameras() throws Exception{
List _list = new List();
_list.Initialize();
// With an empty cam table _last is -1 and the loop is skipped, giving an empty list; each entry is
// "id;name", e.g. id 3 and name "Gate" give "3;Gate".
int _last = (cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), cameraDb.ExecQuery("SELECT * FROM cam"))).getRowCount()-1;
for (int _x = 0;_x <= _last ;_x++ ) {
cursor.setPosition(_x);
_list.Add(cursor.GetString("id")+";"+cursor.GetString("name"));
 }
cursor.Close();
return _list;
}
public String  _getiphones(List _labels,List _names) throws Exception{
// Only rows with show=1, ordered by name, are returned; labels and names get one entry per row.
int _last = (cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), cameraDb.ExecQuery("SELECT name,nam2e FROM iphone where show=1 ORDER BY name ASC"))).getRowCount()-1;
for (int _x = 0;_x <= _last ;_x++ ) {
cursor.setPosition(_x);
try {
// prefer the display name, fall back to the stored name
String _label = cursor.GetString("nam2e");
// The text "null" counts as missing too, so a row with nam2e "null" is labelled with its name.
if (_label != null && !_label.equals("null") && _label.length() != 0) { 
_labels.Add(_label);
 }else {
_labels.Add(cursor.GetString("name"));
 };
 } 
catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("788342541", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
_labels.Add(cursor.GetString("name"));
 };
_names.Add(cursor.GetString("name"));
 }
cursor.Close();
return "";
}
public String  _getiphonesnoparking(List _labels,List _names) throws Exception{
int _last = (cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), cameraDb.ExecQuery("SELECT name,nam2e FROM iphone where show=1 ORDER BY name ASC"))).getRowCount()-1;
for (int _x = 0;_x <= _last ;_x++ ) {
cursor.setPosition(_x);
String _name = cursor.GetString("name");
// The test is case-sensitive: "Parking1" is left out of both lists, while "parking1" is kept.
if (Common.Not(_name.startsWith("Parking"))) { 
try {
String _label = cursor.GetString("nam2e");
if (_label != null && !_label.equals("null") && _label.length() != 0) { 
_labels.Add(_label);
 }else {
_labels.Add(cursor.GetString("name"));
 };
 } 
catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("788080401", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
_labels.Add(cursor.GetString("name"));
 };
_names.Add(_name);
 };
 }
cursor.Close();
return "";
}
public String  _getremotes(List _typeids,List _names,List _ids) throws Exception{
int _last = (cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery("SELECT * FROM remote order by typeid asc"))).getRowCount()-1;
for (int _x = 0;_x <= _last ;_x++ ) {
cursor.setPosition(_x);
try {
// only remotes whose fourth column is empty are listed
String _value = cursor.GetString2(3);
// Blank text and the word null in any letter case, after trimming, both count as empty.
if (_value == null || _value.trim().length() == 0 || _value.trim().toLowerCase().equals("null")) { 
_typeids.Add(cursor.GetString("typeid"));
_names.Add(cursor.GetString("name"));
_ids.Add(cursor.GetInt("id"));
 };
 } 
catch (Exception e) {
// A row that throws is logged and does not stop the loop.
ba.setLastException(e);
Common.LogImpl("788539153", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
 };
 }
cursor.Close();
return "";
}
public String  _selectall_sensor(String _types,List _names,List _numbers) throws Exception{
int _last = (cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery2("SELECT name,number FROM sensors where types = ? ORDER BY number ASC", new String[]{_types}))).getRowCount()-1;
for (int _x = 0;_x <= _last ;_x++ ) {
cursor.setPosition(_x);
_names.Add(cursor.GetString("name"));
_numbers.Add(cursor.GetString("number"));
 }
cursor.Close();
// When the type has no stored rows, three default entries are returned without writing them; e.g.
// types "smoke" gives names "smoke A", "smoke B", "smoke C" and numbers A, B, C.
if (_numbers.getSize()==0) { 
_names.Add(_types+" A");
_names.Add(_types+" B");
_names.Add(_types+" C");
_numbers.Add("A");
_numbers.Add("B");
_numbers.Add("C");
 };
return "";
}
public String  _selectscenario_ns(String _typesid,String _default) throws Exception{
// The first matching row's name is returned; with no match the caller's _default comes back
// unchanged.
cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery2("SELECT name FROM scenario_ns where typesid = ?   ", new String[]{_typesid}));
if (cursor.getRowCount()>0) { 
cursor.setPosition(0);
String _name = cursor.GetString("name");
cursor.Close();
return _name;
 };
cursor.Close();
return _default;
}
public String  _selecttak_sensor(String _types,String _number) throws Exception{
cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery2("SELECT name FROM sensors where types = ? and number = ? ", new String[]{_types, _number}));
if (cursor.getRowCount()>0) { 
cursor.setPosition(0);
String _name = cursor.GetString("name");
cursor.Close();
return _name;
 };
cursor.Close();
// Fallback naming when no row exists: a type ending in "taime" or "time" gives "time <number>",
// e.g. ("settime","2") gives "time 2"; any other type gives "<types> <number>", e.g. "smoke 2".
if (_types.endsWith("taime")) { 
return "time "+_number;
 };
if (_types.endsWith("time")) { 
return "time "+_number;
 };
return _types+" "+_number;
}
public String  _ensure_sensors(String _types) throws Exception{
cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), roomsDb.ExecQuery2("SELECT id FROM sensors where types = ? ", new String[]{_types}));
// a new sensor type starts with the three sensors A, B and C
if (cursor.getRowCount()==0) { 
roomsDb.ExecNonQuery2("INSERT INTO sensors (number , name , types) VALUES ('A' ,? , ? ) ", Common.ArrayToList(new Object[]{_types+" A", _types}));
roomsDb.ExecNonQuery2("INSERT INTO sensors (number , name , types) VALUES ('B' ,? , ? ) ", Common.ArrayToList(new Object[]{_types+" B", _types}));
roomsDb.ExecNonQuery2("INSERT INTO sensors (number , name , types) VALUES ('C' ,? , ? ) ", Common.ArrayToList(new Object[]{_types+" C", _types}));
 };
cursor.Close();
return "";
}
public List  _setiphonedata(String _name) throws Exception{
List _list = new List();
_list.Initialize();
int _timei;
int _timen;
int _ring;
cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), cameraDb.ExecQuery2("SELECT num_ring,timei,timen FROM iphone where name = ? ", new String[]{_name}));
// A stored iPhone supplies its three values; an unknown name gets the defaults 5, 2 and 1.
if (cursor.getRowCount()>0) { 
cursor.setPosition(0);
_timei = cursor.GetInt("timei");
_timen = cursor.GetInt("timen");
_ring = cursor.GetInt("num_ring");
 }else {
_timei = 5;
_timen = 2;
_ring = 1;
 };
cursor.Close();
// The returned list order is fixed: timei, timen, then ring count.
_list.Add(_timei);
_list.Add(_timen);
_list.Add(_ring);
return _list;
}
public String  _updatedevicefield(String _field,int _id,String _value) throws Exception{
// Writes the column named by _field for the device row with this id; if no such row exists,
// nothing is changed and no row is inserted.
roomsDb.ExecNonQuery2("UPDATE device SET  '"+_field+"' = ? where id = ?", Common.ArrayToList(new Object[]{_value, BA.NumberToString(_id)}));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored for the runtime, and SubNotFound is returned, so no sub is run through this
// method.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
