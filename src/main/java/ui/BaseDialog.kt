package ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.util.DialogWindowUtils

/**
 * A dialog built from a view: the subclass gives its content in [createView], which runs once while
 * the dialog is constructed, so the content can be set up before the first [show].
 */
abstract class BaseDialog(val mContext: Context) : DialogInterface.OnShowListener {

    /**
     * The views of the dialog's own frame (layout base_dialog_layout).
     */
    class Binding(val root: View) {
        /** The whole window's content; its padding sets the distance to the screen edges. */
        val containerParent: FrameLayout = root.findViewById(R.id.container_parent)

        /** Holds the subclass's view, on a white rounded background. */
        val container: FrameLayout = root.findViewById(R.id.container)
    }

    val mBinding: Binding = Binding(LayoutInflater.from(mContext).inflate(R.layout.base_dialog_layout, null))

    private val mDialog: Dialog = Dialog(mContext, R.style.BaseDialogStyle)

    init {
        mDialog.setContentView(mBinding.root)
        mDialog.setOnShowListener(this)
        // Every dialog gets this window; a subclass may set it up again in createView.
        setupWindow()
        mBinding.container.addView(createView(mBinding.container))
    }

    /**
     * The dialog's content, inflated into [parent] (the container) without attaching it.
     */
    abstract fun createView(parent: ViewGroup?): View

    override fun onShow(di: DialogInterface?) {
    }

    fun getDialog(): Dialog? = mDialog

    /**
     * Full window width with the content centred and no window background of its own.
     */
    open fun setupWindow() {
        val window = mDialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Whether Back (and a touch outside) closes the dialog.
     */
    open fun allowBackPress(): Boolean = true

    fun show() {
        show(allowBackPress())
    }

    fun show(cancelable: Boolean) {
        mDialog.setCancelable(cancelable)
        mDialog.setCanceledOnTouchOutside(cancelable)
        // Not over an activity that is going away.
        DialogWindowUtils.showDialog(mDialog)
    }

    fun dismiss() {
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

    fun isShowing(): Boolean = mDialog.isShowing
}
