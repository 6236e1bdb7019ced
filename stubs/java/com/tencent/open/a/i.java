/*
 * Sibling of the app's com.tencent.open.a.a (file log tracer): the tracer base. It keeps the
 * level, whether stack traces are kept and the line format, and passes each call at or above
 * the level on to a(int, Thread, long, String, String, Throwable), which a implements.
 */
package com.tencent.open.a;

public abstract class i {
    private final int level;
    private final boolean showStacktrace;
    private final h format;

    public i(int logLevel, boolean showStacktrace, h policy) {
        this.level = logLevel;
        this.showStacktrace = showStacktrace;
        this.format = policy;
    }

    /** Traces one line (logType is an android.util.Log priority) from the calling thread. */
    public void a(int logType, String tag, String msg, Throwable throwable) {
        if (logType >= level) {
            a(logType, Thread.currentThread(), System.currentTimeMillis(), tag, msg,
                    showStacktrace ? throwable : null);
        }
    }

    protected abstract void a(int logType, Thread thread, long milliseconds, String tag, String msg, Throwable throwable);

    /** The line format. */
    public h e() {
        return format;
    }
}
