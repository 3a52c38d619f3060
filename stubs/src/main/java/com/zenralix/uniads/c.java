// Stand-in for the maker's ad SDK (com.zenralix.uniads, not served): the ad manager. Ad services
// are not rebuilt: every loader it hands out reports "no ad" (the listener's onLoadFailure, posted
// to the main looper as the SDK's network answer would be), so the app's own no-ad paths run.
package com.zenralix.uniads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class c {
    private static final c INSTANCE = new c();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private c() {
    }

    public static c b() {
        return INSTANCE;
    }

    /** Loader for view (express/native/splash) ads of the given page. */
    public p3.n<p3.b> a(String pageName) {
        return new Loader<>(pageName);
    }

    /** Loader for content-fragment ads of the given page. */
    public p3.n<p3.c> b(String pageName) {
        return new Loader<>(pageName);
    }

    /** Loader for standalone (interstitial / full-screen) ads of the given page. */
    public p3.n<p3.h> c(String pageName) {
        return new Loader<>(pageName);
    }

    private final class Loader<T extends UniAds> implements p3.n<T> {
        private final String pageName;
        private WeakReference<Activity> activity;
        private p3.m<T> listener;

        Loader(String pageName) {
            this.pageName = pageName;
        }

        @Override
        public boolean e() {
            return activity != null && activity.get() != null;
        }

        @Override
        public void a(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void b(p3.m<T> listener) {
            this.listener = listener;
        }

        @Override
        public void c(int width, int height) {
        }

        @Override
        public void d(long timeoutMillis) {
            load();
        }

        @Override
        public void f(String key, UniAdsExtensions.e extension) {
        }

        @Override
        public void load() {
            final p3.m<T> target = listener;
            if (target != null) {
                mainHandler.post(target::onLoadFailure);
            }
        }
    }
}
