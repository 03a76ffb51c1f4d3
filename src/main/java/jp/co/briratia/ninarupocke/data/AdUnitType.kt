/*
 * Maps each article category to a string resource ID that holds its in-feed ad unit ID, so
 * rawValue must be resolved through resources.
 */
package jp.co.briratia.ninarupocke.data

import jp.co.briratia.ninarupocke.R

/**
 * Ads unit type.
 */
enum class AdUnitType(val rawValue: Int) {
    KAWAII(R.string.dfp_ad_unit_id_tab_articles_infeed_kawaii),
    ARUARU(R.string.dfp_ad_unit_id_tab_articles_infeed_aruaru),
    WARAERU(R.string.dfp_ad_unit_id_tab_articles_infeed_waraeru),
    NARUHODO(R.string.dfp_ad_unit_id_tab_articles_infeed_naruhodo),
    NAKERU(R.string.dfp_ad_unit_id_tab_articles_infeed_nakeru),
}
