/*
 * RecyclerView adapter that puts each device's name into its row's text and calls onClick with
 * that device on a tap. It works in place on the mutable list the caller passed in, so replaceItem
 * also changes that caller's list.
 */
package firmwareupgrade

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding
import com.jalvazo.platform.sky.model.JalvaZoDevice

/**
 * One row per device (its name); a tap hands the device to onClick.
 */
class ChooseDeviceAdapter(
    private val items: MutableList<JalvaZoDevice>,
    private val onClick: (JalvaZoDevice) -> Unit
) : RecyclerView.Adapter<ChooseDeviceAdapter.Holder>() {

    class Holder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    /** Replaces the rows; the caller notifies the change. */
    fun replaceItem(list: List<JalvaZoDevice>) {
        items.clear()
        items.addAll(list)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = items[position]
        holder.binding.textName.text = device.deviceName
        // The listener is set again on every bind, so a recycled row reports the device it now
        // shows.
        holder.binding.root.setOnClickListener { onClick(device) }
    }
}
