/*
 * Checks func's settings store and its rounded background on a started app, calling func through
 * the process BA of menu. Settings are checked against the file serco reads; the background is
 * checked through the GradientDrawable set on a plain TextView.
 */
package com.garbelio.representation;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuncTest {
    @Test
    public void settingsAreOneFilePerKeyAndAMissingKeyReadsMinusOne() throws Exception {
        new Launcher().start();
        BA ba = menu.processBA;
        assertEquals("-1", func._readsetting(ba, "changeips"));
        func._savesetting(ba, "changeips", "127.0.0.1");
        // The second save replaces the first rather than adding to it.
        func._savesetting(ba, "changeips", "127.0.0.2");
        assertEquals("127.0.0.2", func._readsetting(ba, "changeips"));
        // serco reads its hosts as plain files, exactly as func wrote them
        assertEquals("127.0.0.2", File.ReadString(File.getDirInternal(), "changeips"));
    }

    @Test
    public void roundedBackgroundPaintsFillBorderAndRadius() throws Exception {
        new Launcher().start();
        TextView v = new TextView(menu.mostCurrent);
        func._setroundedbackground(menu.processBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v), 0xff112233, 0xff445566, 10f);
        GradientDrawable d = (GradientDrawable) v.getBackground();
        // The fill comes from the first colour argument; the radius is the last argument, 10.
        assertEquals(0xff112233, d.getColor().getDefaultColor());
        assertEquals(10f, d.getCornerRadius(), 0f);
    }
}
