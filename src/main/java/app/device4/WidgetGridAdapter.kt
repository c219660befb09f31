/*
 * A grid adapter that binds widget entries to recycled tile views and draws each tile's badge,
 * dimming and grayscale from the item's working mode against the device's current mode. Items keep
 * stable ids across mode changes because the id map is keyed by the items themselves. Two
 * placeholder tiles, built-in apps and market, are appended after the list unless hidden and
 * cannot be clicked. Tile container views are tagged by widget id so callers can look one up later
 * with findViewByUuid.
 */
package app.device4

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalvazo.platform.R
import app.adapter.BaseListAdapter
import app.image.FrescoManager
import app.ui.binding.TitleItemBinding
import collection.ConnectionHelper
import app.widget.DeviceWidgetDisplayable
import app.widget.DeviceWidgetDisplayable.WidgetCategory
import app.widget.DeviceWidgetDisplayable.WidgetType
import app.widget.DeviceWidgetDisplayable.WidgetWorkingMode
import app.widget.DeviceWidgetDisplayable.WorkingModeConfig.AutoWorkingMode
import app.widget.DeviceWidgetDisplayable.WorkingModeConfig.ScheduleWorkingMode
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView
import com.jalvazo.platform.ui.widget.RevealImageView

class WidgetGridAdapter(
    context: Context,
    resource: Int,
    host: AdapterView<*>,
    deviceMode: DeviceWidgetDisplayable.WidgetWorkingMode,
    appList: MutableList<DeviceWidgetDisplayable>,
    builtInsHidden: Boolean
) : BaseListAdapter<DeviceWidgetDisplayable>(context, resource) {

    /**
     * Parsed icon URIs keyed by their source string, so rebinding a tile does not parse the same
     * string again.
     */
    private val uriCache = ConnectionHelper<String, Uri>(100)
    private val hostView: AdapterView<*> = host
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val grayscaleFilter: ColorFilter
    /**
     * Badge drawables keyed by resource id. Every tile that shows the same badge gets the same
     * cached instance.
     */
    private val drawableCache: SparseArray<Drawable?> = SparseArray()
    /**
     * The last visible position minus the first, as measured at construction and on each mode
     * change. Badge reveal animations are limited to this many bindings.
     */
    private var visibleCount: Int = 0
    /**
     * Content bindings since the last reset in setDeviceMode. It is compared with visibleCount to
     * decide whether a badge animates.
     */
    private var boundCount: Int = 0
    private var deviceMode: DeviceWidgetDisplayable.WidgetWorkingMode = deviceMode
    private var builtInsHidden: Boolean = false
    private var placeholdersEnabled: Boolean = false
    /**
     * Container views currently tagged. tagView keeps at most one entry per widget id.
     */
    private val taggedViews: MutableList<View> = ArrayList()
    // Items hash by their mode, so each leaves the id map before its mode changes and comes back after.
    private val stableIds = HashMap<DeviceWidgetDisplayable, Long>()
    /**
     * Holds the id of the single item most recently taken out of stableIds, so attachItem must
     * follow its own detachItem before another item is detached.
     */
    private var detachedId: Long? = null
    private var nextId = 0L

    /**
     * If the item has no id yet, detachedId becomes null and the following attachItem assigns a
     * fresh id.
     */
    private fun detachItem(item: DeviceWidgetDisplayable) { detachedId = stableIds.remove(item) }

    private fun attachItem(item: DeviceWidgetDisplayable) { stableIds[item] = detachedId ?: nextId++ }

    /**
     * The id is created lazily on first request and stays with the item as long as its hash does
     * not change.
     */
    override fun getItemId(position: Int): Long = stableIds.getOrPut(getItem(position)) { nextId++ }

    /**
     * Any earlier view tagged for the same uuid is dropped first, so a recycled container replaces
     * the stale entry instead of adding a duplicate. Only the container gets this tag; the root's
     * tag holds the ViewHolder.
     */
    private fun tagView(view: View, uuid: String) {
        val existing: View? = findViewByUuid(uuid)
        if (existing != null) {
            taggedViews.remove(existing)
        }
        view.tag = getContainerTag(uuid)
        taggedViews.add(view)
    }

    private fun getResourceForType(type: WidgetCategory): Int {
        return when (type) {
            WidgetCategory.InfoApp -> R.drawable.app_badge
            WidgetCategory.Effect -> R.drawable.effect_badge
        }
    }

    private fun getContainerTag(uuid: String): String {
        return "container_for_view$uuid"
    }

    /**
     * A null string gives a null Uri without touching the cache.
     */
    private fun getIconUri(uriString: String?): Uri? {
        var uri: Uri? = null
        if (uriString == null) {
            return null
        } else {
            uri = uriCache[uriString]
            if (uri == null) {
                uri = Uri.parse(uriString)
                uriCache.put(uriString, uri)
            }
        }
        return uri
    }

    /**
     * The view is set up only when it is first inflated. A recycled view is returned unchanged
     * because this placeholder never changes.
     */
    private fun createBuiltInView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var view1: View? = view
        if (view1 == null) {
            val binding = TitleItemBinding.inflate(
                layoutInflater, viewGroup,
                false
            )
            val root = binding.rootLayout
            view1 = root

            binding.itemContent.image.visibility = View.GONE
            binding.itemContent.frame.visibility = View.GONE
            binding.itemContent.squareLayout.visibility = View.INVISIBLE

            binding.titleText.text = root.context.getString(R.string.home_built_in_apps)

            binding.itemContent.contentLayout.setBackgroundResource(R.drawable.default_widget_background)
            binding.itemContent.contentLayout.foreground = null
        }
        return view1
    }

    /**
     * A recycled view is assumed to carry a ViewHolder in its tag. This holds because only this
     * method creates content views, and the adapter recycles views by type.
     */
    private fun createContentView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val holder: ViewHolder
        val root: View

        if (view == null) {
            val binding = TitleItemBinding.inflate(layoutInflater, viewGroup, false)
            root = binding.rootLayout
            val icon = binding.itemContent.image
            val modeBage = binding.itemContent.revealImage
            val title = binding.titleText
            val containerView = binding.itemContent.contentLayout
            val typeBadge = binding.itemContent.frame
            holder = ViewHolder(icon, modeBage, title, containerView, typeBadge)
            root.tag = holder
        } else {
            holder = view.tag as ViewHolder
            root = view
        }
        val item = getItem(position) as DeviceWidgetDisplayable
        val title = item.title
        holder.title.text = title

        val icon = item.icon
        val iconUri = getIconUri(icon)
        holder.icon.setImageUri(iconUri, null)

        // Items without a badge category get the InfoApp badge.
        val resource = getResourceForType(item.badge ?: WidgetCategory.InfoApp)
        holder.typeBadge.setBackgroundResource(resource)

        val selected = item.isSelected
        // A Kiosk item that is not selected counts as locked.
        val kioskUserMode = item.mode == WidgetWorkingMode.Kiosk && !selected
        // && binds tighter than ||, so this reads (Unknown or Auto or (supports device mode and
        // not locked)) and isSupported. For example, a supported Kiosk item that is not selected
        // fails the third term and is drawn at 0.6 alpha with grayscale.
        val supported =
            (item.mode == WidgetWorkingMode.Unknown || item.mode == WidgetWorkingMode.Auto || item.supportsMode(deviceMode) && !kioskUserMode) && item.isSupported
        root.alpha = if (supported) 1.0f else 0.6f
        holder.icon.colorFilter = if (supported) null else grayscaleFilter
        var lockResource = if (kioskUserMode) R.drawable.device_lock else 0
        // Auto items replace the lock badge with a slot badge when an AutoWorkingMode config
        // exists. They also replace the colour filter decided above: with cycles 0 the icon is
        // gray and shows the plain auto badge; with 2 or 3 it shows the matching slot badge; any
        // other count shows no badge, and the icon stays gray only if the item is unsupported.
        if (item.mode == WidgetWorkingMode.Auto) {
            lockResource = if (item.supportsMode(WidgetWorkingMode.Auto)) 0 else R.drawable.device_mode_auto
            val autoMode = item.getWidgetWorkingModeConfigs()?.find { it is AutoWorkingMode } as AutoWorkingMode?
            if (autoMode != null) {
                var disabled = !item.isSupported
                lockResource = when (autoMode.cycles) {
                    0 -> {
                        disabled = true
                        R.drawable.device_mode_auto
                    }
                    2 -> R.drawable.device_mode_auto_2_slots
                    3 -> R.drawable.device_mode_auto_3_slots
                    else -> 0
                }
                holder.icon.colorFilter = if (disabled) grayscaleFilter else null
            }
        }

        // A schedule that is not due today grays the icon but leaves alpha alone. A schedule due
        // today forces full alpha, colour and the clock badge. With no schedule config, the result
        // of the steps above is kept.
        if (item.mode == WidgetWorkingMode.Schedule) {
            val activeAt = (item.getWidgetWorkingModeConfigs()
                ?.find { it is ScheduleWorkingMode } as? ScheduleWorkingMode)?.isWidgetScheduledForToday()

            if (activeAt == false) {
                holder.icon.colorFilter = grayscaleFilter
            } else if (activeAt == true) {
                root.alpha = 1.0f
                holder.icon.colorFilter = null
                lockResource = R.drawable.device_clock
            }
        }

        // Resource 0 means no badge, which loadDrawable turns into null.
        val drawable = loadDrawable(lockResource)
        // Only items bound while they are within the visible range animate their badge
        val shouldReveal = boundCount <= visibleCount
        holder.modeBdge.setDrawableWithReveal(drawable, shouldReveal)
        boundCount++

        val view1 = holder.containerView
        // Throws if a content item has no widgetId.
        tagView(view1, item.widgetId!!)
        return root
    }

    private fun createMarketView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var view1: View? = view
        if (view1 == null) {
            val binding = TitleItemBinding.inflate(
                layoutInflater, viewGroup,
                false
            )
            val root = binding.rootLayout
            view1 = root

            binding.itemContent.image.visibility = View.GONE
            binding.itemContent.frame.visibility = View.GONE
            binding.itemContent.squareLayout.visibility = View.INVISIBLE

            binding.titleText.text = root.context.getString(R.string.home_market)

            binding.itemContent.contentLayout.setBackgroundResource(R.drawable.default_market_background)
            binding.itemContent.contentLayout.foreground = null
        }
        return view1
    }

    /**
     * New items, including placeholders, take the adapter's current device mode before insertion.
     * Because ids are keyed by the item's hash, the mode must be set before the item is first
     * asked for an id.
     */
    override fun addItem(item: DeviceWidgetDisplayable) {
        item.mode = deviceMode
        super.addItem(item)
    }

    /**
     * The type id doubles as the recycler view type. AdapterView requires it to lie between 0 and
     * getViewTypeCount() - 1, so with three types the ids must be 0 to 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as DeviceWidgetDisplayable
        return item.type.id
    }


    /**
     * Any type id outside the three handled types throws instead of returning a view.
     */
    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        val viewEntityType = WidgetType.fromId(getItemViewType(i))
        return when (viewEntityType) {
            WidgetType.Content -> createContentView(i, view, parent)
            WidgetType.BuiltInApps -> createBuiltInView(i, view, parent)
            WidgetType.Market -> createMarketView(i, view, parent)

            else -> throw IllegalArgumentException("Unexpected displayable type: $viewEntityType")
        }
    }

    override fun getViewTypeCount(): Int = 3

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun isContentType(position: Int): Boolean {
        return getItemViewType(position) == WidgetType.Content.id
    }

    /**
     * Only content tiles can be clicked; the two placeholders are disabled.
     */
    override fun isEnabled(i: Int): Boolean {
        val viewEntityType = WidgetType.fromId(getItemViewType(i))
        return when (viewEntityType) {
            WidgetType.Market, WidgetType.BuiltInApps -> false
            WidgetType.Content -> true

            else -> throw IllegalArgumentException("Unexpected displayable type: $viewEntityType")
        }
    }

    /**
     * Every element is cast, so a null in the list throws. The mode is applied before the list
     * reaches the base class, and the placeholders are then appended at the end when enabled and
     * not hidden.
     */
    override fun setItems(items: List<DeviceWidgetDisplayable?>) {
        items.forEach {
            (it as DeviceWidgetDisplayable).mode = deviceMode
        }
        super.setItems(items)
        if (placeholdersEnabled && !builtInsHidden) {
            addItem(DeviceWidgetDisplayable.FACTORY.createBuiltInApps())
            addItem(DeviceWidgetDisplayable.FACTORY.createMarket())
        }
    }

    /**
     * The cache is read before the zero check, but resource 0 never reaches getDrawable or the
     * cache. A null result is stored as null, so it is loaded again on the next call.
     */
    fun loadDrawable(resource: Int): Drawable? {
        var drawable = drawableCache[resource]

        if (resource == 0) {
            return null
        }
        if (drawable == null) {
            drawable = ResourcesCompat.getDrawable(context.resources, resource, context.theme)
            drawableCache.put(resource, drawable)
        }

        return drawable
    }

    /**
     * A linear scan over the tagged containers, comparing tags built by getContainerTag.
     */
    fun findViewByUuid(uuid: String): View? {
        val tag = getContainerTag(uuid)
        return taggedViews.find { it.tag == tag }
    }

    /**
     * Setting the same mode again does nothing. Otherwise the reveal counters are reset from the
     * host's current visible range, so the next round of bindings animates its badges again.
     */
    fun setDeviceMode(mode: DeviceWidgetDisplayable.WidgetWorkingMode) {
        if (this.deviceMode == mode) {
            return
        }
        this.deviceMode = mode
        var i = 0
        boundCount = i
        val min = hostView.lastVisiblePosition
        var first = hostView.firstVisiblePosition
        visibleCount = min - first
        val items = items
        val size = items.size
        // Each item leaves the id map under its old hash and re-enters under its new one with the
        // same id. Detach and attach must stay paired per item because detachedId holds only one
        // id.
        while (i < size) {
            val displayable = items[i] as DeviceWidgetDisplayable
            detachItem(displayable)
            displayable.mode = mode
            attachItem(displayable)
            i++
        }
        notifyDataSetChanged()
    }

    /**
     * Only the flags change; notifyDataSetChanged is not called here, so tiles show the new
     * selection on their next bind. A null id matches items whose widgetId is null.
     */
    fun updateSelection(selectedWidgetId: String?) {
        val items = items
        var i = 0
        val size = items.size
        while (i < size) {
            val displayable = items[i] as DeviceWidgetDisplayable
            displayable.isSelected = displayable.widgetId == selectedWidgetId
            i++
        }
    }

    /**
     * Hiding removes whichever placeholders are present. Unhiding appends only the missing ones
     * through addItem, so it never creates duplicates, and it does so regardless of
     * placeholdersEnabled.
     */
    fun setHideBuiltIns(hidden: Boolean) {
        builtInsHidden = hidden
        val marketDisplayable = items.find { (it as DeviceWidgetDisplayable).type == WidgetType.Market }
        val builtInDisplayable = items.find { (it as DeviceWidgetDisplayable).type == WidgetType.BuiltInApps }
        if (builtInsHidden) {
            marketDisplayable?.let { removeItem(it) }
            builtInDisplayable?.let { removeItem(it) }
            return
        }
        if (builtInDisplayable == null) {
            addItem(DeviceWidgetDisplayable.FACTORY.createBuiltInApps())
        }
        if (marketDisplayable == null) {
            addItem(DeviceWidgetDisplayable.FACTORY.createMarket())
        }
    }

    companion object

    /**
     * Caches the content tile's child views so recycled tiles skip view lookups. Equality and
     * hashing compare the five views field by field.
     */
    private class ViewHolder internal constructor(
        val icon: OverlayPixelatedDraweeView,
        val modeBdge: RevealImageView,
        val title: TextView,
        val containerView: View,
        val typeBadge: FrameLayout
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewHolder) return false
            if (icon != other.icon) return false
            if (modeBdge != other.modeBdge) return false
            if (title != other.title) return false
            if (containerView != other.containerView) return false
            if (typeBadge != other.typeBadge) return false

            return true
        }

        override fun hashCode(): Int {
            var result = icon.hashCode()
            result = 31 * result + modeBdge.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + containerView.hashCode()
            result = 31 * result + typeBadge.hashCode()
            return result
        }

        override fun toString(): String {
            return "ViewHolder(icon=$icon, modeBdge=$modeBdge, title=$title, containerView=$containerView, typeBadge=$typeBadge)"
        }
    }

    /**
     * This runs after all property initializers, so it replaces the default false of
     * builtInsHidden with the constructor value before setItems reads it. It also assigns
     * grayscaleFilter, which has no initializer.
     */
    init {
        FrescoManager.getInstance(context)
        visibleCount = hostView.lastVisiblePosition - hostView.firstVisiblePosition
        val colorMatrix = ColorMatrix()
        // A saturation of 0 collapses each colour to its luminance, giving the grayscale used for
        // unsupported or inactive icons.
        colorMatrix.setSaturation(0.0f)
        this.grayscaleFilter = ColorMatrixColorFilter(colorMatrix)
        // Placeholders are switched on before the first setItems, so the initial list already
        // includes them unless they are hidden.
        placeholdersEnabled = true
        this.builtInsHidden = builtInsHidden
        setItems(appList)
    }
}
