package com.selvelin.server.ctsair.function.ads

import androidx.lifecycle.DefaultLifecycleObserver

/** Ties a page's native-ad slot to the page's lifecycle (`lifecycle.addObserver(owner)`). */
class OriginalAdOwner : DefaultLifecycleObserver
