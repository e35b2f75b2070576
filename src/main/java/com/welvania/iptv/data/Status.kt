/*
 * Tells whether a request succeeded, failed or is still loading.
 */
package com.welvania.iptv.data

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
