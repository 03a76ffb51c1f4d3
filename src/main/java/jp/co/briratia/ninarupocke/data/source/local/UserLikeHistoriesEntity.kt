/*
 * Realm row holding a per-article like count, keyed by its own id.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserLikeHistoriesEntity(
    @PrimaryKey var id: Int = 0,
    var articleId: Int = 0,
    var count: Int = 0
) : RealmObject()
