// Stand-in for the maker's utility SDK (com.zenralix.matrix, not served): screen metrics, status
// bar, activity checks, network state and device ids, worked out from the Android framework.
package com.zenralix.matrix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.baidu.mapapi.NetworkUtil;

public final class SystemInfo {
    private SystemInfo() {
    }

    /** Whether the activity is there and neither finishing nor destroyed. */
    public static boolean u(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** dp to px. */
    public static int b(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Screen width in px. */
    public static int p(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Status-bar height in px (0 without a context). */
    @SuppressLint("DiscouragedApi")
    public static int q(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : b(context, 24);
    }

    /** Moves the view below the status bar: by its top margin (margin) or its top padding. */
    public static void d(View view, boolean margin) {
        if (margin) {
            e(view);
        } else {
            c(view);
        }
    }

    /** Adds the status-bar height to the view's top padding. */
    public static void c(View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + q(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Adds the status-bar height to the view's top margin. */
    public static void e(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += q(view.getContext());
            view.setLayoutParams(params);
        } else {
            c(view);
        }
    }

    /** Transparent status bar with the content drawn behind it; dark icons when lightStatusBar. */
    @SuppressWarnings("deprecation")
    public static void v(Activity activity, boolean lightStatusBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Whether the active network is connected: the same answer as the map SDK's NetworkUtil. */
    public static boolean a(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /** The device's Android id ("" when it is not to be read). */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null || DeviceUtils.isAndroidIdDisabled(context)) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The OAID: this build has no OAID provider, so it is always "". */
    public static String getOaid(Context context) {
        return "";
    }
}
