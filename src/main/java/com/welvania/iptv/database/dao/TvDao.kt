package com.welvania.iptv.database.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface TvDao {
    @Query("DELETE FROM cached_stream")
    suspend fun clear()
}
