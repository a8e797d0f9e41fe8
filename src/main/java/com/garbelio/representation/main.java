/*
 * Readies the process-wide state once, then passes control straight to menu. onCreate builds the
 * process BA on first launch and runs every module's _process_globals through
 * initializeProcessGlobals. It then hands a runnable to the starter helper; that runnable opens
 * menu and finishes this activity, so main never stays on screen.
 */
package com.garbelio.representation;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import java.nio.charset.StandardCharsets;

/** The launcher activity: readies the process globals, then hands over to menu. */
public class main extends Activity {
    public static BA processBA;
    public static TypefaceWrapper _typeface = new TypefaceWrapper();
    public static TypefaceWrapper _tf_ubuntu_m = new TypefaceWrapper();
    /** The MQTT port of the panel's broker. */
    public static int _mqttport = 1883;
    private static boolean processGlobalsRun;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is static, so it outlives this activity; a later launch in the same process
        // reuses it instead of building a second one.
        if (processBA == null)
            processBA = new BA(getApplicationContext(), null, null, "com.garbelio.representation", "com.garbelio.representation.main");
        initializeProcessGlobals();
        Runnable handOver = new Runnable() {
            public void run() {
                Common.StartActivity(processBA, menu.getObject());
                finish();
            }
        };
        // When the helper returns true, the hand-over is posted on BA.handler, so it runs after
        // onCreate has returned.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, handOver, true))
            BA.handler.post(handOver);
    }

    public static Class<?> getObject() {
        return main.class;
    }

    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        // The flag is set before any module runs, so a nested call from a module returns at once.
        // It stays set even when a module throws, so a failed start is never retried in the same
        // process.
        processGlobalsRun = true;
        try {
            main._process_globals();
            starter._process_globals();
            menu._process_globals();
            func._process_globals();
            strings._process_globals();
            urls._process_globals();
            serco._process_globals();
            service_upload._process_globals();
            actsettings._process_globals();
            actsetbroker._process_globals();
            actufi._process_globals();
            actsettimelan._process_globals();
            actset9._process_globals();
            actsetiphonea._process_globals();
            actsenario._process_globals();
            acttcp._process_globals();
            actmusic._process_globals();
            actimport._process_globals();
            actroomcam._process_globals();
            actuplodemp2._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Resets the typefaces to the system default and the port to 1883.
     */
    public static String _process_globals() throws Exception {
        _typeface.setObject(android.graphics.Typeface.DEFAULT);
        _tf_ubuntu_m.setObject(android.graphics.Typeface.DEFAULT);
        _mqttport = 1883;
        return "";
    }

    /** urls' values stay hidden: the bytes are returned as they stand, with no decoding. */
    public static String decodeText(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
