/*
 * Sibling of the app's com.tencent.open.a.a (file log tracer): its settings - the log file, the
 * buffer size in chars (also the size at which a buffer is written out), and the name and
 * priority of the writer thread.
 */
package com.tencent.open.a;

import java.io.File;

public class b {
    private final File file;
    private final int bufferSize;
    private final String threadName;
    private final int threadPriority;

    /** threadPriority is an android.os.Process priority, as HandlerThread takes it. */
    public b(File file, int bufferSize, String threadName, int threadPriority) {
        this.file = file;
        this.bufferSize = bufferSize;
        this.threadName = threadName;
        this.threadPriority = threadPriority;
    }

    /** The log file; lines are appended to it. */
    public File a() {
        return file;
    }

    public String c() {
        return threadName;
    }

    public int d() {
        return bufferSize;
    }

    public int f() {
        return threadPriority;
    }
}
