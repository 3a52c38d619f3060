/*
 * Drives a garbage scan-and-clean screen through the GarbageCleanManager singleton, publishing
 * every result to the UI through LiveData. Reading itemBeanLiveData creates five category rows,
 * and loadExpandData then scans on an eight-thread pool and turns the manager's five lists into
 * detail groups. onScanFinished fills row i from group i, so rows and groups must keep the same
 * order: cache, ad, uninstall residue, install package, other. Toggling a child adjusts the
 * selected sizes, cleanAllSelected deletes the selected entries while counting down the remaining
 * size, and clearData stops the work.
 */
package com.torsavio.library.function.clean

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import base.ContextHolder
import com.torsavio.library.R
import com.torsavio.library.function.clean.garbage.AppGarbageNameType
import com.torsavio.library.function.clean.garbage.CleanItemBean
import com.torsavio.library.function.clean.garbage.CleanItemType
import com.torsavio.library.function.clean.garbage.GarbageCleanManager
import com.torsavio.library.function.clean.garbage.GarbageCleaner
import com.torsavio.library.function.clean.garbage.GarbageDetailBean
import com.torsavio.library.function.clean.garbage.GarbageInfoLevelOne
import com.torsavio.library.function.clean.garbage.ScanListener
import java.util.ArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleanViewModel : ViewModel() {

    /**
     * Only the most recent scan job is held, because each loadExpandData call overwrites it.
     */
    private var mScanFileJob: Job? = null

    private val mItemBeanList = MutableLiveData<List<CleanItemBean>>()
    /**
     * One inner list per category, in the same order as the rows in mItemBeanList.
     */
    private val mExpandLiveData = MutableLiveData<List<List<GarbageDetailBean>>>()

    private val mTotalSize = MutableLiveData<Long>(0L)
    /**
     * Starts unset; updateSelectedSize and cleanAllSelected read a missing value as 0.
     */
    private val mSelectedSize = MutableLiveData<Long>()

    private val mScanningFile = MutableLiveData<String>()
    private val mCleanGarbageSize = MutableLiveData<Long>()
    private val mCleanGarbageComplete = MutableLiveData<Boolean>()

    private var cleanThreads: ExecutorCoroutineDispatcher

    init {
        // Both the scan and the clean coroutines run on this fixed pool of eight threads, which is
        // closed only in clearData.
        cleanThreads = Executors.newFixedThreadPool(8).asCoroutineDispatcher()
    }

    /**
     * A null or empty input list gives an empty list, and every bean is created with its selected
     * flag true. Type 0 gets the file icon and type 1 gets the ad icon. Any other type tries the
     * icon of the app named by appPackageName, falling back to the file icon when there is no
     * package name.
     */
    private fun garbageInfoList2BeanList(garbageInfoList: List<GarbageInfoLevelOne>?, type: Int): List<GarbageDetailBean> {
        val context: Context = ContextHolder.getContext()
        val resources = context.resources
        val packageManager = context.packageManager
        val beanList: MutableList<GarbageDetailBean> = ArrayList<GarbageDetailBean>()
        if (garbageInfoList != null && garbageInfoList.isNotEmpty()) {
            for (garbageInfo in garbageInfoList) {
                var bean: GarbageDetailBean
                if (type != 0) {
                    if (type != 1) {
                        try {
                            // For example, an entry with an empty package name gets a drawable id
                            // and no Drawable, while an installed package gets id 0 and its loaded
                            // icon.
                            bean = if (TextUtils.isEmpty(garbageInfo.appPackageName) || packageManager == null) {
                                GarbageDetailBean(R.drawable.ic_file, garbageInfo.appGarbageName, true,
                                    null, garbageInfo
                                )
                            } else {
                                GarbageDetailBean(
                                    0, garbageInfo.appGarbageName, true,
                                    getAppIcon(garbageInfo.appPackageName!!, packageManager), garbageInfo
                                )
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            // getApplicationInfo throws this when the package is not installed, so
                            // such entries fall back to the file icon.
                            bean = GarbageDetailBean(R.drawable.ic_file, garbageInfo.appGarbageName, true, null, garbageInfo)
                        }
                    } else {
                        bean = GarbageDetailBean(R.drawable.ic_ad, garbageInfo.appGarbageName, true, null, garbageInfo)
                    }
                } else {
                    bean = GarbageDetailBean(R.drawable.ic_file, garbageInfo.appGarbageName, true, null, garbageInfo)
                }
                beanList.add(bean)
            }
        }
        return beanList
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppIcon(applicationInfo: String, packageManager: PackageManager): Drawable {
        val info: ApplicationInfo = packageManager.getApplicationInfo(applicationInfo, 0)
        return info.loadIcon(packageManager)
    }

    /**
     * Rebuilt from the manager's current lists on every read. Cache and uninstall residue use type
     * 2 (app icons), ads use type 1, and install packages and other garbage use type 0.
     */
    private val scanResult: List<List<GarbageDetailBean>>
        get() {
            val manager: GarbageCleanManager = GarbageCleanManager.getInstance()
            val expandBeans: MutableList<List<GarbageDetailBean>> = mutableListOf()
            expandBeans.add(
                garbageInfoList2BeanList(
                    manager.getCacheGarbageList(),
                    2
                )
            )
            expandBeans.add(
                garbageInfoList2BeanList(
                    manager.getAdGarbageList(),
                    1
                )
            )
            expandBeans.add(
                garbageInfoList2BeanList(
                    manager.getUninstallResidueList(),
                    2
                )
            )
            expandBeans.add(
                garbageInfoList2BeanList(
                    manager.getInstallPackageList(),
                    0
                )
            )
            expandBeans.add(
                garbageInfoList2BeanList(
                    manager.getOtherGarbageList(),
                    0
                )
            )
            return expandBeans
        }

    /**
     * Row order here must match the group order in scanResult, because onScanFinished pairs them
     * by index.
     */
    private fun initItemBeanList() {
        val list: MutableList<CleanItemBean> = mutableListOf()
        val cacheGarbage = CleanItemBean()
        cacheGarbage.type = CleanItemType.CACHE_GARBAGE
        list.add(cacheGarbage)

        val adGarbage = CleanItemBean()
        adGarbage.type = CleanItemType.AD_GARBAGE
        list.add(adGarbage)

        val uninstallGarbage = CleanItemBean()
        uninstallGarbage.type = CleanItemType.UNLOAD_RESIDUE
        list.add(uninstallGarbage)

        val installPackage = CleanItemBean()
        installPackage.type = CleanItemType.INSTALL_PACKAGE
        list.add(installPackage)

        val otherGarbage = CleanItemBean()
        otherGarbage.type = CleanItemType.OTHER_GARBAGE
        list.add(otherGarbage)

        // setValue must be called on the main thread, so the first read of itemBeanLiveData has to
        // happen there.
        mItemBeanList.value = list
    }

    /**
     * Each row is marked checked. A row with an empty group gets state 2 and a row with entries
     * gets state 1. Its total and selected sizes both become the group sum, since every bean
     * starts selected; for example, sizes 100 and 50 give 150 for both.
     */
    private fun onScanFinished(scanResult: List<List<GarbageDetailBean>>) {
        val manager: GarbageCleanManager = GarbageCleanManager.getInstance()
        mTotalSize.postValue(manager.getTotalSize())
        mExpandLiveData.postValue(scanResult)

        val itemBeans = mItemBeanList.value
        val context: Context = ContextHolder.getContext()
        val resources = context.resources
        if (itemBeans != null) {
            // If the counts differ, the rows are left untouched but are still posted again.
            if (scanResult.size == itemBeans.size) {
                var i = 0
                val size = itemBeans.size
                while (i < size) {
                    val itemBean = itemBeans[i]
                    itemBean.checkIcon = R.drawable.ic_checked
                    val expandBeans = scanResult[i]
                    var garbageTotal: Long = 0
                    for (bean in expandBeans) {
                        garbageTotal += bean.size
                    }
                    itemBean.state = if ((expandBeans.isEmpty())) 2 else 1
                    itemBean.totalSize = garbageTotal
                    itemBean.selectedSize = garbageTotal
                    i++
                }
            }
        }
        mItemBeanList.postValue(itemBeans)
        mSelectedSize.postValue(manager.getTotalSize())
    }

    /**
     * The lists are read right after startScan returns, so the result holds whatever the manager
     * has collected by then.
     */
    private fun scanGarbage(): List<List<GarbageDetailBean>> {
        val manager: GarbageCleanManager = GarbageCleanManager.getInstance()
        manager.startScan()
        return this.scanResult
    }

    private fun updateSelectedSize(size: Long) {
        // Reads and writes the value directly, so this must run on the main thread.
        val selectedSize = mSelectedSize.value ?: 0L
        this.mSelectedSize.value = selectedSize + size
    }

    /**
     * Positions past the end of the group or child lists are ignored. Example: a selected child of
     * size 30 becomes unselected, and both its row's selected size and the overall selected size
     * drop by 30; reselecting adds 30 back.
     */
    fun changeExpandItemSelectState(groupPosition: Int, childPosition: Int) {
        if (mExpandLiveData.value != null) {
            val expandBeans = mExpandLiveData.value
            if (expandBeans == null || expandBeans.size <= groupPosition) {
                return
            }
            val bean = expandBeans[groupPosition]
            if (bean.size <= childPosition) {
                return
            }
            // Captured before the flip, so it holds the old state that decides the sign of the
            // change.
            var isSelected = bean[childPosition].isSelected
            bean[childPosition].isSelected = !isSelected
            val itemBeans = mItemBeanList.value
            if (itemBeans != null) {
                val itemBean = itemBeans[groupPosition]
                val selectSize = itemBeans[groupPosition]
                var changeSize = bean[childPosition].size
                changeSize = if (isSelected) -changeSize else changeSize
                selectSize.selectedSize = selectSize.selectedSize + (changeSize)
                updateSelectedSize(changeSize)
                val itemBean2 = mItemBeanList.value
                val singleSelectBean = itemBean2?.get(groupPosition)
                if (singleSelectBean != null) {
                    singleSelectBean.selectedSize = itemBean.selectedSize
                }
            }
        }
    }

    /**
     * Cancels the scan (a finished one too), closes the pool and releases the manager. Any
     * exception is printed and stops the remaining steps.
     */
    fun clearData() {
        try {
            mScanFileJob?.let { it.cancel() }
            cleanThreads.cancel()
            cleanThreads.cancelChildren()
            this.cleanThreads.close()
            GarbageCleanManager.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the five rows lazily on first read.
     */
    val itemBeanLiveData: LiveData<List<CleanItemBean>>
        get() {
            if (mItemBeanList.value == null) {
                initItemBeanList()
            }
            return mItemBeanList
        }

    fun loadExpandData() {
        // Launched in GlobalScope on the pool, so it is not tied to the ViewModel's lifecycle and
        // only clearData can cancel it. The list returned by scanGarbage is discarded. scanResult
        // is read again inside withContext, so the conversion, including icon loading through
        // PackageManager, runs on the main thread.
        mScanFileJob = GlobalScope.launch(cleanThreads) {
            scanGarbage()
            val main = Dispatchers.Main
            withContext(main) {
                onScanFinished(scanResult)
            }
        }

        val manager: GarbageCleanManager = GarbageCleanManager.getInstance()
        // The listener is registered after the scan coroutine is launched. It may be called on any
        // thread, which postValue allows.
        manager.setScanListener(
            object : ScanListener {
                override fun onScanFile(file: String) {
                    mScanningFile.postValue(file)
                }

                override fun onSizeChanged(size: Long) {
                    // The size argument is ignored and the manager's running total is posted
                    // instead.
                    this@CleanViewModel.mTotalSize.postValue(manager.getTotalSize())
                }
            }
        )

    }

    /**
     * 清理所选
     */
    fun cleanAllSelected() {
        // Stops the scan, then cleans every selected bean across all groups in order, posting the
        // size still left after each one. Example: selected sizes 10, 20 and 30 with a selected
        // total of 60 post 60, 50, 30 and 0.
        GlobalScope.launch(cleanThreads) {
            // Counted here: a posted value is not readable back on this thread until the main
            // thread has applied it.
            var remaining = mSelectedSize.value ?: 0L
            mCleanGarbageSize.postValue(remaining)
            // The scan is stopped before any deletion starts.
            GarbageCleanManager.getInstance().stopScan()
            var loop = 0
            val allGroup = mExpandLiveData.value
            if (allGroup != null) {
                try {
                    for (allSelect in allGroup) {
                        for (bean in allSelect) {
                            if (bean.isSelected) {
                                GarbageCleaner.clean(ContextHolder.getContext(), bean.garbageInfo)
                                // Only the first two cleaned entries are each followed by a 500 ms
                                // pause; later entries are not delayed.
                                if (loop == 0 || loop == 1) {
                                    SystemClock.sleep(500)
                                    loop++
                                }
                                remaining -= bean.size
                                mCleanGarbageSize.postValue(remaining)

                            }
                        }
                    }
                } catch (_: Exception) {
                }
                // Posted even when an exception ended the loop early, but not when no groups were
                // ever published.
                mCleanGarbageComplete.postValue(true)
            }
        }
    }

    val selectedGarbageSize: LiveData<Long>
        get() = mSelectedSize

    fun getExpandLiveData(): LiveData<List<List<GarbageDetailBean>>> {
        return mExpandLiveData
    }

    fun getTotalGarbageSize(): LiveData<Long> {
        return mTotalSize
    }

    val scanningFile: LiveData<String>
        get() = mScanningFile

    /**
     * Exposed as MutableLiveData, so callers can also set this value.
     */
    fun getCleanGarbageSize(): MutableLiveData<Long> {
        return mCleanGarbageSize
    }

    fun getCleanGarbageComplete(): MutableLiveData<Boolean> {
        return mCleanGarbageComplete
    }

    companion object {
        private const val TAG = "CleanViewModel"
    }
}
