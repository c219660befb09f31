/*
 * Shows a device's API key screen, where the view model is built from the device navigation
 * argument through an injected assisted factory. onCreateView binds the inflated layout to that
 * view model, and onViewCreated then subscribes to three one-shot events: opening a URL, showing
 * an error dialog, and confirming key creation. Tapping the message text copies it to the
 * clipboard. The binding is only valid between onCreateView and onDestroyView.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.jalvazo.platform.sky.R
import app.ui.binding.SolteMexBinding
import soltemex.SolteMexFragmentArgs
import soltemex.GenerateApiKeyDialogFragment
import app.ui.dialog.ErrorDialogPresenter
import app.lifecycle2.EventObserver
import app.util.IntentLauncher
import javax.inject.Inject

class SolteMexFragment : SolteMexFragmentBase() {

    @Inject
    lateinit var viewModelAssistedFactory: SolteMexViewModel.AssistedFactory

    private val apiKeyViewModelDelegate by navArgs<SolteMexFragmentArgs>()

    /**
     * Created lazily on first access, so viewModelAssistedFactory must already be injected and the
     * device argument present by then.
     */
    private val viewModel: SolteMexViewModel by viewModels {
        SolteMexViewModel.Factory(viewModelAssistedFactory, apiKeyViewModelDelegate.device)
    }

    private val dialogHelper: ErrorDialogPresenter by lazy { ErrorDialogPresenter(requireActivity()) }

    /**
     * Cleared in onDestroyView so the fragment does not keep the old view hierarchy; every
     * binding!! access must run while the view exists.
     */
    private var binding: SolteMexBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so the binding is set and viewLifecycleOwner is available for
        // the observers.
        observeViewModel()
        setupClickListeners()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        this.binding = SolteMexBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        // Needed so LiveData expressions in the layout update with the view's lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupClickListeners() {
        binding!!.messageText.setOnClickListener { view: View -> onCopyButtonClick(view) }
    }

    private fun observeViewModel() {
        viewModel.getDocsLinkEvent().observe(viewLifecycleOwner, EventObserver(this::showMessage))
        viewModel.getErrorEvent().observe(viewLifecycleOwner, EventObserver { dialogHelper.showError(it, null, null, null) })
        viewModel.getKeyExistsEvent().observe(viewLifecycleOwner, EventObserver {
            // Confirming the dialog repeats key creation with true.
            GenerateApiKeyDialogFragment { viewModel.createApiKey(true) }
                    .show(parentFragmentManager)
        })
    }

    private fun showMessage(message: String) {
        IntentLauncher.openUrl(requireActivity(), message)
    }

    private fun onCopyButtonClick(view: View) {
        val apiKey = binding!!.messageText.text.toString()
        // An empty text copies nothing and shows no toast.
        if (apiKey.isNotEmpty()) {
            copyToClipboard(apiKey)
        }
    }

    private fun copyToClipboard(apiKey: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("api key", apiKey)
        clipboard.setPrimaryClip(clip)
        showToast(R.string.developer_settings_api_key_message_copied)
    }

    private fun showToast(@StringRes id: Int) {
        Toast.makeText(requireContext().applicationContext, id, Toast.LENGTH_SHORT).show()
    }
}
