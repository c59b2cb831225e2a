/*
 * Runs the launch screen: onCreate reconnects IM when needed, reads the first-load flag and the
 * cached splash image string, and starts the address check, launch log and splash section
 * requests. On first launch it opens GuideActivity and finishes. Otherwise it shows the cached
 * image, or the default one, and starts the regular check presenter. Each checkResult callback
 * from that presenter ticks a countdown, and the third tick calls returnActivity, which routes by
 * the stored account and identity. Clicking the image opens titleUrl in SplashBaseX5Activity.
 * Clicking the countdown skips ahead. isLeaving keeps a later tick from routing a second time.
 */
package com.pelvinia.jianke.launch;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.orhanobut.logger.Logger;
import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.jianke.launch.imp.CLaunchLogContact;
import com.pelvinia.jianke.launch.imp.CLaunchLogPresenter;
import com.pelvinia.jianke.launch.imp.MFindSectionContact;
import com.pelvinia.jianke.launch.imp.MFindSectionPresenter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndNoStatusBarBaseActivity;
import com.pelvinia.meikejob_common.chat.wangyiyun.SessionHelper;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.HomeFindContentModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.ImageUtils;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

import java.util.List;

/**
 * 启动页.
 */
public class SplashActivity extends FullAndNoStatusBarBaseActivity implements CheckLocalAddressContact.View,
        CLaunchLogContact.View, MFindSectionContact.View, RegularCheckContact.View, View.OnClickListener {

    /**
     * Set from AppSPUtils.getFirstLoad in onCreate; when true the guide page opens and no
     * countdown or polling is started.
     */
    private boolean mFirst;

    /** 启动页推荐位的栏目 id */
    static final String SPLASH_SECTION_ID = "1";

    /**
     * address 业务
     */
    private CheckLocalAddressPresent checkLocalAddressPresent;


    private CLaunchLogPresenter logPresenter;

    /**
     * 推荐位 业务类
     */
    private MFindSectionPresenter mSectionPresenter;

    /**
     * Stays empty until showFindSection finds a first content item, then holds its thumbnail URL
     * with a resize query sized to the screen.
     */
    private String mChangeUrl = "";

    private ImageView splashImage;    //启动页 图片
    private ImageView changeImage;   //启动页 图片
    /**
     * Decoded from bitmapStr in onCreate; initSplash uses it only when bitmapStr is neither null
     * nor empty.
     */
    private Bitmap bitmap;
    private String bitmapStr = null;

    /**
     * Number of ticks before auto-routing; the label shows showSecond minus mSecond, so the ticks
     * read "2s", "1s", then "0s", and routing happens on the third.
     */
    private int showSecond = 3;
    private TextView tvCountdown;
    /**
     * Counts checkResult calls, starting at 0.
     */
    private int mSecond = 0;
    /**
     * Link of the first section content item; null makes changeImage unclickable, and clicks open
     * a page only when it is non-null and non-empty.
     */
    private String titleUrl;
    private RegularCheckPresenter regularCheckPresenter;
    /**
     * Set before any navigation away so a countdown tick arriving afterwards does not call
     * returnActivity again.
     */
    private boolean isLeaving = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Creates each presenter and attaches this activity as its view, so results arrive in
     * showFindSection, showLaunchLog, loadLocalAddressSucess and checkResult.
     */
    @Override
    protected void registerBus() {
        mSectionPresenter = new MFindSectionPresenter();
        mSectionPresenter.attachView(this);

        logPresenter = new CLaunchLogPresenter(this);
        logPresenter.attachView(this);

        checkLocalAddressPresent = new CheckLocalAddressPresent(this);
        checkLocalAddressPresent.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        logPresenter.detachView();
        mSectionPresenter.detachView();
        regularCheckPresenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

         /* wangyiyun */
        if (!AppSPUtils.getWYToken().isEmpty() && NimUIKit.getAccount() == null) {
            // Connects only when a stored token exists and NimUIKit reports no account, so an
            // existing session is not reconnected.
            SessionHelper.connectIM();
        }
        mFirst = AppSPUtils.getFirstLoad();
        bitmapStr = AppSPUtils.getSplahAddsBitmap();  //获取本地图片
        bitmap = ImageUtils.convertStringToBitmap(bitmapStr);     //image  把图片转换成bitmap

        // These three requests run before the first-launch branch, so they are sent whichever page
        // follows.
        checkLocalAddressPresent.checkLoacalAddress(0);   //判断本地的地址是否为空
        logPresenter.getLaunchLog();
        mSectionPresenter.findSection(SPLASH_SECTION_ID);   //启动页推荐位
        //是第一次使用 进入到引导页
        if (mFirst) {
            // The guide path skips initSplash and polling, so checkResult never routes from here.
            goToActivity(GuideActivity.class);
            ActivityManager.getInstance().finishActivity(SplashActivity.class);
        } else {
            initSplash();
            // Each result of this polling calls checkResult, which drives the countdown.
            regularCheckPresenter.startUpdateByInterval(1, 3);  //轮询
        }
    }


    /**
     * All three views send clicks to onClick, which dispatches on the view id.
     */
    private void initView(){
        splashImage = (ImageView) findViewById(R.id.splash_image);
        changeImage = (ImageView) findViewById(R.id.change_image);
        tvCountdown = (TextView) findViewById(R.id.tv_countdown);
        splashImage.setOnClickListener(this);
        changeImage.setOnClickListener(this);
        tvCountdown.setOnClickListener(this);
    }
    /**
     * 判断图片 占位图为 默认的图片  logo
     */
    private void initSplash() {
        //判断该图片的内容是否为空  不为空的话  把bitmap图片显示到changeImage
        if (bitmapStr == null || "".equals(bitmapStr)) {    //没有缓存图片  显示默认图片
            // No cached image, so the default splash image stays visible and changeImage is left
            // empty.
            splashImage.setVisibility(View.VISIBLE);
            initAnimation(3000, splashImage);
        } else {
            // The default image is hidden so the cached bitmap in changeImage is what shows.
            splashImage.setVisibility(View.GONE);
            changeImage.setImageBitmap(bitmap);
            initAnimation(3000, changeImage);
        }
    }

    /**
     * 动画执行
     *
     * @param time
     * @param view
     */
    private void initAnimation(long time, ImageView view) {
        //指定图片渐变透明度的变化
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        //执行动画的时间
        alphaAnimation.setDuration(time);
        // The alpha goes from 1.0 to 1.0, so the view stays fully opaque for the given time and
        // shows no visible fade.
        view.startAnimation(alphaAnimation);
    }

    @Override
    public void showLaunchLog(BaseModel baseModel) {
        Logger.d("launch成功！");
    }

    @Override
    public void showFindSection(HomeFindContentModel homeFindContentModel) {
        // Null and empty checks run on both list levels; only the first section and its first
        // content item are used.
        if (homeFindContentModel.getSectionList() != null
                && homeFindContentModel.getSectionList().size() > 0
                && homeFindContentModel.getSectionList().get(0) != null) {
            if (homeFindContentModel.getSectionList().get(0).getSectionContentList() != null &&
                    homeFindContentModel.getSectionList().get(0).getSectionContentList().size() > 0) {
                // For a 1080x1920 screen the result is thumb +
                // "?x-oss-process=image/resize,m_fill,w_1080,h_1920".
                mChangeUrl = homeFindContentModel.getSectionList().get(0).getSectionContentList().get(0).getThumb()
                        + "?x-oss-process=image/resize,m_fill,w_" + ScreenUtils.getScreenWidth(context)
                        + ",h_" + ScreenUtils.getScreenHeight(context);
                // Only the URL is stored here; this activity displays the string read from
                // getSplahAddsBitmap, not this URL.
                AppSPUtils.saveSplahAddsUrl(mChangeUrl);
                titleUrl = homeFindContentModel.getSectionList().get(0).getSectionContentList().get(0).getTitleurl();
                if (titleUrl == null) {
                    changeImage.setClickable(false);
                } else {
                    changeImage.setClickable(true);
                }

            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinces) {
        Logger.d(".数据缓存成功" + "  条数：" + provinces.size());
    }

    @Override
    public void onClick(View v) {
        // The change_image case is empty and has no break, so it falls through and shares the
        // splash_image handling.
        switch (v.getId()) {
            case R.id.change_image:{
            }
            case R.id.splash_image: {
                // changeImage becomes unclickable on the first click even if titleUrl turns out to
                // be empty.
                changeImage.setClickable(false);
                if (titleUrl != null) {
                    if (!titleUrl.isEmpty()) {
                        // Set before starting the web page so a countdown tick still pending does
                        // not also route home.
                        isLeaving = true;
                        Bundle bundle = new Bundle();
                        bundle.putString(WebParams.url,titleUrl);
                        goToActivity(SplashBaseX5Activity.class, bundle);   //进入到网页
                        ActivityManager.getInstance().finishActivity(SplashActivity.class);
                    }
                }
            }
            break;
            case R.id.tv_countdown: {  //点击  时间  跳过引导页
                // The click is reported before the canClick check, so repeated taps are still
                // reported.
                WebSocketTrigger.getInstance().
                        triggerClickData(TriggerClickAction.LAUNCH_COUNTDOWN);  //上报点击事件 统计
                if (canClick()) { //防止按钮被重复点击
                    returnActivity();
                }
            }
            break;
        }
    }


    /**
     * 返回到当前身份首页
     */
    private void returnActivity() {
        // Routes as follows: logged in as PERSON goes to person home with an IM reconnect; logged
        // in as COMPANY goes to company home with an IM reconnect; logged in with any other type
        // goes to person home; not logged in with type COMPANY goes to MasterLoginActivity;
        // anything else goes to person home.
        isLeaving = true;
        if(AppSPUtils.isExitAccountInfo()){    //当本地缓存账号存在时 获取用户类型 判断为 雇主或者 个人身份
            if(AppSPUtils.getUType()==EIdentityType.PERSON.getType()){  //是个人身份 进入个人首页
                if (!AppSPUtils.getWYToken().isEmpty() && NimUIKit.getAccount() == null) {
                    SessionHelper.connectIM();
                }
                RouterManager.goPersonHome(context);
            }else if(AppSPUtils.getUType()==EIdentityType.COMPANY.getType()){  //雇主身份 进入雇主首页
                if (!AppSPUtils.getWYToken().isEmpty() && NimUIKit.getAccount() == null) {
                    SessionHelper.connectIM();
                }
                RouterManager.goCompanyHome(context);
        }else {
                RouterManager.goPersonHome(context);
            }
        }else{  //当前账号不存在的时候
            if(AppSPUtils.getUType()==EIdentityType.COMPANY.getType()){  //雇主身份 进入雇主登录页面
                goToActivity(MasterLoginActivity.class);
            }else {   //其他身份 进入个人首页
                RouterManager.goPersonHome(context);
            }
        }
        // Every branch above ends by finishing the splash activity.
        ActivityManager.getInstance().finishActivity(SplashActivity.class);
    }

    //轮询检查
    @Override
    public boolean checkCondition() {
        return true;
    }

    @Override
    public void checkResult(boolean isPass) {
        // Advances on every callback; isPass is not read.
        mSecond++;                                        //秒数  开始为0
        tvCountdown.setText((showSecond - mSecond) + "s 跳过");      //显示当前时间
        // The isLeaving check keeps this from firing after a click has already navigated away.
        if (mSecond >= showSecond&&!isLeaving) { //秒数大于等于 3 时候  进入返回事件
            returnActivity();
        }
    }
}
