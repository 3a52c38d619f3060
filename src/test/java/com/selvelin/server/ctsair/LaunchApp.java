/*
 * Launches the app under Robolectric much as the platform would, then reports what it shows. The
 * activity comes from the launch.activity property or the package's launch intent, and
 * launch.agreed stores the privacy agreement and grants every requested permission first. The main
 * looper's clock then runs for launch.seconds, and each activity the app starts along the way is
 * built and pushed on a stack, while finished ones are dropped. The view tree of the top activity
 * and of any showing dialog is printed. When the graphics mode property is NATIVE, the decor view
 * is also drawn into a PNG.
 */
package com.selvelin.server.ctsair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import privacy.PrivacyAgreementChecker;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the app the way Android does (the application, then the
 * launcher activity, or -Dactivity=...; -Dagreed=true: consent given and permissions granted, as
 * after a first start), lets the clock run -Dseconds=..., follows the activity on
 * top and prints its view tree; where Robolectric draws natively (x86) it also writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + app.getClass().getName());
        // A value that is empty or still begins with "${" counts as unset, and the package's
        // launch intent is used instead.
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty() || name.startsWith("${")) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // A leading dot is taken as relative to the package, so ".Main" in package "p" becomes
            // "p.Main".
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        // The launch intent is null when the manifest declares no launcher activity, and then
        // nothing is started.
        if (intent == null) {
            System.out.println("No launcher activity declared.");
            return;
        }
        if (Boolean.parseBoolean(System.getProperty("launch.agreed"))) {
            // As after a first start where the user agreed and granted what the app asks for.
            PrivacyAgreementChecker.INSTANCE.updateAgreement(app);
            // Grants exactly the permissions the manifest requests, read back through the package
            // manager.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        stack.add(start(intent));
        String seconds = System.getProperty("launch.seconds", "");
        // Each step idles 100 ms of looper time, so ten steps make one app second: the default "5"
        // gives 50 steps, 5 s on the app's clock and about 1 s of real sleep.
        long steps = 10 * Long.parseLong(seconds.isEmpty() || seconds.startsWith("${") ? "5" : seconds);
        for (long i = 0; i < steps; i++) {
            // The real sleep lets the app's background threads make progress and post back before
            // the looper is idled.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // One queued start intent is consumed per step, and intents without a component are
            // ignored.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                stack.add(start(next));
            }
            // Finished or destroyed activities leave the stack, so its last entry is always the
            // live activity on top.
            stack.removeIf(c -> c.get().isFinishing() || c.get().isDestroyed());
            if (stack.isEmpty()) {
                System.out.println("The app closed.");
                return;
            }
        }
        Activity top = stack.get(stack.size() - 1).get();
        System.out.println("Activity on top: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            print(dialog.getWindow().getDecorView(), "");
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // The bitmap takes the decor view's laid-out size, which the qualifiers fix at 360x640
            // dp at xhdpi.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File png = new File(dir, "launcher.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Resolves the activity class by name from the intent's component, so the intent must
        // carry an explicit component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + type.getName());
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void print(View view, String indent) {
        // GONE views are skipped together with their whole subtree, while INVISIBLE ones are still
        // printed and marked.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // IDs not backed by a resource entry, such as generated ones, make the lookup
                // throw, and they are printed in hex instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        // Children get two more spaces of indent per level, so the output mirrors the hierarchy
        // depth.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
