/*
 * Pairs a Status with optional data and message; the companion factories fix the status, and only
 * error sets a message.
 */
package com.jalvazo.platform.sky.model

data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?
) {
    companion object {
        /**
         * The return type is Resource<T?>, so data stays nullable for callers.
         */
        fun <T> success(data: T?): Resource<T?> {
            return Resource(status = Status.SUCCESS, data = data, message = null)
        }

        fun <T> error(msg: String, data: T?): Resource<T?> {
            return Resource(status = Status.ERROR, data = data, message = msg)
        }

        fun <T> loading(data: T?): Resource<T?> {
            return Resource(status = Status.LOADING, data = data, message = null)
        }
    }
}
