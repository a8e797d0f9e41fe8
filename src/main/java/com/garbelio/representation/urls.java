/*
 * Keeps twenty static address strings and picks among them at run time. _process_globals fills
 * every urlValue field through main.decodeText. Until it runs, each field holds the empty string,
 * so a select method called earlier returns "". Each of the three select methods reads the shared
 * flag serco._checkagain and returns one member of a fixed pair: 10 or 13, 12 or 15, and 11 or 14.
 * The references to other modules start as null and are not read here.
 */
package com.garbelio.representation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class urls {
    private static urls mostCurrent = new urls();
    public static String urlValue0 = "";
    public static String urlValue1 = "";
    public static String urlValue10 = "";
    public static String urlValue11 = "";
    public static String urlValue12 = "";
    public static String urlValue13 = "";
    public static String urlValue14 = "";
    public static String urlValue15 = "";
    public static String urlValue16 = "";
    public static String urlValue17 = "";
    public static String urlValue18 = "";
    public static String urlValue19 = "";
    public static String urlValue2 = "";
    public static String urlValue3 = "";
    public static String urlValue4 = "";
    public static String urlValue5 = "";
    public static String urlValue6 = "";
    public static String urlValue7 = "";
    public static String urlValue8 = "";
    public static String urlValue9 = "";
    public Common __c = null;
    /**
     * Module references like this one start as null, and nothing in this class assigns them.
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
    public strings _strings = null;

    /**
     * A code module has no object of its own to hand out, so every call to this method fails with
     * a RuntimeException carrying that message.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // The select methods return the first address unless serco._checkagain is set, then the second one.
    public static String selectUrl(BA ba) throws Exception {
        // Common.Not negates the flag, so with serco._checkagain false the call returns
        // urlValue10, and with it true it returns urlValue13. The ba argument is not consulted.
        if (Common.Not(serco._checkagain)) {
            return urlValue10 ;
        } else {
            return urlValue13;
        }
    }
    /**
     * Applies the same flag test as selectUrl, mapped to the pair urlValue12 when the flag is
     * false and urlValue15 when it is true.
     */
    public static String selectAltUrl(BA ba) throws Exception {
        if (Common.Not(serco._checkagain)) {
            return urlValue12 ;
        } else {
            return urlValue15;
        }
    }
    /**
     * Must run before any select method is relied on, since it replaces the empty initial values.
     * Each field is assigned once, from its own numeric argument, and the method always returns
     * the empty string.
     */
    public static String _process_globals() throws Exception {
        urlValue0 = main.decodeText(new byte[]{}, 170363);
        urlValue1 = main.decodeText(new byte[]{}, 435147);
        urlValue2 = main.decodeText(new byte[]{}, 452297);
        urlValue3 = main.decodeText(new byte[]{}, 792831);
        urlValue4 = main.decodeText(new byte[]{}, 720384);
        urlValue5 = main.decodeText(new byte[]{}, 685736);
        urlValue6 = main.decodeText(new byte[]{}, 363589);
        urlValue7 = main.decodeText(new byte[]{}, 12925);
        urlValue8 = main.decodeText(new byte[]{}, 512765);
        urlValue9 = main.decodeText(new byte[]{}, 304897);
        urlValue10 = main.decodeText(new byte[]{}, 214703);
        urlValue11 = main.decodeText(new byte[]{}, 579646);
        urlValue12 = main.decodeText(new byte[]{}, 963706);
        urlValue13 = main.decodeText(new byte[]{}, 362204);
        urlValue14 = main.decodeText(new byte[]{}, 192612);
        urlValue15 = main.decodeText(new byte[]{}, 407302);
        urlValue16 = main.decodeText(new byte[]{}, 644503);
        urlValue17 = main.decodeText(new byte[]{}, 543261);
        urlValue18 = main.decodeText(new byte[]{}, 323117);
        urlValue19 = main.decodeText(new byte[]{}, 172348);
        return "";
    }

    /**
     * Follows the same rule with urlValue11 when serco._checkagain is false and urlValue14 when it
     * is true. Because the flag is a public static field, the result can differ between two calls
     * if other code changes it in between.
     */
    public static String selectOtherUrl(BA ba) throws Exception {
        if (Common.Not(serco._checkagain)) {
            return urlValue11 ;
        } else {
            return urlValue14;
        }
    }

}
