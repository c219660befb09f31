/*
 * Backs a password management screen by validating password input locally and running reset-email
 * and password-change calls against the account repository in viewModelScope. Results leave as
 * one-off events over four private EventChannel instances, each exposed read-only as a
 * NavigationFlow. The loading flag covers only the reset request. requestPasswordReset reads the
 * latest observed settings, so it does nothing until observeSettings has delivered a user with an
 * email. Communication failures from both network calls share one error channel.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.account.ui.ActivationState
import app.account.ui.PasswordValidation
import app.account.ui.ResetState
import app.account.ui.ValidationMappers
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password

class ManagePasswordViewModel(
    cloudUserRepo: AccountRepository,
) : ViewModel() {

    private val userRepo = cloudUserRepo

    private val resetTrigger = EventChannel<Any>()
    private val passwordChanged = EventChannel<Any>()
    private val emailSent = EventChannel<Any>()
    private val error = EventChannel<Any>()

    private val cloudUser = cloudUserRepo.observeSettings()
    val resetEvents: NavigationFlow<Any> get() = resetTrigger
    val passwordChangedEvents: NavigationFlow<Any> get() = passwordChanged
    val loading = MutableLiveData(false)
    val errorEvents: NavigationFlow<Any> get() = error
    val emailSentEvents: NavigationFlow<Any> get() = emailSent

    fun triggerReset(): Boolean {
        // Sends Unit without any repository call, and the function returns true every time.
        resetTrigger.send(Unit)
        return true
    }

    /**
     * Sends a password reset email to the current user's email.
     */
    fun requestPasswordReset(): Boolean {
        viewModelScope.launchWithLifecycle(loading) {
            // Either early return ends the coroutine silently: no emailSent or error event goes
            // out when the settings have not loaded or the user has no email, yet the function
            // still returns true below.
            val user: CloudUser = cloudUser.value ?: return@launchWithLifecycle
            val email: String = user.email ?: return@launchWithLifecycle
            try {
                userRepo.requestPasswordReset(Email(email))
                // Sent only after the repository call returns without throwing; a
                // CloudCommunicationException skips it and goes to the error channel instead.
                emailSent.send(Unit)
            } catch (e: CloudCommunicationException) {
                error.send(e.communicationError)
            }
        }
        return true
    }

    /**
     * Validation of matching passwords
     */
    fun matchPasswords(
        newPassword: String,
        confirmPassword: String,
    ): ActivationState {
        // This is a plain string comparison, so a difference in case or trailing spaces makes the
        // two passwords unequal.
        return if (newPassword != confirmPassword) {
            ActivationState.ActivationIdle.instance
        } else {
            ActivationState.ActivationBusy.instance
        }
    }

    fun checkPasswordNotBlank(passwordStr: String): ResetState {
        // isBlank treats empty and whitespace-only strings alike.
        return if (passwordStr.isBlank()) ResetState.ResetSent.instance else ResetState.ResetFailed.instance
    }

    /**
     * Validation of password strength
     */
    fun validatePassword(passwordStr: String): PasswordValidation =
        ValidationMappers.toPasswordValidation(Password(passwordStr)
            .validate())

    /**
     * Change password of the authenticated user in the background
     */
    fun changePassword(oldPassword: String, newPassword: String) {
        // Unlike requestPasswordReset, this call passes no loading flag.
        viewModelScope.launchWithLifecycle {
            try {
                userRepo.signInWithPassword(oldPassword, newPassword)
                passwordChanged.send(Unit)
            } catch (e: CloudCommunicationException) {
                error.send(e.communicationError)
            }
        }
    }
}
