/*
 * Renders each widget item as a title plus an icon, choosing the icon and its colour filter from
 * the item's enabled state, which may be true, false or null. getView hands off to createItemView.
 * That method either inflates a fresh row or reuses a recycled one through the ViewHolder kept in
 * the view's tag, then rebinds the title and icon for the given position.
 */
package app.ui.grid

import app.adapter.BaseListAdapter
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.PixelatedImageBinding
import app.widget.WidgetItemConfig
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView
import com.jalvazo.platform.ui.widget.RevealImageView

class WidgetGridAdapter(private val context: Context, resource: Int, items: List<*>)
    : BaseListAdapter<Any?>(context, items, resource) {

    private val inflater = LayoutInflater.from(context)

    override fun getViewTypeCount(): Int = 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    /**
     * A recycled convertView is assumed to carry a ViewHolder in its tag, which only views
     * inflated in the branch below have.
     */
    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view = convertView

        if (view == null) {
            val binding = PixelatedImageBinding.inflate(inflater, parent, false)
            view = binding.root
            holder = ViewHolder(binding.icon, binding.iconMode, binding.title)
            // Storing the holder in the tag lets later calls for a recycled view skip the binding
            // lookups.
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        // Every entry in items must be a WidgetItemConfig, or this cast throws.
        val item = getItem(position) as WidgetItemConfig
        holder.name.text = item.itemName

        val state = item.itemState
        // A null state shows the regular icon, if any, without a filter.
        if (state != null) {
            if (!state) {
                if (item.itemIconDisable == null) {
                    // Disabled item without its own icon: show the regular icon desaturated
                    holder.icon.setImageDrawable(ContextCompat.getDrawable(context, item.itemIcon!!))
                    // A saturation of 0 turns the icon grey, so a disabled item still looks
                    // different without a dedicated icon.
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    holder.icon.setColorFilter(filter)
                } else {
                    holder.icon.setImageDrawable(ContextCompat.getDrawable(context, item.itemIconDisable!!))
                    // The filter is cleared on every other path because a recycled view may still
                    // carry the grey filter from an earlier disabled item.
                    holder.icon.setColorFilter(null)
                }
            } else {
                // An enabled item must have itemIcon set, since the non-null assertion throws
                // otherwise.
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, item.itemIcon!!))
                holder.icon.setColorFilter(null)
            }
        } else {
            // When itemIcon is null the drawable is null, so any icon from a recycled row is
            // cleared.
            holder.icon.setImageDrawable(item.itemIcon?.let { ContextCompat.getDrawable(context, it) })
            holder.icon.setColorFilter(null)
        }

        return view
    }

    private data class ViewHolder(
        val icon: OverlayPixelatedDraweeView,
        val modeIcon: RevealImageView,
        val name: TextView
    )
}
