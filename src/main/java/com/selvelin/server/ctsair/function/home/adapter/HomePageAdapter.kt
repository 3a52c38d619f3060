/*
 * Supplies a ViewPager with one WeatherFragment per HomeTitleLocationBean and keeps created
 * fragments in a map keyed by the bean's location key, so getItem and getItemFragment return the
 * same instance for a location. setWeatherData swaps the list and raises a flag around
 * notifyDataSetChanged, so getItemPosition reports pages as POSITION_NONE and the pager rebuilds
 * them. Outside that call, every page reports POSITION_UNCHANGED.
 */
package com.selvelin.server.ctsair.function.home.adapter

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.function.home.WeatherFragment

class HomePageAdapter(fragment: Fragment) : FragmentStatePagerAdapter(fragment.childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
  private val mWeatherDataList = mutableListOf<HomeTitleLocationBean>()
  /**
   * Beans sharing a location key share one cached fragment, and a cached fragment is reused even
   * after its bean moves to another position.
   */
  private val mFragments = hashMapOf<String, WeatherFragment>()
  /**
   * True only for the duration of the notifyDataSetChanged call in setWeatherData.
   */
  private var isForceRefresh = false

  override fun getItem(position: Int): Fragment {
    val item = mWeatherDataList[position]
    val key = getCacheKey(item, position)
    var fragment = mFragments[key]
    if (fragment == null) {
      fragment = WeatherFragment.newInstance(item)
      mFragments[key] = fragment
    }
    return fragment
  }

  fun getItemData(position: Int): HomeTitleLocationBean? {
    return if (position >= mWeatherDataList.size || position < 0) null else mWeatherDataList[position]
  }

  fun getItemFragment(position: Int): WeatherFragment? {
    val item = getItemData(position)
    return if (item != null) mFragments[getCacheKey(item, position)] else null
  }

  private fun getCacheKey(data: HomeTitleLocationBean, position: Int): String {
    return "hashcode:${data.getLocationKey()}"
  }

  fun releaseData() {
    // 将所有的Fragment缓存取消掉
    mFragments.clear()
    mWeatherDataList.clear()
  }

  @MainThread
  fun setWeatherData(list: List<HomeTitleLocationBean>) {
    isForceRefresh = true
    mWeatherDataList.clear()
    mWeatherDataList.addAll(list)
    notifyDataSetChanged()
    isForceRefresh = false
  }

  override fun getCount(): Int {
    return mWeatherDataList.size
  }

  override fun getItemPosition(obj: Any): Int {
    if (isForceRefresh) {
      return POSITION_NONE
    }
    return POSITION_UNCHANGED
  }
}
