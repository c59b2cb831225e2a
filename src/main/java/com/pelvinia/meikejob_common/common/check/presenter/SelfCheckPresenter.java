/*
 * Runs a staged self-diagnosis for the current user and feeds the results to the view as an
 * expandable list of groups, each holding child rows. startCheck builds the groups and starts a
 * 100 ms progress ticker on a shared Handler. Each stage then chains into the next: registration,
 * then (for Promoter users only) permissions and signal, then jobs, with delays posted on that
 * same Handler between steps. Each stage raises maxProgress when it begins and sets progress when
 * it ends, so the ticker moves the bar toward the current stage's limit. Findings are kept in
 * fields (0/1 flags, coordinates, comma-joined job values) that later stages and the final upload
 * read. The finished list is reordered so that groups and rows with problems come first.
 */
package com.pelvinia.meikejob_common.common.check.presenter;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.EUserType;
import com.pelvinia.meikejob_common.common.check.contact.SelfCheckContact;
import com.pelvinia.meikejob_common.common.location.EDistanceUnit;
import com.pelvinia.meikejob_common.common.location.GaoDeLocationHelper;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.location.LocationPresenter;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.GetCheckUserModel;
import com.pelvinia.meikejob_common.model.GetSelectProjectStoreModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.SelfCheckForExpandListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppUtils;
import com.pelvinia.meikejob_common.util.NetworkUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：自检测Presenter
 */
public class SelfCheckPresenter extends AppPresenter<SelfCheckContact.View> implements SelfCheckContact.Presenter {

    /**
     * Chooses which groups are built and which endpoints are called. Promoter gets four groups
     * (register, permission, signal, job); any other type gets two (register, job). Set it through
     * setUserType before calling startCheck.
     */
    private EUserType userType = EUserType.Promoter;
    private String mobile;
    /**
     * Filled from the registration response; non-Promoter users later query their jobs by this id.
     */
    private long consumerId;//服务器查询注册信息接口的用户ID

    private Context context;
    /**
     * Until sorting, stages fetch their group by fixed position: 0 is register, 1 is permission
     * (or job for non-Promoter), 2 is signal, and 3 is the Promoter job group.
     */
    private List<SelfCheckForExpandListModel> listModels;//全部检测结果数据

    private LocationPresenter locationPresenter;//定位
    private GaoDeLocationHelper gaoDeLocationHelper;//测试定位信号
    /**
     * address, lat and lon are filled by the location-permission step. The signal step shows the
     * address, and the job step measures distance from lat and lon.
     */
    private String address;//定位地址
    private double lat;//定位纬度
    private double lon;//定位经度

    /**
     * Created in startUpdateProgress and shared by the progress ticker and every staged delay, so
     * removeCallbacksAndMessages(null) on it cancels both.
     */
    private Handler handler;//更新进度

    /**
     * This flag, and the other 0/1 int flags such as isRegister, isInfoComplete and isCoor, are
     * sent as the check result by upLoadCheckResults.
     */
    private int isLocation;//是否获取定位
    private int isPhotograph;//是否允许拍照

    private int isNetworkSignal;//是否有网络信号

    /**
     * Rises by one per 100 ms tick up to maxProgress, and jumps to each stage's end value when
     * that stage finishes.
     */
    private int progress;//当前进度
    private int totalProblems;//总结检测出的问题

    private int maxProgress;//当前最大进度

    /**
     * Read by each stage before it starts the next one, and by the ticker, which clears the
     * handler once this is true.
     */
    private boolean isStopCheck;//是否停止检测

    /**
     * Set only after the job group finishes; the ticker stops when this is true and progress has
     * reached 100.
     */
    private boolean isAllCheckFinish;//是否全部检测完成

    private int isRegister;//是否又注册

    /**
     * These six strings hold one value per job, comma-joined in list order, and are uploaded as
     * they are.
     */
    private String projectTimeStatus;
    private String recordStatus;
    private String psTimeStatus;
    private String sid;
    private String pid;
    private String psid;

    private int isInfoComplete;

    /**
     * Reflects only the last job checked, since each iteration of the job loop overwrites it.
     */
    private int isCoor;

    /*图片上传的Presenter*/
    private PhotoOssPresenter ossPresenter;

    /**
     * Also the key looked up in the upload presenter's info map to read the test upload's elapsed
     * time.
     */
    private String TEST_UPLOAD_OSSPATH = OssPathType.CONSUMER_TEST_UPLOAD.getOssPath();//测试图片上传路径
    /**
     * True while the test upload is pending. Both upload callbacks clear it, so the 10-second
     * timeout runnable does nothing once a result has arrived.
     */
    private boolean isOutOfTime;//是否超时
    /**
     * Speed label appended to the network row; set from the upload time, or to the timeout text.
     */
    private String netStatus;

    /**
     * Resets the run state, then builds the groups and starts the first stage. startUpdateProgress
     * must run before registerCorrelation, because every later stage posts onto the handler it
     * creates. setUserType and setMobile should be called first, since the group list and the
     * registration query read them.
     */
    @Override
    public void startCheck() {

        isStopCheck = false;
        isAllCheckFinish = false;

        progress = 0;
        totalProblems = 0;
        /*开始更新*/
        startUpdateProgress();
        // Groups are appended in a fixed order, which later stages rely on when they look groups
        // up by index.
        listModels = new ArrayList<>();
        context = getView().getContext();
        initGroup("注册相关", R.mipmap.selfcheck_register);
        if (userType == EUserType.Promoter) {
            initGroup("权限相关", R.mipmap.selfcheck_permission);
            initGroup("信号相关", R.mipmap.selfcheck_signal);
        }
        initGroup("职位相关", R.mipmap.selfcheck_job);
        // false is passed while checks run; only sortParentAndChild passes true.
        getView().setCheckResult(listModels, false);
        if (!isStopCheck) {
            registerCorrelation();
        }
    }

    /**
     * Returns this so the setters can be chained before startCheck.
     */
    public SelfCheckPresenter setUserType(EUserType eUserType) {
        this.userType = eUserType;
        return this;
    }

    public SelfCheckPresenter setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * 检查注册相关
     */
    private void registerCorrelation() {

        // Promoter runs four stages ending at 25, 50, 75 and 100; other users run two, ending at
        // 50 and 100.
        maxProgress = userType == EUserType.Promoter ? 25 : 50;

        getView().updateCheckStatus("正在检查注册相关...");

        Subscription subscription;

        // Both branches handle the response the same way; only the endpoint differs by user type.
        if (userType == EUserType.Promoter) {
            subscription = ApiFactory.INSTANCE.
                    getApiService().
                    getCheckUser(mobile).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AppSubscriber<GetCheckUserModel>(context) {
                        @Override
                        public void onNext(GetCheckUserModel getCheckUserModel) {
                            super.onNext(getCheckUserModel);
                            // Status 0 means the lookup succeeded. Any other status shows the
                            // error and still continues with null, so the group closes with no
                            // rows and the chain goes on.
                            if (getCheckUserModel.getStatus() == 0) {
                                checkRegisterInfo(getCheckUserModel);
                            } else {
                                getView().fail(getErrorMsg(getCheckUserModel));
                                checkRegisterInfo(null);
                            }
                        }
                    });
        } else {
            subscription = ApiFactory.INSTANCE.
                    getApiService().
                    getCompanyUserCheckUser(mobile).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AppSubscriber<GetCheckUserModel>(context) {
                        @Override
                        public void onNext(GetCheckUserModel getCheckUserModel) {
                            super.onNext(getCheckUserModel);
                            if (getCheckUserModel.getStatus() == 0) {
                                checkRegisterInfo(getCheckUserModel);
                            } else {
                                getView().fail(getErrorMsg(getCheckUserModel));
                                checkRegisterInfo(null);
                            }
                        }
                    });
        }

        addSubscription(subscription);
    }

    /**
     * 判断注册信息是否正确，是否注册
     * 完善资料，是否注册，手机版本，手机号码
     *
     * @param getCheckUserModel
     */
    private void checkRegisterInfo(final GetCheckUserModel getCheckUserModel) {

        // Marks the register group as in progress (1) and pushes the list so the view shows it; 2
        // is set when the group finishes.
        final SelfCheckForExpandListModel registerModel = listModels.get(0);//注册item
        registerModel.setCheckStatus(1);
        getView().setCheckResult(listModels, false);
        final ArrayList<SelfCheckForExpandListModel.Child> children = new ArrayList<>();
        // The response is already in hand. Results are applied one second later, while the ticker
        // keeps advancing toward the stage limit.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a null model no rows are added, the problem count stays where it was, and
                // the group is summarised by setAboutProblem as usual.
                if (getCheckUserModel != null) {
                    // Stored for jobCorrelation, which queries jobs by this id for non-Promoter
                    // users.
                    consumerId = getCheckUserModel.getData().getConsumerId();
                    /*完善资料*/
                    SelfCheckForExpandListModel.Child infoComplete = new SelfCheckForExpandListModel.Child();
                    infoComplete.setChildName("完善资料");
                    if (getCheckUserModel.getData().getIsInfoComplete() == 1) {
                        infoComplete.setChildValue("已完善");
                        isInfoComplete = 1;
                    } else {
                        isInfoComplete = 0;
                        // Each failed row raises the group's problem count and gets an exception
                        // label. sortParentAndChild later uses that non-null label to move the row
                        // up.
                        registerModel.setHaveProblem(registerModel.getHaveProblem() + 1);
                        infoComplete.setChildException("(异常)");
                        infoComplete.setChildValue("未完善");
                        infoComplete.setHelpMessage("请去个人中心-我的简历中填写带*的个人资料");
                    }
                    children.add(infoComplete);

                    /*是否注册*/
                    SelfCheckForExpandListModel.Child registerComplete = new SelfCheckForExpandListModel.Child();
                    registerComplete.setChildName("是否注册");
                    if (getCheckUserModel.getData().getIsRegister() == 1) {
                        registerComplete.setChildValue("已注册");
                        isRegister = 1;
                    } else {
                        isRegister = 0;
                        registerModel.setHaveProblem(registerModel.getHaveProblem() + 1);
                        registerComplete.setChildException("(异常)");
                        registerComplete.setChildValue("未注册");
                        registerComplete.setHelpMessage("请注册每刻兼职，选择身份时选择找兼职");
                    }
                    children.add(registerComplete);

                    /*手机版本，只有兼职才有判断*/
                    if (userType == EUserType.Promoter) {
                        SelfCheckForExpandListModel.Child version = new SelfCheckForExpandListModel.Child();
                        version.setChildName("手机版本");
                        version.setChildValue("v" + AppUtils.getAppInfo(context).getVersionName());
                        // Compares the server's version string, parsed as a long, with this
                        // build's version code. For example, server "35" against local 34 counts
                        // as a problem, while equal numbers leave the row with no exception.
                        if (Long.parseLong(getCheckUserModel.getData().getAppVersion()) != AppUtils.getVersionCode(context)) {
                            registerModel.setHaveProblem(registerModel.getHaveProblem() + 1);
                            version.setChildException("(异常)");
                            version.setHelpMessage("不是最新版，可去每刻兼职官网或各大应用市场下载");
                        }
                        children.add(version);
                    }

                    /*手机号码*/
                    SelfCheckForExpandListModel.Child mobile = new SelfCheckForExpandListModel.Child();
                    mobile.setChildName("手机号码");
                    mobile.setChildValue(getCheckUserModel.getData().getMobile());
                    children.add(mobile);

                    registerModel.setChildList(children);
                }
                // Jumps the bar to this stage's end value, regardless of how far the ticker had
                // got.
                progress = userType == EUserType.Promoter ? 25 : 50;
                registerModel.setCheckStatus(2);
                setAboutProblem(registerModel);
                // Promoter continues with permissions; other users go straight to jobs. A stop
                // request ends the chain here.
                if (!isStopCheck && userType == EUserType.Promoter) {
                    permissionCorrelation();
                } else if (!isStopCheck) {
                    jobCorrelation();
                }
            }
        }, 1000);

    }

    /**
     * 检查权限相关
     * 定位权限，拍照权限
     */
    private void permissionCorrelation() {

        // Only the Promoter path reaches this stage, so its end value is always 50.
        maxProgress = 50;

        final SelfCheckForExpandListModel permissionModel = listModels.get(1);//权限item
        final ArrayList<SelfCheckForExpandListModel.Child> children = new ArrayList<>();
        getView().updateCheckStatus("正在检查定位权限...");
        permissionModel.setCheckStatus(1);
        getView().setCheckResult(listModels, false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final SelfCheckForExpandListModel.Child location = new SelfCheckForExpandListModel.Child();
                location.setChildName("定位权限");
                // A new LocationPresenter is attached with an inline view. Either locationResult
                // or locationFail continues the stage; the fail callback does nothing.
                locationPresenter = new LocationPresenter();
                locationPresenter.attachView(new LocationContact.View() {
                    @Override
                    public void locationResult(LocationModel locationModel) {
                        isLocation = 1;
                        location.setChildValue("已开通");
                        children.add(location);
                        // Saved for later stages: the signal step shows this address, and the job
                        // step measures distance to each store from lat and lon.
                        address = locationModel.getDetailAddress();
                        lat = locationModel.getLat();
                        lon = locationModel.getLon();
                        getView().updateCheckStatus("正在检查拍照权限...");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SelfCheckForExpandListModel.Child photo = new SelfCheckForExpandListModel.Child();
                                photo.setChildName("拍照权限");
                                // Runs 500 ms after the location result. The camera probe opens
                                // the device camera on the handler's thread.
                                if (cameraIsCanUse()) {
                                    photo.setChildValue("已开通");
                                    isPhotograph = 1;
                                } else {
                                    isPhotograph = 0;
                                    permissionModel.setHaveProblem(permissionModel.getHaveProblem() + 1);
                                    // Labelled as a warning rather than an error, but it still
                                    // counts toward the group's problems and is sorted to the top
                                    // like any other labelled row.
                                    photo.setChildException("(警告)");
                                    photo.setChildValue("未开通");
                                    photo.setHelpMessage("可在手机系统设置-应用程序管理-每刻兼职中开通");
                                }
                                children.add(photo);
                                permissionModel.setChildList(children);
                                permissionModel.setCheckStatus(2);
                                setAboutProblem(permissionModel);
                                progress = 50;
                                if (!isStopCheck && userType == EUserType.Promoter) {
                                    signalCorrelation();
                                }
                            }
                        }, 500);

                    }

                    @Override
                    public void locationFail() {
                        // Records isLocation 0, which later makes the signal stage report no
                        // location fix. The camera check then proceeds the same way as in the
                        // success path.
                        isLocation = 0;
                        permissionModel.setHaveProblem(permissionModel.getHaveProblem() + 1);
                        location.setChildException("(警告)");
                        location.setChildValue("未开通");
                        location.setHelpMessage("可在手机系统设置-应用程序管理-每刻兼职中开通");
                        children.add(location);
                        getView().updateCheckStatus("正在检查拍照权限...");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SelfCheckForExpandListModel.Child photo = new SelfCheckForExpandListModel.Child();
                                photo.setChildName("拍照权限");
                                if (cameraIsCanUse()) {
                                    photo.setChildValue("已开通");
                                    isPhotograph = 1;
                                } else {
                                    isPhotograph = 0;
                                    permissionModel.setHaveProblem(permissionModel.getHaveProblem() + 1);
                                    photo.setChildException("(警告)");
                                    photo.setChildValue("未开通");
                                    photo.setHelpMessage("可在手机系统设置-应用程序管理-每刻兼职中开通");
                                }
                                children.add(photo);
                                permissionModel.setChildList(children);
                                permissionModel.setCheckStatus(2);
                                setAboutProblem(permissionModel);
                                progress = 50;
                                if (!isStopCheck && userType == EUserType.Promoter) {
                                    signalCorrelation();
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public Context getContext() {
                        return getView().getContext();
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
                // Starts location without a dialog; the callbacks above fire later.
                locationPresenter.setShowDialog(false).startLocation();
            }
        }, 500);
    }

    /**
     * 检查信号相关
     * 网络信号，定位信号
     */
    private void signalCorrelation() {

        // Only the Promoter path reaches this stage, so it always ends at 75.
        maxProgress = 75;

        getView().updateCheckStatus("正在检查网络信号...");
        final SelfCheckForExpandListModel signalModel = listModels.get(2);//信号item
        signalModel.setCheckStatus(1);
        getView().setCheckResult(listModels, false);
        final ArrayList<SelfCheckForExpandListModel.Child> children = new ArrayList<>();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /*上传一张图片来检测网路的快慢*/
                ossPresenter = new PhotoOssPresenter();
                final SelfCheckForExpandListModel.Child netWork = new SelfCheckForExpandListModel.Child();
                netWork.setChildName("网络信号");

                ossPresenter.attachView(new PhotoOssContact.View() {
                    @Override
                    public void setImageUrl(Object uploadTag, String imageUrl) {
                        isOutOfTime = false;
                        // Elapsed time comes from the upload presenter's record for this path. For
                        // example, 4500 ms falls in the second band and gives "良好", so on Wi-Fi
                        // the row reads "无线网络良好". A time above 10000 ms matches no band and leaves
                        // netStatus unchanged.
                        if (ossPresenter.getUploadInfoMap().containsKey(TEST_UPLOAD_OSSPATH)) {
                            int time = ossPresenter.getUploadInfoMap().get(TEST_UPLOAD_OSSPATH).getInterValMillisTime();
                            if (time <= 3000) {
                                netStatus = "优秀";
                            } else if (time <= 6000) {
                                netStatus = "良好";
                            } else if (time <= 10000) {
                                netStatus = "较差";
                            }
                        }
                        checkNetwork(netWork, signalModel, children);
                    }

                    @Override
                    public void uploadImageFail(Object uploadTag, String msg) {
                        // A failed upload is reported with the same timeout label; the connection
                        // type is still read afterwards.
                        isOutOfTime = false;
                        netStatus = "超时";
                        checkNetwork(netWork, signalModel, children);
                    }

                    @Override
                    public void fail(String msg) {
                        // General errors are only shown; they do not advance the stage.
                        getView().fail(msg);
                    }

                    @Override
                    public Context getContext() {
                        return getView().getContext();
                    }
                });
                InputStream is = null;
                try {
                    // Reads the whole asset into memory in 8 KB chunks, because uploadPhoto takes
                    // a byte array.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    is = context.getAssets().open("test_upload.png");
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, length);
                        baos.flush();
                    }
                    // Raised just before the upload starts, so the callbacks and the timeout below
                    // can tell whether a result has already been handled.
                    isOutOfTime = true;
                    ossPresenter.uploadPhoto(baos.toByteArray(), OssPathType.CONSUMER_TEST_UPLOAD.getOssPath());
                    // If no callback arrives within 10 seconds, the upload is cancelled and the
                    // row is built with the timeout label.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isOutOfTime) {
                                ossPresenter.cancelUploadByOssPath(OssPathType.CONSUMER_TEST_UPLOAD.getOssPath());
                                netStatus = "超时";
                                checkNetwork(netWork, signalModel, children);
                            }
                        }
                    }, 10000);
                } catch (IOException e) {
                    // If the asset cannot be read, neither the upload nor the timeout is
                    // scheduled, so checkNetwork is not reached from this stage.
                    e.printStackTrace();
                } finally {
                    // Only the input stream is closed; closing a ByteArrayOutputStream has no
                    // effect.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * 检测网络
     *
     * @param netWork
     * @param signalModel
     * @param children
     */
    private void checkNetwork(SelfCheckForExpandListModel.Child netWork, SelfCheckForExpandListModel signalModel, ArrayList<SelfCheckForExpandListModel.Child> children) {
        // Connection type decides the row. -1 (no network) and 2 (2G) count as problems; 1, 3 and
        // 4 are accepted and get the speed label appended. Any other value matches no case, so the
        // row keeps only its name.
        switch (NetworkUtils.getNetWorkType(context)) {
            case -1:
                isNetworkSignal = 0;
                signalModel.setHaveProblem(signalModel.getHaveProblem() + 1);
                netWork.setChildValue("无网络");
                netWork.setChildException("(异常)");
                netWork.setHelpMessage("当前网络信号较弱，请到信号充足地带重试");
                break;
            case 1:
                isNetworkSignal = 1;
                netWork.setChildValue("无线网络" + netStatus);
                break;
            case 2:
                isNetworkSignal = 0;
                signalModel.setHaveProblem(signalModel.getHaveProblem() + 1);
                netWork.setChildValue("2G网络");
                netWork.setChildException("(异常)");
                netWork.setHelpMessage("当前网络信号较弱，请到信号充足地带重试");
                break;
            case 3:
                isNetworkSignal = 1;
                netWork.setChildValue("3G网络" + netStatus);
                break;
            case 4:
                isNetworkSignal = 1;
                netWork.setChildValue("4G网络" + netStatus);
                break;
        }
        children.add(netWork);
        getView().updateCheckStatus("正在检查定位信号...");
        // The location-signal row reuses the permission stage's result rather than taking a new
        // fix. With isLocation 1 it shows the saved address; otherwise it counts as a problem.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final SelfCheckForExpandListModel.Child location = new SelfCheckForExpandListModel.Child();
                gaoDeLocationHelper = new GaoDeLocationHelper();
                location.setChildName("定位信号");
                if (isLocation == 1) {
                    location.setChildValue(address);
                } else {
                    signalModel.setHaveProblem(signalModel.getHaveProblem() + 1);
                    location.setChildException("(异常)");
                    location.setChildValue("获取不到定位");
                    location.setHelpMessage("当前定位信号较弱，请到开阔地带重试");
                }
                children.add(location);
                signalModel.setChildList(children);
                signalModel.setCheckStatus(2);
                setAboutProblem(signalModel);
                progress = 75;
                if (!isStopCheck) {
                    jobCorrelation();
                }
            }
        }, 500);
    }

    /**
     * 服务器返回排期列表接口
     */
    private void jobCorrelation() {

        // Last stage for every user type.
        maxProgress = 100;

        getView().updateCheckStatus("正在检查职位相关...");
        Subscription subscription;
        // Promoter queries without an id. Other users query by consumerId from the registration
        // step, which keeps its earlier value (0 on a new presenter) if that lookup failed. Both
        // branches pass the current time in milliseconds.
        if (userType == EUserType.Promoter) {
            subscription = ApiFactory.INSTANCE.getApiService().getSelectProjectStore(System.currentTimeMillis()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AppSubscriber<GetSelectProjectStoreModel>(context) {
                        @Override
                        public void onNext(GetSelectProjectStoreModel getSelectProjectStoreModel) {
                            super.onNext(getSelectProjectStoreModel);
                            if (getSelectProjectStoreModel.getStatus() == 0) {
                                checkJobInfo(getSelectProjectStoreModel);
                            } else {
                                // A failed lookup still runs checkJobInfo with null, so the job
                                // group finishes and the run completes.
                                checkJobInfo(null);
                                getView().fail(getErrorMsg(getSelectProjectStoreModel));
                            }
                        }
                    });
        } else {
            subscription = ApiFactory.INSTANCE.getApiService().getSelectProjectStoreByConsumerId(
                    consumerId,
                    System.currentTimeMillis()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AppSubscriber<GetSelectProjectStoreModel>(context) {
                        @Override
                        public void onNext(GetSelectProjectStoreModel getSelectProjectStoreModel) {
                            super.onNext(getSelectProjectStoreModel);
                            if (getSelectProjectStoreModel.getStatus() == 0) {
                                checkJobInfo(getSelectProjectStoreModel);
                            } else {
                                checkJobInfo(null);
                                getView().fail(getErrorMsg(getSelectProjectStoreModel));
                            }
                        }
                    });
        }

        addSubscription(subscription);
    }

    /**
     * 判断职位信息
     * 是否排期，是否接受
     * 是否接受，是否开始
     * 坐标，半径
     *
     * @param getSelectProjectStoreModel
     */
    private void checkJobInfo(final GetSelectProjectStoreModel getSelectProjectStoreModel) {
        // The job group sits at index 3 when the Promoter groups exist and at index 1 otherwise.
        // Sorting has not happened yet, so these indexes still hold.
        final SelfCheckForExpandListModel jobModel = listModels.get(userType == EUserType.Promoter ? 3 : 1);//职位item
        jobModel.setCheckStatus(1);
        getView().setCheckResult(listModels, false);
        final ArrayList<SelfCheckForExpandListModel.Child> children = new ArrayList<>();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getSelectProjectStoreModel != null) {
                    // An empty job list produces a single problem row that carries only a help
                    // message.
                    if (getSelectProjectStoreModel.getData().getDataList().size() == 0) {
                        jobModel.setHaveProblem(jobModel.getHaveProblem() + 1);
                        SelfCheckForExpandListModel.Child noJob = new SelfCheckForExpandListModel.Child();
                        noJob.setHelpMessage("无可签到的职位，可向督导寻求支持");
                        children.add(noJob);
                    } else {
                        for (int i = 0; i < getSelectProjectStoreModel.getData().getDataList().size(); i++) {
                            GetSelectProjectStoreModel.DataBean.DataListBean data = getSelectProjectStoreModel.getData().getDataList().get(i);

                            // The first job starts each comma-joined string and later jobs append
                            // to it; for example, pids 11 then 12 give "11,12". Numbers become
                            // text by concatenation with an empty string.
                            if (i == 0) {
                                pid = data.getPid() + "";
                                sid = data.getSid() + "";
                                psid = data.getPsId() + "";
                                projectTimeStatus = data.getProjectTimeStatus() + "";
                                psTimeStatus = data.getPsTimeStatus() + "";
                                recordStatus = data.getRecordStatus() + "";
                            } else {
                                pid += "," + data.getPid();
                                sid += "," + data.getSid();
                                psid += "," + data.getPsId();
                                projectTimeStatus += "," + data.getProjectTimeStatus();
                                psTimeStatus += "," + data.getPsTimeStatus();
                                recordStatus += "," + data.getRecordStatus();
                            }


                            /*项目名称*/
                            SelfCheckForExpandListModel.Child projectName = new SelfCheckForExpandListModel.Child();
                            projectName.setChildName("项目名称");
                            projectName.setChildValue(data.getProjectName());
                            children.add(projectName);

                            /*卖场名称*/
                            SelfCheckForExpandListModel.Child storeName = new SelfCheckForExpandListModel.Child();
                            storeName.setChildName("卖场名称");
                            storeName.setChildValue(data.getStoreName());
                            children.add(storeName);

                            /*卖场时间*/
                            SelfCheckForExpandListModel.Child storeTime = new SelfCheckForExpandListModel.Child();
                            storeTime.setChildName("卖场时间");
                            // A status of 2 is treated as normal for both store time and project
                            // time. Any other value counts as a problem and shows the server's
                            // text for that status.
                            if (data.getPsTimeStatus() == 2) {
                                storeTime.setChildValue("正常");
                            } else {
                                jobModel.setHaveProblem(jobModel.getHaveProblem() + 1);
                                storeTime.setChildException("(异常)");
                                storeTime.setChildValue(data.getPsTimeStatusStr());
                                storeTime.setHelpMessage("可向督导寻求支持");
                            }
                            children.add(storeTime);

                            /*是否接受*/
                            SelfCheckForExpandListModel.Child isAccepted = new SelfCheckForExpandListModel.Child();
                            isAccepted.setChildName("是否接受");
                            // Record status 0 is a problem and 1 is accepted. Any other value
                            // leaves the row with only its name.
                            switch (data.getRecordStatus()) {
                                case 0:
                                    jobModel.setHaveProblem(jobModel.getHaveProblem() + 1);
                                    isAccepted.setChildException("(异常)");
                                    isAccepted.setChildValue("未接受");
                                    break;
                                case 1:
                                    isAccepted.setChildValue("已接受");
                                    break;
                            }
                            children.add(isAccepted);

                            /*项目时间*/
                            SelfCheckForExpandListModel.Child projectTime = new SelfCheckForExpandListModel.Child();
                            projectTime.setChildName("项目时间");
                            if (data.getProjectTimeStatus() == 2) {
                                projectTime.setChildValue("正常");
                            } else {
                                jobModel.setHaveProblem(jobModel.getHaveProblem() + 1);
                                projectTime.setChildException("(异常)");
                                projectTime.setChildValue(data.getProjectTimeStatusStr());
                                projectTime.setHelpMessage("可向每刻兼职技术人员寻求支持");
                            }
                            children.add(projectTime);

                            // The coordinate check is Promoter only, since only that path gathers
                            // a location.
                            if (userType == EUserType.Promoter) {
                                /*坐标定位*/
                                SelfCheckForExpandListModel.Child location = new SelfCheckForExpandListModel.Child();
                                location.setChildName("坐标定位");
                                // Straight-line distance in metres between the saved location and
                                // the store, truncated to int. For example, 150.7 m becomes 150,
                                // which passes a range of 200. Without a fix, lat and lon keep
                                // their earlier values (0.0 on a new presenter).
                                int distance = (int) AMapUtil.calculateLineDistance(lat, lon, data.getLatitude(), data.getLongitude(), EDistanceUnit.M);
                                if (distance <= data.getRange()) {
                                    location.setChildValue("正常");
                                    isCoor = 1;
                                } else {
                                    isCoor = 0;
                                    jobModel.setHaveProblem(jobModel.getHaveProblem() + 1);
                                    location.setChildException("(异常)");
                                    location.setChildValue("距该卖场" + distance + "米");
                                    location.setHelpMessage("可向每刻兼职技术人员寻求支持");
                                }
                                children.add(location);
                            }
                        }
                    }
                }
                // Runs for both the null and non-null cases, so the job group always reaches
                // status 2.
                jobModel.setChildList(children);
                jobModel.setCheckStatus(2);
                setAboutProblem(jobModel);
                // Sorting and the upload start before isAllCheckFinish is set. The upload response
                // later sets progress to 100, after which the ticker stops.
                sortListModels();
                upLoadCheckResults();
                isAllCheckFinish = true;
            }
        }, 1000);
    }

    /**
     * 上传此次检查结果
     */
    private void upLoadCheckResults() {
        // Promoter sends every flag, including location, network and camera. Other users send only
        // the registration, version, coordinate and job fields. The version code and isCoor go as
        // strings; the other flags go as ints.
        Subscription subscription;
        if (userType == EUserType.Promoter) {
            subscription = ApiFactory.INSTANCE.
                    getApiService().
                    postAddFoxMessage(
                            AppUtils.getVersionCode(context) + "",
                            isCoor + "",
                            isInfoComplete,
                            isLocation,
                            isNetworkSignal,
                            isPhotograph,
                            isRegister,
                            mobile,
                            pid,
                            projectTimeStatus,
                            psTimeStatus,
                            psid,
                            recordStatus,
                            sid).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AppSubscriber<BaseModel>(context) {
                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
                            // Any response sets progress to 100, which together with
                            // isAllCheckFinish stops the ticker. This branch does not inspect the
                            // status.
                            progress = 100;
                        }
                    });
        } else {
            subscription = ApiFactory.INSTANCE.
                    getApiService().
                    postAddFoxMessageByConsumer(
                            isInfoComplete,
                            AppUtils.getVersionCode(context) + "",
                            isCoor + "",
                            isRegister,
                            mobile,
                            pid,
                            projectTimeStatus,
                            psTimeStatus,
                            psid,
                            recordStatus,
                            sid).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AppSubscriber<BaseModel>(context) {
                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
                            progress = 100;
                            if (baseModel.getStatus() == 0) {
                                Logger.d("结果上传成功");
                            } else {
                                Logger.d("结果上传失败");
                            }
                        }
                    });
        }

        addSubscription(subscription);
    }

    /**
     * 排序
     * 1.reverse()反转ItemList
     * 2.反转后第一项若为职位，则移到末尾
     * 3.有问题的item移到前面，item内部有问题的子项移到前面
     */
    private void sortListModels() {
        // Reversal plus the move puts the job group last. Promoter [register, permission, signal,
        // job] becomes [job, signal, permission, register], then [signal, permission, register,
        // job]. The two-group list [register, job] becomes [job, register], then [register, job].
        Collections.reverse(listModels);
        if (listModels.size() != 0 && listModels.get(0).getGroupName().equals("职位相关")) {
            listModels.add(listModels.get(0));
            listModels.remove(0);
        }
        sortParentAndChild();
    }

    /**
     * Groups with a non-zero problem count are pulled out in order and reinserted at the front,
     * with the job group kept last among them. Inside each such group, labelled rows move ahead of
     * unlabelled ones, keeping their order. For example, [signal 0, permission 1, register 2, job
     * 0] becomes [permission, register, signal, job].
     */
    private void sortParentAndChild() {
        SelfCheckForExpandListModel jobMode = null;
        ArrayList<SelfCheckForExpandListModel> problemModels = new ArrayList<>();
        for (int i = 0; i < listModels.size(); i++) {
            if (listModels.get(i).getHaveProblem() > 0) {
                problemModels.add(listModels.get(i));
                // The index steps back after a removal, so the element that shifted into slot i is
                // not skipped.
                listModels.remove(i);
                i--;
            }
        }
        if (problemModels.size() > 0 && problemModels.get(problemModels.size() - 1).getGroupName().equals("职位相关")) {
            jobMode = problemModels.get(problemModels.size() - 1);
            problemModels.remove(problemModels.size() - 1);
        }
        for (int j = 0; j < problemModels.size(); j++) {
            ArrayList<SelfCheckForExpandListModel.Child> childList = problemModels.get(j).getChildList();
            ArrayList<SelfCheckForExpandListModel.Child> problemChilds = new ArrayList<>();
            for (int i = 0; i < childList.size(); i++) {
                // A row counts as a problem whenever it has an exception label, warnings included.
                if (childList.get(i).getChildException() != null) {
                    problemChilds.add(childList.get(i));
                    childList.remove(i);
                    i--;
                }
            }
            childList.addAll(0, problemChilds);
        }
        if (jobMode != null) {//将职位项放到集合的末尾
            problemModels.add(jobMode);
        }
        listModels.addAll(0, problemModels);
        // true marks this as the final, sorted list.
        getView().setCheckResult(listModels, true);
    }

    /**
     * 初始化检测项
     */
    private void initGroup(String s, int imgId) {
        // Only the name and icon are set here. The problem text stays null until setAboutProblem
        // runs, and stopCheck uses that null to drop unfinished groups.
        SelfCheckForExpandListModel selfCheckForExpandListModel = new SelfCheckForExpandListModel();
        selfCheckForExpandListModel.setGroupName(s);
        selfCheckForExpandListModel.setImgId(imgId);
        listModels.add(selfCheckForExpandListModel);
    }

    /**
     * 设置相关模块的有没有问题
     *
     * @param selfCheckForExpandListModel
     */
    private void setAboutProblem(SelfCheckForExpandListModel selfCheckForExpandListModel) {
        // The summary is "无问题" for zero; otherwise it is the count plus "个问题", so 2 gives "2个问题".
        // Only non-zero counts are added to totalProblems, which the ticker reports.
        if (selfCheckForExpandListModel.getHaveProblem() == 0) {
            selfCheckForExpandListModel.setProblem("无问题");
        } else {
            selfCheckForExpandListModel.setProblem(selfCheckForExpandListModel.getHaveProblem() + "个问题");
            totalProblems += selfCheckForExpandListModel.getHaveProblem();
        }
        getView().setCheckResult(listModels, false);
    }

    /**
     * Probes the camera by opening it and writing back its own parameters. Any exception gives
     * false, including the one raised when Camera.open returns null because there is no
     * back-facing camera. The camera is released whenever it was opened, and a release failure is
     * printed without changing the result.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    /**
     * 开始更新进度条
     */
    private void startUpdateProgress() {
        // The Handler binds to the looper of the thread that calls startCheck, and every stage
        // delay posts onto it.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself first, so the removeCallbacksAndMessages calls below
                // come after it in order to cancel that repost. Removing with a null token also
                // drops any pending stage delay on this handler.
                handler.postDelayed(this, 100);
                // Ticks never pass the current stage limit. For example, with maxProgress 25 and
                // progress 24, one tick gives 25, and later ticks hold there until a new stage
                // raises the limit.
                if (progress < 100 && progress < maxProgress) {
                    progress++;
                }
                // The view gets progress, total problems and the stop flag on every tick,
                // including one last call after a stop.
                getView().updateCheckProgress(progress, totalProblems, isStopCheck);
                if (isStopCheck) {
                    handler.removeCallbacksAndMessages(null);
                } else if (progress == 100 && isAllCheckFinish) {//已经检测完毕
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }, 100);
    }

    /**
     * Sets the stop flag, drops groups that never finished (their problem text is still null), and
     * shows what remains, sorted. Running stages see the flag before chaining on, and the next
     * tick clears every pending delay on the handler.
     */
    public void stopCheck() {
        isStopCheck = true;
        for (int i = 0; i < listModels.size(); i++) {
            if (listModels.get(i).getProblem() == null) {
                listModels.remove(i);
                i--;
            }
        }
        sortListModels();
    }

    @Override
    public void detachView() {
        super.detachView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (ossPresenter != null) {
            ossPresenter.detachView();
        }
        if (locationPresenter != null) {
            locationPresenter.detachView();
        }
    }
}
