/*
 * Binds the shape-selection layout to a view model made for the Product looked up from the
 * argument product code. A shape event moves on with the product code plus the event's panel count
 * and screen type. A video event opens its URL from the activity through IntentLauncher.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import app.lifecycle2.EventObserver
import app.ui.binding.ShapeSelectionBinding
import app.util.IntentLauncher
import com.jalvazo.platform.sky.model.device.Product
import setup.mount.NavigateToSyviMexEventArgs
import setup.mount.SelectShapeFragmentArgs

/** Pick the shape to mount; leads to the panel count, or opens the video guide. */
class SelectShapeFragment : SelectShapeFragmentBase() {

    lateinit var viewModelFactory: AnalyticsTracker
    lateinit var viewModelAssistedFactory: SelectShapeViewModel.AssistedFactory

    private val args: SelectShapeFragmentArgs by navArgs()
    private val viewModel: SelectShapeViewModel by viewModels {
        // Product.fromProductCode runs when viewModel is first read in onCreateView, so
        // viewModelAssistedFactory must be set before then.
        SelectShapeViewModel.Factory(viewModelAssistedFactory, Product.fromProductCode(args.productCode))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShapeSelectionBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.shapeNavigation.observe(viewLifecycleOwner, EventObserver<NavigateToSyviMexEventArgs> {
            // The product code comes from this screen's arguments; the panel count and screen type
            // come from the event.
            findNavController().navigate(SelectShapeDirections.create(args.productCode, it.panelsCount, it.screenType))
        })
        viewModel.videoNavigation.observe(viewLifecycleOwner, EventObserver<String> { url ->
            IntentLauncher.INSTANCE.openUrl(requireActivity(), url, 0)
        })
    }
}
