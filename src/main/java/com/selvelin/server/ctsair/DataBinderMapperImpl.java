/*
 * Turns an inflated root view into its generated binding object, keyed by layout resource id.
 * getDataBinder translates the R.layout id through INTERNAL_LAYOUT_ID_LOOKUP into a small local id
 * and reads the root view's tag once. It hands both to one of three switch methods, chosen by
 * groups of 50 local ids, and each case either constructs its binding class or throws on a wrong
 * tag. getLayoutId runs the other way, from tag to R.layout id through LayoutIds, and
 * convertBrIdToString reads names from InnerBrLookup. The tables are static, filled by static
 * initializers and only read here.
 */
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

import com.selvelin.server.ctsair.databinding.ActivityAdSetupBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityAddWeatherBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityAirMapBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityAntiVirusBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityAqiDescribeBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityCalendarBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityChooseCityBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityDuplicateFileBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityDuplicatePreviewFileBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityFeedBackBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityFmImageVideoBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityFmPreviewBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityFragmentContainerBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityGuideBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityLifeIndexDetailsBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityMainBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityNewsLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityOptResultBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityPhoneLightenLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityPlayWayBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivitySearchCityBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivitySettingBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityShareBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivitySplashBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityTestWeatherSourceBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityWeatherAlarmDetailBindingImpl;
import com.selvelin.server.ctsair.databinding.ActivityWeatherDetailsBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAddCityEditItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAddCityGpsPreviewItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAddCityPreviewItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirContent24HoursBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirContent7DaysBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirContentAqiBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirContentDistanceBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirContentExpressBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirContentNowBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirContentSuggestBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirDescribeItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirMainFragmentSuggestItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirMapDetailDesItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterAirNativeAdBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterChooseItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterLifeIndexDetailItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterLockFragmentSuggestItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterSearchCityItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AdapterToolManagerItemBindingImpl;
import com.selvelin.server.ctsair.databinding.AppDialogProgressBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogAddCityBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogBackBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogCancelPrivacyBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogConfirmStopBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogConnectNetworkBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogDeleteConfirmLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogLifeSuggestionBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogLoadFailureBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogNoNetworkBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogOutsidePowerBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogOutsideWeatherAlarmBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogPermissionGuideBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogPermissionStorageBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogPolicyGuideAgreeBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogProgressBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogShareIntroductionLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogSinglePermissionBindingImpl;
import com.selvelin.server.ctsair.databinding.DialogUnsubscribeBindingImpl;
import com.selvelin.server.ctsair.databinding.FmNewsBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentAddWeatherBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentAirMainBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentChooseCityBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentForecast15DayLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentHomeLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentLockScreenTopFragmentBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentLockScreenWeatherBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentPlayWayBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentRecommendChooseBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentTestExpressBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentToolManagerBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentVideoCleanInnerBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentVideoCleanLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentVideoDetailBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentVirusCleanBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentVirusCleanLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentVirusScanBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentVirusScanResultBindingImpl;
import com.selvelin.server.ctsair.databinding.FragmentWeatherLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemAntiVirusResultBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemDetailDateLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemDupliateFileLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemDuplicateContentBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemDuplicateTopLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemFmCleanLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemFmFilePreviewBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemFmImageVideoBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemFmOtherFileBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemForecastDateLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemForecastWeather24HourViewBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemWeather15dayViewListNormalBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemWeatherDayStateListNormalBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemWeatherDayStateTrendNormalBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemWeatherHourStateLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ItemWeatherLifeIndexLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.LayoutChooseLocationBindingImpl;
import com.selvelin.server.ctsair.databinding.LayoutKillVirusResultProviderViewBindingImpl;
import com.selvelin.server.ctsair.databinding.LayoutSavingBatteryResultProviderBindingImpl;
import com.selvelin.server.ctsair.databinding.MainActivityFragmentContainerBindingImpl;
import com.selvelin.server.ctsair.databinding.MainDialogWifiStateBindingImpl;
import com.selvelin.server.ctsair.databinding.MainOutsideDialogLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.PowerOptimizeLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.PowerSaveLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.TitleWhiteLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewCleanToolbarLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewForecastLunarCalendarLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewForecastWeather24HourViewBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewHomeToolbarLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewNetworkStateLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewSettingToolbarLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherDayStateDisplayBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherHome15dayBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherHomeAirBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherHomeLifeBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherHomeWindBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherHourStateDisplayBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherLifeIndexLayoutBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherStateDisplayBindingImpl;
import com.selvelin.server.ctsair.databinding.ViewWeatherSuggestDisplayBindingImpl;
import com.selvelin.server.ctsair.databinding.WxCleanItemLayoutBindingImpl;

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
        // activity_add_weather gets local id 2, so getDataBinder computes (2 - 1) / 50 = 0 and
        // calls internalGetViewDataBinding0, where case 2 accepts only the tag
        // "layout/activity_add_weather_0". The same string is the second key in LayoutIds, so this
        // layout binds and reverse-maps correctly only while all three places stay in step.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_weather, 2);
        // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
        // these puts does not affect lookup. What matters is that each R.layout id appears once: a
        // second put with the same resource id would replace the earlier local id, and the case
        // for the replaced value would never be reached.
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
        // activity_fragment_container is local id 13 in bucket (13 - 1) / 50 = 0.
        // main_activity_fragment_container, further down, is 105 in bucket (105 - 1) / 50 = 2.
        // They are separate layouts with separate tags and binding classes, even though one name
        // contains the other.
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
        // The three adapter_add_city_ layouts take consecutive ids 28, 29 and 30, all in bucket 0.
        // The bucket comes from the local id alone, not from the name's prefix, so adapter_
        // layouts share internalGetViewDataBinding0 with the activity_ layouts.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_edit_item, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_gps_preview_item, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_preview_item, 30);
        // Digits in a layout name carry into the generated names unchanged.
        // adapter_air_content_24_hours becomes the tag "layout/adapter_air_content_24_hours_0" and
        // the class AdapterAirContent24HoursBindingImpl, with local id 31 in bucket (31 - 1) / 50
        // = 0.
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
        // app_dialog_progress (47) and dialog_progress (62) are two different layouts. The first
        // falls in bucket (47 - 1) / 50 = 0 and the second in (62 - 1) / 50 = 1, so different
        // switch methods handle them.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_progress, 47);
        // The dialog_ layouts are split across two methods: dialog_add_city, dialog_back and
        // dialog_cancel_privacy (48 to 50) go to internalGetViewDataBinding0, and
        // dialog_confirm_stop through dialog_unsubscribe (51 to 65) go to
        // internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_city, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_back, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_privacy, 50);
        // dialog_confirm_stop is the first layout past the first block of 50, because (51 - 1) /
        // 50 = 1. If its local id ever became 50, its case would have to move from
        // internalGetViewDataBinding1 into internalGetViewDataBinding0, or getDataBinder would get
        // null from the wrong method's default.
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
        // In these puts the layout names run in ASCII order, with fm_news between the dialog_ and
        // fragment_ names. If a new name were inserted in that order instead of after 126, every
        // later local id would rise by one. Each affected case label would have to move too, and
        // the ones at 50 and 100 would cross into the next switch method.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_news, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_weather, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_main, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_city, 69);
        // An underscore before a word turns it into a capital in the class name.
        // fragment_forecast_15_day_layout becomes FragmentForecast15DayLayoutBindingImpl, with
        // local id 70 in bucket (70 - 1) / 50 = 1.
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
        // fragment_virus_clean (81) and fragment_virus_clean_layout (82) are neighbouring,
        // distinct entries. Both land in bucket 1, (81 - 1) / 50 = 1 and (82 - 1) / 50 = 1, and
        // each has its own case, tag and class.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virus_clean, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virus_clean_layout, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virus_scan, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virus_scan_result, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_layout, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anti_virus_result, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_date_layout, 87);
        // The name item_dupliate_file_layout is used as it stands in all three tables. The tag in
        // case 88 and the key in LayoutIds must keep exactly this spelling, and it is a different
        // layout from item_duplicate_content at 89.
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
        // item_weather_life_index_layout opens the third bucket at 101, while
        // view_weather_life_index_layout is 123 in the same bucket. Both go to
        // internalGetViewDataBinding2 but to different cases and classes.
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
        // view_forecast_weather_24_hour_view (113) and item_forecast_weather_24_hour_view (96)
        // differ only in their first word. They sit in buckets (113 - 1) / 50 = 2 and (96 - 1) /
        // 50 = 1.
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
        // Any internalId outside 1..50 returns null here. A value inside that range builds
        // whichever class its case names, so an R.layout id passed by mistake is not detected when
        // it happens to fall in 1..50.
        switch (internalId) {
            // Every case follows the same rule: the view's tag must equal "layout/<name>_0"
            // exactly. Tags from another resource folder or with another index are rejected,
            // because the comparison is exact string equality.
            case 1:
                // The literal is the receiver of equals, so a null tag gives false rather than a
                // NullPointerException. A direct call with a null tag therefore reaches the throw,
                // with "Received: null" in the message.
                if ("layout/activity_ad_setup_0".equals(tag)) {
                    // Each call constructs a new binding object from the component and root view.
                    // The mapper keeps no reference to it, so two calls for the same view give two
                    // distinct objects.
                    return new ActivityAdSetupBindingImpl(component, view);
                }
                // The message carries the tag that was actually received, so a mismatch between
                // the layout's tag and the expected string shows up in the exception text.
                throw new IllegalArgumentException("The tag for activity_ad_setup is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_add_weather_0".equals(tag)) {
                    return new ActivityAddWeatherBindingImpl(component, view);
                }
                // The throw is what ends each case. Without it, a mismatched tag would fall
                // through to the next case label and be tested against that layout's tag instead,
                // and a match there would build the wrong binding class.
                throw new IllegalArgumentException("The tag for activity_add_weather is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_air_map_0".equals(tag)) {
                    return new ActivityAirMapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_air_map is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_anti_virus_0".equals(tag)) {
                    return new ActivityAntiVirusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_anti_virus is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_aqi_describe_0".equals(tag)) {
                    return new ActivityAqiDescribeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_aqi_describe is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_calendar_0".equals(tag)) {
                    return new ActivityCalendarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_choose_city_0".equals(tag)) {
                    return new ActivityChooseCityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_city is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_duplicate_file_0".equals(tag)) {
                    return new ActivityDuplicateFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_duplicate_file is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_duplicate_preview_file_0".equals(tag)) {
                    return new ActivityDuplicatePreviewFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_duplicate_preview_file is invalid. Received: " + tag);
            // Round trip for activity_feed_back: getLayoutId("layout/activity_feed_back_0")
            // returns R.layout.activity_feed_back. INTERNAL_LAYOUT_ID_LOOKUP maps that to 10, (10
            // - 1) / 50 = 0 picks this method, and this case checks the same string before
            // building ActivityFeedBackBindingImpl.
            case 10:
                if ("layout/activity_feed_back_0".equals(tag)) {
                    return new ActivityFeedBackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
            // activity_fm_image_video (11) and item_fm_image_video (93) are separate layouts.
            // Their tags differ in the first word, so neither root view can pass the other's
            // check, and they sit in buckets 0 and 1.
            case 11:
                if ("layout/activity_fm_image_video_0".equals(tag)) {
                    return new ActivityFmImageVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fm_image_video is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_fm_preview_0".equals(tag)) {
                    return new ActivityFmPreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fm_preview is invalid. Received: " + tag);
            case 13:
                // Because equals compares whole strings, the tag
                // "layout/main_activity_fragment_container_0" never passes this check, even though
                // it ends with the same text. That tag belongs to case 105 in
                // internalGetViewDataBinding2.
                if ("layout/activity_fragment_container_0".equals(tag)) {
                    return new ActivityFragmentContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_guide_0".equals(tag)) {
                    return new ActivityGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_life_index_details_0".equals(tag)) {
                    return new ActivityLifeIndexDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_life_index_details is invalid. Received: " + tag);
            // The binding class built for activity_main is ActivityMainBindingImpl. The tag string
            // and the constructor are tied together only by this case, so renaming either one
            // means editing this case.
            case 16:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_news_layout_0".equals(tag)) {
                    return new ActivityNewsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_news_layout is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_opt_result_0".equals(tag)) {
                    return new ActivityOptResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_opt_result is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_phone_lighten_layout_0".equals(tag)) {
                    return new ActivityPhoneLightenLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_phone_lighten_layout is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_play_way_0".equals(tag)) {
                    // For activity_play_way this builds ActivityPlayWayBindingImpl, while
                    // activity_setting in case 22 builds ActivitySettingBindingImpl. Which class a
                    // layout gets is decided here alone, not by the layout's name.
                    return new ActivityPlayWayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_play_way is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_search_city_0".equals(tag)) {
                    // activity_search_city is bound by ActivitySearchCityBindingImpl. The imported
                    // class name is the only link to the layout.
                    return new ActivitySearchCityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_city is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_setting_0".equals(tag)) {
                    // activity_setting is bound by ActivitySettingBindingImpl. Case 20 builds
                    // ActivityPlayWayBindingImpl, so the two setting-related classes are not
                    // interchangeable here.
                    return new ActivitySettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_share_0".equals(tag)) {
                    return new ActivityShareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ActivitySplashBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_test_weather_source_0".equals(tag)) {
                    return new ActivityTestWeatherSourceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_weather_source is invalid. Received: " + tag);
            case 26:
                if ("layout/activity_weather_alarm_detail_0".equals(tag)) {
                    return new ActivityWeatherAlarmDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_weather_alarm_detail is invalid. Received: " + tag);
            case 27:
                if ("layout/activity_weather_details_0".equals(tag)) {
                    return new ActivityWeatherDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_weather_details is invalid. Received: " + tag);
            case 28:
                // adapter_add_city_edit_item is the first adapter_ layout, at 28. With (28 - 1) /
                // 50 = 0 it stays in this method together with the activity_ layouts before it.
                if ("layout/adapter_add_city_edit_item_0".equals(tag)) {
                    return new AdapterAddCityEditItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_add_city_edit_item is invalid. Received: " + tag);
            case 29:
                if ("layout/adapter_add_city_gps_preview_item_0".equals(tag)) {
                    return new AdapterAddCityGpsPreviewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_add_city_gps_preview_item is invalid. Received: " + tag);
            case 30:
                if ("layout/adapter_add_city_preview_item_0".equals(tag)) {
                    return new AdapterAddCityPreviewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_add_city_preview_item is invalid. Received: " + tag);
            case 31:
                if ("layout/adapter_air_content_24_hours_0".equals(tag)) {
                    return new AdapterAirContent24HoursBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_24_hours is invalid. Received: " + tag);
            case 32:
                if ("layout/adapter_air_content_7_days_0".equals(tag)) {
                    return new AdapterAirContent7DaysBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_7_days is invalid. Received: " + tag);
            case 33:
                if ("layout/adapter_air_content_aqi_0".equals(tag)) {
                    // adapter_air_content_aqi is bound by AdapterAirContentAqiBindingImpl. Code that casts
                    // the result of inflating this layout must cast to this class.
                    return new AdapterAirContentAqiBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_aqi is invalid. Received: " + tag);
            case 34:
                if ("layout/adapter_air_content_distance_0".equals(tag)) {
                    return new AdapterAirContentDistanceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_distance is invalid. Received: " + tag);
            case 35:
                if ("layout/adapter_air_content_express_0".equals(tag)) {
                    return new AdapterAirContentExpressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_express is invalid. Received: " + tag);
            case 36:
                if ("layout/adapter_air_content_now_0".equals(tag)) {
                    return new AdapterAirContentNowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_now is invalid. Received: " + tag);
            case 37:
                if ("layout/adapter_air_content_suggest_0".equals(tag)) {
                    return new AdapterAirContentSuggestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_content_suggest is invalid. Received: " + tag);
            case 38:
                if ("layout/adapter_air_describe_item_0".equals(tag)) {
                    return new AdapterAirDescribeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_describe_item is invalid. Received: " + tag);
            case 39:
                if ("layout/adapter_air_main_fragment_suggest_item_0".equals(tag)) {
                    return new AdapterAirMainFragmentSuggestItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_main_fragment_suggest_item is invalid. Received: " + tag);
            case 40:
                // adapter_air_map_detail_des_item (40) and activity_air_map (3) share only part of
                // a name. Both are in bucket 0, but each has its own case and class, and a tag for
                // one is rejected by the other.
                if ("layout/adapter_air_map_detail_des_item_0".equals(tag)) {
                    return new AdapterAirMapDetailDesItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_map_detail_des_item is invalid. Received: " + tag);
            case 41:
                if ("layout/adapter_air_native_ad_0".equals(tag)) {
                    return new AdapterAirNativeAdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_air_native_ad is invalid. Received: " + tag);
            case 42:
                if ("layout/adapter_choose_item_0".equals(tag)) {
                    return new AdapterChooseItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_choose_item is invalid. Received: " + tag);
            case 43:
                if ("layout/adapter_life_index_detail_item_0".equals(tag)) {
                    return new AdapterLifeIndexDetailItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_life_index_detail_item is invalid. Received: " + tag);
            case 44:
                if ("layout/adapter_lock_fragment_suggest_item_0".equals(tag)) {
                    return new AdapterLockFragmentSuggestItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_lock_fragment_suggest_item is invalid. Received: " + tag);
            case 45:
                if ("layout/adapter_search_city_item_0".equals(tag)) {
                    return new AdapterSearchCityItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_search_city_item is invalid. Received: " + tag);
            case 46:
                if ("layout/adapter_tool_manager_item_0".equals(tag)) {
                    // adapter_tool_manager_item is bound by AdapterToolManagerItemBindingImpl, which is the type
                    // callers receive for this layout.
                    return new AdapterToolManagerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_tool_manager_item is invalid. Received: " + tag);
            case 47:
                if ("layout/app_dialog_progress_0".equals(tag)) {
                    return new AppDialogProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_dialog_progress is invalid. Received: " + tag);
            case 48:
                // dialog_add_city (48) is one of only three dialog_ layouts handled in this
                // method; the ids after 50 continue in internalGetViewDataBinding1.
                if ("layout/dialog_add_city_0".equals(tag)) {
                    return new DialogAddCityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_add_city is invalid. Received: " + tag);
            case 49:
                if ("layout/dialog_back_0".equals(tag)) {
                    return new DialogBackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_back is invalid. Received: " + tag);
            // 50 is the last id in this method: (50 - 1) / 50 = 0. The next id, 51, moves to
            // internalGetViewDataBinding1.
            case 50:
                if ("layout/dialog_cancel_privacy_0".equals(tag)) {
                    return new DialogCancelPrivacyBindingImpl(component, view);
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
        // Only labels 51 to 100 exist here. Local ids 1..50 and 101..126, which getDataBinder
        // never sends to this method, return null instead of being built by the wrong case.
        switch (internalId) {
            // 51 is the first id here: (51 - 1) / 50 = 1.
            case 51:
                if ("layout/dialog_confirm_stop_0".equals(tag)) {
                    return new DialogConfirmStopBindingImpl(component, view);
                }
                // IllegalArgumentException is an unchecked exception, so it leaves getDataBinder
                // and reaches the caller; none of the code shown catches it.
                throw new IllegalArgumentException("The tag for dialog_confirm_stop is invalid. Received: " + tag);
            case 52:
                if ("layout/dialog_connect_network_0".equals(tag)) {
                    return new DialogConnectNetworkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_connect_network is invalid. Received: " + tag);
            case 53:
                if ("layout/dialog_delete_confirm_layout_0".equals(tag)) {
                    return new DialogDeleteConfirmLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_delete_confirm_layout is invalid. Received: " + tag);
            case 54:
                if ("layout/dialog_life_suggestion_0".equals(tag)) {
                    return new DialogLifeSuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_life_suggestion is invalid. Received: " + tag);
            case 55:
                if ("layout/dialog_load_failure_0".equals(tag)) {
                    return new DialogLoadFailureBindingImpl(component, view);
                }
                // If a root tagged "layout/dialog_no_network_0" reached case 55, the message would
                // read "The tag for dialog_load_failure is invalid. Received:
                // layout/dialog_no_network_0": the expected layout first, the actual tag last.
                throw new IllegalArgumentException("The tag for dialog_load_failure is invalid. Received: " + tag);
            case 56:
                if ("layout/dialog_no_network_0".equals(tag)) {
                    return new DialogNoNetworkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_no_network is invalid. Received: " + tag);
            case 57:
                // dialog_outside_power (57) and main_outside_dialog_layout (107) are different
                // layouts, in buckets (57 - 1) / 50 = 1 and (107 - 1) / 50 = 2.
                if ("layout/dialog_outside_power_0".equals(tag)) {
                    return new DialogOutsidePowerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_outside_power is invalid. Received: " + tag);
            case 58:
                if ("layout/dialog_outside_weather_alarm_0".equals(tag)) {
                    // A tag that is not a String fails every check, because String.equals returns
                    // false for other types. String concatenation then puts the tag's toString
                    // into the message.
                    return new DialogOutsideWeatherAlarmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_outside_weather_alarm is invalid. Received: " + tag);
            case 59:
                if ("layout/dialog_permission_guide_0".equals(tag)) {
                    // dialog_permission_guide is bound by DialogPermissionGuideBindingImpl, the
                    // class named after the layout.
                    return new DialogPermissionGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_permission_guide is invalid. Received: " + tag);
            case 60:
                if ("layout/dialog_permission_storage_0".equals(tag)) {
                    return new DialogPermissionStorageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_permission_storage is invalid. Received: " + tag);
            case 61:
                if ("layout/dialog_policy_guide_agree_0".equals(tag)) {
                    return new DialogPolicyGuideAgreeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_policy_guide_agree is invalid. Received: " + tag);
            // dialog_progress and app_dialog_progress differ only by a prefix. Equality on the
            // whole tag keeps them apart, so each root view must carry its own layout's tag to
            // reach its own class.
            case 62:
                if ("layout/dialog_progress_0".equals(tag)) {
                    return new DialogProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
            case 63:
                if ("layout/dialog_share_introduction_layout_0".equals(tag)) {
                    return new DialogShareIntroductionLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_share_introduction_layout is invalid. Received: " + tag);
            case 64:
                if ("layout/dialog_single_permission_0".equals(tag)) {
                    return new DialogSinglePermissionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_single_permission is invalid. Received: " + tag);
            case 65:
                if ("layout/dialog_unsubscribe_0".equals(tag)) {
                    return new DialogUnsubscribeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_unsubscribe is invalid. Received: " + tag);
            case 66:
                if ("layout/fm_news_0".equals(tag)) {
                    return new FmNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fm_news is invalid. Received: " + tag);
            case 67:
                // fragment_add_weather (67) and activity_add_weather (2) share the add_weather
                // part but are separate layouts. Their buckets are (67 - 1) / 50 = 1 and (2 - 1) /
                // 50 = 0, so they are handled in different methods.
                if ("layout/fragment_add_weather_0".equals(tag)) {
                    return new FragmentAddWeatherBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_weather is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_air_main_0".equals(tag)) {
                    return new FragmentAirMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_air_main is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_choose_city_0".equals(tag)) {
                    return new FragmentChooseCityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_city is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_forecast_15_day_layout_0".equals(tag)) {
                    return new FragmentForecast15DayLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forecast_15_day_layout is invalid. Received: " + tag);
            case 71:
                if ("layout/fragment_home_layout_0".equals(tag)) {
                    return new FragmentHomeLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
            case 72:
                if ("layout/fragment_lock_screen_top_fragment_0".equals(tag)) {
                    // fragment_lock_screen_top_fragment is bound by FragmentLockScreenTopFragmentBindingImpl.
                    // Callers casting the result must use this type.
                    return new FragmentLockScreenTopFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lock_screen_top_fragment is invalid. Received: " + tag);
            case 73:
                if ("layout/fragment_lock_screen_weather_0".equals(tag)) {
                    return new FragmentLockScreenWeatherBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lock_screen_weather is invalid. Received: " + tag);
            case 74:
                // fragment_play_way is local id 74 and builds FragmentPlayWayBindingImpl, apart
                // from case 20, which builds ActivityPlayWayBindingImpl for activity_play_way. The
                // tags "layout/fragment_play_way_0" and "layout/activity_play_way_0" never match
                // each other's case.
                if ("layout/fragment_play_way_0".equals(tag)) {
                    return new FragmentPlayWayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_play_way is invalid. Received: " + tag);
            case 75:
                if ("layout/fragment_recommend_choose_0".equals(tag)) {
                    // fragment_recommend_choose is bound by FragmentRecommendChooseBindingImpl.
                    return new FragmentRecommendChooseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recommend_choose is invalid. Received: " + tag);
            case 76:
                if ("layout/fragment_test_express_0".equals(tag)) {
                    return new FragmentTestExpressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_express is invalid. Received: " + tag);
            case 77:
                // fragment_tool_manager (77) and adapter_tool_manager_item (46) are separate
                // layouts. The first is in bucket (77 - 1) / 50 = 1 and the second in (46 - 1) /
                // 50 = 0.
                if ("layout/fragment_tool_manager_0".equals(tag)) {
                    return new FragmentToolManagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tool_manager is invalid. Received: " + tag);
            case 78:
                if ("layout/fragment_video_clean_inner_0".equals(tag)) {
                    return new FragmentVideoCleanInnerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_clean_inner is invalid. Received: " + tag);
            case 79:
                if ("layout/fragment_video_clean_layout_0".equals(tag)) {
                    return new FragmentVideoCleanLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_clean_layout is invalid. Received: " + tag);
            case 80:
                if ("layout/fragment_video_detail_0".equals(tag)) {
                    return new FragmentVideoDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
            case 81:
                // Whole-string equality keeps fragment_virus_clean apart from
                // fragment_virus_clean_layout. "layout/fragment_virus_clean_layout_0" does not
                // equal "layout/fragment_virus_clean_0", so a view tagged for case 82 that reached
                // this case would throw here rather than build FragmentVirusCleanBindingImpl.
                if ("layout/fragment_virus_clean_0".equals(tag)) {
                    return new FragmentVirusCleanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virus_clean is invalid. Received: " + tag);
            case 82:
                if ("layout/fragment_virus_clean_layout_0".equals(tag)) {
                    return new FragmentVirusCleanLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virus_clean_layout is invalid. Received: " + tag);
            case 83:
                if ("layout/fragment_virus_scan_0".equals(tag)) {
                    return new FragmentVirusScanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virus_scan is invalid. Received: " + tag);
            case 84:
                if ("layout/fragment_virus_scan_result_0".equals(tag)) {
                    return new FragmentVirusScanResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virus_scan_result is invalid. Received: " + tag);
            case 85:
                if ("layout/fragment_weather_layout_0".equals(tag)) {
                    // fragment_weather_layout is bound by FragmentWeatherLayoutBindingImpl, the
                    // class named after the layout.
                    return new FragmentWeatherLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_weather_layout is invalid. Received: " + tag);
            case 86:
                // Data binding names the binding type after the layout, so item_anti_virus_result
                // goes with ItemAntiVirusResultBinding, the type ScanResultAdapter inflates for
                // each row. The object built here is ItemAntiVirusResultBindingImpl.
                if ("layout/item_anti_virus_result_0".equals(tag)) {
                    return new ItemAntiVirusResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_anti_virus_result is invalid. Received: " + tag);
            case 87:
                if ("layout/item_detail_date_layout_0".equals(tag)) {
                    return new ItemDetailDateLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_detail_date_layout is invalid. Received: " + tag);
            case 88:
                if ("layout/item_dupliate_file_layout_0".equals(tag)) {
                    return new ItemDupliateFileLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dupliate_file_layout is invalid. Received: " + tag);
            case 89:
                if ("layout/item_duplicate_content_0".equals(tag)) {
                    return new ItemDuplicateContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_duplicate_content is invalid. Received: " + tag);
            case 90:
                if ("layout/item_duplicate_top_layout_0".equals(tag)) {
                    return new ItemDuplicateTopLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_duplicate_top_layout is invalid. Received: " + tag);
            case 91:
                if ("layout/item_fm_clean_layout_0".equals(tag)) {
                    return new ItemFmCleanLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fm_clean_layout is invalid. Received: " + tag);
            case 92:
                // item_fm_file_preview (92) and activity_fm_preview (12) are separate layouts,
                // with buckets (92 - 1) / 50 = 1 and (12 - 1) / 50 = 0.
                if ("layout/item_fm_file_preview_0".equals(tag)) {
                    return new ItemFmFilePreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fm_file_preview is invalid. Received: " + tag);
            case 93:
                if ("layout/item_fm_image_video_0".equals(tag)) {
                    return new ItemFmImageVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fm_image_video is invalid. Received: " + tag);
            case 94:
                if ("layout/item_fm_other_file_0".equals(tag)) {
                    return new ItemFmOtherFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fm_other_file is invalid. Received: " + tag);
            case 95:
                if ("layout/item_forecast_date_layout_0".equals(tag)) {
                    return new ItemForecastDateLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_forecast_date_layout is invalid. Received: " + tag);
            case 96:
                if ("layout/item_forecast_weather_24_hour_view_0".equals(tag)) {
                    return new ItemForecastWeather24HourViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_forecast_weather_24_hour_view is invalid. Received: " + tag);
            case 97:
                if ("layout/item_weather_15day_view_list_normal_0".equals(tag)) {
                    return new ItemWeather15dayViewListNormalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_15day_view_list_normal is invalid. Received: " + tag);
            case 98:
                if ("layout/item_weather_day_state_list_normal_0".equals(tag)) {
                    // item_weather_day_state_list_normal is bound by ItemWeatherDayStateListNormalBindingImpl. The
                    // neighbouring trend layout in case 99 uses its own class.
                    return new ItemWeatherDayStateListNormalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_day_state_list_normal is invalid. Received: " + tag);
            case 99:
                if ("layout/item_weather_day_state_trend_normal_0".equals(tag)) {
                    return new ItemWeatherDayStateTrendNormalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_day_state_trend_normal is invalid. Received: " + tag);
            // 100 is the last id in this method: (100 - 1) / 50 = 1. The next id, 101, moves to
            // internalGetViewDataBinding2.
            case 100:
                if ("layout/item_weather_hour_state_layout_0".equals(tag)) {
                    return new ItemWeatherHourStateLayoutBindingImpl(component, view);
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
                    // item_weather_life_index_layout is local id 101, the first value for which
                    // (id - 1) / 50 equals 2. That is why its case is here and not in
                    // internalGetViewDataBinding1.
                    return new ItemWeatherLifeIndexLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_weather_life_index_layout is invalid. Received: " + tag);
            case 102:
                if ("layout/layout_choose_location_0".equals(tag)) {
                    // layout_choose_location (102) shares the word choose with
                    // activity_choose_city (7), adapter_choose_item (42) and fragment_choose_city
                    // (69). Each has its own tag and class, so the whole tag decides which one is
                    // built.
                    return new LayoutChooseLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_choose_location is invalid. Received: " + tag);
            case 103:
                if ("layout/layout_kill_virus_result_provider_view_0".equals(tag)) {
                    return new LayoutKillVirusResultProviderViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_kill_virus_result_provider_view is invalid. Received: " + tag);
            case 104:
                if ("layout/layout_saving_battery_result_provider_0".equals(tag)) {
                    return new LayoutSavingBatteryResultProviderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_saving_battery_result_provider is invalid. Received: " + tag);
            case 105:
                if ("layout/main_activity_fragment_container_0".equals(tag)) {
                    return new MainActivityFragmentContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_activity_fragment_container is invalid. Received: " + tag);
            case 106:
                if ("layout/main_dialog_wifi_state_0".equals(tag)) {
                    return new MainDialogWifiStateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_dialog_wifi_state is invalid. Received: " + tag);
            case 107:
                if ("layout/main_outside_dialog_layout_0".equals(tag)) {
                    // main_outside_dialog_layout (107) is handled here, while dialog_outside_power
                    // (57) is handled in internalGetViewDataBinding1. Similar words in the names
                    // do not group layouts into one method.
                    return new MainOutsideDialogLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_outside_dialog_layout is invalid. Received: " + tag);
            case 108:
                if ("layout/power_optimize_layout_0".equals(tag)) {
                    return new PowerOptimizeLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for power_optimize_layout is invalid. Received: " + tag);
            case 109:
                if ("layout/power_save_layout_0".equals(tag)) {
                    return new PowerSaveLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for power_save_layout is invalid. Received: " + tag);
            case 110:
                if ("layout/title_white_layout_0".equals(tag)) {
                    return new TitleWhiteLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for title_white_layout is invalid. Received: " + tag);
            case 111:
                if ("layout/view_clean_toolbar_layout_0".equals(tag)) {
                    // The three toolbar layouts view_clean_toolbar_layout (111),
                    // view_home_toolbar_layout (114) and view_setting_toolbar_layout (116) each
                    // build their own class. A root view must carry its own layout's tag; sharing
                    // one tag among them would fail two of the checks.
                    return new ViewCleanToolbarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_clean_toolbar_layout is invalid. Received: " + tag);
            case 112:
                if ("layout/view_forecast_lunar_calendar_layout_0".equals(tag)) {
                    return new ViewForecastLunarCalendarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_forecast_lunar_calendar_layout is invalid. Received: " + tag);
            case 113:
                if ("layout/view_forecast_weather_24_hour_view_0".equals(tag)) {
                    return new ViewForecastWeather24HourViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_forecast_weather_24_hour_view is invalid. Received: " + tag);
            case 114:
                if ("layout/view_home_toolbar_layout_0".equals(tag)) {
                    return new ViewHomeToolbarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_home_toolbar_layout is invalid. Received: " + tag);
            case 115:
                if ("layout/view_network_state_layout_0".equals(tag)) {
                    return new ViewNetworkStateLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_network_state_layout is invalid. Received: " + tag);
            case 116:
                if ("layout/view_setting_toolbar_layout_0".equals(tag)) {
                    return new ViewSettingToolbarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_setting_toolbar_layout is invalid. Received: " + tag);
            case 117:
                if ("layout/view_weather_day_state_display_0".equals(tag)) {
                    return new ViewWeatherDayStateDisplayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_day_state_display is invalid. Received: " + tag);
            case 118:
                if ("layout/view_weather_home_15day_0".equals(tag)) {
                    // view_weather_home_15day has no underscore between 15 and day, so its class
                    // reads ViewWeatherHome15dayBindingImpl with a lower-case d.
                    // fragment_forecast_15_day_layout, with the underscore, becomes
                    // FragmentForecast15DayLayoutBindingImpl.
                    return new ViewWeatherHome15dayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_home_15day is invalid. Received: " + tag);
            case 119:
                if ("layout/view_weather_home_air_0".equals(tag)) {
                    return new ViewWeatherHomeAirBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_home_air is invalid. Received: " + tag);
            case 120:
                if ("layout/view_weather_home_life_0".equals(tag)) {
                    return new ViewWeatherHomeLifeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_home_life is invalid. Received: " + tag);
            case 121:
                if ("layout/view_weather_home_wind_0".equals(tag)) {
                    return new ViewWeatherHomeWindBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_home_wind is invalid. Received: " + tag);
            case 122:
                if ("layout/view_weather_hour_state_display_0".equals(tag)) {
                    return new ViewWeatherHourStateDisplayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_hour_state_display is invalid. Received: " + tag);
            case 123:
                if ("layout/view_weather_life_index_layout_0".equals(tag)) {
                    // view_weather_life_index_layout (123) and item_weather_life_index_layout
                    // (101) both land in this method, (123 - 1) / 50 = 2 and (101 - 1) / 50 = 2,
                    // but in different cases with different classes.
                    return new ViewWeatherLifeIndexLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_life_index_layout is invalid. Received: " + tag);
            case 124:
                if ("layout/view_weather_state_display_0".equals(tag)) {
                    return new ViewWeatherStateDisplayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_state_display is invalid. Received: " + tag);
            case 125:
                if ("layout/view_weather_suggest_display_0".equals(tag)) {
                    return new ViewWeatherSuggestDisplayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_weather_suggest_display is invalid. Received: " + tag);
            // 126 is the final case. A new layout added after it must get case 127 here, plus
            // matching entries in INTERNAL_LAYOUT_ID_LOOKUP and LayoutIds.
            case 126:
                if ("layout/wx_clean_item_layout_0".equals(tag)) {
                    // Data binding names the binding type after the layout, so
                    // wx_clean_item_layout goes with WxCleanItemLayoutBinding, the type
                    // PowerItemBinder inflates for each power-saving row. The object built here is
                    // WxCleanItemLayoutBindingImpl.
                    return new WxCleanItemLayoutBindingImpl(component, view);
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
        // Each call builds a new list and a new dependency mapper, so a caller can keep or change
        // the returned list without affecting this mapper or later calls.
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
            // These pairs match the constants in BR: BR.select is 8388608 and BR.selectAll is
            // 8388609 here. If BR and this table disagree, convertBrIdToString returns the wrong
            // name or null for that id.
            sKeys.put(8388609, "selectAll");
            sKeys.put(8388610, "viewModel");
            // BR.vm is 8388611 and BR.viewModel is 8388610, so convertBrIdToString(8388611) gives
            // "vm". Two names for similar variables keep separate ids.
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
            // A null view throws NullPointerException here, before the tag check. The tag is read
            // once and the same object is passed down, so the switch compares exactly what was
            // read here.
            Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be checked against the expected
            // "layout/<name>_0" string, so this fails at once instead of returning null.
            if (tag == null) {
                // This is a plain RuntimeException, while a wrong tag raises
                // IllegalArgumentException in the switch methods. A caller that catches only
                // IllegalArgumentException does not catch the missing-tag case.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 per lookup method.
            int i = (localizedLayoutId - 1) / 50;
            // Worked bucket numbers: local id 1 gives (1 - 1) / 50 = 0, local id 50 gives 0, 51
            // gives 1, 100 gives 1, 101 gives 2, and 126 gives 2. Integer division rounds down,
            // and the subtraction of 1 keeps id 50 in bucket 0.
            if (i == 0) {
                // The local id is passed on, not layoutId, because the case labels are local ids.
                // For R.layout.activity_main the table gives 16, and (16 - 1) / 50 = 0 leads to
                // case 16.
                return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
            }
            if (i == 1) {
                // For R.layout.fragment_home_layout the table gives 71, and (71 - 1) / 50 = 1
                // selects this call and case 71.
                return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
            }
            // For the stored ids 1..126 the bucket is never above 2, so this null applies only if
            // a local id above 150 were ever added without a fourth method.
            if (i != 2) {
                // A stored local id of 151, for example, would give (151 - 1) / 50 = 3 and end
                // here with null, without the tag ever being compared.
                return null;
            }
            // For R.layout.title_white_layout the table gives 110, and (110 - 1) / 50 = 2 reaches
            // this call and case 110.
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
            // The conditions are checked left to right and stop at the first true one, so
            // views.length is read only for a non-null array and views[0] only for a non-empty
            // one. A known layout with a null first element would still throw NullPointerException
            // from getTag.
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
        // The variable is assigned inside the condition, so one HashMap lookup serves both the
        // null test and the returned value.
        Integer layoutId;
        // Both a null tag and a tag missing from LayoutIds return 0. A returned 0 must be read as
        // "not found", never as a real layout id.
        if (tag == null || (layoutId = LayoutIds.layoutIdsByName.get(tag)) == null) {
            // The 0 also falls through getDataBinder: getLayoutId("layout/unknown_0") returns 0,
            // and INTERNAL_LAYOUT_ID_LOOKUP.get(0) finds no entry because no R.layout id is 0, so
            // getDataBinder then returns null.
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
        // The first call initializes InnerBrLookup and fills sKeys; loading DataBinderMapperImpl
        // alone does not. For example, convertBrIdToString(0) returns "_all" and
        // convertBrIdToString(1) returns null.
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
            // HashMap.put replaces the value for a key that is already present. A repeated tag
            // string here would keep only the last R.layout id, and getLayoutId would never return
            // the earlier one.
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
            // getLayoutId("layout/activity_main_0") returns R.layout.activity_main, and passing
            // that to getDataBinder gives local id 16 and case 16. This key and the string in case
            // 16 must change together.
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
            // dialog_cancel_privacy and dialog_confirm_stop sit on either side of the boundary
            // between internalGetViewDataBinding0 and internalGetViewDataBinding1. This map has no
            // buckets of its own, so getLayoutId finds either one with a single hash lookup.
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
            // A layout in INTERNAL_LAYOUT_ID_LOOKUP but missing here would still bind through
            // getDataBinder, yet getLayoutId on its tag would return 0. A key here with no lookup
            // entry gives the reverse: a resource id that getDataBinder answers with null.
            layoutIdsByName.put("layout/view_weather_suggest_display_0", R.layout.view_weather_suggest_display);
            // The last entry, matching local id 126. This table holds 126 entries, the same count
            // as INTERNAL_LAYOUT_ID_LOOKUP, and the two must stay the same size.
            layoutIdsByName.put("layout/wx_clean_item_layout_0", R.layout.wx_clean_item_layout);
        }
    }
}
