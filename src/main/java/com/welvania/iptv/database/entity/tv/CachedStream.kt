package com.welvania.iptv.database.entity.tv

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The stream that a channel played in the saved quality, kept until the quality changes. */
@Entity(tableName = "cached_stream")
data class CachedStream(@PrimaryKey val channelId: Int, val url: String)
