/*
 * Shows which third-party accounts (QQ, WeChat, Weibo) are linked to the company account, lets the
 * user link the ones that are not, and opens the password change screen. On create, the presenter
 * built in registerBus is asked for the binding status. Its reply reaches setDtailData, which
 * either greys a row out as linked or wires it to start authorization. A successful ShareSDK
 * authorization is kept in mPlatform and followed by the presenter's bind request. msgSuccess then
 * asks for the status again so the rows redraw.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.setbag;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.meikejob_view_company2.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.newcomp.PostFindBindSocailStatusDateModel;
import com.pelvinia.meikejob_common.util.otherlogin.IOtherLoginResult;
import com.pelvinia.meikejob_common.util.otherlogin.LoginApi;

/**
 * 类描述：账户与安全
 */
public class CPAccountASafetyActivity extends NormalStatusBarActivity implements View.OnClickListener, CompInfoSetContact.View {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("账户与安全");
		setLeftContentName("返回",34, R.color.white);
		setLeftTextOnclick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityManager.getInstance().finishActivity();
			}
		});
		initView();
		// mCompInfoSetPresenter is assigned only in registerBus, so that must already have run
		// here or this call hits a null reference.
		mCompInfoSetPresenter.postFindBindSocailStatus();
	}

	/**
	 * The three rows get click listeners only in setDtailData, not in initView, so an unlinked row
	 * responds to taps only after the status has loaded.
	 */
	private RelativeLayout rl_qq;
	private RelativeLayout rl_wx;
	private RelativeLayout rl_wb;
	private TextView tv_qq;
	private TextView tv_wx;
	private TextView tv_wb;
	private TextView tv_qq_go;
	private TextView tv_wx_go;
	private TextView tv_wb_go;

	private void initView() {
		tv_qq = (TextView) findViewById(R.id.tv_qq);
		tv_wx = (TextView) findViewById(R.id.tv_wx);
		tv_wb = (TextView) findViewById(R.id.tv_wb);
		tv_qq_go = (TextView) findViewById(R.id.tv_qq_go);
		tv_wx_go = (TextView) findViewById(R.id.tv_wx_go);
		tv_wb_go = (TextView) findViewById(R.id.tv_wb_go);
		findViewById(R.id.tv_update_password).setOnClickListener(this);
		rl_qq = (RelativeLayout) findViewById(R.id.rl_qq);
		rl_wx = (RelativeLayout) findViewById(R.id.rl_wx);
		rl_wb = (RelativeLayout) findViewById(R.id.rl_wb);

	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_safety;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	private CompInfoSetPresenter mCompInfoSetPresenter;

	@Override
	protected void registerBus() {
		mCompInfoSetPresenter = new CompInfoSetPresenter();
		mCompInfoSetPresenter.attachView(this);
	}

	@Override
	protected void unregisterBus() {
		mCompInfoSetPresenter.detachView();
	}

	@Override
	protected BaseFragment getFistFragment() {
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_update_password && canClick()) {//修改密码
			goToActivity(CPUpatePwdActivity.class);
		}
	}
	/**
	 * Stays null until the first successful authorization. After that it holds the latest one,
	 * which getPlatform returns.
	 */
	private Platform mPlatform;//当前的第三方的授权实例

	/**
	 * 第三方授权实现
	 * @param platformName
	 */
	private void login(final String platformName) {
		// This only chooses the progress text. A name matching none of the three platforms still
		// goes on to login, just without a progress dialog.
		if (platformName.equals(ShareSDK.getPlatform(Wechat.NAME).getName())) {
			showProgress("正在唤起绑定微信", true);
		} else if (platformName.equals(ShareSDK.getPlatform(SinaWeibo.NAME).getName())) {
			showProgress("正在唤起绑定微博", true);
		} else if (platformName.equals(ShareSDK.getPlatform(QQ.NAME).getName())) {
			showProgress("正在唤起绑定QQ", true);
		}
		LoginApi api = new LoginApi();
		//设置登录的平台后执行登录的方法
		api.setPlatform(platformName);
		api.setOnLoginListener(new IOtherLoginResult() {
			@Override
			public void cancle() {
				dismissProgress();
				showToast("成功取消了该绑定操作");
			}

			@Override
			public void loginError(Throwable throwable) {
				dismissProgress();
				// Errors are matched against the raw NAME constants. WeChat gets a fixed hint to
				// install the app, while QQ and Weibo show the throwable's message.
				if (platformName.equals(Wechat.NAME)) {
					showToast("请先下载微信APP");
				} else if (platformName.equals(QQ.NAME)) {
					showAppShare("QQ授权出错：" + throwable.getMessage());
				} else if (platformName.equals(SinaWeibo.NAME)) {
					showAppShare("微博授权出错：" + throwable.getMessage());
				}
			}

			@Override
			public void loginSuceess(Platform platform) {
				dismissProgress();
				// Stored before postBindSocail so that getPlatform already returns this
				// authorization once the bind request starts.
				mPlatform = platform;//保存当前的授权实体类
				mCompInfoSetPresenter.postBindSocail();
			}
		});
		api.login(CPAccountASafetyActivity.this);
	}

	@Override
	public void setDtailData(PostFindBindSocailStatusDateModel.DataBean data) {
		// Each platform follows the same pattern. A flag of 1 clears the row's listener and shows
		// a grey "已绑定" with a checked icon. Any other value installs a listener that authorizes
		// that platform. Listeners are replaced on every call, so a refresh after binding makes
		// the row stop responding.
		if(data.getIsBbindWeibo()==1){//代表是1 已经绑定过微博
			rl_wb.setOnClickListener(null);
			tv_wb_go.setText("已绑定");
			tv_wb_go.setTextColor(Color.parseColor("#AAAAAA"));
			Drawable drawable_wb = getResources().getDrawable(R.mipmap.iv_set_wb_check);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// to its minimum size first.
			drawable_wb.setBounds(0, 0, drawable_wb.getMinimumWidth(),drawable_wb.getMinimumHeight());
			tv_wb.setCompoundDrawables(drawable_wb, null, null, null);
		}else{
			rl_wb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (canClick()) {
						login(ShareSDK.getPlatform(SinaWeibo.NAME).getName());
					}
				}
			});
		}
		if(data.getIsBbindWechat()==1){//代表是1 已经绑定过微信
			rl_wx.setOnClickListener(null);
			tv_wx_go.setText("已绑定");
			tv_wx_go.setTextColor(Color.parseColor("#AAAAAA"));
			Drawable drawable_wx = getResources().getDrawable(R.mipmap.iv_set_wx_check);
			drawable_wx.setBounds(0, 0, drawable_wx.getMinimumWidth(),drawable_wx.getMinimumHeight());
			tv_wx.setCompoundDrawables(drawable_wx, null, null, null);
		}else{
			rl_wx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (canClick()) {
						login(ShareSDK.getPlatform(Wechat.NAME).getName());
					}
				}
			});
		}
		if(data.getIsBindQq()==1){//代表是1 已绑定QQ
			rl_qq.setOnClickListener(null);
			tv_qq_go.setText("已绑定");
			tv_qq_go.setTextColor(Color.parseColor("#AAAAAA"));
			Drawable drawable_qq = getResources().getDrawable(R.mipmap.iv_set_qq_check);
			drawable_qq.setBounds(0, 0, drawable_qq.getMinimumWidth(),drawable_qq.getMinimumHeight());
			tv_qq.setCompoundDrawables(drawable_qq, null, null, null);
		}else{
			rl_qq.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (canClick()) {
						login(ShareSDK.getPlatform(QQ.NAME).getName());
					}
				}
			});
		}

	}

	@Override
	public void msgSuccess() {
		// After a successful bind, the status is fetched again so that setDtailData redraws the
		// rows with the new state.
		mCompInfoSetPresenter.postFindBindSocailStatus();
	}

	@Override
	public Platform getPlatform() {
		return mPlatform;
	}
}
