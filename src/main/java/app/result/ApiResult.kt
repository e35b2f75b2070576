package app.result

import com.welvania.iptv.data.Status

/** What a request gave: its [status], and the [data], or the [message] and [error] of a failure. */
data class ApiResult<out T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val message: String?,
    @JvmField val error: Throwable? = null
) {
    companion object {
        fun <T> success(data: T): ApiResult<T> = ApiResult(Status.SUCCESS, data, null)

        fun <T> error(message: String?, error: Throwable? = null): ApiResult<T> =
            ApiResult(Status.ERROR, null, message, error)

        fun <T> loading(): ApiResult<T> = ApiResult(Status.LOADING, null, null)
    }
}
