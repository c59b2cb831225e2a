package com.pelvinia.meikejob_common.view.wheelview.address.config;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract MyWheelView uses to build its rows. getItem is asked only for indexes from 0 to
 * getItemsCount() - 1. An implementation may rebind the recycled convertView instead of inflating
 * a new view. getEmptyItem supplies padding rows; returning null falls back to the wheel's
 * default.
 */
public interface MyWheelViewAdapter {
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Returns the view for specified item.
     *
     * @param index           the item index
     * @param convertView     recycled view from last getItem(*) invocation
     * @param parent the parent view group that the returned view will be attached to
     * @return the item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns the amount of items in the adapter.
     * <p>
     * Return value must be always greater than zero.
     */
    int getItemsCount();

    /**
     * Returns a view that should be used as an empty wheel item.
     * If null, default empty wheel item view will be used.
     *
     * @param convertView     recycled view from getEmptyItem(*) invocation
     * @param parent the parent view group that the returned view will be attached to
     * @return the empty item view
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}
