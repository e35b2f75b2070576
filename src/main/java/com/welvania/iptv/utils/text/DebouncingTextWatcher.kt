/*
 * Restarts a half-second timer on every edit, so only the text left after a pause in typing
 * reaches the callback. The timer runs in the lifecycle's coroutine scope, so a pending call is
 * dropped once that lifecycle is destroyed.
 */
package com.welvania.iptv.utils.text

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Hands the text to [onQuery] once it has stayed unchanged for half a second, while [lifecycle] lasts. */
class DebouncingTextWatcher(
    lifecycle: Lifecycle,
    private val onQuery: (String) -> Unit
) : TextWatcher {
    private val scope = lifecycle.coroutineScope
    private var job: Job? = null

    override fun afterTextChanged(s: Editable?) {
        // Cancelling the earlier job makes quick typing of "ab" produce one call with "ab" rather
        // than one for "a" and one for "ab".
        job?.cancel()
        job = scope.launch {
            delay(500)
            onQuery(s?.toString().orEmpty())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
