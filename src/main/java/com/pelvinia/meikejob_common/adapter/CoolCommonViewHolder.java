/*
 * Wraps one inflated row for CoolCommonAdapter, tagged with itself so a recycled view returns the
 * same holder. getView caches child lookups by id in a SparseArray.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * {@link CoolCommonAdapter} 的条目容器：复用条目视图并缓存子控件。
 */
public class CoolCommonViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CoolCommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recovers this holder when the row is recycled.
        mConvertView.setTag(this);
    }

    static CoolCommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled convertView must be one created here, or the cast of its tag fails.
        return convertView == null ? new CoolCommonViewHolder(context, parent, layoutId) : (CoolCommonViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // findViewById runs once per id; an id missing from the layout gives null, which is looked
        // up again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public CoolCommonViewHolder setText(int viewId, CharSequence text) {
        // The id must refer to a TextView.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
