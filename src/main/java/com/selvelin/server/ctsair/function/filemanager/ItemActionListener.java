package com.selvelin.server.ctsair.function.filemanager;

public interface ItemActionListener<T> {

    /**
     * actionId tells which action ran; selection is reported separately.
     */
    void onItemAction(T item, int actionId);

    void onItemSelected(T item);
}
