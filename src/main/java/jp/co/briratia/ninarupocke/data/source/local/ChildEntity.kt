/*
 * Realm model of the child record, keyed by id, with an optional birthday.
 */
package jp.co.briratia.ninarupocke.data.source.local

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class ChildEntity(@PrimaryKey
                       var id: Int = 0,
                       var birthday: Date? = null) : RealmObject()
