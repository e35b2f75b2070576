package com.welvania.iptv.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welvania.iptv.database.dao.TvDao
import com.welvania.iptv.database.dao.VodDao
import com.welvania.iptv.database.entity.oblerel.WatchHistory
import com.welvania.iptv.database.entity.tv.CachedStream
import com.welvania.iptv.database.entity.vod.VodEntity

/** Favourites, watch history and the live TV cache. */
@Database(
    entities = [VodEntity::class, CachedStream::class, WatchHistory::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun tvDao(): TvDao

    abstract fun vodDao(): VodDao
}
