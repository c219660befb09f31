/*
 * Shows the device shapes passed in a Parcelable array argument inside a wall-mount layout, and
 * its button opens AppStoreActivity. onCreateView must run first, because it assigns the binding
 * that onViewCreated then fills. The options menu adds a retry item, which is consumed when tapped
 * but starts nothing.
 */
package com.jalvazo.platform.sky.ui.setup

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity
import app.ui.binding.WallMountDeviceBinding
import app.devicepanel.DeviceShapeWidgetPanel

/**
 * Fragment showing the recognized device shapes passed in its arguments.
 */
class SuccessSkySetupFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WallMountDeviceBinding
    /**
     * Filled in onViewCreated from the arguments and kept for the life of the fragment instance.
     */
    lateinit var panels: Array<DeviceShapeWidgetPanel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment is never asked to build or handle the options menu.
        setHasOptionsMenu(true)
        binding = WallMountDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The shapes argument must be present: a null result throws. Once the arguments have been
        // parcelled (the screen restored) the array comes back as Parcelable[], so each is cast.
        val panels = arguments
            ?.getParcelableArray("JALVAZO_RECOGNIZED_SHAPES_ARGUMENT")!!.map { it as DeviceShapeWidgetPanel }.toTypedArray()
        this.panels = panels
        Log.e("Shapes", panels.toString())
        // Hands the layout a new mutable list copied from the array, so changes to that list leave
        // this array alone.
        binding.skyLayout.setPanelsDeferred(panels.toMutableList())
        // Flags the layout to be measured and laid out again on the next layout pass.
        binding.skyLayout.forceLayout()
        val nextBtn : Button = binding.button
        nextBtn.setOnClickListener{
            startActivity(Intent(context, AppStoreActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.discover_setup_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true without acting, so the tap is reported as handled and not passed on.
            R.id.retry_setup_menuitem -> true
            else -> super.onOptionsItemSelected(item)
        }
    }
}
