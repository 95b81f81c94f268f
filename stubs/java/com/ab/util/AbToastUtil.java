/*
 * Stand-in for the andbase library's AbToastUtil (served by no registry): the one member its callers use.
 */
package com.ab.util;

import android.content.Context;
import android.widget.Toast;

public class AbToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
