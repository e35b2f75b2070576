package app.stream

/** The stream picked for a channel: its quality and address. */
data class QualityStream(@JvmField val quality: String?, @JvmField val url: String?)
