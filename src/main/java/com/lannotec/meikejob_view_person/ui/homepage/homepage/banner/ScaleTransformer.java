/*
 * Page transformer that scales each ViewPager page by its offset from the centre, down to 0.9 at
 * one page away and beyond, while keeping every page fully opaque.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 1f;

    // Pages outside [-1, 1] are shown at the minimum scale; pages inside shrink towards it by their offset
    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // Scale falls by 0.1 per page of offset, e.g. position -0.5 gives 0.95, and ±1
                // gives 0.9, matching the pages further out.
                float rotate = 1 + 0.1f * position;
                view.setScaleX(rotate);
                view.setScaleY(rotate);
            } else {
                float rotate = 1 - 0.1f * position;
                view.setScaleX(rotate);
                view.setScaleY(rotate);
            }
            // With MIN_ALPHA at 1 the second term is multiplied by zero, so alpha is 1 for every
            // position.
            float alphaFactor = MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA));
            view.setAlpha(alphaFactor);
        }
    }


}
