/*
 * Supplies a new InProgressViewModel.Factory each time it is invoked, for use as a factory
 * producer.
 */
package app.device4

import androidx.lifecycle.ViewModelProvider

internal object DefaultViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return InProgressViewModel.Factory()
    }
}
