/*
 * Builds a prompt dialog entirely in code. The panel is a vertical, white, rounded layout holding
 * a title (hidden at first), the content text, a thin divider, a single button and a hidden
 * two-button row. It is installed as the builder's dialog view at 75% width. setButtonModel
 * chooses which button row is visible and which listener receives taps; without a suitable
 * listener a tap calls destory. Setters change the views directly and return this, so calls can be
 * chained before show.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;

/**
 * 通用提示框：标题、内容，以及单按钮或左右双按钮。所有设置方法返回自身，可链式调用后 show()。
 * 内容控件的 id 为 R.id.tv_common_content，标题为 R.id.tv_common_title，可再用 setText(id, text) 改写。
 */
public class CommonDialog extends AppAlertDialog.Builder {

    public static final int DIALOG_SINGLE_MODE = 1;
    public static final int DIALOG_DOUBLE_MODE = 2;
    /** 单按钮，不需要监听：点按钮即关闭。 */
    public static final int DIALOG_SINGLE_MODE_DEFAULT = 3;

    protected Context context;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;
    private final TextView tvSingle;
    private final LinearLayout llDouble;
    private ISingleButtonClickListener listener;

    public CommonDialog(Context context) {
        super(context);
        // context must be set before any dp call below, because dp reads this field.
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        // The title starts GONE, so dialogs without setDialogTitle show only the content;
        // setDialogTitle makes it visible.
        tvTitle = text(context, 17, Color.parseColor("#333333"));
        tvTitle.setId(R.id.tv_common_title);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(dp(20), dp(20), dp(20), 0);
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle);

        tvContent = text(context, 15, Color.parseColor("#666666"));
        tvContent.setId(R.id.tv_common_content);
        tvContent.setPadding(dp(20), dp(20), dp(20), dp(20));
        // A minimum height of 60 dp keeps short messages from collapsing the panel.
        tvContent.setMinHeight(dp(60));
        root.addView(tvContent);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider height is 1 raw pixel, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        tvSingle = button(context, "确定", ContextCompat.getColor(context, R.color.app_color));
        // listener is read at click time, so setButtonModel can be called after construction. Any
        // ISingleButtonClickListener gets clickcenter; with no listener the tap calls destory.
        tvSingle.setOnClickListener(v -> {
            if (listener != null) listener.clickcenter();
            else destory();
        });
        root.addView(tvSingle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        llDouble = new LinearLayout(context);
        tvLeft = button(context, "取消", Color.parseColor("#999999"));
        // Left and right act only for an IDoubleButtonClickListener; a plain single-button
        // listener or null makes them call destory instead.
        tvLeft.setOnClickListener(v -> {
            if (listener instanceof IDoubleButtonClickListener) ((IDoubleButtonClickListener) listener).clickLeft();
            else destory();
        });
        tvRight = button(context, "确定", ContextCompat.getColor(context, R.color.app_color));
        tvRight.setOnClickListener(v -> {
            if (listener instanceof IDoubleButtonClickListener) ((IDoubleButtonClickListener) listener).clickRight();
            else destory();
        });
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A weight of 1 on each zero-width button splits the row evenly between the two buttons
        // around the 1 px divider.
        llDouble.addView(tvLeft, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        llDouble.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        llDouble.addView(tvRight, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        llDouble.setVisibility(View.GONE);
        // Both button rows are 48 dp tall and fill the same slot; at first only the single button
        // is visible.
        root.addView(llDouble, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        setDialogView(root);
        setWidthAndHeightWithPercent(0.75f, 0);
    }

    public CommonDialog getDialogBuilder() {
        return this;
    }

    public CommonDialog setDialogTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        // 有标题时内容与标题间距收紧
        tvContent.setPadding(dp(20), dp(10), dp(20), dp(20));
        return this;
    }

    public CommonDialog setDialogContent(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * Takes a color resource id, not an ARGB value; ContextCompat.getColor throws
     * Resources.NotFoundException for an id that is not a resource.
     */
    public CommonDialog setContentColor(int colorRes) {
        tvContent.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /**
     * @param px 像素字号
     */
    public CommonDialog setContentSize(float px) {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    public CommonDialog setRightColor(int colorRes) {
        tvRight.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /**
     * @param mode     DIALOG_SINGLE_MODE / DIALOG_SINGLE_MODE_DEFAULT 单按钮，DIALOG_DOUBLE_MODE 左右双按钮
     * @param listener 双按钮时传 IDoubleButtonClickListener；为 null 时按钮只关闭对话框
     */
    public CommonDialog setButtonModel(int mode, ISingleButtonClickListener listener) {
        this.listener = listener;
        // Only DIALOG_DOUBLE_MODE shows the two-button row; DIALOG_SINGLE_MODE,
        // DIALOG_SINGLE_MODE_DEFAULT and any other value show the single button.
        boolean isDouble = mode == DIALOG_DOUBLE_MODE;
        llDouble.setVisibility(isDouble ? View.VISIBLE : View.GONE);
        tvSingle.setVisibility(isDouble ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setDoubleButtonText(String left, String right) {
        tvLeft.setText(left);
        tvRight.setText(right);
        return this;
    }

    public CommonDialog setSingleText(String text) {
        tvSingle.setText(text);
        return this;
    }

    public CommonDialog setCanCancle(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Forwards both fractions to setWidthAndHeightWithPercent, replacing the 0.75 width set in the
     * constructor.
     */
    public CommonDialog setWidAndHeiWithPercent(float width, float height) {
        setWidthAndHeightWithPercent(width, height);
        return this;
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        // The one-argument setTextSize treats the value as sp.
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView button(Context context, String text, int color) {
        TextView tv = text(context, 16, color);
        tv.setText(text);
        return tv;
    }

    /**
     * The result is truncated toward zero; for example, 0.5 dp at density 1.5 is 0.75, which
     * becomes 0 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Receives taps on the single center button.
     */
    public interface ISingleButtonClickListener {
        void clickcenter();
    }

    /**
     * 双按钮监听；作为单按钮监听传入时中间按钮不做事。
     */
    public interface IDoubleButtonClickListener extends ISingleButtonClickListener {
        void clickLeft();

        void clickRight();

        @Override
        default void clickcenter() {
        }
    }
}
