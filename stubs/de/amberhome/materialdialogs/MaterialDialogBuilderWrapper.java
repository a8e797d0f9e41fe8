// Stand-in for the B4A MaterialDialogs library's MaterialDialogBuilderWrapper (written from this
// app's calls): builds a framework AlertDialog whose view holds the title, the item list and the
// button row, with the gravities, colors and typefaces set on the builder. A picked item raises
// <event>_itemselected(dialog, index, text) and a button <event>_buttonpressed(dialog, action).
package de.amberhome.materialdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class MaterialDialogBuilderWrapper {
    public static final int GRAVITY_START = Gravity.START;
    public static final int GRAVITY_END = Gravity.END;

    private BA ba;
    private String eventName;
    private CharSequence title;
    private CharSequence[] items;
    private boolean itemsCallback;
    private CharSequence negativeText;
    private int titleGravity = Gravity.START;
    private int itemsGravity = Gravity.START;
    private int buttonsGravity = Gravity.END;
    private Typeface titleTypeface;
    private Typeface contentTypeface;
    private Integer backgroundColor;
    private Integer contentColor;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public MaterialDialogBuilderWrapper Title(CharSequence title) {
        this.title = title;
        return this;
    }

    public MaterialDialogBuilderWrapper Items(CharSequence[] items) {
        this.items = items;
        return this;
    }

    /** A picked item raises <event>_itemselected. */
    public MaterialDialogBuilderWrapper ItemsCallback() {
        itemsCallback = true;
        return this;
    }

    public MaterialDialogBuilderWrapper TitleGravity(int gravity) {
        titleGravity = gravity;
        return this;
    }

    public MaterialDialogBuilderWrapper ItemsGravity(int gravity) {
        itemsGravity = gravity;
        return this;
    }

    public MaterialDialogBuilderWrapper ButtonsGravity(int gravity) {
        buttonsGravity = gravity;
        return this;
    }

    public MaterialDialogBuilderWrapper NegativeText(CharSequence text) {
        negativeText = text;
        return this;
    }

    /** The first typeface is the title's, the second the one of the items and buttons. */
    public MaterialDialogBuilderWrapper Typeface(Typeface titleTypeface, Typeface contentTypeface) {
        this.titleTypeface = titleTypeface;
        this.contentTypeface = contentTypeface;
        return this;
    }

    public MaterialDialogBuilderWrapper BackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public MaterialDialogBuilderWrapper ContentColor(int color) {
        contentColor = color;
        return this;
    }

    private Context dialogContext() {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        if (a != null && a.activity != null)
            return a.activity;
        return ba.context;
    }

    private int dip(Context c, int v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics()));
    }

    private void style(TextView t, Typeface tf, float size) {
        if (tf != null)
            t.setTypeface(tf);
        if (contentColor != null)
            t.setTextColor(contentColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Builds the dialog, shows it and returns it. */
    public MaterialDialogWrapper Show() {
        final Context c = dialogContext();
        final MaterialDialogWrapper dialog = new MaterialDialogWrapper();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dip(c, 24);
        root.setPadding(0, pad, 0, dip(c, 8));
        if (backgroundColor != null)
            root.setBackgroundColor(backgroundColor);
        if (title != null) {
            TextView t = new TextView(c);
            t.setText(title);
            style(t, titleTypeface, 20);
            t.setGravity(titleGravity | Gravity.CENTER_VERTICAL);
            t.setPadding(pad, 0, pad, dip(c, 12));
            root.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (items != null) {
            ListView list = new ListView(c);
            list.setDivider(null);
            list.setAdapter(new ArrayAdapter<CharSequence>(c, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView t = (TextView) super.getView(position, convertView, parent);
                    style(t, contentTypeface, 16);
                    t.setGravity(itemsGravity | Gravity.CENTER_VERTICAL);
                    t.setPadding(pad, 0, pad, 0);
                    return t;
                }
            });
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.getObject().dismiss();
                    if (itemsCallback)
                        ba.raiseEventFromUI(dialog.getObject(), eventName + "_itemselected", dialog, position, String.valueOf(items[position]));
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (negativeText != null) {
            LinearLayout buttons = new LinearLayout(c);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(buttonsGravity | Gravity.CENTER_VERTICAL);
            buttons.setPadding(dip(c, 8), dip(c, 8), dip(c, 8), 0);
            Button b = new Button(c, null, android.R.attr.borderlessButtonStyle);
            b.setText(negativeText);
            style(b, contentTypeface, 14);
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.getObject().dismiss();
                    ba.raiseEventFromUI(dialog.getObject(), eventName + "_buttonpressed", dialog, "NEGATIVE");
                }
            });
            buttons.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        AlertDialog d = new AlertDialog.Builder(c).setView(root).create();
        dialog.setObject(d);
        if (!(c instanceof Activity) || !((Activity) c).isFinishing()) {
            d.show();
            Msgbox.trackDialog(d);
        }
        return dialog;
    }
}
