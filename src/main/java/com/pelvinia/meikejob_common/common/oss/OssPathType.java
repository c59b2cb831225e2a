/*
 * Builds object-storage key strings for uploaded files. Each constant pairs a format template with
 * an OssType tag, and getOssPath switches on that tag to fill the template with the environment
 * name, the current user id from AppSPUtils, any ids set beforehand and the current time in
 * milliseconds. The setters store psId, sId and sessioncode on the constant and return it, so the
 * check-on, store-adjust and IM types need a setter call chained before getOssPath. Each enum
 * constant is a single shared instance, so stored values persist between calls until set again.
 * Life photos and supervisor feedback photos are built by separate public methods that take the
 * environment and ids as arguments.
 */
package com.pelvinia.meikejob_common.common.oss;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import java.text.SimpleDateFormat;

public enum OssPathType {

    /**
     * Placeholders are filled by position with String.format, so the count and order of %s and %d
     * in a template must match the arguments its builder passes. The first placeholder is always
     * the environment name.
     */
    CONSUMER_TEST_UPLOAD("jianmi/%s/meike/consumer/test/%s_%s.jpg", OssType.CONSUMER_TEST_UPLOAD),
    CONSUMER_AVATAR("jianmi/%s/account/meike/avatar/consumer/%s_%s.jpg", OssType.CONSUMER_AVATAR),
    CONSUMER_AUTH_IDCARD_FACE("jianmi/%s/meike/auth/idcard/%s/face_%s.jpg", OssType.CONSUMER_AUTH_IDCARD_FACE),
    CONSUMER_AUTH_IDCARD_BADGE("jianmi/%s/meike/auth/idcard/%s/badge_%s.jpg", OssType.CONSUMER_AUTH_IDCARD_BADGE),
    /**
     * The %d receives the int index passed to getConsumerLifePhotoOssPath. A String argument in
     * that slot would throw IllegalFormatConversionException.
     */
    CONSUMER_LIFE_PHOTO("jianmi/%s/meike/account/lifephoto/%s/%s_%d_%s.jpg", OssType.CONSUMER_LIFE_PHOTO), //生活照
    CONSUMER_VIDEO_PHOTO("jianmi/%s/meike/account/lifephoto/%s/%s_%s.jpg", OssType.CONSUMER_VIDEO_PHOTO),//生活宣传视频封面
    COMPANY_PHOTO("jianmi/%s/meike/enterprise/env/%s/%s_%d_%s.jpg", OssType.COMPANY_PHOTO),

    CONSUMER_AUTH_STUCARD("jianmi/%s/meike/auth/stucard/%s_%s.jpg", OssType.CONSUMER_AUTH_STUCARD),
    CONSUMER_CHECKON_START("jianmi/%s/lever/consumer/checkon/%s/start_%s_%s_%s.jpg", OssType.CONSUMER_CHECKON_START),
    CONSUMER_CHECKON_END("jianmi/%s/lever/consumer/checkon/%s/end_%s_%s_%s.jpg", OssType.CONSUMER_CHECKON_END),
    COMPANY_AVATAR("jianmi/%s/meike/account/avatar/company/%s_%s.jpg", OssType.COMPANY_AVATAR),
    COMPANY_CHECKON_START("jianmi/%s/lever/company/checkon/%s/start_%s_%s_%s.jpg", OssType.COMPANY_CHECKON_START),
    COMPANY_CHECKON_END("jianmi/%s/lever/company/checkon/%s/end_%s_%s_%s.jpg", OssType.COMPANY_CHECKON_END),
    COMPANY_STORE_ADJUST("jianmi/%s/lever/company/store_adjust/%s/%s_%s_%s.jpg", OssType.COMPANY_STORE_ADJUST),
    COMPANY_IDCARD_FACE("jianmi/%s/meike/account/auth/company/idcard/%s/face_%s.jpg", OssType.COMPANY_IDCARD_FACE),
    COMPANY_IDCARD_BADGE("jianmi/%s/meike/account/auth/company/idcard/%s/badge_%s.jpg", OssType.COMPANY_IDCARD_BADGE),
    COMPANY_LICENCE("jianmi/%s/meike/account/auth/company/licence/%s/%s.jpg", OssType.COMPANY_LICENCE),
    /**
     * Six placeholders: environment, session code, a three-segment year/month/day date, user id,
     * user type and timestamp. The file ends in .voice rather than .jpg.
     */
    IM_IMTYPE_AUDIO("jianmi/%s/meike/im/SINGLE/%s/audio/%s/%s_%s_%s.voice",OssType.IM_IMTYPE_AUDIO),
    IM_IMTYPE_IMAGES("jianmi/%s/meike/im/SINGLE/%s/images/%s/%s_%s_%s.jpg",OssType.IM_IMTYPE_IMAGES),
    /**
     * Filled only by getSupervisorFeedbackPhotoOssPath, in the order environment, pid, psId, date,
     * photoId, timestamp.
     */
    SUPERVISOR_FEEDBACK_PHOTO("jianmi/%s/meike/feedback/wonderful/%s/%s/%s/%s_%s.jpg",OssType.SUPERVISOR_FEEDBACK_PHOTO),
    COMPANY_FEEDBACK_IMG("jianmi/%s/meike/feedback/business/%s/%s_%s.jpg",OssType.COMPANY_FEEDBACK_IMG);

    /**
     * Overwritten on every getOssPath call from App.isDebug, so this initial value only matters
     * before the first call.
     */
    private String envir = "release";//dev是开发环境
    /**
     * Stays -1 until setPsid is called, and a template would then contain the segment "-1".
     */
    private int psId = -1;
    private int sId = -1;
    /**
     * If setSessioncode was never called, String.format writes the literal text "null" into IM
     * paths.
     */
    private String sessioncode = null;
    private String ossPath;
    /**
     * Selects the branch in getOssPath. Each constant is paired with the OssType of the same name.
     */
    private OssType ossType;


    OssPathType(String ossPath, OssType ossType) {
        this.ossPath = ossPath;
        this.ossType = ossType;
    }

    /**
     * Mutates the shared constant, so the id stays on it for later getOssPath calls made anywhere
     * in the app until replaced.
     */
    public OssPathType setPsid(int psId) {
        this.psId = psId;
        return this;
    }

    public OssPathType setSid(int sId) {
        this.sId = sId;
        return this;
    }

    public OssPathType setSessioncode(String sessioncode) {
        this.sessioncode = sessioncode;
        return this;
    }

    /**
     * The local ossPath shadows the template field, and the template is read through this.ossPath
     * or inside the helper methods. Every call reads a fresh System.currentTimeMillis(), so two
     * calls for the same user and type in the same millisecond yield the same key.
     */
    public String getOssPath() {
        String ossPath = "";
        // Decides the first path segment: "dev" in debug builds and "release" otherwise.
        if (App.isDebug) {
            envir = "dev";
        } else {
            envir = "release";
        }
        switch (ossType) {
            //消费人员
            case COMPANY_FEEDBACK_IMG:
                // The user id fills both the folder segment and the file-name prefix, for example
                // uid 42 at time 1000 gives .../business/42/42_1000.jpg.
                ossPath = String.format(this.ossPath, envir, AppSPUtils.getUid() + "", AppSPUtils.getUid() + "", System.currentTimeMillis() + "");
                break;
            case CONSUMER_AVATAR:
                // Worked example: debug build, uid 42, time 1000 gives
                // jianmi/dev/account/meike/avatar/consumer/42_1000.jpg.
                ossPath = getConsumerAvatar(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case CONSUMER_TEST_UPLOAD:
                ossPath = getConsumerTestUpload(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case CONSUMER_AUTH_IDCARD_FACE:
                ossPath = getConsumerAuthIDcardFace(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case CONSUMER_AUTH_IDCARD_BADGE:
                ossPath = getConsumerAuthIDcardBadge(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case CONSUMER_AUTH_STUCARD:
                ossPath = getConsumerAuthStucard(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case CONSUMER_CHECKON_START:
                // Uses the psId stored by setPsid, which becomes the second id in the file name
                // after "start_".
                ossPath = getConsumerCheckonStart(envir, psId + "", AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case CONSUMER_CHECKON_END:
                ossPath = getConsumerCheckonEnd(envir, psId + "", AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            //公司人员
            case COMPANY_AVATAR:
                ossPath = getCompanyAvatar(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case COMPANY_CHECKON_START:
                // Uses the sId stored by setSid. The same field also feeds the check-on end and
                // store-adjust cases.
                ossPath = getCompanyCheckonStart(envir, sId + "", AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case COMPANY_CHECKON_END:
                ossPath = getCompanyCheckonEnd(envir, sId + "", AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case COMPANY_STORE_ADJUST:
                ossPath = getCompanyStoreAdjust(envir, sId + "", AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case COMPANY_IDCARD_FACE:
                // The helper's parameter is called companyId, but here it receives the current
                // user id.
                ossPath = getCompanyAuthIDcardFace(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case COMPANY_IDCARD_BADGE:
                ossPath = getCompanyAuthIDcardBadge(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case COMPANY_LICENCE:
                ossPath = getCompanyLicence(envir, AppSPUtils.getUid() + "", System.currentTimeMillis());
                break;
            case IM_IMTYPE_AUDIO:
                // Reads sessioncode and the user type inside the helper instead of taking them as
                // arguments.
                ossPath = getImTypeAudio(envir,System.currentTimeMillis());
                break;
            case CONSUMER_VIDEO_PHOTO:
                ossPath = getConsumerVideoFirstPhoto(envir);
                break;
            case IM_IMTYPE_IMAGES:
                ossPath = getImTypeImages(envir,System.currentTimeMillis());
                break;
            // Reached by CONSUMER_LIFE_PHOTO, COMPANY_PHOTO and SUPERVISOR_FEEDBACK_PHOTO, which
            // return an empty string from this method.
            default:
                ossPath = "";
                break;
        }

        return ossPath;
    }

    /**
     * The envir argument is used as given and ignores App.isDebug. The date string is inserted
     * verbatim, so any slashes in it become extra path segments.
     */
    public String getSupervisorFeedbackPhotoOssPath(String envir, int pid, int psId, String date, int photoId) {
        // envir/pid/psId/date/photoId_time
        String lastPath = String.format(ossPath, envir, pid, psId, date, photoId, System.currentTimeMillis() + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    /**
     * Writes the user id twice, as the folder and the file-name prefix, followed by the int index
     * for the %d slot. For uid 42, index 3 and time 1000 the file name is 42_3_1000.jpg.
     */
    public String getConsumerLifePhotoOssPath(String envir, int index) {
        String lastPath = String.format(ossPath, envir, AppSPUtils.getUid(), AppSPUtils.getUid(), index, System.currentTimeMillis() + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    /**
     * Same shape as the avatar paths but formats the uid as an int directly instead of a
     * concatenated String, which produces identical text for %s.
     */
    private String getConsumerVideoFirstPhoto(String envir) {
        String lastPath = String.format(ossPath, envir, AppSPUtils.getUid(), AppSPUtils.getUid(), System.currentTimeMillis() + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getConsumerTestUpload(String envir, String uid, long timemillis) {
        String lastPath = String.format(ossPath, envir, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getConsumerAuthIDcardFace(String envir, String uid, long timemillis) {
        String lastPath = String.format(ossPath, envir, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getConsumerAuthIDcardBadge(String envir, String uid, long timemillis) {
        String lastPath = String.format(ossPath, envir, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getConsumerAuthStucard(String envir, String uid, long timemillis) {
        String lastPath = String.format(ossPath, envir, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getCompanyAvatar(String envir, String uid, long timemillis) {
        String lastPath = String.format(ossPath, envir, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getConsumerAvatar(String envir, String uid, long timemillis) {
        String lastPath = String.format(ossPath, envir, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getConsumerCheckonStart(String envir, String jobId, String uid, long timemillis) {
        // The pattern "yyyy/M/d" yields three path segments with no zero padding, so month and day
        // take one or two digits. DateFormat.format accepts the long as a Number of milliseconds
        // and uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        String date = sdf.format(timemillis);
        // Arguments follow the template order: environment, date folder, then jobId and uid in the
        // file name, e.g. start_7_42_1000.jpg for psId 7, uid 42 and time 1000.
        return String.format(ossPath, envir, date, jobId, uid, timemillis + "");
    }

    private String getConsumerCheckonEnd(String envir, String jobId, String uid, long timemillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        String date = sdf.format(timemillis);
        String lastPath = String.format(ossPath, envir, date, jobId, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getCompanyCheckonStart(String envir, String sid, String uid, long timemillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        String date = sdf.format(timemillis);
        String lastPath = String.format(ossPath, envir, date, sid, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getCompanyCheckonEnd(String envir, String sid, String uid, long timemillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        String date = sdf.format(timemillis);
        String lastPath = String.format(ossPath, envir, date, sid, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getCompanyStoreAdjust(String envir, String sid, String uid, long timemillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        String date = sdf.format(timemillis);
        String lastPath = String.format(ossPath, envir, date, sid, uid, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getCompanyAuthIDcardFace(String envir, String companyId, long timemillis) {
        String lastPath = String.format(ossPath, envir, companyId, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getCompanyAuthIDcardBadge(String envir, String companyId, long timemillis) {
        String lastPath = String.format(ossPath, envir, companyId, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getCompanyLicence(String envir, String companyId, long timemillis) {
        String lastPath = String.format(ossPath, envir, companyId, timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    /**
     * The date and timestamp come from the same millisecond value, so the folder date always
     * matches the time in the file name.
     */
    private String getImTypeAudio(String envir, long timemillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        String date = sdf.format(timemillis);
        String lastPath = String.format(ossPath, envir, sessioncode, date, AppSPUtils.getUid() + "", AppSPUtils.getUType() + "", timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }

    private String getImTypeImages(String envir, long timemillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        String date = sdf.format(timemillis);
        String lastPath = String.format(ossPath, envir, sessioncode, date, AppSPUtils.getUid() + "", AppSPUtils.getUType() + "", timemillis + "");
        Logger.d("oss路径" + lastPath);
        return lastPath;
    }
    
    /**
     * Tags that getOssPath switches on, one for each OssPathType constant. The comments group them
     * by user role.
     */
    public static enum OssType {
        //消费人员
        CONSUMER_TEST_UPLOAD,
        //公共
        CONSUMER_AUTH_IDCARD_FACE,
        CONSUMER_AUTH_IDCARD_BADGE,
        CONSUMER_LIFE_PHOTO,
        CONSUMER_VIDEO_PHOTO,
        COMPANY_PHOTO,

        //消费人员
        CONSUMER_AUTH_STUCARD,
        CONSUMER_CHECKON_START,
        CONSUMER_CHECKON_END,
        CONSUMER_AVATAR,

        //公司人员
        COMPANY_AVATAR,
        COMPANY_CHECKON_START,
        COMPANY_CHECKON_END,
        COMPANY_STORE_ADJUST,
        COMPANY_IDCARD_FACE,
        COMPANY_IDCARD_BADGE,
        COMPANY_LICENCE,
        //所有人
        IM_IMTYPE_IMAGES,
        IM_IMTYPE_AUDIO,
        COMPANY_FEEDBACK_IMG,
        //督导端
        SUPERVISOR_FEEDBACK_PHOTO

    }

}
