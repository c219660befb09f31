/*
 * Starts manual shape configuration for the device in the navigation arguments, through a view
 * model shared across the activity. A fragment result hands a shape id and an angle to the view
 * model. The primary button asks the view model to configure the shape, and the secondary button
 * goes directly to the guide. The view model answers with navigation targets, which become
 * directions to the shape catalogue or the guide, or an error dialog.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lifecycle2.EventObserver
import app.ui.binding.ManualRecognitionBinding
import app.ui.dialog.ErrorDialogPresenter
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.device.Product
import setup.shape.ManualShapeConfigurationIntroFragmentArgs

/** Start of manual shape configuration: configure the shape (catalog or saved shape) or read the guide. */
class ManualShapeConfigurationIntroFragment : ManualShapeConfigurationIntroFragmentBase() {

    lateinit var assistedFactory: ManualShapeConfigurationViewModel.AssistedFactory

    private val args: ManualShapeConfigurationIntroFragmentArgs by navArgs()
    /**
     * activityViewModels scopes the view model to the activity, so every screen of the activity
     * shares one instance; the factory is used only when that instance is first created.
     */
    private val viewModel: ManualShapeConfigurationViewModel by activityViewModels {
        ManualShapeConfigurationViewModel.Factory(assistedFactory, args.device)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is registered in onCreate, so it is tied to the fragment rather than its
        // view. A missing "shape_id" gives null and a missing "angle" gives 0.
        super.onCreate(savedInstanceState)
        // The catalogue's chosen shape (SyviMexFragment's result) is loaded for mapping
        setFragmentResultListener("shape_catalog_select_shape") { _, b -> viewModel.setShape(b.getString("shape_id"), b.getInt("angle")) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ManualRecognitionBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_shape_calibration_start, container, false)
        binding.setViewModel(viewModel)
        // The short name comes from looking up the device's product code, not from an argument.
        binding.setDeviceName(Product.fromProductCode(args.device.productCode).shortName)
        binding.lifecycleOwner = viewLifecycleOwner
        // The primary button does not navigate by itself; the view model's answer arrives through
        // navigation.
        binding.primaryButton.setOnClickListener { viewModel.configureShape() }
        binding.secondaryButton.setOnClickListener {
            findNavController().navigate(ManualShapeConfigurationIntroDirections.fromDevice(args.device))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val productCode = args.device.productCode
        // ShapePreview and SyviMex both use the catalogue action, but only ShapePreview passes a
        // shape id, and the other arguments keep their defaults. For example, panelCount 6 and
        // shapeId "a" give both flags true and no category filter. Targets not listed fall to else
        // and do nothing.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver<ManualShapeConfigurationTarget> { target ->
            when (target) {
                is ManualShapeConfigurationTarget.ShapePreview -> findNavController().navigate(
                    ManualShapeConfigurationIntroDirections.create(productCode, target.panelCount, target.shapeId))
                is ManualShapeConfigurationTarget.SyviMex -> findNavController().navigate(
                    ManualShapeConfigurationIntroDirections.create(productCode, target.panelCount))
                is ManualShapeConfigurationTarget.ShapeConfigurationGuide -> findNavController().navigate(
                    ManualShapeConfigurationIntroDirections.fromDevice(args.device))
                is ManualShapeConfigurationTarget.CloudError -> ErrorDialogPresenter(requireActivity()).showErrorDialog(target.cause, null, null)
                is ManualShapeConfigurationTarget.DeviceError -> ErrorDialogPresenter(requireActivity()).showError(target.cause, null, null, null)
                else -> Unit
            }
        })
    }
}
