// Stand-in for the Sophix hot-fix SDK, which is not served.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Hot-fix patch manager. There is no patch server here, so a query always finds no new patch.
 */
public class SophixManager {

    /** Code reported when the server has no newer patch. */
    private static final int CODE_REQ_NOUPDATE = 6;
    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener listener;
    private String appVersion;
    private boolean debug;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Loads the patch kept on the device; none is ever downloaded here, so nothing is loaded.
     */
    public void initialize() {
        if (debug) {
            Log.d("Sophix", "initialize, app version " + appVersion + ": no local patch");
        }
    }

    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(0, CODE_REQ_NOUPDATE, "no new patch", 0);
        }
    }
}
