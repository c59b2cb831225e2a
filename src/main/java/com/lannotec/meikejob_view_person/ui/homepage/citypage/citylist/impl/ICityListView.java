/*
 * Callbacks a city list screen implements so the presenter can report success or failure, deliver
 * data and borrow a Context.
 */
package com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist.impl;

import android.content.Context;

import com.pelvinia.meikejob_common.model.LetterCityListModel;

public interface ICityListView {
    void success(String success);
    void faild(String faild);
    void setCityListData(LetterCityListModel letterCityListModel);
    Context getcontext();
}
