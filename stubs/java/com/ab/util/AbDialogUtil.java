/*
 * Small replacement for the andbase library's AbDialogUtil (served by no registry), written from its
 * callers: showDialog shows a view as a dialog at the given gravity; removeDialog closes the dialog
 * that holds a view.
 */
package com.ab.util;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class AbDialogUtil {
    private static final List<Dialog> shown = new ArrayList<Dialog>();

    /** Shows the view, as wide as the screen, at the gravity; the callers pass 0 for the other three values. */
    public static Dialog showDialog(View view, int gravity, int unused1, int unused2, int unused3) {
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(d -> shown.remove(d));
        shown.add(dialog);
        dialog.show();
        return dialog;
    }

    /** Closes the dialog that holds the view. */
    public static void removeDialog(View view) {
        for (Dialog dialog : new ArrayList<Dialog>(shown))
            if (dialog.getWindow().getDecorView() == view.getRootView())
                dialog.dismiss();
    }
}
