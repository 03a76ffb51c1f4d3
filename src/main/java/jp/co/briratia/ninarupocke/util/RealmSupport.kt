/*
 * Initializes Realm and sets its default configuration to schema version 2 with MigrationDefault,
 * so every later default Realm open first migrates older files.
 */
package jp.co.briratia.ninarupocke.util

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration

class RealmSupport {
    // 現在のRealmのschema番号(バージョンの変更および new realm object(Entity を準拠したRealmObject)の追加/変更はschema番号をインクリメントしてください)
    private val currentRealmSchema: Long = 2

    /**
     * Must run before any default Realm instance is opened.
     */
    fun initialize(context: Context) {
        //Realm 初期化
        Realm.init(context)
        // Realmの設定
        val realmConfig = RealmConfiguration.Builder()
            .schemaVersion(currentRealmSchema) // Realm のバージョンアップを行うと必ず必要
            .migration(MigrationDefault()) // migration の設定
            .build()
        Realm.setDefaultConfiguration(realmConfig)
    }

}
