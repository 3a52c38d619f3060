// Stand-in for the maker's ad SDK (com.zenralix.uniads, not served): the ad policy the SDK fetched.
// The stand-in fetches none.
package com.zenralix.uniads;

public final class AdPolicyManager {
    private static final AdPolicyManager INSTANCE = new AdPolicyManager();

    private AdPolicyManager() {
    }

    public static AdPolicyManager getInstance() {
        return INSTANCE;
    }

    /** The fetched policy, or null when none was fetched. */
    public String getAdPolicy() {
        return null;
    }
}
