package base

import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the app's preference screens: view models come from the hosting activity's factory,
 * which knows how to build them with their dependencies.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
