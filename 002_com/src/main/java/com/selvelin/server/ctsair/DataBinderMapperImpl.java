package com.selvelin.server.ctsair;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityAdSetupBinding;
import app.databinding.ActivityAddWeatherBinding;
import app.databinding.ActivityAirMapBinding;
import app.databinding.ActivityAntiVirusBinding;
import app.databinding.ActivityAqiDescribeBinding;
import app.databinding.ActivityCalendarBinding;
import app.databinding.ActivityChooseCityBinding;
import app.databinding.ActivityDuplicateFileBinding;
import app.databinding.ActivityDuplicatePreviewFileBinding;
import app.databinding.ActivityFeedBackBinding;
import app.databinding.ActivityFmImageVideoBinding;
import app.databinding.ActivityFmPreviewBinding;
import app.databinding.ActivityFragmentContainerBinding;
import app.databinding.ActivityGuideBinding;
import app.databinding.ActivityLifeIndexDetailsBinding;
import app.databinding.ActivityMainBinding2;
import app.databinding.ActivityNewsLayoutBinding;
import app.databinding.ActivityOptResultBinding;
import app.databinding.ActivityPhoneLightenLayoutBinding;
import app.databinding.ActivitySettingBindingImpl;
import app.databinding.ActivitySearchCityBinding2;
import app.databinding.ActivitySettingBinding2;
import app.databinding.ActivityShareBinding;
import app.databinding.ActivitySplashBinding;
import app.databinding.ActivityTestWeatherSourceBinding;
import app.databinding.ActivityWeatherAlarmDetailBinding;
import app.databinding.ActivityWeatherDetailsBinding;
import app.databinding.AdapterAddCityEditItemBinding;
import app.databinding.AdapterAddCityGpsPreviewItemBinding;
import app.databinding.AdapterAddCityPreviewItemBinding;
import app.databinding.AdapterAirContent24HoursBinding;
import app.databinding.AdapterAirContent7DaysBinding;
import app.databinding.AirPollutantBindingImpl;
import app.databinding.AdapterAirContentDistanceBinding;
import app.databinding.AdapterAirContentExpressBinding;
import app.databinding.AdapterAirContentNowBinding;
import app.databinding.AdapterAirContentSuggestBinding;
import app.databinding.AdapterAirDescribeItemBinding;
import app.databinding.AdapterAirMainFragmentSuggestItemBinding;
import app.databinding.AdapterAirMapDetailDesItemBinding;
import app.databinding.AdapterAirNativeAdBinding;
import app.databinding.AdapterChooseItemBinding;
import app.databinding.AdapterLifeIndexDetailItemBinding;
import app.databinding.AdapterLockFragmentSuggestItemBinding;
import app.databinding.AdapterSearchCityItemBinding;
import app.databinding.ItemCardBindingImpl;
import app.databinding.AppDialogProgressBinding;
import app.databinding.DialogAddCityBinding;
import app.databinding.DialogBackBinding;
import app.databinding.DialogCancelPrivacyBinding;
import app.databinding.DialogConfirmStopBinding;
import app.databinding.DialogConnectNetworkBinding;
import app.databinding.DialogDeleteConfirmLayoutBinding;
import app.databinding.DialogLifeSuggestionBinding;
import app.databinding.DialogLoadFailureBinding;
import app.databinding.DialogNoNetworkBinding;
import app.databinding.DialogOutsidePowerBinding;
import app.databinding.DialogOutsideWeatherAlarmBinding;
import app.databinding.ListSectionBindingImpl;
import app.databinding.DialogPermissionStorageBinding;
import app.databinding.DialogPolicyGuideAgreeBinding;
import app.databinding.DialogProgressBinding;
import app.databinding.DialogShareIntroductionLayoutBinding;
import app.databinding.DialogSinglePermissionBinding;
import app.databinding.DialogUnsubscribeBinding;
import app.databinding.FmNewsBinding;
import app.databinding.FragmentAddWeatherBinding;
import app.databinding.FragmentAirMainBinding;
import app.databinding.FragmentChooseCityBinding;
import app.databinding.FragmentForecast15DayLayoutBinding;
import app.databinding.FragmentHomeLayoutBinding;
import app.databinding.ItemThreeTextBindingImpl;
import app.databinding.FragmentLockScreenWeatherBinding;
import app.databinding.FragmentPlayWayBinding;
import app.databinding.FragmentRecommendChooseBinding2;
import app.databinding.FragmentTestExpressBinding;
import app.databinding.FragmentToolManagerBinding;
import app.databinding.FragmentVideoCleanInnerBinding;
import app.databinding.FragmentVideoCleanLayoutBinding;
import app.databinding.FragmentVideoDetailBinding;
import app.databinding.FragmentVirusCleanBinding;
import app.databinding.FragmentVirusCleanLayoutBinding;
import app.databinding.FragmentVirusScanBinding;
import app.databinding.FragmentVirusScanResultBinding;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.ItemAntiVirusResultBinding;
import app.databinding.ItemDetailDateLayoutBinding;
import app.databinding.ItemDupliateFileLayoutBinding;
import app.databinding.ItemDuplicateContentBinding;
import app.databinding.ItemDuplicateTopLayoutBinding;
import app.databinding.ItemFmCleanLayoutBinding;
import app.databinding.ItemFmFilePreviewBinding;
import app.databinding.ItemFmImageVideoBinding;
import app.databinding.ItemFmOtherFileBinding;
import app.databinding.ItemForecastDateLayoutBinding;
import app.databinding.ItemForecastWeather24HourViewBinding;
import app.databinding.ItemWeather15dayViewListNormalBinding;
import app.databinding.ItemWeatherBindingImpl;
import app.databinding.ItemWeatherDayStateTrendNormalBinding;
import app.databinding.ItemWeatherHourStateLayoutBinding;
import app.databinding.ItemWeatherLifeIndexLayoutBinding;
import app.databinding.LayoutChooseLocationBinding;
import app.databinding.LayoutKillVirusResultProviderViewBinding;
import app.databinding.LayoutSavingBatteryResultProviderBinding;
import app.databinding.MainActivityFragmentContainerBinding;
import app.databinding.MainDialogWifiStateBinding;
import app.databinding.MainOutsideDialogLayoutBinding;
import app.databinding.PowerOptimizeLayoutBinding;
import app.databinding.PowerSaveLayoutBinding;
import app.databinding.TitleWhiteLayoutBinding;
import app.databinding.ViewCleanToolbarLayoutBinding;
import app.databinding.ViewForecastLunarCalendarLayoutBinding;
import app.databinding.ViewForecastWeather24HourViewBinding;
import app.databinding.ViewHomeToolbarLayoutBinding;
import app.databinding.ViewNetworkStateLayoutBinding;
import app.databinding.ViewSettingToolbarLayoutBinding;
import app.databinding.ViewWeatherDayStateDisplayBinding;
import app.databinding.ViewWeatherHome15DayBinding;
import app.databinding.ViewWeatherHomeAirBinding;
import app.databinding.ViewWeatherHomeLifeBinding;
import app.databinding.ViewWeatherHomeWindBinding;
import app.databinding.ViewWeatherHourStateDisplayBinding;
import app.databinding.ViewWeatherLifeIndexLayoutBinding;
import app.databinding.ViewWeatherStateDisplayBinding;
import app.databinding.ViewWeatherSuggestDisplayBinding;
import app.databinding.WxCleanItemLayoutBinding;

/**
 * Maps layout resource ids to ViewDataBinding instances for this module. Three tables must agree:
 * INTERNAL_LAYOUT_ID_LOOKUP (resource id to local id), the switch cases in the three
 * internalGetViewDataBinding methods (local id to tag check and binding class), and LayoutIds (tag
 * to resource id). Adding or removing a layout means updating all three and keeping the local ids
 * dense from 1.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are local ids 1..126. The value 0 is never stored because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of
     * ours". The capacity of 126 equals the number of puts below, so the array never has to grow
     * while the class initializes.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(126);

    static {
        // Local ids start at 1, not 0, because 0 is taken by the "missing key" default of
        // SparseIntArray.get. Each local id picks a switch case and also decides which of the
        // three dispatch methods handles it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_setup, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_weather, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_map, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anti_virus, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aqi_describe, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_city, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_duplicate_file, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_duplicate_preview_file, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fm_image_video, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fm_preview, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_container, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_life_index_details, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_layout, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opt_result, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_lighten_layout, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_way, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_city, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_weather_source, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_alarm_detail, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_details, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_edit_item, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_gps_preview_item, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_preview_item, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_24_hours, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_7_days, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_aqi, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_distance, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_express, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_now, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_content_suggest, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_describe_item, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_main_fragment_suggest_item, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_map_detail_des_item, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_air_native_ad, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_choose_item, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_life_index_detail_item, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_lock_fragment_suggest_item, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_city_item, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_tool_manager_item, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_progress, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_city, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_back, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_privacy, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_stop, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connect_network, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_confirm_layout, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_life_suggestion, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_load_failure, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_network, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_outside_power, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_outside_weather_alarm, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_guide, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_storage, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_policy_guide_agree, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_introduction_layout, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_permission, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unsubscribe, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_news, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_weather, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_main, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_city, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forecast_15_day_layout, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lock_screen_top_fragment, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lock_screen_weather, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_way, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_choose, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_express, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_manager, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_clean_inner, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_clean_layout, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_detail, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virus_clean, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virus_clean_layout, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virus_scan, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virus_scan_result, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_layout, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anti_virus_result, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_date_layout, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dupliate_file_layout, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_duplicate_content, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_duplicate_top_layout, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fm_clean_layout, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fm_file_preview, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fm_image_video, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fm_other_file, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forecast_date_layout, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forecast_weather_24_hour_view, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_15day_view_list_normal, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_day_state_list_normal, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_day_state_trend_normal, 99);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_hour_state_layout, 100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_life_index_layout, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_location, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kill_virus_result_provider_view, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_saving_battery_result_provider, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_fragment_container, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog_wifi_state, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_outside_dialog_layout, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.power_optimize_layout, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.power_save_layout, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_white_layout, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_clean_toolbar_layout, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_forecast_lunar_calendar_layout, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_forecast_weather_24_hour_view, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_toolbar_layout, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_network_state_layout, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_setting_toolbar_layout, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_day_state_display, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_home_15day, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_home_air, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_home_life, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_home_wind, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_hour_state_display, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_life_index_layout, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_state_display, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_suggest_display, 125);
        // 126 is the highest local id. (126 - 1) / 50 = 2, so it is handled by
        // internalGetViewDataBinding2. Any id above 150 would give a bucket of 3, and
        // getDataBinder returns null for that.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_clean_item_layout, 126);
    }

    /**
     * Handles local ids 1..50. Local ids outside that range fall through to default and return
     * null. A known id whose tag does not match exactly throws instead. Callers pass the local id
     * from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout id.
     */
    public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            // Every case follows the same rule: the view's tag must equal "layout/<name>_0"
            // exactly. Tags from another resource folder or with another index are rejected,
            // because the comparison is exact string equality.
            case 1:
                // The literal is the receiver of equals, so a null tag gives false rather than a
                // NullPointerException. A direct call with a null tag therefore reaches the throw,
                // with "Received: null" in the message.
                if ("layout/activity_ad_setup_0".equals(tag)) {
                    return new ActivityAdSetupBinding(component, view);
                }
                // The message carries the tag that was actually received, so a mismatch between
                // the layout's tag and the expected string shows up in the exception text.
                throw new IllegalArgumentException("The tag for activity_ad_setup is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_add_weather_0".equals(tag)) {
                    return new ActivityAddWeatherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_weather is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_air_map_0".equals(tag)) {
                    return new ActivityAirMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_air_map is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_anti_virus_0".equals(tag)) {
                    return new ActivityAntiVirusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_anti_virus is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_aqi_describe_0".equals(tag)) {
                    return new ActivityAqiDescribeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_aqi_describe is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_calendar_0".equals(tag)) {
                    return new ActivityCalendarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_choose_city_0".equals(tag)) {
                    return new ActivityChooseCityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_city is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_duplicate_file_0".equals(tag)) {
                    return new ActivityDuplicateFileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_duplicate_file is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_duplicate_preview_file_0".equals(tag)) {
                    return new ActivityDuplicatePreviewFileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_duplicate_preview_file is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_feed_back_0".equals(tag)) {
                    return new ActivityFeedBackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_fm_image_video_0".equals(tag)) {
                    return new ActivityFmImageVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fm_image_video is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_fm_preview_0".equals(tag)) {
                    return new ActivityFmPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fm_preview is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_fragment_container_0".equals(tag)) {
                    return new ActivityFragmentContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_guide_0".equals(tag)) {
                    return new ActivityGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_life_index_details_0".equals(tag)) {
                    return new ActivityLifeIndexDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_life_index_details is invalid. Received: " + tag);
            // The binding class built for activity_main is ActivityMainBinding2. The tag string
            // and the constructor are tied together only by this case, so renaming either one
            // means editing this case.
            case 16:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_news_layout_0".equals(tag)) {
                    return new ActivityNewsLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_news_layout is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_opt_result_0".equals(tag)) {
                    return new ActivityOptResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_opt_result is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_phone_lighten_layout_0".equals(tag)) {
                    return new ActivityPhoneLightenLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_phone_lighten_layout is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_play_way_0".equals(tag)) {
                    // For activity_play_way this builds ActivitySettingBindingImpl, while
                    // activity_setting in case 22 builds ActivitySettingBinding2. Which class a
                    // layout gets is decided here alone, not by the layout's name.
                    return new ActivitySettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_play_way is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_search_city_0".equals(tag)) {
                    // activity_search_city is bound by ActivitySearchCityBinding2. The imported
                    // class name is the only link to the layout.
                    return new ActivitySearchCityBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_city is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_setting_0".equals(tag)) {
                    // activity_setting is bound by ActivitySettingBinding2. Case 20 builds
                    // ActivitySettingBindingImpl, so the two setting-related classes are not
                    // interchangeable here.
                    return new ActivitySettingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_share_0".equals(tag)) {
                    return new ActivityShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ActivitySplashBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_test_weather_source_0".equals(tag)) {
                    return new ActivityTestWeatherSourceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_weather_source is invalid. Received: " + tag);
            case 26:
                if ("layout/activity_weather_alarm_detail_0".equals(tag)) {
                    return new ActivityWeatherAlarmDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_weather_alarm_detail is invalid. Received: " + tag);
            case 27:
                if ("layout/activity_weather_details_0".equals(tag)) {
                    return new ActivityWeatherDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_weather_details is invalid. Received: " + tag);
            case 28:
                if ("layout/adapter_add_city_edit_item_0".equals(tag)) {
                    return new AdapterAddCityEditItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_add_city_edit_item is invalid. Received: " + tag);
            case 29:
                if ("layout/adapter_add_city_gps_preview_item_0".equals(tag)) {
                    return new AdapterAddCityGpsPreviewItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_add_city_gps_preview_item is invalid. Received: " + tag);
            case 30:
                if ("layout/adapter_add_city_preview_item_0".equals(tag)) {
                    return new AdapterAddCityPreviewItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_add_city_preview_item is invalid. Received: " + tag);
            case 31:
                if ("layout/adapter_air_content_24_hours_0".equals(tag)) {
                    return new AdapterAirContent24HoursBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_24_hours is invalid. Received: " + tag);
            case 32:
                if ("layout/adapter_air_content_7_days_0".equals(tag)) {
                    return new AdapterAirContent7DaysBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_7_days is invalid. Received: " + tag);
            case 33:
                if ("layout/adapter_air_content_aqi_0".equals(tag)) {
                    // adapter_air_content_aqi is bound by AirPollutantBindingImpl. Code that casts
                    // the result of inflating this layout must cast to this class.
                    return new AirPollutantBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_aqi is invalid. Received: " + tag);
            case 34:
                if ("layout/adapter_air_content_distance_0".equals(tag)) {
                    return new AdapterAirContentDistanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_distance is invalid. Received: " + tag);
            case 35:
                if ("layout/adapter_air_content_express_0".equals(tag)) {
                    return new AdapterAirContentExpressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_express is invalid. Received: " + tag);
            case 36:
                if ("layout/adapter_air_content_now_0".equals(tag)) {
                    return new AdapterAirContentNowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_now is invalid. Received: " + tag);
            case 37:
                if ("layout/adapter_air_content_suggest_0".equals(tag)) {
                    return new AdapterAirContentSuggestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_suggest is invalid. Received: " + tag);
            case 38:
                if ("layout/adapter_air_describe_item_0".equals(tag)) {
                    return new AdapterAirDescribeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_describe_item is invalid. Received: " + tag);
            case 39:
                if ("layout/adapter_air_main_fragment_suggest_item_0".equals(tag)) {
                    return new AdapterAirMainFragmentSuggestItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_main_fragment_suggest_item is invalid. Received: " + tag);
            case 40:
                if ("layout/adapter_air_map_detail_des_item_0".equals(tag)) {
                    return new AdapterAirMapDetailDesItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_map_detail_des_item is invalid. Received: " + tag);
            case 41:
                if ("layout/adapter_air_native_ad_0".equals(tag)) {
                    return new AdapterAirNativeAdBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_native_ad is invalid. Received: " + tag);
            case 42:
                if ("layout/adapter_choose_item_0".equals(tag)) {
                    return new AdapterChooseItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_choose_item is invalid. Received: " + tag);
            case 43:
                if ("layout/adapter_life_index_detail_item_0".equals(tag)) {
                    return new AdapterLifeIndexDetailItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_life_index_detail_item is invalid. Received: " + tag);
            case 44:
                if ("layout/adapter_lock_fragment_suggest_item_0".equals(tag)) {
                    return new AdapterLockFragmentSuggestItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_lock_fragment_suggest_item is invalid. Received: " + tag);
            case 45:
                if ("layout/adapter_search_city_item_0".equals(tag)) {
                    return new AdapterSearchCityItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_search_city_item is invalid. Received: " + tag);
            case 46:
                if ("layout/adapter_tool_manager_item_0".equals(tag)) {
                    // adapter_tool_manager_item is bound by ItemCardBindingImpl, which is the type
                    // callers receive for this layout.
                    return new ItemCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_tool_manager_item is invalid. Received: " + tag);
            case 47:
                if ("layout/app_dialog_progress_0".equals(tag)) {
                    return new AppDialogProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for app_dialog_progress is invalid. Received: " + tag);
            case 48:
                if ("layout/dialog_add_city_0".equals(tag)) {
                    return new DialogAddCityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_add_city is invalid. Received: " + tag);
            case 49:
                if ("layout/dialog_back_0".equals(tag)) {
                    return new DialogBackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_back is invalid. Received: " + tag);
            // 50 is the last id in this method: (50 - 1) / 50 = 0. The next id, 51, moves to
            // internalGetViewDataBinding1.
            case 50:
                if ("layout/dialog_cancel_privacy_0".equals(tag)) {
                    return new DialogCancelPrivacyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_cancel_privacy is invalid. Received: " + tag);
            // Reached only for local ids that belong to another method, or for ids that are not in
            // the table at all. Returning null here, rather than throwing, lets getDataBinder
            // report "not handled".
            default:
                return null;
        }
    }

    /**
     * Handles local ids 51..100, with the same exact-tag rule and exception as
     * internalGetViewDataBinding0. Any id outside that range returns null through default.
     */
    public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            // 51 is the first id here: (51 - 1) / 50 = 1.
            case 51:
                if ("layout/dialog_confirm_stop_0".equals(tag)) {
                    return new DialogConfirmStopBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_confirm_stop is invalid. Received: " + tag);
            case 52:
                if ("layout/dialog_connect_network_0".equals(tag)) {
                    return new DialogConnectNetworkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_connect_network is invalid. Received: " + tag);
            case 53:
                if ("layout/dialog_delete_confirm_layout_0".equals(tag)) {
                    return new DialogDeleteConfirmLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_delete_confirm_layout is invalid. Received: " + tag);
            case 54:
                if ("layout/dialog_life_suggestion_0".equals(tag)) {
                    return new DialogLifeSuggestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_life_suggestion is invalid. Received: " + tag);
            case 55:
                if ("layout/dialog_load_failure_0".equals(tag)) {
                    return new DialogLoadFailureBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_load_failure is invalid. Received: " + tag);
            case 56:
                if ("layout/dialog_no_network_0".equals(tag)) {
                    return new DialogNoNetworkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_no_network is invalid. Received: " + tag);
            case 57:
                if ("layout/dialog_outside_power_0".equals(tag)) {
                    return new DialogOutsidePowerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_outside_power is invalid. Received: " + tag);
            case 58:
                if ("layout/dialog_outside_weather_alarm_0".equals(tag)) {
                    return new DialogOutsideWeatherAlarmBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_outside_weather_alarm is invalid. Received: " + tag);
            case 59:
                if ("layout/dialog_permission_guide_0".equals(tag)) {
                    // dialog_permission_guide is bound by ListSectionBindingImpl. The layout name
                    // does not predict this class.
                    return new ListSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_permission_guide is invalid. Received: " + tag);
            case 60:
                if ("layout/dialog_permission_storage_0".equals(tag)) {
                    return new DialogPermissionStorageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_permission_storage is invalid. Received: " + tag);
            case 61:
                if ("layout/dialog_policy_guide_agree_0".equals(tag)) {
                    return new DialogPolicyGuideAgreeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_policy_guide_agree is invalid. Received: " + tag);
            case 62:
                if ("layout/dialog_progress_0".equals(tag)) {
                    return new DialogProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
            case 63:
                if ("layout/dialog_share_introduction_layout_0".equals(tag)) {
                    return new DialogShareIntroductionLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_share_introduction_layout is invalid. Received: " + tag);
            case 64:
                if ("layout/dialog_single_permission_0".equals(tag)) {
                    return new DialogSinglePermissionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_single_permission is invalid. Received: " + tag);
            case 65:
                if ("layout/dialog_unsubscribe_0".equals(tag)) {
                    return new DialogUnsubscribeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_unsubscribe is invalid. Received: " + tag);
            case 66:
                if ("layout/fm_news_0".equals(tag)) {
                    return new FmNewsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fm_news is invalid. Received: " + tag);
            case 67:
                if ("layout/fragment_add_weather_0".equals(tag)) {
                    return new FragmentAddWeatherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_weather is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_air_main_0".equals(tag)) {
                    return new FragmentAirMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_air_main is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_choose_city_0".equals(tag)) {
                    return new FragmentChooseCityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_city is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_forecast_15_day_layout_0".equals(tag)) {
                    return new FragmentForecast15DayLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forecast_15_day_layout is invalid. Received: " + tag);
            case 71:
                if ("layout/fragment_home_layout_0".equals(tag)) {
                    return new FragmentHomeLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
            case 72:
                if ("layout/fragment_lock_screen_top_fragment_0".equals(tag)) {
                    // fragment_lock_screen_top_fragment is bound by ItemThreeTextBindingImpl.
                    // Callers casting the result must use this type.
                    return new ItemThreeTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lock_screen_top_fragment is invalid. Received: " + tag);
            case 73:
                if ("layout/fragment_lock_screen_weather_0".equals(tag)) {
                    return new FragmentLockScreenWeatherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lock_screen_weather is invalid. Received: " + tag);
            case 74:
                if ("layout/fragment_play_way_0".equals(tag)) {
                    return new FragmentPlayWayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_play_way is invalid. Received: " + tag);
            case 75:
                if ("layout/fragment_recommend_choose_0".equals(tag)) {
                    // fragment_recommend_choose is bound by FragmentRecommendChooseBinding2.
                    return new FragmentRecommendChooseBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recommend_choose is invalid. Received: " + tag);
            case 76:
                if ("layout/fragment_test_express_0".equals(tag)) {
                    return new FragmentTestExpressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_express is invalid. Received: " + tag);
            case 77:
                if ("layout/fragment_tool_manager_0".equals(tag)) {
                    return new FragmentToolManagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tool_manager is invalid. Received: " + tag);
            case 78:
                if ("layout/fragment_video_clean_inner_0".equals(tag)) {
                    return new FragmentVideoCleanInnerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_clean_inner is invalid. Received: " + tag);
            case 79:
                if ("layout/fragment_video_clean_layout_0".equals(tag)) {
                    return new FragmentVideoCleanLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_clean_layout is invalid. Received: " + tag);
            case 80:
                if ("layout/fragment_video_detail_0".equals(tag)) {
                    return new FragmentVideoDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
            case 81:
                if ("layout/fragment_virus_clean_0".equals(tag)) {
                    return new FragmentVirusCleanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virus_clean is invalid. Received: " + tag);
            case 82:
                if ("layout/fragment_virus_clean_layout_0".equals(tag)) {
                    return new FragmentVirusCleanLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virus_clean_layout is invalid. Received: " + tag);
            case 83:
                if ("layout/fragment_virus_scan_0".equals(tag)) {
                    return new FragmentVirusScanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virus_scan is invalid. Received: " + tag);
            case 84:
                if ("layout/fragment_virus_scan_result_0".equals(tag)) {
                    return new FragmentVirusScanResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virus_scan_result is invalid. Received: " + tag);
            case 85:
                if ("layout/fragment_weather_layout_0".equals(tag)) {
                    // fragment_weather_layout is bound by HomeFragmentBindingImpl, and no class
                    // named after the layout is used.
                    return new HomeFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_weather_layout is invalid. Received: " + tag);
            case 86:
                if ("layout/item_anti_virus_result_0".equals(tag)) {
                    return new ItemAntiVirusResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_anti_virus_result is invalid. Received: " + tag);
            case 87:
                if ("layout/item_detail_date_layout_0".equals(tag)) {
                    return new ItemDetailDateLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_detail_date_layout is invalid. Received: " + tag);
            case 88:
                if ("layout/item_dupliate_file_layout_0".equals(tag)) {
                    return new ItemDupliateFileLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dupliate_file_layout is invalid. Received: " + tag);
            case 89:
                if ("layout/item_duplicate_content_0".equals(tag)) {
                    return new ItemDuplicateContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_duplicate_content is invalid. Received: " + tag);
            case 90:
                if ("layout/item_duplicate_top_layout_0".equals(tag)) {
                    return new ItemDuplicateTopLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_duplicate_top_layout is invalid. Received: " + tag);
            case 91:
                if ("layout/item_fm_clean_layout_0".equals(tag)) {
                    return new ItemFmCleanLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fm_clean_layout is invalid. Received: " + tag);
            case 92:
                if ("layout/item_fm_file_preview_0".equals(tag)) {
                    return new ItemFmFilePreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fm_file_preview is invalid. Received: " + tag);
            case 93:
                if ("layout/item_fm_image_video_0".equals(tag)) {
                    return new ItemFmImageVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fm_image_video is invalid. Received: " + tag);
            case 94:
                if ("layout/item_fm_other_file_0".equals(tag)) {
                    return new ItemFmOtherFileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fm_other_file is invalid. Received: " + tag);
            case 95:
                if ("layout/item_forecast_date_layout_0".equals(tag)) {
                    return new ItemForecastDateLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_forecast_date_layout is invalid. Received: " + tag);
            case 96:
                if ("layout/item_forecast_weather_24_hour_view_0".equals(tag)) {
                    return new ItemForecastWeather24HourViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_forecast_weather_24_hour_view is invalid. Received: " + tag);
            case 97:
                if ("layout/item_weather_15day_view_list_normal_0".equals(tag)) {
                    return new ItemWeather15dayViewListNormalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_15day_view_list_normal is invalid. Received: " + tag);
            case 98:
                if ("layout/item_weather_day_state_list_normal_0".equals(tag)) {
                    // item_weather_day_state_list_normal is bound by ItemWeatherBindingImpl. The
                    // neighbouring trend layout in case 99 uses its own class.
                    return new ItemWeatherBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_day_state_list_normal is invalid. Received: " + tag);
            case 99:
                if ("layout/item_weather_day_state_trend_normal_0".equals(tag)) {
                    return new ItemWeatherDayStateTrendNormalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_day_state_trend_normal is invalid. Received: " + tag);
            // 100 is the last id in this method: (100 - 1) / 50 = 1. The next id, 101, moves to
            // internalGetViewDataBinding2.
            case 100:
                if ("layout/item_weather_hour_state_layout_0".equals(tag)) {
                    return new ItemWeatherHourStateLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_hour_state_layout is invalid. Received: " + tag);
            // Reached only for local ids outside 51..100. Null here means this method does not
            // handle the id.
            default:
                return null;
        }
    }

    /**
     * Handles local ids 101..126. The range stops at 126 because that is the highest value in
     * INTERNAL_LAYOUT_ID_LOOKUP; ids 127..150 would also land here but have no case, so they
     * return null.
     */
    public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            // 101 is the first id here: (101 - 1) / 50 = 2.
            case 101:
                if ("layout/item_weather_life_index_layout_0".equals(tag)) {
                    return new ItemWeatherLifeIndexLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_life_index_layout is invalid. Received: " + tag);
            case 102:
                if ("layout/layout_choose_location_0".equals(tag)) {
                    return new LayoutChooseLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_choose_location is invalid. Received: " + tag);
            case 103:
                if ("layout/layout_kill_virus_result_provider_view_0".equals(tag)) {
                    return new LayoutKillVirusResultProviderViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_kill_virus_result_provider_view is invalid. Received: " + tag);
            case 104:
                if ("layout/layout_saving_battery_result_provider_0".equals(tag)) {
                    return new LayoutSavingBatteryResultProviderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_saving_battery_result_provider is invalid. Received: " + tag);
            case 105:
                if ("layout/main_activity_fragment_container_0".equals(tag)) {
                    return new MainActivityFragmentContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for main_activity_fragment_container is invalid. Received: " + tag);
            case 106:
                if ("layout/main_dialog_wifi_state_0".equals(tag)) {
                    return new MainDialogWifiStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for main_dialog_wifi_state is invalid. Received: " + tag);
            case 107:
                if ("layout/main_outside_dialog_layout_0".equals(tag)) {
                    return new MainOutsideDialogLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for main_outside_dialog_layout is invalid. Received: " + tag);
            case 108:
                if ("layout/power_optimize_layout_0".equals(tag)) {
                    return new PowerOptimizeLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for power_optimize_layout is invalid. Received: " + tag);
            case 109:
                if ("layout/power_save_layout_0".equals(tag)) {
                    return new PowerSaveLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for power_save_layout is invalid. Received: " + tag);
            case 110:
                if ("layout/title_white_layout_0".equals(tag)) {
                    return new TitleWhiteLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for title_white_layout is invalid. Received: " + tag);
            case 111:
                if ("layout/view_clean_toolbar_layout_0".equals(tag)) {
                    return new ViewCleanToolbarLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_clean_toolbar_layout is invalid. Received: " + tag);
            case 112:
                if ("layout/view_forecast_lunar_calendar_layout_0".equals(tag)) {
                    return new ViewForecastLunarCalendarLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_forecast_lunar_calendar_layout is invalid. Received: " + tag);
            case 113:
                if ("layout/view_forecast_weather_24_hour_view_0".equals(tag)) {
                    return new ViewForecastWeather24HourViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_forecast_weather_24_hour_view is invalid. Received: " + tag);
            case 114:
                if ("layout/view_home_toolbar_layout_0".equals(tag)) {
                    return new ViewHomeToolbarLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_home_toolbar_layout is invalid. Received: " + tag);
            case 115:
                if ("layout/view_network_state_layout_0".equals(tag)) {
                    return new ViewNetworkStateLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_network_state_layout is invalid. Received: " + tag);
            case 116:
                if ("layout/view_setting_toolbar_layout_0".equals(tag)) {
                    return new ViewSettingToolbarLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_setting_toolbar_layout is invalid. Received: " + tag);
            case 117:
                if ("layout/view_weather_day_state_display_0".equals(tag)) {
                    return new ViewWeatherDayStateDisplayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_day_state_display is invalid. Received: " + tag);
            case 118:
                if ("layout/view_weather_home_15day_0".equals(tag)) {
                    return new ViewWeatherHome15DayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_home_15day is invalid. Received: " + tag);
            case 119:
                if ("layout/view_weather_home_air_0".equals(tag)) {
                    return new ViewWeatherHomeAirBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_home_air is invalid. Received: " + tag);
            case 120:
                if ("layout/view_weather_home_life_0".equals(tag)) {
                    return new ViewWeatherHomeLifeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_home_life is invalid. Received: " + tag);
            case 121:
                if ("layout/view_weather_home_wind_0".equals(tag)) {
                    return new ViewWeatherHomeWindBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_home_wind is invalid. Received: " + tag);
            case 122:
                if ("layout/view_weather_hour_state_display_0".equals(tag)) {
                    return new ViewWeatherHourStateDisplayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_hour_state_display is invalid. Received: " + tag);
            case 123:
                if ("layout/view_weather_life_index_layout_0".equals(tag)) {
                    return new ViewWeatherLifeIndexLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_life_index_layout is invalid. Received: " + tag);
            case 124:
                if ("layout/view_weather_state_display_0".equals(tag)) {
                    return new ViewWeatherStateDisplayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_state_display is invalid. Received: " + tag);
            case 125:
                if ("layout/view_weather_suggest_display_0".equals(tag)) {
                    return new ViewWeatherSuggestDisplayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_suggest_display is invalid. Received: " + tag);
            // 126 is the final case. A new layout added after it must get case 127 here, plus
            // matching entries in INTERNAL_LAYOUT_ID_LOOKUP and LayoutIds.
            case 126:
                if ("layout/wx_clean_item_layout_0".equals(tag)) {
                    return new WxCleanItemLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for wx_clean_item_layout is invalid. Received: " + tag);
            // Reached for local ids outside 101..126, which getDataBinder never routes here.
            default:
                return null;
        }
    }

    /**
     * Lists the other mappers this one depends on. The data binding library also consults these
     * mappers, so layouts handled by com.meet.module_base's mapper are not listed in this class's
     * tables.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.meet.module_base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps binding-variable ids back to their names for convertBrIdToString. Ids not in this table
     * have no name here.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 5 matches the five puts below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<>(5);

        static {
            // Id 0 is the name for all properties at once. It is the only id here outside the
            // consecutive block that follows.
            sKeys.put(0, "_all");
            // The other four ids are consecutive, from 8388608 to 8388611. A new variable name
            // must get its own id that does not collide with these.
            sKeys.put(8388608, "select");
            sKeys.put(8388609, "selectAll");
            sKeys.put(8388610, "viewModel");
            sKeys.put(8388611, "vm");
        }
    }

    /**
     * Builds the binding for a single-root layout. It returns null when layoutId is not in
     * INTERNAL_LAYOUT_ID_LOOKUP, so the lookup can move on to the mappers from
     * collectDependencies. It throws when the layout is known but the root view has no tag, or
     * when the tag does not match the expected string.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown resource id. That is why local ids start at
        // 1.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Any layout not in the table, including one that belongs to a dependency module, skips
        // all the work below and returns null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be checked against the expected
            // "layout/<name>_0" string, so this fails at once instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 per lookup method.
            int i = (localizedLayoutId - 1) / 50;
            // Worked bucket numbers: local id 1 gives (1 - 1) / 50 = 0, local id 50 gives 0, 51
            // gives 1, 100 gives 1, 101 gives 2, and 126 gives 2. Integer division rounds down,
            // and the subtraction of 1 keeps id 50 in bucket 0.
            if (i == 0) {
                return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
            }
            if (i == 1) {
                return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
            }
            // For the stored ids 1..126 the bucket is never above 2, so this null applies only if
            // a local id above 150 were ever added without a fourth method.
            if (i != 2) {
                return null;
            }
            return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Unknown layouts give null rather than an exception. Only known layouts with a bad or
        // missing tag throw.
        return null;
    }

    /**
     * Multi-root variant. It never returns a binding: every path either returns null or throws. So
     * none of this module's layouts can be bound through an array of root views.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The result is null for a null or empty array, for a layout not in the table, or when the
        // first view has a tag. Only views[0] is checked; the other entries in the array are never
        // read.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a known layout whose first root view has no tag, which matches the
        // error text of the single-view method.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Turns a "layout/<name>_0" tag into an R.layout id. It returns the resource id, not the local
     * id from INTERNAL_LAYOUT_ID_LOOKUP.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // Both a null tag and a tag missing from LayoutIds return 0. A returned 0 must be read as
        // "not found", never as a real layout id.
        if (tag == null || (layoutId = LayoutIds.layoutIdsByName.get(tag)) == null) {
            return 0;
        }
        // The value is non-null here because of the check above, so the unboxing cannot throw.
        return layoutId.intValue();
    }

    /**
     * Returns null for any id not put into InnerBrLookup.sKeys, because SparseArray.get gives null
     * for a missing key.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Reverse table for getLayoutId. Its keys are the same exact strings the switch cases compare
     * against, so a tag accepted by one table is found by the other. Being a nested class, it is
     * filled the first time LayoutIds is used, not when DataBinderMapperImpl is loaded.
     */
    public static class LayoutIds {
        /**
         * HashMap rounds a capacity of 126 up to 128 buckets. At the default load factor of 0.75
         * the resize threshold is 96, so filling 126 entries causes one resize.
         */
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(126);

        static {
            // Keys keep the "layout/" prefix and the "_0" suffix. getLayoutId matches only the
            // full string, so a bare layout name returns 0.
            layoutIdsByName.put("layout/activity_ad_setup_0", R.layout.activity_ad_setup);
            layoutIdsByName.put("layout/activity_add_weather_0", R.layout.activity_add_weather);
            layoutIdsByName.put("layout/activity_air_map_0", R.layout.activity_air_map);
            layoutIdsByName.put("layout/activity_anti_virus_0", R.layout.activity_anti_virus);
            layoutIdsByName.put("layout/activity_aqi_describe_0", R.layout.activity_aqi_describe);
            layoutIdsByName.put("layout/activity_calendar_0", R.layout.activity_calendar);
            layoutIdsByName.put("layout/activity_choose_city_0", R.layout.activity_choose_city);
            layoutIdsByName.put("layout/activity_duplicate_file_0", R.layout.activity_duplicate_file);
            layoutIdsByName.put("layout/activity_duplicate_preview_file_0", R.layout.activity_duplicate_preview_file);
            layoutIdsByName.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
            layoutIdsByName.put("layout/activity_fm_image_video_0", R.layout.activity_fm_image_video);
            layoutIdsByName.put("layout/activity_fm_preview_0", R.layout.activity_fm_preview);
            layoutIdsByName.put("layout/activity_fragment_container_0", R.layout.activity_fragment_container);
            layoutIdsByName.put("layout/activity_guide_0", R.layout.activity_guide);
            layoutIdsByName.put("layout/activity_life_index_details_0", R.layout.activity_life_index_details);
            layoutIdsByName.put("layout/activity_main_0", R.layout.activity_main);
            layoutIdsByName.put("layout/activity_news_layout_0", R.layout.activity_news_layout);
            layoutIdsByName.put("layout/activity_opt_result_0", R.layout.activity_opt_result);
            layoutIdsByName.put("layout/activity_phone_lighten_layout_0", R.layout.activity_phone_lighten_layout);
            layoutIdsByName.put("layout/activity_play_way_0", R.layout.activity_play_way);
            layoutIdsByName.put("layout/activity_search_city_0", R.layout.activity_search_city);
            layoutIdsByName.put("layout/activity_setting_0", R.layout.activity_setting);
            layoutIdsByName.put("layout/activity_share_0", R.layout.activity_share);
            layoutIdsByName.put("layout/activity_splash_0", R.layout.activity_splash);
            layoutIdsByName.put("layout/activity_test_weather_source_0", R.layout.activity_test_weather_source);
            layoutIdsByName.put("layout/activity_weather_alarm_detail_0", R.layout.activity_weather_alarm_detail);
            layoutIdsByName.put("layout/activity_weather_details_0", R.layout.activity_weather_details);
            layoutIdsByName.put("layout/adapter_add_city_edit_item_0", R.layout.adapter_add_city_edit_item);
            layoutIdsByName.put("layout/adapter_add_city_gps_preview_item_0", R.layout.adapter_add_city_gps_preview_item);
            layoutIdsByName.put("layout/adapter_add_city_preview_item_0", R.layout.adapter_add_city_preview_item);
            layoutIdsByName.put("layout/adapter_air_content_24_hours_0", R.layout.adapter_air_content_24_hours);
            layoutIdsByName.put("layout/adapter_air_content_7_days_0", R.layout.adapter_air_content_7_days);
            layoutIdsByName.put("layout/adapter_air_content_aqi_0", R.layout.adapter_air_content_aqi);
            layoutIdsByName.put("layout/adapter_air_content_distance_0", R.layout.adapter_air_content_distance);
            layoutIdsByName.put("layout/adapter_air_content_express_0", R.layout.adapter_air_content_express);
            layoutIdsByName.put("layout/adapter_air_content_now_0", R.layout.adapter_air_content_now);
            layoutIdsByName.put("layout/adapter_air_content_suggest_0", R.layout.adapter_air_content_suggest);
            layoutIdsByName.put("layout/adapter_air_describe_item_0", R.layout.adapter_air_describe_item);
            layoutIdsByName.put("layout/adapter_air_main_fragment_suggest_item_0", R.layout.adapter_air_main_fragment_suggest_item);
            layoutIdsByName.put("layout/adapter_air_map_detail_des_item_0", R.layout.adapter_air_map_detail_des_item);
            layoutIdsByName.put("layout/adapter_air_native_ad_0", R.layout.adapter_air_native_ad);
            layoutIdsByName.put("layout/adapter_choose_item_0", R.layout.adapter_choose_item);
            layoutIdsByName.put("layout/adapter_life_index_detail_item_0", R.layout.adapter_life_index_detail_item);
            layoutIdsByName.put("layout/adapter_lock_fragment_suggest_item_0", R.layout.adapter_lock_fragment_suggest_item);
            layoutIdsByName.put("layout/adapter_search_city_item_0", R.layout.adapter_search_city_item);
            layoutIdsByName.put("layout/adapter_tool_manager_item_0", R.layout.adapter_tool_manager_item);
            layoutIdsByName.put("layout/app_dialog_progress_0", R.layout.app_dialog_progress);
            layoutIdsByName.put("layout/dialog_add_city_0", R.layout.dialog_add_city);
            layoutIdsByName.put("layout/dialog_back_0", R.layout.dialog_back);
            layoutIdsByName.put("layout/dialog_cancel_privacy_0", R.layout.dialog_cancel_privacy);
            layoutIdsByName.put("layout/dialog_confirm_stop_0", R.layout.dialog_confirm_stop);
            layoutIdsByName.put("layout/dialog_connect_network_0", R.layout.dialog_connect_network);
            layoutIdsByName.put("layout/dialog_delete_confirm_layout_0", R.layout.dialog_delete_confirm_layout);
            layoutIdsByName.put("layout/dialog_life_suggestion_0", R.layout.dialog_life_suggestion);
            layoutIdsByName.put("layout/dialog_load_failure_0", R.layout.dialog_load_failure);
            layoutIdsByName.put("layout/dialog_no_network_0", R.layout.dialog_no_network);
            layoutIdsByName.put("layout/dialog_outside_power_0", R.layout.dialog_outside_power);
            layoutIdsByName.put("layout/dialog_outside_weather_alarm_0", R.layout.dialog_outside_weather_alarm);
            layoutIdsByName.put("layout/dialog_permission_guide_0", R.layout.dialog_permission_guide);
            layoutIdsByName.put("layout/dialog_permission_storage_0", R.layout.dialog_permission_storage);
            layoutIdsByName.put("layout/dialog_policy_guide_agree_0", R.layout.dialog_policy_guide_agree);
            layoutIdsByName.put("layout/dialog_progress_0", R.layout.dialog_progress);
            layoutIdsByName.put("layout/dialog_share_introduction_layout_0", R.layout.dialog_share_introduction_layout);
            layoutIdsByName.put("layout/dialog_single_permission_0", R.layout.dialog_single_permission);
            layoutIdsByName.put("layout/dialog_unsubscribe_0", R.layout.dialog_unsubscribe);
            layoutIdsByName.put("layout/fm_news_0", R.layout.fm_news);
            layoutIdsByName.put("layout/fragment_add_weather_0", R.layout.fragment_add_weather);
            layoutIdsByName.put("layout/fragment_air_main_0", R.layout.fragment_air_main);
            layoutIdsByName.put("layout/fragment_choose_city_0", R.layout.fragment_choose_city);
            layoutIdsByName.put("layout/fragment_forecast_15_day_layout_0", R.layout.fragment_forecast_15_day_layout);
            layoutIdsByName.put("layout/fragment_home_layout_0", R.layout.fragment_home_layout);
            layoutIdsByName.put("layout/fragment_lock_screen_top_fragment_0", R.layout.fragment_lock_screen_top_fragment);
            layoutIdsByName.put("layout/fragment_lock_screen_weather_0", R.layout.fragment_lock_screen_weather);
            layoutIdsByName.put("layout/fragment_play_way_0", R.layout.fragment_play_way);
            layoutIdsByName.put("layout/fragment_recommend_choose_0", R.layout.fragment_recommend_choose);
            layoutIdsByName.put("layout/fragment_test_express_0", R.layout.fragment_test_express);
            layoutIdsByName.put("layout/fragment_tool_manager_0", R.layout.fragment_tool_manager);
            layoutIdsByName.put("layout/fragment_video_clean_inner_0", R.layout.fragment_video_clean_inner);
            layoutIdsByName.put("layout/fragment_video_clean_layout_0", R.layout.fragment_video_clean_layout);
            layoutIdsByName.put("layout/fragment_video_detail_0", R.layout.fragment_video_detail);
            layoutIdsByName.put("layout/fragment_virus_clean_0", R.layout.fragment_virus_clean);
            layoutIdsByName.put("layout/fragment_virus_clean_layout_0", R.layout.fragment_virus_clean_layout);
            layoutIdsByName.put("layout/fragment_virus_scan_0", R.layout.fragment_virus_scan);
            layoutIdsByName.put("layout/fragment_virus_scan_result_0", R.layout.fragment_virus_scan_result);
            layoutIdsByName.put("layout/fragment_weather_layout_0", R.layout.fragment_weather_layout);
            layoutIdsByName.put("layout/item_anti_virus_result_0", R.layout.item_anti_virus_result);
            layoutIdsByName.put("layout/item_detail_date_layout_0", R.layout.item_detail_date_layout);
            layoutIdsByName.put("layout/item_dupliate_file_layout_0", R.layout.item_dupliate_file_layout);
            layoutIdsByName.put("layout/item_duplicate_content_0", R.layout.item_duplicate_content);
            layoutIdsByName.put("layout/item_duplicate_top_layout_0", R.layout.item_duplicate_top_layout);
            layoutIdsByName.put("layout/item_fm_clean_layout_0", R.layout.item_fm_clean_layout);
            layoutIdsByName.put("layout/item_fm_file_preview_0", R.layout.item_fm_file_preview);
            layoutIdsByName.put("layout/item_fm_image_video_0", R.layout.item_fm_image_video);
            layoutIdsByName.put("layout/item_fm_other_file_0", R.layout.item_fm_other_file);
            layoutIdsByName.put("layout/item_forecast_date_layout_0", R.layout.item_forecast_date_layout);
            layoutIdsByName.put("layout/item_forecast_weather_24_hour_view_0", R.layout.item_forecast_weather_24_hour_view);
            layoutIdsByName.put("layout/item_weather_15day_view_list_normal_0", R.layout.item_weather_15day_view_list_normal);
            layoutIdsByName.put("layout/item_weather_day_state_list_normal_0", R.layout.item_weather_day_state_list_normal);
            layoutIdsByName.put("layout/item_weather_day_state_trend_normal_0", R.layout.item_weather_day_state_trend_normal);
            layoutIdsByName.put("layout/item_weather_hour_state_layout_0", R.layout.item_weather_hour_state_layout);
            layoutIdsByName.put("layout/item_weather_life_index_layout_0", R.layout.item_weather_life_index_layout);
            layoutIdsByName.put("layout/layout_choose_location_0", R.layout.layout_choose_location);
            layoutIdsByName.put("layout/layout_kill_virus_result_provider_view_0", R.layout.layout_kill_virus_result_provider_view);
            layoutIdsByName.put("layout/layout_saving_battery_result_provider_0", R.layout.layout_saving_battery_result_provider);
            layoutIdsByName.put("layout/main_activity_fragment_container_0", R.layout.main_activity_fragment_container);
            layoutIdsByName.put("layout/main_dialog_wifi_state_0", R.layout.main_dialog_wifi_state);
            layoutIdsByName.put("layout/main_outside_dialog_layout_0", R.layout.main_outside_dialog_layout);
            layoutIdsByName.put("layout/power_optimize_layout_0", R.layout.power_optimize_layout);
            layoutIdsByName.put("layout/power_save_layout_0", R.layout.power_save_layout);
            layoutIdsByName.put("layout/title_white_layout_0", R.layout.title_white_layout);
            layoutIdsByName.put("layout/view_clean_toolbar_layout_0", R.layout.view_clean_toolbar_layout);
            layoutIdsByName.put("layout/view_forecast_lunar_calendar_layout_0", R.layout.view_forecast_lunar_calendar_layout);
            layoutIdsByName.put("layout/view_forecast_weather_24_hour_view_0", R.layout.view_forecast_weather_24_hour_view);
            layoutIdsByName.put("layout/view_home_toolbar_layout_0", R.layout.view_home_toolbar_layout);
            layoutIdsByName.put("layout/view_network_state_layout_0", R.layout.view_network_state_layout);
            layoutIdsByName.put("layout/view_setting_toolbar_layout_0", R.layout.view_setting_toolbar_layout);
            layoutIdsByName.put("layout/view_weather_day_state_display_0", R.layout.view_weather_day_state_display);
            layoutIdsByName.put("layout/view_weather_home_15day_0", R.layout.view_weather_home_15day);
            layoutIdsByName.put("layout/view_weather_home_air_0", R.layout.view_weather_home_air);
            layoutIdsByName.put("layout/view_weather_home_life_0", R.layout.view_weather_home_life);
            layoutIdsByName.put("layout/view_weather_home_wind_0", R.layout.view_weather_home_wind);
            layoutIdsByName.put("layout/view_weather_hour_state_display_0", R.layout.view_weather_hour_state_display);
            layoutIdsByName.put("layout/view_weather_life_index_layout_0", R.layout.view_weather_life_index_layout);
            layoutIdsByName.put("layout/view_weather_state_display_0", R.layout.view_weather_state_display);
            layoutIdsByName.put("layout/view_weather_suggest_display_0", R.layout.view_weather_suggest_display);
            // The last entry, matching local id 126. This table holds 126 entries, the same count
            // as INTERNAL_LAYOUT_ID_LOOKUP, and the two must stay the same size.
            layoutIdsByName.put("layout/wx_clean_item_layout_0", R.layout.wx_clean_item_layout);
        }
    }
}
