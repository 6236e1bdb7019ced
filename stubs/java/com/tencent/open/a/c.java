/*
 * Sibling of the app's com.tencent.open.a.a (file log tracer): log level constants. The levels
 * are android.util.Log's priorities; a tracer keeps lines at or above its level.
 */
package com.tencent.open.a;

import android.util.Log;

public class c {
    /** Default level: every line is kept. */
    public static final int b = Log.VERBOSE;
}
