// Stand-in for the desugar runtime (try-with-resources support), which is not served.
package com.google.devtools.build.android.desugar.runtime;

/**
 * Throwable helpers that desugared code calls; on a JVM or current Android they are the plain calls.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
