/*
 * Builds an ACTION_SEND image intent for a file exposed through the app's FileProvider. When
 * WeChat is installed, the intent is aimed at its chat or moments screen. Otherwise it goes to the
 * system chooser or ends with a toast, and then the activity is started.
 */
package com.selvelin.server.ctsair.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;

import toast.ToastUtils;

/**
 * Hands a picture to WeChat (chat or moments) through the system share intent.
 */
public class ShareUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_CHAT_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WECHAT_MOMENTS_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * Shares the picture to a WeChat chat. Without WeChat the system chooser opens when
     * {@code chooserWhenMissing} is true, else a toast says WeChat is missing.
     */
    public static void shareToWechat(@NonNull Context context, @NonNull File file, boolean chooserWhenMissing) {
        share(context, file, WECHAT_CHAT_UI, chooserWhenMissing);
    }

    /** Shares the picture to WeChat moments; without WeChat a toast says so. */
    public static void shareToMoments(@NonNull Context context, @NonNull File file) {
        share(context, file, WECHAT_MOMENTS_UI, false);
    }

    private static void share(Context context, File file, String wechatUi, boolean chooserWhenMissing) {
        Uri uri;
        try {
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException when the file lies outside the provider's paths, so the
            // share stops with a toast.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            ToastUtils.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app cannot open the file itself, so it needs a read grant on the content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        boolean hasWechat = isInstalled(context);
        if (hasWechat) {
            intent.setComponent(new ComponentName(WECHAT_PACKAGE, wechatUi));
        } else if (chooserWhenMissing) {
            intent = Intent.createChooser(intent, "分享到");
        } else {
            ToastUtils.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The named WeChat screen may be absent even when the package is installed, so the same
        // "not installed" toast covers that failure.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed package lookup means WeChat is not installed.
     */
    private static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
