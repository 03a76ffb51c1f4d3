/*
 * Holds app-wide compile-time constants in a companion object, read as AppConst.NAME without an
 * instance: click and dialog lock durations in milliseconds, preference keys, URL patterns, tab
 * indexes, ranking icon name parts and analytics event keys. Going by their comments, a ranking
 * icon name is the prefix, then the rank, then the suffix; rank 1 gives
 * home_ranking_number_1_icon.
 */
package jp.co.briratia.ninarupocke.util

class AppConst {
    companion object {
        // アプリケーションID
        const val APPLICATION_ID = "jp.co.briratia.ninarupocke"

        // 妊娠期間日数(最終月経の始まる日から最終月経の次の月経開始日までの期間)
        const val PREGNANCY_TERM_DAYS = 280

        // 予定日ダイアログクリック無効時間(ms)予定日更新のダイアログクリック無効時間
        const val SHOW_DIALOG_DISABLED_DURATION = 1000L

        // クリック無効時間(ms)クリックも多重リクエストの防止のためクリックを一定時間無効にする
        const val CLICK_DISABLED_DURATION = 1000L

        // 次ホーム画面リロード時間
        const val NEXT_HOME_RELOADING_TIME = "next_home_reloading_time"

        // tap_and_swipe_user_guide表示フラグ
        const val IS_COLD_BOOT =
            "is_cold_boot"

        // 記事のパスに一致するか
        const val BABY_NET_ARTICLE_PAGE_REGEX = "^https://articles.example/[0-9]+"

        // 執筆者ページのパスに一致するか
        const val BABY_NET_AUTHOR_PAGE_REGEX = "^https://articles.example/writer"

        // ハッシュタグアーカイブページのパスに一致するか
        const val HASH_TAG_ARCHIVE_PAGE_REGEX = "^https://articles.example/tag"

        // タブ別アーカイブページのパスに一致するか
        const val TAB_CATEGORY_ARCHIVE_PAGE_REGEX = "^https://articles.example/category_for_tab"

        // テーマ名
        const val BRIRATIA_CORPORATE_PLAIN_THEME_NAME = "es-plain"

        // ルートURL
        const val BABY_NET_ROOT = "https://articles.example"
        /**
         * Holds the same value as BABY_NET_ROOT.
         */
        const val PRODUCTION_BABY_NET_ROOT = "https://articles.example"
        const val BRIRATIA_CORPORATE_ROOT = "https://company.example"

        /**
         * Unlike the patterns above, this one has no ^ anchor, so a regex search finds it anywhere
         * in a URL. In all of these patterns the unescaped dot matches any character.
         */
        const val INTERNAL_PAGE_REGEX = "https://articles.example"

        /**
         * Gives a four-digit year, a two-digit month and a two-digit day joined by dots.
         */
        const val ARTICLE_DATE_FORMAT = "yyyy.MM.dd"

        /**
         * The four tab indexes are distinct and run consecutively from 0.
         */
        const val HOME_TAB_INDEX = 0
        const val PRESENT_TAB_INDEX = 1
        const val MY_POCKE_TAB_INDEX = 2
        const val SEARCH_TAB_INDEX = 3

        // ランキング順位のアイコン名のprefix
        const val PREFIX_RANKING_ICON_NAME = "home_ranking_number_"

        // ランキング順位のアイコン名のsuffix
        const val SUFFIX_RANKING_ICON_NAME = "_icon"

        // Firebase Analytics イベントキー群
        const val EVENT_KEY_REQUEST_URL = "request_url"
        /**
         * Parameter keys sent along with analytics events, holding the requested URL and an error
         * code.
         */
        const val EVENT_KEY_ERROR_CODE = "error_code"
    }
}
