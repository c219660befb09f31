/*
 * Builds NavDirections for the three actions that leave the login screen, each carrying its string
 * arguments in a Bundle. Null values are stored under their keys rather than left out.
 */
package com.jalvazo.platform.sky.ui.account.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvazo.platform.sky.R

/**
 * The login screen's actions in login_navigation, with their arguments.
 */
object LoginFragmentDirections {
    /**
     * message is put as null, so ActivateAccountFragment falls back to its formatted text for the
     * e-mail.
     */
    fun actionLoginToActivateAccount(email: String?): NavDirections =
        Action(R.id.action_loginFragment_to_activateAccountFragment, Bundle().apply { putString("email", email); putString("message", null) })

    fun actionLoginToResetPassword(email: String?): NavDirections =
        Action(R.id.action_loginFragment_to_resetPasswordFragment, Bundle().apply { putString("email", email) })

    fun actionLoginToSignUp(password: String?, email: String?): NavDirections =
        Action(R.id.action_loginFragment_to_signUpFragment, Bundle().apply { putString("email", email); putString("password", password) })

    private class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override val actionId: Int = id
        override val arguments: Bundle = args
    }
}
