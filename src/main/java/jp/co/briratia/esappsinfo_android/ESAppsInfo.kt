/*
 * Finds which ESApp entries are installed by matching their package names against the package
 * manager's installed applications, once, at construction. The result is cached for isInstalled
 * and the short-code list. With a null context or any thrown exception the list stays empty, so
 * every app reads as not installed.
 */
package jp.co.briratia.esappsinfo_android

import android.content.Context
import android.content.pm.PackageManager

class ESAppsInfo(private val context: Context?) {

    private var installedApps: List<ESApp> = listOf()

    init {
        setupInstalledApps()
    }

    /*
     * 端末にインストールされている対象アプリの一覧を取得する
     */
    private fun setupInstalledApps() {

        if (context == null) {
            return
        }

        try {
            val packageManager = context.packageManager

            val installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

            val installedPackageNames = installedApplications.map { it.packageName }

            installedApps = ESApp.values().filter{ installedPackageNames.contains(it.packageName) }

        } catch (e: Exception) {
            println(e)
        }
    }

    fun isInstalled(esApp: ESApp): Boolean {
        return installedApps.contains(esApp)
    }

    /*
     * インストール済みのアプリの一覧を短縮コードでカンマ区切りで取得する
     */
    fun installedAppsAsShortCodeByCommaSeparated(): String {
        // Codes follow enum order, so with NINARU and COJICAJI installed this returns "ni,co", and
        // with none it returns an empty string.
        return installedApps.map { it.shortCode }.joinToString(",")
    }

    val firebaseUserPropertyKeyOfInstalledApps = "es_apps"
}
