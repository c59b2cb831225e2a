// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The share panel: a list of the platforms and the app's own entries. Picking a platform shares
 * the content to it (after the customize callback); picking an own entry runs its click listener
 * (given no view).
 */
public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private final List<String> customerLabels = new ArrayList<>();
    private final List<View.OnClickListener> customerListeners = new ArrayList<>();
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    /**
     * Empty in this stub, so the theme is ignored; in ShareSDK the theme chooses the look of the
     * share panel.
     */
    public void setTheme(OnekeyShareTheme theme) {
    }

    /**
     * Does nothing here; in ShareSDK it makes sign-in go through the web page instead of the
     * platform's app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setAddress(String address) {
        params.put("address", address);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setFilePath(String filePath) {
        params.put("filePath", filePath);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        params.put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        params.put("venueDescription", venueDescription);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /**
     * The logo is ignored here because the panel lists text labels only; in ShareSDK it is shown
     * as the entry's icon.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLabels.add(label);
        customerListeners.add(listener);
    }

    public void show(Context context) {
        final Platform[] platforms = ShareSDK.getPlatformList();
        List<String> labels = new ArrayList<>();
        for (Platform platform : platforms) {
            labels.add(platform.getName());
        }
        labels.addAll(customerLabels);
        new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < platforms.length) {
                            share(platforms[which]);
                        } else {
                            customerListeners.get(which - platforms.length).onClick(null);
                        }
                    }
                })
                .show();
    }

    private void share(Platform platform) {
        Platform.ShareParams shareParams = new Platform.ShareParams(params);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, shareParams);
        }
        platform.setPlatformActionListener(callback);
        platform.share(shareParams);
    }
}
