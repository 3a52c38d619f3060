// Stand-in for the maker's tracking SDK (tracker, not served): takes each event and sends nothing.
package tracker;

import android.content.Context;

import java.util.Map;

public final class TrackerProvider {
    private static final TrackerProvider INSTANCE = new TrackerProvider();

    private TrackerProvider() {
    }

    public static TrackerProvider get(Context context) {
        return INSTANCE;
    }

    public void track(String event) {
    }

    public void trackWithParam(String event, String name, String value) {
    }

    public void trackWithProperties(String event, Map<String, ?> properties) {
    }
}
