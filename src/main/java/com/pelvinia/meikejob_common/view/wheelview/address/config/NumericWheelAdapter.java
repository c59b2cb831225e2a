package com.pelvinia.meikejob_common.view.wheelview.address.config;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * The default min value 默认最小值
     */
    private static final int DEFAULT_MIN_VALUE = 0;

    /**
     * The default max value 默认最大值
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    // Values
    /**
     * 最小值
     */
    private int minValue;

    /**
     * 最大值
     */
    private int maxValue;

    // format string
    private String format;
    private Context context;
    private MyWheelView wheelView;
    private String label;
    /**
     * Default constructor
     */
    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
        this.context = context;
    }

    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null,null);
        this.context = context;
    }

    /**
     * Constructor
     * @param context the current context
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     * @param wheelView the wheel view showing this adapter
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue,
                               String format, MyWheelView wheelView) {
        super(context);
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.wheelView = wheelView;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The bound is the inclusive count, so index getItemsCount() is already out of range and
        // yields null.
        if (index >= 0 && index < getItemsCount()) {
            // Index 0 maps to minValue. With min 1 and max 12, index 3 shows "4", or
            // String.format(format, 4) when a format is set.
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive: min 0, max 9 gives 10 items.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Stays null for out-of-range indexes, and that null is returned as the item view.
        View view = null;
        if (index >= 0 && index < getItemsCount()) {
            // Inflate only when no recycled view is passed; otherwise the cached view is rebound
            // with the new text.
            if (cachedView == null) {
                cachedView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(cachedView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null){
                    text = "";
                }
                textView.setText(this.label != null ? text + this.label : text);

                // Only with the default text layout. configureTextView gets true for the two items
                // directly above and below the wheel's current item. It gets false for every other
                // item, including the current one.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    Log.d("选择信息", "......." + index);
                    if (wheelView != null && (index + 1 == wheelView.getCurrentItem() || index - 1 == wheelView.getCurrentItem())) {
                        configureTextView(textView, true);
                    } else {
                        configureTextView(textView, false);
                    }
                }
            }
            view = cachedView;
        }
        return view;
    }

    /**
     * Suffix added after the number in getItem only; getItemText stays unlabelled.
     */
    public void setLabel(String label) {
        this.label = label;
    }
}
