package com.garbelio.representation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.TreeMap;

/** The shipped schema and its upgrade at start, savedata, and scenario names. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * The scenario test replaces this with a launcher from Controller.app().
     */
    private Launcher l = new Launcher();

    private SQLiteDatabase db(String name) {
        // The files are opened in the app's files dir, where the starter makes them.
        return SQLiteDatabase.openDatabase(new java.io.File(l.app.getFilesDir(), name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Each table's CREATE statement (as SQLite keeps it, with added columns), by name. */
    private TreeMap<String, String> schema(String name) {
        TreeMap<String, String> out = new TreeMap<>();
        // Tables that SQLite and Android add themselves are left out, so only the shipped schema
        // is compared.
        try (SQLiteDatabase d = db(name); Cursor c = d.rawQuery("SELECT name, sql FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (c.moveToNext())
                out.put(c.getString(0), c.getString(1));
        }
        return out;
    }

    private static List list() {
        // A B4A List has to be initialized before savedata can add to it.
        List x = new List();
        x.Initialize();
        return x;
    }

    @Test
    public void startCreatesBothDatabasesAndASecondStartLeavesTheSchema() throws Exception {
        l.setting("firstAuth", "1").start();
        TreeMap<String, String> camera = schema("camera.db"), rooms = schema("rooms.db");
        // TreeMap sorts the keys, so the table names read back in alphabetical order.
        assertEquals("[cam, iphone]", camera.keySet().toString());
        assertEquals("[androidids, device, fav_list_photo, remote, rooms_sel, scenario_ns, sensors]", rooms.keySet().toString());
        for (String col : new String[] {"link1", "link2", "whichIpLink1", "whichIpLink2", "num_ring", "show", "sip_user", "old_new", "nam2e"})
            assertTrue(col, camera.get("iphone").contains(col));
        assertTrue(rooms.get("remote").contains("typesplite") && rooms.get("androidids").contains("ip_device"));

        new Launcher().start(); // the databases exist now: the start only runs the upgrade again
        // Equal CREATE text after a second start shows that the repeated upgrade changed no table.
        assertEquals(camera, schema("camera.db"));
        assertEquals(rooms, schema("rooms.db"));
    }

    @Test
    public void savedataRoundTrips() throws Exception {
        l.setting("firstAuth", "1").start();
        try (SQLiteDatabase r = db("rooms.db"); SQLiteDatabase c = db("camera.db")) {
            // The rooms get positions 2 and 1, which decide their order in _getrooms.
            r.execSQL("INSERT INTO rooms_sel (pars, name, position) VALUES ('G', 'Kitchen', 2), ('A', 'Hall', 1)");
            r.execSQL("INSERT INTO remote (typeid, name, typesplite) VALUES (2, 'TV', NULL), (1, 'AC', 'split')");
            r.execSQL("INSERT INTO device (device_id, name) VALUES ('d1', 'Phone')");
            r.execSQL("INSERT INTO scenario_ns (typesid, name) VALUES ('B', 'Leave')");
            c.execSQL("INSERT INTO cam (name, user, pass, ip, port) VALUES ('Gate', 'admin', 'x', '127.0.0.1', '554')");
        }
        savedata sd = new savedata();
        sd._initialize(menu.mostCurrent.activityBA);

        sd._add_sensor("door", "4");
        List names = list(), numbers = list();
        sd._selectall_sensor("door", names, numbers);
        // The list holds door 4 alongside door A, door B and door C, each unnamed sensor shown as
        // door and its number.
        assertEquals("[door 4, door A, door B, door C]", names.getObject().toString());
        assertEquals("[4, A, B, C]", numbers.getObject().toString());
        sd._addname_sensor("door", "4", "Front");
        assertEquals("Front", sd._selecttak_sensor("door", "4"));
        sd._del_sensor("door", "4");
        // After deletion, door 4 reads as its default label again.
        assertEquals("door 4", sd._selecttak_sensor("door", "4"));
        assertEquals("time 1", sd._selecttak_sensor("lighttime", "1"));

        List pars = list();
        names = list();
        sd._getrooms(names, pars);
        // Ordered by position, Hall (1) comes before Kitchen (2), and pars follow the same order:
        // A, G.
        assertEquals("[Hall, Kitchen] [A, G]", names.getObject() + " " + pars.getObject());

        sd._saveiphone(7, 3, 2, "Door Bell 01");
        sd._saveiphone(8, 3, 2, "Door Bell 01");
        sd._saveiphone(5, 2, 1, "Parking1");
        // The second save for Door Bell 01 wins, so its row reads 8, 3, 2.
        assertEquals("[8, 3, 2]", sd._setiphonedata("Door Bell 01").getObject().toString());
        assertEquals("[5, 2, 1]", sd._setiphonedata("none").getObject().toString());
        List labels = list();
        names = list();
        sd._getiphones(labels, names);
        assertEquals("[Door Bell 01, Parking1]", labels.getObject().toString());
        labels = list();
        names = list();
        // The list without parking leaves out Parking1.
        sd._getiphonesnoparking(labels, names);
        assertEquals("[Door Bell 01]", names.getObject().toString());

        assertEquals("[1;Gate]", sd._getcameras().getObject().toString());

        // The device field for camera 1 starts as "1;;".
        assertEquals("1;;", sd._getdevicefield("camera", 1));
        sd._updatedevicefield("camera", 1, "0;;");
        assertEquals("0;;", sd._getdevicefield("camera", 1));

        List typeids = list(), ids = list();
        names = list();
        sd._getremotes(typeids, names, ids);
        // Only TV appears, the remote whose typesplite is NULL: typeid 2, name TV, id 1, because
        // it was inserted first.
        assertEquals("[2] [TV] [1]", typeids.getObject() + " " + names.getObject() + " " + ids.getObject());

        assertEquals("Leave", sd._selectscenario_ns("B", "Exit"));
        // Without a row for A, the given default comes back.
        assertEquals("My Favorite", sd._selectscenario_ns("A", "My Favorite"));
    }

    private ArrayList<EditText> fields() {
        ArrayList<EditText> out = new ArrayList<>();
        collect(l.current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, ArrayList<EditText> out) {
        // The search is depth first, so list indexes follow layout order.
        if (v instanceof EditText)
            out.add((EditText) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    private int scenarioRows() {
        try (SQLiteDatabase r = db("rooms.db")) {
            return (int) android.database.DatabaseUtils.queryNumEntries(r, "scenario_ns");
        }
    }

    @Test
    public void scenarioNamesLoadSaveSendAndRefuseAnEmptyField() throws Exception {
        // The scenario screen sends to the controller, so the test waits until menu reports a
        // connection.
        l = Controller.app().start();
        assertTrue(l.waitFor(() -> menu._connected, 10000));
        try (SQLiteDatabase r = db("rooms.db")) {
            r.execSQL("INSERT INTO scenario_ns (typesid, name) VALUES ('B', 'Leave')");
        }
        l.tap("Scenario");
        assertEquals(actsenario.class, l.current().getClass());
        ArrayList<EditText> f = fields();
        // Field 0 shows the default for A, field 1 the stored name for B, and the last field its
        // own default.
        assertEquals(24, f.size());
        assertEquals("My Favorite", f.get(0).getText().toString());
        assertEquals("Leave", f.get(1).getText().toString());
        assertEquals("Security & Exit", f.get(23).getText().toString());

        f.get(4).setText("");
        l.tap("Confirm");
        assertTrue(l.texts().contains("Fill all the items"));
        // The refused save leaves only the row inserted above.
        assertEquals(1, scenarioRows());

        for (int i = 0; i < 24; i++)
            f.get(i).setText("N" + (i + 1));
        l.tap("Confirm");
        assertTrue(l.texts().contains("Successfully Send"));
        assertEquals(24, scenarioRows());
        // The controller log must show the whole message: /sendLink senario, then ## before each
        // of the 24 names.
        StringBuilder record = new StringBuilder("/sendLink senario");
        for (int i = 1; i <= 24; i++)
            record.append("##N").append(i);
        assertTrue(l.waitFor(() -> Controller.log().contains(record + "\n"), 10000));

        l.tap(String.valueOf((char) 58133)); // the screen's close label
        assertEquals(menu.class, l.current().getClass());
        l.tap("Scenario");
        f = fields();
        // When the screen is opened again, the fields show the saved names.
        for (int i = 0; i < 24; i++)
            assertEquals("N" + (i + 1), f.get(i).getText().toString());
    }
}
