/*
 * Settings screen for the company side. It shows the cache size, version and channel, and sends
 * taps to account safety, the user agreement web page, cache clearing, logout and switching to the
 * personal identity. registerBus creates and attaches the logout and identity-switch presenters,
 * and unregisterBus detaches them. Their results come back through logoutSucess, logoutFail and
 * switchToPerson. Logout goes through a confirmation dialog, which is kept in commonDialog so
 * those callbacks can destroy it.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.setbag;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.meikejob_view_company2.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.login.logout.LogoutContract;
import com.pelvinia.meikejob_common.common.login.logout.LogoutPresenter;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityContract;
import com.pelvinia.meikejob_common.common.switchidentity.SwitchIdentityPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.AppUtils;
import com.pelvinia.meikejob_common.util.ClearCacheUtil;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

/**
 * 类描述：设置
 */
@Route(path = "/activity/c2/set",group = "company2")
public class CPSettingActivity extends NormalStatusBarActivity implements View.OnClickListener, SwitchIdentityContract.View, LogoutContract.View{

	private TextView mCacheNum;
	private LogoutPresenter logoutPresenter;
	private CommonDialog commonDialog;

	private TextView tv_version;
	private TextView tv_channel;

	private SwitchIdentityPresenter switchIdentityPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("设置");
		setLeftContentName("返回",34, R.color.white);
		setLeftTextOnclick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityManager.getInstance().finishActivity();
			}
		});
		initView();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_set;
	}

	private void initView() {
		// The cache size is read once here and read again only after a clear finishes.
		String cacheSize = ClearCacheUtil.getCacheSize(context);
		mCacheNum = (TextView) findViewById(R.id.tv_cache_num);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_channel = (TextView) findViewById(R.id.tv_channel);
		findViewById(R.id.btn_exit_change).setOnClickListener(this);
		findViewById(R.id.tv_safety).setOnClickListener(this);
		findViewById(R.id.tv_protocol).setOnClickListener(this);
		findViewById(R.id.clear_cache).setOnClickListener(this);
		findViewById(R.id.btn_exit_account).setOnClickListener(this);


		mCacheNum.setText(cacheSize);
		// The version name gets a "v" prefix, so 1.2.0 is shown as "v1.2.0".
		tv_version.setText("v" + AppUtils.getAppInfo(context).getVersionName());
		tv_channel.setText(AppUtils.getAppMetaData(context));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_safety) {//跳转账号与安全
			if (canClick()) {
				goToActivity(CPAccountASafetyActivity.class);
			}
		} else if (view.getId() == R.id.tv_protocol) {//跳转用户协议
			if (canClick()) {
				Bundle bundle = new Bundle();
				bundle.putString(WebParams.title, "示例应用用户协议");
				bundle.putString(WebParams.url, UrlManager.getAgreementUrl());
				goToActivity(BaseX5WebViewActivity.class, bundle);
			}
		} else if (view.getId() == R.id.clear_cache) {//清空缓存
			final ProgressDialog dialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
			dialog.setCancelable(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("缓存清理中...");
			dialog.show();
			// Clearing runs synchronously on the UI thread. The background thread below only waits
			// 1500 ms, so the spinner stays visible for a while before the result appears.
			ClearCacheUtil.clearAppCache(context);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					dialog.dismiss();
					// The toast and the cache label are view updates, so they are posted back to
					// the UI thread. The size is read again so the label shows the cleared cache.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.showShortToast(context, "成功清除缓存");
							mCacheNum.setText(ClearCacheUtil.getCacheSize(context));
						}
					});
				}
			}).start();
		}else if (view.getId() == R.id.btn_exit_account) {//退出账号
			showExitDialog();
		}else if(view.getId() == R.id.btn_exit_change){//切换身份
			// The switch presenter ends the instant-messaging session once the switch has succeeded.
			switchIdentityPresenter.postSwitchIdentity(this, EIdentityType.PERSON);
		}

	}
	public void showExitDialog() {
		// The dialog is kept in a field because logoutSucess and logoutFail destroy it later. With
		// the button text ("确定", "取消"), the left button confirms the logout and the right one only
		// dismisses the dialog.
		commonDialog = new CommonDialog(context).getDialogBuilder()
				.setDialogTitle("退出提示")
				.setDialogContent("确定退出当前账号？")
				.setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
					@Override
					public void clickLeft() {
						logoutPresenter.postlogOut();
					}

					@Override
					public void clickRight() {
						commonDialog.dismiss();
					}
				}).setDoubleButtonText("确定", "取消");
		commonDialog.show();
	}


	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	protected void registerBus() {
		logoutPresenter = new LogoutPresenter();
		logoutPresenter.attachView(this);
		switchIdentityPresenter = new SwitchIdentityPresenter();
		switchIdentityPresenter.attachView(this);
	}

	@Override
	protected void unregisterBus() {
		logoutPresenter.detachView();
		switchIdentityPresenter.detachView();
	}

	@Override
	public void logoutSucess() {
		// Success and failure do the same thing: whatever the server's answer, the user is sent to
		// the login page and the initialize flag is saved as 0.
		commonDialog.destory();
		RouterManager.goLoginPage(context);
		AppSPUtils.saveInitialize(0);
	}

	@Override
	public void logoutFail() {
		commonDialog.destory();
		RouterManager.goLoginPage(context);
		AppSPUtils.saveInitialize(0);
	}


	@Override
	protected BaseFragment getFistFragment() {
		return null;
	}

	@Override
	public void switchToPerson() {
		RouterManager.goPersonHome(this.getContext());
		// Saves 1 in the same flag that logout sets to 0.
		AppSPUtils.saveInitialize(1);
	}

	@Override
	public void switchToCompany() {

	}

	@Override
	public void switchFail() {

	}
}
