// Stand-in for the Alibaba JAQ security SDK, which is not served.
package com.alibaba.wireless.security.jaq;

import android.content.Context;

/**
 * Starts the security guard. It needs the vendor's signed image (licence), so it always refuses.
 */
public final class SecurityInit {

    /** Error code: no valid security image (licence) for this app. */
    private static final int ERROR_NO_LICENCE = 1;

    private SecurityInit() {
    }

    public static void Initialize(Context context) throws JAQException {
        throw new JAQException(ERROR_NO_LICENCE, "security guard licence not available");
    }
}
