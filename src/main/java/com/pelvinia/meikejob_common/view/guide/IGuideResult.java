/*
 * Callback invoked once the guide has finished, with no arguments.
 */
package com.pelvinia.meikejob_common.view.guide;

public interface IGuideResult {
    void guideComplete();
}
