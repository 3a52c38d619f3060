// Stand-in for the Baidu search SDK's GeoCodeResult (not served): the answer to an address lookup,
// which the app never asks for; the type is what listeners name.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
