/*
 * Adapts the assisted factory to ViewModelProvider.Factory and passes the stored email and
 * password to every create call, whatever class is requested.
 */
package app.account.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SignUpViewModelFactory2(
    private val assistedFactory: SignUpViewModelFactory,
    private val email: String?,
    private val password: String?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(email, password) as T
    }
}
