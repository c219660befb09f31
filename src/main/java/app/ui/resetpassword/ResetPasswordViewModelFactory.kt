/*
 * Lets ViewModelProvider build its object from the stored email through assistedFactory.
 */
package app.ui.resetpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResetPasswordViewModelFactory(
    private val assistedFactory: ResetPasswordNavigatorFactory,
    private val email: String
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass, and the result is cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.createNavigator(email) as T
    }
}
