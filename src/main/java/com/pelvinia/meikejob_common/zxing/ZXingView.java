/*
 * Concrete scanner view that layout XML can declare; it only passes the two-argument constructor
 * on to QRCodeView.
 */
package com.pelvinia.meikejob_common.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvinia.meikejob_common.zxing.core.QRCodeView;

/**
 * 布局里使用的扫码控件。
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
