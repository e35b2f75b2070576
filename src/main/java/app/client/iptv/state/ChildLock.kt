package app.client.iptv.state

/** Whether the child lock is on; the settings screen switches it behind the PIN. */
object ChildLock {
    var enabled = false
}
