/*
 * View contract for presenters: report an error and supply a Context.
 */
package com.pelvinia.meikejob_common.base;

import android.content.Context;

public interface BaseView {

    void fail(String error);

    Context getContext();


}
