/*
 * Lets the user pick, remove or edit an icon for a widget setting, and stores the choice as a
 * settings map on the preference. createDialog gathers the property, descriptor and key into an
 * ActivityPreferenceData and shows an IconChooserDialogBuilder. The builder creates an
 * IconEditorDialog, which loads categories when its window attaches and pages icons from IconApi
 * on AsyncTasks into a grid or a list. It also filters locally stored favourites and debounces
 * search text through a Handler. A confirmed choice downloads the icon image, fills a
 * Base64IconInfo and reports it through IconSelectionListener, which writes it with setValue2 and
 * onPositive.
 */
package com.jalvazo.platform.devicewidget.config.icon;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.common.memory.PooledByteBuffer;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.RequestResult2;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorActivity;
import com.jalvazo.platform.devicewidget.config.icon.editor.PublishDialog;
import com.jalvazo.platform.devicewidget.config.icon.editor.UpdateIconDialog;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.web.BaseIconInfo;
import com.jalvazo.platform.model.web.IconCategory;
import com.jalvazo.platform.model.web.IconInfo;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportActivity;
import com.jalvazo.platform.ui.BaseAccountActivity;
import com.jalvazo.platform.ui.BaseActivity;
import com.jalvazo.platform.ui.widget.GridViewWithHeaderAndFooter;
import com.jalvazo.platform.ui.widget.ObjectListAdapter;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.UriCachingAdapter;

import app.base2.AppPreferences;
import app.image.FrescoManager;
import app.image.ImagePrefetcher;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.IconApi;
import app.util2.AppLogger;
import app.util2.Preconditions2;
import app.util2.ToastManager;
import app.util2.ViewUtils;
import app.util2.WifiUtils;
import app.widget.config.AbstractWidgetConfigurationAdapter;
import paging.LoadMoreHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import collection.ParamMap;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import common.ObjectUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Preference whose value is a map describing the chosen icon, or null. Its "name" entry is shown
 * as the title or the summary, and editing happens in a dialog instead of an activity.
 */
public class IconChooserPreference extends ActivityWidgetPreference
{
    public IconChooserPreference(final Activity parent)
    {
        super(parent);
    }

    /**
     * Left empty: this preference opens its chooser through showDialog and createDialog instead.
     */
    @Override
    protected void showActivity(final Activity parent, final ActivityPreferenceData data)
    {
    }

    /**
     * The new value is cast to a raw Map before it is applied, so a value of any other type fails
     * with ClassCastException.
     */
    @Override
    protected void onValueChanged2(final Object value)
    {
        applySettings((Map) value);
    }

    /**
     * Stores the map through the parent first, then reads its "name" entry. With isShowAsTitle the
     * name replaces the title and the summary is cleared; otherwise the name becomes the summary.
     * A null map or a missing name gives null text; for example {"name": "Sun"} shows "Sun".
     */
    protected void applySettings(final Map settings)
    {
        super.onValueChanged2(settings);

        final Object name = settings == null ? null : settings.get("name");
        final String iconName = name == null ? null : name.toString();
        if (isShowAsTitle())
        {
            setTitle2(iconName);
            setSummary(null);
        }
        else
            setSummary(iconName);
    }

    /**
     * Looks up the property, descriptor and key for this preference through the configuration
     * adapter's static helpers. It packs them with the device id and container into the data that
     * the dialog and the editor share. The builder is shown at once, seeded with the current
     * value, and the shown builder is returned.
     */
    @Override
    public PreferenceDialogBuilder createDialog()
    {
        final WidgetSettingsSchemaProperty property = AbstractWidgetConfigurationAdapter.getProperty(this);
        final WidgetSettingsDescriptor descriptor = AbstractWidgetConfigurationAdapter.getDescriptor(this);
        final String propertyKey = AbstractWidgetConfigurationAdapter.getPropertyKey(this);

        final ActivityPreferenceData data = new ActivityPreferenceData(getDeviceId(), descriptor, property, propertyKey,
                getContainer());
        return new IconChooserDialogBuilder(getActivity(), data, getInternalListener(), getDialogTitle(), this,
                (Map) getValue2())
                .show();
    }

    @Override
    public void showDialog()
    {
        createDialog();
    }

    /**
     * Bridges the icon dialog back to the preference: each chosen, edited or removed icon is
     * written with setValue2 and then confirmed with onPositive.
     */
    public static final class IconChooserDialogBuilder extends PreferenceDialogBuilder
    {
        private final ActivityPreferenceData preferenceData;
        private final IconEditorDialog.IconSelectionListener iconListener =
                new IconEditorDialog.IconSelectionListener()
                {
                    @Override
                    public void onIconChosen(final Base64IconInfo icon)
                    {
                        // A null icon comes from the Remove button and clears the setting; any
                        // other icon is turned into the settings map by Base64IconUtils.
                        setValue2(icon == null ? null : Base64IconUtils.toSettingsMap(icon));
                        onPositive();
                    }

                    @Override
                    public void onIconEdited(final Base64IconInfo icon)
                    {
                        // Edited icons are stored as a three-entry map built here. "icon" holds
                        // the embedded image data when the download filled it, and falls back to
                        // the URL when it did not, for example after a failed image fetch.
                        final ParamMap iconValue;
                        if (icon == null)
                        {
                            iconValue = null;
                        }
                        else
                        {
                            iconValue = new ParamMap(3);
                            iconValue.put("id", icon.getId());
                            iconValue.put("name", icon.getName());
                            iconValue.put("icon", icon.getData() != null ? icon.getData() : icon.getUrl());
                        }
                        setValue2(iconValue);
                        onPositive();
                    }

                    // Cancelling leaves the stored value untouched.
                    @Override
                    public void onCancelled()
                    {
                        // nothing to do
                    }
                };


        public IconChooserDialogBuilder(final Activity parent, final ActivityPreferenceData data,
                final PreferenceDialogBuilder.PreferenceDialogListener listener,
                final CharSequence title,
                final BaseWidgetPreference preference,
                final Map value)
        {
            super(parent, listener, title, preference, value);
            preferenceData = data;
        }

        /**
         * Returns null because the dialog built in createDialog supplies its own content view.
         */
        @Override
        protected View createView(final Activity parent)
        {
            return null;
        }

        /**
         * The current value is handed to the dialog so that it can decide whether to offer the
         * Remove button.
         */
        @Override
        protected Dialog createDialog()
        {
            final IconEditorDialog dialog =
                    new IconEditorDialog(getActivity(), preferenceData, (Map) getValue());
            dialog.setListener(iconListener);
            // Reverses the setCancelable(false) in the dialog constructor, so back presses and
            // outside touches cancel the chooser.
            dialog.setCancelable(true);
            // This takes the place of the cancel listener the dialog set in its constructor. A
            // cancel therefore reports through onCancel rather than through the icon
            // listener's onCancelled.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    IconChooserDialogBuilder.this.onCancel();
                }
            });
            return dialog;
        }

        /**
         * Browses icons by category. Categories load when the window attaches. Picking a category
         * loads a page of icons into a grid, or into a list when isMyIconsCategory holds, or shows
         * the local favourites, and search text reloads after a one-second pause. The content
         * animator's children are used as 0 while a fresh load starts, 1 for the grid, 2 for the
         * list and 3 for the empty state.
         */
        private static final class IconEditorDialog extends AlertDialog
                implements LoadMoreHelper.LoadMoreListener, SearchView.OnQueryTextListener,
                AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
                AdapterView.OnItemSelectedListener, DialogInterface.OnShowListener, DialogInterface.OnClickListener,
                View.OnClickListener
        {
            /**
             * Null until setListener runs after construction; read by the button handlers and the
             * download callbacks.
             */
            IconSelectionListener listener;
            private final ActivityPreferenceData preferenceData;
            private AccountVO account;
            /**
             * Set when the user cancels the progress dialog and reset each time it is shown. The
             * download callbacks check it to drop a late result.
             */
            private boolean cancelled;
            private ProgressDialog progressDialog;
            /**
             * The owning activity as a BaseActivity. It is null only when the host is not a
             * BaseAccountActivity, in which case the constructor dismisses the dialog; later code
             * uses it without a null check.
             */
            private final BaseActivity accountHost;
            private ViewAnimator contentAnimator;
            private Spinner categorySpinner;
            private CategoryAdapter categoryAdapter;
            private GridViewWithHeaderAndFooter iconGrid;
            private View gridFooterProgress;
            private ListView listView;
            private View listFooterProgress;
            /**
             * Keeps updateReceiver from being registered or unregistered twice.
             */
            private boolean receiverRegistered;
            private View searchContainer;
            private SearchView searchView;
            /**
             * The search query in force when icons were last added. onLoadMore compares it with
             * searchQuery to tell a new search from a next page.
             */
            private String lastQuery;
            /**
             * Page size read from a resource integer. Each load asks for this many icons, and a
             * page that comes back full means more may follow.
             */
            private int columnCount;
            /**
             * Set when a list row opens the editor; the next gain of window focus reloads the
             * icons.
             */
            private boolean pendingReload;
            /**
             * Single backing list shared by the grid and list adapters. Loads either append to it
             * or clear it first.
             */
            private final List iconInfos = new ArrayList();
            private Toolbar toolbar;
            private CategoriesLoadTask categoriesTask;
            private GridIconAdapter gridAdapter;
            private IconListAdapter listAdapter;
            /**
             * The icon last tapped. The Save button and the toolbar actions act on it, and the
             * toolbar ignores taps while it is null.
             */
            private IconInfo selectedIcon;
            private IconLoadTask iconsTask;
            private final LoadMoreHelper loadMoreHelper = new LoadMoreHelper();
            /**
             * Null until the spinner reports a selection; onSearchQueryChanged and the icon load
             * task dereference it.
             */
            private IconCategory selectedCategory;
            private final InputMethodManager inputMethodManager;
            /**
             * Bound to the main looper, so delayed searches run on the UI thread and may touch
             * views.
             */
            private final SearchHandler searchHandler = new SearchHandler(Looper.getMainLooper(), this);
            private final IconCategory favouriteCategory;
            /**
             * Favourite icons for this device, loaded from AppPreferences. Every change is applied
             * both to this set and to the preferences.
             */
            private final Set favourites;
            /**
             * Position of the last tapped row, or -1 before any tap; used to uncheck that row
             * again.
             */
            private int selectedPosition = -1;

            /**
             * Called by the list adapter just before it opens the editor, so that returning to the
             * dialog triggers a reload.
             */
            private final IconListAdapter.RefreshListener refreshListener = new IconListAdapter.RefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    pendingReload = true;
                }
            };

            /**
             * Keeps the list or the empty state in view when the list adapter's data changes, but
             * only while a category with isMyIconsCategory is selected. For example, once no own
             * icons remain, child 3 is shown.
             */
            private final DataSetObserver categoryObserver = new DataSetObserver()
            {
                @Override
                public void onChanged()
                {
                    if (selectedCategory == null || !selectedCategory.isMyIconsCategory())
                        return;
                    ViewUtils.setDisplayedChildIfChanged(contentAnimator, listAdapter.isEmpty() ? 3 : 2);
                }
            };

            /**
             * Closes the chooser when the local broadcast reporting that widget settings finished
             * updating arrives. It is registered only after the search container opens the editor.
             */
            private final BroadcastReceiver updateReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    dismiss();
                }
            };
            /**
             * The debounced search query, null until the first search; every icon load passes it
             * to the server.
             */
            private String searchQuery;

            /**
             * Builds the whole view first, while account and listener are still null; the list
             * adapter receives the account further down and the listener through setListener.
             * Without a BaseAccountActivity host or a loaded account, the dialog dismisses itself
             * and neither the load-more listener nor the category observer is attached.
             */
            private IconEditorDialog(final Activity context, final ActivityPreferenceData preferenceData,
                    final Map iconValue)
            {
                super(context);

                favouriteCategory = IconCategory.favouriteCategory(context);
                favourites = AppPreferences.getInstance(context)
                        .getFavourites(preferenceData.deviceId);

                this.preferenceData = preferenceData;
                inputMethodManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The show listener disables Save until an icon is tapped.
                setOnShowListener(this);
                final View view = createContentView(context, context.getLayoutInflater());
                setView(view);

                // Remove is offered only for properties whose object class is "icon" and whose
                // current value carries an id; tapping it reports a null icon.
                if ("icon".equals(preferenceData.property.getObjectClass2()))
                {
                    if (iconValue != null && iconValue.get("id") != null)
                        setButton(BUTTON_NEUTRAL,
                                context.getText(R.string.dialog_button_remove_icon), this);
                }
                setButton(BUTTON_NEGATIVE, context.getText(R.string.generic_cancel), this);
                setButton(BUTTON_POSITIVE, context.getText(R.string.generic_save), this);
                // Not cancelable by default; the builder turns cancelling back on.
                setCancelable(false);
                setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        if (listener != null)
                            listener.onCancelled();
                    }
                });

                final Activity activity = context;
                if (activity instanceof BaseAccountActivity)
                {
                    accountHost = (BaseActivity) activity;
                    final AccountVO account1 = ((BaseAccountActivity) activity).getAccount();
                    if (account1 == null)
                    {
                        AppLogger.warn("IconEditorDialog", "The AccountActivity AccountVO is not loaded");
                        dismiss();
                    }
                    else
                    {
                        account = account1;
                        // The account reaches FrescoManager and the list adapter before any icon
                        // image or row loads.
                        FrescoManager.getInstance(context).setAccount(account);
                        listAdapter.setAccount(account);
                        listAdapter.registerDataSetObserver(categoryObserver);
                        loadMoreHelper.setListener(this);
                    }
                }
                else
                {
                    accountHost = null;
                    AppLogger.warn("IconEditorDialog", "The Activity must be AccountActivity");
                    dismiss();
                }
            }

            /**
             * Cancels only a task that has not finished. A cancelled AsyncTask runs onCancelled
             * instead of onPostExecute, so its result never reaches the adapter.
             */
            private void cancelCategoriesLoad()
            {
                if (categoriesTask != null && categoriesTask.getStatus() != AsyncTask.Status.FINISHED)
                    categoriesTask.cancel(true);
            }

            /**
             * Same rule for icon pages: a cancelled page load never appends to iconInfos.
             */
            private void cancelIconsLoad()
            {
                if (iconsTask != null && iconsTask.getStatus() != AsyncTask.Status.FINISHED)
                    iconsTask.cancel(true);
            }

            private void hideProgressDialog()
            {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            /**
             * Each call replaces any running category load. The thread pool executor lets it run
             * alongside the serial statistic task.
             */
            private void loadCategories()
            {
                cancelCategoriesLoad();
                categoriesTask = new CategoriesLoadTask(account);
                categoriesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            /**
             * Starts a page load for the current category and query and replaces any running one.
             * columnCount goes to the task as its limit and maxCount as its offset; for example,
             * loadIcons(true, true, 0) clears the list, shows child 0 and fetches the first
             * columnCount icons. The old task is cancelled before the new one clears iconInfos in
             * onPreExecute, so a stale page cannot be appended.
             */
            private void loadIcons(final boolean clearExisting, final boolean showFooter, final int maxCount)
            {
                AccountVO account = this.account;
                cancelIconsLoad();
                iconsTask =
                        new IconLoadTask(account, selectedCategory, searchQuery, clearExisting, showFooter, columnCount,
                                maxCount);
                iconsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            /**
             * Only raises the flag; the fetch continues, but its success callback then neither
             * reports nor dismisses.
             */
            private void onProgressCancelled(final DialogInterface dialog)
            {
                cancelled = true;
            }

            /**
             * Shows the progress dialog, converts the info (which must not give null) and
             * prefetches the image at its URL. A failed fetch still reports the icon, without
             * image data. A successful fetch first writes the bytes into the icon. Both paths hide
             * the progress and dismiss the chooser.
             */
            private void downloadAndSelect(final IconInfo icon)
            {
                showProgressDialog();
                final Base64IconInfo iconBase64 = Preconditions2.checkNotNull(Base64IconInfo.fromInfo(icon));
                ImagePrefetcher.prefetch(Uri.parse(icon.getUrl()), new BaseDataSubscriber()
                {
                    @Override
                    protected void onFailureImpl(final DataSource dataSource)
                    {
                        // A failure has no result reference to release, so only the data source is
                        // closed.
                        if (dataSource != null)
                        {
                            dataSource.close();
                        }
                        listener.onIconChosen(iconBase64);
                        hideProgressDialog();
                        IconEditorDialog.this.dismiss();
                    }

                    @Override
                    protected void onNewResultImpl(final DataSource dataSource)
                    {
                        CloseableReference imageReference = null;
                        try
                        {
                            // When the user cancelled the progress, nothing is reported, but the
                            // finally block still releases the reference and the data source.
                            if (!cancelled)
                            {
                                if (dataSource != null)
                                {
                                    imageReference = (CloseableReference) dataSource.getResult();
                                    if (imageReference != null)
                                    {
                                        final PooledByteBuffer buffer = (PooledByteBuffer) imageReference.get();
                                        if (buffer != null)
                                            Base64IconUtils.setBase64IconFromBuffer(iconBase64, buffer);
                                    }
                                }
                                listener.onIconChosen(iconBase64);
                                hideProgressDialog();
                                IconEditorDialog.this.dismiss();
                            }
                        }
                        finally
                        {
                            // Releasing both in finally returns the pooled buffer even if the
                            // listener throws.
                            CloseableReference.closeSafely(imageReference);
                            if (dataSource != null)
                            {
                                dataSource.close();
                            }
                        }
                    }
                });
            }

            private void openEditor()
            {
                // Starts the icon editor for a new icon from the host activity, with the same
                // preference data.
                IconEditorActivity.startFromPreference(accountHost, preferenceData);
            }

            private View createContentView(final Activity context, final LayoutInflater inflater)
            {
                // Inflates the dialog layout and wires the toolbar, search, category spinner, grid
                // and list to this dialog's listeners.
                final View contentView = inflater.inflate(R.layout.dialog_icon_editor, null);

                toolbar = contentView.findViewById(R.id.toolbar);
                toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // Menu actions need a tapped icon. Every path returns false, leaving the
                        // click to be handled by any other listener.
                        if (selectedIcon == null)
                        {
                            return false;
                        }
                        switch (item.getItemId())
                        {
                            case R.id.menu_report:
                                ClockFaceReportActivity.launch(getContext(),
                                        String.valueOf(selectedIcon.getId()));
                                break;
                            case R.id.menu_favourite:
                                // Adds the icon to the local set and to the preferences, then adds
                                // the favourites category at index 3 if it is missing.
                                // CategoriesLoadTask uses the same slot.
                                favourites.add(selectedIcon);
                                AppPreferences.getInstance(accountHost).addFavourite(selectedIcon,
                                        preferenceData.deviceId);
                                if (!categoryAdapter.getItemsCopy().contains(favouriteCategory))
                                {
                                    categoryAdapter.insert(3, favouriteCategory);
                                }
                                break;
                            case R.id.menu_unfavourite:
                                // Removes the icon, then rebuilds the grid from the remaining
                                // favourites. Selection, menu and Save are reset because the
                                // remembered position may now hold another icon.
                                favourites.remove(selectedIcon);
                                AppPreferences.getInstance(accountHost).removeFavourite(selectedIcon,
                                        preferenceData.deviceId);
                                clearListSelection();
                                iconInfos.clear();
                                addIcons(new ArrayList(favourites));
                                setMenuItemsEnabled(false);
                                getButton(BUTTON_POSITIVE).setEnabled(false);
                                if (favourites.isEmpty())
                                {
                                    // No favourites left: go back to the first category and drop the favourites entry
                                    categorySpinner.setSelection(0);
                                    // Dropping the entry at index 3 assumes the favourites
                                    // category sits in that slot.
                                    categoryAdapter.removeAt(3);
                                    loadIcons(true, true, 0);

                                }
                                // A favourites set holding exactly columnCount icons leaves load
                                // more on; any other size turns it off.
                                loadMoreHelper.setHasMore(favourites.size() == columnCount);
                                break;

                        }
                        return false;
                    }
                });
                // The menu is inflated after its click listener is set; the listener reads item
                // ids only when a click occurs.
                toolbar.inflateMenu(R.menu.icon_menu);


                searchContainer = contentView.findViewById(R.id.container_search);
                // Tapping the search container registers the update receiver and opens the editor;
                // see the View onClick.
                searchContainer.setOnClickListener(this);

                searchView = contentView.findViewById(R.id.search);
                searchView.setQueryHint(context.getText(R.string.hint_search_lametricdesigns));
                searchView.setOnQueryTextListener(this);
                // Expanding the search field hides the spinner and the container so that the field
                // can take their space.
                searchView.setOnSearchClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        categorySpinner.setVisibility(View.INVISIBLE);
                        searchContainer.setVisibility(View.INVISIBLE);
                    }
                });
                // Closing the search restores both views. Returning false lets SearchView also run
                // its normal collapse.
                searchView.setOnCloseListener(new SearchView.OnCloseListener()
                {
                    @Override
                    public boolean onClose()
                    {
                        categorySpinner.setVisibility(View.VISIBLE);
                        searchContainer.setVisibility(View.VISIBLE);
                        return false;
                    }
                });

                contentAnimator = contentView.findViewById(R.id.content_animator);
                categorySpinner = contentView.findViewById(R.id.spinner_category);
                categoryAdapter = new CategoryAdapter(context);
                categorySpinner.setAdapter(categoryAdapter);
                categorySpinner.setOnItemSelectedListener(this);
                columnCount = context.getResources().getInteger(R.integer.icon_chooser_column_count);

                // Progress bars used as footers while the next page loads. Each is created once
                // and moved between attachments.
                listFooterProgress = new ProgressBar(context);
                listView = contentView.findViewById(android.R.id.list);

                iconGrid = contentView.findViewById(R.id.grid_icons);
                // Load more starts on the grid; showGrid and showList reattach it to whichever
                // view is visible.
                loadMoreHelper.attach(iconGrid);
                gridFooterProgress = new ProgressBar(context);
                final View header = new View(context);
                gridAdapter = new GridIconAdapter(context);
                // Adding a header before setAdapter and removing it right after makes the view
                // wrap the adapter with header and footer support. This lets setLoadingFooters add
                // and remove footers later.
                iconGrid.addHeaderView(header);
                iconGrid.setAdapter(gridAdapter);
                iconGrid.removeHeaderView(header);
                iconGrid.setOnItemClickListener(this);
                iconGrid.setOnItemLongClickListener(this);

                // account is still null at this point; the constructor sets it once the host
                // supplies one.
                listAdapter = new IconListAdapter(context, this, account, preferenceData);
                listAdapter.setRefreshListener(refreshListener);
                // listener is null here too; setListener forwards the real one after construction.
                listAdapter.setListener(listener);
                final View listHeader = new View(context);
                // The same header trick as on the grid, so the list footer can also be toggled
                // after setAdapter.
                listView.addHeaderView(listHeader);
                listView.setAdapter(listAdapter);
                listView.removeHeaderView(listHeader);
                listView.setOnItemClickListener(this);
                listView.setOnItemLongClickListener(this);

                return contentView;
            }

            /**
             * Filters favourites locally by case-insensitive substring; for example, "SUN" matches
             * "Sunset", and an empty query matches every favourite. With no match, child 3 is
             * shown and iconInfos is left as it was. A match replaces the shown icons and switches
             * to the grid.
             */
            private void filterIcons(String iconName)
            {
                clearListSelection();
                setMenuItemsEnabled(false);
                getButton(BUTTON_POSITIVE).setEnabled(false);
                final List filteredList = new ArrayList();
                final String query = iconName.toLowerCase();

                for (final IconInfo filteredIcon : (Set<IconInfo>) favourites)
                {
                    if (filteredIcon.getName().toLowerCase().contains(query))
                    {
                        filteredList.add(filteredIcon);
                    }
                }

                if (filteredList.isEmpty())
                {
                    ViewUtils.setDisplayedChildIfChanged(contentAnimator, 3);
                }
                else
                {
                    iconInfos.clear();
                    addIcons(filteredList);
                    showGrid();
                }
            }

            /**
             * Registers through LocalBroadcastManager, so only broadcasts sent inside this app
             * process reach the receiver.
             */
            private void registerUpdateReceiver()
            {
                if (!receiverRegistered)
                {
                    LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver,
                            new IntentFilter(
                                    "com.smartatoms.jalvazo.services.ACTION_WIDGET_UPDATE_SETTINGS_FINISHED"));
                    receiverRegistered = true;
                }
            }

            /**
             * Reports the chosen icon id to the statistics call on a background task; the outcome
             * is not used.
             */
            private void notifyIconSelected(final String iconId)
            {
                IconSelectionTask iconSelectionTask = new IconSelectionTask(iconId, account);
                iconSelectionTask.execute(new String[0]);
            }

            /**
             * True adds the progress footer to the grid and the list when they have none,
             * detaching it first from any old parent because a view has only one. False removes it
             * when exactly one footer is present. onPreExecute passes !showFooter, so a fresh load
             * shows child 0 without footers and a paging load shows footers.
             */
            private void setLoadingFooters(final boolean prevCompleted)
            {
                if (iconGrid != null && gridFooterProgress != null)
                {
                    final int footersCount = iconGrid.getFooterViewsCount();
                    if (prevCompleted)
                    {
                        if (footersCount == 0)
                        {
                            final ViewGroup parent = (ViewGroup) gridFooterProgress.getParent();
                            if (parent != null)
                                parent.removeView(gridFooterProgress);
                            iconGrid.addFooterView(gridFooterProgress);
                        }
                    }
                    else if (footersCount == 1)
                        iconGrid.removeFooterView(gridFooterProgress);
                }

                if (listView != null && listFooterProgress != null)
                {
                    if (prevCompleted)
                    {
                        if (listView.getFooterViewsCount() == 0)
                        {
                            final ViewGroup parent = (ViewGroup) listFooterProgress.getParent();
                            if (parent != null)
                                parent.removeView(listFooterProgress);
                            listView.addFooterView(listFooterProgress);
                        }
                    }
                    else if (listView.getFooterViewsCount() == 1)
                        listView.removeFooterView(listFooterProgress);
                }
            }

            /**
             * Appends to the shared list and hands the same list to both adapters. It also records
             * which query these icons belong to.
             */
            private void addIcons(final List iconInfos)
            {
                this.iconInfos.addAll(iconInfos);
                lastQuery = searchQuery;
                gridAdapter.setItems(this.iconInfos);
                listAdapter.setItems(this.iconInfos);
            }

            /**
             * Changes only whether all three actions are enabled; their visibility is set in
             * onItemClick and onItemSelected.
             */
            private void setMenuItemsEnabled(final boolean enabled)
            {
                final Menu menu = toolbar.getMenu();
                menu.findItem(R.id.menu_report).setEnabled(enabled);
                menu.findItem(R.id.menu_favourite).setEnabled(enabled);
                menu.findItem(R.id.menu_unfavourite).setEnabled(enabled);
            }

            /**
             * Load more is attached before the switch, so scrolling the now visible grid triggers
             * the next page.
             */
            private void showGrid()
            {
                loadMoreHelper.attach(iconGrid);
                ViewUtils.setDisplayedChildIfChanged(contentAnimator, 1);
            }

            /**
             * Same as showGrid, but for the list used by categories where isMyIconsCategory holds.
             */
            private void showList()
            {
                loadMoreHelper.attach(listView);
                ViewUtils.setDisplayedChildIfChanged(contentAnimator, 2);
            }

            private void unregisterUpdateReceiver()
            {
                if (receiverRegistered)
                {
                    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
                    receiverRegistered = false;
                }
            }

            /**
             * Unchecks the remembered row in both views. selectedPosition keeps its value, so a
             * later call unchecks the same position again.
             */
            private void clearListSelection()
            {
                if (selectedPosition != -1)
                {
                    iconGrid.setItemChecked(selectedPosition, false);
                    listView.setItemChecked(selectedPosition, false);
                }
            }

            /**
             * When the query changed since the icons were added, this restarts at offset 0,
             * clearing the list and showing the loading child. Otherwise maxCount is passed as the
             * offset and the page is appended under a footer. For example, lastQuery "cat" and
             * searchQuery "dog" give loadIcons(true, true, 0).
             */
            @Override
            public void onLoadMore(int maxCount)
            {
                final boolean clearExisting = !ObjectUtils.equal(searchQuery, lastQuery);
                loadIcons(clearExisting, clearExisting, clearExisting ? 0 : maxCount);
            }

            /**
             * Only schedules the search, which runs once typing pauses for a second.
             */
            @Override
            public boolean onQueryTextChange(String query)
            {
                searchHandler.scheduleSearch(query);
                return true;
            }

            /**
             * Submitting only hides the keyboard; the debounced text change already covers the
             * search.
             */
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }

            /**
             * Runs from SearchHandler on the main thread and needs selectedCategory to be set.
             * Favourites are filtered locally, and every other category reloads from offset 0 with
             * the query.
             */
            void onSearchQueryChanged(final String query)
            {
                searchQuery = query;
                if (selectedCategory.isFavourite())
                {
                    filterIcons(query);
                }
                else
                {
                    loadIcons(true, true, 0);
                }
            }

            /**
             * Also passes the listener to the list adapter, which exists after construction, so
             * edits from list rows reach the same listener.
             */
            public void setListener(final IconSelectionListener iconSelectionListener)
            {
                listener = iconSelectionListener;
                if (listAdapter != null)
                {
                    listAdapter.setListener(iconSelectionListener);
                }

            }

            /**
             * Created once and reused, and skipped while the host is finishing. Each show resets
             * cancelled, so an earlier cancel does not suppress the new download. Needs a non-null
             * accountHost.
             */
            void showProgressDialog()
            {
                final BaseActivity parent = accountHost;

                if (!parent.isFinishing())
                {
                    if (progressDialog == null)
                    {
                        progressDialog = new ProgressDialog(parent);
                        progressDialog.setMessage(parent.getText(R.string.progress_preparing));
                        progressDialog.setCancelable(true);
                        // Cancelling progress only raises the flag; the download itself keeps
                        // running.
                        progressDialog.setOnCancelListener(dialog -> onProgressCancelled(dialog));
                    }
                    cancelled = false;
                    if (!progressDialog.isShowing())
                    {
                        progressDialog.show();
                    }
                }
            }

            /**
             * Every button ends by dismissing the chooser. Save with a selection starts the
             * download and records the statistic; without a selection it only closes. Cancel
             * reports onCancelled. Remove reports a null icon, which the builder stores as a
             * cleared value.
             */
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                switch (which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (selectedIcon != null)
                        {
                            downloadAndSelect(selectedIcon);
                            notifyIconSelected(String.valueOf(selectedIcon.getId()));
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        if (listener != null)
                        {
                            listener.onCancelled();
                        }
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        if (listener != null)
                        {
                            listener.onIconChosen(null);
                        }
                        break;
                    default:
                        AppLogger.warn("IconEditorDialog", "Unhandled dialog click: which=" + which);
                        break;
                }
                dismiss();
            }

            /**
             * Only the search container is handled. The receiver is registered before the editor
             * opens, so the chooser closes when the editor's settings update finishes.
             */
            @Override
            public void onClick(final View view)
            {
                if (view.getId() == R.id.container_search)
                {
                    registerUpdateReceiver();
                    openEditor();
                }
                else
                {
                    AppLogger.warn("IconEditorDialog",
                            "Unhandled View click, id=" + view.getId() + ", v=" + view);
                }
            }

            /**
             * Categories reload each time the window attaches.
             */
            @Override
            public void onAttachedToWindow()
            {
                super.onAttachedToWindow();
                loadCategories();
            }

            /**
             * Detaching unregisters the receiver and cancels both loads, so no callback runs
             * against a detached window.
             */
            @Override
            public void onDetachedFromWindow()
            {
                super.onDetachedFromWindow();
                unregisterUpdateReceiver();
                cancelCategoriesLoad();
                cancelIconsLoad();
            }

            /**
             * Handles taps in both the grid and the list. The favourite action is hidden when the
             * icon is already a favourite. The first non-null tap enables Save and the menu; later
             * taps only move the selection.
             */
            @Override
            public void onItemClick(final AdapterView parent, final View v, final int position, final long id)
            {
                final IconInfo icon = (IconInfo) parent.getItemAtPosition(position);

                final boolean isFavourite = favourites.contains(icon);
                final Menu menu = toolbar.getMenu();
                final MenuItem favouriteItem = menu.findItem(R.id.menu_favourite);
                favouriteItem.setVisible(!isFavourite);

                if (icon != null)
                {
                    final View button = getButton(BUTTON_POSITIVE);
                    if (!button.isEnabled())
                    {
                        button.setEnabled(true);
                        setMenuItemsEnabled(true);
                    }
                    selectedIcon = icon;
                    selectedPosition = position;
                }
            }

            /**
             * Opens the editor on the long-pressed icon. The chooser stays open only when the
             * account's remoteId equals the icon's author and closes for other authors. A null
             * item returns false, so the long press is not consumed.
             */
            @Override
            public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
            {
                final IconInfo iconInfo = (IconInfo) parent.getItemAtPosition(position);
                if (iconInfo == null)
                    return false;
                IconEditorActivity.startFromPreferenceEdit(accountHost, preferenceData, iconInfo);

                if (!account.remoteId.equals(iconInfo.getAuthor()))
                    dismiss();
                return true;
            }

            /**
             * The favourites category is served from the local set without a request; every other
             * category reloads from offset 0. Save, the menu and the checked row are reset.
             * Favourite and unfavourite are shown or hidden depending on whether favourites is the
             * active category.
             */
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id)
            {
                final IconCategory category = (IconCategory) parent.getItemAtPosition(position);
                selectedCategory = category;

                searchView.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.VISIBLE);

                if (selectedCategory.isFavourite())
                {
                    final List icons = new ArrayList(favourites);
                    iconInfos.clear();
                    addIcons(icons);
                    loadMoreHelper.setHasMore(icons.size() == columnCount);
                    showGrid();
                }
                else
                {
                    loadIcons(true, true, 0);
                }

                final View button = getButton(BUTTON_POSITIVE);
                if (button.isEnabled())
                {
                    button.setEnabled(false);
                    setMenuItemsEnabled(false);
                }

                final Menu menu = toolbar.getMenu();
                menu.findItem(R.id.menu_favourite).setVisible(!selectedCategory.isFavourite());
                menu.findItem(R.id.menu_unfavourite).setVisible(selectedCategory.isFavourite());

                clearListSelection();
            }

            @Override
            public void onNothingSelected(AdapterView parent)
            {
            }

            /**
             * Save starts disabled until an icon is tapped.
             */
            @Override
            public void onShow(final DialogInterface dialog)
            {
                getButton(BUTTON_POSITIVE).setEnabled(false);
            }

            /**
             * Drops any scheduled search so that it cannot run after the dialog stops, and hides
             * the progress dialog.
             */
            @Override
            protected void onStop()
            {
                super.onStop();
                searchHandler.removeCallbacksAndMessages(null);
                hideProgressDialog();
            }

            /**
             * When focus returns after a list row opened the editor, rows are redrawn and icons
             * reload from offset 0. This reload clears the list but shows footers instead of the
             * loading child.
             */
            @Override
            public void onWindowFocusChanged(boolean hasFocus)
            {
                super.onWindowFocusChanged(hasFocus);

                if (hasFocus && pendingReload)
                {
                    pendingReload = false;
                    listView.invalidateViews();
                    loadIcons(true, false, 0);
                }
            }

            /**
             * Delays search requests until the query has not changed for a second.
             */
            private static final class SearchHandler extends Handler
            {
                /**
                 * A weak reference, so a pending delayed message does not keep a dismissed dialog
                 * reachable; if the dialog is gone, the search is dropped.
                 */
                private final WeakReference dialogRef;

                SearchHandler(final Looper looper, final IconEditorDialog iconEditorDialog)
                {
                    super(looper);
                    dialogRef = new WeakReference(iconEditorDialog);
                }

                /**
                 * Replaces any pending search with the new one. Typing "c", "cl" and "clo" within
                 * a second yields one search, for "clo".
                 */
                void scheduleSearch(final String query)
                {
                    removeMessages(1);
                    sendMessageDelayed(obtainMessage(1, query), 1000L);
                }

                /**
                 * Messages of other kinds go to the default handler. The query object must not be
                 * null.
                 */
                @Override
                public void handleMessage(final Message msg)
                {
                    if (msg.what == 1)
                    {
                        final IconEditorDialog dialog = (IconEditorDialog) dialogRef.get();
                        if (dialog != null)
                            dialog.onSearchQueryChanged((String) Preconditions2.checkNotNull(msg.obj));
                    }
                    else
                        super.handleMessage(msg);
                }
            }

            /**
             * A raw AsyncTask started with execute, so it runs on the default serial executor.
             */
            private final class IconSelectionTask extends AsyncTask
            {
                AccountVO account;
                String iconId;

                /**
                 * IO and certificate failures are printed and swallowed; the task returns null in
                 * every case.
                 */
                protected String sendIconSelection(final String... params)
                {
                    try
                    {
                        IconApi.recordIconStatistic(
                                HttpRequestFactories.getInstance(IconEditorDialog.this.getContext()).getPrimaryFactory(),
                                account, iconId);
                    }
                    catch (final IOException | CertificateException e)
                    {
                        e.printStackTrace();
                    }
                    return null;
                }

                IconSelectionTask(final String id, final AccountVO accountVO)
                {
                    account = accountVO;
                    iconId = id;
                }

                @Override
                protected Object doInBackground(Object[] objects)
                {
                    return sendIconSelection((String[]) objects);
                }
            }

            /**
             * Dropdown rows show a separator above the first category of each new group, while the
             * closed spinner shows only the name.
             */
            private static final class CategoryAdapter extends ObjectListAdapter
            {
                // A category starts a new group when its group differs from the one before it
                private boolean isGroupStart(final Integer position)
                {
                    // Position 0 is never a group start. With group ids 1, 1, 2 only position 2
                    // returns true.
                    return position != 0 &&
                            ((IconCategory) getItem(position)).getGroupId() != ((IconCategory) getItem(
                                    position - 1)).getGroupId();
                }

                CategoryAdapter(final Context context)
                {
                    super(context);
                }

                @Override
                public View getDropDownView(final int position, final View convertView, final ViewGroup parent)
                {
                    final ViewGroup view = (ViewGroup) (convertView == null ?
                            getInflater().inflate(R.layout.item_category_dropdown, parent, false) :
                            convertView);
                    final TextView titleView = view.findViewById(R.id.category_name);
                    titleView.setText(((IconCategory) getItem(position)).getName());

                    final View separator = view.findViewById(R.id.dropdown_separator);
                    if (isGroupStart(position))
                    {
                        separator.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        separator.setVisibility(View.GONE);
                    }
                    return view;
                }

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent)
                {
                    final TextView view = (TextView) (convertView == null ?
                            getInflater().inflate(R.layout.item_category, parent, false) :
                            convertView);
                    view.setText(((IconCategory) getItem(position)).getName());
                    return view;
                }
            }

            interface IconSelectionListener
            {
                void onIconChosen(Base64IconInfo icon);

                void onIconEdited(Base64IconInfo base64IconInfo);

                void onCancelled();
            }

            private final class CategoriesLoadTask extends AsyncTask
            {
                private final String taskName = "CategoriesLoadTask";
                private final AccountVO account;

                CategoriesLoadTask(final AccountVO account)
                {
                    this.account = account;
                }

                /**
                 * Renames the pool thread to taskName while fetching. Certificate failures become
                 * a result carrying the exception, so onPostExecute handles them like any other
                 * error.
                 */
                protected RequestResult fetchCategories(final Void... params)
                {
                    Thread.currentThread().setName(taskName);
                    try
                    {
                        return IconApi.getCategories(
                                HttpRequestFactories.getInstance(accountHost).getPrimaryFactory(), account);
                    }
                    catch (final CertificateException e)
                    {
                        return new RequestResult(e);
                    }
                }

                @Override
                protected Object doInBackground(final Object[] params)
                {
                    return fetchCategories((Void[]) params);
                }

                @Override
                protected void onPostExecute(final Object result)
                {
                    onCategoriesLoaded((RequestResult) result);
                }

                /**
                 * Ignored when the chooser is not showing or the host is finishing. An error shows
                 * a toast chosen by WifiUtils and closes the chooser. With favourites present, the
                 * favourites category is inserted at index 3, which needs the returned list to be
                 * mutable and to hold at least three categories.
                 */
                protected void onCategoriesLoaded(final RequestResult result)
                {
                    if (isShowing() && !accountHost.isFinishing())
                    {
                        if (result.exception != null)
                        {
                            ToastManager.getInstance().show(
                                    accountHost.getApplicationContext(),
                                    accountHost.getText(WifiUtils.getErrorMessageId(result.exception, false)),
                                    Toast.LENGTH_LONG);
                            dismiss();
                        }
                        else
                        {
                            if (!favourites.isEmpty())
                            {
                                ((List) result.result).add(3, favouriteCategory);
                            }
                            categoryAdapter.setItems((List) result.result);
                        }
                    }
                }
            }

            /**
             * Grid cells that reuse a view holder stored in the tag and load each icon through the
             * adapter's parseUri.
             */
            private static final class GridIconAdapter extends UriCachingAdapter
            {
                GridIconAdapter(final Context context)
                {
                    super(context);
                }

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent)
                {
                    final GridIconViewHolder holder;
                    final View v;
                    if (convertView == null)
                    {
                        v = getInflater().inflate(R.layout.item_icon_grid, parent, false);
                        holder = new GridIconViewHolder();
                        holder.icon = v.findViewById(android.R.id.icon);
                        holder.title = v.findViewById(android.R.id.title);
                        v.setTag(holder);
                    }
                    else
                    {
                        v = convertView;
                        holder = (GridIconViewHolder) v.getTag();
                    }

                    final IconInfo icon = (IconInfo) getItem(position);
                    holder.title.setText(icon.getName());
                    holder.icon.setImageUri(parseUri(icon.getUrl()), null);
                    return v;
                }

                private static final class GridIconViewHolder
                {
                    OverlayPixelatedDraweeView icon;
                    TextView title;
                }
            }

            /**
             * Rows with rename and edit buttons, used for categories where isMyIconsCategory
             * holds. The adapter calls back into the dialog for progress and reports edits through
             * its own listener reference.
             */
            private static final class IconListAdapter extends UriCachingAdapter
            {
                final Activity activity;
                IconSelectionListener listener;
                final IconEditorDialog dialog;
                private AccountVO account;
                private final ActivityPreferenceData preferenceData;
                private RefreshListener refreshListener;

                public void setAccount(final AccountVO account)
                {
                    this.account = account;
                }

                public void setListener(final IconSelectionListener listener)
                {
                    this.listener = listener;
                }

                public void setRefreshListener(final RefreshListener listener)
                {
                    this.refreshListener = listener;
                }

                /**
                 * Works like downloadAndSelect but reports through onIconEdited and leaves the
                 * chooser open; only the progress dialog is hidden. A failed fetch still reports
                 * the icon without data, which the builder then stores with its URL.
                 */
                private void downloadIcon(final BaseIconInfo icon)
                {
                    final Base64IconInfo iconBase64 = Preconditions2.checkNotNull(Base64IconInfo.fromInfo(icon));
                    dialog.showProgressDialog();
                    ImagePrefetcher.prefetch(Uri.parse(icon.getUrl()), new BaseDataSubscriber()
                    {
                        @Override
                        protected void onFailureImpl(final DataSource dataSource)
                        {
                            if (dataSource != null)
                            {
                                dataSource.close();
                            }
                            listener.onIconEdited(iconBase64);
                            dialog.hideProgressDialog();
                        }

                        @Override
                        protected void onNewResultImpl(final DataSource dataSource)
                        {
                            CloseableReference imageReference = null;
                            try
                            {
                                // Reads the owning dialog's cancel flag, so cancelling the shared
                                // progress dialog also suppresses this report.
                                if (!dialog.cancelled)
                                {
                                    if (dataSource != null)
                                    {
                                        imageReference = (CloseableReference) dataSource.getResult();
                                        if (imageReference != null)
                                        {
                                            final PooledByteBuffer buffer = (PooledByteBuffer) imageReference.get();
                                            if (buffer != null)
                                                Base64IconUtils.setBase64IconFromBuffer(iconBase64, buffer);
                                        }
                                    }
                                    listener.onIconEdited(iconBase64);
                                    dialog.hideProgressDialog();
                                }
                            }
                            finally
                            {
                                CloseableReference.closeSafely(imageReference);
                                if (dataSource != null)
                                {
                                    dataSource.close();
                                }
                            }
                        }
                    });
                }

                /**
                 * Skipped while the activity is finishing. Flags a reload for when focus returns,
                 * opens the editor on the icon and evicts its image from Fresco's pipeline cache,
                 * so a changed image is fetched again.
                 */
                void editIcon(final IconInfo icon)
                {
                    if (!activity.isFinishing())
                    {
                        if (refreshListener != null)
                        {
                            refreshListener.onRefresh();
                        }
                        IconEditorActivity.startFromPreferenceEdit(activity, preferenceData, icon);
                        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().evictFromCache(parseUri(icon.getUrl()));
                    }
                }

                IconListAdapter(final Activity activity, final IconEditorDialog dialog,
                        final AccountVO account,
                        final ActivityPreferenceData preferenceData)
                {
                    super(activity);
                    this.activity = activity;
                    this.dialog = dialog;
                    this.account = account;
                    this.preferenceData = preferenceData;
                }

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent)
                {
                    final IconViewHolder holder;
                    final View v;
                    if (convertView == null)
                    {
                        v = getInflater().inflate(R.layout.item_icon_list, parent, false);
                        holder = new IconViewHolder();
                        holder.iconView = v.findViewById(android.R.id.icon);
                        holder.titleView = v.findViewById(android.R.id.title);
                        holder.renameView = v.findViewById(R.id.rename);
                        holder.editView = v.findViewById(R.id.edit);
                        v.setTag(holder);
                    }
                    else
                    {
                        v = convertView;
                        holder = (IconViewHolder) v.getTag();
                    }

                    final IconInfo icon = (IconInfo) getItem(position);
                    holder.titleView.setText(icon.getName());
                    holder.iconView.setImageUri(parseUri(icon.getUrl()), null);
                    holder.renameView.setOnClickListener(new RenameClickListener(icon));
                    // Rename and edit are made non-focusable so that the row itself still receives
                    // item clicks. New listeners are bound on every call, so a recycled row acts
                    // on its current icon.
                    holder.renameView.setFocusable(false);
                    holder.editView.setOnClickListener(new EditClickListener(icon));
                    holder.editView.setFocusable(false);
                    return v;
                }

                private static final class IconViewHolder
                {
                    OverlayPixelatedDraweeView iconView;
                    TextView titleView;
                    View renameView;
                    View editView;
                }

                private final class RenameClickListener implements View.OnClickListener,
                        PublishDialog.PublishListener
                {
                    private final IconInfo icon;

                    RenameClickListener(final IconInfo icon)
                    {
                        this.icon = icon;
                    }

                    /**
                     * Opens the rename dialog only while the activity is alive and an account is
                     * set; this listener receives its publish result.
                     */
                    @Override
                    public void onClick(final View v)
                    {
                        if (!activity.isFinishing())
                        {
                            if (account != null)
                            {
                                new UpdateIconDialog(activity, account, this, icon).show();
                            }
                        }
                    }

                    // Keeps the stored setting in step when the renamed icon is the one currently chosen
                    private void saveRenamedIcon(final Base64IconInfo icon)
                    {
                        // Creates an empty settings map on the widget when it has none. Only when
                        // the stored icon id equals the renamed icon's id is the name updated and
                        // the image downloaded again, which ends in onIconEdited; a non-numeric id
                        // counts as -1. this.icon already carries the new name, set in
                        // onPublished.
                        Map settings = preferenceData.container.getWidget().getSettings();
                        if (settings == null)
                        {
                            settings = new HashMap();
                            preferenceData.container.getWidget().setSettings(settings);
                        }
                        final Map iconValue = (Map) settings.get(preferenceData.settingKey);
                        if (iconValue != null)
                        {
                            final Object iconId = iconValue.get("id");
                            final long id = iconId instanceof Number ? ((Number) iconId).longValue() : -1;
                            if (id == icon.getId())
                            {
                                iconValue.put("name", this.icon.getName());
                                downloadIcon(icon);
                            }
                        }
                    }

                    /**
                     * The failure toast depends on connectivity: a generic error when connected,
                     * network unavailable otherwise. A successful result with an unchanged name
                     * does nothing.
                     */
                    @Override
                    public void onPublished(final RequestResult2 result)
                    {
                        if (!activity.isFinishing())
                        {
                            if (result.exception != null)
                            {
                                Toast.makeText(activity.getApplicationContext(),
                                        WifiUtils.isNetworkConnected(activity) ?
                                                R.string.generic_error_smthwrong :
                                                R.string.generic_network_not_available,
                                        Toast.LENGTH_LONG).show();
                            }
                            else if (result.result != null && !ObjectUtils.equal(icon.getName(),
                                    ((Base64IconInfo) result.result).getName()))
                            {
                                icon.setName(((Base64IconInfo) result.result).getName());
                                saveRenamedIcon((Base64IconInfo) result.result);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onPublishStarted()
                    {
                    }

                    @Override
                    public void onPublishCancelled()
                    {
                    }
                }

                private final class EditClickListener implements View.OnClickListener
                {
                    private final IconInfo icon;

                    EditClickListener(final IconInfo icon)
                    {
                        this.icon = icon;
                    }

                    @Override
                    public void onClick(View v)
                    {
                        editIcon(icon);
                    }
                }

                interface RefreshListener
                {
                    void onRefresh();
                }
            }

            /**
             * Loads one page of icons for a fixed category, query and offset, captured at creation
             * so that later changes in the dialog do not affect a running load.
             */
            private final class IconLoadTask extends AsyncTask
            {
                private long startTime;
                private final String taskName;
                private final AccountVO account;
                private final IconCategory category;
                private final String searchQuery;
                private final boolean clearFirst;
                private final boolean showFooter;
                private final int limit;
                private final int offset;

                /**
                 * Parameter order is limit and then offset; loadIcons passes columnCount and then
                 * maxCount.
                 */
                IconLoadTask(final AccountVO account, final IconCategory category, final String searchQuery,
                        final boolean clearFirst, final boolean showFooter, final int limit, final int offset)
                {
                    this.taskName = "IconInfoLoadTask";
                    this.account = account;
                    this.category = category;
                    this.searchQuery = searchQuery;
                    this.clearFirst = clearFirst;
                    this.showFooter = showFooter;
                    this.offset = offset;
                    this.limit = limit;
                }

                /**
                 * Runs on the main thread when execute is called and before the fetch, so clearing
                 * here empties the views before the new page arrives.
                 */
                @Override
                protected void onPreExecute()
                {
                    super.onPreExecute();
                    startTime = SystemClock.uptimeMillis();
                    if (clearFirst)
                    {
                        iconInfos.clear();
                    }
                    if (showFooter)
                        ViewUtils.setDisplayedChildIfChanged(contentAnimator, 0);
                    setLoadingFooters(!showFooter);
                }

                protected RequestResult fetchIcons(final Void... voids)
                {
                    Thread.currentThread().setName(taskName);
                    try
                    {
                        // Requests up to limit icons starting at offset for the category and
                        // query; certificate failures are wrapped like in the category task.
                        return IconApi.getIcons(HttpRequestFactories.getInstance(accountHost).getPrimaryFactory(),
                                account, category.getId(), limit, offset, searchQuery);
                    }
                    catch (final CertificateException e)
                    {
                        return new RequestResult(e);
                    }
                }

                @Override
                protected Object doInBackground(final Object[] params)
                {
                    return fetchIcons((Void[]) params);
                }

                @Override
                protected void onPostExecute(final Object result)
                {
                    onIconsLoaded((RequestResult) result);
                }

                /**
                 * Skipped when the chooser is closed or the host is finishing, except that load
                 * more is re-armed. On error, load more is re-armed, footers are removed, a toast
                 * is shown and the chooser closes. On success the page is appended; an empty total
                 * shows child 3, isMyIconsCategory shows the list, and anything else shows the
                 * grid. A full page of columnCount icons keeps load more on.
                 */
                protected void onIconsLoaded(final RequestResult result)
                {
                    if (isShowing() && !accountHost.isFinishing())
                    {
                        if (result.exception != null)
                        {
                            loadMoreHelper.setHasMore(true);
                            setLoadingFooters(false);
                            ToastManager.getInstance().show(
                                    accountHost.getApplicationContext(),
                                    accountHost.getText(WifiUtils.getErrorMessageId(result.exception, false)),
                                    Toast.LENGTH_LONG);
                            dismiss();
                        }
                        else
                        {
                            // A success without a list fails immediately in checkNotNull instead
                            // of later in the adapters.
                            final List list = Preconditions2.checkNotNull((List) result.result);
                            addIcons(list);
                            if (iconInfos.isEmpty())
                            {
                                ViewUtils.setDisplayedChildIfChanged(contentAnimator, 3);
                            }
                            else
                            {
                                if (category.isMyIconsCategory())
                                {
                                    showList();
                                }
                                else
                                {
                                    showGrid();

                                }
                            }
                            loadMoreHelper.setHasMore(list.size() == columnCount);
                            setLoadingFooters(false);
                        }
                    }
                    else
                    {
                        loadMoreHelper.setHasMore(true);
                    }
                }
            }
        }
    }
}
