/*
 * Row holder for ListView adapters. get() returns the holder stored in convertView's tag when it
 * was built for the same layout id, and otherwise inflates a fresh row and tags it with a new
 * holder. The chained setters find their child views through retrieveView, which searches the row
 * only the first time an id is used and keeps the result in the views cache.
 */
package com.xtkj.libmyapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * View holder for ListView rows: get(...) reuses convertView when it was made by a helper for the
 * same layout, else inflates the layout; child views are looked up once and kept.
 */
public class BaseAdapterHelper {

    private final Context context;
    private final int layoutId;
    private final View convertView;
    /**
     * Child views keyed by view id, filled on first use.
     */
    private final SparseArray<View> views = new SparseArray<View>();

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        // attachToRoot is false; the ListView attaches the returned row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
            BaseAdapterHelper helper = (BaseAdapterHelper) convertView.getTag();
            // A recycled row built from another layout is not reused, which keeps adapters with
            // several row types correct.
            if (helper.layoutId == layoutId) {
                return helper;
            }
        }
        return new BaseAdapterHelper(context, parent, layoutId);
    }

    /** The row view. */
    public View getView() {
        return convertView;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        // Throws ClassCastException if the view does not implement Checkable.
        Checkable view = (Checkable) retrieveView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseAdapterHelper setTextColorRes(int viewId, int colorRes) {
        TextView view = retrieveView(viewId);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
