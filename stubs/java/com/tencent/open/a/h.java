/*
 * Sibling of the app's com.tencent.open.a.a (file log tracer): formats one log call as a text
 * line "time [thread] L/tag: message", followed by the stack trace when a throwable is given.
 */
package com.tencent.open.a;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class h {
    /** The default format. */
    public static final h a = new h();

    public String a(int logType, Thread thread, long milliseconds, String tag, String msg, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(milliseconds)))
                .append(" [").append(thread.getName()).append("] ")
                .append(logType >= 2 && logType <= 7 ? "VDIWEA".charAt(logType - 2) : '?')
                .append('/').append(tag).append(": ").append(msg).append('\n');
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            sb.append(trace);
        }
        return sb.toString();
    }
}
