/*
 * ORM database file name and private directory path; the path resolves on first use, so
 * MkApplication.app must already be set.
 */
package com.pelvinia.meikejob_common.orm;

import android.content.Context;

import com.pelvinia.meikejob_common.MkApplication;

public interface ApiConstant {
    String DB_NAME = "mkOrm.db";
    String DB_NAME_PATH = MkApplication.app.getDir("db", Context.MODE_PRIVATE).getAbsolutePath();
}
