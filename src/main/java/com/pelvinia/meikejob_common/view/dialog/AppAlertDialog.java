/*
 * Builds and shows a Dialog from settings that the nested Builder collects in an
 * AlertController.AlertParams: content view, size, gravity, position, animation, and per-view
 * text, colour, size, image, visibility and click handlers. create() makes the dialog with the
 * stored context and theme, passes the params to the dialog's AlertController, then sets cancel
 * behaviour and listeners. show() creates and shows a dialog only when the context is an Activity
 * that is not finishing, and the Builder keeps that instance for isShowing, dismiss and destory.
 * Once the dialog is built, its own setters forward to the controller and change the views
 * directly.
 */
package com.pelvinia.meikejob_common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.ScreenUtils;

/**
 * Description: 通用空dialog，通过 Builder 构建
 */
public class AppAlertDialog extends Dialog{

    /**
     * Created in the constructor from this dialog and its window. Every per-view setter and
     * getView on the dialog goes through it, and Builder.create fills it from the stored params.
     */
    private AlertController mAlert;

    public AppAlertDialog(Context context ,int themeResId) {
        super(context, themeResId);
        mAlert = new AlertController(this, getWindow());
    }

    /**
     * 设置Text
     */
    public void setText(int viewId ,CharSequence text){
        // Acts on the view that is already built, unlike Builder.setText, which only records the
        // value.
        mAlert.setText(viewId,text);
    }

    public void setViewVisiable(int viewId,int visibilityMode){
        mAlert.setVisiable(viewId,visibilityMode);
    }

    /**
     * 得到View对象
     */
    public <T extends View> T getView(int viewId){
        return mAlert.getView(viewId);
    }

    /**
     * 设置点击事件
     */
    public void setOnclickListener (int viewId,View.OnClickListener onClickListener){
        mAlert.setOnclickListener(viewId,onClickListener);
    }
    public static class Builder{

        /**
         * Holds every builder setting until create(). Each setter only writes here, so calls can
         * come in any order, and a later call replaces an earlier one on the same field.
         */
        private final AlertController.AlertParams P;
        private Context mContext;
        /**
         * Last dialog made by show(). It stays null while show() has found no live Activity, and
         * destory clears it.
         */
        private AppAlertDialog mDialog;

        public Builder(Context context) {
            // Uses R.style.NormalDialogStyle as the theme when none is given.
            this(context, R.style.NormalDialogStyle) ;
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            P = new AlertController.AlertParams(context,themeResId);
        }

        public AppAlertDialog create(){
            AppAlertDialog dialog = new AppAlertDialog(P.mContext ,P.mThemeResId);
            P.apply(dialog.mAlert);
            dialog.setCancelable(P.mCancelable);
            // Outside-touch cancelling is switched on only when the dialog is cancelable.
            if (P.mCancelable){
                dialog.setCanceledOnTouchOutside(true);
            }
            // The cancel and dismiss listeners are set even when null, while the key listener is
            // set only when one was given.
            dialog.setOnCancelListener(P.mOnCancelListener);
            dialog.setOnDismissListener(P.mOnDismissListener);
            if (P.mOnKeyListener != null){
                dialog.setOnKeyListener(P.mOnKeyListener);
            }

            return dialog;
        }

        public AppAlertDialog show(){
            // 只有在未结束的 Activity 中才创建并显示
            if(mContext != null && mContext instanceof Activity
                    && !((Activity)mContext).isFinishing()){
                mDialog = create() ;
                mDialog.show();
            }
            // When the context is not a live Activity, no new dialog is made and this returns the
            // earlier one, or null if none was ever shown.
            return mDialog;
        }

        /**
         * Relies on show() having created a dialog first.
         */
        public boolean isShowing(){
            return mDialog.isShowing();
        }

        public AppAlertDialog dismiss(){
            // Like isShowing, this needs a dialog from an earlier show(); the reference is kept,
            // so the same dialog can be shown again.
            mDialog.dismiss();
            return mDialog;
        }

        /**
         * Unlike dismiss, this accepts a missing dialog and drops the reference, so it always
         * returns null.
         */
        public AppAlertDialog destory(){
            if (mDialog != null){
                mDialog.dismiss();
                mDialog = null;
            }
            return mDialog;
        }

        public Builder fullWidth(){
            // The width and height setters all write the same two fields, so whichever runs last
            // decides the size.
            P.mWidth = ViewGroup.LayoutParams.MATCH_PARENT ;
            return this ;
        }

        public Builder fullHeight(){
            P.mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            return this ;
        }

        public Builder wrapHeight(){
            P.mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            return this ;
        }

        /**
         * Gravity becomes bottom either way. With isAnimation false, any animation chosen earlier
         * is kept.
         */
        public Builder fromBottom(boolean isAnimation){
            if(isAnimation){
                P.mAnimation = R.style.fromBottomDialogStyle ;
            }
            P.mGravity = Gravity.BOTTOM ;
            return this ;
        }

        public Builder clearAnimation(){
            // Replaces whatever animation fromBottom, addDefaultAnimation or setAnimations stored.
            P.mAnimation = -1 ;
            return this ;
        }

        public Builder setWidthAndHeight(int width,int height){
            P.mWidth = width;
            P.mHeight = height;
            return this ;
        }

        /**
         * Each argument is a fraction of the screen size, and zero or a negative value keeps that
         * side WRAP_CONTENT. For example, width 0.5 on a 1080-pixel-wide screen gives 540, and
         * height 0 gives WRAP_CONTENT. Without a context nothing changes.
         */
        public Builder setWidthAndHeightWithPercent(float width,float height){
            if(null != mContext){
                float mWidth;
                float mHeigh;
                if(width <= 0){
                    mWidth=ViewGroup.LayoutParams.WRAP_CONTENT;
                }else{
                    mWidth=ScreenUtils.getScreenWidth(mContext)*width;
                }
                if(height <= 0){
                    mHeigh=ViewGroup.LayoutParams.WRAP_CONTENT;
                }else{
                    mHeigh=ScreenUtils.getScreenHeight(mContext)*height;
                }
                // The int cast drops any fraction of a pixel.
                setWidthAndHeight((int)mWidth,(int)mHeigh);
            }
            return this ;
        }

        public Builder setGravity(int gravity){
            P.mGravity = gravity;
            return this ;
        }

       /**
        * 显示在 v 的下方
        */
        public Builder setAsDropDown(View v)
        {
            // getX and getY are relative to v's parent, so this stores v's lower-left corner in
            // the parent's coordinates. For example, x 20, y 100 and height 40 give X 20 and Y
            // 140.
            P.X=(int) v.getX();
            P.Y=(int) v.getY()+v.getHeight();
            Logger.d("x："+v.getX()+"  y"+P.Y);
            return this;
        }

        public Builder almostWidth(int width){
            // Takes a width in pixels as given, like setWidthAndHeight does for width alone.
            P.mWidth = width ;
            return this ;
        }

        /**
         * 设置默认的动画
          * @return
         */
        public Builder addDefaultAnimation(){
            P.mAnimation = R.style.normalDialogAnim ;
            return this ;
        }

        /**
         * 设置动画文件
          * @param animStyle
         * @return
         */
        public Builder setAnimations(int animStyle){
            P.mAnimation = animStyle ;
            return this ;
        }

        /**
         * 通过View设置 Dialog
         * @param view
         * @return
         */
        public Builder setDialogView(View view){
            // Setting a View clears any layout id, and setting a layout id clears the View, so the
            // last of the two setDialogView calls decides the content.
            P.mView = view ;
            P.mViewLayoutResId = 0 ;
            return this ;
        }

        /**
         * 通过layoutId设置Dialog
         * @param layoutResId
         * @return
         */
        public Builder setDialogView(int layoutResId){
            P.mView = null ;
            P.mViewLayoutResId = layoutResId ;
            return this ;
        }

        /**
         * 设置是否可以取消
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable){
            P.mCancelable = cancelable ;
            return this ;
        }

        public Builder setIsPopSoftKey(boolean ispopsoftkey){
            P.mIsPopSoftKey = ispopsoftkey ;
            return this ;
        }

        /**
         * 设置取消回调
         * @param onCancelListener
         * @return
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
            P.mOnCancelListener = onCancelListener ;
            return this ;
        }

        /**
         * 设置消失回调
         * @param onDismissListener
         * @return
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
            P.mOnDismissListener = onDismissListener ;
            return this ;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener){
            P.mOnKeyListener = onKeyListener ;
            return this ;
        }

        /**
         * 设置Text
         * @param viewId
         * @param text
         * @return
         */
        public Builder setText(int viewId ,CharSequence text){
            // Kept by view id until create() hands the params to the dialog's controller. After
            // that, use the dialog's own setText to change the text.
            P.mTextArray.put(viewId,text);
            return this ;
        }

        /**
         * 设置 Text Color
         * @param viewId
         * @param colorRes
         * @return
         */
        public Builder setTextColor(int viewId ,int colorRes){
            // Both setTextColor overloads write into the same per-view colour store, keyed by view
            // id.
            P.mTextColorArray.put(viewId,colorRes);
            return this ;
        }

        /*
        设置color
         */
        public Builder setTextColor(int viewId, String colorStr){
            // Color.parseColor throws IllegalArgumentException for a string that is neither a
            // known colour name nor a #RRGGBB or #AARRGGBB value.
            P.mTextColorArray.put(viewId, Color.parseColor(colorStr));
            return this;
        }

        /**
         * 设置TextSize
         * @param viewId
         * @param px
         * @return
         */
        public Builder setTextSize(int viewId ,float px){
            // The size is stored in pixels, exactly as passed.
            P.mTextSizeArray.put(viewId,px);
            return this ;
        }
        /**
         * 设置图片
         * @param viewId
         * @param imgRes
         * @return
         */
        public Builder setImage(int viewId ,int imgRes){
            P.mImageArray.put(viewId,imgRes);
            return this ;
        }
        /**
         * 是否可见
         * @param viewId
         * @param visibilityMode
         * @return
         */
        public Builder setViewVisiable(int viewId, int visibilityMode){
           P.mVisibilityArray.put(viewId,visibilityMode);
           return this;
       }
        /**
         * 设置点击事件
         * @param viewId
         * @param listener
         * @return
         */
        public Builder setOnclickListener(int viewId ,View.OnClickListener listener){
            // Handlers are stored per view id, one per id, and reach the views only through
            // create().
            P.mClickArray.put(viewId ,listener);
            return this ;
        }

    }
}
