/*
 * Extends BaseView with a success callback that carries a message string.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.impl;

import com.pelvinia.meikejob_common.base.BaseView;

public interface IJobApplyView extends BaseView{
    void success(String msg);
}
