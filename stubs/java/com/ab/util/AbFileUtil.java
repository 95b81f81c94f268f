/*
 * Stand-in for the andbase library's AbFileUtil (served by no registry): the one member its callers use.
 */
package com.ab.util;

public class AbFileUtil {
    /** The picture folder below external storage, starting with "/". */
    public static String getImageDownFullDir() {
        return "/inyanan/image";
    }
}
