// Stand-in for the Alibaba JAQ security SDK, which is not served.
package com.alibaba.wireless.security.jaq;

/**
 * A failure of the security SDK, with its error code.
 */
public class JAQException extends Exception {

    private final int errorCode;

    public JAQException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
