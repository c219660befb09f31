/*
 * Binds the wall-mount intro layout to a view model created for the argument's product code, and
 * turns its two navigation events into moves. A start event leads to the new-device setup action
 * with that same product code. A code event leads to the get-more action, using the code carried
 * by the event.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lifecycle2.EventObserver
import app.ui.binding.WallMountBinding3
import com.jalvazo.platform.sky.R
import setup.mount.MountToTheWallFragmentArgs

/** First wall-mount screen: start the assembling guide for a new device, or go on to its features. */
class MountToTheWallFragment : MountToTheWallFragmentBase() {

    lateinit var viewModelAssistedFactory: MountToTheWallViewModel.AssistedFactory

    private val args: MountToTheWallFragmentArgs by navArgs()
    private val viewModel: MountToTheWallViewModel by viewModels {
        // The factory is read only when viewModel is first accessed in onCreateView, so
        // viewModelAssistedFactory must be set by then.
        MountToTheWallViewModel.Factory(viewModelAssistedFactory, args.productCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: WallMountBinding3 = DataBindingUtil.inflate(inflater, R.layout.fragment_mount_to_the_wall, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.startNavigation.observe(viewLifecycleOwner, EventObserver<Unit> {
            findNavController().navigate(MountToTheWallDirections.actions.actionToSetupNewSky(args.productCode))
        })
        // Here the event supplies the code, unlike the start event, which reuses args.productCode.
        viewModel.codeNavigation.observe(viewLifecycleOwner, EventObserver<String> { code ->
            findNavController().navigate(MountToTheWallDirections.actions.actionToGetMore(code))
        })
    }
}
