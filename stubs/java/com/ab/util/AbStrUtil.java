/*
 * Stand-in for the andbase library's AbStrUtil (served by no registry): the one member its callers use.
 */
package com.ab.util;

public class AbStrUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
