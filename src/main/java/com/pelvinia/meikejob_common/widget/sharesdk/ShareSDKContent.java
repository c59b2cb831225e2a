/*
 * Plain holder of share fields that ShareSDKUtil copies into the share panel. systemTitle and
 * systemText feed only the system share entry, and any field may be left null.
 */
package com.pelvinia.meikejob_common.widget.sharesdk;


public class ShareSDKContent {
    public String address;
    public String title;
    public String text;
    public String imagePath;
    public String imageUrl;
    public String titleUrl;
    public String filePath;
    public String comment;
    public String site;
    public String siteUrl;
    public String venueName;
    public String venueDescription;
    public String systemTitle;
    public String systemText;
    
}
