// Stand-in for the Baidu map SDK's MapPoi (a labelled place on the map's own tiles, not served): the
// stand-in renderer draws no tiles, so no place is ever tapped; the type is what listeners name.
package com.baidu.mapapi.map;

public class MapPoi {
}
