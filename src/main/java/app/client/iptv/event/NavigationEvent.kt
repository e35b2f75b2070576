package app.client.iptv.event

/** A choice in the side menu, by its code, that the shown screen acts on. */
data class NavigationEvent(val code: Int)
