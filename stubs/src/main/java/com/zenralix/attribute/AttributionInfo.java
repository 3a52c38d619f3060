// Stand-in for the maker's attribution SDK (com.zenralix.attribute, not served): an install
// attribution (where the install came from).
package com.zenralix.attribute;

public final class AttributionInfo {
    public final String source;

    public AttributionInfo(String source) {
        this.source = source;
    }
}
