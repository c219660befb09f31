package com.jalvazo.platform.sky.ui.device.apps_tab.market.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.market.featured.AppClickListener
import app.market.featured.FeedAdapter
import app.market.featured.HiltHomeTabFragmentBase
import app.store.MarketRepositoryHolder
import app.ui.binding.RecyclerBinding
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice

/**
 * Home tab of the app store: the featured categories, each a header and a row of its apps. A tap
 * on an app opens its details, a long tap its install sheet, a tap on a header the category.
 */
class AppStoreHomeTabFragment : HiltHomeTabFragmentBase(), AppClickListener {

    /** Set by AppStoreHomeTabFragmentInjector. */
    @JvmField
    var viewModelFactory: AppStoreHomeTabViewModel.AssistedFactory? = null

    private val viewModel: AppStoreHomeTabViewModel by lazy {
        ViewModelProvider(
            this,
            AppStoreHomeTabViewModel.Factory(viewModelFactory!!, MarketRepositoryHolder.INSTANCE.appsRepository)
        ).get(AppStoreHomeTabViewModel::class.java)
    }

    /** The store screen is opened for one device, given in its "device" extra. */
    private val device: DtoNetworkDevice
        get() = requireActivity().intent.getParcelableExtra("device")!!

    private var feedAdapter: FeedAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerBinding.inflate(inflater, container, false)
        feedAdapter = FeedAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = feedAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        viewModel.categoriesState.observe(viewLifecycleOwner) { feedAdapter?.setItems(it) }
        viewModel.errorState.observe(viewLifecycleOwner) { event ->
            if (event.content != null) {
                Toast.makeText(requireContext(), R.string.market_load_error, Toast.LENGTH_LONG).show()
            }
        }
        viewModel.loadCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        feedAdapter = null
    }

    override fun onAppClick(storeApp: StoreApp) =
        navigate(AppStoreHomeTabActions.navigateToAppDetails(storeApp.title ?: storeApp.`package`, device, storeApp))

    override fun onAppLongClick(storeApp: StoreApp) =
        navigate(AppStoreHomeTabActions.navigateToInstallAppBottomSheet(storeApp))

    override fun onCategoryClick(categoryId: Long, categoryName: String) =
        navigate(AppStoreHomeTabActions.navigateToAppsFromStoreCategory(device, categoryName, categoryId.toString()))

    /** An app picked on another screen opens its details here. */
    override fun onStoreAppSelected(storeApp: StoreApp?) {
        storeApp?.let(::onAppClick)
    }

    private fun navigate(directions: NavDirections) = findNavController().navigate(directions)
}
