package com.selvelin.server.ctsair;

/**
 * String resource IDs, one int per name. Names are in ASCII order, so the uppercase
 * CLEAN_APP_CHANNEL comes before every lowercase name. Values start at 2114846720 and go up by
 * exactly one per entry.
 */
public final class R$string {
    /**
     * Base value for the run. Every later field equals this plus its position in the list.
     */
    public static final int CLEAN_APP_CHANNEL = 2114846720;
    /**
     * Base plus 1: the first lowercase name, placed after the uppercase entry by ASCII order.
     */
    public static final int account_type = 2114846721;
    public static final int application_id = 2114846722;
    /**
     * Base plus 3 (2114846720 + 3 = 2114846723). The lizhi_ group starts here and runs up to
     * wifi_link.
     */
    public static final int lizhi_about_us = 2114846723;
    public static final int lizhi_action_clean = 2114846724;
    public static final int lizhi_ad_setting_line_1 = 2114846725;
    public static final int lizhi_ad_setting_line_2 = 2114846726;
    public static final int lizhi_add_city = 2114846727;
    public static final int lizhi_add_city_hint = 2114846728;
    public static final int lizhi_air_look_over_all_station = 2114846729;
    public static final int lizhi_air_look_over_limit = 2114846730;
    /**
     * The six AQI level strings have consecutive values. Code that finds a level by adding an
     * offset to level_1 relies on that. Adding a name between them would break it.
     */
    public static final int lizhi_air_map_aqi_level_1 = 2114846731;
    public static final int lizhi_air_map_aqi_level_2 = 2114846732;
    public static final int lizhi_air_map_aqi_level_3 = 2114846733;
    public static final int lizhi_air_map_aqi_level_4 = 2114846734;
    public static final int lizhi_air_map_aqi_level_5 = 2114846735;
    public static final int lizhi_air_map_aqi_level_6 = 2114846736;
    public static final int lizhi_air_quality = 2114846737;
    public static final int lizhi_all_selected = 2114846738;
    public static final int lizhi_all_size = 2114846739;
    public static final int lizhi_anti_virus = 2114846740;
    public static final int lizhi_app_add_city_setting_to_def = 2114846741;
    public static final int lizhi_app_add_weather_def_city = 2114846742;
    public static final int lizhi_app_air_map_detail_refresh = 2114846743;
    public static final int lizhi_app_bottom_ok = 2114846744;
    public static final int lizhi_app_calendar_fitting = 2114846745;
    public static final int lizhi_app_calendar_taboo = 2114846746;
    public static final int lizhi_app_choose_city_cancel = 2114846747;
    public static final int lizhi_app_choose_city_search_hint = 2114846748;
    public static final int lizhi_app_choose_up_one_level = 2114846749;
    public static final int lizhi_app_dialog_outside_weather_alarm_tip = 2114846750;
    public static final int lizhi_app_dialog_permission_guide_des = 2114846751;
    public static final int lizhi_app_dialog_permission_location_des = 2114846752;
    public static final int lizhi_app_dialog_permission_location_title = 2114846753;
    public static final int lizhi_app_dialog_permission_phone_des = 2114846754;
    public static final int lizhi_app_dialog_permission_phone_title = 2114846755;
    public static final int lizhi_app_dialog_permission_sd_card_des = 2114846756;
    public static final int lizhi_app_dialog_permission_sd_card_title = 2114846757;
    public static final int lizhi_app_dis_agree = 2114846758;
    public static final int lizhi_app_fragment_air_main_look_quality = 2114846759;
    public static final int lizhi_app_hot_city_des = 2114846760;
    public static final int lizhi_app_hot_scenic_des = 2114846761;
    public static final int lizhi_app_lock_suggest_title = 2114846762;
    public static final int lizhi_app_lock_weather_temp_range = 2114846763;
    /**
     * The app name sits inside the lizhi_ group, not at the top, because the order is by name
     * only.
     */
    public static final int lizhi_app_name = 2114846764;
    public static final int lizhi_app_permission_content_text = 2114846765;
    public static final int lizhi_app_saving_battery_result_provider_des = 2114846766;
    public static final int lizhi_app_tool_manager_file_des = 2114846767;
    public static final int lizhi_app_tool_manager_file_next_content = 2114846768;
    public static final int lizhi_app_tool_manager_file_title = 2114846769;
    public static final int lizhi_app_tool_manager_play_way_des = 2114846770;
    public static final int lizhi_app_tool_manager_play_way_next_content = 2114846771;
    public static final int lizhi_app_tool_manager_play_way_title = 2114846772;
    public static final int lizhi_app_tool_manager_saving_des = 2114846773;
    public static final int lizhi_app_tool_manager_saving_next_content = 2114846774;
    public static final int lizhi_app_tool_manager_saving_title = 2114846775;
    public static final int lizhi_app_tool_manager_suggest_des = 2114846776;
    public static final int lizhi_app_tool_manager_suggest_next_content = 2114846777;
    public static final int lizhi_app_tool_manager_suggest_title = 2114846778;
    public static final int lizhi_app_tool_manager_title = 2114846779;
    public static final int lizhi_app_tool_manager_virus_des = 2114846780;
    public static final int lizhi_app_tool_manager_virus_next_content = 2114846781;
    public static final int lizhi_app_tool_manager_virus_title = 2114846782;
    public static final int lizhi_app_tv_cancel = 2114846783;
    public static final int lizhi_automatic_cleaning = 2114846784;
    public static final int lizhi_automatic_optimization = 2114846785;
    public static final int lizhi_average_net_speed = 2114846786;
    public static final int lizhi_back_dialog_title = 2114846787;
    public static final int lizhi_cancel = 2114846788;
    public static final int lizhi_charge_env_safe = 2114846789;
    public static final int lizhi_charge_finish = 2114846790;
    public static final int lizhi_check_video_detail = 2114846791;
    public static final int lizhi_choose_item = 2114846792;
    public static final int lizhi_clean_finish = 2114846793;
    public static final int lizhi_clean_video_num = 2114846794;
    public static final int lizhi_cleaning_remain = 2114846795;
    public static final int lizhi_cleaning_up = 2114846796;
    /**
     * The extra letter is part of the resource name. Code must use this exact name.
     */
    public static final int lizhi_continuee = 2114846797;
    public static final int lizhi_count_files_deleted = 2114846798;
    public static final int lizhi_current_link = 2114846799;
    /**
     * The digits come at the end of the name, so sorting puts this entry after current_link and
     * before defensive_measures.
     */
    public static final int lizhi_day_forecast_15 = 2114846800;
    public static final int lizhi_defensive_measures = 2114846801;
    public static final int lizhi_delay_delete = 2114846802;
    public static final int lizhi_delete_confirm_title = 2114846803;
    public static final int lizhi_delete_content = 2114846804;
    public static final int lizhi_determine = 2114846805;
    public static final int lizhi_duplicate_file = 2114846806;
    public static final int lizhi_duplicate_file_count = 2114846807;
    public static final int lizhi_duplicate_files = 2114846808;
    public static final int lizhi_exit = 2114846809;
    public static final int lizhi_fast_as_lightning = 2114846810;
    public static final int lizhi_feed_back_contacts_hint = 2114846811;
    public static final int lizhi_feed_back_hint = 2114846812;
    public static final int lizhi_feed_back_submit = 2114846813;
    public static final int lizhi_feedback_contact_invalid = 2114846814;
    public static final int lizhi_feedback_content_invalid = 2114846815;
    public static final int lizhi_feedback_result_success = 2114846816;
    public static final int lizhi_file_all_count = 2114846817;
    public static final int lizhi_file_audio = 2114846818;
    public static final int lizhi_file_audio_count = 2114846819;
    public static final int lizhi_file_big = 2114846820;
    public static final int lizhi_file_count = 2114846821;
    public static final int lizhi_file_document = 2114846822;
    public static final int lizhi_file_document_count = 2114846823;
    public static final int lizhi_file_had_choose = 2114846824;
    public static final int lizhi_file_image_count = 2114846825;
    public static final int lizhi_found_no_videos = 2114846826;
    public static final int lizhi_garbage_videos = 2114846827;
    public static final int lizhi_gifs = 2114846828;
    public static final int lizhi_go_on = 2114846829;
    public static final int lizhi_goto_setting = 2114846830;
    public static final int lizhi_goto_use = 2114846831;
    public static final int lizhi_grant_permission = 2114846832;
    public static final int lizhi_grant_permission_to_setting = 2114846833;
    /**
     * The name is used exactly as spelled. A corrected spelling would be a different resource,
     * with its own value.
     */
    public static final int lizhi_had_dupliate_prompt = 2114846834;
    public static final int lizhi_help_text = 2114846835;
    public static final int lizhi_help_title = 2114846836;
    public static final int lizhi_hidden = 2114846837;
    public static final int lizhi_humidity = 2114846838;
    public static final int lizhi_i_know = 2114846839;
    public static final int lizhi_images = 2114846840;
    public static final int lizhi_information = 2114846841;
    public static final int lizhi_life_index = 2114846842;
    public static final int lizhi_list = 2114846843;
    public static final int lizhi_loading_get_hot_city_and_scenic = 2114846844;
    public static final int lizhi_location_now = 2114846845;
    public static final int lizhi_location_permission = 2114846846;
    public static final int lizhi_lock_screen_time = 2114846847;
    public static final int lizhi_lunar_calendar = 2114846848;
    public static final int lizhi_memory_usage = 2114846849;
    public static final int lizhi_moments_title = 2114846850;
    public static final int lizhi_network_disconnect_error = 2114846851;
    public static final int lizhi_news_page_title = 2114846852;
    public static final int lizhi_one_click_delete = 2114846853;
    public static final int lizhi_one_click_killing = 2114846854;
    public static final int lizhi_one_key_clean = 2114846855;
    public static final int lizhi_opened_save_power = 2114846856;
    public static final int lizhi_optimizing = 2114846857;
    public static final int lizhi_percent = 2114846858;
    public static final int lizhi_permission_desc = 2114846859;
    public static final int lizhi_permission_location_content_first = 2114846860;
    public static final int lizhi_permission_location_content_second = 2114846861;
    public static final int lizhi_permission_storage_content = 2114846862;
    public static final int lizhi_permission_title = 2114846863;
    public static final int lizhi_phone_light = 2114846864;
    public static final int lizhi_play_way = 2114846865;
    public static final int lizhi_policy_desc_main = 2114846866;
    public static final int lizhi_policy_desc_main_activity = 2114846867;
    public static final int lizhi_policy_desc_main_ag = 2114846868;
    public static final int lizhi_policy_hint_content = 2114846869;
    public static final int lizhi_portraits = 2114846870;
    public static final int lizhi_power_level = 2114846871;
    public static final int lizhi_precipitation_probability = 2114846872;
    public static final int lizhi_pressure = 2114846873;
    public static final int lizhi_privacy_policy = 2114846874;
    /**
     * This and terms_of_service_page_url hold page addresses as string resources. Their values
     * here are IDs, not the addresses.
     */
    public static final int lizhi_privacy_policy_page_url = 2114846875;
    public static final int lizhi_programme_ad_setting = 2114846876;
    public static final int lizhi_quit = 2114846877;
    public static final int lizhi_raw_images = 2114846878;
    public static final int lizhi_retry = 2114846879;
    public static final int lizhi_revocation_privacy = 2114846880;
    public static final int lizhi_risk = 2114846881;
    public static final int lizhi_risky = 2114846882;
    public static final int lizhi_ry_app_permission = 2114846883;
    public static final int lizhi_ry_personal_phone_info = 2114846884;
    public static final int lizhi_ry_third_party_service = 2114846885;
    /**
     * Numbered names sort by their digits, so _1 gets the lower value.
     */
    public static final int lizhi_save_power_1 = 2114846886;
    public static final int lizhi_save_power_2 = 2114846887;
    public static final int lizhi_save_power_btn = 2114846888;
    public static final int lizhi_save_power_title = 2114846889;
    public static final int lizhi_scaning = 2114846890;
    public static final int lizhi_selected = 2114846891;
    public static final int lizhi_setting = 2114846892;
    public static final int lizhi_setting_switch_off = 2114846893;
    public static final int lizhi_setting_switch_on = 2114846894;
    public static final int lizhi_setting_switch_text = 2114846895;
    public static final int lizhi_setting_use_title = 2114846896;
    public static final int lizhi_settings = 2114846897;
    public static final int lizhi_share_first_suggest_introduction = 2114846898;
    public static final int lizhi_share_second_suggest_introduction = 2114846899;
    public static final int lizhi_share_third_suggest_introduction = 2114846900;
    public static final int lizhi_share_today = 2114846901;
    public static final int lizhi_share_tomorrow = 2114846902;
    public static final int lizhi_share_wechat_title = 2114846903;
    public static final int lizhi_signal_strength = 2114846904;
    public static final int lizhi_sort_video_clean = 2114846905;
    public static final int lizhi_speed_upped = 2114846906;
    public static final int lizhi_splash_content = 2114846907;
    public static final int lizhi_stop = 2114846908;
    public static final int lizhi_storage_permission = 2114846909;
    /**
     * The name is kept exactly as spelled, like the other odd spellings in this list.
     */
    public static final int lizhi_suffix_read = 2114846910;
    public static final int lizhi_sure_to_stop_title = 2114846911;
    public static final int lizhi_svgs = 2114846912;
    public static final int lizhi_temperature_range = 2114846913;
    public static final int lizhi_terms_of_service_page_url = 2114846914;
    public static final int lizhi_tools = 2114846915;
    public static final int lizhi_total = 2114846916;
    public static final int lizhi_trend = 2114846917;
    public static final int lizhi_ultraviolet_rays = 2114846918;
    public static final int lizhi_uninstalled_app_checked = 2114846919;
    public static final int lizhi_unknown = 2114846920;
    public static final int lizhi_use_it_now = 2114846921;
    public static final int lizhi_user_agreement = 2114846922;
    public static final int lizhi_user_feedback = 2114846923;
    public static final int lizhi_video_clean = 2114846924;
    public static final int lizhi_video_file = 2114846925;
    public static final int lizhi_video_file_count = 2114846926;
    public static final int lizhi_video_need_clean = 2114846927;
    public static final int lizhi_video_number = 2114846928;
    public static final int lizhi_video_number_center = 2114846929;
    public static final int lizhi_videos = 2114846930;
    public static final int lizhi_videos_not_found = 2114846931;
    public static final int lizhi_view_all_site_information = 2114846932;
    public static final int lizhi_visibility = 2114846933;
    public static final int lizhi_weather = 2114846934;
    /**
     * Sorts before weather_source_cma because the digit 2 comes before the letter s in ASCII.
     */
    public static final int lizhi_weather_24_hours = 2114846935;
    public static final int lizhi_weather_source_cma = 2114846936;
    public static final int lizhi_weather_video = 2114846937;
    /**
     * Next to weather_video by sort order only. The two IDs differ by one, which says nothing
     * about what the strings contain.
     */
    public static final int lizhi_weather_video_url = 2114846938;
    public static final int lizhi_welcome_permission_title = 2114846939;
    /**
     * Last lizhi_ entry, base plus 220.
     */
    public static final int lizhi_wifi_link = 2114846940;
    /**
     * Base plus 221.
     */
    public static final int shortcuts_title = 2114846941;
    /**
     * Highest value, base plus 222, so the class holds 223 IDs. These are static final ints, so
     * Java copies them into the code that uses them when it is compiled. Any change to a value
     * needs those classes rebuilt too, or they will keep the old number.
     */
    public static final int sync_content_authority = 2114846942;
}
