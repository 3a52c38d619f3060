/*
 * Cleaning callbacks: one call per removed package, plus a size update.
 */
package com.selvelin.server.ctsair.function.antivirus.manager;

public interface CleanListener {

    /**
     * 删除每一项结果回调
     */
    void onCleanItem(String pkg);

    void onCleaning(int size);


}
