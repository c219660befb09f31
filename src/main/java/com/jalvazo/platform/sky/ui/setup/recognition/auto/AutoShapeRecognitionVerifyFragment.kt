/*
 * Shows the panels recognized on the previous step and lets the user confirm them or repeat
 * recognition. The panel array comes in through the fragment arguments and is drawn in the
 * binding's skyLayout. The same array is then passed on to the finish destination under the same
 * key. The skip menu item is consumed here and does nothing.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalvazo.platform.sky.R
import app.devicepanel.DeviceShapeWidgetPanel
import app.ui.binding.DeviceLayoutBinding

class AutoShapeRecognitionVerifyFragment : Fragment() {

    lateinit var binding: DeviceLayoutBinding

    /**
     * Set in onViewCreated before the buttons get listeners, so onConfirmClicked always finds it
     * initialized.
     */
    lateinit var panels: Array<DeviceShapeWidgetPanel>

    private fun onCancelClicked(view: View) = findNavController().navigate(R.id.action_recognition_verify_repeat)

    private fun onConfirmClicked(view: View) {
        // Forwards the array under the key it arrived with, so the finish destination can read it
        // the same way this screen does.
        findNavController().navigate(
            R.id.action_recognition_verify_finish,
            bundleOf(
                "JALVAZO_RECOGNIZED_SHAPES_ARGUMENT" to panels
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this flag the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
        binding = DeviceLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must hold this key; a missing bundle or key throws. Once the arguments have been
        // parcelled (the screen restored) the array comes back as Parcelable[], so each is cast.
        panels = arguments?.getParcelableArray("JALVAZO_RECOGNIZED_SHAPES_ARGUMENT")!!.map { it as DeviceShapeWidgetPanel }.toTypedArray()

        Log.e("Shapes", panels.toString())
        // The layout gets its own ArrayList copy, so it never shares storage with the panels
        // field.
        val list = ArrayList<DeviceShapeWidgetPanel>(panels.size)
        list.addAll(panels)
        binding.skyLayout.setPanelsDeferred(list)
        // forceLayout only flags the view; the layout itself happens on the next layout pass.
        binding.skyLayout.forceLayout()

        binding.secondaryButton.setOnClickListener {
            onCancelClicked(it)
        }

        binding.primaryButton.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.setup_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_skip) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
