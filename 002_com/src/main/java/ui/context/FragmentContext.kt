@file:JvmName("FragmentContext")

package ui.context

import android.content.Context
import androidx.fragment.app.Fragment
import com.meet.module_base.BaseApp

// Falls back to the application context when the fragment is not attached
fun Fragment.getContextOf(): Context = if (context != null) context!! else BaseApp.getApp()
