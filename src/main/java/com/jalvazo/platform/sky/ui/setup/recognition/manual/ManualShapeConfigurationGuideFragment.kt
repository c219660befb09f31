/*
 * Shows the manual shape guide: it draws the device's panel layout and moves a highlight across
 * the panels once a second. The view model's graph LiveData is turned into widget panels for the
 * shape view, and the same graph's panel uuids, in order, drive the highlight rotation. The
 * rotation runs on a main-thread handler, started in onResume and cancelled in onPause. Button
 * clicks go to the shared view model, and its navigation targets either move to shape
 * configuration, finish the activity with RESULT_OK, or open an error dialog.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.ManualRecognitionBinding
import canvas.CanvasView
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.data.common.ApplicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.layout.ScreenPanel
import app.devicepanel.DeviceShapeType
import app.devicepanel.DeviceShapeWidgetPanel
import app.devicepanel.DeviceShapeWidgetPanelNeighbour
import app.ui.dialog.ErrorDialogPresenter
import app.lifecycle2.EventObserver
import app.util2.AppLogger
import setup.shape.ManualShapeConfigurationGuideFragmentArgs
import theme.ThemeColors

class ManualShapeConfigurationGuideFragment : Fragment() {

    companion object {
        // General properties
        val TAG: String = ManualShapeConfigurationGuideFragment::class.simpleName!!
    }

    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws because of the non-null assertion.
     */
    private val binding: ManualRecognitionBinding
        get() = _binding!!

    // Navigation
    private val argsViewModel: ManualShapeConfigurationGuideFragmentArgs by navArgs()

    // Fields
    private val viewModel: ManualShapeConfigurationViewModel by activityViewModels()

    /**
     * The handler is bound to the main looper so the rotation callbacks can touch views directly.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    private var panelUuids: List<String> = emptyList()
    /**
     * This stays null until the first graph arrives. Rotation ticks before then see no next
     * element, fall back to an iterator over the empty list, and highlight nothing.
     */
    private var panelUuidIterator: ListIterator<String>? = null

    // Dialog presenter
    private val dialogHelper: ErrorDialogPresenter by lazy {
        ErrorDialogPresenter(requireActivity())
    }

    // Binding
    private var _binding: ManualRecognitionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ManualRecognitionBinding.inflate(inflater, container, false).apply {
            setViewModel(this@ManualShapeConfigurationGuideFragment.viewModel)
            // The device comes from this fragment's navigation arguments, and its product code is
            // mapped to a short display name.
            setDeviceName(Product.fromProductCode(argsViewModel.device.productCode).shortName)
            // This lets LiveData-backed expressions in the layout update with the view's
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        observeGraph()
        observeTargets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding so the fragment holds no destroyed views while it sits on the
        // back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        startRotation()
    }

    override fun onPause() {
        super.onPause()
        // Pausing clears every pending post on the handler. This handler is used only for
        // rotation, so nothing else is lost.
        stopRotation()
    }

    private fun bindClickListeners() {
        binding.secondaryButton.setOnClickListener { viewModel.startCalibration() }
        binding.primaryButton.setOnClickListener { viewModel.skip() }
        // The layout is the intro's, whose primary button configures the shape; here it skips.
        binding.primaryButton.setText(R.string.label_skip)
    }

    private fun observeGraph() {
        viewModel.graph.observe(viewLifecycleOwner) { graph ->
            panelUuids = graph.map { it.panelUuid }
            // A new graph restarts the highlight from the first panel.
            panelUuidIterator = panelUuids.listIterator()
            try {
                // Only T64 panels are supported. One S37X8 or unknown panel anywhere aborts the
                // whole mapping, so nothing is drawn and the catch below shows a dialog instead.
                // For example, with three panels where the second is S37X8, setPanelsDeferred is
                // never called. Drawn panels start in the panel_off colour.
                graph.map {
                    when (it.panelType) {
                        ScreenPanel.Type.T64 -> {
                            // This keeps the original neighbour keys and converts each neighbour
                            // to its mount index and uuid.
                            val neighbours = it.neighbours
                                .mapValues { (_, values) ->
                                    values.map { value ->
                                        DeviceShapeWidgetPanelNeighbour(
                                            value.mountIndex,
                                            value.panelUuid
                                        )
                                    }
                                }
                            DeviceShapeWidgetPanel(
                                it.angle,
                                neighbours,
                                DeviceShapeType.TRIANGLE_64ZONES,
                                it.panelUuid
                            )
                        }
                        ScreenPanel.Type.S37X8 -> throw ApplicationException("Unsupported screen panel type S37X8")
                        is ScreenPanel.Type.Unknown -> throw ApplicationException(
                            "Unknown screen panel type " + (it.panelType as ScreenPanel.Type.Unknown).value
                        )
                    }
                }.let { panels ->
                    binding.deviceShape.setPanelsDeferred(
                        panels,
                        CanvasView.DrawMode.COLOR,
                        ThemeColors.getColor(this, R.color.panel_off)
                    )
                }
            } catch (error: ApplicationException) {
                AppLogger.warnWithCause(TAG, error.message, error)
                dialogHelper.showDialog(null)
            }
        }
    }

    private fun observeTargets() {
        // Targets not listed here are only logged.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver { target ->
            when (target) {
                is ManualShapeConfigurationTarget.ShapeConfigurationGuide -> {
                    navigateToManualShapeConfigurationGuide(target.deviceId)
                }
                is ManualShapeConfigurationTarget.ConfigurationFinish -> {
                    setResultAndFinish()
                }
                is ManualShapeConfigurationTarget.DeviceError -> dialogHelper.showError(target.cause, null, null, null)
                is ManualShapeConfigurationTarget.CloudError -> dialogHelper.showErrorDialog(target.cause, null, null)
                else -> {
                    AppLogger.warn(TAG, "Unexpected target: $target")
                }
            }
        })
    }

    private fun navigateToManualShapeConfigurationGuide(deviceId: String) {
        // The device comes from this fragment's arguments, not from the target.
        findNavController().navigate(
            ManualShapeConfigurationGuideDirections.actionToManualShapeConfiguration(
                device = argsViewModel.device
            )
        )
    }

    private fun setResultAndFinish() {
        // If the fragment is detached, activity is null and no result is set.
        activity?.apply {
            // Here arguments resolves to the fragment's bundle, read under the same "device" key
            // that the Directions classes write.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    "device",
                    arguments?.getParcelable<DtoNetworkDevice>("device")
                )
            )
            finish()
        }
    }

    private fun showPanelLabel(uuid: String) {
        val drawMode = CanvasView.DrawMode.COLOR
        // Every panel is reset to off before one is lit, so at most one panel is highlighted at a
        // time.
        binding.deviceShape.setAllPanelStyle(drawMode, ThemeColors.getColor(this, R.color.panel_off))

        // Highlight the selected panel
        binding.deviceShape.setPanelStyle(uuid, drawMode, ThemeColors.getColor(this, R.color.panel_30))
    }

    private fun startRotation() {
        scheduleNextRotation()
    }

    private fun stopRotation() {
        uiHandler.removeCallbacksAndMessages(null)
    }

    private fun scheduleNextRotation() {
        uiHandler.postDelayed({
            // A null or exhausted iterator restarts at index 0. With uuids [a, b, c], successive
            // ticks light a, b, c, a, and so on, one per second.
            if (panelUuidIterator?.hasNext() != true) {
                panelUuidIterator = panelUuids.listIterator(0)
            }
            if (panelUuidIterator?.hasNext() == true) {
                showPanelLabel(panelUuidIterator?.next() as String)
            }
            // The callback reschedules itself every time, even with an empty list, so the chain
            // ends only through stopRotation.
            scheduleNextRotation()
        }, 1_000)
    }
}
