/*
 * Realm row for one followed author, with its own primary key and a required, non-null creation
 * time.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date

open class UserFollowingAuthorsEntity(
    @PrimaryKey var id: Int = 0,
    var authorId: Int = 0,
    @Required var createdAt: Date = Date()
) : RealmObject()
