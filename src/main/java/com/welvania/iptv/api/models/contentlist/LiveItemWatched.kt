package com.welvania.iptv.api.models.contentlist

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.data.defaults.json
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/** A channel that was played, with its [position] in the channel list then; kept in the database. */
@Entity(tableName = "last_watched_channel")
@TypeConverters(LiveItemWatched.Converter::class)
data class LiveItemWatched(
    @PrimaryKey @JvmField val channelId: Int,
    @JvmField val position: String?,
    @JvmField val liveItem: LiveItem
) {
    /** Keeps the channel as JSON text. */
    class Converter {
        @TypeConverter
        fun toText(item: LiveItem): String = json.encodeToString(item)

        @TypeConverter
        fun toItem(text: String): LiveItem = json.decodeFromString(text)
    }
}
