/*
 * View callbacks that take a success string, an error message and an avatar URL, and expose the
 * entered name, sex code, avatar URL and Context.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.personcomplete.impl;

import android.content.Context;

public interface ICompleteView {
    void success(String data);

    void fail(String errorMsg);

    void setAvatarUrl(String  avatarUrl);

    String getPersonName();

    int getPersonSex();

    String getAvatarUrl();

    Context getContext();

}
