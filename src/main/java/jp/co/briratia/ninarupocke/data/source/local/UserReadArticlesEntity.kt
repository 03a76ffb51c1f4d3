/*
 * Realm model of one read article: primary key, article ID and URL, and readAt, defaulting to
 * construction time.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class UserReadArticlesEntity(
        @PrimaryKey
        var id: Int = 0,
        /* 記事ID */
        var articleId: Int = 0,
        /* 記事URL */
        var articleUrl: String = "",
        /* 当日日付 */
        var readAt: Date = Date()
) : RealmObject()
