// Stand-in for the B4A library Amir_RecyclerView's com.aghajari.rv.Amir_RecyclerView (written from
// this app's calls): an androidx RecyclerView (list or grid) whose adapter asks the module for its
// rows by events: <event>_getitemcount, <event>_oncreateviewholder(panel, viewType),
// <event>_onbindviewholder(panel, position), and <event>_onscrolledtoend.
package com.aghajari.rv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {
    private String eventName = "";
    /** 0 for a vertical list, else the number of grid columns. */
    private int spanCount;
    private String style = "";
    private RecyclerView.OnScrollListener endListener;

    /** The style of the next view made: "VerticalScrollbarRecyclerView" gives it a vertical scrollbar. */
    public void SetRecyclerViewStyle(BA ba, String style) {
        this.style = style == null ? "" : style;
    }

    /** Starts building the view: choose ListView or GridView, then Build. */
    public RecyclerViewBuilder Initializer(BA ba, String eventName) {
        return new RecyclerViewBuilder(ba, eventName);
    }

    public class RecyclerViewBuilder {
        private final BA ba;
        private final String eventName;
        private int columns;

        RecyclerViewBuilder(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName;
        }

        /** One row per item, top to bottom. */
        public RecyclerViewBuilder ListView() {
            columns = 0;
            return this;
        }

        /** Items in rows of this many columns. */
        public RecyclerViewBuilder GridView(int spanCount) {
            columns = Math.max(1, spanCount);
            return this;
        }

        /** Makes the view; it is then added with AddView like any other view. */
        public Amir_RecyclerView Build() {
            spanCount = columns;
            Initialize(ba, eventName);
            return Amir_RecyclerView.this;
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        this.eventName = eventName;
        endListener = null;
        super.innerInitialize(ba, eventName, keepOldObject);
    }

    @Override
    protected RecyclerView createView(BA ba) {
        Context c = ba.context;
        RecyclerView rv = new RecyclerView(c);
        rv.setLayoutManager(spanCount > 0 ? new GridLayoutManager(c, spanCount) : new LinearLayoutManager(c));
        if (style.equalsIgnoreCase("VerticalScrollbarRecyclerView") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A view made in code has no scrollbar drawable: give it the theme's thumb.
            TypedArray a = c.obtainStyledAttributes(new int[] {android.R.attr.scrollbarThumbVertical});
            Drawable thumb = a.getDrawable(0);
            a.recycle();
            if (thumb == null) {
                android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
                g.setColor(0x80808080);
                g.setCornerRadius(4 * c.getResources().getDisplayMetrics().density);
                thumb = g;
            }
            rv.setVerticalScrollbarThumbDrawable(thumb);
            rv.setVerticalScrollBarEnabled(true);
        }
        return rv;
    }

    public ScrollSettings getScrollSettings() {
        return new ScrollSettings(getObject());
    }

    /** The view's scrollbar and fading edge. */
    public static class ScrollSettings {
        private final RecyclerView rv;

        ScrollSettings(RecyclerView rv) {
            this.rv = rv;
        }

        public void setScrollBarSize(int size) {
            rv.setScrollBarSize(size);
        }

        public void setVerticalFadingEdgeEnabled(boolean enabled) {
            rv.setVerticalFadingEdgeEnabled(enabled);
        }
    }

    /** With true, <event>_onscrolledtoend is raised each time the user scrolls to the last item. */
    public void ScrollToEndListener(boolean enabled) {
        final RecyclerView rv = getObject();
        if (endListener != null)
            rv.removeOnScrollListener(endListener);
        endListener = null;
        if (!enabled)
            return;
        final BA target = ba;
        final String event = eventName + "_onscrolledtoend";
        endListener = new RecyclerView.OnScrollListener() {
            private boolean atEnd;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                boolean end = !view.canScrollVertically(1);
                if (end && !atEnd && dy > 0)
                    target.raiseEvent(view, event);
                atEnd = end;
            }
        };
        rv.addOnScrollListener(endListener);
    }

    /** Starts a line drawn between rows; Build adds it to the view. */
    public DividerBuilder DividerHorizontal() {
        return new DividerBuilder();
    }

    public class DividerBuilder {
        private int color = 0xFFDDDDDD;
        private int marginLeft, marginRight;

        public DividerBuilder Color(int color) {
            this.color = color;
            return this;
        }

        /** Space left empty before and after the line. */
        public DividerBuilder Margin2(int left, int right) {
            marginLeft = left;
            marginRight = right;
            return this;
        }

        public void Build() {
            RecyclerView rv = getObject();
            int size = Math.max(1, Math.round(rv.getResources().getDisplayMetrics().density));
            rv.addItemDecoration(new Divider(color, size, marginLeft, marginRight));
        }
    }

    /** A line of the given size under every item but the last. */
    private static class Divider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int size, marginLeft, marginRight;

        Divider(int color, int size, int marginLeft, int marginRight) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            this.size = size;
            this.marginLeft = marginLeft;
            this.marginRight = marginRight;
        }

        private static boolean isLast(View child, RecyclerView parent) {
            int pos = parent.getChildAdapterPosition(child);
            RecyclerView.Adapter<?> a = parent.getAdapter();
            return pos == RecyclerView.NO_POSITION || a == null || pos >= a.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent))
                    continue;
                float top = child.getBottom() + child.getTranslationY();
                c.drawRect(child.getLeft() + marginLeft, top, child.getRight() - marginRight, top + size, paint);
            }
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getObject().setAdapter(adapter);
    }

    /** A new adapter that gets its items from this view's events. */
    public AdapterWrapper DefaultAdapter() {
        AdapterWrapper w = new AdapterWrapper();
        w.setObject(new EventAdapter(ba, eventName, getObject()));
        return w;
    }

    /** The adapter that the view uses now. */
    public AdapterWrapper getAdapter2() {
        AdapterWrapper w = new AdapterWrapper();
        w.setObject(getObject().getAdapter());
        return w;
    }

    public void ScrollToPosition(int position) {
        if (position >= 0)
            getObject().scrollToPosition(position);
    }

    /** An adapter, to tell it that its items changed. */
    public static class AdapterWrapper extends AbsObjectWrapper<RecyclerView.Adapter<?>> {
        public void NotifyDataSetChanged() {
            getObject().notifyDataSetChanged();
        }

        public void NotifyItemRemoved(int position) {
            getObject().notifyItemRemoved(position);
        }
    }

    /** Each item is a B4A panel that the module fills in _oncreateviewholder and _onbindviewholder. */
    private static class EventAdapter extends RecyclerView.Adapter<EventAdapter.Holder> {
        private final BA ba;
        private final String eventName;
        private final RecyclerView sender;

        EventAdapter(BA ba, String eventName, RecyclerView sender) {
            this.ba = ba;
            this.eventName = eventName;
            this.sender = sender;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final PanelWrapper panel;

            Holder(ItemFrame frame, PanelWrapper panel) {
                super(frame);
                this.panel = panel;
            }
        }

        @Override
        public int getItemCount() {
            Object n = ba.raiseEvent(sender, eventName + "_getitemcount");
            return n == null ? 0 : (int) BA.ObjectToNumber(n);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            PanelWrapper panel = new PanelWrapper();
            panel.Initialize(ba, "");
            ItemFrame frame = new ItemFrame(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The panel starts as wide as one cell, so the module can read its width while filling it.
            int columns = parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager
                    ? ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount() : 1;
            int inner = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int width = inner > 0 ? inner / columns : ViewGroup.LayoutParams.MATCH_PARENT;
            frame.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, width, ViewGroup.LayoutParams.WRAP_CONTENT));
            ba.raiseEvent(sender, eventName + "_oncreateviewholder", panel, viewType);
            return new Holder(frame, panel);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ba.raiseEvent(sender, eventName + "_onbindviewholder", holder.panel, position);
            holder.itemView.requestLayout();
        }
    }

    /**
     * The item view: holds the B4A panel at its own position and size (BALayout params, which the
     * panel's setHeight and setWidth change) and is as tall as the panel's bottom. A panel whose
     * height is not set is as tall as its lowest child.
     */
    private static class ItemFrame extends ViewGroup {
        ItemFrame(Context context) {
            super(context);
        }

        private static BALayout.LayoutParams params(View v) {
            ViewGroup.LayoutParams p = v.getLayoutParams();
            return p instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) p : new BALayout.LayoutParams(0, 0, p.width, p.height);
        }

        /** The bottom of the panel's lowest child, from the positions AddView gave them. */
        private static int contentHeight(View panel, int width) {
            if (!(panel instanceof ViewGroup))
                return 0;
            ViewGroup g = (ViewGroup) panel;
            int bottom = 0;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() == GONE)
                    continue;
                BALayout.LayoutParams p = params(c);
                int h = p.height;
                if (h < 0) {
                    c.measure(MeasureSpec.makeMeasureSpec(Math.max(0, p.width >= 0 ? p.width : width), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    h = c.getMeasuredHeight();
                }
                bottom = Math.max(bottom, p.top + h);
            }
            return bottom;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                BALayout.LayoutParams p = params(c);
                int w = p.width >= 0 ? p.width : Math.max(0, width - p.left);
                int h = p.height >= 0 ? p.height : contentHeight(c, w);
                c.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                height = Math.max(height, p.top + h);
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
                    width = Math.max(width, p.left + w);
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                BALayout.LayoutParams p = params(c);
                c.layout(p.left, p.top, p.left + c.getMeasuredWidth(), p.top + c.getMeasuredHeight());
            }
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof BALayout.LayoutParams;
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
            return new BALayout.LayoutParams(0, 0, p.width, p.height);
        }
    }
}
