/*
 * Gathers a one-off snapshot of the phone: model, OS and screen, battery capacity, RAM and disk
 * usage, CPU ABI and core count, and the active network's type, IP, MAC and subnet mask. Each
 * section is posted into its own LiveData. Every section except battery is collected synchronously
 * inside init. Battery waits for the first value emitted by BatteryMonitor and then stops
 * listening. createResult gathers whatever the LiveData fields hold into one TotalInfo, which can
 * travel through a Parcel or Java serialization; any section not yet delivered is null.
 */
package com.torsavio.library.function.mobiledetection

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.telephony.TelephonyManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torsavio.library.common.utils.MemoryUtils
import com.torsavio.library.common.utils.StorageUtils
import com.torsavio.library.function.locker.battery.BatteryInfo
import com.torsavio.library.function.locker.battery.BatteryMonitor
import deviceinfo.DeviceInfoUtils
import java.io.Serializable
import java.net.Inet4Address
import java.net.NetworkInterface

class MobileDetectionViewModel : ViewModel() {

  /**
   * type holds one of the NETWORK_STATE values (WIFI, 2G, 3G, 4G or 5G) as set by initNetwork; ip
   * and mac can be empty strings when they could not be read.
   */
  data class Network(
    val type: String,
    val ip: String,
    val mac: String,
    val subnetMask: String
  ) : Parcelable, Serializable {

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Network> = NetworkCreator()
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * The write order must match the four readString calls in NetworkCreator; all fields are
     * strings, so a swap would mix the values up without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest) {
        writeString(type)
        writeString(ip)
        writeString(mac)
        writeString(subnetMask)
      }
    }

    /**
     * The literal equals NETWORK_STATE_WIFI, which is the value initNetwork stores for Wi-Fi
     * connections.
     */
    fun isWifi(): Boolean {
      return type == "WIFI"
    }

    class NetworkCreator : Parcelable.Creator<Network> {
      override fun createFromParcel(source: Parcel): Network {
        with(source) {
          // The !! assumes each string is present; writeToParcel writes only non-null Kotlin
          // Strings, so a parcel written by it satisfies this.
          return Network(readString()!!, readString()!!, readString()!!, readString()!!)
        }
      }

      override fun newArray(size: Int): Array<Network?> = arrayOfNulls(size)
    }
  }

  /**
   * Instances are produced by DeviceInfoUtils.formatStorage from a raw byte count, so the meaning
   * of size and format is fixed by that helper.
   */
  data class Storage(val size: Long, val format: String) : Parcelable, Serializable {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Storage> = StorageCreator()
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Writes the long first and then the string; StorageCreator reads them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest) {
        writeLong(size)
        writeString(format)
      }
    }

    class StorageCreator : Parcelable.Creator<Storage> {
      override fun createFromParcel(source: Parcel): Storage {
        with(source) {
          return Storage(readLong(), readString()!!)
        }
      }

      override fun newArray(size: Int): Array<Storage?> = arrayOfNulls(size)
    }
  }

  /**
   * screenSize is preformatted text with a unit suffix, while screenWidth and screenHeight are
   * pixel counts from DisplayMetrics.
   */
  data class Device(
    val model: String,
    val os: String,
    val screenSize: String,
    val screenWidth: Int,
    val screenHeight: Int
  ) : Parcelable, Serializable {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Device> = DeviceCreator()
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Writes three strings and then two ints; DeviceCreator reads them back in exactly this
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest) {
        writeString(model)
        writeString(os)
        writeString(screenSize)
        writeInt(screenWidth)
        writeInt(screenHeight)
      }
    }

    class DeviceCreator : Parcelable.Creator<Device> {
      override fun createFromParcel(source: Parcel): Device {
        source.run {
          return Device(readString()!!, readString()!!, readString()!!, readInt(), readInt())
        }
      }

      override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
    }
  }

  /**
   * cpuType comes from Build.CPU_ABI and cpuNumber from Runtime.availableProcessors, as filled in
   * by initHardware.
   */
  data class Hardware(val cpuType: String, val cpuNumber: Int) : Parcelable, Serializable {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Hardware> = HardwareCreator()
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest) {
        writeString(cpuType)
        writeInt(cpuNumber)
      }
    }

    class HardwareCreator : Parcelable.Creator<Hardware> {
      override fun createFromParcel(source: Parcel): Hardware {
        with(source) {
          return Hardware(readString()!!, readInt())
        }
      }

      override fun newArray(size: Int): Array<Hardware?> = arrayOfNulls(size)
    }
  }

  /**
   * Both fields are display text; batteryLife is a fixed label and batteryCapacity carries an
   * "mAh" suffix, as built in initBattery.
   */
  data class Battery(
    val batteryLife: String,
    val batteryCapacity: String
  ) : Parcelable, Serializable {

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Battery> = BatteryCreator()
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest) {
        writeString(batteryLife)
        writeString(batteryCapacity)
      }
    }

    class BatteryCreator : Parcelable.Creator<Battery> {
      override fun createFromParcel(source: Parcel): Battery {
        with(source) {
          return Battery(readString()!!, readString()!!)
        }
      }

      override fun newArray(size: Int): Array<Battery?> = arrayOfNulls(size)
    }
  }

  /**
   * Every part is nullable because createResult copies whatever each LiveData holds at that
   * moment, including sections never posted.
   */
  data class TotalInfo(
    val device: Device?,
    val battery: Battery?,
    val totalMemory: Storage?,
    val availableMemory: Storage?,
    val useMemory: Storage?,
    val totalDisk: Storage?,
    val availableDisk: Storage?,
    val useDisk: Storage?,
    val hardware: Hardware?,
    val network: Network?
  ) : Parcelable, Serializable {

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<TotalInfo> = TotalInfoCreator()
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Each part is written as an int flag, 1 if present and 0 if null, followed by that part's own
     * fields only when the flag is 1. For example, with only device set, the parcel holds 1, the
     * device fields, then nine 0s.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      this.run {
        device?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        battery?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        totalMemory?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        availableMemory?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        useMemory?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        totalDisk?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        availableDisk?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        useDisk?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        hardware?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        network?.let {
          dest.writeInt(1)
          it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
      }
    }

    class TotalInfoCreator : Parcelable.Creator<TotalInfo> {
      override fun createFromParcel(source: Parcel): TotalInfo {
        // Kotlin evaluates constructor arguments left to right, so each readInt flag is followed
        // immediately by that part's fields before the next flag is read. This mirrors the order
        // used in writeToParcel.
        return source.run {
          TotalInfo(
            if (readInt() == 0) null else Device.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Battery.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Storage.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Storage.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Storage.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Storage.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Storage.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Storage.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Hardware.CREATOR.createFromParcel(source),
            if (readInt() == 0) null else Network.CREATOR.createFromParcel(source)
          )
        }
      }

      override fun newArray(size: Int): Array<TotalInfo?> = arrayOfNulls(size)
    }
  }

  /**
   * Each section has its own LiveData so the UI can observe sections separately. Values arrive
   * through postValue, which updates value on the main thread after a delay.
   */
  val device = MutableLiveData<Device>()
  val battery = MutableLiveData<Battery>()

  val useMemory = MutableLiveData<Storage>()
  val totalMemory = MutableLiveData<Storage>()
  val availableMemory = MutableLiveData<Storage>()

  val useDisk = MutableLiveData<Storage>()
  val totalDisk = MutableLiveData<Storage>()
  val availableDisk = MutableLiveData<Storage>()

  val hardware = MutableLiveData<Hardware>()
  val network = MutableLiveData<Network>()

  /**
   * Width and height are the current resources' DisplayMetrics pixels. The inch figure comes from
   * DeviceInfoUtils, with a unit suffix appended to it.
   */
  private fun initDevice(context: Context) {
    val dm = context.resources.displayMetrics
    val deviceModel = Build.MODEL
    val osVersion = Build.VERSION.RELEASE
    // 屏幕信息
    val screenSize = "${DeviceInfoUtils.screenSizeInches(context)}英寸"
    val width = dm.widthPixels
    val height = dm.heightPixels
    // 设置数据
    device.postValue(Device(deviceModel, osVersion, screenSize, width, height))
  }

  /**
   * Only the capacity is read from batteryInfo; the health label is always the same fixed text.
   */
  private fun initBattery(batteryInfo: BatteryInfo) {
    val batteryLife = "健康"
    val batteryCapacity = "${batteryInfo.capacity()}mAh"
    battery.postValue(Battery(batteryLife, batteryCapacity))
  }

  /**
   * Used disk is total minus available. For example, totals of 128000 and 40000 give a used figure
   * of 88000 before formatting. RAM is read from ActivityManager first; if that throws,
   * MemoryUtils supplies the total, and available is derived as total minus used.
   */
  private fun initStorage(context: Context) {
    // 磁盘
    val diskInfo = StorageUtils
    val totalDiskSize = diskInfo.totalDiskSize()
    val usableDiskSpace = diskInfo.availableDiskSize()
    totalDisk.postValue(DeviceInfoUtils.formatStorage(totalDiskSize))
    availableDisk.postValue(DeviceInfoUtils.formatStorage(usableDiskSpace))
    useDisk.postValue(DeviceInfoUtils.formatStorage(totalDiskSize - usableDiskSpace))
    // 内存
    try {
      val am = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val outInfo = ActivityManager.MemoryInfo()
      am.getMemoryInfo(outInfo)
      val totalRam = outInfo.totalMem
      val availRam = outInfo.availMem
      initMemoryStorage(totalRam, availRam)
    } catch (e: Exception) {
      e.printStackTrace()
      val totalRam = MemoryUtils.totalMemorySize()
      initMemoryStorage(totalRam, totalRam - MemoryUtils.usedMemorySize())
    }
  }

  /**
   * Used RAM is derived as totalRam minus availRam, then all three values pass through the same
   * formatter.
   */
  private fun initMemoryStorage(totalRam: Long, availRam: Long) {
    totalMemory.postValue(DeviceInfoUtils.formatStorage(totalRam))
    availableMemory.postValue(DeviceInfoUtils.formatStorage(availRam))
    useMemory.postValue(DeviceInfoUtils.formatStorage(totalRam - availRam))
  }

  private fun initHardware() {
    val cupType = Build.CPU_ABI
    val cupNum = Runtime.getRuntime().availableProcessors()
    hardware.postValue(Hardware(cupType, cupNum))
  }

  /**
   * With no usable network the method returns before posting, so network keeps its earlier value,
   * or null if it was never set.
   */
  private fun initNetwork(context: Context) {
    val type = getNetworkState(context)
    if (type == NETWORK_STATE_NONE) {
      return
    }
    val macAddress = getMacAddress(type, context)
    val ip = getIp(type, context)
    val subnetMask = getSubnetMask()
    network.postValue(Network(type, ip, macAddress, subnetMask))
  }

  /**
   * A null context returns before anything is posted. Device, storage, hardware and network are
   * read synchronously on the calling thread. Battery registers an observer and posts only when
   * BatteryMonitor emits.
   */
  fun init(context: Context?, owner: LifecycleOwner) {
    context ?: return
    // 设备信息
    initDevice(context)
    // 电池信息
    BatteryMonitor.getInstance().batteryLiveData().observe(owner) { batteryInfo ->
      BatteryMonitor.getInstance().batteryLiveData().removeObservers(owner)
      // The observer is removed before the value is used, so only the first emission is handled.
      // removeObservers(owner) drops every observer this owner has on that LiveData, not only this
      // lambda.
      initBattery(batteryInfo)
    }
    // 磁盘、内存信息
    initStorage(context)
    // 硬件信息
    initHardware()
    // 网络状态
    initNetwork(context)
  }

  /**
   * Runs the same one-shot battery read as init without collecting any other section.
   */
  fun initBatteryOnly(context: Context?, owner: LifecycleOwner) {
    context ?: return
    // 电池信息
    BatteryMonitor.getInstance().batteryLiveData().observe(owner) { batteryInfo ->
      BatteryMonitor.getInstance().batteryLiveData().removeObservers(owner)
      initBattery(batteryInfo)
    }
  }

  /**
   * Reads value directly. Because postValue is applied later on the main thread, a call made
   * straight after init can still see null for any section.
   */
  fun createResult(): TotalInfo {
    return TotalInfo(
      device.value,
      battery.value,
      totalMemory.value,
      availableMemory.value,
      useMemory.value,
      totalDisk.value,
      availableDisk.value,
      useDisk.value,
      hardware.value,
      network.value
    )
  }

  /**
   * Only Wi-Fi yields a value: the BSSID of the connected access point. Cellular states, or a null
   * connectionInfo, give "".
   */
  private fun getMacAddress(state: String, context: Context): String {
    if (state == NETWORK_STATE_WIFI) {
      val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
      wifi.connectionInfo?.let {
        return it.bssid
      }
    }
    return ""
  }

  /**
   * 获取当前的网络状态：WIFI、蜂窝网络类型或 NONE
   */
  private fun getNetworkState(context: Context): String {
    // 得到连接管理器对象
    val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
      as ConnectivityManager
    // A null activeNetworkInfo means no active network. Connection types other than Wi-Fi and
    // mobile also fall through to NONE.
    val activeNetWorkInfo = connectivityManager.activeNetworkInfo
    if (activeNetWorkInfo != null) {
      if (activeNetWorkInfo.type == ConnectivityManager.TYPE_WIFI) {
        return NETWORK_STATE_WIFI
      } else if (activeNetWorkInfo.type == ConnectivityManager.TYPE_MOBILE) {
        return getCellularType(context, activeNetWorkInfo)
      }
    }
    return NETWORK_STATE_NONE
  }

  /**
   * 获取蜂窝网类型。
   *
   * @return 当前的网络类型（2G/3G/4G/5G）
   */
  private fun getCellularType(context: Context, networkInfo: NetworkInfo): String {
    // NR maps to the 5G constant, and LTE maps to the 4G constant. Every
    // subtype the branches below do not match is reported as 2G.
    val subType = networkInfo.subtype
    // The TelephonyManager is used only for the roaming check in the 3G branch.
    val telephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // && binds tighter than ||, so the roaming condition applies only to EVDO_0; UMTS and HSDPA
    // count as 3G whether or not the device is roaming.
    return if (subType == TelephonyManager.NETWORK_TYPE_NR) {
      /// 5G 网络
      NETWORK_STATE_CELLULAR_5G
    } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
      /// 4G 网络
      NETWORK_STATE_CELLULAR_4G
    } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
      || subType == TelephonyManager.NETWORK_TYPE_HSDPA
      || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming
    ) {

      /// 3G 网络
      NETWORK_STATE_CELLULAR_3G
    } else {

      /// 2G 网络
      NETWORK_STATE_CELLULAR_2G
    }
  }

  private fun getSubnetMask(): String {
    try {
      val en = NetworkInterface.getNetworkInterfaces()
      while (en.hasMoreElements()) {
        val intf = en.nextElement()
        if (intf.isUp || "eth0" == intf.displayName) {
          val enumIpAddr = intf.interfaceAddresses
          for (interfaceAddress in enumIpAddr) {
            if (interfaceAddress.address is Inet4Address && !interfaceAddress.address.isLoopbackAddress) {
              return calcMaskByPrefixLength(interfaceAddress.networkPrefixLength)
            }
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // 未找到 IPv4 地址时的默认掩码
    return "0.0.0.0"
  }

  /**
   * For Wi-Fi, the address comes from WifiInfo's int, converted by DeviceInfoUtils.intToIp. For
   * any other connected state, it is the first non-loopback IPv4 found in enumeration order, on
   * whichever interface holds it. Otherwise the result is "".
   */
  private fun getIp(state: String, context: Context): String {
    if (state == NETWORK_STATE_WIFI) {
      val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
      val wifiInfo = wifi.connectionInfo
      return DeviceInfoUtils.intToIp(wifiInfo.ipAddress)
    } else if (state != NETWORK_STATE_NONE) {
      try {
        val en = NetworkInterface.getNetworkInterfaces()
        while (en.hasMoreElements()) {
          val intf = en.nextElement()
          val enumIpAddr = intf.inetAddresses
          while (enumIpAddr.hasMoreElements()) {
            val inetAddress = enumIpAddr.nextElement()
            if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
              return inetAddress.getHostAddress().toString()
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return ""
  }

  private fun calcMaskByPrefixLength(bit: Short): String {
    // The prefix becomes a left-aligned run of one bits; for example, bit 24 gives -1 shl 8, which
    // is 0xFFFFFF00.
    val mask = -1 shl (32 - bit)
    val tmp = IntArray(4)
    for (i in 0..3) {
      // shr and and are infix calls that apply left to right, so each byte is shifted down and
      // then masked to 0..255, which discards sign extension. The lowest byte goes into tmp[3], so
      // 0xFFFFFF00 yields 255, 255, 255, 0.
      tmp[3 - i] = mask shr (i * 8) and 0xFF
    }
    var result = tmp[0].toString() + ""
    for (i in 1..3) {
      result += "." + tmp[i]
    }
    return result
  }

  companion object {

    /**
     * NONE is never stored in a Network, because initNetwork returns before building one for that
     * state.
     */
    private const val NETWORK_STATE_WIFI = "WIFI"
    private const val NETWORK_STATE_CELLULAR_2G = "2G"
    private const val NETWORK_STATE_CELLULAR_3G = "3G"
    private const val NETWORK_STATE_CELLULAR_4G = "4G"
    private const val NETWORK_STATE_CELLULAR_5G = "5G"
    private const val NETWORK_STATE_NONE = "NONE"
  }
}
