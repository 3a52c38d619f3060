package com.selvelin.server.ctsair.function.share;

/**
 * 分享回调
 */
public interface ShareCallback {
    /**
     * 分享回调
     *
     * @param platform 分享的平台
     */
    void onShare(String platform);
}
