package com.selvelin.server.ctsair.function.share;

import kotlin.e;

/**
 * 分享回调
 */
@e
public interface ShareCallback {
    /**
     * 分享回调
     *
     * @param platform 分享的平台
     */
    void onShare(String platform);
}
