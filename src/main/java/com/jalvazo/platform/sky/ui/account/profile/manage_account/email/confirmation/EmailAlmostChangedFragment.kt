/*
 * Shows the confirmation screen for a changed e-mail, bound to a view model built by the
 * activity's default factory. The message line follows newEmail, and each resendTriggerView event
 * is shown as an error toast.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.lifecycle2.EventObserver
import app.network.errors.CommunicationError
import app.ui.binding.EmailConfirmationBinding
import app.ui.dialog.ErrorDialogPresenter
import com.jalvazo.platform.sky.R

/**
 * "Almost changed": the new address must be confirmed from the e-mail sent to it; the button
 * sends the confirmation again.
 */
class EmailAlmostChangedFragment : Fragment() {

    /** The account activity's (Hilt) factory builds the view model with its repository. */
    private val viewModel: EmailAlmostChangedViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    private val errorPresenter by lazy { ErrorDialogPresenter(requireActivity()) }
    /**
     * Set in onCreateView and read by the observers, so it must not be touched before the view
     * exists.
     */
    private lateinit var binding: EmailConfirmationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmailConfirmationBinding.inflate(inflater, container, false)
        // The layout binds to the view model, and the view lifecycle owner lets its LiveData
        // expressions update.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time newEmail changes, the new address fills the email_almost_changed_message
        // placeholder.
        viewModel.newEmail.observe(viewLifecycleOwner) { binding.messageText.text = getString(R.string.email_almost_changed_message, it) }
        // The event payload is cast to CommunicationError; any other type throws.
        viewModel.resendTriggerView.observe(viewLifecycleOwner, EventObserver { errorPresenter.showErrorToast(it as CommunicationError) })
    }
}
