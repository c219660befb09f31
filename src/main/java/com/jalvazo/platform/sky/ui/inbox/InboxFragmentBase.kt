package com.jalvazo.platform.sky.ui.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Base of InboxFragment: its view model comes from the hosting activity's factory. */
abstract class InboxFragmentBase : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
