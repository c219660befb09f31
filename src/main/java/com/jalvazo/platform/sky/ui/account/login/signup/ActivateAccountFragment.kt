/*
 * Shows the activation prompt for the e-mail passed in the navigation arguments and reacts to
 * three view-model event streams. Activation moves on to the news screen, a not-yet-activated
 * reply rewrites the status line, and errors appear as a toast. The injected
 * ActivateAccountViewModelFactory builds the view model, so it must be set before onCreateView
 * first reads viewModel.
 */
package com.jalvazo.platform.sky.ui.account.login.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.signup.ActivateAccountFragmentArgs
import app.account.signup.ActivateAccountViewModel
import app.account.signup.ActivateAccountViewModelFactory
import app.lifecycle2.EventObserver
import app.ui.binding.BaseProgressBinding
import app.ui.dialog.ErrorDialogPresenter
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.cloud.account.Email

/**
 * Asks the user to open the activation link sent to the new account's e-mail, then checks with
 * the cloud; a confirmed account goes on to the news-and-updates opt-in.
 */
class ActivateAccountFragment : HiltActivateAccountFragment() {

    /** Set by the DI (ActivateAccountFragmentBindings) on attach. */
    lateinit var viewModelFactory: ActivateAccountViewModelFactory

    private lateinit var binding: BaseProgressBinding

    /**
     * Read from the fragment's arguments, as written by LoginFragmentDirections; email and message
     * may both be null.
     */
    private val args: ActivateAccountFragmentArgs by navArgs()

    /**
     * Built lazily on first access. A missing e-mail argument becomes Email(""), and message is
     * passed as is, null included.
     */
    private val viewModel: ActivateAccountViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(Email(args.email ?: ""), args.message) as T
        }
    }

    /**
     * Lazy, so requireActivity() runs only when the first error is shown, while the fragment is
     * attached.
     */
    private val errorPresenter by lazy { ErrorDialogPresenter(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseProgressBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.statusText.text = args.message ?: getString(R.string.activate_account_message, args.email ?: "")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigates to the news-and-updates screen when the view model reports the account as
        // activated.
        viewModel.activatedEvents.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.action_activateAccountFragment_to_newsAndUpdatesFragment)
        })
        // Overwrites the initial text, including any message argument, with the pending notice for
        // the e-mail the event carries.
        viewModel.notActivatedEvents.observe(viewLifecycleOwner, EventObserver { email ->
            binding.statusText.text = getString(R.string.activate_account_pending, email.toString())
        })
        // Each error event is shown as a toast through the lazily built presenter.
        viewModel.errorEvents.observe(viewLifecycleOwner, EventObserver { error ->
            errorPresenter.showErrorToast(error)
        })
    }
}
