// Stand-in for Umeng analytics (com.umeng.analytics): the served 7.5.4 jar lacks onSocialEvent and UMPlatformData.
package com.umeng.analytics.social;

/**
 * A user of a social platform, reported as a social event.
 */
public class UMPlatformData {

    /** The social platform. */
    public enum UMedia {
        SINA_WEIBO, TENCENT_QQ, WEIXIN_FRIENDS, WEIXIN_CIRCLE
    }

    /** The user's gender. */
    public enum GENDER {
        MALE, FEMALE
    }

    private final UMedia media;
    private final String usid;
    private GENDER gender;
    private String weiboId;

    public UMPlatformData(UMedia media, String usid) {
        this.media = media;
        this.usid = usid;
    }

    public void setGender(GENDER gender) {
        this.gender = gender;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    @Override
    public String toString() {
        return "UMPlatformData{" + media + ", " + usid + ", " + gender + ", weibo " + weiboId + "}";
    }
}
