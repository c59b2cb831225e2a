/*
 * Describes one piece of a guide overlay: the view it supplies, the side of the target it anchors
 * to, how it aligns along that side, and its x and y offsets.
 */
package com.pelvinia.meikejob_common.view.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ROUNDRECT=0;// 矩形
    int CIRCLE=1;// 圆形

    int ANCHOR_LEFT=1;
    int ANCHOR_TOP=2;
    int ANCHOR_RIGHT=3;
    int ANCHOR_BOTTOM=4;
    int ANCHOR_OVER=5;

    int FIT_START=0x00010;
    int FIT_CENTER=0x00020;
    int FIT_END=0x00030;

    View getView(LayoutInflater  lInflater);
    int getAnchor();
    int getFitPosition();
    int getXOffset();
    int getYOffset();

}
