/*
 * Shows a searchable list of languages for a device, grouped under an optional suggested header
 * and an all-languages header, and moves to region settings once one is picked. The view model is
 * shared at activity scope and built from the device in the navigation arguments. Its language
 * list is cached in `languages`, which search filters and restores. A tap goes to the view model,
 * and its selection and error events drive navigation or an error dialog.
 */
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
import app.ui.binding.PelroTroBinding
import com.jalvazo.platform.sky.R
import app.ui.dialog.ErrorDialogPresenter
import javax.inject.Inject
import java.util.Locale
import pelrotro.ListItemType.TYPE_ITEM
import pelrotro.LanguageSettingsFragmentArgs
import pelrotro.ListItem
import app.lifecycle2.EventObserver
import app.util2.AppLogger

class LanguageSettingsFragment : LanguageSettingsFragmentBase() {

    private lateinit var binding: PelroTroBinding

    @Inject
    lateinit var viewModelAssistedFactory: LanguageViewModel.AssistedFactory

    private val navArgs: LanguageSettingsFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the factory runs only when no instance exists yet; later
     * fragments reuse that instance whatever device their own arguments carry.
     */
    private val viewModel: LanguageViewModel by activityViewModels {
        LanguageViewModel.Factory(viewModelAssistedFactory, navArgs.device)
    }
    private val snackbarHelper: ErrorDialogPresenter by lazy { ErrorDialogPresenter(requireActivity()) }
    private val adapter: LanguageAndRegionAdapter by lazy { LanguageAndRegionAdapter() }
    /**
     * Full unfiltered list, headers included; it is cleared and rebuilt on each emission, and
     * search results are derived from it.
     */
    private var languages = mutableListOf<ListItem>()

    init {
        // Without this, onCreateOptionsMenu is not called and the search view is never set up.
        setHasOptionsMenu(true)
    }

    private fun submitAllLanguages() {
        adapter.submitList(languages)
    }

    private fun filterLanguages(query: String?) {
        // Title match is a case-insensitive substring test. A non-empty query also keeps only
        // TYPE_ITEM rows, so "fr" keeps "French" but drops every header. A null query restores the
        // full list.
        query?.let { filter ->
            val filteredModelList = languages.filter { it.title.lowercase().contains(filter.lowercase()) && (filter.isEmpty() || it.type == TYPE_ITEM) }
            adapter.submitList(filteredModelList)
        } ?: submitAllLanguages()
    }

    /**
     * Observe locale list
     */
    private fun observeLocales() {
        // The suggested header appears only when suggestions exist, while the all-languages header
        // is always added; each row carries the display name as title and the language code as
        // value.
        viewModel.languageItems.observe(viewLifecycleOwner) { languageList ->
            languages.clear()
            val builder = LanguageAndRegionAdapter.ItemListBuilder()

            if (languageList.suggested.isNotEmpty()) {
                builder.addHeader(getString(R.string.Suggested))
                languageList.suggested.forEach { builder.addItem((it as Locale).displayLanguage, it.language) }
            }

            builder.addHeader(getString(R.string.All_languages))
            languageList.all.forEach { builder.addItem((it as Locale).displayLanguage, it.language) }
            languages.addAll(builder.items)
            adapter.submitList(languages)
        }
    }

    /**
     * Attach listener for selection event
     */
    private fun bindSelectionListener() {
        adapter.setOnItemClickListener {
            AppLogger.verbose("LanguageAdapter", "Selected value ${it.title}, ${it.value}")
            // Navigation does not happen here; it waits for the view model's selection event.
            viewModel.selectLanguage(it.title, it.value!!)
        }
    }

    /**
     * Observe events
     */
    private fun observeEvents() {
        viewModel.selection.observe(viewLifecycleOwner, EventObserver { navigateToLanguage(it.title, it.value) })
        viewModel.error.observe(viewLifecycleOwner, EventObserver { snackbarHelper.showError(it, null, null, null) })
    }

    private fun setupSearch(view: SearchView) {
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filtering runs only on submit, because onQueryTextChange returns false and typing
            // alone changes nothing.
            override fun onQueryTextSubmit(query: String) = filterLanguages(query).run { true }
            override fun onQueryTextChange(newText: String) = false
        })
        // Closing the search brings back the full list, and returning true replaces the view's
        // default close handling.
        view.setOnCloseListener { onSearchClosed().run { true } }
    }

    private fun onSearchClosed() = submitAllLanguages()

    private fun navigateToLanguage(title: String, value: String) {
        LanguageSettingsFragmentDirections.actionToRegionSettings(title, value, navArgs.device).let { findNavController().navigate(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSelectionListener()
        observeLocales()
        observeEvents()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu_default, menu)
        // The action view is cast to the appcompat SearchView, so the menu item must declare that
        // class.
        val searchItem = menu.findItem(R.id.action_search).actionView
        this.setupSearch(searchItem as SearchView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PelroTroBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            it.recyclerView.adapter = adapter
        }
        return binding.root
    }
}
