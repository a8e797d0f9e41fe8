/*
 * Supplies the app's fixed English interface text. Each static method takes a BA argument, ignores
 * it, and returns one constant string, so callers get a label or message by calling the matching
 * method instead of writing the literal themselves. No method reads or writes any field, so calls
 * can run in any order, from any caller, and give the same result every time. The instance fields
 * hold references to other modules; none of this code assigns them, so they stay null and do not
 * affect the returned text. The module as a whole is reached only through its static methods.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class strings {
    /**
     * A private instance created once when the class loads; none of the shown methods reads it, so
     * the returned strings never depend on it.
     */
    private static strings mostCurrent = new strings();
    /**
     * Holds a reference to the common keyword helper, but it stays null here and no method calls
     * through it.
     */
    public Common __c = null;
    /**
     * This field and the similar ones below are typed as the app's other modules and start as
     * null; no method in this module reads them, so changing or removing the text methods never
     * touches them.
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
    public actuplodemp2 _actuplodemp2 = null;
    public func _func = null;
    public menu _menu = null;
    public serco _serco = null;
    public service_upload _service_upload = null;
    public setip _setip = null;
    public starter _starter = null;
    public urls _urls = null;

    /**
     * Always throws instead of returning, so a caller can never get an instance object for this
     * module and has to call the static methods directly.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * The BA parameter here and in every method below is never dereferenced, so a null BA still
     * returns the same text. Renaming a method breaks every caller that looks it up by name, while
     * changing the returned literal only changes what the user sees.
     */
    public static String _returnDevice(BA ba) throws Exception {
        return "Add new device";
    }

    /**
     * The text ends with a colon and a space so a caller can append a value straight to it, for
     * example joining it with "Kitchen" gives "Add Room : Kitchen".
     */
    public static String _addroom(BA ba) throws Exception {
        return "Add Room : ";
    }

    public static String _allow(BA ba) throws Exception {
        return "Allow";
    }

    public static String _softwareaccess(BA ba) throws Exception {
        return "Software Access";
    }

    public static String _confirmpermissions(BA ba) throws Exception {
        return "You need to confirm the relevant permissions";
    }

    public static String _permissionsettingsmessage(BA ba) throws Exception {
        return "In order for the program to work properly, you must enter the settings and confirm the access";
    }

    public static String _accessapplication(BA ba) throws Exception {
        return "Access Applicition";
    }

    public static String _entersettings(BA ba) throws Exception {
        return "Enter settings";
    }

    /**
     * This returns different text from _cancel2 below, so swapping one call for the other changes
     * the wording shown on that screen.
     */
    public static String _cancel(BA ba) throws Exception {
        return "Cancel";
    }

    public static String _accessnotconfirmed(BA ba) throws Exception {
        return "Access not confirmed. There is a problem with the operation of the program!";
    }

    public static String _androidid(BA ba) throws Exception {
        return "Android ID";
    }

    public static String _viewby(BA ba) throws Exception {
        return "View by";
    }

    public static String _success(BA ba) throws Exception {
        return "Success";
    }

    /**
     * Returns a fixed display name that is built into the code, not loaded from settings, so
     * changing it means editing this literal.
     */
    public static String _companyname(BA ba) throws Exception {
        return "Brightfield Home Systems";
    }

    public static String _cancel2(BA ba) throws Exception {
        return "Cancell";
    }

    public static String _changesuccess(BA ba) throws Exception {
        return "change Success";
    }

    public static String _savedsuccessfullytext(BA ba) throws Exception {
        return "Saved successfully";
    }

    public static String _checking(BA ba) throws Exception {
        return "Checking";
    }

    public static String _selectdevice(BA ba) throws Exception {
        return "Select device";
    }

    public static String _selectfromgallery(BA ba) throws Exception {
        return "Select from gallery";
    }

    public static String _selectfrommusic(BA ba) throws Exception {
        return "Select from Music";
    }

    public static String _searchinphone(BA ba) throws Exception {
        return "Search in Phone";
    }

    public static String _selectroom(BA ba) throws Exception {
        return "Select a room";
    }

    public static String _changepicture(BA ba) throws Exception {
        return "Change Picture";
    }

    public static String _clearsettings(BA ba) throws Exception {
        return "Clear Settings";
    }

    public static String _close(BA ba) throws Exception {
        return "close";
    }

    /**
     * Only the prompt is defined here; any double-press timing that decides whether the app really
     * exits is handled by the caller.
     */
    public static String _returnclicksecond(BA ba) throws Exception {
        return "Click again to exit...";
    }

    public static String _confirm(BA ba) throws Exception {
        return "Confirm";
    }

    public static String _returncontinue(BA ba) throws Exception {
        return "Continue";
    }

    public static String _returncreatezipSuc(BA ba) throws Exception {
        return "create Zip Success";
    }

    public static String _returncreatezip(BA ba) throws Exception {
        return "Creating Zip File";
    }

    public static String _deletedevice(BA ba) throws Exception {
        return "Delete device";
    }

    public static String _returndownload(BA ba) throws Exception {
        return "Downloading Zip File";
    }

    public static String _editdevice(BA ba) throws Exception {
        return "Edit device";
    }

    public static String _photoediting(BA ba) throws Exception {
        return "Photo editing";
    }

    public static String _editroom(BA ba) throws Exception {
        return "Edit Room";
    }

    public static String _enterpassword(BA ba) throws Exception {
        return "Please Enter password";
    }

    public static String _howcanihelp(BA ba) throws Exception {
        return "How can I help you?";
    }

    public static String _returnnoconnection(BA ba) throws Exception {
        return "No connection to server";
    }

    public static String _returnplease(BA ba) throws Exception {
        return "Please enter the specified fields.";
    }

    public static String _returnfileselectfail(BA ba) throws Exception {
        return "Unsuccessful to selected File";
    }

    public static String _selectdevicefirst(BA ba) throws Exception {
        return "Please select a device first";
    }

    public static String _returnalertsend(BA ba) throws Exception {
        return "Error to send";
    }

    /**
     * The size limit exists only inside this message and no size check happens here, so if the
     * real limit used elsewhere changes, this text must be edited to keep the two in step.
     */
    public static String _returnphototoobig(BA ba) throws Exception {
        return "Photo size is more than 1.5 megabytes";
    }

    public static String _notsupported(BA ba) throws Exception {
        return "not support yet";
    }

    public static String _returnError(BA ba) throws Exception {
        return "error.zip file not create";
    }

    public static String _copyfailtext(BA ba) throws Exception {
        return "Copy failed";
    }

    public static String _export(BA ba) throws Exception {
        return "Export";
    }

    /**
     * Lower-case and upper-case starts vary across these literals; each is returned exactly as
     * written, with no formatting applied.
     */
    public static String _importtopanel(BA ba) throws Exception {
        return "import to the touch Panel";
    }

    public static String _factoryreset(BA ba) throws Exception {
        return "factory Reset";
    }

    public static String _unwantederror(BA ba) throws Exception {
        return "Unwanted error, contact support";
    }

    public static String _returnsendfail(BA ba) throws Exception {
        return "fail Send";
    }

    public static String _returnempty(BA ba) throws Exception {
        return "Fill all the items";
    }

    public static String _generatepassword(BA ba) throws Exception {
        return "Generate Password";
    }

    public static String _generate(BA ba) throws Exception {
        return "Generate";
    }

    public static String _getphotos(BA ba) throws Exception {
        return "Get photos";
    }

    public static String _import(BA ba) throws Exception {
        return "Import";
    }

    public static String _savedatatophone(BA ba) throws Exception {
        return "save data to my phone";
    }

    public static String _includeroomsphoto(BA ba) throws Exception {
        return "Include rooms photo";
    }

    public static String _getlatestroomsphoto(BA ba) throws Exception {
        return "Get latest rooms photo package";
    }

    public static String _internetkey(BA ba) throws Exception {
        return "Internet Key";
    }

    public static String _ipport(BA ba) throws Exception {
        return "IP, PORT";
    }

    /**
     * This returns the same text as _menulogout further down, but the two are separate methods, so
     * either one can be reworded without changing the other.
     */
    public static String _logout(BA ba) throws Exception {
        return "Logout";
    }

    public static String _logoutquestion(BA ba) throws Exception {
        return "Do you want to Logout?";
    }

    public static String _log(BA ba) throws Exception {
        return "Log";
    }

    public static String _returnport(BA ba) throws Exception {
        return "Main IP,Port";
    }

    public static String _returnupdate(BA ba) throws Exception {
        return "Main Update";
    }

    public static String _returnmusic(BA ba) throws Exception {
        return "Music";
    }

    public static String _returnName(BA ba) throws Exception {
        return "Name";
    }

    /**
     * Despite its name, this returns a fixed display word, not a language or locale code, so a
     * caller treating the result as a locale would get plain title text.
     */
    public static String _returnLang(BA ba) throws Exception {
        return "Brightfield";
    }

    public static String _returnLang3(BA ba) throws Exception {
        return "Cameras";
    }

    /**
     * Returns the word "Control" exactly as written. Its single-letter name gives no hint of this,
     * so find its callers by searching for the method name, not the text.
     */
    public static String _s(BA ba) throws Exception {
        return "Control";
    }

    public static String _curtains(BA ba) throws Exception {
        return "Curtains";
    }

    public static String _devicename(BA ba) throws Exception {
        return "Device name";
    }

    public static String _device(BA ba) throws Exception {
        return "Device";
    }

    public static String _menulogout(BA ba) throws Exception {
        return "Logout";
    }

    public static String _intercomcamera(BA ba) throws Exception {
        return "Intercom Camera";
    }

    public static String _iphones(BA ba) throws Exception {
        return "Iphones";
    }

    public static String _irrigation(BA ba) throws Exception {
        return "Irrigation";
    }

    public static String _lights(BA ba) throws Exception {
        return "Lights";
    }

    /**
     * Returns the word "Other". Like _s, its name says nothing about the text, so renaming it
     * means updating every caller by name.
     */
    public static String _s2(BA ba) throws Exception {
        return "Other";
    }

    public static String _roomname(BA ba) throws Exception {
        return "Room Name";
    }

    public static String _rooms(BA ba) throws Exception {
        return "Rooms";
    }

    public static String _scenario(BA ba) throws Exception {
        return "Scenario";
    }

    public static String _sockets(BA ba) throws Exception {
        return "Sockets";
    }

    public static String _split(BA ba) throws Exception {
        return "Split";
    }

    public static String _thermostat(BA ba) throws Exception {
        return "Thermostat";
    }

    public static String _returnupdateapp(BA ba) throws Exception {
        return "Application Update";
    }

    public static String _newupdate(BA ba) throws Exception {
        return "New Update";
    }

    public static String _returnupdateName(BA ba) throws Exception {
        return "Download New Application Update";
    }

    public static String _downloadingnewversion(BA ba) throws Exception {
        return "Downloading the new version";
    }

    /**
     * Returns the negative answer and pairs with _returnmsg18 near the end, which returns the
     * affirmative one. Their numeric suffixes do not follow the order of the answers.
     */
    public static String _returnmsg19(BA ba) throws Exception {
        return "No";
    }

    /**
     * Returns a notice that the export finished and asks the user to connect again. The method
     * name does not describe this content, so search by name when tracing where the notice
     * appears.
     */
    public static String _returngoogle(BA ba) throws Exception {
        return "export complete, please connect again";
    }

    public static String _roomsphotonotexist(BA ba) throws Exception {
        return "rooms photo package not exist";
    }

    public static String _returnNoaMusic(BA ba) throws Exception {
        return "No select music";
    }

    public static String _returnnophoto(BA ba) throws Exception {
        return "No select photo";
    }

    /**
     * Several methods in this module are named with numbered "msg" or "title" suffixes, and the
     * numbers are not contiguous. Each method is independent, so a missing number means nothing to
     * the code.
     */
    public static String _returnmsg16(BA ba) throws Exception {
        return "Authentication Fail";
    }

    public static String _connectionfail(BA ba) throws Exception {
        return "Connection Fail";
    }

    public static String _connectionlosttext(BA ba) throws Exception {
        return "Connection lost";
    }

    public static String _uploadfail(BA ba) throws Exception {
        return "upload Fail";
    }

    public static String _returnPass(BA ba) throws Exception {
        return "password";
    }

    public static String _photoframe(BA ba) throws Exception {
        return "Photo Frame";
    }

    public static String _initialstate(BA ba) throws Exception {
        return "initial state";
    }

    /**
     * Unlike the other methods, this takes no BA and returns an empty string. It declares no
     * globals and has no side effect, so calling it once or many times leaves everything
     * unchanged.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _returnreceivedata(BA ba) throws Exception {
        return "Receive Data";
    }

    public static String _returnrefreshconnection(BA ba) throws Exception {
        return "Refresh Connection";
    }

    public static String _remotecontrol(BA ba) throws Exception {
        return "Remote Control";
    }

    public static String _returnsenddata(BA ba) throws Exception {
        return "Send Data";
    }

    public static String _returntitlesh(BA ba) throws Exception {
        return "Share File";
    }

    /**
     * This method and _returntitle2 through _returntitle5 below return the messages for the steps
     * of picking a file: the start of the scan, no file, a broken file, success, and the prompt to
     * choose a zip file.
     */
    public static String _returntitle1(BA ba) throws Exception {
        return "Scan";
    }

    public static String _returntitle2(BA ba) throws Exception {
        return "no file selected";
    }

    public static String _returntitle3(BA ba) throws Exception {
        return "your selected file is broken";
    }

    public static String _returntitle4(BA ba) throws Exception {
        return "select file Success";
    }

    public static String _returntitle5(BA ba) throws Exception {
        return "select zip file";
    }

    /**
     * This method and _nodbfiletext are the two outcomes of looking for a database file. The
     * lookup itself happens in the caller, and these methods only provide the wording.
     */
    public static String _dbfilefoundtext(BA ba) throws Exception {
        return "Database file found";
    }

    public static String _nodbfiletext(BA ba) throws Exception {
        return "No database file found";
    }

    public static String _returnsend(BA ba) throws Exception {
        return "send";
    }

    public static String _returntitle8(BA ba) throws Exception {
        return "Send To All";
    }

    public static String _returntitle9(BA ba) throws Exception {
        return "Start Service";
    }

    public static String _returntitle10(BA ba) throws Exception {
        return "Login";
    }

    /**
     * The text asks for both credentials at once. It is independent of _username and _returnPass,
     * which return the single lower-case words "username" and "password".
     */
    public static String _returnmsg11(BA ba) throws Exception {
        return "Enter your username and password.";
    }

    public static String _returnmsg12(BA ba) throws Exception {
        return "Settings";
    }

    public static String _returntitle13(BA ba) throws Exception {
        return "Smart application";
    }

    public static String _returntitle14(BA ba) throws Exception {
        return "Show room";
    }

    public static String _returntitle6(BA ba) throws Exception {
        return "Show";
    }

    public static String _returnmsg17(BA ba) throws Exception {
        return "Do you want to delete this device?";
    }

    public static String _returnmsg23(BA ba) throws Exception {
        return "start";
    }

    /**
     * This method and _returnmsg25 give opposite labels for the same settings action, so a caller
     * switching between open and closed states can pick one or the other.
     */
    public static String _returnmsg22(BA ba) throws Exception {
        return "Open Setting";
    }

    public static String _returnmsg25(BA ba) throws Exception {
        return "Close Setting";
    }

    public static String _returnsendsuccess(BA ba) throws Exception {
        return "Successfully Send";
    }

    public static String _returntestup(BA ba) throws Exception {
        return "Test Update";
    }

    /**
     * The limit of two words is only stated in this message and nothing is counted here, so the
     * real check has to be done by the caller before this text is shown.
     */
    public static String _maxtwowords(BA ba) throws Exception {
        return "The maximum possible word is two";
    }

    public static String _returntitle15(BA ba) throws Exception {
        return "Try Again";
    }

    /**
     * Like the other update messages here, such as _newupdate and _returnupdateName, this holds
     * only text. Checking the version and downloading the update happen elsewhere.
     */
    public static String _appuptodate(BA ba) throws Exception {
        return "Your application is update";
    }

    public static String _update2(BA ba) throws Exception {
        return "Update2";
    }

    /**
     * This method and _returnuploadzip form a pair: the in-progress text while a zip file uploads
     * and the text shown when the upload succeeds.
     */
    public static String _returnuploadsuccess(BA ba) throws Exception {
        return "upload Success";
    }

    public static String _returnuploadzip(BA ba) throws Exception {
        return "Uploading Zip File";
    }

    public static String _username(BA ba) throws Exception {
        return "username";
    }

    /**
     * A short waiting message with no trailing dots, so a caller that wants a progress style has
     * to add them itself.
     */
    public static String _returnpleasewait(BA ba) throws Exception {
        return "Please wait";
    }

    /**
     * Returns the affirmative answer that pairs with _returnmsg19's negative one. Both return
     * constants, so keeping the dialog wording consistent only needs edits to these two literals.
     */
    public static String _returnmsg18(BA ba) throws Exception {
        return "Yes";
    }
}
