@file:JvmName("FragmentContext")

package contexts

import android.content.Context
import androidx.fragment.app.Fragment
import com.meet.module_base.BaseApp

// Falls back to the application context when the fragment is not attached
fun fragmentContext(fragment: Fragment): Context = fragment.context ?: BaseApp.getApp()
