/*
 * Stand-in for the runtime helper of Android's desugar tool, which no registry serves. The code
 * calls it only to print a stack trace, which Java itself does on every platform this build runs.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
