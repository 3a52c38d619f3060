/*
 * Requests a set of runtime permissions for a caller and reports the outcome as a result code.
 * Callers start it through the static helpers, which pack the permissions and option flags into
 * extras. onCreate reads them, then either jumps straight to the app's settings page or asks the
 * system for the permissions still denied. onRequestPermissionsResult finishes with GRANTED, or on
 * denial either finishes with DENIED or shows a dialog offering the settings page. Result codes
 * are set only when the activity was started for result.
 */
package com.selvelin.server.ctsair.function.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selvelin.server.ctsair.R;
import com.selvelin.server.ctsair.util.PermissionUtils;

public class LZPermissionsActivity extends AppCompatActivity {
    private final String TAG = "PermissionsActivity";

    /**
     * Result codes for the caller, used instead of RESULT_OK and RESULT_CANCELED; they are set
     * only when EXTRA_START_TYPE is true.
     */
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    public static final int PERMISSIONS_SETTING = 2; // 权限需要去应用程序权限页面配置


    /**
     * Checked in onRequestPermissionsResult; a callback with any other request code is treated as
     * a denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码

    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案


    private static final String EXTRA_PERMISSIONS =
            "com.apowersoft.extra.permission";// 权限参数
    private static final String EXTRA_START_TYPE =
            "com.apowersoft.extra.start_type";// 是否以 startActivityForResult 方式启动
    private static final String EXTRA_SHOW_SECOND_DIALOG =
            "com.apowersoft.extra.show_second_dialog";// 显示二次提示权限框

    /**
     * Both flags are read from the intent once, in onCreate. They decide, on every exit path,
     * whether a result code is set and whether a denial shows the dialog.
     */
    private boolean bStartActivityForResult = false;

    private boolean bShowSecondDialog = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lz_permission_status_bar));
        // An intent without the permissions extra crashes the activity, since every later step
        // needs that array.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity intent illegal!");
        }
        bStartActivityForResult = getIntent().getBooleanExtra(EXTRA_START_TYPE, false);
        bShowSecondDialog = getIntent().getBooleanExtra(EXTRA_SHOW_SECOND_DIALOG, false);
        // 跳转到系统设置权限页面，或者直接关闭页面，不让他继续访问
        if (getIntent().getBooleanExtra(EXTRA_IS_JUMP_SETTING, false)) {
            // The result is set before finish so the caller receives SETTING; in this branch no
            // permission is requested at all.
            if (bStartActivityForResult) {
                setResult(PERMISSIONS_SETTING);
            }
            startAppSettings();
            finish();
        } else {
            // 申请权限
            checkPermissions();
        }

    }

    /**
     * Replaces the stored intent so later getIntent calls read the new extras. onCreate does not
     * run again, so the flags it read keep their old values.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * 所有权限均已授权时结束页面
     */
    private void allPermissionsGranted() {
        if (bStartActivityForResult) {
            setResult(PERMISSIONS_GRANTED);
        }
        finish();
    }

    /**
     * 这个工具类来判断,当前页面的权限，是否开通
     */
    private void checkPermissions() {
        String[] permissions = getPermissions();
        // 检查所有的权限，返回未授权的权限
        String[] deniedPermissions = PermissionUtils.getDeniedPermissions(getApplicationContext(), permissions);

        // A null array is taken as all granted and finishes at once with no system prompt; a
        // non-null array is requested.
        if (deniedPermissions != null) {
            // Records the denied permissions through PermissionUtils before the system prompt is
            // shown.
            PermissionUtils.markPermissionsRequested(deniedPermissions);
            requestPermissions(deniedPermissions);
        } else {
            allPermissionsGranted();
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both conditions must hold to count as granted: results that are all granted but carry
        // request code 5 still go to the denial branch.
        if (requestCode == PERMISSION_REQUEST_CODE && PermissionUtils.hasAllPermissionsGranted(grantResults)) { // 权限允许
            allPermissionsGranted();
        } else { // 没有权限
            // Without the second dialog, a denial finishes at once. It answers DENIED: with no
            // result set, the caller would read RESULT_CANCELED (0), the same number as GRANTED.
            if (bShowSecondDialog) {
                showMissingPermissionDialog();
            } else {
                if (bStartActivityForResult) {
                    setResult(PERMISSIONS_DENIED);
                }
                finish();
            }
        }
    }

    /**
     * Not cancelable, so the user has to pick a button, and each button finishes the activity.
     * Otherwise a back press could dismiss the dialog and leave the activity open with no result
     * set.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.lizhi_permission_title);
        builder.setMessage(R.string.lizhi_help_text);

        // 拒绝, 关闭页面
        builder.setNegativeButton(R.string.lizhi_exit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (bStartActivityForResult) {
                    setResult(PERMISSIONS_DENIED);
                }
                finish();
            }
        });

        builder.setPositiveButton(R.string.lizhi_settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (bStartActivityForResult) {
                    setResult(PERMISSIONS_SETTING);
                }
                startAppSettings();
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a uri such as package:com.example.app, so the settings screen opens on this app's
        // own details page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    // 申请权限
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }


    /**
     * NEW_TASK is added only for a non-activity context, which needs it to start an activity.
     * EXTRA_START_TYPE is never set here, so no result code is ever set.
     */
    public static void startActivity(Context context, boolean showSecondDialog, String... permissions) {
        Intent intent = new Intent(context, LZPermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_SHOW_SECOND_DIALOG, showSecondDialog);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sets EXTRA_START_TYPE, so every exit path sets a result code, and that code reaches the
     * caller's onActivityResult together with requestCode.
     */
    public static void startActivityForResult(Activity activity, boolean showSecondDialog, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, LZPermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_START_TYPE, true);
        intent.putExtra(EXTRA_SHOW_SECOND_DIALOG, showSecondDialog);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    private static final String EXTRA_IS_JUMP_SETTING = "is.jump.setting";

    /**
     * With jumpToSetting true, onCreate skips the permission request and goes straight to the
     * settings page with result SETTING.
     */
    public static void startActivityForResult(Activity activity,
                                              boolean showSecondDialog, int requestCode, boolean jumpToSetting, String... permissions) {
        Intent intent = new Intent(activity, LZPermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_START_TYPE, true);
        intent.putExtra(EXTRA_IS_JUMP_SETTING, jumpToSetting);
        intent.putExtra(EXTRA_SHOW_SECOND_DIALOG, showSecondDialog);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    /**
     * Returns at once when PermissionUtils says no check is needed; otherwise the same check runs
     * on a new thread, and the activity is started from there.
     */
    public static void asyncCheckAndApplyPermission(final Context context, final String... permissions) {
        if (!PermissionUtils.needCheckPermission()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncCheckAndApplyPermission(context, permissions);
            }
        }).start();
    }

    /**
     * Starts the activity with the second dialog on, and not for result, only when PermissionUtils
     * reports that some of the permissions are lacking.
     */
    public static void syncCheckAndApplyPermission(final Context context, final String... permissions) {
        if (!PermissionUtils.needCheckPermission()) {
            return;
        }
        if (!PermissionUtils.lacksPermissions(context, permissions)) {
            return;
        }
        startActivity(context, true, permissions);
    }
}
