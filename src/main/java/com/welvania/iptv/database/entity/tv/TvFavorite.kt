package com.welvania.iptv.database.entity.tv

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A live TV genre kept as a favourite, by name. */
@Entity(tableName = "tv_favorite")
data class TvFavorite(@PrimaryKey val name: String)
