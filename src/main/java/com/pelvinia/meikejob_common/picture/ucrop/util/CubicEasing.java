/*
 * Cubic easing curves for animations, in which end is the total change added to start, so time 0
 * yields start and time equal to duration yields start + end.
 */
package com.pelvinia.meikejob_common.picture.ucrop.util;

public final class CubicEasing {

    public static float easeOut(float time, float start, float end, float duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    public static float easeIn(float time, float start, float end, float duration) {
        return end * (time /= duration) * time * time + start;
    }

    public static float easeInOut(float time, float start, float end, float duration) {
        if ((time /= duration / 2) < 1) return end / 2 * time * time * time + start;
        return end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
