/*
 * Gives each analytics event and screen name a fixed string, so callers pick a constant and send
 * its value instead of typing the text. Event values follow the pattern Screen_action_target, so
 * ARTICLEDETAIL_TAP_LIKE gives "ArticleDetail_tap_like", while the SCREEN_NAME_ entries at the end
 * hold plain screen names.
 */
package jp.co.briratia.ninarupocke.data

/**
 * The logged text comes only from value, so renaming a constant leaves the sent string unchanged,
 * while editing a value string produces a new event name.
 */
enum class FirebaseAnalyticsEvent(val value: String) {
    HOME_SCREENVIEW("Home_screenview"),
    HOME_SHOW_FOLLOWINGLATESTARTICLE("Home_show_followingLatestArticle"),
    HOME_TAP_FOLLOWINGLATESTARTICLE("Home_tap_followingLatestArticle"),
    HOME_TAP_TOMYPOCKE("Home_tap_toMyPocke"),
    HOME_TAP_LATESTARTICLE("Home_tap_latestArticle"),
    HOME_TAP_RANKEDARTICLE("Home_tap_rankedArticle"),
    HOME_TAP_RECOMMENDEDARTICLE("Home_tap_recommendedArticle"),
    HOME_TAP_SPECIALCONTENTS("Home_tap_specialContents"),
    HOME_TAP_SECONDCONTENTS("Home_tap_secondContents"),

    TAB_SELECTED("Tab_selected"),
    TAB_TAP_BANNER("Tab_tap_banner"),
    TAB_TAP_ARTICLE("Tab_tap_article"),
    TAB_LOAD_ARTICLES("Tab_load_articles"),
    MYPOCKE_SCREENVIEW("Mypocke_screenview"),
    MYPOCKE_TAP_FOLLOWINGAUTHOR("Mypocke_tap_followingAuthor"),
    MYPOCKE_TAP_TOAUTHORS("Mypocke_tap_toAuthors"),
    MYPOCKE_TAP_TOFAVORITE("Mypocke_tap_toFavorite"),
    FAVORITE_POPUP_SCREENVIEW("FavoritePopup_screenview"),
    PRESENT_SCREENVIEW("Present_screenview"),
    PRESENT_POPUP_SCREENVIEW("PresentPopup_screenview"),
    PRESENT_POPUP_TAP_OPEN("PresentPopup_tap_open"),
    AUTHORS_SCREENVIEW("Authors_screenview"),
    AUTHORS_TAP_AUTHOR("Authors_tap_author"),
    AUTHORS_TAP_FOLLOW("Authors_tap_follow"),
    AUTHORS_TAP_UNFOLLOW("Authors_tap_unfollow"),
    MENU_SCREENVIEW("Menu_screenview"),
    MENU_TAP_SETTINGCHILDBIRTHDAY("Menu_tap_settingChildBirthday"),
    MENU_TAP_CONTACT("Menu_tap_contact"),
    MENU_TAP_TERMSOFSERVICE("Menu_tap_termsOfService"),
    REQUESTREVIEW_TAP_YES("RequestReview_tap_yes"),
    REQUESTREVIEW_TAP_NO("RequestReview_tap_no"),
    LECTUREREVIEW_TAP_YES("LectureReview_tap_yes"),
    LECTUREREVIEW_TAP_NO("LectureReview_tap_no"),
    ARTICLEDETAIL_TAP_HEADERFOLLOW("ArticleDetail_tap_headerFollow"),
    ARTICLEDETAIL_TAP_HEADERUNFOLLOW("ArticleDetail_tap_headerUnfollow"),
    /**
     * POCKEWEBVIEW_TAP_URLLINK sits among the ArticleDetail entries, but its value starts with
     * PockeWebView, so it is named under its own screen.
     */
    POCKEWEBVIEW_TAP_URLLINK("PockeWebView_tap_urlLink"),
    ARTICLEDETAIL_SCREENVIEW("ArticleDetail_screenview"),
    ARTICLEDETAIL_TAP_FOLLOW("ArticleDetail_tap_follow"),
    ARTICLEDETAIL_TAP_UNFOLLOW("ArticleDetail_tap_unfollow"),
    ARTICLEDETAIL_TAP_LIKE("ArticleDetail_tap_like"),

    /**
     * These three favorite entries use add, remove and from as the action word in place of tap or
     * screenview.
     */
    ARTICLEDETAIL_ADD_FAVORITE("ArticleDetail_add_favorite"),//ついかしたあくしょん
    ARTICLEDETAIL_REMOVE_FAVORITE("ArticleDetail_remove_favorite"),//さくじょあくしょん
    ARTICLEDETAIL_FROM_FAVORITE("ArticleDetail_from_favorite"),//ついかした記事から


    AUTHORDETAIL_SCREENVIEW("AuthorDetail_screenview"),
    AUTHORDETAIL_TAP_FOLLOW("AuthorDetail_tap_follow"),
    AUTHORDETAIL_TAP_UNFOLLOW("AuthorDetail_tap_unfollow"),
    SETTINGCHILDBIRTHDAY_SCREENVIEW("SettingChildBirthday_screenview"),
    SETTINGCHILDBIRTHDAY_TAP_REGIST("SettingChildBirthday_tap_regist"),
    SETTINGCHILDBIRTHDAY_TAP_REGISTLATER("SettingChildBirthday_tap_registLater"),
    SETTINGCHILDBIRTHDAY_TAP_CLOSE("SettingChildBirthday_tap_close"),
    SETTINGCHILDBIRTHDAY_TAP_EDIT("SettingChildBirthday_tap_edit"),
/**
 * These two use the Application prefix, covering leaving the app and launching it from dynamic
 * links rather than any one screen.
 */
APPLICATION_LEAVE("Application_leave"),
APPLICATION_LAUNCH_FROMDYNAMICLINKS("Application_launch_fromDynamicLinks"),

    /**
     * Values here are screen names, not event names, and do not always match the constant:
     * SCREEN_NAME_WEBVIEW gives "ArticleDetail" and SCREEN_NAME_SEARCH gives "Authors", the same
     * prefixes the event values above use.
     */
    SCREEN_NAME_HOME("Home"),
    SCREEN_NAME_WEBVIEW("ArticleDetail"),
    SCREEN_NAME_MYPOCKE("MyPocke"),
    SCREEN_NAME_SEARCH("Authors"),

}
