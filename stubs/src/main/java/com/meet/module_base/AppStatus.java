// Stand-in for the maker's app framework (com.meet.module_base, not served): the status that the
// maker's server gives the app. Nothing here talks to that server, so the app is not limited unless
// told so.
package com.meet.module_base;

public final class AppStatus {
    private static volatile boolean limited;

    private AppStatus() {
    }

    public static boolean isLimited() {
        return limited;
    }

    public static void setLimited(boolean value) {
        limited = value;
    }
}
