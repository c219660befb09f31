/*
 * Shows a list of apps whose notifications can be filtered for one device and lets the user toggle
 * each of them. The device comes from the navigation arguments and goes, together with the
 * injected assisted factory, into the view model's factory. onCreateView inflates the list and
 * binds the view model. onViewCreated attaches an adapter that starts empty and then observes the
 * view model. Each supportedApps emission replaces the adapter's list, and each row click goes
 * back to the view model as a toggle.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.jalvazo.platform.model.notifications.LanvoVelConfig
import app.ui.binding.FilterListBinding
import javax.inject.Inject
import lanvovel.LanvoVelFragmentArgs

class LanvoVelFragment: BaseFragment() {
    companion object

    @Inject
    lateinit var viewModelAssistedFactory: LanvoVelViewModel.AssistedFactory

    private val sharedViewModel: LanvoVelFragmentArgs by navArgs()
    /**
     * Built on first access, which happens at the binding step in onCreateView, so
     * viewModelAssistedFactory must already be injected by then.
     */
    private val assistedViewModel: LanvoVelViewModel by viewModels {
        LanvoVelViewModel.Factory(
            viewModelAssistedFactory,
            sharedViewModel.deviceDto
        )
    }

    private lateinit var binding: FilterListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FilterListBinding.inflate(inflater, container, false)
        binding.filterModel = assistedViewModel
        // Lets the layout's binding expressions observe LiveData exposed by the view model.
        binding.lifecycleOwner = this

        binding.filterList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        return binding.root
    }

    /**
     * This assumes onViewCreated already set a LanvoVelAdapter. Otherwise the cast
     * throws.
     */
    private fun showItems(items: List<LanvoVelConfig.SupportedApp>) {
        val adapter = binding.filterList.adapter as LanvoVelAdapter
        adapter.setApps(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with no rows; rows appear only once supportedApps emits.
        val adapter = LanvoVelAdapter(requireActivity().packageManager, emptyList<LanvoVelConfig.SupportedApp>())
        binding.filterList.adapter = adapter
        adapter.setListener(object : LanvoVelAdapter.OnAppClickListener {
            override fun onAppClick(
                view: View?,
                position: Int,
                config: LanvoVelConfig.SupportedApp?
            ) {
                // Clicks that carry no config are ignored.
                if (config != null) {
                    assistedViewModel.toggleApp(config)
                }
            }
        })

        // No-op observer; keeps the filter config source active while the view is shown
        assistedViewModel.config.observe(viewLifecycleOwner, Observer<LanvoVelConfig> { })
        // This is registered after the adapter is attached, so the cast in showItems finds a
        // LanvoVelAdapter.
        assistedViewModel.supportedApps.observe(viewLifecycleOwner, Observer { items ->
            showItems(items)
        })
    }
}
