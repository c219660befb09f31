package app.auth

import app.bucket.BucketRepositoryApi
import util.suspend.SuspendInvoker

/**
 * Signs the cloud storage in with the user's API key (the Basic user name, no password). Answers
 * whether the credentials changed.
 */
class SetAuthorizationUseCase(private val api: BucketRepositoryApi) : SuspendInvoker<String, Boolean>() {
    override suspend fun invokeImpl(input: String) = api.updateCredentials(input, "")
}
