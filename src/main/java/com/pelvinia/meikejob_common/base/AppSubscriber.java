/*
 * Base RxJava subscriber that can show a spinner progress dialog while a request runs, and turns
 * failures into toast messages. The dialog is dismissed on onNext, on completion or on error. A
 * dialog exists only when a constructor that takes a message runs initData with a non-null message
 * and context. An empty msg is the switch every callback checks before touching the dialog.
 * onError classifies the failure by type after walking its cause chain and hands ApiException to
 * the overridable onResultError, while onNext sends the user to the login page when a BaseModel
 * result carries status -500.
 */
package com.pelvinia.meikejob_common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.exception.ApiException;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.service.NetworkStateService;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.NetworkUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import rx.Subscriber;

public abstract class AppSubscriber<T> extends Subscriber<T> {
    private ProgressDialog progressDialog;
    private Context mContext;
    private String msg = "";
    /**
     * Defaults to true, so the dialog can be cancelled unless the three-argument constructor
     * passes false.
     */
    private boolean isCancle = true;

    /**
     * No dialog is created here and msg stays empty, so onStart, onNext and onCompleted skip every
     * dialog call.
     */
    public AppSubscriber(Context context) {
        mContext = context;
    }
    public AppSubscriber(Context context, String msg) {
        mContext = context;
        this.msg = msg;
        initData();
    }

    public AppSubscriber(Context context, String msg, boolean isCancle) {
        mContext = context;
        this.msg = msg;
        // Assigned before initData so that setCancelable receives the caller's value rather than
        // the default.
        this.isCancle = isCancle;
        initData();
    }

    private void initData(){
        if(msg != null && mContext != null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(isCancle);
        }else{
            // A null message or null context falls back to an empty msg, which keeps the later
            // isEmpty checks from throwing and marks that no dialog exists.
            msg = "";
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner shows only when a message was given and the network is connected; without a
        // connection the toast below is shown instead.
        if(!msg.isEmpty()) {
            if(NetworkUtils.isConnected(MkApplication.app)){
                progressDialog.show();
            }
        }
        if(!NetworkUtils.isConnected(MkApplication.app)){
            Logger.d("网络不可用");
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void onCompleted() {
        if(!msg.isEmpty()){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // The loop leaves e on the throwable directly above the deepest cause: for A caused by B
        // caused by C it ends as B, and a throwable with no cause stays as passed.
        Throwable throwable = e;
        while (throwable.getCause() != null){
            e = throwable;
            throwable = throwable.getCause();
        }
        Logger.e("网络状态码：" + NetworkStateService.networkStatus + "错误信息：" + e.getMessage() + "    " + e.getCause());
        // The network check comes first, so while it reports no connection every error shows the
        // same network message whatever its type.
        if(!NetworkStateService.isNetworkAvailable(mContext)){
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.net_error));
        }else if (e instanceof ApiException) {
            onResultError((ApiException) e);
        } else if(e instanceof JsonParseException || e instanceof ParseException) {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.data_parse_error));
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
            ToastUtils.showShortToast(mContext, "服务器连接异常");
        } else if(e instanceof SSLHandshakeException){
            ToastUtils.showShortToast(mContext, "证书校验失败");
        } else {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.request_error) + "\n错误信息：" + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * 此处对返回的 错误 进行处理
     */
    protected void onResultError(ApiException ex) {
        Logger.d("返回的错误码：" + ex.getStatus());
        // Only status 1 shows a toast; any other status is only logged, and subclasses can
        // override this method to handle more.
        switch (ex.getStatus()) {
            case 1: {
                ToastUtils.showShortToast(mContext, "请求错误:" + ex.getMessage());
                break;
            }
        }
    }

    @Override
    public void onNext(T t) {
        if(!msg.isEmpty()){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        if (t instanceof BaseModel && mContext != null) {
            BaseModel baseModel = (BaseModel) t;
            // Status -500 resets the saved initialize flag to 0, opens the login page and then
            // finishes the activities, but only when the context is an Activity that is neither
            // finishing nor destroyed.
            if (baseModel.getStatus() == -500) {
                if (mContext instanceof Activity && (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed())) {
                    AppSPUtils.saveInitialize(0);
                    RouterManager.goLoginPage(mContext);
                    ActivityManager.getInstance().finishAllActivity();
                }
            }
        }
    }
}
