/*
 * Company home screen with four tab fragments switched by a radio group, plus permission requests,
 * an update check, splash-ad caching and a two-press back exit. onCreate asks for storage first,
 * fetches update info, builds the tabs and selects currentTab. It also starts a background
 * download of the splash ad image when a URL is stored. writeRequesting makes onStart hold back
 * the location request while the storage request is open, and onRequestPermissionsResult sends
 * that location request once the storage result arrives. CompanyFourFragment calls goSecond to
 * jump to the second tab.
 */
package com.pelvinia.meikejob_company.home;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.version.VersionContact;
import com.pelvinia.meikejob_common.common.version.VersionPresenter;
import com.pelvinia.meikejob_common.model.VersionModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.ImageUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.UpdateManager;
import com.pelvinia.meikejob_common.view.MyFragmentTabHost;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.guide.IGuideResult;
import com.pelvinia.meikejob_common.widget.badge.BadgeRadioButton;
import com.pelvinia.meikejob_company.R;

import java.util.concurrent.ExecutionException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * 公司版的主界面
 */
@Route(group = "company", path = "/activity/company/home")
@RuntimePermissions
public class CompanyHomeActivity extends NormalStatusBarActivity implements RadioGroup.OnCheckedChangeListener, VersionContact.View {

    private MyFragmentTabHost tabhost;
    private RadioGroup rgTab;
    private BadgeRadioButton rb_third;
    @SuppressWarnings("rawtypes")
    private Class mFragmentArray[] = {
            CompanyFirstFragment.class,
            CompanySecondFragment.class,
            CompanyThirdFragment.class,
            CompanyFourFragment.class};

    private int currentTab = 0;

    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
     * the toast.
     */
    private long lastBackTiem;

    /**
     * Radio id that matches currentTab, kept in step by every tab change.
     */
    private int check = 0;

    /**
     * True from onCreate while the storage request is open; onRequestPermissionsResult clears it.
     */
    private boolean writeRequesting;

    /**
     * Location is requested on every start, unless the storage request is still open; then it is
     * requested after that result. A grant needs no action, because getLocationSuccess is
     * empty.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //*******这儿只请求定位权限
        if (!writeRequesting) {
            CompanyHomeActivityPermissionsDispatcher.getLocationSuccessWithCheck(this);
        }
    }

    private CommonDialog appCommonDialog;

    private VersionPresenter versionPresenter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The storage grant also calls getUpdateInfo, so the call below only runs when the
        // permission is not yet granted.
        writeRequesting = !PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // versionPresenter is used without a null check here and in getWriteSucess, so registerBus
        // must already have run.
        CompanyHomeActivityPermissionsDispatcher.getWriteSucessWithCheck(this);
        setTitleContentVisible(false);
        if (writeRequesting) {
            versionPresenter.getUpdateInfo();
        }
        initView();
        // Tabs must be added before the setCurrentTab calls below and in onCheckedChanged.
        tabhost.setup(context, getSupportFragmentManager(), R.id.fr_content);
        for (int i = 0; i < mFragmentArray.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(String.valueOf(i))
                    .setIndicator(String.valueOf(i));
            tabhost.addTab(tabSpec, mFragmentArray[i], null);
        }
        rgTab.setOnCheckedChangeListener(this);
        // Maps the initial tab index to its radio id; currentTab is 0 here, so rb_home is checked.
        switch (currentTab) {
            case 0:
                check = R.id.rb_home;
                break;
            case 1:
                check = R.id.rb_second;
                break;
            case 2:
                check = R.id.rb_third;
                break;
            case 3:
                check = R.id.rb_four;
                break;
        }
        // The listener is attached first, so this check also runs onCheckedChanged for the
        // starting tab.
        rgTab.check(check);
        tabhost.setCurrentTab(currentTab);
        // Glide's get() blocks, so the image is fetched on a new thread and saved into preferences
        // as a string.
        if (!EmptyUtils.isEmpty(AppSPUtils.getSplahAddsUrl())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        bitmap = Glide.with(context).asBitmap()
                                .load(AppSPUtils.getSplahAddsUrl())
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        if (bitmap != null) {
                            AppSPUtils.saveSplahAddsBitmap(ImageUtils.convertBitmapToString(bitmap));
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_home) {
            currentTab = 0;
            check = R.id.rb_home;
            tabhost.setCurrentTab(0);

            // The supervisor-area guide shows on each visit to the first tab until the guide
            // completes and saveSupervisorArea is recorded.
            if (!AppSPUtils.getSupervisorArea()) {
                addUserGuide(new IGuideResult() {
                    @Override
                    public void guideComplete() {
                        AppSPUtils.saveSupervisorArea();
                    }
                }, R.mipmap.guide_supervisor_area_01);
            }
        } else if (checkedId == R.id.rb_second) {
            goSecond();
        } else if (checkedId == R.id.rb_third) {
            currentTab = 2;
            check = R.id.rb_third;
            tabhost.setCurrentTab(2);
        } else if (checkedId == R.id.rb_four) {
            currentTab = 3;
            check = R.id.rb_four;
            tabhost.setCurrentTab(3);
        }
    }

    /**
     * When the user taps the second tab, rgTab.check gets the id already checked and returns
     * without calling the listener again. When CompanyFourFragment calls this, the check changes
     * the selection, so onCheckedChanged runs goSecond once more, and that nested check stops
     * there.
     */
    public void goSecond() {
        currentTab = 1;
        check = R.id.rb_second;
        tabhost.setCurrentTab(1);
        rgTab.check(check);
    }

    private void initView() {
        tabhost = (MyFragmentTabHost) findViewById(R.id.tabhost);
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);
        rb_third = (BadgeRadioButton) findViewById(R.id.rb_third);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_home;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fr_content;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; other keys go to the superclass.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                result = true;
                // Example: a press at time t shows the toast and records t; a second press before
                // t + 2000 ms exits the app, and a later one shows the toast again.
                if (System.currentTimeMillis() - lastBackTiem > 2000) {
                    ToastUtils.showShortToast(this, "再次点击退出每刻兼职");
                    lastBackTiem = System.currentTimeMillis();
                } else {
                    ActivityManager.getInstance().AppExit();
                }
            }
            break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {
        versionPresenter = new VersionPresenter(this);
        versionPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (versionPresenter != null) {
            versionPresenter.detachView();
        }
    }

    @Override
    public void checkUpdate(VersionModel versionModel) {
        // Only a non-null version creates an UpdateManager; the instance is not stored.
        if (versionModel.getVersion() != null) {
            new UpdateManager(versionModel.getVersion(), context);
        }
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void getLocationSuccess() {
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能够准确定位到您的位置");
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void neverAskAgain() {
        new PermissionDialog(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).setModel(1).show();
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void getWriteSucess() {
        // Runs when storage is held at onCreate or later granted, and fetches the update info.
        versionPresenter.getUpdateInfo();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void writePermissionDenied() {
        showToast("您拒绝了该权限，将不能够下载最新的安装包");
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void writeNeverAskAgain() {
        new PermissionDialog(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CompanyHomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // Any result clears the flag once, and the location request that onStart held back is then
        // made.
        if (writeRequesting) {
            writeRequesting = false;
            CompanyHomeActivityPermissionsDispatcher.getLocationSuccessWithCheck(this);
        }
    }
}
