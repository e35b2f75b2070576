/*
 * Room access keyed by film id: one-shot suspend reads and writes, plus observeFav, a Flow that
 * emits again whenever favorite_vod changes.
 */
package com.welvania.iptv.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welvania.iptv.database.entity.oblerel.WatchHistory
import com.welvania.iptv.database.entity.vod.VodEntity
import kotlinx.coroutines.flow.Flow

/** Favourite films and the watch history. */
@Dao
interface VodDao {
    /**
     * The key is the generated id, so a vodId already stored gets a second row; deleteFav removes
     * every row for it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFav(vod: VodEntity)

    @Query("DELETE FROM favorite_vod WHERE vodId = :vodId")
    suspend fun deleteFav(vodId: Long)

    @Query("SELECT vodId FROM favorite_vod")
    suspend fun favIds(): List<Long>

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorite_vod WHERE vodId = :vodId)")
    fun observeFav(vodId: Long): Flow<Boolean>

    @Query("SELECT * FROM watch_history WHERE type = :type AND vodId = :vodId")
    suspend fun watchHistory(type: Int, vodId: Int): List<WatchHistory>

    /**
     * With a generated id and no conflict strategy, each call adds a new row.
     */
    @Insert
    suspend fun insertWatchHistory(history: WatchHistory)

    @Query("DELETE FROM watch_history WHERE type = :type AND vodId = :vodId")
    suspend fun deleteWatchHistory(type: Int, vodId: Int)

    /**
     * Newest first by generated id; a film with several rows appears once per row.
     */
    @Query("SELECT vodId FROM watch_history WHERE type = :type ORDER BY id DESC")
    suspend fun watchedIds(type: Int): List<Long>
}
