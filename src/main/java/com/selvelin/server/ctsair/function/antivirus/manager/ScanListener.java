/*
 * Privacy scan callbacks: lists of PrivacyItem results and percentage progress updates.
 */
package com.selvelin.server.ctsair.function.antivirus.manager;

import java.util.List;

public interface ScanListener {
    public void onScanCallback(List<PrivacyItem> descItem);

    /**
     * 扫描进度
     */
    void onPercentUpdate(int percent);
}
