package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.ui.device.settings.SettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LanguageListBinding
import app.ui.dialog.ErrorDialogPresenter
import app.lifecycle2.EventObserver
import javax.inject.Inject
import java.util.Locale
import app.util2.AppLogger
import pelrotro.ListItem
import pelrotro.ListItemType
import pelrotro.RegionSettingsFragmentArgs

@AndroidEntryPoint
class RegionSettingsFragment : RegionSettingsFragmentBase() {

    /**
     * Setting this in init makes the options-menu callback run, so the search menu is built before
     * the first menu pass.
     */
    init {
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    @Inject
    lateinit var viewModelAssistedFactory: RegionViewModel.AssistedFactory

    private val args by navArgs<RegionSettingsFragmentArgs>()

    /**
     * Scoped to the activity, so the instance is shared with other fragments there. The factory,
     * and args.device with it, is used only when no instance exists yet.
     */
    private val viewModel: RegionViewModel by activityViewModels {
        RegionViewModel.Factory(viewModelAssistedFactory, args.device)
    }

    private val adapter = LanguageAndRegionAdapter()

    private lateinit var binding: LanguageListBinding

    private val toaster by lazy { ErrorDialogPresenter(requireActivity()) }

    /**
     * Holds the full built list so it can be restored when a search is closed or cleared.
     */
    private var regions: MutableList<ListItem> = mutableListOf()

    private fun showAllRegions() {
        adapter.submitList(regions)
    }

    /**
     * A null query shows everything. An empty query keeps headers and items in their original
     * order. A non-empty query keeps only matching items, without headers, in reverse order.
     */
    private fun filterRegions(query: String?) {
        if (query != null) {
            val filteredRegions = mutableListOf<ListItem>()
            regions.forEach { region ->
                val title = region.title.lowercase()
                val lowerCaseQuery = query.lowercase()
                if (title.contains(lowerCaseQuery) &&
                    (query.isEmpty() || region.type == ListItemType.TYPE_ITEM)
                ) {
                    filteredRegions.add(region)
                }
            }
            adapter.submitList(
                if (query.isNotEmpty()) {
                    filteredRegions.reversed()
                } else {
                    filteredRegions
                }
            )
        } else {
            showAllRegions()
        }
    }

    private fun observeRegions() {
        viewModel.getRegionsFor(args.languageCode).observe(viewLifecycleOwner) { result ->
            regions.clear()
            val builder = LanguageAndRegionAdapter.ItemListBuilder()
            // Only show the Suggested region-list if we have some.
            if (result.suggested.isNotEmpty()) {
                builder.addHeader(getString(R.string.Suggested))

                result.suggested.forEach {
                    builder.addItem((it as Locale).displayCountry, it.country)
                }
            }

            builder.addHeader(getString(R.string.All_regions))

            result.all.forEach {
                builder.addItem((it as Locale).displayCountry, it.country)
            }
            // Save the list, so we can restore it when the Searchbar is reset
            regions.addAll(builder.items)

            adapter.submitList(regions)
        }
    }

    private fun setupItemClick() {
        adapter.setOnItemClickListener { item ->
            // item.value == Region2Letter
            AppLogger.verbose("RegionSettingsFragment", "Selected ${item.title}, ${item.value}")
            // Joins the language code and the region value, so "de" and "AT" become "de-AT".
            viewModel.selectRegion("${args.languageCode}-${item.value}")
        }
    }

    private fun observeEvents() {
        viewModel.localeSaved.observe(viewLifecycleOwner, EventObserver {
            // Move back to the MainSettings-Screen
            findNavController().popBackStack(R.id.mainSettingsFragment, false)
        })

        viewModel.error.observe(viewLifecycleOwner, EventObserver { error ->
            toaster.showError(error, null, null, null)
        })
    }

    private fun setupSearchView(searchMenuItem: SearchView) {
        searchMenuItem.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering runs only on submit, not while typing.
                filterRegions(query)
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Returning false leaves text changes to the SearchView default handling.
                return false
            }
        })

        searchMenuItem.setOnCloseListener {
            showAllRegions()
            // Returning true replaces the default close behaviour of clearing and collapsing the
            // field.
            true
        }
    }

    // region Lifecycle & Data binding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupItemClick()
        observeRegions()
        observeEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException unless the fragment is hosted in SettingsActivity.
        val supportActionBar = (requireActivity() as SettingsActivity).supportActionBar
        supportActionBar?.title = args.languageName
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val menuItem = menu.findItem(R.id.search_item)
        val searchView = menuItem.actionView as SearchView
        setupSearchView(searchView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LanguageListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        return binding.root
    }
    // endregion

}
