/*
 * Drives the app's camera and intercom list screens under Robolectric, with the app joined to the
 * controller that the Controller helper runs. After each action it checks three things: the rows
 * in camera.db, the texts on screen, and the records the controller logged. start must run first
 * in every test, because it opens the db field that rows reads. closeLinks runs after each test.
 * panelGot polls Controller.log, while trash and back act on whichever activity the Launcher
 * reports as current.
 */
package com.garbelio.representation;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera list (actset9) and the intercom devices (actsetiphonea), from menu. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Opened by start for each test and used by rows; nothing in this class closes it.
     */
    private SQLiteDatabase db;

    /** Starts the app (starter makes camera.db from the shipped schema), then adds the test's rows. */
    private Launcher start(String... rows) throws Exception {
        Launcher l = Controller.app().start();
        // The join must happen within 10 seconds, or the test fails with the message "joined"
        // before the database is opened.
        assertTrue("joined", l.waitFor(() -> serco._gprsenabled, 10000));
        // OPEN_READWRITE without a create flag needs camera.db to exist already, so this line
        // depends on the app's startup having made it.
        db = SQLiteDatabase.openDatabase(new java.io.File(l.app.getFilesDir(), "camera.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        for (String r : rows)
            db.execSQL(r);
        return l;
    }

    @After
    public void closeLinks() throws Exception {
        Controller.closeLinks();
    }

    /** Waits for the record to reach the controller stand-in under the topic's last part. */
    private static void panelGot(Launcher l, String topic, String record) throws Exception {
        assertTrue(record, l.waitFor(() -> {
            try {
                // The leading slash and trailing newline make the match cover a whole logged
                // record, so "$-OODC1#" cannot match as the prefix of a longer record.
                return Controller.log().contains("/" + topic + " " + record + "\n");
            } catch (Exception e) {
                // waitFor's lambda cannot throw a checked exception, so a failure reading the log
                // is rethrown unchecked and ends the test.
                throw new RuntimeException(e);
            }
        }, 10000));
    }

    private String rows(String sql) {
        StringBuilder b = new StringBuilder();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext())
                for (int i = 0; i < c.getColumnCount(); i++)
                    b.append(i == 0 ? b.length() == 0 ? "" : "|" : ",").append(c.getString(i));
        }
        return b.toString();
    }

    private static void back(Launcher l) throws Exception {
        // Only the ACTION_DOWN event is delivered, straight to the current activity's onKeyDown,
        // and l.idle() follows before any check.
        l.current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        l.idle();
    }

    /** Taps the trash label (a material icon) nearest to the row's name. */
    private static void trash(Launcher l, String name) throws Exception {
        View v = l.find(l.current().getWindow().getDecorView(), name), bin = null;
        // Climbs from the name label one parent at a time and searches each ancestor's subtree for
        // the icon character, so the first ancestor that holds one yields the nearest icon. If no
        // ancestor holds one, the climb reaches a parent that is not a View and the cast throws.
        for (; bin == null; v = (View) v.getParent())
            bin = l.find(v, String.valueOf((char) 0xe872));
        bin.performClick();
        l.idle();
    }

    @Test
    public void cameraListAddsSearchesDeletesAndOpensARow() throws Exception {
        Launcher l = start("INSERT INTO cam (name) VALUES ('Gate cam')", "INSERT INTO cam (name) VALUES ('Yard cam')");
        l.tap(strings._intercomcamera(null));
        assertTrue(l.texts().toString(), l.texts().containsAll(java.util.List.of("Gate cam", "Yard cam")));

        // The text is set on the field directly, then the label with that character is tapped to
        // apply it.
        actset9.mostCurrent._ed_search.setText("Yard");
        l.tap(String.valueOf((char) 0xe8b6));
        assertTrue(l.texts().toString(), l.texts().contains("Yard cam"));
        assertFalse(l.texts().toString(), l.texts().contains("Gate cam"));
        back(l); // Back clears the search first
        assertEquals(actset9.class, l.current().getClass());
        assertEquals("", actset9.mostCurrent._ed_search.getText());

        l.tap(String.valueOf((char) 0xf067));
        // The seeded rows took ids 1 and 2, so the row added by the tap gets id 3 and carries
        // these default fields.
        assertEquals("Camera,admin,admin123456,192.168.1.109,554", rows("SELECT name,user,pass,ip,port FROM cam WHERE id = 3"));
        assertTrue(l.texts().toString(), l.texts().contains("Camera"));
        // The record sent to the controller carries the same name, user, pass, ip and port, with
        // the new id 3 near its end.
        panelGot(l, "newMassage", "$-OOCCamera;;admin;;admin123456;;192.168.1.109;;;;554;;;;;;;;1;;;;;;;;;;;;3#");

        trash(l, "Gate cam");
        // Deleting Gate cam removes id 1, leaving ids 2 and 3.
        assertEquals("2,Yard cam|3,Camera", rows("SELECT id,name FROM cam"));
        assertFalse(l.texts().toString(), l.texts().contains("Gate cam"));
        // The camera delete record carries the row's id, here 1.
        panelGot(l, "newMassage", "$-OODC1#");

        l.tap("Yard cam");
        assertEquals(actsetcamera.class, l.current().getClass());
        // _selectedid holds the id of the row that was opened: 2 for Yard cam.
        assertEquals(2, actset9._selectedid);
    }

    @Test
    public void intercomTabsAddDeleteAndTalkType() throws Exception {
        // Each row has two names. The list shows the nam2e one, and the tab it appears under
        // follows the category, as the next checks show.
        Launcher l = start("INSERT INTO iphone (name, nam2e) VALUES ('Video Iphone 01', 'Video Iphone 1')",
                "INSERT INTO iphone (name, nam2e) VALUES ('Fish Eye 02', 'Door Bell 2')",
                "INSERT INTO iphone (name, nam2e) VALUES ('Parking 01', 'Parking 1')");
        l.tap(strings._iphones(null));
        assertTrue(l.texts().toString(), l.texts().contains("Video Iphone 1"));
        // Only the rows of one tab are listed at a time; the first tab lists Video Iphone 1 and
        // not Door Bell 2.
        assertFalse(l.texts().toString(), l.texts().contains("Door Bell 2"));
        l.tap("Door Bell");
        assertTrue(l.texts().toString(), l.texts().contains("Door Bell 2"));
        assertFalse(l.texts().toString(), l.texts().contains("Video Iphone 1"));

        // Add: category Door Bell, number 3
        l.tap("Add");
        // Searching only the form's view picks its own Door Bell choice rather than the tab label
        // with the same text.
        View form = actsetiphonea.mostCurrent._panelbottom.getObject();
        l.find(form, "Door Bell").performClick();
        // Two taps on the character 0xf067 raise the number to 3. The three seeded rows took ids 1
        // to 3, so the new device is id 4.
        l.tap(String.valueOf((char) 0xf067)).tap(String.valueOf((char) 0xf067)).tap("Confirm");
        assertEquals("Fish Eye 03,Door Bell 3,192.168.1.160,80", rows("SELECT name,nam2e,ip,port FROM iphone WHERE id = 4"));
        assertTrue(l.texts().toString(), l.texts().contains("Change Success"));
        panelGot(l, "newMassage", "$-OOVFish Eye 03;;admin;;admin123456;;192.168.1.160;;;;80;;;;;;;;3;;5;;1;;2;;;;;;;;;;;;;;;;Door Bell 3#");
        // the same device again: "Item exist" and no row
        l.tap(String.valueOf((char) 0xf068)).tap("Confirm");
        assertTrue(l.texts().toString(), l.texts().contains("Item exist"));
        // The count stays 4, so the duplicate added no row.
        assertEquals("4", rows("SELECT count(*) FROM iphone"));

        l.tap("Door Bell");
        assertTrue(l.texts().toString(), l.texts().containsAll(java.util.List.of("Door Bell 2", "Door Bell 3")));
        trash(l, "Door Bell 2");
        // Rows come back in id order: 1, 3 and 4 remain once id 2 is deleted.
        assertEquals("Video Iphone 01|Parking 01|Fish Eye 03", rows("SELECT name FROM iphone"));
        assertFalse(l.texts().toString(), l.texts().contains("Door Bell 2"));
        // Unlike the camera delete, this delete record carries the device's name rather than its
        // id.
        panelGot(l, "newMassage", "$-OODVFish Eye 02#");

        l.tap("Settings").tap("one-sided").tap("Send");
        // Send stores the choice in the setiphonea setting as 1 and also sends it to the
        // controller as a sendLink record.
        assertEquals("1", func._readsetting(null, "setiphonea"));
        panelGot(l, "sendLink", "chxml##setiphonea##1");
    }
}
