/*
 * Sets up the app's process the first time the starter service is created. onCreate keeps one
 * static BA for the whole process, points it at the current service instance, runs the main
 * module's process globals, and raises service_create, which B4A hands to _service_create. Only
 * after that does it release the layouts that wait on the starter. As a result, every screen that
 * opens finds both databases and all folders in place, and serco and service_upload already asked
 * to start.
 */
package com.garbelio.representation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

/** B4A's first service: makes the databases and folders, starts serco and service_upload, then lets the waiting screens go. */
public class starter extends Service {
    public static BA processBA;

    @Override
    public void onCreate() {
        super.onCreate();
        // processBA is static, so it outlives a recreated service instance; the BA is built and
        // its subs loaded only on the first creation in a process.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.garbelio.representation", "com.garbelio.representation.starter");
            processBA.loadHtSubs(getClass());
        }
        // This runs on every creation so the BA always refers to the live service object,
        // including after the system recreates it.
        processBA.service = this;
        main.initializeProcessGlobals();
        // The globals must be set up before this event, because _service_create uses processBA and
        // starts other modules.
        processBA.raiseEvent(null, "service_create");
        // This comes last, so any layout still waiting sees the finished databases and folders.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No intent is needed here, and the system does not recreate the service on its own after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Class<?> getObject() {
        return starter.class;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _service_create() throws Exception {
        // Each database is built from its schema only when its file is absent; the upgrade then
        // runs on every start against whichever files exist.
        _createdatabase("camera.db", "camera.sql");
        _createdatabase("rooms.db", "rooms.sql");
        classadddb _adddb = new classadddb();
        _adddb._initialize(processBA);
        _adddb._upgradedatabase();
        Common.File.MakeDir(Common.File.getDirInternal(), "hanta/dbs");
        Common.File.MakeDir(Common.File.getDirRootExternal(), "Download/hanta/import");
        Common.File.MakeDir(Common.File.getDirRootExternal(), "Download/hanta/room");
        // Both services are started after the databases and folders exist.
        Common.StartService(processBA, serco.getObject());
        Common.StartService(processBA, service_upload.getObject());
        return "";
    }

    /** A database that is not there yet is made in File.DirInternal from its schema in the assets (one statement a line). */
    public static String _createdatabase(String _name, String _schema) throws Exception {
        // An existing file is never rebuilt from its schema, so later schema changes for installed
        // apps have to come through the upgrade.
        if (Common.File.Exists(Common.File.getDirInternal(), _name))
            return "";
        anywheresoftware.b4a.sql.SQL _sql = new anywheresoftware.b4a.sql.SQL();
        // The third argument makes SQL create the file.
        _sql.Initialize(Common.File.getDirInternal(), _name, Common.True);
        anywheresoftware.b4a.objects.collections.List _lines = Common.File.ReadList(Common.File.getDirAssets(), _schema);
        // Each list entry runs as one statement, so every line of the schema asset must hold a
        // complete statement.
        for (int _i = 0; _i < _lines.getSize(); _i++)
            _sql.ExecNonQuery(BA.ObjectToString(_lines.Get(_i)));
        _sql.Close();
        return "";
    }
}
