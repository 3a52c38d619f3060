/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the binding, gets a fragment-scoped
 * view model, binds it to the host context and calls initView last.
 */
package com.selvelin.server.ctsair.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

abstract class BaseFragment<T : BaseViewModel, S : ViewDataBinding>: Fragment(), ContextProvider {

    lateinit var binding: S
    lateinit var viewModel: T

    abstract fun getBindLayout(): Int
    abstract fun initView()
    abstract fun getViewModelClass(): Class<T>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getBindLayout(), container,  false)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        viewModel.bindContext(requireContext())
        // Uses the view lifecycle rather than the fragment's, so binding updates stop once the
        // view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        initView()
        return binding.root
    }
}
