// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Builds the intent that opens a chat screen. Extras: "serviceIMNumber" (String), "showUserNick"
 * (boolean), "visitorInfo" (VisitorInfo, when set) and "bundle" (Bundle, when set).
 */
public class IntentBuilder {

    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private boolean showUserNick;
    private VisitorInfo visitorInfo;
    private Bundle bundle;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass)
                .putExtra("serviceIMNumber", serviceIMNumber)
                .putExtra("showUserNick", showUserNick);
        if (visitorInfo != null) {
            intent.putExtra("visitorInfo", visitorInfo);
        }
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        return intent;
    }
}
