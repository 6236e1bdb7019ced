// Stand-in for the app's helper library com.core.common: string helpers.
package com.core.common.utils;

public class StringUtils {

    public static String getValue(String value) {
        return value == null ? "" : value;
    }
}
