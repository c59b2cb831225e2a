/*
 * A pair of callbacks that keeps a left click action apart from a right click action.
 */
package com.pelvinia.meikejob_common.view.x5web;

public interface IWebOnclickListener {
    void clickLeft();
    void clickRight();
}
