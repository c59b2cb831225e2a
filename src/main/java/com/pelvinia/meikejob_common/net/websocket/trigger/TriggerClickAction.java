/*
 * Fixed catalogue of click tracking points. Each pairs a six-character click code with a page code
 * that groups the constants of one screen. WebSocketTrigger.triggerClickData passes a constant
 * into ClickTriggerMicrospotModel, which is serialised with Gson and sent over STOMP. The codes
 * carry no logic here; they are only stored and returned.
 */
package com.pelvinia.meikejob_common.net.websocket.trigger;

/**
 * 触点数据点击的触点枚举定义
 */
public enum TriggerClickAction {

    /**
     * 其他
     */
    OTHER("242AC3", "APP"),
    /**
     * push点击
     */
    PUSH("7BC472", "APP"),
    /**
     * 城市列表
     */
    CHOME_CITY("E152AE", "CHOME"),
    /**
     * 搜索
     */
    CHOME_SEARCH("924A21", "CHOME"),
    /**
     * 首页职位详情
     */
    CHOME_JOB_APPLAY("31FE5E", "CHOME"),
    /**
     * 首页ct心跳评分
     */
    CHOME_CTSCORE("1AFB99", "CHOME"),
    /**
     * banner区
     */
    CHOME_BANNER("B6ED67", "CHOME"),
    /**
     * 浮层 U89DG3
     */
    CHOME_FLOAT("U89DG3", "CHOME"),
    /**
     * 附近厂区
     */
    CHOME_NEAR_JOB("32E2A7", "CHOME"),
    /**
     * 高薪优选
     */
    CHOME_HIGH_JOB("A5599C", "CHOME"),
    /**
     * show  9927BD
     */
    CHOME_SHOW("9927BD", "CHOME"),
    /**
     *  校园生活  7F21C4
     */
    CHOME_SCHOOL_LIFE("7F21C4", "CHOME"),
    /**
     *  颜值 12C35C
     */
    CHOME_FACE("12C35C", "CHOME"),
    /**
     *  车间大佬 2F1955
     */
    CHOME_COMPANY_CAR("2F1955", "CHOME"),
    /**
     * 工作列表 ID=2F9A72
     */
    CHOME_JOB("2F9A72", "CHOME"),

    /**
     * The FACESCORE constants come in MORE, JOB and LIST_JOB triples, and each triple has its own
     * codes.
     */
    FACESCORE_STAR_MORE("98303D", "FACESCORE"),
    FACESCORE_STAR_JOB("08357D", "FACESCORE"),
    FACESCORE_STAR_LIST_JOB("975AFC", "FACESCORE"),

    FACESCORE_CREATE_RESUME("93C908", "FACESCORE"),

    FACESCORE_RECOMMEND_MORE("071868", "FACESCORE"),
    FACESCORE_RECOMMEND_JOB("477BDF", "FACESCORE"),
    FACESCORE_RECOMMEND_LIST_JOB("7E25A6", "FACESCORE"),

    FACESCORE_SPECIAL_MORE("7B2D31", "FACESCORE"),
    FACESCORE_SPECIAL_JOB("62BB21", "FACESCORE"),
    FACESCORE_SPECIAL_LIST_JOB("BD9760", "FACESCORE"),

    FACESCORE_MORE("5D0BED", "FACESCORE"),
    FACESCORE_JOB("6AC9C3", "FACESCORE"),
    FACESCORE_LIST_JOB("D2A234", "FACESCORE"),

    /**
     * The only constant under the SUBJECTSCORE page code.
     */
    SUBJE_CTSCORE("B3D6E2", "SUBJECTSCORE"),

    /**
     * 工作详细页 ID=C6D6DD pagename=JOBDETAIL
     */
    JOBDETAIL_DATA("C6D6DD", "JOBDETAIL"),
    JOBDETAIL_ADDRESS("A350D8", "JOBDETAIL"),
    JOBDETAIL_POSTER("79C292", "JOBDETAIL"),
    JOBDETAIL_JOB("E85B13", "JOBDETAIL"),

    LAUNCH_GUIDE("F5FDD4", "LAUNCH"),/** 闪屏引导页 **/
    LAUNCH_LOOK("E4E336", "LAUNCH"),/** 闪屏  直接查看 **/
    LAUNCH_REGISTER("ED41FD", "LAUNCH"),/** 闪屏 注册加入 **/
    LAUNCH_COUNTDOWN("ACA308", "LAUNCH"),/** 闪屏 倒计时 **/
    /**
     * The punch-clock page and its follow-up actions use separate page codes, PUUCKCLOCK and
     * ACCEPTWORK.
     */
    PUUCKCLOCK_SIGN("D2KL6F", "PUUCKCLOCK"), //定位打卡
    ACCEPTWORK_CLOOK("RP8EJ3", "ACCEPTWORK"),//定位打卡-立即打卡
    ACCEPTWORK_LATER("N28LKG", "ACCEPTWORK"),//定位打卡-稍后再打
    ACCEPTWORK_ADVERTIDY("XB3F6U", "ACCEPTWORK");//定位打卡-查看广告

    /**
     * Six-character click code, passed as given and returned by getNumber.
     */
    String number;
    /**
     * Page code shared by one screen group, such as CHOME or LAUNCH, and returned by
     * getSurfaceCode.
     */
    String surfaceCode;

    /**
     * Called once for each constant when the enum class loads.
     */
    TriggerClickAction(String number, String surfaceCode) {
        this.number = number;
        this.surfaceCode = surfaceCode;
    }

    public String getNumber() {
        return number;
    }

    public String getSurfaceCode() {
        return surfaceCode;
    }
}
