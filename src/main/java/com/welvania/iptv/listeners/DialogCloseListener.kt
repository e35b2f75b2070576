package com.welvania.iptv.listeners

/** A screen that a dialog opened over it tells when the dialog closes. */
interface DialogCloseListener {
    fun onDialogClosed()
}
