/*
 * Formats a playback position in milliseconds as a clock string.
 */
package com.pelvinia.meikejob_common.util;

import java.util.Locale;

/**
 * 播放时长格式化。
 */
public class FormatterUtils {

    private FormatterUtils() {
    }

    /**
     * 毫秒写成 mm:ss，满一小时写成 H:mm:ss。
     */
    public static String formatTime(int milliseconds) {
        // Negative input clamps to 0 and gives "00:00"; 65,000 ms gives "01:05"; 3,725,000 ms is
        // 3725 s and gives "1:02:05".
        int totalSeconds = Math.max(milliseconds, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
