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
) {
    companion object {
        /** The history of a player stopped at [position] of [duration] ms (0 or less: unknown). */
        fun at(type: Int, vodId: Int, position: Long, duration: Long) = WatchHistory(
            type = type, vodId = vodId, position = position,
            progress = if (duration > 0) (position * 100 / duration).toInt() else 0
        )
    }
}
