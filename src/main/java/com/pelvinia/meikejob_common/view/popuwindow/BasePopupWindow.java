/*
 * Base popup that keeps a context for subclasses, taken either from the constructor argument or
 * from the content view. It overrides showAsDropDown to change a full-height popup only for the
 * duration of one show call.
 */
package com.pelvinia.meikejob_common.view.popuwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 项目内弹窗的基类。Android 7.0 起 showAsDropDown 对全屏高度的弹窗会盖住锚点，
 * 这里在下拉显示时把 MATCH_PARENT 的高度改成锚点下方剩余的屏幕高度。
 */
public class BasePopupWindow extends PopupWindow {

    protected Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.context = contentView.getContext();
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.context = contentView.getContext();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        boolean fullHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT;
        if (fullHeight) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: with heightPixels 1920 and an anchor whose visible rect ends at 300, the
            // popup is shown 1620 px tall.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
        // Restoring MATCH_PARENT lets the next showAsDropDown see the popup as full height again
        // and recompute against the new anchor position.
        if (fullHeight) {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
