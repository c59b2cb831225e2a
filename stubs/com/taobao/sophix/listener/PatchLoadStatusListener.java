// Stand-in for the Sophix hot-fix SDK, which is not served.
package com.taobao.sophix.listener;

/**
 * Told the outcome of each patch load or query.
 */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
