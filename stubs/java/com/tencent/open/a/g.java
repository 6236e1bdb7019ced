/*
 * Sibling of the app's com.tencent.open.a.a (file log tracer): one of its two line buffers. The
 * calling threads append to it; the writer thread writes it to the file and clears it.
 */
package com.tencent.open.a;

import java.io.IOException;
import java.io.Writer;

public class g {
    private final StringBuilder text = new StringBuilder();

    public synchronized void a(String line) {
        text.append(line);
    }

    /** Length of the buffered text in chars. */
    public synchronized int a() {
        return text.length();
    }

    /** Writes the buffered text to the writer in pieces of the scratch array's size; a null writer gets nothing. */
    public synchronized void a(Writer writer, char[] scratch) throws IOException {
        if (writer == null) {
            return;
        }
        for (int start = 0; start < text.length(); start += scratch.length) {
            int end = Math.min(start + scratch.length, text.length());
            text.getChars(start, end, scratch, 0);
            writer.write(scratch, 0, end - start);
        }
        writer.flush();
    }

    /** Empties the buffer. */
    public synchronized void b() {
        text.setLength(0);
    }
}
