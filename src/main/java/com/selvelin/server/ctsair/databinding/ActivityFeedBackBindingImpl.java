/*
 * Binds a feedback screen's views, including an included toolbar layout, to a FeedBackViewModel.
 * All updates flow through a bit mask of dirty flags. Setting the view model, or a change in one
 * of its observed ObservableFields, sets a flag and requests a rebind. executeBindings then reads
 * and clears the mask under the lock, and pushes the contact text, the content text, the send
 * button's enabled state and its click listener into the views. It runs the toolbar's bindings
 * last. Two inverse listeners carry the user's edits back into the view model's contact and
 * content fields, so text flows both ways.
 */
package com.selvelin.server.ctsair.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots match the count given to mapBindings; slot 0 (the root) owns one include,
        // whose binding lands at index 4 and is built from the toolbar layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_setting_toolbar_layout"},
            new int[] {4},
            new int[] {com.selvelin.server.ctsair.R.layout.view_setting_toolbar_layout});
        // Null means no views are resolved through an id lookup table for this layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener kept across passes: created on first need in executeBindings and then rebound
     * to each new view model instead of being reallocated.
     */
    private SubmitClickListener mViewModelSubmitFeedBackAndroidViewViewOnClickListener;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a five-element array; indexes 1 to 4 feed the superclass fields and
        // index 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching slots 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.selvelin.server.ctsair.databinding.ViewSettingToolbarLayoutBinding) bindings[4]
            );
        this.btnSend.setTag(null);
        this.etContacts.setTag(null);
        this.etContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child, so its change notifications arrive as local
        // field 0 and it follows this binding's lifecycle owner.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs in full even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, yet every mask tested in executeBindings (0x34, 0x32, 0x30,
                // 0x38, 0x20) includes it, so this one bit forces every branch, including the
                // one-time text watcher setup.
                mDirtyFlags = 0x20L;
        }
        // The toolbar keeps its own dirty state, so it must be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending flags here or in the toolbar both mean executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only variable id accepted; any other id leaves the binding unchanged and
        // returns false.
        if (8388610 == variableId) {
            setViewModel((com.selvelin.server.ctsair.function.setting.FeedBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selvelin.server.ctsair.function.setting.FeedBackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 sits in masks 0x34, 0x32, 0x30 and 0x38, so a new view model re-reads etEnable,
            // etContent, the click listener and etContact.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8388610);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or setContainedBinding; each
        // handler acts only when fieldId is 0 and otherwise reports false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.selvelin.server.ctsair.databinding.ViewSettingToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelEtContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEtEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEtContact((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.selvelin.server.ctsair.databinding.ViewSettingToolbarLayoutBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x1; the toolbar's own bindings run through
                    // executeBindingsOn on every pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtContent(androidx.databinding.ObservableField<java.lang.String> ViewModelEtContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 reaches the etContent branch through mask 0x32.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEtEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 reaches the etEnable branch through mask 0x34.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtContact(androidx.databinding.ObservableField<java.lang.String> ViewModelEtContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 reaches the etContact branch through mask 0x38.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared together under the lock, so flags raised while this
            // pass runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEtContactGet = null;
        java.lang.String viewModelEtContentGet = null;
        com.selvelin.server.ctsair.function.setting.FeedBackViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelEtContact = null;
        SubmitClickListener viewModelSubmitFeedBackAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEtContent = null;
        boolean viewModelEtEnableGetJavaLangBooleanFalse = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEtEnable = null;
        java.lang.Boolean viewModelEtEnableGetViewModelEtEnable = null;

        // 0x34 is etEnable (0x4) plus viewModel (0x10) plus the initial bit (0x20).
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.etEnable
                    viewModelEtEnable = viewModel.getEtEnable();
                }
                // Registering on each pass moves observation to the current field object, and
                // receives null when the view model or the field is missing.
                updateRegistration(2, viewModelEtEnable);


                if (viewModelEtEnable != null) {
                    // read viewModel.etEnable.get()
                    viewModelEtEnableGetViewModelEtEnable = viewModelEtEnable.get();
                }


                // read viewModel.etEnable.get() ? true : false
                viewModelEtEnableGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEtEnableGetViewModelEtEnable);
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.etContent
                    viewModelEtContent = viewModel.getEtContent();
                }
                updateRegistration(1, viewModelEtContent);


                if (viewModelEtContent != null) {
                    // read viewModel.etContent.get()
                    viewModelEtContentGet = viewModelEtContent.get();
                }
        }
        // Mask 0x30 ignores field changes, because the listener depends only on which view model
        // is set.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read (viewModel::submitFeedBack)::bindViewModel
                    viewModelSubmitFeedBackAndroidViewViewOnClickListener = (((mViewModelSubmitFeedBackAndroidViewViewOnClickListener == null) ? (mViewModelSubmitFeedBackAndroidViewViewOnClickListener = new SubmitClickListener()) : mViewModelSubmitFeedBackAndroidViewViewOnClickListener).bindViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.etContact
                    viewModelEtContact = viewModel.getEtContact();
                }
                updateRegistration(3, viewModelEtContact);


                if (viewModelEtContact != null) {
                    // read viewModel.etContact.get()
                    viewModelEtContactGet = viewModelEtContact.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.btnSend.setEnabled(viewModelEtEnableGetJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.btnSend.setOnClickListener(viewModelSubmitFeedBackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContacts, viewModelEtContactGet);
        }
        // Watchers are attached only on a full pass (0x20); the inverse listeners read mViewModel
        // when they fire, so they never need rebinding.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContacts, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter's setText leaves matching text untouched, so a write-back from the
            // watcher does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelEtContentGet);
        }
        // The included toolbar's pending bindings run after this layout's own.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        /**
         * Target of each click; it is set to a non-null model whenever the listener is attached,
         * because bindViewModel returns null otherwise.
         */
        public com.selvelin.server.ctsair.function.setting.FeedBackViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submitFeedBack(arg0); 
        }
        public SubmitClickListener bindViewModel(com.selvelin.server.ctsair.function.setting.FeedBackViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the button's listener rather
            // than attach one with no target.
            return (value) == null ? null : this;
        }
    }
    /**
     * Fired by the contacts EditText's watcher; copies its text into viewModel.etContact and does
     * nothing when the view model or that field is null.
     */
    private InverseBindingListener etContactsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etContact.get()
            //         is viewModel.etContact.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContacts);
            // localize variables for thread safety
            // viewModel.etContact != null
            boolean viewModelEtContactJavaLangObjectNull = false;
            // viewModel
            com.selvelin.server.ctsair.function.setting.FeedBackViewModel viewModel = mViewModel;
            // viewModel.etContact
            androidx.databinding.ObservableField<java.lang.String> viewModelEtContact = null;
            // viewModel.etContact.set(java.lang.String)
            boolean viewModelEtContactJavaLangObjectNullViewModelEtContactSetCallbackArg_0 = false;



            viewModelEtContactJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtContactJavaLangObjectNull) {




                viewModelEtContact = viewModel.getEtContact();

                viewModelEtContactJavaLangObjectNullViewModelEtContactSetCallbackArg_0 = (viewModelEtContact) != (null);
                if (viewModelEtContactJavaLangObjectNullViewModelEtContactSetCallbackArg_0) {




                    // This set notifies local field 3, which raises 0x8 and a rebind that writes
                    // the same text back to the view.
                    viewModelEtContact.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the contacts listener, but for the content EditText and viewModel.etContent.
     */
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etContent.get()
            //         is viewModel.etContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // viewModel
            com.selvelin.server.ctsair.function.setting.FeedBackViewModel viewModel = mViewModel;
            // viewModel.etContent
            androidx.databinding.ObservableField<java.lang.String> viewModelEtContent = null;
            // viewModel.etContent.set(java.lang.String)
            boolean viewModelEtContentJavaLangObjectNullViewModelEtContentSetCallbackArg_0 = false;
            // viewModel.etContent != null
            boolean viewModelEtContentJavaLangObjectNull = false;



            viewModelEtContentJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtContentJavaLangObjectNull) {




                viewModelEtContent = viewModel.getEtContent();

                viewModelEtContentJavaLangObjectNullViewModelEtContentSetCallbackArg_0 = (viewModelEtContent) != (null);
                if (viewModelEtContentJavaLangObjectNullViewModelEtContentSetCallbackArg_0) {




                    // This set notifies local field 1, which raises 0x2 and leads to a rebind of
                    // the content text.
                    viewModelEtContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.etContent
        flag 2 (0x4L): viewModel.etEnable
        flag 3 (0x8L): viewModel.etContact
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
