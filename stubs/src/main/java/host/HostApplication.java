// Stand-in for the host app that loads this plug-in (not served): it builds the plug-in's
// MainApplication and runs its start, as the host does when the process starts.
package host;

import android.app.Application;

import app.main.MainApplication;

public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new MainApplication(this).onAppCreate();
    }
}
