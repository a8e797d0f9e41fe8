package com.garbelio.representation;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.provider.Settings;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Code module of shared helpers: the settings store, text and byte conversions, and the view
 * styles that the screens paint. Every helper is static and takes the caller's BA first.
 */
public class func {
    /** The app's accent (amber) fill, its pressed shade and its border, as the screens use them. */
    private static final int ACCENT = 0xffffc400, ACCENT_PRESSED = 0xffffab00, ACCENT_BORDER = 0xffe3be48;
    /** Tags of the message label that _showmessage places on a screen, and of a loading panel's spinner. */
    private static final String MESSAGE_TAG = "func.message", SPINNER_TAG = "func.spinner";

    /**
     * A code module has no instance to hand out, so this always throws and callers use the static
     * helpers.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Nothing to reset here, because the module keeps only constants.
     * main.initializeProcessGlobals calls this once per process.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    // ---- settings: one file per key in File.DirInternal, holding the value exactly as written ----

    /** The value stored under key, or "-1" when nothing was stored. */
    public static String _readsetting(BA ba, String key) {
        // The "-1" default never equals the NumberToString(1) that menu compares with, so an unset
        // key reads as off.
        return _getsettingordefault(ba, key, BA.NumberToString(-1));
    }

    /** The value stored under key, or defaultValue when nothing was stored. */
    public static String _getsettingordefault(BA ba, String key, String defaultValue) {
        try {
            // A key that was never saved gives the default. A saved empty value gives "" rather
            // than the default.
            if (!File.Exists(File.getDirInternal(), key))
                return defaultValue;
            return File.ReadString(File.getDirInternal(), key);
        } catch (java.io.IOException e) {
            // A failed read is raised rather than turned into the default, so a broken file is not
            // taken for a missing one.
            throw new RuntimeException(e);
        }
    }

    /** Stores value under key, replacing what was there. */
    public static String _savesetting(BA ba, String key, String value) {
        try {
            // The key is used as the file name, so it must be a valid file name. The whole file is
            // replaced on each save.
            File.WriteString(File.getDirInternal(), key, value);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return "";
    }

    /** A typed or stored value without the spaces and line breaks around it. */
    public static String _normalizevalue(BA ba, String value) {
        // A null value throws here instead of giving empty text.
        return value.trim();
    }

    // ---- view styles ----

    /** Rounded background: fill colour, a 1dip border in borderColor, and the corner radius. */
    public static String _setroundedbackground(BA ba, ConcreteViewWrapper view, int fillColor, int borderColor, float radius) {
        ColorDrawable cd = new ColorDrawable();
        // The radius is rounded to whole pixels. The border is always 1dip, whatever the screen
        // density.
        cd.Initialize2(fillColor, Math.round(radius), Common.DipToCurrent(1), borderColor);
        view.setBackground(cd.getObject());
        return "";
    }

    /** Rounded background in one colour, without a border. */
    public static String _color_border(BA ba, ConcreteViewWrapper view, int color, float radius) {
        ColorDrawable cd = new ColorDrawable();
        cd.Initialize(color, Math.round(radius));
        view.setBackground(cd.getObject());
        return "";
    }

    /** Rounded background with its own border width and colour (the input fields' frame). */
    public static String _color_border1(BA ba, ConcreteViewWrapper view, int fillColor, float radius, int borderWidth, int borderColor) {
        ColorDrawable cd = new ColorDrawable();
        // Unlike _setroundedbackground, the border width is not converted here, so callers pass it
        // already in pixels.
        cd.Initialize2(fillColor, Math.round(radius), borderWidth, borderColor);
        view.setBackground(cd.getObject());
        return "";
    }

    /** The buttons' rounded accent drawable, with its border. */
    public static ColorDrawable _createroundeddrawable(BA ba, float radius) {
        ColorDrawable cd = new ColorDrawable();
        // This is the same fill as _createcolors, but framed by a 1dip ACCENT_BORDER line.
        cd.Initialize2(ACCENT, Math.round(radius), Common.DipToCurrent(1), ACCENT_BORDER);
        return cd;
    }

    /** The accent drawable of a button at rest. */
    public static ColorDrawable _createcolors(BA ba, float radius) {
        ColorDrawable cd = new ColorDrawable();
        cd.Initialize(ACCENT, Math.round(radius));
        return cd;
    }

    /** The accent drawable of a pressed button. */
    public static ColorDrawable _createpressedcolors(BA ba, float radius) {
        ColorDrawable cd = new ColorDrawable();
        cd.Initialize(ACCENT_PRESSED, Math.round(radius));
        return cd;
    }

    /** Shows pressed while the view is pressed, normal otherwise. */
    public static String _set_state_background(BA ba, ConcreteViewWrapper view, ColorDrawable normal, ColorDrawable pressed) {
        setStates(view, normal.getObject(), pressed.getObject());
        return "";
    }

    /** Rounded backgrounds in normalColor, and in pressedColor while the view is pressed. */
    public static String _setpressedcolor(BA ba, ConcreteViewWrapper view, int normalColor, int pressedColor, float radius) {
        ColorDrawable normal = new ColorDrawable(), pressed = new ColorDrawable();
        normal.Initialize(normalColor, Math.round(radius));
        pressed.Initialize(pressedColor, Math.round(radius));
        setStates(view, normal.getObject(), pressed.getObject());
        return "";
    }

    /** The gradient normal, and the gradient pressed while the view is pressed. */
    public static String _setpressedgradient(BA ba, ConcreteViewWrapper view, GradientDrawable normal, GradientDrawable pressed) {
        setStates(view, normal.getObject(), pressed.getObject());
        return "";
    }

    private static void setStates(ConcreteViewWrapper view, Drawable normal, Drawable pressed) {
        StateListDrawable sld = new StateListDrawable();
        sld.Initialize();
        // The first matching state wins, so pressed must come before the catch-all state 0.
        // Otherwise the pressed look would never show.
        sld.AddState(StateListDrawable.State_Pressed, pressed);
        sld.AddState(0, normal);
        view.setBackground(sld.getObject());
    }

    /** A touch ripple over the view's current background (or over its bounds when it has none). */
    public static String _setripple_app(BA ba, ConcreteViewWrapper view) {
        Drawable content = view.getObject().getBackground();
        // A ripple with neither content nor mask spreads past the view. The white mask keeps it
        // inside the bounds when the view has no background, and only the mask's alpha counts.
        Drawable mask = content == null ? new android.graphics.drawable.ColorDrawable(0xffffffff) : null;
        // 0x40000000 is black at about 25% alpha (0x40 of 0xff), so the ripple darkens whatever
        // lies under it.
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(0x40000000), content, mask));
        return "";
    }

    /** A thin divider line that fades out at both ends. */
    public static String _styledivider(BA ba, ConcreteViewWrapper view) {
        GradientDrawable gd = new GradientDrawable();
        gd.Initialize(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {0x00d3d5df, 0xffd3d5df, 0x00d3d5df});
        view.setBackground(gd.getObject());
        return "";
    }

    /** Cuts the label's text to one line, with "..." at the given place (START, MIDDLE or END). */
    public static String _setellipsize(BA ba, LabelWrapper label, String mode) {
        // Ellipsizing cuts only a single line. If wrapping were allowed, the text would wrap
        // instead of ending in "...".
        label.setSingleLine(true);
        label.setEllipsize(mode);
        return "";
    }

    /** The height in pixels that text takes in the label at the label's width (padding included). */
    public static int _measureheight(BA ba, LabelWrapper label, String text) {
        TextView tv = label.getObject();
        // The width is held at 1px or more, so a label not yet laid out (width 0) still measures,
        // though against that 1px width.
        int width = Math.max(1, label.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight());
        // Line spacing and font padding are taken from the TextView, so the measure follows how
        // the label itself lays out the text.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .build();
        return layout.getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
    }

    /**
     * Shows the overlay panel in front with a spinner in its centre. A cancelable panel hides on a
     * tap; otherwise it takes every touch so that nothing behind it can be used meanwhile.
     */
    public static String _showloadingpanel(BA ba, PanelWrapper panel, boolean cancelable) {
        final ViewGroup p = panel.getObject();
        // There is one spinner per panel: later calls find the spinner tagged SPINNER_TAG and add
        // no other.
        if (p.findViewWithTag(SPINNER_TAG) == null) {
            ProgressBar spinner = new ProgressBar(p.getContext());
            spinner.setTag(SPINNER_TAG);
            int size = Common.DipToCurrent(48);
            // The spinner is centred on the panel's current size. For example, a 300px panel with
            // a 144px spinner (48dip at 3x) puts it at 78. A panel of size 0 puts it at the
            // top-left.
            panel.AddView(spinner, Math.max(0, (panel.getWidth() - size) / 2), Math.max(0, (panel.getHeight() - size) / 2), size, size);
        }
        // The listener and the clickable flag stay on the panel after it hides. A later
        // non-cancelable call leaves an earlier tap-to-hide listener in place.
        if (cancelable)
            p.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A tap only hides the panel, and nothing else is told about it.
                    v.setVisibility(View.GONE);
                }
            });
        else
            p.setClickable(true);
        panel.setVisible(true);
        // The panel is brought to the front after it is shown, so it covers views added since it
        // was placed.
        panel.BringToFront();
        return "";
    }

    /**
     * Shows text to the user for a moment: a dark rounded label near the bottom of the given
     * screen view, or a toast when the view cannot hold one.
     */
    public static String _showmessage(BA ba, ConcreteViewWrapper parent, String text) {
        View v = parent.getObjectOrNull();
        // Without a BALayout to hold a label (a plain view or an empty wrapper), a toast needs no
        // parent.
        if (!(v instanceof BALayout)) {
            Toast.makeText(BA.applicationContext, text, Toast.LENGTH_SHORT).show();
            return "";
        }
        final BALayout screen = (BALayout) v;
        View old = screen.findViewWithTag(MESSAGE_TAG);
        // Only one message shows at a time: a new one replaces the message still on screen.
        if (old != null)
            screen.removeView(old);
        final TextView label = new TextView(screen.getContext());
        label.setTag(MESSAGE_TAG);
        label.setText(text);
        label.setTextColor(0xffffffff);
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER);
        int pad = Common.DipToCurrent(12);
        label.setPadding(pad, pad, pad, pad);
        ColorDrawable bg = new ColorDrawable();
        bg.Initialize(0xdd333333, Common.DipToCurrent(20));
        label.setBackground(bg.getObject());
        // The high elevation keeps the label drawn above views that have elevation of their own,
        // such as buttons.
        label.setElevation(Common.DipToCurrent(30));
        // Before the first layout the screen measures 0, so the display size stands in.
        int w = screen.getWidth() > 0 ? screen.getWidth() : screen.getResources().getDisplayMetrics().widthPixels;
        int h = screen.getHeight() > 0 ? screen.getHeight() : screen.getResources().getDisplayMetrics().heightPixels;
        // The label starts at 10% of the width, spans 80% of it, and sits 140dip above the bottom.
        // For example, w=1080 gives x=108 and width=864.
        screen.addView(label, new BALayout.LayoutParams(w / 10, h - Common.DipToCurrent(140), w * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        // After 2.5s this label is removed. If a newer message already took it off, removeView
        // finds no child and does nothing.
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                screen.removeView(label);
            }
        }, 2500);
        return "";
    }

    // ---- text, numbers and ids ----

    /** The number at the start of text (e.g. "03" gives 3); 0 when text holds none. */
    public static int _parsenumber(BA ba, String text) {
        // A null text throws here. Leading spaces are ignored, and digits end at the first other
        // character, so "12ab" gives 12 and "1.5" gives 1.
        String t = text.trim();
        int end = t.startsWith("-") || t.startsWith("+") ? 1 : 0;
        while (end < t.length() && Character.isDigit(t.charAt(end)))
            end++;
        try {
            // A bare sign, empty text or a value beyond int range fails to parse and gives 0, for
            // example "-" or "99999999999".
            return Integer.parseInt(t.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The index as stored in device names: at least two digits ("3" becomes "03"). */
    public static String _formatindex(BA ba, int index) {
        // This asks for at least two integer digits and no decimals: 3 gives "03", while 123 stays
        // "123".
        return Common.NumberFormat(index, 2, 0);
    }

    /** The list's items as texts, e.g. for a dialog's item list. */
    public static CharSequence[] _tocharsequencearray(BA ba, List list) {
        CharSequence[] items = new CharSequence[list.getSize()];
        for (int i = 0; i < items.length; i++)
            items[i] = BA.ObjectToCharSequence(list.Get(i));
        return items;
    }

    /** The phone's ANDROID_ID. */
    public static String _android_id(BA ba) {
        return Settings.Secure.getString(BA.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** UTF-8 bytes as text. */
    public static String _bytestostring(BA ba, byte[] data) {
        // Bytes that are not valid UTF-8 become U+FFFD instead of failing.
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The message as it goes on the wire: the text that its UTF-8 bytes carry (characters that
     * UTF-8 cannot carry, such as a lone surrogate, become "?"), which the stream writers then send.
     */
    public static String _bytesfromstring(BA ba, String text) {
        // Valid text comes back equal, so only strings that hold unpaired surrogates change.
        return new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    /** length random characters from a-z and 0-9 (to keep file names apart). */
    public static String _randomstring(BA ba, int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            sb.append(chars.charAt(Common.Rnd(0, chars.length())));
        return sb.toString();
    }

    /** Opens rooms.db in File.DirInternal (made at start by starter) into sql. */
    public static String _initdatabase(BA ba, SQL sql) {
        // With false, the file must already exist: opening fails rather than creating an empty
        // database.
        sql.Initialize(File.getDirInternal(), "rooms.db", false);
        return "";
    }
}
