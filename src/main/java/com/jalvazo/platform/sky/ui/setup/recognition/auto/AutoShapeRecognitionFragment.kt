/*
 * Runs automatic shape recognition: it opens a camera onto the layout's TextureView, gives each
 * rendered preview frame to the view model as a bitmap, and shows the view model's status, loading
 * flag and recognised panels. The view model is built lazily from the DtoNetworkDevice in the
 * activity's intent, together with a device API client and a TriangleRecognizer. The camera is
 * opened when the texture becomes available, or again in onStart, and it is closed in onStop or
 * when the texture is destroyed. The camera field holds the opened device between these calls.
 * Recognition starts once the observers are registered in onViewCreated.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.recognition.RecognitionStatus
import app.ui.binding.AutoRecognitionBinding
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import device.api.DeviceApiClient

/**
 * Camera screen of automatic shape recognition: the back camera's preview frames go to the view
 * model; the recognised panels go on to the verify screen.
 */
class AutoShapeRecognitionFragment : InjectedFragmentBase(), TextureView.SurfaceTextureListener {

    lateinit var assistedFactory: AutoShapeRecognitionViewModel.AssistedFactory

    /** The device comes with the activity's intent, under "device". */
    private val viewModel: AutoShapeRecognitionViewModel by viewModels {
        // The !! throws when the intent has no "device" extra, at the first read of viewModel;
        // assistedFactory must also be set by then.
        val device = requireActivity().intent.getParcelableExtra<DtoNetworkDevice>("device")!!
        AutoShapeRecognitionViewModel.Factory(assistedFactory, device, DeviceApiClient(device, requireContext()), TriangleRecognizer())
    }
    private var binding: AutoRecognitionBinding? = null
    private var camera: CameraDevice? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = AutoRecognitionBinding.inflate(inflater, container, false)
        b.textureView.surfaceTextureListener = this
        // The button passes on the panels recognised so far; the panels observer enables it only
        // while that list is non-empty.
        b.captureButton.setOnClickListener { showResult() }
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            binding?.statusText?.text = state.name
            // An ERROR status is shown by its name and then handed straight back to
            // resetRecognition.
            if (state == RecognitionStatus.ERROR) viewModel.resetRecognition()
        }
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) { loading ->
            binding?.progressBar?.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel.getPanelsLiveData().observe(viewLifecycleOwner) { panels ->
            binding?.captureButton?.isEnabled = panels.isNotEmpty()
        }
        viewModel.startRecognition()
    }

    private fun showResult() {
        // Nothing happens when no panel list has been posted yet.
        val panels = viewModel.getPanelsLiveData().value ?: return
        // The panels go under the key written here, and the destination must read them back under
        // exactly that string.
        findNavController().navigate(R.id.action_autoShapeRecognition_to_verify,
            bundleOf("JALVAZO_RECOGNIZED_SHAPES_ARGUMENT" to panels))
    }

    @SuppressLint("MissingPermission")
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The first back-facing camera wins; failing that, the first camera listed; with no camera
        // at all, nothing opens. For example, ids "0" (front) and "1" (back) give "1".
        val id = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: manager.cameraIdList.firstOrNull() ?: return
        manager.openCamera(id, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) {
                // Opening completes asynchronously, so the fragment may already be stopped by now;
                // the device is then closed at once instead of being kept open off screen.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    device.close()
                    return
                }
                camera = device
                // The preview draws into the TextureView's own SurfaceTexture, so each new frame
                // triggers onSurfaceTextureUpdated.
                val surface = Surface(texture)
                val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(surface) }
                device.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        // The repeating preview request keeps frames coming until the camera
                        // closes; a failed configuration is ignored and leaves no preview.
                        session.setRepeatingRequest(request.build(), null, null)
                    }
                    override fun onConfigureFailed(session: CameraCaptureSession) = Unit
                }, null)
            }
            override fun onDisconnected(device: CameraDevice) = device.close()
            override fun onError(device: CameraDevice, error: Int) = device.close()
        }, null)
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        // Each rendered frame is copied out of the TextureView as a bitmap for the view model;
        // when no bitmap is available, the frame is skipped.
        binding?.textureView?.bitmap?.let { viewModel.setImage(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        camera?.close()
        camera = null
        // Returning true lets the TextureView release the SurfaceTexture itself once the camera is
        // closed.
        return true
    }

    override fun onStart() {
        super.onStart()
        val textureView = binding?.textureView ?: return
        val texture = textureView.surfaceTexture
        // When the fragment restarts with its view kept, the texture is already available and its
        // listener does not fire again, so the camera is reopened here.
        if (camera == null && textureView.isAvailable && texture != null) {
            onSurfaceTextureAvailable(texture, textureView.width, textureView.height)
        }
    }

    override fun onStop() {
        // Closing in onStop frees the camera while the screen is hidden; onStart opens it again.
        camera?.close()
        camera = null
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
