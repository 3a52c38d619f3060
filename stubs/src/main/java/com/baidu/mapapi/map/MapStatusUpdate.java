// Stand-in for the Baidu map SDK's MapStatusUpdate (not served): a change of map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }

    MapStatus getStatus() {
        return mStatus;
    }
}
