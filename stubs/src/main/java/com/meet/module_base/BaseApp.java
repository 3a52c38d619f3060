// Stand-in for the maker's app framework (com.meet.module_base, not served): the plug-in's
// application object, built by the host, keeping the host's Application and the plug-in's config.
package com.meet.module_base;

import android.app.Application;

import androidx.annotation.NonNull;

public abstract class BaseApp {
    private static Application app;
    private static AppConfig config;

    public BaseApp(Application application) {
        app = application;
    }

    /** The framework's start: takes the plug-in's config and the preference storage it allows. */
    public void onAppCreate() {
        config = createConfig();
        config.getPreferenceStorage();
    }

    @NonNull
    public abstract AppConfig createConfig();

    /** The config of the running plug-in, or null before its start. */
    public static AppConfig config() {
        return config;
    }

    public static Application getApp() {
        return app;
    }
}
