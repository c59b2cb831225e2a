/*
 * Opens the ShareSDK one-key share panel filled from a ShareSDKContent, with text adjusted per
 * platform and an extra button for the Android system share sheet. The two shorter overloads pass
 * a null path, and the first also a null listener, down to the full method. The customize callback
 * runs for the platform the user picks: Weibo, WeChat and Moments get the title and text joined by
 * a newline. WeChat with both a title and a path instead sends a separate mini program share.
 */
package com.pelvinia.meikejob_common.widget.sharesdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.LogUtils;

public class ShareSDKUtil {

    public static void onekeyShare(Context context, ShareSDKContent content) {
        onekeyShare(context, content, null);
    }

    public static void onekeyShare(Context context, ShareSDKContent content, PlatformActionListener platformActionListener) {
        onekeyShare(context, null, content, platformActionListener);
    }

    /**
     * path selects the WeChat mini program route and is only consulted when content.title is
     * non-null.
     */
    public static void onekeyShare(Context context,final String path, final ShareSDKContent content, PlatformActionListener platformActionListener) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.disableSSOWhenAuthorize();
        oks.setAddress(content.address);
        oks.setTitle(content.title);
        oks.setText(content.text);
        oks.setTitleUrl(content.titleUrl);
        oks.setImagePath(content.imagePath);
        oks.setImageUrl(content.imageUrl);
        // The same titleUrl serves as both the title link and the share URL.
        oks.setUrl(content.titleUrl);

        oks.setFilePath(content.filePath);
        oks.setComment(content.comment);
        oks.setSite(content.site);
        oks.setSiteUrl(content.siteUrl);
        oks.setVenueName(content.venueName);
        oks.setVenueDescription(content.venueDescription);
        // Without a listener no callback is registered, so share results are not reported back to
        // the caller.
        if (platformActionListener != null) {
            LogUtils.d("回调交互", "设置回调");
            oks.setCallback(platformActionListener);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Runs once the user picks a platform; platforms other than these three keep the
                // parameters set on oks above.
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    if (content.title != null) {
                        // For title "Job" and text "Apply now", the shared text becomes
                        // "Job\nApply now"; without a title only the text is sent.
                        paramsToShare.setText(content.title + "\n" + content.text);
                    } else {
                        paramsToShare.setText(content.text);
                    }
                    paramsToShare.setImageUrl(content.imageUrl);

                } else if (Wechat.NAME.equals(platform.getName())) {
                    if (content.title != null) {
                        if(path != null){
                            // With a path, share to WeChat as a mini program page instead
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setTitle(content.title);
                            sp.setText("");
                            sp.setUrl(content.titleUrl);
                            sp.setImageUrl("http://cdn.example/static/mp/share.jpg");
                            sp.setWxMiniProgramType(0);
                            // Every occurrence of xxx in App.pathWX is replaced by path, so for a
                            // template pages/xxx and path detail the result is pages/detail.
                            sp.setWxPath(App.pathWX.replace("xxx",path));
                            sp.setWxUserName("YOUR_WX_MINIPROGRAM_ID");
                            sp.setWxWithShareTicket(true);
                            sp.setShareType(11);
                            // This share goes straight through the WeChat platform object,
                            // separately from paramsToShare, which still receives the image URL
                            // below.
                            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                            weChat.share(sp);
                        }else{
                            paramsToShare.setText(content.title + "\n" + content.text);
                        }
                    } else {
                        paramsToShare.setText(content.text);
                    }
                    paramsToShare.setImageUrl(content.imageUrl);
                }
                else if (WechatMoments.NAME.equals(platform.getName())) {
                    if (content.title != null) {
                        paramsToShare.setText(content.title + "\n" + content.text);
                    } else {
                        paramsToShare.setText(content.text);
                    }
                    paramsToShare.setImageUrl(content.imageUrl);
                }
            }
        });

        // The logo and label appear as an extra entry in the share panel; tapping it runs the
        // listener below instead of a ShareSDK platform.
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_system_share);
        String label = "系统分享";
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Uses systemText and systemTitle rather than text and title, so callers must fill
                // those fields for this entry to carry content.
                shareIntent.putExtra(Intent.EXTRA_TEXT, content.systemText);
                shareIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(shareIntent, content.systemTitle));
            }
        };
        oks.setCustomerLogo(logo, label, listener);

        // All configuration must be finished before show, which displays the panel using the
        // caller's context.
        oks.show(context);

    }
}
