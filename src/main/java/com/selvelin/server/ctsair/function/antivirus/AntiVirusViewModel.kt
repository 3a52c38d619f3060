/*
 * Bridges the anti-virus manager's scan and clean callbacks into LiveData that the UI observes.
 * startScan and cleanRisk register this view model as the listener on the manager instance and
 * then start the work. The callbacks post scan progress, scanned items, the risk list and its
 * size, clean progress and the item being cleaned. Because postValue is used, the callbacks may
 * come from any thread, and observers see only the latest value when several posts land before
 * dispatch. release tears the manager down through its static release call.
 */
package com.selvelin.server.ctsair.function.antivirus

import androidx.annotation.ArrayRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meet.module_base.BaseApp
import com.selvelin.server.ctsair.common.base.BaseAdViewModel
import com.selvelin.server.ctsair.function.antivirus.manager.AntiVirusManager
import com.selvelin.server.ctsair.function.antivirus.manager.CleanListener
import com.selvelin.server.ctsair.function.antivirus.manager.PrivacyItem
import com.selvelin.server.ctsair.function.antivirus.manager.ScanListener

class AntiVirusViewModel : BaseAdViewModel(), ScanListener, CleanListener {
    private val mScanPercent: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    private val mCleanRiskPercent: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    private val mVirusApp: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    private val mCleanRiskItem: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private val mScanItemList: MutableLiveData<List<PrivacyItem>> by lazy {
        MutableLiveData<List<PrivacyItem>>()
    }

    private val mSelectVirusList: MutableLiveData<List<String>> by lazy {
        MutableLiveData<List<String>>()
    }

    /**
     * Returns the mutable holder, so callers can also write the item being cleaned, not just
     * observe it.
     */
    fun getCleanRiskItem(): MutableLiveData<String> {
        return mCleanRiskItem
    }

    fun getCleanRiskPercent(): LiveData<Int> {
        return mCleanRiskPercent
    }

    fun getScanItemList(): LiveData<List<PrivacyItem>> {
        return mScanItemList
    }

    fun getScanPercent(): LiveData<Int> {
        return mScanPercent;
    }

    /**
     * Exposed as MutableLiveData, so the UI can replace the selected risk list as well as read it.
     */
    fun getSelectVirusList(): MutableLiveData<List<String>> {
        return mSelectVirusList
    }

    fun getVirusApp(): LiveData<Int> {
        return mVirusApp
    }

    /**
     * Each progress tick re-reads the manager's virus list and posts both the list and its size.
     * For example, a tick at 40 with two risks found posts 40, the two-entry list and 2.
     */
    override fun onPercentUpdate(percent: Int) {
        val antiVirusManager = AntiVirusManager.getInstance()
        mScanPercent.postValue(percent)
        //查看是否存在风险
        mSelectVirusList.postValue(antiVirusManager.getVirusList())
        mVirusApp.postValue(antiVirusManager.getVirusList().size)
    }

    override fun onScanCallback(privacyItems: MutableList<PrivacyItem>) {
        mScanItemList.postValue(privacyItems)
    }

    /**
     * The listener is set before the scan starts, so that progress reported by the scan reaches
     * this view model.
     */
    fun startScan(@ArrayRes scanItemsRes: Int) {
        AntiVirusManager.getInstance().apply {
            setScanListener(this@AntiVirusViewModel)
            startScan(BaseApp.getApp(), scanItemsRes)
        }
    }

    override fun onCleaning(percent: Int) {
        mCleanRiskPercent.postValue(percent)
    }

    override fun onCleanItem(itemRisk: String) {
        mCleanRiskItem.postValue(itemRisk)
    }

    /**
     * As with scanning, this view model registers as the clean listener before cleaning begins, so
     * onCleaning and onCleanItem receive the progress.
     */
    fun cleanRisk() {
        AntiVirusManager.getInstance().apply {
            setCleanListener(this@AntiVirusViewModel)
            startClean()
        }
    }


    fun release() {
        AntiVirusManager.release()
    }
}
