/*
 * Shows a dialog only when it is not already on screen and its owning activity, if one is found,
 * is neither finishing nor destroyed. Dismisses only a showing dialog, and swallows the
 * IllegalArgumentException raised when its window has already gone.
 */
package com.selvelin.server.ctsair.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

/**
 * Shows dialogs only while the activity that owns their window is alive, and dismisses them safely.
 */
public class DialogWindowUtils {

    public static void showDialog(@Nullable Dialog dialog) {
        if (dialog == null || dialog.isShowing() || !isOwnerAlive(dialog)) return;
        dialog.show();
    }

    public static void dismissSafely(@Nullable Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignore) {
            // the window was already detached
        }
    }

    private static boolean isOwnerAlive(Dialog dialog) {
        Context context = dialog.getContext();
        // Peels off ContextWrapper layers until an Activity turns up, since the dialog's context
        // may wrap the activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // No activity in the chain (for example an application context) counts as alive, so the
        // dialog is shown.
        return true;
    }
}
