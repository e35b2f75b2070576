package com.welvania.iptv.database.entity.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A favourite film, by the film's id. */
@Entity(tableName = "favorite_vod")
data class VodEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val vodId: Long
)
