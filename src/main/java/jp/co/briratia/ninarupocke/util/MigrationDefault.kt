/*
 * Upgrades the Realm schema one step at a time. Each if block moves oldVersion one version
 * forward, so a file at version 0 runs both steps in order and a file at version 1 runs only the
 * second. Version 0 gains two required fields on UserReadArticlesEntity, filled in for existing
 * rows. Version 1 gets the new FavoriteEntity class, keyed by articleId.
 */
package jp.co.briratia.ninarupocke.util

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class MigrationDefault: RealmMigration {
    override fun migrate(realm: DynamicRealm, inOldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        var oldVersion = inOldVersion

        if (oldVersion == 0L) {
            // !! throws during migration if the class is missing from the schema.
            schema.get("UserReadArticlesEntity")!!
                .addField("articleUrl", String::class.java, FieldAttribute.REQUIRED)
                .addField("readAt", Date::class.java, FieldAttribute.REQUIRED)

            // articleUrl, readAt のデフォルト値をセット
            realm.schema.get("UserReadArticlesEntity")!!
                .transform { obj ->
                    obj.setString("articleUrl", "")
                    // Existing rows get an empty URL and the migration time as readAt.
                    obj.setDate("readAt", Date())
                }

            oldVersion++
        }
        // oldVersion is not advanced after this step. A block added below for version 2 would not
        // run for files starting at 0 or 1 unless an increment is added here.
        if (oldVersion == 1L) {
            // お気に入り記事の新規作成
            schema.create("FavoriteEntity")
                .addField("articleId", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("serialTitle", String::class.java, FieldAttribute.REQUIRED)
                .addField("authorName", String::class.java, FieldAttribute.REQUIRED)
                .addField("url", String::class.java, FieldAttribute.REQUIRED)
                .addField("thumbnailUrl", String::class.java, FieldAttribute.REQUIRED)
                .addField("createdAt", Date::class.java, FieldAttribute.REQUIRED)
        }
    }
}
