// Stand-in for the maker's attribution SDK (com.zenralix.attribute, not served): starting it after
// consent sends no attribution request, as no attribution service is reachable.
package com.zenralix.attribute;

public final class AttributionHelper {
    private AttributionHelper() {
    }

    /** Starts attribution (called once the user agreed). */
    public static void n() {
    }
}
