/*
 * Wraps ARouter navigation into static helpers, one per destination, so callers name a page rather
 * than a route path and group. Each helper builds a route from a path plus an explicit group
 * string, may attach arguments as a Bundle under the extra key "data", and then calls navigation.
 * Helpers that take a Context add the same pair of common enter and exit animations; those without
 * one call navigation() with no Context and set no transition. The home-page helpers call
 * ActivityManager.finishAllActivity() after the navigation request. No state is kept between
 * calls.
 */
package com.pelvinia.meikejob_common.manager;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.ActivityManager;

/**
 * <p>
 * 处理路由相关
 */

public class RouterManager {

    /**
     * 公司信息界面
     */
    public static void goCompanyInfoPage(long companyId) {
        // Arguments are not sent as separate extras: companyId goes into a new Bundle, and that
        // whole Bundle is attached under "data", so the target page must first read the "data"
        // bundle and then getLong("companyId").
        Bundle bundle = new Bundle();
        bundle.putLong("companyId", companyId);
        // The group is given explicitly because ARouter would otherwise take the first path
        // segment as the group, which for this path is "activity"; every route in this class
        // passes its group the same way.
        ARouter.getInstance().build(
                "/activity/c2/company", "company2")
                .withBundle("data",bundle)
                .navigation();
    }


    /**==========================================Company2=====================*/

    /**
     * 职聘入驻协议
     *
     * @param context
     */
    public static void goSecAgreement(Context context) {
        // The animations take effect only because a Context is passed to navigation; ARouter
        // applies them when that Context is an Activity.
        ARouter.getInstance().build("/activity/c2/security", "company2").withTransition(R.anim.common_in_from_right,
                R.anim.common_out_to_right).navigation(context);


    }

    /**
     * 职聘信息界面
     *
     * @param context
     */
    public static void goInfoPage(Context context) {
        ARouter.getInstance().build("/activity/c2/info", "company2").withTransition(R.anim.common_in_from_right,
                R.anim.common_out_to_right).navigation(context);

    }

    /**
     * 跳转入驻流程
     *
     * @param context
     */
    public static void gotCpAttestationPage(Context context) {
        ARouter.getInstance().build("/activity/c2/cp_attestation", "company2").withTransition(R.anim.common_in_from_right,
                R.anim.common_out_to_right).navigation(context);
    }

    /**
     * 跳转实名认证
     *
     * @param context
     */
    public static void gotAttestationPage(Context context) {
        ARouter.getInstance().build("/activity/c2/attestation", "company2").withTransition(R.anim.common_in_from_right,
                R.anim.common_out_to_right).navigation(context);
    }

    /**
     * 反馈页面
     *
     * @param context
     */
    public static void gotFeedBackPage(Context context) {
        ARouter.getInstance().build("/activity/c2/feedback", "company2").withTransition(R.anim.common_in_from_right,
                R.anim.common_out_to_right).navigation(context);
    }

    /**
     * 跳转搜索页面
     *
     * @param context
     */
    public static void goSearchPage(Context context) {
        ARouter.getInstance().build("/activity/c2/search", "company2").withTransition(R.anim.common_in_from_right,
                R.anim.common_out_to_right).navigation(context);
    }

    /**
     * 跳转设置页面
     *
     * @param context
     */
    public static void goSetPage(Context context) {
        ARouter.getInstance().build("/activity/c2/set", "company2").withTransition(R.anim.common_in_from_right,
                R.anim.common_out_to_right).navigation(context);
    }

    /**
     * 跳转登录界面
     *
     * @param context
     */
    public static void goLoginPage(Context context) {
        // The login and password pages are resolved in the "master" group, not "company2", so they
        // depend on that group's routes being registered.
        ARouter.getInstance().build(
                "/activity/login", "master")
                .withTransition(R.anim.common_in_from_right, R.anim.common_out_to_right)
                .navigation(context);
    }

    /**
     * 跳转密码修改页面
     *
     * @param context
     */
    public static void goChangePwd(Context context) {
        ARouter.getInstance().build("/activity/change/pwd", "master")
                .withTransition(R.anim.common_in_from_right, R.anim.common_out_to_right)
                .navigation(context);
    }

    /**
     * 企业端首页路由
     */
    public static void goCompanyHome(Context context) {
        ARouter.getInstance().build("/activity/company/home", "company")
                .withTransition(R.anim.common_in_from_right, R.anim.common_out_to_right)
                .navigation(context);
        // finishAllActivity runs only after navigation has been requested with the caller's
        // Context, since that call may finish the very activity passed in here.
        ActivityManager.getInstance().finishAllActivity();
    }


    /**
     * 个人端首页路由
     */
    public static void goPersonHome(Context context) {
        ARouter.getInstance().build("/activity/person/home", "person")
                .withTransition(R.anim.common_in_from_right, R.anim.common_out_to_right)
                .navigation(context);
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * 个人端首页路由
     */
    public static void goPersonHome(Context context, Bundle bundle) {
        // Same route as the one-argument overload, but the caller's Bundle is attached under
        // "data"; the receiver reads its values from that bundle under the keys the caller put.
        ARouter.getInstance().build("/activity/person/home", "person")
                .withTransition(R.anim.common_in_from_right, R.anim.common_out_to_right)
                .withBundle("data", bundle)
                .navigation(context);
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * 个人端-推广员-邀约记录界面
     */
    public static void goInviteRecordPage(boolean isNewWork) {
        Bundle bundle = new Bundle();
        // This path is also opened by goPromoterInviteRecordEnrollPage with a different key. The
        // page can tell the two callers apart only by which key is present.
        bundle.putBoolean("isNewWork", isNewWork);
        ARouter.getInstance().build("/activity/promoter/inviterecord", "person")
                .withBundle("data", bundle)
                .navigation();
    }


    /**
     * 跳转工作报名界面
     *
     * @param recordId
     */
    public static void goWorkEnrollPage(int recordId) {
        // recordId is stored with putInt, whereas companyId and jobId are longs, so the receiver
        // must use getInt; Bundle.getLong on this key returns its default instead.
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        ARouter.getInstance().build("/activity/workenroll", "person")
                .withBundle("data", bundle)
                .navigation();
    }

    /**
     * 推广员-被报名状态-报名默认界面
     */
    public static void goPromoterInviteRecordEnrollPage(boolean isFromOther) {
        Bundle bundle = new Bundle();
        // Only "isFromOther" is set here, never "isNewWork". The shared invite-record page then
        // opens its all-jobs tab when "isFromOther" is true and its new-jobs tab otherwise.
        bundle.putBoolean("isFromOther", isFromOther);
        ARouter.getInstance().build("/activity/promoter/inviterecord", "person")
                .withBundle("data", bundle)
                .navigation();
    }

    /**
     * 促销--跳转到职位详情界面
     *
     * @param jobId
     * @param jobName
     * @param isLooker
     */
    public static void goJobDetailPage(long jobId, String jobName, boolean isLooker) {
        Bundle bundle = new Bundle();
        // The receiver must read "jobId".
        bundle.putLong("jobId", jobId);
        // A null jobName is stored as a null entry, so the receiver's getString("jobName") returns
        // null and must handle it.
        bundle.putString("jobName", jobName);
        bundle.putBoolean("isLooker", isLooker);
        ARouter.getInstance().build("/activity/jobdetail", "person")
                .withBundle("data", bundle)
                .navigation();
    }

    /**
     * 跳转到进货填写界面
     */
    public static void goEnteringGoodsPage(int psId, String date, int rePortStatus) {
        // date is passed as the caller's raw string with no formatting, and the key rePortStatus
        // keeps its capital P, so the receiver must use that exact spelling.
        Bundle bundle = new Bundle();
        bundle.putInt("psId", psId);
        bundle.putString("date", date);
        bundle.putInt("rePortStatus", rePortStatus);
        ARouter.getInstance().build("/activity/enteringgoods", "person")
                .withBundle("data", bundle)
                .navigation();
    }

}
