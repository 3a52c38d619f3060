// Stand-in for the R class of the maker's phone-tools library (com.torsavio.library, not served):
// its drawables live in the app's res, so, as in any library R, the numbers are the app's.
package com.torsavio.library;

public final class R {
    public static final class drawable {
        public static final int ic_ad = com.selvelin.server.ctsair.R.drawable.ic_ad;
        public static final int ic_checked = com.selvelin.server.ctsair.R.drawable.ic_checked;
        public static final int ic_file = com.selvelin.server.ctsair.R.drawable.ic_file;
    }
}
