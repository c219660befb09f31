@file:JvmName("LoginMappingKt")

package app.cloud.account

import com.jalvazo.platform.sky.data.network.cloud.user.LoginResponse
import com.jalvazo.platform.sky.model.CloudUser

/**
 * The e-mail comes from the caller, not the response; only the pending new e-mail is taken from
 * the response.
 */
fun LoginResponse.toCloudUser(email: String): CloudUser =
    // The API key, user id and user name must be present. A null one throws NullPointerException
    // here. The e-mail counts as confirmed only when the response reports 1.
    CloudUser(email, userName!!, apiKey!!, userId!!, null, null, newEmail, emailConfirmation == 1, null)
