package com.selvelin.server.ctsair.function.antivirus.manager;

/**
 * One entry of the scan list (a name from the scan item array) and whether the scan has reached it.
 */
public final class PrivacyItem {
    private final String name;
    private final boolean scanned;

    public PrivacyItem(String name, boolean scanned) {
        this.name = name;
        this.scanned = scanned;
    }

    public String getName() {
        return name;
    }

    public boolean isScanned() {
        return scanned;
    }
}
