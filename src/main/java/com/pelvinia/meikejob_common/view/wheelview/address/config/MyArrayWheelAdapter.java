/*
 * Adapts a plain array to the wheel text adapter. Each wheel position maps to the array element at
 * the same index, shown as is when it is already a CharSequence, or through toString() otherwise.
 */
package com.pelvinia.meikejob_common.view.wheelview.address.config;

import android.content.Context;

public class MyArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    private T items[];

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public MyArrayWheelAdapter(Context context, T items[]) {
        super(context);

        // Keeps the caller's array, not a copy, so later writes to its elements show up the next
        // time the wheel asks for text.
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes out of range, whether negative or at least items.length, return null instead of
        // throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];

            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }

            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

}
