/*
 * Pages one WeatherFragment per location through a FragmentStatePagerAdapter on the host's child
 * fragment manager, with only the current page resumed. Fragments are cached by a key built from
 * the location id, so getItem and getFragmentAt share instances. setLocations replaces the list
 * and briefly sets updating so every page is reported as changed.
 */
package app.weather.adapter

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.selvelin.server.ctsair.bean.HomeTitleLocationBean
import com.selvelin.server.ctsair.function.home.WeatherFragment
import java.util.ArrayList
import java.util.HashMap

class HomeWeatherPagerAdapter(fragmentHost: Fragment) :
    FragmentStatePagerAdapter(
        fragmentHost.childFragmentManager,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    private val fragmentCache = HashMap<String, WeatherFragment>()
    private val locations = ArrayList<HomeTitleLocationBean>()
    /**
     * True only inside setLocations, during its synchronous notifyDataSetChanged.
     */
    private var updating = false

    override fun getCount() = locations.size

    override fun getItem(position: Int): Fragment {
        val bean = locations[position]
        val key = keyFor(bean, position)
        // setLocations does not clear the cache, so a location whose id remains in the new list
        // reuses its earlier fragment.
        return fragmentCache.getOrPut(key) { WeatherFragment.newInstance(bean) }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getLocation(index: Int): HomeTitleLocationBean? {
        if (index >= locations.size || index < 0) return null
        return locations[index]
    }

    @Suppress("unused")
    fun keyFor(bean: HomeTitleLocationBean, index: Int): String {
        // The key depends only on the id, so two entries with the same id share one fragment.
        return "hashcode:${bean.id}"
    }

    override fun getItemPosition(`object`: Any): Int {
        // While the list is being replaced every page is dropped and recreated
        if (updating) {
            return PagerAdapter.POSITION_NONE
        }
        return PagerAdapter.POSITION_UNCHANGED
    }

    @MainThread
    fun setLocations(locations: List<HomeTitleLocationBean>) {
        updating = true
        this.locations.clear()
        this.locations += locations
        notifyDataSetChanged()
        updating = false
    }

    fun getFragmentAt(index: Int): WeatherFragment? {
        val location = getLocation(index) ?: return null
        val key = keyFor(location, index)
        // Returns null for a page that getItem has not created yet.
        return fragmentCache[key]
    }

    fun clear() {
        // Unlike setLocations, this does not call notifyDataSetChanged.
        fragmentCache.clear()
        locations.clear()
    }

}
