package com.garbelio.representation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher activity. Run with -Dtaps="A,B" to tap views by their text
 * after the start, -Dsettings="key=value,..." to hold settings first, and -Dwifi=true to put the
 * phone on Wi-Fi (serco then connects to the panel); the top screen is saved
 * to target/screen.png and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Settings and Wi-Fi are applied before start(), so the app sees them from its first screen.
     */
    @Test
    public void startsFromMainAndShowsMenu() throws Exception {
        Launcher l = new Launcher();
        // by default, the settings of a registered app pointing at this machine
        String settings = System.getProperty("settings",
                "firstAuth=1,serverIp=127.0.0.1,changeips=127.0.0.1,changeIphone=127.0.0.1,mainAccess=all");
        // Each pair splits at its first '=', so "key=a=b" holds "a=b" under "key"; pieces without
        // '=' are skipped.
        for (String kv : settings.split(","))
            if (kv.contains("="))
                l.setting(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        if (Boolean.getBoolean("wifi"))
            l.wifi();
        l.start();
        if (Boolean.getBoolean("wifi")) // serco joins the panel, which answers menu's check
            l.waitFor(() -> menu._menu_enabled, 10000);
        String taps = System.getProperty("taps", "");
        // The menu is asserted only when no taps are given; with taps the test just saves and
        // prints the screen it ends on.
        if (taps.isEmpty()) {
            assertEquals(menu.class, l.current().getClass());
            assertTrue(l.texts().contains(strings._returntitle13(null)));
        }
        // "".split(",") gives one empty piece, which the isEmpty check skips.
        for (String t : taps.split(","))
            if (!t.isEmpty())
                l.tap(t);
        l.screenshot("target/screen.png");
        System.out.println("Screen " + l.current().getClass().getSimpleName() + ": " + l.texts());
    }
}
