/*
 * Declares a fragment that binds the fragment_test_express layout to the plain BaseViewModel and
 * does no further setup.
 */
package com.selvelin.server.ctsair.function.test;

import com.selvelin.server.ctsair.R;
import com.selvelin.server.ctsair.common.base.BaseFragment;
import com.selvelin.server.ctsair.common.base.BaseViewModel;
import com.selvelin.server.ctsair.databinding.FragmentTestExpressBinding;

/**
 * 测试模板广告
 */
public final class TestExpressFragment extends BaseFragment<BaseViewModel, FragmentTestExpressBinding> {

    @Override
    public int getBindLayout() {
        return R.layout.fragment_test_express;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    /**
     * Left empty, so the page shows only what the layout itself declares.
     */
    @Override
    public void initView() {
    }
}
