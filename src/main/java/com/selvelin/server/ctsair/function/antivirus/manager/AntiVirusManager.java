package com.selvelin.server.ctsair.function.antivirus.manager;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.ArrayRes;

import com.selvelin.server.ctsair.R;
import com.selvelin.server.ctsair.function.antivirus.LZAntiVirusActivity;
import com.torsavio.library.common.utils.PreferenceStore;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the security scan and the clean on a worker thread.
 * <p>
 * The scan walks the items of a scan item array (references to the item names), checks the
 * device state behind each known item (USB debugging, developer options, screen lock, root,
 * security patch age, storage encryption) and keeps the names of the risky ones. Progress goes to
 * the {@link ScanListener} and ends with exactly 100. A scan that starts within the rescan
 * window of the last finished scan is a fast scan (no pause between items). The clean walks the
 * risks found, reports each one and its progress to the {@link CleanListener}, ends with exactly
 * 100 and leaves no open risk.
 */
public final class AntiVirusManager {
    /** A full scan is spread over this time. */
    private static final long SCAN_DURATION = 3000L;
    /** A clean is spread over this time. */
    private static final long CLEAN_DURATION = 2000L;
    private static final String KEY_LAST_SCAN_TIME = "pre_anti_virus_scan_time";
    private static final long PATCH_MAX_AGE = TimeUnit.DAYS.toMillis(365);

    private static AntiVirusManager sInstance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<String> virusList = new ArrayList<>();
    /** Each start and release moves it on, so a run that is no longer current stops. */
    private volatile int generation;
    private volatile boolean fastScan;
    private volatile ScanListener scanListener;
    private volatile CleanListener cleanListener;

    private AntiVirusManager() {
    }

    public static synchronized AntiVirusManager getInstance() {
        if (sInstance == null) {
            sInstance = new AntiVirusManager();
        }
        return sInstance;
    }

    /** Stops a running scan or clean and drops the manager with its listeners and results. */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.generation++;
            sInstance.executor.shutdownNow();
            sInstance = null;
        }
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    public void setCleanListener(CleanListener listener) {
        cleanListener = listener;
    }

    /** Whether the current (or last) scan is a fast one. */
    public boolean isFastScan() {
        return fastScan;
    }

    /** The names of the risky items that the last scan found and no clean has handled yet. */
    public List<String> getVirusList() {
        synchronized (virusList) {
            return new ArrayList<>(virusList);
        }
    }

    public void startScan(Context context, @ArrayRes int arrayRes) {
        final Context app = context.getApplicationContext();
        TypedArray array = app.getResources().obtainTypedArray(arrayRes);
        final int count = array.length();
        final int[] ids = new int[count];
        final String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            ids[i] = array.getResourceId(i, 0);
            names[i] = String.valueOf(array.getText(i));
        }
        array.recycle();

        long sinceLastScan = System.currentTimeMillis() - PreferenceStore.getLong(KEY_LAST_SCAN_TIME, 0L);
        fastScan = sinceLastScan >= 0 && sinceLastScan <= LZAntiVirusActivity.Companion.getScanInterval();
        final long pause = fastScan ? 0L : SCAN_DURATION / Math.max(count, 1);
        final int run = ++generation;
        synchronized (virusList) {
            virusList.clear();
        }
        executor.execute(() -> {
            List<PrivacyItem> items = new ArrayList<>();
            for (String name : names) {
                items.add(new PrivacyItem(name, false));
            }
            for (int i = 0; i < count; i++) {
                if (!pause(pause, run)) {
                    return;
                }
                if (isRisk(app, ids[i])) {
                    synchronized (virusList) {
                        if (run == generation) {
                            virusList.add(names[i]);
                        }
                    }
                }
                items.set(i, new PrivacyItem(names[i], true));
                reportScan(run, items, (i + 1) * 100 / count);
            }
            if (count == 0) {
                reportScan(run, items, 100);
            }
        });
    }

    private void reportScan(int run, List<PrivacyItem> items, int percent) {
        ScanListener listener = scanListener;
        if (run != generation) {
            return;
        }
        if (percent == 100) {
            PreferenceStore.putLong(KEY_LAST_SCAN_TIME, System.currentTimeMillis());
        }
        if (listener != null) {
            listener.onScanCallback(new ArrayList<>(items));
            listener.onPercentUpdate(percent);
        }
    }

    public void startClean() {
        final List<String> risks = getVirusList();
        final long pause = CLEAN_DURATION / Math.max(risks.size(), 1);
        final int run = ++generation;
        executor.execute(() -> {
            int size = risks.size();
            for (int i = 0; i < size; i++) {
                if (!pause(pause, run)) {
                    return;
                }
                if (i == size - 1) {
                    handled(risks);
                }
                CleanListener listener = cleanListener;
                if (listener != null) {
                    listener.onCleanItem(risks.get(i));
                    listener.onCleaning((i + 1) * 100 / size);
                }
            }
            if (size == 0 && pause(pause, run)) {
                CleanListener listener = cleanListener;
                if (listener != null) {
                    listener.onCleaning(100);
                }
            }
        });
    }

    private void handled(List<String> risks) {
        synchronized (virusList) {
            virusList.removeAll(risks);
        }
    }

    /** Waits between two items; false when the run was stopped or replaced meanwhile. */
    private boolean pause(long millis, int run) {
        if (millis > 0) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return run == generation;
    }

    private static boolean isRisk(Context context, int itemRes) {
        ContentResolver resolver = context.getContentResolver();
        if (itemRes == R.string.antivirus_item_usb_debug) {
            return Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) == 1;
        } else if (itemRes == R.string.antivirus_item_developer) {
            return Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        } else if (itemRes == R.string.antivirus_item_screen_lock) {
            KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguard != null && !keyguard.isDeviceSecure();
        } else if (itemRes == R.string.antivirus_item_root) {
            return hasSuBinary();
        } else if (itemRes == R.string.antivirus_item_security_patch) {
            return isSecurityPatchOld();
        } else if (itemRes == R.string.antivirus_item_encryption) {
            DevicePolicyManager policy = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            if (policy == null) {
                return false;
            }
            int status = policy.getStorageEncryptionStatus();
            return status == DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE
                    || status == DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED;
        }
        return false;
    }

    private static boolean hasSuBinary() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (!dir.isEmpty() && new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSecurityPatchOld() {
        try {
            Date patch = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Build.VERSION.SECURITY_PATCH);
            return patch != null && System.currentTimeMillis() - patch.getTime() > PATCH_MAX_AGE;
        } catch (ParseException e) {
            return false;
        }
    }
}
