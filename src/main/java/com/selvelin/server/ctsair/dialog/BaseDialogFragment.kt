/*
 * A base class for dialog fragments that show a data-binding layout backed by a ViewModel.
 * onCreate sets the shared dialog style, onCreateDialog lets the subclass adjust the Dialog
 * through applyDialog, and onCreateView inflates the layout, fetches the ViewModel and then calls
 * initView.
 */
package com.selvelin.server.ctsair.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvelin.server.ctsair.R

abstract class BaseDialogFragment<VM : ViewModel, Binding : ViewDataBinding> : DialogFragment() {

    lateinit var binding: Binding
    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>
    abstract fun getLayoutId(): Int
    abstract fun applyDialog(dialog: Dialog)
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because DialogFragment reads it when it builds the dialog
        // later, in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CommonDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        applyDialog(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both binding and viewModel must be set before initView, which subclasses use to reach
        // them.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The model is scoped to this fragment, not to the activity, so it is not shared with
        // other screens.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        initView()
        return binding.root
    }

    fun show(activity: FragmentActivity, tag: String) {
        // The tag lets the fragment manager find this dialog again, for example through
        // findFragmentByTag.
        show(activity.supportFragmentManager, tag)
    }
}
