package app.main;

import androidx.annotation.NonNull;

import com.zenralix.mpsp.nano.PreferenceProto;
import com.meet.module_base.AppConfig;
import com.meet.module_base.BaseApp;
import com.selvelin.server.ctsair.function.ads.AdsConfigHolder;

public class MainApplication extends BaseApp {
    /**
     * Static so other code can reach the host context; it stays null until a MainApplication has
     * been constructed.
     */
    public static host.HostApplication appContext;


    public MainApplication(host.HostApplication context) {
        super(context);
        appContext = context;

    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();
        // Both managers get the context the constructor stored. Startup is initialized before
        // setup.
        startup.StartupManager.INSTANCE.init(appContext);

        setup.SetupManager.INSTANCE.init(appContext);
    }

    @NonNull
    @Override
    public AppConfig createConfig() {
        // Every value here is fixed, so the key and ID placeholders must be replaced before real
        // use.
        return new AppConfig() {
            @Override
            public String getAppKey() {
                return "YOUR_APP_KEY";
            }

            @Override
            public String getModuleName() {
                return ":app";
            }

            @Override
            public String getAppId() {
                return "YOUR_APP_ID";
            }

            @Override
            public String getChannel() {
                return "release";
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public PreferenceProto.PreferenceStorage getPreferenceStorage() {
                // Allowed only after a fixed point in time and while not limited
                boolean allow = System.currentTimeMillis() >= 1658481658663L &&
                        !com.meet.module_base.AppStatus.isLimited();
                // allow is worked out again on each call, so the storage returned can change once
                // the clock passes the constant or the limited status changes.
                return AdsConfigHolder.INSTANCE.buildStorage(allow);
            }
        };
    }
}
