/*
 * Lets the user pick a clock face icon for a widget setting, in a dialog that browses cloud icon
 * categories, searches them and keeps per-device favourites. The preference builds an IconEditor
 * builder, which creates an IconEditorDialog. The dialog loads categories when it is attached.
 * Each category selection outside the favourites, and each debounced query, starts an
 * IconInfoLoadTask that fills one shared icons list feeding both a grid adapter and a list
 * adapter. When the user checks an icon and presses Select, the dialog fetches its image, encodes
 * it into a Base64IconInfo and reports a settings map through IconEditorCallback; edits made in
 * the icon editor come back through MapCallback.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.DataSetObserver
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.jalvazo.platform.R
import com.jalvazo.platform.client.RequestResult
import com.jalvazo.platform.client.RequestResult2
import com.jalvazo.platform.devicewidget.config.icon.Base64IconInfo
import com.jalvazo.platform.devicewidget.config.icon.Base64IconUtils as IconInfoUtils
import com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorActivity
import com.jalvazo.platform.devicewidget.config.icon.editor.PublishDialog
import com.jalvazo.platform.devicewidget.config.icon.editor.MapCallback
import com.jalvazo.platform.devicewidget.config.icon.editor.UpdateIconDialog
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.model.web.BaseIconInfo
import com.jalvazo.platform.model.web.IconInfo
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.privivio.ClockFaceCategory
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportActivity
import com.jalvazo.platform.ui.BaseAccountActivity
import com.jalvazo.platform.ui.BaseActivity
import com.jalvazo.platform.ui.widget.GridViewWithHeaderAndFooter
import paging.LoadMoreHelper
import com.jalvazo.platform.ui.widget.ObjectListAdapter
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView
import com.jalvazo.platform.ui.widget.UriCachingAdapter
import dagger.hilt.EntryPoints
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.cert.CertificateException
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import app.base2.AppPreferences
import app.cloud.ClockFaceRepository as IconRepository
import app.image.FrescoManager
import app.image.ImagePrefetcher
import app.jalvazo.net.HttpRequestFactories
import app.jalvazo.net.IconApi
import app.util2.AppLogger
import common.ObjectUtils
import app.util2.Preconditions2
import app.util2.ViewUtils
import app.util2.WifiUtils

/**
 * Widget preference whose value is a settings map for the chosen icon; results reach the host
 * through iconListener. categoryId and query can be replaced with update() and are read only when
 * the dialog is built: query seeds the search box and categoryId preselects a spinner entry.
 */
class ClockFaceWidgetPreference(
    context: Activity,
    // Not named listener: BaseWidgetPreference's protected field of that name would shadow it.
    private val iconListener: IconEditorCallback,
    private var widgetId: Long?,
    categoryId: Long?,
    private var query: String?,
) : ActivityWidgetPreference(context) {

    /**
     * Category to preselect once the categories have loaded; it can be read from outside but is
     * set only by the constructor or update().
     */
    var categoryId: Long? = categoryId
        private set

    companion object {
        private const val TAG = "IconEditorDialog"
    }

    /**
     * Callbacks the hosting screen receives from the picker: cancellation, a final choice, where a
     * null map means no icon, and changes made to icons in the editor.
     */
    interface IconEditorCallback {
        fun onCancelled()
        fun onIconSelected(map: Map<*, *>?)
        fun onIconChanged(map: Map<*, *>?)
    }

    /**
     * Lets the list adapter ask the dialog for a reload the next time the window regains focus,
     * after the adapter has opened the editor from a row.
     */
    interface SelectionListener {
        fun onRequestReload()
    }

    /**
     * Hilt entry point used to pull repositories and the analytics tracker from the application
     * context, because the dialog classes are built by hand and not injected.
     */
    interface IconEditorComponent {
        fun accountRepository(): AccountRepository
        fun iconRepository(): IconRepository
        fun analyticsTracker(): AnalyticsTracker
    }

    override fun showActivity(context: Activity, data: ActivityWidgetPreference.ActivityPreferenceData) {
    }

    /**
     * Stores the value through the base class, then shows the map's name entry either as the title
     * or as the summary. A null map or a missing name gives null text. Example: {name=Sunrise}
     * with isShowAsTitle false sets the summary to Sunrise.
     */
    protected fun handleResult(map: Map<*, *>?) {
        super.onValueChanged2(map)
        val o = map?.get("name")
        val s = o?.toString()
        if (isShowAsTitle) {
            setTitle2(s)
            summary = null
        } else {
            summary = s
        }
    }

    /**
     * Routes every value change through handleResult; the value must be a map or null, and any
     * other type fails the cast.
     */
    override fun onValueChanged2(o: Any?) {
        handleResult(o as Map<*, *>?)
    }

    /**
     * Only stores the values. They take effect the next time the dialog is built, because
     * createView reads query and startLoad reads categoryId.
     */
    fun update(widgetId: Long?, categoryId: Long?, query: String?) {
        this.widgetId = widgetId
        this.categoryId = categoryId
        this.query = query
    }

    /**
     * Builds and shows the IconEditor with null preference data, so inside the dialog deviceId
     * falls back to -1 and favourites are read and written under that key. The current value map
     * is passed to the builder.
     */
    override fun createDialog(): BaseWidgetPreference.PreferenceDialogBuilder {
        val activity = activity as AppCompatActivity
        val listener = internalListener
        val sequence: CharSequence? = dialogTitle // the widget settings open it without a title
        val map = value2 as Map<*, *>?
        val builder: BaseWidgetPreference.PreferenceDialogBuilder =
            IconEditor(activity, null, listener, sequence, this, map).show()
        return builder
    }

    /**
     * Opening the preference just builds and shows the editor; the returned builder is not kept.
     */
    override fun showDialog() {
        createDialog()
    }

    /**
     * Builder that supplies the dialog to the base preference flow. It has no inline view of its
     * own; all content lives in IconEditorDialog.
     */
    internal inner class IconEditor(
        context: AppCompatActivity,
        private val preferenceData: ActivityWidgetPreference.ActivityPreferenceData?,
        preferenceListener: BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener?,
        sequence: CharSequence?,
        preference: BaseWidgetPreference,
        map: Map<*, *>?,
    ) : BaseWidgetPreference.PreferenceDialogBuilder(context, preferenceListener, sequence, preference, map) {
        // Used when a new icon was created in the editor: reports it and closes this builder
        private val onSaveCallback = MapCallback { m ->
            this@ClockFaceWidgetPreference.iconListener.onIconChanged(m)
            // Dismissing the builder also closes the dialog it created, so the picker ends once a
            // new icon has been saved.
            dismiss()
        }
        /**
         * Reports edits to an existing icon but leaves the picker open.
         */
        private val listenerCallback = MapCallback { m ->
            this@ClockFaceWidgetPreference.iconListener.onIconChanged(m)
        }

        override fun createView(context: Activity): View? {
            return null
        }

        /**
         * The dialog's constructor made it non-cancelable and installed its own cancel listener.
         * These calls run afterwards, so the dialog ends up cancelable, and because a Dialog holds
         * a single cancel listener, a cancel goes to the builder's onCancel.
         */
        override fun createDialog(): Dialog {
            val activity = activity as AppCompatActivity
            val dialog = IconEditorDialog(activity, preferenceData, value as Map<*, *>?)
            dialog.setCancelable(true)
            dialog.setOnCancelListener { onCancel() }
            return dialog
        }

        /**
         * Picker dialog with this lifecycle: init builds the view and reads favourites and the
         * account; onAttachedToWindow loads the categories; a spinner selection loads the first
         * page of icons; scrolling loads further pages; detaching cancels loads and the broadcast
         * receiver. createView sets every view field, so these fields are non-null once init has
         * passed setView.
         */
        internal inner class IconEditorDialog(
            context: AppCompatActivity,
            private val preferenceData: ActivityWidgetPreference.ActivityPreferenceData?,
            map: Map<*, *>?,
        ) : AlertDialog(context), LoadMoreHelper.LoadMoreListener, SearchView.OnQueryTextListener,
            AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener,
            DialogInterface.OnShowListener, DialogInterface.OnClickListener, View.OnClickListener {
            /**
             * Coroutine scope for loading categories. Dismissing the dialog cancels it, which also
             * stops a running startLoad.
             */
            private val scope = MainScope()
            /**
             * Icons currently shown. The same list is handed to both adapters, so the grid and the
             * list always show the same content. Loads append to it; a load with clearIcons
             * empties it first.
             */
            private val icons: MutableList<IconInfo> = ArrayList()
            private val loadMoreHelper = LoadMoreHelper()
            /**
             * Search text is debounced on the main thread before it reaches onSearchChanged.
             */
            private val searchHandler: SearchHandler = SearchHandler(Looper.getMainLooper(), this)
            /**
             * Adapter position of the last checked icon, or -1 before any icon is checked; used to
             * uncheck that row in both views.
             */
            private var selectedPosition = -1
            /**
             * Resolved on first use, which is the first startLoad or the first page load.
             */
            private val iconRepository: IconRepository by lazy {
                EntryPoints.get(context.applicationContext, IconEditorComponent::class.java).iconRepository()
            }
            /**
             * The list adapter calls this before it opens the editor; onWindowFocusChanged
             * consumes the flag.
             */
            private val selectionListener: SelectionListener = object : SelectionListener {
                override fun onRequestReload() {
                    reloadOnFocus = true
                }
            }
            /**
             * When the list adapter's data changes while the selected category reports
             * isMyIconsCategory, switches the animator to the list (child 2), or to child 3 when
             * the list is empty.
             */
            private val categoryObserver: DataSetObserver = object : DataSetObserver() {
                override fun onChanged() {
                    if (selectedCategory != null) {
                        val category = selectedCategory!!
                        if (category.isMyIconsCategory) {
                            ViewUtils.setDisplayedChildIfChanged(animator, if (iconListAdapter!!.isEmpty) 3 else 2)
                        }
                    }
                }
            }
            /**
             * Registered only once the new-icon button has opened the editor. Any matching local
             * broadcast then closes the picker.
             */
            private val settingsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    dismiss()
                }
            }
            /**
             * Key for the per-device favourites; -1 when no preference data was passed.
             */
            private val deviceId: Long
            /**
             * Extra spinner entry. It is inserted at position 3 while favourites exist and removed
             * when the last favourite is removed.
             */
            private val myIconsCategory: ClockFaceCategory
            /**
             * Favourites loaded from AppPreferences. Each change made here is repeated through
             * addFavourite or removeFavourite, so the stored set stays in step.
             */
            private val favourites: MutableSet<IconInfo>
            private val inputMethodManager: InputMethodManager

            private var selectedIcon: IconInfo? = null
            /**
             * Grid column count from resources. It is also the page size for icon requests, so one
             * page fills one grid row.
             */
            private var columnCount = 0
            private var animator: ViewAnimator? = null
            private var categorySpinner: Spinner? = null
            private var categoryAdapter: CategoryAdapter? = null
            private var iconListView: ListView? = null
            private var iconGrid: GridViewWithHeaderAndFooter? = null
            private var listFooter: View? = null
            private var gridFooter: View? = null
            private var iconGridAdapter: IconGridAdapter? = null
            private var iconListAdapter: IconListAdapter? = null
            private var searchView: SearchView? = null
            private var newIconButton: View? = null
            private var toolbar: Toolbar? = null
            private var analyticsTracker: AnalyticsTracker? = null
            /**
             * Category load started by startLoad; each new startLoad cancels and replaces it.
             */
            private var loadJob: Job? = null
            /**
             * Current icon page load. Only one runs at a time, because showFor cancels the
             * previous one before it starts another.
             */
            private var loadTask: IconInfoLoadTask? = null
            /**
             * Latest debounced search text; it is sent with every page request.
             */
            private var searchQuery: String? = null
            /**
             * Query the shown icons were loaded with, updated in addIcons, so onLoadMore can tell
             * whether the text has changed since the last page.
             */
            private var lastQuery: String? = null
            /**
             * Prevents registering or unregistering the receiver twice.
             */
            private var receiverRegistered = false
            private var selectedCategory: ClockFaceCategory? = null
            private var reloadOnFocus = false
            private var progressDialog: ProgressDialog? = null
            /**
             * Set when the user cancels the progress dialog. The image fetch callbacks check it
             * and drop their result.
             */
            private var cancelled = false
            private var activity: BaseActivity? = null
            private var account: AccountVO? = null

            /**
             * Order matters here. createView must run before the account block, because that block
             * dereferences iconListAdapter, which createView creates. The adapter is therefore
             * built with a null account and receives the account later through setAccount.
             */
            init {
                val pref = AppPreferences.getInstance(context)
                // A null preferenceData, as passed from the outer createDialog, gives -1.
                deviceId = preferenceData?.deviceId ?: -1L
                myIconsCategory = ClockFaceCategory(-9999L, context.getString(R.string.my_icons_category_item_title), 0L, false)
                @Suppress("UNCHECKED_CAST")
                favourites = pref.getFavourites(deviceId) as MutableSet<IconInfo>
                inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                setOnShowListener(this)
                // Inflates and wires all views; the three buttons below all route to
                // onClick(DialogInterface, Int).
                setView(createView(context, context.layoutInflater))
                setButton(DialogInterface.BUTTON_NEUTRAL, context.getText(R.string.icon_editor_no_icon), this)
                setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), this)
                setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.select), this)
                // Non-cancelable here; IconEditor.createDialog makes it cancelable again after
                // construction.
                setCancelable(false)
                setOnCancelListener { this@ClockFaceWidgetPreference.iconListener.onCancelled() }
                // A signed-in cloud user takes precedence over the activity's own account.
                val user: CloudUser? =
                    EntryPoints.get(context.applicationContext, IconEditorComponent::class.java).accountRepository().getCurrentUser()
                // The picker needs an account activity. Otherwise, or when no account is
                // available, it logs and dismisses itself, and the load-more listener and data
                // observer are never attached.
                if (context is BaseAccountActivity) {
                    activity = context as BaseActivity
                    var accountVO = context.account
                    if (user != null) {
                        accountVO = AccountVO(user)
                    }
                    if (accountVO != null) {
                        account = accountVO
                        // Fresco's manager and the list adapter both receive the account; the
                        // adapter needs it to open its edit dialog.
                        FrescoManager.getInstance(context).setAccount(accountVO)
                        iconListAdapter!!.setAccount(accountVO)
                        iconListAdapter!!.registerDataSetObserver(categoryObserver)
                        loadMoreHelper.setListener(this)
                    } else {
                        AppLogger.warn(TAG, "The AccountActivity AccountVO is not loaded")
                        dismiss()
                    }
                } else {
                    activity = null
                    AppLogger.warn(TAG, "The Activity must be AccountActivity")
                    dismiss()
                }
            }

            /**
             * Cancelling the job also aborts the repository call if it is suspended.
             */
            private fun cancelLoad() {
                loadJob?.cancel()
                loadJob = null
            }

            /**
             * Cancels the current page load unless it has already finished. cancel(true)
             * interrupts the worker thread, and a cancelled AsyncTask skips onPostExecute, so a
             * stale page is never appended.
             */
            private fun cancelTask() {
                if (loadTask != null) {
                    if (loadTask!!.status != AsyncTask.Status.FINISHED) {
                        loadTask!!.cancel(true)
                    }
                }
            }

            /**
             * Loads categories on the main scope and adds the extra category at index 3 when
             * favourites exist. It then selects the entry whose id equals categoryId, which fires
             * onItemSelected and loads that category's icons. The insert at index 3 needs at least
             * three categories from the repository; with fewer, add throws
             * IndexOutOfBoundsException. Example: categoryId 12 and category ids 5, 12, 20 with no
             * favourites selects position 1.
             */
            private fun startLoad() {
                cancelLoad()
                loadJob = scope.launch {
                    try {
                        val categories: MutableList<ClockFaceCategory> = iconRepository.getCategories().toMutableList()
                        if (!favourites.isEmpty()) {
                            categories.add(3, myIconsCategory)
                        }
                        categoryAdapter!!.setItems(categories)
                        if (this@ClockFaceWidgetPreference.categoryId != null) {
                            for (category in categories) {
                                if (this@ClockFaceWidgetPreference.categoryId == category.id) {
                                    val position = categories.indexOf(category)
                                    categorySpinner!!.setSelection(position, true)
                                }
                            }
                        }
                    } catch (e1: CloudCommunicationException) {
                        // A network failure ends the picker with a toast. Only
                        // CloudCommunicationException is caught here.
                        Toast.makeText(
                            activity!!.applicationContext,
                            activity!!.getText(WifiUtils.getErrorMessageId(e1, false)), Toast.LENGTH_LONG
                        ).show()
                        dismiss()
                    }
                }
            }

            /**
             * Shows progress, fetches the icon's image through Fresco, fills the Base64 data into
             * a copy built from the icon, and reports the copy through onIconSelected. If the
             * fetch fails, the icon is still reported, without image data. If the user cancelled
             * the progress dialog before a successful fetch, nothing is reported.
             */
            private fun openEditorFor(icon: IconInfo) {
                showProgress()
                // Base64IconInfo.fromInfo must return a value; checkNotNull stops here if it does
                // not.
                val info = Preconditions2.checkNotNull(Base64IconInfo.fromInfo(icon))
                ImagePrefetcher.prefetch(Uri.parse(icon.url), object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                    override fun onFailureImpl(result: DataSource<CloseableReference<PooledByteBuffer>>) {
                        result.close()
                        onIconSelected(info)
                        dismissProgress()
                        dismiss()
                    }

                    override fun onNewResultImpl(result: DataSource<CloseableReference<PooledByteBuffer>>) {
                        var reference: CloseableReference<PooledByteBuffer>? = null
                        try {
                            if (!cancelled) {
                                reference = result.result
                                if (reference != null) {
                                    val buffer = reference.get()
                                    if (buffer != null) {
                                        IconInfoUtils.setBase64IconFromBuffer(info, buffer)
                                    }
                                }
                                onIconSelected(info)
                                dismissProgress()
                                dismiss()
                            }
                        } finally {
                            // The reference and the data source are closed in finally, so the
                            // pooled memory is released even if encoding throws.
                            CloseableReference.closeSafely(reference)
                            result.close()
                        }
                    }
                })
            }

            private fun openEditor() {
                // Starts the editor for a new icon; onSaveCallback reports the saved icon and
                // closes the builder.
                IconEditorActivity.startNewIcon(activity!!, onSaveCallback)
            }

            /**
             * Inflates the layout, connects the toolbar, search box, spinner and both icon views
             * to this dialog, and creates the adapters. It runs from init, before the account is
             * known.
             */
            private fun createView(d: AppCompatActivity, inflater: LayoutInflater): View {
                val view = inflater.inflate(R.layout.icon_editor_dialog, null)
                toolbar = view.findViewById(R.id.icon_editor_toolbar)
                toolbar?.setOnMenuItemClickListener { onMenuItem(it) }
                toolbar?.inflateMenu(R.menu.icon_editor_menu)
                newIconButton = view.findViewById(R.id.new_icon_button)
                newIconButton?.setOnClickListener(this)
                searchView = view.findViewById(R.id.search_view)
                // A preset query fills the search box without submitting it. searchQuery is set
                // directly, so the first load already uses it.
                if (this@ClockFaceWidgetPreference.query != null) {
                    searchQuery = this@ClockFaceWidgetPreference.query
                    searchView?.setQuery(searchQuery, false)
                }
                searchView?.queryHint = d.getText(R.string.search_icons_hint)
                searchView?.setOnQueryTextListener(this)
                searchView?.setOnSearchClickListener { onSearchOpened() }
                searchView?.setOnCloseListener { onSearchClosed() }
                animator = view.findViewById(R.id.animator)
                categorySpinner = view.findViewById(R.id.category_spinner)
                categoryAdapter = CategoryAdapter(d)
                categorySpinner?.adapter = categoryAdapter
                categorySpinner?.onItemSelectedListener = this
                columnCount = d.resources.getInteger(R.integer.icon_editor_grid_columns)
                listFooter = ProgressBar(d)
                iconListView = view.findViewById(android.R.id.list)
                iconGrid = view.findViewById(R.id.icon_grid)
                // The load-more helper starts on the grid; showGrid and showList move it to
                // whichever view is visible.
                loadMoreHelper.attach(iconGrid)
                gridFooter = ProgressBar(d)
                val gridHeaderView = View(d)
                iconGridAdapter = IconGridAdapter(d)
                // Adding a throwaway header before setting the adapter and removing it afterwards
                // makes the view wrap the adapter with header and footer support. setFooterVisible
                // relies on this to add a footer later.
                iconGrid?.addHeaderView(gridHeaderView)
                iconGrid?.adapter = iconGridAdapter
                iconGrid?.removeHeaderView(gridHeaderView)
                iconGrid?.onItemClickListener = this
                iconGrid?.onItemLongClickListener = this
                // The account is still null at this point; init passes it in later through
                // setAccount.
                iconListAdapter = IconListAdapter(d, this, account, preferenceData)
                iconListAdapter!!.setSelectionListener(selectionListener)
                val listHeaderView = View(d)
                iconListView?.addHeaderView(listHeaderView)
                iconListView?.adapter = iconListAdapter
                iconListView?.removeHeaderView(listHeaderView)
                iconListView?.onItemClickListener = this
                iconListView?.onItemLongClickListener = this
                analyticsTracker = EntryPoints.get(context.applicationContext, IconEditorComponent::class.java).analyticsTracker()
                // Dismissing the dialog cancels its coroutine scope.
                setOnDismissListener { onDismissed() }
                return view
            }

            /**
             * Acts only when an icon is checked. Adding a favourite stores it and inserts the
             * extra category if it is missing. Removing one redraws the favourites and disables
             * the actions until the next pick. When no favourites remain, it selects the first
             * category, removes position 3 and reloads. Always returns false.
             */
            private fun onMenuItem(menuItem: MenuItem): Boolean {
                if (selectedIcon != null) {
                    when (menuItem.itemId) {
                        R.id.icon_editor_menu_add_favorite -> {
                            favourites.add(selectedIcon!!)
                            AppPreferences.getInstance(activity!!).addFavourite(selectedIcon!!, deviceId)
                            if (!categoryAdapter!!.items.contains(myIconsCategory)) {
                                categoryAdapter!!.insert(3, myIconsCategory)
                            }
                        }
                        R.id.icon_editor_menu_remove_favorite -> {
                            favourites.remove(selectedIcon!!)
                            AppPreferences.getInstance(activity!!).removeFavourite(selectedIcon!!, deviceId)
                            clearSelection()
                            icons.clear()
                            addIcons(ArrayList(favourites))
                            setMenuEnabled(false)
                            getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                            if (favourites.isEmpty()) {
                                categorySpinner!!.setSelection(0)
                                categoryAdapter!!.removeAt(3)
                                showFor(true, true, 0)
                            }
                            // A full row keeps load-more on; with 4 columns, 3 remaining
                            // favourites turn it off.
                            loadMoreHelper.setHasMore(favourites.size == columnCount)
                        }
                        R.id.icon_editor_menu_report -> {
                            // Opens the report screen for the checked icon's id and closes the
                            // picker.
                            ClockFaceReportActivity.launch(context, selectedIcon!!.id.toString())
                            dismiss()
                        }
                    }
                }
                return false
            }

            /**
             * While the search box is open, the spinner and the new-icon button are hidden;
             * onSearchClosed shows them again.
             */
            private fun onSearchOpened() {
                categorySpinner!!.visibility = View.INVISIBLE
                newIconButton?.visibility = View.INVISIBLE
            }

            private fun onSearchClosed(): Boolean {
                categorySpinner!!.visibility = View.VISIBLE
                newIconButton?.visibility = View.VISIBLE
                return false
            }

            private fun onDismissed() {
                scope.cancel()
            }

            /**
             * Submitting only hides the keyboard; the search already runs as the text changes.
             */
            override fun onQueryTextSubmit(s: String): Boolean {
                inputMethodManager.hideSoftInputFromWindow(searchView!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                searchHandler.scheduleSearch(s)
                return true
            }

            /**
             * Filters the favourites in memory, matching a case-insensitive substring of the name
             * in the default locale; for example, sun matches Sunrise. If nothing matches, child 3
             * is shown and the icon list keeps its previous content. The query must not be null.
             */
            private fun filterFavorites(query: String?) {
                clearSelection()
                setMenuEnabled(false)
                getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                val favorites = ArrayList<IconInfo>()
                for (info in favourites) {
                    val locale = Locale.getDefault()
                    val name = info.name.lowercase(locale)
                    if (name.contains(query!!.lowercase(locale))) {
                        favorites.add(info)
                    }
                }
                if (favorites.isEmpty()) {
                    ViewUtils.setDisplayedChildIfChanged(animator, 3)
                } else {
                    icons.clear()
                    addIcons(favorites)
                    showGrid()
                }
            }

            /**
             * Called by SearchHandler after the debounce delay. A favourites category is filtered
             * locally; any other category reloads page 0 from the server with the new query. A
             * category must already be selected.
             */
            fun onSearchChanged(newText: String?) {
                searchQuery = newText
                if (selectedCategory!!.isFavorite) {
                    filterFavorites(newText)
                } else {
                    showFor(true, true, 0)
                }
            }

            /**
             * Local broadcast registration, guarded by receiverRegistered so that repeated
             * new-icon clicks register only once.
             */
            private fun registerReceiver() {
                if (!receiverRegistered) {
                    LocalBroadcastManager.getInstance(context)
                        .registerReceiver(
                            settingsReceiver,
                            IntentFilter("com.smartatoms.jalvazo.services.ACTION_WIDGET_UPDATE_SETTINGS_FINISHED")
                        )
                    receiverRegistered = true
                }
            }

            private fun unregisterReceiver() {
                if (receiverRegistered) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(settingsReceiver)
                    receiverRegistered = false
                }
            }

            /**
             * Unchecks the last checked position in both views; selectedPosition and selectedIcon
             * keep their values.
             */
            private fun clearSelection() {
                if (selectedPosition != -1) {
                    iconGrid!!.setItemChecked(selectedPosition, false)
                    iconListView!!.setItemChecked(selectedPosition, false)
                }
            }

            /**
             * Lets the builder finish its positive action, then sends the settings map to the
             * host; a null info sends a null map.
             */
            fun onIconSelected(info: Base64IconInfo?) {
                this@IconEditor.onPositive()
                val map = if (info == null) null else IconInfoUtils.toSettingsMap(info)
                this@ClockFaceWidgetPreference.iconListener.onIconSelected(map)
            }

            /**
             * Records the choice with the server on a background task and logs an analytics event;
             * a failure there does not undo the selection.
             */
            private fun selectIcon(iconId: String) {
                SetIconTask(iconId, account!!).execute()
                analyticsTracker!!.logEvent(AppEvent.SelectClockFace(iconId))
            }

            /**
             * Neutral reports no icon, negative reports cancellation, and positive starts fetching
             * the checked icon and records the choice. Every button dismisses the dialog right
             * away, so the fetch result arrives later through the prefetch callbacks, which also
             * call dismiss.
             */
            override fun onClick(dialog: DialogInterface, which: Int) {
                when (which) {
                    DialogInterface.BUTTON_NEUTRAL -> this@ClockFaceWidgetPreference.iconListener.onIconSelected(null)
                    DialogInterface.BUTTON_NEGATIVE -> this@ClockFaceWidgetPreference.iconListener.onCancelled()
                    DialogInterface.BUTTON_POSITIVE -> {
                        val selectedIcon = selectedIcon
                        if (selectedIcon != null) {
                            openEditorFor(selectedIcon)
                            selectIcon(selectedIcon.id.toString())
                        }
                    }
                    else -> AppLogger.warn(TAG, "Unhandled dialog click: which=$which")
                }
                dismiss()
            }

            /**
             * Removes pending search messages so that no search runs after the dialog stops.
             */
            override fun onStop() {
                super.onStop()
                searchHandler.removeCallbacksAndMessages(null)
                dismissProgress()
            }

            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                // Categories reload each time the dialog is attached to a window.
                startLoad()
            }

            /**
             * Unregisters the receiver and cancels both the category load and the page load, so no
             * result reaches detached views.
             */
            override fun onDetachedFromWindow() {
                super.onDetachedFromWindow()
                unregisterReceiver()
                cancelLoad()
                cancelTask()
            }

            /**
             * The new-icon button registers the receiver before it starts the editor, so the
             * settings broadcast can close the picker.
             */
            override fun onClick(v: View) {
                if (v.id == R.id.new_icon_button) {
                    registerReceiver()
                    openEditor()
                } else {
                    AppLogger.warn(TAG, "Unhandled View click, id=" + v.id + ", v=" + v)
                }
            }

            override fun onShow(dialog: DialogInterface) {
                // Select stays disabled until an icon is clicked.
                getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
            }

            /**
             * After a return from the editor opened from a list row, redraws the rows and reloads
             * page 0 without the full loading screen; the footer spinner shows instead.
             */
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                super.onWindowFocusChanged(hasFocus)
                if (hasFocus && reloadOnFocus) {
                    reloadOnFocus = false
                    iconListView!!.invalidateViews()
                    showFor(true, false, 0)
                }
            }

            /**
             * A favourites category shows the stored favourites in the grid without a request; any
             * other category reloads page 0 behind the loading screen. Any earlier pick is cleared
             * and Select disabled, and the add and remove favourite actions are shown to match the
             * category.
             */
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                selectedCategory = parent.getItemAtPosition(position) as ClockFaceCategory
                searchView!!.visibility = View.VISIBLE
                newIconButton!!.visibility = View.VISIBLE
                val favorite = selectedCategory!!.isFavorite
                if (favorite) {
                    val favorites: List<IconInfo> = ArrayList(favourites)
                    icons.clear()
                    addIcons(favorites)
                    loadMoreHelper.setHasMore(favorites.size == columnCount)
                    showGrid()
                } else {
                    showFor(true, true, 0)
                }
                val positiveButton = getButton(DialogInterface.BUTTON_POSITIVE)
                if (positiveButton.isEnabled) {
                    positiveButton.isEnabled = false
                    setMenuEnabled(false)
                }
                toolbar!!.menu.findItem(R.id.icon_editor_menu_add_favorite).isVisible = !favorite
                toolbar!!.menu.findItem(R.id.icon_editor_menu_remove_favorite).isVisible = favorite
                clearSelection()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            /**
             * All three toolbar actions are enabled or disabled together; they need a checked
             * icon.
             */
            private fun setMenuEnabled(enabled: Boolean) {
                val menu = toolbar!!.menu
                menu.findItem(R.id.icon_editor_menu_report).isEnabled = enabled
                menu.findItem(R.id.icon_editor_menu_add_favorite).isEnabled = enabled
                menu.findItem(R.id.icon_editor_menu_remove_favorite).isEnabled = enabled
            }

            /**
             * Remembers the clicked icon and its position, and enables Select and the menu on the
             * first pick. The add-favourite action is hidden for an icon that is already a
             * favourite.
             */
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val icon = parent.getItemAtPosition(position) as IconInfo?
                val isFavorite = favourites.contains(icon)
                toolbar!!.menu.findItem(R.id.icon_editor_menu_add_favorite).isVisible = !isFavorite
                if (icon != null) {
                    val positiveButton = getButton(DialogInterface.BUTTON_POSITIVE)
                    if (!positiveButton.isEnabled) {
                        positiveButton.isEnabled = true
                        setMenuEnabled(true)
                    }
                    selectedIcon = icon
                    selectedPosition = position
                }
            }

            /**
             * Opens the editor for the icon. The picker stays open only when the current account's
             * remoteId equals the icon's author. Returning true consumes the long press, so no
             * click follows.
             */
            override fun onItemLongClick(parent: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
                val icon = parent.getItemAtPosition(position) as IconInfo
                IconEditorActivity.startEditIcon(activity!!, icon, listenerCallback)
                if (account!!.remoteId != icon.author) {
                    dismiss()
                }
                return true
            }

            /**
             * LoadMoreHelper passes the number of items already loaded, which is used as the page
             * value. Example: lastQuery ca and searchQuery cat give reload true; with equal
             * queries, the page is appended with only the footer spinner.
             */
            override fun onLoadMore(currentItemsCount: Int) {
                // A changed query restarts the list instead of appending to it
                val reload = !ObjectUtils.equal(searchQuery, lastQuery)
                showFor(reload, reload, currentItemsCount)
            }

            /**
             * Creates one cancelable progress dialog on first use and reuses it afterwards. Each
             * call resets cancelled, so a new fetch is not dropped because of an earlier cancel.
             * Does nothing while the activity is finishing.
             */
            fun showProgress() {
                val activity = activity!!
                if (!activity.isFinishing) {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog(activity)
                        progressDialog!!.setMessage(activity.getText(R.string.please_wait))
                        progressDialog!!.setCancelable(true)
                        progressDialog!!.setOnCancelListener { cancelled = true }
                    }
                    cancelled = false
                    if (!progressDialog!!.isShowing) {
                        progressDialog!!.show()
                    }
                }
            }

            fun dismissProgress() {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            }

            /**
             * Shows or hides a progress footer on both views, keeping at most one footer on each.
             * A footer is first removed from any former parent, because a view can have only one
             * parent.
             */
            fun setFooterVisible(visible: Boolean) {
                if (iconGrid != null && gridFooter != null) {
                    val footerCount = iconGrid!!.footerViewsCount
                    if (visible) {
                        if (footerCount == 0) {
                            val gridFooterParent = gridFooter!!.parent as ViewGroup?
                            gridFooterParent?.removeView(gridFooter)
                            iconGrid!!.addFooterView(gridFooter)
                        }
                    } else if (footerCount == 1) {
                        iconGrid!!.removeFooterView(gridFooter)
                    }
                }
                if (iconListView != null && listFooter != null) {
                    if (visible) {
                        if (iconListView!!.footerViewsCount == 0) {
                            val footerParent = listFooter!!.parent as ViewGroup?
                            footerParent?.removeView(listFooter)
                            iconListView!!.addFooterView(listFooter)
                        }
                    } else if (iconListView!!.footerViewsCount == 1) {
                        iconListView!!.removeFooterView(listFooter)
                    }
                }
            }

            /**
             * Starts a page load for the selected category and the current searchQuery, cancelling
             * the running one; the page size is columnCount. clearIcons empties the list before
             * the load. showLoading switches to the loading child; without it, the footer spinner
             * shows.
             */
            fun showFor(clearIcons: Boolean, showLoading: Boolean, page: Int) {
                val account: AccountVO = account!!
                cancelTask()
                this.loadTask = IconInfoLoadTask(
                    account,
                    selectedCategory!!,
                    searchQuery,
                    clearIcons,
                    showLoading,
                    this.columnCount,
                    page
                )
                this.loadTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }

            /**
             * The grid becomes the animator's child 1, and load-more follows its scrolling.
             */
            fun showGrid() {
                loadMoreHelper.attach(iconGrid)
                ViewUtils.setDisplayedChildIfChanged(animator, 1)
            }

            /**
             * The list becomes child 2, and load-more follows the list instead of the grid.
             */
            fun showList() {
                loadMoreHelper.attach(iconListView)
                ViewUtils.setDisplayedChildIfChanged(animator, 2)
            }

            /**
             * Appends to the shared list, records the query the list now matches, and gives the
             * same list to both adapters.
             */
            fun addIcons(icons: List<IconInfo>) {
                this.icons.addAll(icons)
                this.lastQuery = searchQuery
                iconGridAdapter!!.setItems(this.icons)
                iconListAdapter!!.setItems(this.icons)
            }

            /**
             * Row adapter for the list child. Each row shows the icon and its name, an edit button
             * that opens the update dialog, and a preview button that opens the editor.
             */
            private inner class IconListAdapter(
                private val activity: AppCompatActivity,
                private val iconEditorDialog: IconEditorDialog,
                private var account: AccountVO?,
                private val preferenceData: ActivityWidgetPreference.ActivityPreferenceData?,
            ) : UriCachingAdapter(activity.applicationContext) {
                private var selectionListener: SelectionListener? = null

                fun setAccount(account: AccountVO?) {
                    this.account = account
                }

                fun setSelectionListener(listener: SelectionListener?) {
                    selectionListener = listener
                }

                /**
                 * Reuses recycled rows through a ViewHolder stored in the view's tag. Click
                 * listeners are rebound on every bind, so a recycled row acts on its current icon.
                 */
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view: View
                    val holder: ViewHolder
                    if (convertView == null) {
                        view = LayoutInflater.from(activity).inflate(R.layout.icon_editor_list_item, parent, false)
                        holder = ViewHolder()
                        holder.iconView = view.findViewById(android.R.id.icon)
                        holder.titleView = view.findViewById(android.R.id.title)
                        holder.editButton = view.findViewById(R.id.edit)
                        holder.preview = view.findViewById(R.id.preview)
                        view.tag = holder
                    } else {
                        view = convertView
                        holder = view.tag as ViewHolder
                    }
                    val info = getItem(position) as IconInfo?
                    holder.titleView!!.text = info!!.name
                    holder.iconView!!.setImageUri(parseUri(info.url), null)
                    holder.editButton!!.setOnClickListener(IconEditClickListener(info))
                    // Buttons inside a row are made non-focusable so that taps on the row still
                    // reach the list's item click listener.
                    holder.editButton!!.isFocusable = false
                    holder.preview!!.setOnClickListener(IconPreviewClickListener(info))
                    holder.preview!!.isFocusable = false
                    return view
                }

                /**
                 * Fetches the icon's image and fills its Base64 data while the dialog's progress
                 * shows. Like openEditorFor it respects the dialog's cancelled flag, but it only
                 * dismisses the progress and reports nothing.
                 */
                fun saveIcon(iconInfo: BaseIconInfo) {
                    val info = Preconditions2.checkNotNull(Base64IconInfo.fromInfo(iconInfo))
                    iconEditorDialog.showProgress()
                    ImagePrefetcher.prefetch(Uri.parse(iconInfo.url), object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                        override fun onFailureImpl(result: DataSource<CloseableReference<PooledByteBuffer>>) {
                            result.close()
                            iconEditorDialog.dismissProgress()
                        }

                        override fun onNewResultImpl(result: DataSource<CloseableReference<PooledByteBuffer>>) {
                            var buffer: PooledByteBuffer? = null
                            var reference: CloseableReference<PooledByteBuffer>? = null
                            try {
                                if (!iconEditorDialog.cancelled) {
                                    reference = result.result
                                    if (reference != null) {
                                        buffer = reference.get()
                                    }
                                    if (buffer != null) {
                                        IconInfoUtils.setBase64IconFromBuffer(info, buffer)
                                    }
                                    iconEditorDialog.dismissProgress()
                                }
                            } finally {
                                CloseableReference.closeSafely(reference)
                                result.close()
                            }
                        }
                    })
                }

                /**
                 * Sets the dialog to reload on focus, then opens the editor; the editor's callback
                 * reloads page 0 with the loading screen. Nothing happens while the activity is
                 * finishing.
                 */
                fun previewIcon(iconInfo: IconInfo) {
                    if (!activity.isFinishing) {
                        selectionListener?.onRequestReload()
                        val imagePipeline = Fresco.getImagePipeline()
                        // Drop the cached image so edits made in the editor show up
                        parseUri(iconInfo.url)?.let { imagePipeline.evictFromCache(it) }
                        IconEditorActivity.startEditIcon(activity, iconInfo, MapCallback { showFor(true, true, 0) })
                    }
                }

                private inner class IconPreviewClickListener(private val iconInfo: IconInfo) : View.OnClickListener {
                    override fun onClick(v: View) {
                        previewIcon(iconInfo)
                    }
                }

                /**
                 * Opens the update dialog for one row and applies the result of its publish.
                 */
                private inner class IconEditClickListener(private val mIconInfo: IconInfo) : View.OnClickListener,
                    PublishDialog.PublishListener {

                    private fun onIconRenamed(info: Base64IconInfo) {
                        saveIcon(info)
                    }

                    override fun onPublishStarted() {}

                    /**
                     * On an error, shows a no-internet toast when offline and a failure toast
                     * otherwise. On success with a changed name, renames the row's icon in place,
                     * refetches its image and redraws the rows. Does nothing once the activity is
                     * finishing.
                     */
                    override fun onPublished(published: RequestResult2<*, *>) {
                        @Suppress("UNCHECKED_CAST") val result = published as RequestResult2<Base64IconInfo, *>
                        if (!activity.isFinishing) {
                            if (result.exception != null) {
                                Toast.makeText(
                                    activity.applicationContext,
                                    if (WifiUtils.isNetworkConnected(activity)) R.string.failed_to_edit_icon else R.string.toast_no_internet,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else if (result.result != null && !ObjectUtils.equal(mIconInfo.name, result.result!!.name)) {
                                mIconInfo.name = result.result!!.name
                                onIconRenamed(result.result!!)
                                notifyDataSetChanged()
                            }
                        }
                    }

                    override fun onPublishCancelled() {}

                    override fun onClick(v: View) {
                        // The update dialog needs an account; without one, the click is ignored.
                        if (!activity.isFinishing && account != null) {
                            UpdateIconDialog(activity, account!!, this, mIconInfo).show()
                        }
                    }
                }

                private inner class ViewHolder {
                    var iconView: OverlayPixelatedDraweeView? = null
                    var titleView: TextView? = null
                    var editButton: View? = null
                    var preview: View? = null
                }
            }

            /**
             * Spinner adapter. The closed spinner shows only the category name, and dropdown rows
             * add a separator at group boundaries.
             */
            private inner class CategoryAdapter(context: Context) : ObjectListAdapter(context) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = convertView ?: inflater.inflate(R.layout.icon_editor_category_item, parent, false)
                    val text: TextView = view as TextView
                    val category: ClockFaceCategory = getItem(position) as ClockFaceCategory
                    text.text = category.name
                    return text
                }

                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = convertView ?: inflater.inflate(R.layout.icon_editor_category_dropdown_item, parent, false)
                    val containerView = view as ViewGroup
                    val title = containerView.findViewById<TextView>(R.id.textViewIconCategories)
                    title.text = (getItem(position) as ClockFaceCategory).name
                    val separator = containerView.findViewById<View>(R.id.viewSeparator)
                    // Example: groupIds 1, 1, 2 hide the separator on the first two rows and show
                    // it on the third.
                    if (hasGroupChanged(position)) {
                        separator.visibility = View.VISIBLE
                    } else {
                        separator.visibility = View.GONE
                    }
                    return containerView
                }

                /**
                 * True when this category's groupId differs from that of the category before it.
                 * Position 0 never gets a separator.
                 */
                private fun hasGroupChanged(position: Int): Boolean {
                    if (position != 0) {
                        val category: ClockFaceCategory = getItem(position) as ClockFaceCategory
                        val groupId: Long = category.groupId
                        val previousCategory: ClockFaceCategory = getItem(position - 1) as ClockFaceCategory
                        if (groupId != previousCategory.groupId) {
                            return true
                        }
                    }
                    return false
                }
            }

            /**
             * Grid cells show only the icon and its name, with recycled views reused through a
             * ViewHolder.
             */
            private inner class IconGridAdapter(context: Context) : UriCachingAdapter(context) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view: View
                    val holder: ViewHolder
                    if (convertView == null) {
                        view = inflater.inflate(R.layout.icons_grid_item, parent, false)
                        holder = ViewHolder()
                        holder.iconView = view.findViewById(android.R.id.icon)
                        holder.titleView = view.findViewById(android.R.id.title)
                        view.tag = holder
                    } else {
                        view = convertView
                        holder = view.tag as ViewHolder
                    }
                    val info = getItem(position) as IconInfo?
                    holder.titleView!!.text = info!!.name
                    holder.iconView!!.setImageUri(parseUri(info.url), null)
                    return view
                }

                private inner class ViewHolder {
                    var iconView: OverlayPixelatedDraweeView? = null
                    var titleView: TextView? = null
                }
            }

            /**
             * Loads one page of icons. onPreExecute prepares the views on the main thread,
             * doInBackground calls the repository on a pool thread, and onPostExecute appends the
             * page and chooses the animator child.
             */
            inner class IconInfoLoadTask(
                private val mAccount: AccountVO,
                private val mIconsCategory: ClockFaceCategory,
                private val query: String?,
                private val clearIcons: Boolean,
                private val showLoading: Boolean,
                private val pageSize: Int,
                private val page: Int,
            ) : AsyncTask<Void, Void, RequestResult<List<IconInfo>>>() {
                private var startTime: Long = 0
                private val threadName = "IconInfoLoadTask"

                override fun onPreExecute() {
                    super.onPreExecute()
                    startTime = SystemClock.uptimeMillis()
                    // Clearing happens on the main thread before the request, so the adapters
                    // never see the list change from the worker thread.
                    if (clearIcons) {
                        icons.clear()
                    }
                    if (showLoading) {
                        ViewUtils.setDisplayedChildIfChanged(animator, 0)
                    }
                    // The footer spinner is shown only when the full loading screen is not.
                    setFooterVisible(!showLoading)
                }

                /**
                 * Blocks this pool thread on the suspending repository call. runCatching followed
                 * by getOrThrow rethrows whatever was caught, so only CloudCommunicationException
                 * becomes an error result; any other exception escapes the task. A null query is
                 * sent as an empty string.
                 */
                override fun doInBackground(vararg params: Void): RequestResult<List<IconInfo>> {
                    Thread.currentThread().name = threadName
                    val result: RequestResult<List<IconInfo>>
                    try {
                        val loaded = runBlocking {
                            runCatching {
                                iconRepository.getIcons(mIconsCategory.id, pageSize, page, query.orEmpty())
                            }
                        }.getOrThrow()
                        result = RequestResult<List<IconInfo>>(loaded)
                    } catch (e1: CloudCommunicationException) {
                        return RequestResult<List<IconInfo>>(e1)
                    }
                    return result
                }

                /**
                 * Applies the page only while the dialog is showing and the activity is alive;
                 * otherwise it just leaves load-more on. An error shows a toast and closes the
                 * picker. Otherwise child 3 is shown for an empty list, the list child for the
                 * isMyIconsCategory category, and the grid for anything else. Load-more stays on
                 * only after a full page: with 4 columns, 4 results keep it on and 3 stop it.
                 */
                override fun onPostExecute(result: RequestResult<List<IconInfo>>) {
                    if (isShowing && !activity!!.isFinishing) {
                        if (result.exception != null) {
                            loadMoreHelper.setHasMore(true)
                            setFooterVisible(false)
                            Toast.makeText(
                                activity!!.applicationContext,
                                activity!!.getText(WifiUtils.getErrorMessageId(result.exception, false)), Toast.LENGTH_LONG
                            ).show()
                            dismiss()
                            return
                        }
                        val results: List<IconInfo> = Preconditions2.checkNotNull(result.result)
                        addIcons(results)
                        if (icons.isEmpty()) {
                            ViewUtils.setDisplayedChildIfChanged(animator, 3)
                        } else if (mIconsCategory.isMyIconsCategory) {
                            showList()
                        } else {
                            showGrid()
                        }
                        loadMoreHelper.setHasMore(results.size == columnCount)
                        setFooterVisible(false)
                        return
                    }
                    loadMoreHelper.setHasMore(true)
                }
            }

            /**
             * Sends the icon statistic in the background. IO and certificate errors are printed
             * and otherwise ignored, and the result is always null.
             */
            private inner class SetIconTask(private val idIcon: String, private val mAccountVO: AccountVO) :
                AsyncTask<String, Void, String?>() {
                override fun doInBackground(vararg params: String): String? {
                    try {
                        IconApi.recordIconStatistic(
                            HttpRequestFactories.getInstance(context).primaryFactory,
                            mAccountVO,
                            idIcon
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: CertificateException) {
                        e.printStackTrace()
                    }
                    return null
                }
            }

            // Debounces search input: only the last query typed within the delay is run
            private inner class SearchHandler(looper: Looper, dialog: IconEditorDialog) : Handler(looper) {
                private val delayMillis = 1000L
                private val what = 1
                /**
                 * A weak reference, so a pending message does not keep a closed dialog in memory.
                 */
                private val dialogRef: WeakReference<IconEditorDialog> = WeakReference(dialog)

                /**
                 * Replaces any pending message before sending a new one. Example: typing a and
                 * then ab within one second runs a single search for ab.
                 */
                fun scheduleSearch(userInput: String) {
                    removeMessages(what)
                    sendMessageDelayed(obtainMessage(what, userInput), delayMillis)
                }

                override fun handleMessage(msg: Message) {
                    if (msg.what == what) {
                        val dialog = dialogRef.get()
                        if (dialog != null) {
                            // Messages are sent only by scheduleSearch, which always puts the
                            // input string in obj.
                            val query = Preconditions2.checkNotNull(msg.obj) as String
                            dialog.onSearchChanged(query)
                        }
                    } else {
                        super.handleMessage(msg)
                    }
                }
            }
        }
    }
}
