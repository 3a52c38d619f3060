/*
 * Hands each antivirus fragment the view model held by its host activity, fetched before the base
 * view is built, so all of them share one instance and its LiveData.
 */
package com.selvelin.server.ctsair.function.antivirus.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.selvelin.server.ctsair.common.base.BaseFragment
import com.selvelin.server.ctsair.common.base.BaseViewModel

abstract class BaseVirusFragment<T : BaseViewModel, S : ViewDataBinding> : BaseFragment<T, S>() {
    lateinit var mActivityViewModel: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without an attached activity the lateinit field stays unset, and its first read throws.
        activity?.let {
            mActivityViewModel = ViewModelProvider(it).get(getViewModelClass())
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
