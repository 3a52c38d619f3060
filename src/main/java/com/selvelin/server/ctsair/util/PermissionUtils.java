/*
 * Answers permission and location questions for the app. Runtime grant checks go through
 * ContextCompat, against either the application or a passed context. A private preferences file
 * records which permissions the app has already asked for: markPermissionsRequested writes those
 * marks, and hasPermissionGranted combines a mark with EasyPermissions' permanently-denied check,
 * so it stays false for any permission never marked. The location helpers combine the fine
 * location grant with whether the device's location services are switched on.
 */
package com.selvelin.server.ctsair.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.meet.module_base.BaseApp;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * All permission check related methods
 */
public class PermissionUtils {

    public static boolean isLocationEnabled(@NonNull Context context) {
        // Any exception, such as a missing location service, falls through to false.
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // From Android 9 the manager reports the overall location switch; earlier versions
            // count location as on when either the GPS or the network provider is enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return locationManager.isLocationEnabled();
            } else {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * True only if the name was recorded by markPermissionsRequested (the app asked for it before)
     * and the system no longer offers the request (denied for good), so only settings can grant it.
     */
    public static boolean hasPermissionGranted(@NonNull FragmentActivity activity, @NonNull String perm) {
        return EasyPermissions.permissionPermanentlyDenied(activity, perm) && isPermissionMarked(perm);
    }

    public static boolean isPermissionMarked(@NonNull String permissionName) {
        SharedPreferences preferences = getPermissionPrefs();
        return preferences.getBoolean(permissionName, false);
    }

    public static void markPermissionsRequested(String... permissions) {
        SharedPreferences.Editor editor = getPermissionPrefs().edit();
        for (String perm : permissions) {
            // Each name is stored as true; apply updates the in-memory preferences at once and
            // writes the file in the background.
            editor.putBoolean(perm, true);
        }
        editor.apply();
    }

    public static SharedPreferences getPermissionPrefs() {
        // Uses the application's own preferences file, so marks persist across activities and
        // restarts.
        return BaseApp.getApp().getSharedPreferences("permission_sp", Context.MODE_PRIVATE);
    }

    /**
     * The context is not used; the check runs against the application, and the result comes back
     * boxed.
     */
    public static Boolean isFineLocationGranted(@NonNull Context context) {
        return isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isPermissionGranted(String permName) {
        return ContextCompat.checkSelfPermission(BaseApp.getApp(), permName) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPhoneStateGranted() {
        return isPermissionGranted(Manifest.permission.READ_PHONE_STATE);
    }

    public static Boolean isStorageGranted(@NonNull Context context) {
        return isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True only when the fine location grant and the device's location services are both on.
     */
    public static boolean isLocationReady(@NonNull Context context) {
        return isFineLocationGranted(context) && isLocationEnabled(context);
    }

    public static boolean hasLocationPermission(@NonNull FragmentActivity activity) {
        return hasPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasStoragePermission(@NonNull FragmentActivity activity) {
        return hasPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True when any of the permissions is not granted.
     */
    public static boolean lacksPermissions(@NonNull Context context, String... permissions) {
        return getDeniedPermissions(context, permissions) != null;
    }

    /**
     * The permissions that are not granted, or null when all are.
     */
    public static String[] getDeniedPermissions(@NonNull Context context, String[] permissions) {
        java.util.List<String> denied = new java.util.ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        // Null rather than an empty array signals that all are granted, which lacksPermissions
        // relies on; an empty permissions list also gives null.
        return denied.isEmpty() ? null : denied.toArray(new String[0]);
    }

    /**
     * An empty results array counts as all granted.
     */
    public static boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runtime permissions exist from Android 6.0 on.
     */
    public static boolean needCheckPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
