// Stand-in for the maker's tracking SDK (tracker, not served): records each event in memory and
// sends nothing.
package tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrackerProvider {
    private static final TrackerProvider INSTANCE = new TrackerProvider();

    /** One recorded event. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = Collections.unmodifiableMap(properties);
        }
    }

    private final List<Event> events = new ArrayList<>();

    private TrackerProvider() {
    }

    public static TrackerProvider get(Context context) {
        return INSTANCE;
    }

    public void track(String event) {
        record(event, new LinkedHashMap<>());
    }

    public void trackWithParam(String event, String name, String value) {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put(name, value);
        record(event, properties);
    }

    public void trackWithProperties(String event, Map<String, ?> properties) {
        record(event, new LinkedHashMap<>(properties));
    }

    /** The events recorded so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String event, Map<String, Object> properties) {
        events.add(new Event(event, properties));
    }
}
