/*
 * Hosts an AddWeatherFragment inside the activity_add_weather layout and closes when the fragment
 * reports a chosen city, or when onCloseViewClick gets a positive value; it needs only the plain
 * BaseViewModel.
 */
package com.selvelin.server.ctsair.function.city;

import com.selvelin.server.ctsair.R;
import com.selvelin.server.ctsair.common.base.BaseActivity;
import com.selvelin.server.ctsair.common.base.BaseViewModel;
import com.selvelin.server.ctsair.databinding.ActivityAddWeatherBinding;

public class LZAddWeatherActivity extends BaseActivity<BaseViewModel, ActivityAddWeatherBinding> implements AddWeatherFragment.OnChooseCityResultListener {
    @Override
    public void initView() {
        // The fragment is added once, into the fl_content container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // The null check stops a recreated activity, whose fragment manager restores the
            // earlier fragment, from stacking a second copy.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new AddWeatherFragment())
                    .commit();
        }
    }

    @Override
    public int getBindLayout() {
        return R.layout.activity_add_weather;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    /**
     * Closes only for a positive v; zero or negative values are ignored.
     */
    public void onCloseViewClick(int v) {
        if (v > 0) {
            finish();
        }
    }

    /**
     * The fragment calls this through its listener interface; the activity finishes at once and
     * passes nothing back here.
     */
    @Override
    public void onChooseCityResult() {
        finish();
    }
}
