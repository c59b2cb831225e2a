/*
 * Builds a choice dialog anchored to the bottom of the screen, with take-photo, choose-image and
 * cancel text views. The view is inflated once in the constructor and reused each time the dialog
 * is shown. Callers register click listeners through the three setters before calling showDialog,
 * which creates a fresh Dialog, attaches the listeners and shows it. cancelDialog dismisses the
 * most recently created dialog.
 */
package com.pelvinia.meikejob_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.ScreenUtils;

public class TakePhotoDialog {

    /**
     * Inflated with a null parent and reused by every showDialog call, so it may still be attached
     * to the previous dialog's content.
     */
    private View                    dialogView;
    private Dialog                  dialog;
    private LayoutInflater          mInflater;
    private TextView tvTakePhoto,tvImage,tvCancel;
    Context mContext;

    /**
     * Listeners are only stored here and reach the views when showDialog calls initDialog, so
     * setting one after showing has no effect until the next show.
     */
    private View.OnClickListener tvTakePhotoClickListener;
    private View.OnClickListener tvChooseImageClickListener;
    private View.OnClickListener tvCancelClickListener;

    public TakePhotoDialog(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        dialogView = mInflater.inflate(R.layout.dialog_chose_photo, null);
        initView();
    }

    private void initView() {
        tvTakePhoto = (TextView)dialogView.findViewById(R.id.dialog_tv_take_photo);
        tvImage=(TextView)dialogView.findViewById(R.id.dialog_tv_image);
        tvCancel=(TextView)dialogView.findViewById(R.id.dialog_tv_cancel);
    }

    /**
     * The null checks cover a layout that lacks one of the ids; a null listener is passed through
     * and clears click handling on that view.
     */
    private void initDialog() {
        if (tvTakePhoto != null) {
            tvTakePhoto.setOnClickListener(tvTakePhotoClickListener);
        }
        if (tvImage != null) {
            tvImage.setOnClickListener(tvChooseImageClickListener);
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(tvCancelClickListener);
        }

    }

    public void showDialog() {
        dialog = new Dialog(mContext, R.style.MyDialog);
        // A view can have only one parent, so detaching it from the previous dialog avoids the
        // exception setContentView would throw on a second show.
        if (dialogView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // For example, a 1080-pixel-wide screen gives 1026 pixels; the int cast drops any
        // fraction.
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.95);
        dialogWindow.setAttributes(lp);
        initDialog();
        dialog.show();
    }

    public void cancelDialog() {
        // Does nothing if showDialog was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setDialogTvTakePhoto(View.OnClickListener tvTakePhotoClickListener) {
        this.tvTakePhotoClickListener = tvTakePhotoClickListener;
    }
    public void setDialogTvChooseImage(View.OnClickListener tvChooseImageClickListener){
        this.tvChooseImageClickListener=tvChooseImageClickListener;
    }
    public void setDialogTvCancel(View.OnClickListener onClickListener){
        this.tvCancelClickListener=onClickListener;
    }
}
