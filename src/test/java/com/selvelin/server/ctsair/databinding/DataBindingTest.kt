/*
 * Checks under Robolectric that each layout in the generated data-binding mapper inflates and
 * binds into the binding class named after it, with every public view and include field holding a
 * view inside that binding's root. A fresh activity from startActivity is the inflater and
 * lifecycle owner for every test. The bind helper inflates a layout and binds its root.
 * missingViews walks a binding's fields, descending into included bindings, and turns each problem
 * into a fault string. The other tests check that includes are bound from their parent, and that
 * two view models reach views through binding variables, observable fields and LiveData.
 */
package com.selvelin.server.ctsair.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selvelin.server.ctsair.BR
import com.selvelin.server.ctsair.DataBinderMapperImpl
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.air.AirMainViewModel
import com.selvelin.server.ctsair.function.setting.FeedBackViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's layouts bind through DataBindingUtil into their binding classes, includes and variables. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * Rebuilt before each test by startActivity, so inflation and lifecycle state never carry over
     * between tests.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun startActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Inflates the layout plainly and binds its root by its tag, as adapters and DataBindingUtil.bind do. */
    private fun <T : ViewDataBinding> bind(layoutId: Int): T {
        // The throwaway FrameLayout parent lets the root's layout parameters resolve, while false
        // keeps the root detached, so it has no parent of its own.
        val root = activity.layoutInflater.inflate(layoutId, FrameLayout(activity), false)
        // A failure here, whether a null or a thrown error, goes to the caller; the mapped-layout
        // test catches it and records it against the layout.
        return DataBindingUtil.bind<T>(root)!!
    }

    /**
     * Climbs the parent chain until it meets root or a parent that is not a View; a view that is
     * root itself counts as inside, and a detached view ends at null and counts as outside.
     */
    private fun isInside(view: View, root: View): Boolean {
        var v: View? = view
        while (v != null && v !== root) v = v.parent as? View
        return v === root
    }

    /** Every public view field of [binding] (and of its included bindings) holds a view of the field's type. */
    private fun missingViews(binding: ViewDataBinding, cls: Class<*>, name: String): List<String> =
        cls.fields.flatMap { f ->
            val value = f.get(binding)
            // Each field is judged by its declared type: view fields, then included bindings, and
            // all other fields are ignored.
            when {
                View::class.java.isAssignableFrom(f.type) -> when {
                    // A null field fails isInstance, so a view that was never found is reported
                    // with the text null.
                    !f.type.isInstance(value) -> listOf("$name.${f.name}: $value")
                    !isInside(value as View, binding.root) -> listOf("$name.${f.name}: outside the root")
                    else -> emptyList()
                }
                // An include must hold a binding of its field's type whose root sits under the
                // parent's root; its own fields are then checked against its own root under a
                // dotted name such as activity_feed_back.toolbar.
                ViewDataBinding::class.java.isAssignableFrom(f.type) ->
                    if (value !is ViewDataBinding || !f.type.isInstance(value) || !isInside(value.root, binding.root)) {
                        listOf("$name.${f.name}: include $value")
                    } else missingViews(value, f.type, "$name.${f.name}")
                else -> emptyList()
            }
        }

    @Test
    fun everyMappedLayoutBindsIntoItsBindingClassWithItsViews() {
        // Both the name table and the internal id lookup are pinned at 126 entries, so a layout
        // that joins or leaves data binding fails here before any per-layout check runs.
        val table = DataBinderMapperImpl.LayoutIds.layoutIdsByName
        assertEquals(126, table.size)
        assertEquals(126, DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size())
        // These two layouts are absent from the mapper table, so they are added with the same tag
        // format to have their binding classes checked too.
        val layouts = table + mapOf(
            "layout/lz_weather_head_card_0" to R.layout.lz_weather_head_card,
            "layout/lz_item_card_search_0" to R.layout.lz_item_card_search,
        )
        // Sorting by tag keeps the fault list in a stable order, and each layout adds zero or more
        // faults instead of stopping the test at the first one.
        val faults = layouts.entries.sortedBy { it.key }.flatMap { (tag, layoutId) ->
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            // Example: the tag layout/activity_feed_back_0 becomes activity_feed_back and then
            // ActivityFeedBackBinding.
            val className = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            try {
                val cls = Class.forName("com.selvelin.server.ctsair.databinding.$className")
                val binding = bind<ViewDataBinding>(layoutId)
                when {
                    !cls.isInstance(binding) -> listOf("$name: bound as ${binding.javaClass.simpleName}")
                    // The root must lead back to this same binding; otherwise a later
                    // DataBindingUtil lookup on that view would find nothing or a different
                    // object.
                    DataBindingUtil.getBinding<ViewDataBinding>(binding.root) !== binding -> listOf("$name: root not tagged")
                    else -> missingViews(binding, cls, name)
                }
            } catch (e: Throwable) {
                // Catching Throwable also records missing classes and null failures from bind, so
                // one broken layout cannot hide faults in the others.
                listOf("$name: $e")
            }
        }
        // All faults are joined, one per line, into the failure message.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    @Test
    fun includedLayoutsAreBoundFromTheirParent() {
        val feedBack = bind<ActivityFeedBackBinding>(R.layout.activity_feed_back)
        // findViewById on the parent returns the include's root, which must map to the include
        // binding held in the parent's field.
        assertSame(feedBack.toolbar, DataBindingUtil.getBinding(feedBack.root.findViewById(R.id.toolbar)))
        // findBinding starts from a view inside the include and climbs up, so it must stop at the
        // include's root rather than at the parent's.
        assertSame(feedBack.toolbar, DataBindingUtil.findBinding(feedBack.toolbar.tvTitle))
        // The include root hangs directly under the parent's root, with no wrapper view between
        // them.
        assertSame(feedBack.root, feedBack.toolbar.root.parent)

        val chooseCity = bind<FragmentChooseCityBinding>(R.layout.fragment_choose_city)
        assertSame(chooseCity.location, DataBindingUtil.getBinding(chooseCity.root.findViewById(R.id.location)))
        assertSame(chooseCity.root, chooseCity.location.root.parent)
    }

    @Test
    fun feedBackViewModelReachesTheViewsBothWays() {
        val binding = bind<ActivityFeedBackBinding>(R.layout.activity_feed_back)
        // The owner is set first so that LiveData bound in this layout can be observed.
        binding.setLifecycleOwner(activity)
        val vm = FeedBackViewModel()
        // setVariable returns true only when the layout declares a viewModel variable.
        assertTrue(binding.setVariable(BR.viewModel, vm))
        binding.executePendingBindings()
        // Before any input the send button is expected to be disabled.
        assertFalse(binding.btnSend.isEnabled)

        vm.etContact.set("13800000000")
        vm.etEnable.set(true)
        // Observable field changes reach the views only once the pending bindings have been
        // executed.
        binding.executePendingBindings()
        assertEquals("13800000000", binding.etContacts.text.toString())
        assertTrue(binding.btnSend.isEnabled)

        // The reverse direction: text typed into the EditText is written back into the view model
        // without an executePendingBindings call.
        binding.etContent.setText("天气预报不准")
        assertEquals("天气预报不准", vm.etContent.get())
        assertTrue(binding.btnSend.hasOnClickListeners())
    }

    @Test
    fun airEmptyStateFollowsTheViewModelLiveDataOnceALifecycleOwnerIsSet() {
        val binding = bind<FragmentAirMainBinding>(R.layout.fragment_air_main)
        // The visibility under test is bound on the parent panel of the empty view, not on the
        // empty view itself.
        val emptyPanel = binding.empty.parent as View
        val vm = AirMainViewModel()
        binding.vm = vm
        // Here the variable is set before the owner; LiveData values start reaching the views from
        // the moment the owner is set.
        binding.setLifecycleOwner(activity)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, emptyPanel.visibility)

        // A new LiveData value shows on the panel after the next executePendingBindings.
        vm.emptyVisibility.value = View.GONE
        binding.executePendingBindings()
        assertEquals(View.GONE, emptyPanel.visibility)
    }
}
