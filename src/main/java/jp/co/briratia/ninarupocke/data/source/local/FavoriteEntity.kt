/*
 * Realm model of a favorite article, keyed by articleId. Its strings default to empty, and
 * createdAt is set when the object is constructed; getAll sorts by createdAt.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class FavoriteEntity(@PrimaryKey
                          var articleId: Int = 0,
                          var title: String = "",
                          var serialTitle: String = "",
                          var authorName: String = "",
                          var url: String = "",
                          var thumbnailUrl: String = "",
                          var createdAt: Date = Date()) : RealmObject()
