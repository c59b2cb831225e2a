// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.core;

/**
 * A failed AMap service request, with the SDK's codes.
 */
public class AMapException extends Exception {

    /** Code of a request that succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
