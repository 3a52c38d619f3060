/*
 * A view model that holds one boolean flag with a plain getter and setter, and adds no other state
 * or logic of its own.
 */
package com.selvelin.server.ctsair.function.main;

import com.selvelin.server.ctsair.common.base.BaseViewModel;

public final class MainViewModel extends BaseViewModel {
    /**
     * Starts true; only the setter changes it afterwards.
     */
    private boolean mFirstShowIntoHome = true;

    public final boolean getMFirstShowIntoHome() {
        return mFirstShowIntoHome;
    }

    /**
     * Stores any value as given, so the flag can also be set back to true after being cleared.
     */
    public final void setMFirstShowIntoHome(boolean mFirstShowIntoHome) {
        this.mFirstShowIntoHome = mFirstShowIntoHome;
    }
}
