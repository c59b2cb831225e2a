/*
 * Catalogue of user actions to track. Each has an action group, an action code and, for share and
 * complaint choices, a result code that refines a parent action with the same code.
 * WebSocketTrigger.triggerData reads the group to find the source model, sends the code as the
 * trigger group and the result code as the action value, and sends only when the params are
 * JobActionParams. Enum constants are shared singletons, so params set on one stay for every later
 * use of that constant until replaced.
 */
package com.pelvinia.meikejob_common.net.websocket.trigger;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelvinia.meikejob_common.model.trigger.ActionParams;
import com.pelvinia.meikejob_common.model.trigger.JobActionParams;

/**
 * 触点数据用户操作的行为枚举定义
 */
public enum TriggerUserAction {
    /**
     * No group or codes, so every getter returns null.
     */
    ACTION,

    /**
     * Group only, with no action code.
     */
    ACTION_JOB("JOB"),
    /**
     * 浏览工作 ("5B7D23")
     */
    JOBDETAIL_LOOK("JOB", "5B7D23"),

    /**
     * 收藏   ("5D1BE9")
     */
    JOBDETAI_COLLECTION("JOB", "5D1BE9"),

    /**
     * 分享工作   ("22CAE7")
     */
    JOBDETAIL_SHARE("JOB", "22CAE7"),

    /**
     * 立即投诉咨询   ("BE6DEF")
     */
    JOBDETAIL_CONSULT("JOB", "BE6DEF"),

    /**
     * 立即投诉   ("A03DFF")
     */
    JOBDETAIL_COMPLAINT("JOB", "A03DFF"),

    /**
     * 立即报名   ("98F2AA")
     */
    JOBDETAIL_APPLAY("JOB", "98F2AA"),

    /**
     * 分享工作，分享到qq   ("22CAE7","8F3446")
     */
    JOBDETAIL_SHARE_QQ("JOB", "22CAE7", "8F3446"),

    /**
     * 分享工作，分享到微信   ("22CAE7","637BBC")
     */
    JOBDETAIL_SHARE_WECHAT("JOB", "22CAE7", "637BBC"),

    /**
     * 分享工作，分享到朋友圈   ("22CAE7","3DB59C")
     */
    JOBDETAIL_SHARE_WECHAT_FRIEND("JOB", "22CAE7", "3DB59C"),

    /**
     * 分享工作，分享到微博   ("22CAE7","76F91A")
     */
    JOBDETAIL_SHARE_WEIBO("JOB", "22CAE7", "76F91A"),

    /**
     * 分享工作，分享到其他   ("22CAE7","4A50F5")
     */
    JOBDETAIL_SHARE_OTHER("JOB", "22CAE7", "4A50F5"),

    /**
     * 投诉工作，填写   ("A03DFF","DD9E68")
     */
    JOBDETAIL_COMPLAINT_FILL("JOB", "A03DFF", "DD9E68"),

    /**
     * 投诉工作，虚假认识   ("A03DFF","C8BD1C")
     */
    JOBDETAIL_COMPLAINT_SHAM("JOB", "A03DFF", "C8BD1C"),

    /**
     * 投诉工作，其他   ("A03DFF","AD75EE")
     */
    JOBDETAIL_COMPLAINT_OTHER("JOB", "A03DFF", "AD75EE"),;

    private String actionGroup;
    private String number;

    private String resultNumber;

    /**
     * Mutable state on a shared constant. setActionParams and setJobActionParams both write it and
     * return this for chaining.
     */
    private ActionParams actionParams;

    /**
     * Maps a ShareSDK platform by name to the matching share constant, and any other name gives
     * JOBDETAIL_SHARE_OTHER. The result does not depend on the constant it is called on, and
     * params are not carried over to it.
     */
    public TriggerUserAction setShareAction(Platform platform) {
        if (SinaWeibo.NAME.equals(platform.getName())) {
            return JOBDETAIL_SHARE_WEIBO;
        } else if (Wechat.NAME.equals(platform.getName())) {
            return JOBDETAIL_SHARE_WECHAT;
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            return JOBDETAIL_SHARE_WECHAT_FRIEND;
        } else if (QQ.NAME.equals(platform.getName())) {
            return JOBDETAIL_SHARE_QQ;
        }

        return JOBDETAIL_SHARE_OTHER;
    }


    TriggerUserAction() {
    }

    TriggerUserAction(String actionGroup) {
        this.actionGroup = actionGroup;
    }

    TriggerUserAction(String actionGroup, String number) {
        this.actionGroup = actionGroup;
        this.number = number;
    }


    TriggerUserAction(String actionGroup, String number, String resultNumber) {
        this.actionGroup = actionGroup;
        this.number = number;
        this.resultNumber = resultNumber;
    }

    public TriggerUserAction setActionParams(ActionParams actionParams) {
        this.actionParams = actionParams;
        return this;
    }

    /**
     * Stores job params in the same field; triggerData sends only when this type is present.
     */
    public TriggerUserAction setJobActionParams(JobActionParams jobActionParams) {
        this.actionParams = jobActionParams;
        return this;
    }


    public ActionParams getActionParams() {
        return actionParams;
    }

    public String getNumber() {
        return number;
    }

    public String getResultNumber() {
        return resultNumber;
    }

    public String getActionGroup() {
        return actionGroup;
    }
}
