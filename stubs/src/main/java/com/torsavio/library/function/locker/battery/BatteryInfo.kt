// Stand-in for the phone-tools library's (com.torsavio.library, not served) battery state.
package com.torsavio.library.function.locker.battery

class BatteryInfo(private val capacityMah: Int) {
    /** The battery's design capacity in mAh, 0 when the device doesn't tell. */
    fun capacity(): Int = capacityMah
}
