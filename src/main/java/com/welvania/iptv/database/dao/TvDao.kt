/*
 * Room queries for live TV: the cache of streams, favourite genres kept by name, and the channels
 * watched last.
 */
package com.welvania.iptv.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.database.entity.tv.TvFavorite

@Dao
interface TvDao {
    /**
     * Empties the whole stream cache, not the entry of a single channel.
     */
    @Query("DELETE FROM cached_stream")
    suspend fun clear()

    /**
     * REPLACE means that adding a name already stored leaves a single row for it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addFavorite(favorite: TvFavorite)

    @Query("DELETE FROM tv_favorite WHERE name = :name")
    suspend fun deleteFavorite(name: String)

    @Query("SELECT name FROM tv_favorite")
    suspend fun favorites(): List<String>

    /** Keeps [channel] as the one watched last (a channel watched before moves to the top). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addLastWatched(channel: LiveItemWatched)

    @Query("SELECT * FROM last_watched_channel ORDER BY rowid DESC")
    suspend fun lastWatched(): List<LiveItemWatched>
}
