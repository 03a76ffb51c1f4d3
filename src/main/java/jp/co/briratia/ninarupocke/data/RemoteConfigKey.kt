/*
 * Enumerates string keys for remote configuration values. Each constant's value is the exact key
 * string, so renaming a constant leaves that string alone, while editing the string changes which
 * key the constant names.
 */
package jp.co.briratia.ninarupocke.data

enum class RemoteConfigKey(val value: String) {
    WEB_ABTEST("web_abtest"),
    SHOW_REVIEW_REQUEST("show_review_request"),
    SHOW_REVIEW_REQUEST_LAUNCH_COUNT("show_review_request_launch_count"),
    SHOW_REVIEW_LECTURE("show_review_lecture"),
    FAVORITE_POPUP_ENABLED_FOR_UPDATE_USERS("favorite_popup_enabled_for_update_users"),
    FAVORITE_POPUP_ENABLED_FOR_NEW_USERS("favorite_popup_enabled_for_new_users"),
    PAGE_COUNT_TO_SHOW_ADMOB_INTERSTITIAL_ON_WEBVIEW("page_count_to_show_admob_interstitial_on_webview"),
    SHOW_BADGE_ON_PRESENT_TAB_START_DATE("show_badge_on_present_tab_start_date"),
    PRESENT_LP_URL("present_lp_url")

}
