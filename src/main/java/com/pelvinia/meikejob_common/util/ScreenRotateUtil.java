/*
 * Sets a video page's orientation from the sensor. start attaches an Activity and enables the
 * listener, each sensor event maps the angle to portrait or one of two landscapes, and stop
 * detaches. toggleRotate flips the orientation by hand and sets a lock, which onSensorChanged
 * clears once the device is held the same way. The single instance keeps only the application
 * context, so the attached Activity is the one page reference, dropped in stop.
 */
package com.pelvinia.meikejob_common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * 视频页横竖屏：跟随重力感应旋转（系统开启自动旋转时），也可手动切换。
 * 手动切换后，直到手机转到与之相同的方向前不跟随感应，以免马上被转回。
 */
public class ScreenRotateUtil {

    private static ScreenRotateUtil instance;

    private final Context appContext;
    private final OrientationEventListener listener;
    private Activity activity;
    private boolean locked;

    private ScreenRotateUtil(Context context) {
        appContext = context.getApplicationContext();
        listener = new OrientationEventListener(appContext) {
            @Override
            public void onOrientationChanged(int degrees) {
                onSensorChanged(degrees);
            }
        };
    }

    public static synchronized ScreenRotateUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRotateUtil(context);
        }
        return instance;
    }

    public void start(Activity activity) {
        this.activity = activity;
        locked = false;
        // A device without a usable sensor skips enabling, which leaves only manual toggling.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void stop() {
        listener.disable();
        // Clearing the Activity turns later sensor events and toggles into no-ops until the next
        // start.
        activity = null;
    }

    /**
     * 竖屏切横屏，横屏切竖屏。
     */
    public void toggleRotate() {
        if (activity == null) {
            return;
        }
        locked = true;
        // Any request that is not landscape, including unspecified, switches to landscape.
        activity.setRequestedOrientation(isLandscape(activity.getRequestedOrientation())
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void onSensorChanged(int degrees) {
        if (activity == null || degrees == OrientationEventListener.ORIENTATION_UNKNOWN
                || Settings.System.getInt(appContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            return;
        }
        int target;
        if (degrees > 315 || degrees < 45) {
            target = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees > 45 && degrees < 135) {
            target = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 225 && degrees < 315) {
            target = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        int current = activity.getRequestedOrientation();
        // Example: toggling from portrait to landscape while the phone is still upright gives
        // target portrait; the landscape flags differ and the lock stays. Near 270 degrees the
        // target becomes landscape, the lock clears, and the next event follows the sensor.
        if (locked) {
            // 手机转到手动切换后的方向（横或竖）时恢复跟随
            locked = isLandscape(current) != isLandscape(target);
            return;
        }
        // Skipping an unchanged value avoids requesting the same orientation again on every sensor
        // event.
        if (current != target) {
            activity.setRequestedOrientation(target);
        }
    }

    private static boolean isLandscape(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }
}
