/*
 * Pairs an integer key with one TextView and one ImageView so the two views can be carried and
 * replaced together; it keeps the view objects themselves and has no behaviour beyond its
 * accessors.
 */
package com.pelvinia.meikejob_common.model;

import android.widget.ImageView;
import android.widget.TextView;

public class FilterViewModel {

    private int key;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * The accessors are named Tev and Imv, while the fields are tvType and ivType; callers must
     * use these method names.
     */
    public TextView getTevType() {
        return tvType;
    }

    public void setTevType(TextView tvType) {
        this.tvType = tvType;
    }

    public ImageView getImvType() {
        return ivType;
    }

    public void setImvType(ImageView ivType) {
        this.ivType = ivType;
    }

    private TextView tvType;

    private ImageView ivType;

    public FilterViewModel(int key, TextView tv, ImageView iv) {
        this.tvType = tv;
        this.ivType = iv;
        this.key = key;
    }


}
