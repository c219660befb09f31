/*
 * Shows one linked account, chosen by the accountLinkId navigation argument, using a view model
 * shared with the host activity. onCreateView inflates the data-bound layout first, so the binding
 * exists when onViewCreated starts observers tied to the view lifecycle. The accounts list fills
 * the action bar title and the texts, and the refresh source flips the animator. One-shot events
 * either show an error toast or leave the screen on success.
 */
package com.jalvazo.platform.sky.ui.account.profile.linked_accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.LinkedAccountsBinding
import app.ui.dialog.ErrorDialogPresenter
import app.lifecycle2.EventObserver
import linkedaccounts.LinkedAccountDetailsFragmentArgs

class LinkedAccountDetailsFragment : HiltFragmentBase() {

    private lateinit var binding: LinkedAccountsBinding

    private val args: LinkedAccountDetailsFragmentArgs by navArgs()
    private val viewModel: LinkedAccountsViewModel by activityViewModels()
    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val loadingDialog by lazy { ErrorDialogPresenter(requireActivity()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeAccount()
        observeEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinkedAccountsBinding.inflate(inflater, container, false).apply {
            setTitle(args.accountLinkId)
            setViewModel(this@LinkedAccountDetailsFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    private fun observeAccount() {
        // If the list is null or holds no matching id, the title and texts are cleared to null and
        // the subtitle becomes empty.
        viewModel.accounts.observe(viewLifecycleOwner) { linkedAccounts ->
            val account = linkedAccounts?.firstOrNull { it.id == args.accountLinkId }

            // Update title
            (requireActivity() as AppCompatActivity).supportActionBar?.title = account?.title

            // Set texts
            binding.titleText.text = account?.description

            // For permissions ["Read", "Write"] this gives "&#8226; Read<br/>&#8226; Write<br/>",
            // one bulleted line each.
            val subtitleText = account?.permissions?.joinToString("") { "&#8226; $it<br/>" } ?: ""
            binding.subtitleText.text = HtmlCompat.fromHtml(subtitleText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        // Child 1 of the animator is shown while busy, and child 0 otherwise.
        viewModel.getRefreshSource().observe(viewLifecycleOwner) { isBusy ->
            binding.animator.displayedChild = if (isBusy) 1 else 0
        }
    }

    private fun observeEvents() {
        viewModel.getErrorEvents().observe(viewLifecycleOwner, EventObserver { error ->
            loadingDialog.showErrorToast(error)
        })

        // Success leaves this screen by navigating up.
        viewModel.getSuccessEvents().observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
    }
}
