/*
 * Shared constants: the Logger tag used by App, plus a preference name and key.
 */
package com.pelvinia.meikejob_common;

public class Config {

    public static final String TAG = "meikejob";

    public static final String SHAREDPREFERENCES_NAME = "my_pref";
    public static final String KEY_GUIDE_ACTIVITY = "guide_activity";
}
