package com.pribelia.lite.extension

import io.realm.RealmModel
import io.realm.RealmQuery

/**
 * The first match as an unmanaged copy, so it can be read after its Realm is closed and is only
 * stored again through insertOrUpdate; null when nothing matches.
 */
fun <T : RealmModel> RealmQuery<T>.firstSafe(): T? = findFirst()?.let { realm.copyFromRealm(it) }

/**
 * Every match as unmanaged copies, in query order.
 */
fun <T : RealmModel> RealmQuery<T>.allSafe(): List<T> = realm.copyFromRealm(findAll())

/**
 * Deletes every match; must run inside a transaction. False when nothing matched.
 */
fun <T : RealmModel> RealmQuery<T>.deleteAll(): Boolean = findAll().deleteAllFromRealm()

/**
 * Deletes the first match only; must run inside a transaction. False when nothing matched.
 */
fun <T : RealmModel> RealmQuery<T>.deleteFirst(): Boolean = findAll().deleteFirstFromRealm()
