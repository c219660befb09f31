package com.jalvazo.platform.sky.model

/** Codes ResponseHandler maps to messages beside the HTTP status codes. */
enum class ErrorCodes(val code: Int) {
    SocketTimeOut(-1)
}
