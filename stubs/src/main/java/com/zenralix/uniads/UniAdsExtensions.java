// Stand-in for the maker's ad SDK (com.zenralix.uniads, not served): extension keys a loader takes.
package com.zenralix.uniads;

import android.view.View;

public final class UniAdsExtensions {
    /** Key of the extension that receives the content ad's scrollable view. */
    public static final String g = "scrollable_view_listener";

    private UniAdsExtensions() {
    }

    /** Receives the content ad's scrollable view. */
    public interface e {
        void a(View view);
    }
}
