package com.welvania.iptv.database.entity.oblerel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How far a film or episode ([type], [vodId]) was watched: the player stops at [position] (ms),
 * [progress] percent of the whole.
 */
@Entity(tableName = "watch_history")
data class WatchHistory(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val type: Int,
    val vodId: Int,
    val position: Long,
    val progress: Int
)
