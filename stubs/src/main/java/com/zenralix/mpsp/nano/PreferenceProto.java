// Stand-in for the maker's preference message (com.zenralix.mpsp, protobuf-nano, not served):
// the storage settings that the app hands to the framework.
package com.zenralix.mpsp.nano;

public final class PreferenceProto {
    private PreferenceProto() {
    }

    public static final class PreferenceStorage {
        /** Whether ads may load and show. */
        public boolean adsAllowed;
    }
}
