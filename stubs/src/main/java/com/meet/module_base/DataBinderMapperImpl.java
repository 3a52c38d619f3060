// Stand-in for the maker's app framework (com.meet.module_base, not served): its data-binding
// mapper, which the app's mapper names as a dependency. It binds the framework's two card layouts
// (lz_*) that the app's city adapter binds with DataBindingUtil.bind.
package com.meet.module_base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvelin.server.ctsair.R;
import com.selvelin.server.ctsair.databinding.LzItemCardSearchBindingImpl;
import com.selvelin.server.ctsair.databinding.LzWeatherHeadCardBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.lz_weather_head_card && "layout/lz_weather_head_card_0".equals(view.getTag())) {
            return new LzWeatherHeadCardBindingImpl(component, view);
        }
        if (layoutId == R.layout.lz_item_card_search && "layout/lz_item_card_search_0".equals(view.getTag())) {
            return new LzItemCardSearchBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/lz_weather_head_card_0".equals(tag)) {
            return R.layout.lz_weather_head_card;
        }
        return "layout/lz_item_card_search_0".equals(tag) ? R.layout.lz_item_card_search : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
