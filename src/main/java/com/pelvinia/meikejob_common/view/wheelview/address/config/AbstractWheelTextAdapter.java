/*
 * Turns an index into a view that shows that item's text, creating or reusing the view and styling
 * it when it is the built-in TextView. getItem checks the index, asks getView for a new view only
 * when none is passed in, finds the TextView through getTextView and fills it from the subclass's
 * getItemText. Observers are kept in a list for the wheel to register with.
 */
package com.pelvinia.meikejob_common.view.wheelview.address.config;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮适配器基类：子类给出条数和每项文字。itemResourceId 为 -1（默认）时每项是代码创建的 TextView，
 * 否则从该布局加载，文字放进 itemTextResourceId 指定的 TextView（0 表示布局本身就是 TextView）。
 */
public abstract class AbstractWheelTextAdapter implements MyWheelViewAdapter {

    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    protected static final int NO_RESOURCE = 0;

    protected Context context;
    protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
    protected int itemTextResourceId = NO_RESOURCE;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes yield null; the wheel's drawing loop skips null views.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A passed-in view is rebound instead of recreated, so it has to come from this adapter
        // with the same layout.
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is shown as an empty string, so nothing is left over from the recycled
            // view's previous item.
            textView.setText(text == null ? "" : text);
            // Styling is reapplied on every bind, but only for TextViews built in code; inflated
            // layouts keep their own styling.
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView, false);
            }
        }
        return convertView;
    }

    /**
     * 空白项交给滚轮自己处理（留空）。
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * 默认 TextView 的样式；secondary 为 true 时用较浅的颜色和较小的字号。
     */
    protected void configureTextView(TextView view, boolean secondary) {
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextColor(secondary ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        view.setTextSize(secondary ? 15 : 16);
        // Converts 8 dp to pixels; at density 3.0 this gives 24 px of padding above and below.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
    }

    protected View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        // With NO_RESOURCE there is nothing to build, so getItem ends up returning null.
        if (resource == NO_RESOURCE) {
            return null;
        }
        return LayoutInflater.from(context).inflate(resource, parent, false);
    }

    protected TextView getTextView(View view, int textResource) {
        if (view == null) {
            return null;
        }
        // Without a text id the view itself has to be a TextView; otherwise no text is set.
        if (textResource == NO_RESOURCE) {
            return view instanceof TextView ? (TextView) view : null;
        }
        return (TextView) view.findViewById(textResource);
    }
}
