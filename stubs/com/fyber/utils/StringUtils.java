// Stand-in for the mediation host SDK, which is not to be had here.
package com.fyber.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean nullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean notNullNorEmpty(String value) {
        return !nullOrEmpty(value);
    }
}
