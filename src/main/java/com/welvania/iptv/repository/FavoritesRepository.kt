/*
 * Passes favourite-film inserts, deletes by id and the id list straight to VodDao, each as a
 * suspend call.
 */
package com.welvania.iptv.repository

import com.welvania.iptv.database.dao.VodDao
import com.welvania.iptv.database.entity.vod.VodEntity
import javax.inject.Inject
import javax.inject.Singleton

/** The favourite films. */
@Singleton
class FavoritesRepository @Inject constructor(private val dao: VodDao) {

    suspend fun insert(vod: VodEntity) = dao.insertFav(vod)

    suspend fun delete(vodId: Long) = dao.deleteFav(vodId)

    suspend fun ids() = dao.favIds()
}
