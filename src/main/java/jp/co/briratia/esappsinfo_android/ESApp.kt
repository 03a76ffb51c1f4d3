/*
 * Lists the apps whose installation can be checked; each entry carries its package name, a second
 * key string, and a short code used in joined lists.
 */
package jp.co.briratia.esappsinfo_android

/*
 * 各アプリのパッケージ名を管理する
 *
 * インストール済みのアプリは、ESAppsInfo.isInstalledで判断が出来ます。
 */
enum class ESApp(val packageName: String, val adManagerKeyOfAppInstalled: String, val shortCode: String) {

    NINARU("jp.co.briratia.ninaru", "es_ins_ninaru", "ni"),

    NINARUBABY("jp.co.briratia.ninarubaby", "es_ins_ninarubaby", "nb"),

    NINARUPOCKE("jp.co.briratia.ninarupocke", "es_ins_pocke", "np"),

    COJICAJI("jp.cojicaji", "es_ins_cojicaji", "co")
}
