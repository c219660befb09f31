/*
 * Runs an app store search screen. Text typed in a toolbar SearchView goes to
 * searchViewModel.search, and the view model's LiveData feeds results, device states and the saved
 * last searches into a shared adapter. Those streams also switch a view animator between two
 * children and toggle the list against an empty-state text. The adapter is created in onCreate and
 * outlives each view, while binding exists only from onCreateView to onDestroyView. The view model
 * watches the fragment lifecycle between onStart and onStop, and one-shot events open the login
 * screen or error dialogs.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.account.ui.LoginActivityArgs
import app.auth.AuthErrorType
import app.store.MarketRepositoryHolder
import app.lifecycle2.CallUtils
import app.lifecycle2.EventObserver
import app.ui.binding.MainScreenBinding2
import app.ui.dialog.ErrorDialogPresenter
import app.util2.ViewUtils
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.model.store.StoreCategory
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.ui.account.LoginActivity
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import store.BaseAppStoreSearchFragment
import store.SearchViewState

@AndroidEntryPoint
class AppStoreSearchFragment : BaseAppStoreSearchFragment(), MenuProvider {
	/**
	 * Non-null only between onCreateView and onDestroyView, so every binding!! access assumes it
	 * is called inside that window.
	 */
	private var binding: MainScreenBinding2? = null
	val marketViewModel: AppStoreViewModel by activityViewModels()

	@Inject
	lateinit var viewModelAssistedFactory: AppStoreSearchViewModel.AssistedFactory
	/**
	 * The factory lambda runs on the first access of searchViewModel, which uses the injected
	 * assisted factory and the shared repositories from MarketRepositoryHolder.
	 */
	val searchViewModel: AppStoreSearchViewModel by viewModels {
		AppStoreSearchViewModel.ViewModelFactory(
			viewModelAssistedFactory,
			MarketRepositoryHolder.INSTANCE.appsRepository,
			MarketRepositoryHolder.INSTANCE.searchHistoryRepository
		)
	}
	/**
	 * Lazy, so requireActivity is only called on the first error, while the fragment is attached.
	 */
	private val loadingDialogProvider: ErrorDialogPresenter by lazy { ErrorDialogPresenter(requireActivity()) }
	/**
	 * Set once in onCreate and reused for every view instance the fragment creates.
	 */
	private lateinit var searchResultAdapter: SearchResultsAdapter
	private lateinit var searchView: SearchView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initSearchAdapter()
	}

	override fun onStart() {
		super.onStart()
		// Paired with removeObserver in onStop, so the view model sees lifecycle events only while
		// the fragment is started.
		lifecycle.addObserver(searchViewModel)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = MainScreenBinding2.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initToolbar()

		binding!!.recyclerView.adapter = searchResultAdapter
		// Shows animator child 1 until the first performSearch switches back to child 0.
		showSearchSpinner()
		observeSearchData()
		observeUiEvents()
	}

	/**
	 * Called directly from initToolbar with the toolbar's own menu. clear() keeps items from being
	 * added twice if it runs again.
	 */
	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		menu.clear()
		menuInflater.inflate(R.menu.store_search_menu, menu)
		val item = menu.findItem(R.id.option_item_find)
		item.expandActionView()
		setupSearchView(item)
	}

	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		return false
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The adapter outlives the view, so it is detached from the old RecyclerView before the
		// binding is dropped.
		binding!!.recyclerView.adapter = null
		binding = null
	}

	override fun onStop() {
		super.onStop()
		lifecycle.removeObserver(searchViewModel)
	}

	override fun onStoreAppSelected(app: StoreApp?) {
		// Ignores which app was selected and simply reruns the last search through the view model.
		searchViewModel.retrySearch()
	}

	override fun onResume() {
		super.onResume()
		activity?.setTitle(getString(R.string.search))
	}

	private fun initToolbar() {
		val toolbar = binding!!.toolbar
		val navController = findNavController()
		// With no top-level destinations, every destination shows an Up arrow.
		val topLevelDestinations = emptySet<Int>()
		val appBarConfiguration = AppBarConfiguration(topLevelDestinations)
		toolbar.setupWithNavController(navController, appBarConfiguration)
		onCreateMenu(toolbar.menu, requireActivity().menuInflater)
		// Replaces the click listener that setupWithNavController installed, so the activity is
		// closed when the back stack cannot go up.
		toolbar.setNavigationOnClickListener { view -> this.onNavigateUpClicked(view) }
	}

	private fun initSearchAdapter() {
		searchResultAdapter = SearchResultsAdapter(object : SearchResultsAdapter.SearchListener {
			override fun onAppClick(app: StoreApp) {
				val navController = findNavController()
				val actionToAppDetails = AppStoreSearchFragmentDirections.actionToAppDetails(
					app.title ?: app.`package`,
					marketViewModel.device,
					app
				)
				navController.navigate(actionToAppDetails)
			}

			override fun onAppButtonClick(app: StoreApp) {
				searchViewModel.installApp(app.`package`)
			}

			override fun onCategoryClick(category: StoreCategory) {
				findNavController().navigate(
					AppStoreSearchFragmentDirections.actionToAppsCategory(
						marketViewModel.device,
						category.name!!,
						category.id.toString()
					)
				)
			}

			override fun onRecordClick(text: String?) {
				// With submit set to false, onQueryTextSubmit is not triggered, so the search is
				// started explicitly by performSearch.
				searchView.setQuery(text, false)
				performSearch(text)
			}
		})
	}

	private fun onNavigateUpClicked(view: View) {
		if (!findNavController().navigateUp()) {
			requireActivity().finish()
		}
	}

	private fun setupSearchView(item: MenuItem) {
		// Assumes the menu resource declares a SearchView as this item's action view.
		searchView = item.actionView as SearchView
		searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
			override fun onQueryTextSubmit(query: String?): Boolean {
				// Returns false, so SearchView handles a submit itself. Searching instead happens
				// on every text change.
				return false
			}

			override fun onQueryTextChange(newText: String?): Boolean {
				performSearch(newText)
				return true
			}
		})
		item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
			override fun onMenuItemActionExpand(item: MenuItem): Boolean {
				return true
			}

			override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
				// Closing the search field brings back the saved last searches list.
				searchViewModel.reloadLastSearches()
				return true
			}
		})
	}

	/**
	 * Every query, including null or empty text, goes to the view model and then switches the
	 * animator to child 0.
	 */
	fun performSearch(query: String?) {
		searchViewModel.search(query)
		hideSearchSpinner()
	}

	private fun observeSearchData() {
		searchViewModel.results.observe(viewLifecycleOwner, Observer { items ->
			searchResultAdapter.setItems(items)
		})
		searchViewModel.storeState.observe(viewLifecycleOwner, Observer { states ->
			searchResultAdapter.setDeviceStates(states)
		})
		// Null states are ignored. Each non-null state first shows animator child 1, then chooses
		// between the list and the empty-state text.
		searchViewModel.lastSearchesLiveData.observe(
			viewLifecycleOwner,
			Observer { searchState: SearchViewState? ->
				if (searchState != null) {
					showSearchSpinner()
					applyUiState(searchState)
				}
			})
	}

	private fun observeUiEvents() {
		// Only AUTH_REQUIRED opens LoginActivity; any other auth error type is ignored here.
		searchViewModel.authState.observe(viewLifecycleOwner, EventObserver { authErrorType ->
			if (authErrorType == AuthErrorType.AUTH_REQUIRED) {
				startActivity(Intent(context, LoginActivity::class.java).apply {
					putExtras(LoginActivityArgs(false, null).toBundle())
				})
			}
		})
		searchViewModel.errors.observe(viewLifecycleOwner, EventObserver { error ->
			when (error) {
				is SearchError.MessageSearchError -> loadingDialogProvider.showErrorDialog(error.error, null, {
					// The retry action reruns the search with the query carried in the error.
					searchViewModel.search(error.message)
				})

				is SearchError.PackageSearchError -> loadingDialogProvider.showError(error.error, null, null, null)
			}
		})
	}

	private fun applyUiState(state: SearchViewState) {
		when (state) {
			// Recent searches and search results share the same RecyclerView, so both simply
			// reveal it.
			SearchViewState.LAST_SEARCHES, SearchViewState.SEARCHED_RESULT -> showResults()
			SearchViewState.NO_RESULTS -> showNoResults()
			SearchViewState.NO_LAST_SEARCHES -> showNoLastSearches()
		}
	}

	private fun showResults() {
		binding!!.recyclerView.visibility = View.VISIBLE
		binding!!.listContainer.visibility = View.GONE
	}

	private fun showNoResults() {
		// INVISIBLE rather than GONE keeps the list's layout space while the empty text is shown.
		binding!!.recyclerView.visibility = View.INVISIBLE
		binding!!.listContainer.visibility = View.VISIBLE
		binding!!.emptyText.visibility = View.VISIBLE
		binding!!.emptyText.text = getString(R.string.search_no_results)
	}

	private fun showNoLastSearches() {
		binding!!.recyclerView.visibility = View.INVISIBLE
		binding!!.listContainer.visibility = View.VISIBLE
		binding!!.emptyText.visibility = View.VISIBLE
		binding!!.emptyText.text = getString(R.string.search_no_search_history)
		// With no history to show, the keyboard is opened so the user can start typing at once.
		activity?.let { CallUtils.showKeyboard(it) }
	}

	// Switches the view animator to its second child
	private fun showSearchSpinner() {
		ViewUtils.setDisplayedChildIfChanged(binding!!.viewAnimator, 1)
	}

	// Switches the view animator to its first child
	private fun hideSearchSpinner() {
		ViewUtils.setDisplayedChildIfChanged(binding!!.viewAnimator, 0)
	}

	companion object
}
