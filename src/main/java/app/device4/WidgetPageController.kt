/*
 * Builds every view in code as the constructor runs: property initializers run top to bottom, so
 * the bridges must exist before loadingView assembles the header, pages and drawer from them. The
 * host shows loadingView, then feeds data through the bridges' setters: items, previews, mode,
 * brightness and the drawer fragment. User gestures come back as calls on widgetsView. Shared
 * flags tie the parts together: appsEditing and draggingAllowed gate the long-press menu, the two
 * ToggleBridges gate what a grid tap does, and the loader stays up from showLoader until the next
 * setWidgetItems.
 */
package app.device4

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.image.FrescoManager
import app.preview.AppPreviewItem
import app.widget.DeviceWidgetDisplayable
import app.widget.DeviceWidgetDisplayable.WidgetType
import app.widget.DeviceWidgetDisplayable.WidgetWorkingMode
import app.widget.DeviceWidgetDisplayable.WorkingModeConfig.AutoWorkingMode
import app.widget.WidgetItemConfig
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.jalvazo.platform.R
import com.jalvazo.platform.devicewidget.config.general.WidgetConfigFragment
import com.jalvazo.platform.helpers.GuideHelper
import com.jalvazo.platform.model.hardcoded.MoreWidget
import com.jalvazo.platform.model.hardcoded.PhoneWidget
import com.jalvazo.platform.sky.model.device.Product

/**
 * Builds the device home's pages (widgets, phone, more), the device header and the settings
 * drawer, holds their state and hands user events on to the WidgetsView.
 */
class WidgetPageController(
    private val widgetsView: WidgetsView,
    rootContainer: ViewGroup?,
    deviceProduct: Product?,
    private val guideHelper: GuideHelper?,
    // WidgetConfigFragment in the drawer finds this listener itself, as its parent fragment.
    @Suppress("UNUSED_PARAMETER") containerListener: WidgetConfigFragment.ContainerListener
) {
    /** A drawer fragment that shows a clock face's settings page. */
    interface ClockFragmentMarker

    /**
     * The cast throws ClassCastException at construction unless widgetsView is a Fragment. That
     * fragment supplies the fallback context and the child fragment manager the drawer uses.
     */
    private val host = widgetsView as Fragment
    /**
     * With no root container, requireContext throws IllegalStateException if the fragment is not
     * attached, so the controller must then be built while it is.
     */
    private val context = rootContainer?.context ?: host.requireContext()
    private val pager = ViewPager(context).apply { id = View.generateViewId() }
    private val tabAdapter = TabPagerAdapter()
    private val loader = ProgressBar(context)
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Hidden until SettingsDrawerBridge.setFullScreen(true). It is added last to the frame, so
     * when shown it covers the pages and the loader.
     */
    private val drawer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
    // A drawee, as the app's other remote images: Fresco loads the widget's http preview.
    private val previewView = FrescoManager.getInstance(context).let { SimpleDraweeView(context) }.apply { setOnClickListener { widgetsView.onAppPreviewClicked() } }
    /**
     * Starts false and changes only in setAppsEditingFlag. It decides whether a long press opens
     * the widget menu.
     */
    private var appsEditing = false
    /**
     * Enables the move back and move on entries of the widget menu.
     */
    private var draggingAllowed = false
    /**
     * Maps the pager position to a tab through getTabId, which returns the DeviceTab ordinal given
     * to addTab, so the lookup follows tab ids rather than raw positions. It reads bridges only at
     * call time, and the listener is attached in loadingView, after bridges exists.
     */
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            bridges.currentTab = DeviceTab.values()[tabAdapter.getTabId(position)]
            widgetsView.showTabType(bridges.currentTab)
        }
    }

    /**
     * These must stay above loadingView. Kotlin runs initializers in order, and loadingView reads
     * deviceBridge, widgetBridge and bridges, so moving them below it would leave them null there.
     * SettingsDrawerBridge also adds its views to drawer, which must already exist.
     */
    val settingsDrawerBridge = SettingsDrawerBridge()
    val widgetBridge = WidgetBridge()
    val deviceBridge = DeviceBridge()
    /**
     * When paused, a grid tap in Auto mode does not call showItem.
     */
    val clockToggleBridge = ToggleBridge()
    /**
     * When paused, a grid tap in Schedule mode does not call showApp.
     */
    val drawerToggleBridge = ToggleBridge()
    val bridges = Bridges()

    /**
     * Shown only while editing, through setAppsEditingFlag. The built-in apps button calls
     * widgetsView.showLoading and the market button calls widgetsView.dismiss.
     */
    private val managementBar = LinearLayout(context).apply {
        visibility = View.GONE
        addView(Button(context).apply { setText(R.string.home_built_in_apps); setOnClickListener { widgetsView.showLoading() } })
        addView(Button(context).apply { setText(R.string.home_market); setOnClickListener { widgetsView.dismiss() } })
    }

    /** The fragment's root view: the pages, with the loader and the drawer over them. */
    val loadingView: View = FrameLayout(context).apply {
        val header = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // The image is a fixed 48 dp square. The preview has zero width and weight 1, so it
            // fills whatever width the image and icon leave.
            addView(deviceBridge.image, LinearLayout.LayoutParams(dp(48), dp(48)))
            addView(deviceBridge.icon)
            addView(previewView, LinearLayout.LayoutParams(0, dp(96), 1f))
        }
        deviceBridge.image.contentDescription = deviceProduct?.fullName
        pages.addView(header)
        pages.addView(widgetBridge.row)
        pages.addView(managementBar)
        val tabs = TabLayout(context)
        pages.addView(tabs)
        // Width -1 is MATCH_PARENT. A zero height with weight 1 gives the pager all the height
        // left under the header, bar and tabs.
        pages.addView(pager, LinearLayout.LayoutParams(-1, 0, 1f))
        // Each tab's id is its DeviceTab ordinal, which pageListener turns back into the enum. The
        // order of these calls is the page order.
        tabAdapter.addTab(DeviceTab.APPS_AND_EFFECTS.ordinal, bridges.widgets.grid, context.getString(R.string.home_tab_apps))
        tabAdapter.addTab(DeviceTab.PHONE.ordinal, bridges.phone.list, context.getString(R.string.home_tab_phone))
        tabAdapter.addTab(DeviceTab.MORE.ordinal, bridges.more.list, context.getString(R.string.home_tab_more))
        pager.adapter = tabAdapter
        // This runs after the adapter is set, because TabLayout takes its tab titles from the
        // pager's adapter.
        tabs.setupWithViewPager(pager)
        pager.addOnPageChangeListener(pageListener)
        // Child order is drawing order: the pages at the bottom, the centered loader over them and
        // the drawer on top.
        addView(pages, -1, -1)
        addView(loader, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER).also { loader.visibility = View.GONE })
        addView(drawer, -1, -1)
    }

    /**
     * setWidgetItems checks this, so hideLoading is called only when showLoader had raised the
     * loader.
     */
    val isLoaderVisible: Boolean
        get() = loader.visibility == View.VISIBLE

    /**
     * The loader comes down again only when setWidgetItems next delivers items.
     */
    fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    /** Owners may edit: the add-app bar, the widget menu and the built-in/market placeholders. */
    fun setAppsEditingFlag(editing: Boolean?) {
        // Null counts as not editing.
        val now = editing == true
        // Built-ins are hidden whenever editing is off. This runs on every call, even when the
        // flag is unchanged.
        bridges.widgets.adapter.setHideBuiltIns(!now)
        // The bar and the callback change only on a real change. For example, calling with true
        // twice shows the bar and reports once.
        if (now != appsEditing) {
            appsEditing = now
            managementBar.visibility = if (now) View.VISIBLE else View.GONE
            widgetsView.onAppManagementBarVisibilityChanged(now)
        }
    }

    /** Shows the brightness controls over the pages for the device's owner. */
    fun setOverlayVisible(visible: Boolean?) {
        // Null is treated as false, which hides the row.
        widgetBridge.row.visibility = if (visible == true) View.VISIBLE else View.GONE
        // Showing the row calls hideMenu, and hiding it calls onHideOverlayControls.
        if (visible == true) widgetsView.hideMenu() else widgetsView.onHideOverlayControls()
    }

    /** Takes the same editing flag: reordering is open only to those who may edit. */
    fun setDraggingDisabled(editing: Boolean?) {
        // Null and false both block the move entries in the widget menu.
        draggingAllowed = editing == true
    }

    /** How many pages on either side of the shown one are kept built. */
    fun setPendingIndex(index: Int) {
        // ViewPager treats values below 1 as 1.
        pager.offscreenPageLimit = index
    }

    /**
     * Removes the page listener, so later page changes no longer reach widgetsView. If guideHelper
     * is null, that step is skipped.
     */
    fun unregisterObserver() {
        pager.removeOnPageChangeListener(pageListener)
        guideHelper?.clearTargets()
    }

    /**
     * The result is truncated toward zero: at density 2.0, dp(48) is 96 pixels, and at 1.5, dp(1)
     * is 1.
     */
    private fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()

    private fun showPreview(preview: AppPreviewItem?) {
        // A drawable on the preview wins over its URI. A null preview passes a null URI to the
        // drawee.
        if (preview?.screen != null) previewView.setImageDrawable(preview.screen)
        else previewView.setImageURI(preview?.screenshotUri)
    }

    inner class Bridges {
        var currentTab = DeviceTab.APPS_AND_EFFECTS
        val widgets = WidgetsPage()
        val phone = PhonePage()
        val more = MorePage()
    }

    inner class WidgetsPage {
        /**
         * AUTO_FIT fits as many 96 dp columns as the grid's width allows.
         */
        val grid = GridView(context).apply { numColumns = GridView.AUTO_FIT; columnWidth = dp(96) }
        val adapter = WidgetGridAdapter(context, 0, grid, WidgetWorkingMode.Unknown, ArrayList(), true)
        /**
         * Previews are matched to widgets by position among the content items, not by adapter
         * position.
         */
        private var previews: List<AppPreviewItem> = emptyList()
        private var mode = WidgetWorkingMode.Unknown
        var selectedWidget: DeviceWidgetDisplayable? = null
            private set

        /** The widgets in their shown order, without the placeholders. */
        val currentItems: List<DeviceWidgetDisplayable>
            get() = adapter.items.filter { it.type == WidgetType.Content }

        /**
         * Counts only Content items, so placeholders do not shift the menu's move on limit.
         */
        val count: Int
            get() = currentItems.size

        init {
            grid.adapter = adapter
            grid.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> onClick(adapter.getItem(position)) }
            // Returning appsEditing tells the AdapterView whether the long press was consumed.
            // When not editing, it returns false and no menu appears.
            grid.onItemLongClickListener = AdapterView.OnItemLongClickListener { _, view, position, _ ->
                appsEditing.also { if (it) showMenu(view, adapter.getItem(position)) }
            }
        }

        fun setWidgetItems(items: List<DeviceWidgetDisplayable>) {
            // The hide-built-ins flag is passed again after the new items, taken from the current
            // editing state.
            adapter.setItems(items)
            adapter.setHideBuiltIns(!appsEditing)
            // The selection carries over by widgetId. If the chosen widget is no longer in the
            // list, find gives null and the selection clears.
            selectedWidget = items.find { it.widgetId == selectedWidget?.widgetId }
            adapter.updateSelection(selectedWidget?.widgetId)
            // Only the first item delivery after showLoader hides the loader and calls
            // hideLoading.
            if (isLoaderVisible) {
                loader.visibility = View.GONE
                widgetsView.hideLoading()
            }
        }

        fun setPreviews(items: List<AppPreviewItem>) {
            // toList keeps a copy, so later changes to the caller's list do not shift the
            // previews.
            previews = items.toList()
        }

        fun setMode(mode: WidgetWorkingMode) {
            this.mode = mode
            // The mode is kept here as well as in the adapter, because onClick branches on it.
            adapter.setDeviceMode(mode)
        }

        private fun onClick(item: DeviceWidgetDisplayable) {
            // Selection and preview update before the mode check, so they change even when a
            // ToggleBridge is paused.
            selectedWidget = item
            adapter.updateSelection(item.widgetId)
            // The preview index is the item's place among Content items. A placeholder gives -1,
            // getOrNull returns null, and the preview clears.
            showPreview(previews.getOrNull(currentItems.indexOf(item)))
            when {
                mode == WidgetWorkingMode.Auto -> if (!clockToggleBridge.paused) {
                    // cycles comes from the first AutoWorkingMode config, or 0 if there is none.
                    // The value passed wraps after 3: cycles 0 gives 1, and cycles 3 gives 0.
                    val cycles = (item.widgetWorkingModeConfigs?.find { it is AutoWorkingMode } as AutoWorkingMode?)?.cycles ?: 0
                    widgetsView.showItem(item, (cycles + 1) % 4)
                }
                // In Schedule mode, a paused drawerToggleBridge swallows the tap. Any other mode,
                // Unknown included, opens the app with no pause check.
                mode == WidgetWorkingMode.Schedule -> if (!drawerToggleBridge.paused) widgetsView.showApp(item)
                else -> widgetsView.openApp(item)
            }
        }

        private fun showMenu(anchor: View, item: DeviceWidgetDisplayable) {
            val popup = PopupMenu(context, anchor)
            // The index is taken from all adapter items, placeholders included, and the swap below
            // uses the same list.
            val index = adapter.items.indexOf(item)
            // Item ids 0 to 4 are matched in the click listener: settings, duplicate, delete, move
            // back and move on.
            popup.menu.add(0, 0, 0, R.string.home_widget_settings)
            popup.menu.add(0, 1, 1, R.string.home_widget_duplicate).isEnabled = item.isCanDuplicate
            popup.menu.add(0, 2, 2, R.string.all_delete).isEnabled = item.isCanDelete
            popup.menu.add(0, 3, 3, R.string.home_widget_move_back).isEnabled = draggingAllowed && index > 0
            // Move on is enabled only while index is below count - 1, where count covers Content
            // items only.
            popup.menu.add(0, 4, 4, R.string.home_widget_move_on).isEnabled = draggingAllowed && index < count - 1
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    0 -> widgetsView.showSettings(item, IntegrationsSettings.Empty.INSTANCE)
                    1 -> widgetsView.duplicateItem(item)
                    2 -> widgetsView.removeItem(item)
                    else -> {
                        // Swaps in place with the neighbour, so adapter.items must be mutable. For
                        // example, move back at index 2 swaps positions 2 and 1.
                        java.util.Collections.swap(adapter.items, index, if (it.itemId == 3) index - 1 else index + 1)
                        // The grid redraws from the swapped list before widgetsView hears of the
                        // new order.
                        adapter.notifyDataSetChanged()
                        widgetsView.onWidgetOrderChanged()
                    }
                }
                // Returning true marks every menu click as handled.
                true
            }
            // While the menu is up the page is held as during a drag.
            popup.setOnDismissListener { widgetsView.showMenu() }
            // showDialog runs before the popup appears. The dismiss listener calls showMenu once
            // the popup closes, whichever entry was picked.
            widgetsView.showDialog()
            popup.show()
        }
    }

    /** A list page of phone or integration items; a tap opens the item's settings. */
    open inner class ItemPage(private val tab: DeviceTab) {
        val list = ListView(context)
        /**
         * Shows only the names, while items keeps the configs in the same order, so one list
         * position indexes both.
         */
        private val names = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        private var items: List<WidgetItemConfig> = emptyList()
        private var previews: List<AppPreviewItem> = emptyList()
        var selectedItem: WidgetItemConfig? = null
            private set

        init {
            list.adapter = names
            list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val item = items[position]
                selectedItem = item
                showPreview(previews.getOrNull(position))
                // A null itemState opens the settings just as true does. Only false blocks it, and
                // selection and preview have changed either way.
                if (item.itemState != false) widgetsView.showIntegrations(item.settingsType)
            }
        }

        protected fun setItems(items: List<WidgetItemConfig>) {
            // Items and names are replaced together, so they stay the same length. A null name
            // shows as an empty row.
            this.items = items.toList()
            names.clear()
            names.addAll(items.map { it.itemName.orEmpty() })
        }

        protected fun setPreviews(previews: List<AppPreviewItem>) {
            this.previews = previews.toList()
        }

        protected fun setVisible(visible: Boolean) {
            // Visibility is keyed by the tab's ordinal. notifyDataSetChanged makes the pager, and
            // through setupWithViewPager the tabs, reread the pages.
            tabAdapter.setTabVisible(tab.ordinal, visible)
            tabAdapter.notifyDataSetChanged()
        }
    }

    inner class PhonePage : ItemPage(DeviceTab.PHONE) {
        fun setPhoneWidgets(widgets: List<PhoneWidget>) = setItems(widgets)
        fun setPhonePreviews(previews: List<AppPreviewItem>) = setPreviews(previews)
        fun setPhoneVisible(visible: Boolean) = setVisible(visible)
    }

    inner class MorePage : ItemPage(DeviceTab.MORE) {
        fun setMoreWidgets(widgets: List<MoreWidget>) = setItems(widgets)
        fun setMorePreviews(previews: List<AppPreviewItem>) = setPreviews(previews)
        fun setMoreVisible(visible: Boolean) = setVisible(visible)
    }

    /** The drawer over the pages that holds a settings fragment of the host's child fragments. */
    inner class SettingsDrawerBridge {
        /**
         * The three views go into drawer in declaration order: title, progress, then the fragment
         * container filling the rest.
         */
        private val title = TextView(context).also { drawer.addView(it) }
        private val progress = ProgressBar(context).also { it.visibility = View.GONE; drawer.addView(it) }
        /**
         * A generated id lets the fragment transaction target this container.
         */
        private val container = FrameLayout(context).apply { id = View.generateViewId() }.also { drawer.addView(it, -1, -1) }

        /**
         * True only between setFullScreen(true) and close.
         */
        var isDrawerFullyOpen = false
            private set

        var fragment: Fragment? = null
            set(value) {
                field = value
                // commit schedules the replace rather than running it at once. Setting null only
                // clears the field and runs no transaction.
                if (value != null) host.childFragmentManager.beginTransaction().replace(container.id, value).commit()
            }

        fun setFullScreen(fullScreen: Boolean) {
            // Repeating the current state does nothing, and false on an open drawer closes it.
            if (fullScreen == isDrawerFullyOpen) return
            if (!fullScreen) return close()
            isDrawerFullyOpen = true
            drawer.visibility = View.VISIBLE
            pages.visibility = View.GONE
            // The message carries the title's current text, so setTitle must come first for the
            // message to show the right title.
            widgetsView.showMessage(title.text.toString())
        }

        /** Enabling the drawer's handle again closes an open drawer back to the pages. */
        fun setDrawerEnabled(enabled: Boolean) {
            // Disabling, or enabling while closed, does nothing.
            if (enabled && isDrawerFullyOpen) close()
        }

        private fun close() {
            isDrawerFullyOpen = false
            drawer.visibility = View.GONE
            pages.visibility = View.VISIBLE
            // navigateBack runs on every close, whether it came from setFullScreen(false) or from
            // setDrawerEnabled(true).
            widgetsView.navigateBack()
            fragment = null
        }

        fun setTitle(text: String) {
            title.text = text
        }

        fun setProgressVisible(visible: Boolean) {
            progress.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** Brightness and automatic brightness of the device, shown over the pages. */
    inner class WidgetBridge {
        private val auto = CheckBox(context).apply { setText(R.string.home_brightness_auto) }
        /**
         * Progress runs from 0 to 100, and the SeekBar clamps setBrightness values outside that
         * range.
         */
        private val seekBar = SeekBar(context).apply { max = 100 }
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            visibility = View.GONE
            addView(auto)
            addView(seekBar, LinearLayout.LayoutParams(0, -2, 1f))
        }

        init {
            // setAutoCheck also fires this listener when it changes the state, so a programmatic
            // change reaches widgetsView.setEnabled too.
            auto.setOnCheckedChangeListener { _, checked -> widgetsView.setEnabled(checked) }
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Progress is reported only when the user lifts the finger. setBrightness lands
                // here and does nothing, so setting the value sends nothing back.
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) = Unit
                override fun onStartTrackingTouch(bar: SeekBar) = Unit
                override fun onStopTrackingTouch(bar: SeekBar) = widgetsView.showTab(bar.progress)
            })
        }

        val autoChecked: Boolean
            get() = auto.isChecked

        val brightness: Int
            get() = seekBar.progress

        fun setBrightness(value: Int) {
            seekBar.progress = value
        }

        fun setAutoCheck(checked: Boolean) {
            auto.isChecked = checked
        }
    }

    /** The device's picture and its setup badge in the header. */
    inner class DeviceBridge {
        val image = ImageView(context)
        val icon = ImageView(context)
        private var bitmap: Bitmap? = null

        fun setDeviceIcon(resId: Int?) {
            // A null resource clears the badge.
            if (resId == null) icon.setImageDrawable(null) else icon.setImageResource(resId)
        }

        fun showPlaceholder(resId: Int) {
            image.setImageResource(resId)
        }

        fun showBitmap(bitmap: Bitmap) {
            this.bitmap = bitmap
            image.setImageBitmap(bitmap)
        }

        /** Drops the picture kept from an earlier showBitmap, keeping the given one instead. */
        fun clearImage(bitmap: Bitmap?) {
            // Only the kept reference changes; the ImageView keeps what it already shows.
            this.bitmap = bitmap
        }
    }

    /** Taps that change a widget's auto cycles or schedule; paused while a widget is held. */
    class ToggleBridge {
        /**
         * Starts false, and only pause and resume change it. WidgetsPage.onClick reads it.
         */
        var paused = false
            private set

        fun pause() {
            paused = true
        }

        fun resume() {
            paused = false
        }
    }
}
