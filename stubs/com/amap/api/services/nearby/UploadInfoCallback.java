// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.nearby;

/**
 * Asked for the position to report at each automatic upload.
 */
public interface UploadInfoCallback {
    UploadInfo OnUploadInfoCallback();
}
