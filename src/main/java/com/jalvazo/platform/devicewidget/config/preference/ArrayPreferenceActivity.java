/*
 * Shows the entries of a list-valued widget setting in a ListView and lets the user add or delete
 * them. onPreferenceDataReady builds an ArrayWidgetConfigurationAdapter from the passed
 * ActivityPreferenceData and attaches it to the list through registerObserver, which also hooks a
 * data observer that switches the ViewAnimator between the list and an empty view. Adding, from
 * the menu or by tapping the empty view, goes to the adapter's createNewItem. Deleting uses a
 * multi-choice action mode that removes the checked values from the settings list and sends the
 * container to WidgetManagerService. markDataSet is called on delete, on back and on other menu
 * items.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.base2.LocaleUtils;
import app.util2.AppLogger;
import app.util2.Preconditions2;
import app.util2.ViewUtils;
import app.widget.config.ArrayWidgetConfigurationAdapter;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;

import java.util.List;
import java.util.Map;

/**
 * Activity listing the items of an array widget setting.
 */
public final class ArrayPreferenceActivity extends InjectablePreferenceActivity {

    private static final String LOG_TAG = "ArrayPreferenceActivity";

    private ArrayWidgetConfigurationAdapter preferenceAdapter;
    private ViewAnimator animator;
    private ListView listView;
    /**
     * Drawable for the add menu item; -1 means keep the icon from the menu resource.
     */
    private int iconRes = -1;

    private void setupViews() {
        animator = findViewById(R.id.animator);

        // Tapping the empty-state view starts a new item, the same as the add menu action.
        View emptyView = (View) Preconditions2.checkNotNull(findViewById(android.R.id.empty));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayPreferenceActivity activity = ArrayPreferenceActivity.this;
                activity.saveChanges();
            }
        });

        listView = (ListView) Preconditions2.checkNotNull(findViewById(android.R.id.list));
        // Modal multi-choice: a long press opens an action mode with the delete menu, and its
        // title shows the number of checked rows.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
                                                  boolean checked) {
                int count = listView.getCheckedItemCount();
                mode.setTitle(String.format(LocaleUtils.getDefaultLocale(), "%d", count));
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                final ArrayPreferenceActivity activity = ArrayPreferenceActivity.this;
                activity.getMenuInflater().inflate(R.menu.menu_action_list_delete, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.action_delete) {
                    final AccountVO account = getAccount();
                    // Without an account nothing is deleted, and returning false leaves the action
                    // mode open.
                    if (account == null) {
                        return false;
                    }
                    ActivityWidgetPreference.ActivityPreferenceData data = getPreferenceData();
                    DeviceAppWidget widget = data.container.getWidget();
                    Map settings = widget.getSettings();
                    // Nothing to delete in these three cases; true still consumes the click, but
                    // the action mode stays open because finish is not called.
                    if (settings == null || settings.isEmpty()) {
                        return true;
                    }
                    Object property = settings.get(data.settingKey);
                    if (!(property instanceof List)) {
                        return true;
                    }
                    @SuppressWarnings("unchecked")
                    List updatesList = (List) property;
                    if (updatesList.isEmpty()) {
                        return true;
                    }
                    // Delete the selected items from the updates list
                    SparseBooleanArray selected = listView.getCheckedItemPositions();
                    // getCheckedItemPositions can keep positions mapped to false after a row is
                    // unchecked, so the value is tested before deleting. For each checked row, the
                    // row preference's getValue2 is removed from the list with
                    // List.remove(Object), which drops the first equal element. Example: checked
                    // positions 0 and 2 holding values a and c remove a, then c.
                    for (int i = 0; i < selected.size(); i++) {
                        int position = selected.keyAt(i);
                        if (selected.get(position)) {
                            updatesList.remove(((BaseWidgetPreference) listView.getItemAtPosition
                                    (position)).getValue2());
                        }
                    }
                    // Update the widget settings
                    markDataSet();
                    // Sends the container for the device through WidgetManagerService, then
                    // refreshes the adapter and closes the action mode.
                    WidgetManagerService.updateWidgetSettingsFromWidget(ArrayPreferenceActivity.this, account,
                            data.deviceId, data.container);
                    preferenceAdapter.refresh();
                    mode.finish();
                    return true;
                } else {
                    AppLogger.warn(LOG_TAG, "Unhandled action item with id: " +
                            item.getItemId());
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Do nothing...
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP |
                    ActionBar.DISPLAY_SHOW_TITLE);
        }
        // setupViews must run first so listView exists; registerObserver returns early unless both
        // the list and the adapter exist, so it is also called from onPreferenceDataReady, and
        // whichever call comes last does the hookup.
        setupViews();
        registerObserver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_activity_settings_add, menu);

        // invalidateOptionsMenu in updateIcon re-runs this method, so a changed iconRes is applied
        // here.
        if (iconRes != -1) {
            MenuItem addItem = menu.findItem(R.id.action_add);
            addItem.setIcon(iconRes);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (preferenceAdapter != null) {
            preferenceAdapter.recycle();
        }
        preferenceAdapter = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            saveChanges();
            return true;
        } else {
            // Any other item, such as the home-up button, marks the data set before the default
            // handling.
            markDataSet();
            return super.onOptionsItemSelected(item);
        }
    }

    private void updateEmptyState() {
        // Show or hide the empty message
        Adapter adapter = listView.getAdapter();
        boolean empty = adapter.isEmpty();
        // Child 1 of the animator is shown when the adapter has no rows, child 0 otherwise.
        ViewUtils.setDisplayedChildIfChanged(animator, empty ? 1 : 0);
    }

    private void saveChanges() {
        // Asks the adapter to create a new array item; preferenceAdapter must already have been
        // built by onPreferenceDataReady.
        preferenceAdapter.createNewItem();
    }

    private void updateIcon(WidgetSettingsSchemaProperty property, String type) {
        int icon = -1;
        // Only an item schema of type object with object class alarm gets a custom icon; every
        // other combination leaves icon at -1. Example: type object with class alarm selects
        // ic_settings_add_alarm, while type string keeps -1.
        switch (type) {
            case "object":
                String clazz = property.getObjectClass2();
                switch (clazz) {
                    case "alarm":
                        icon = R.drawable.ic_settings_add_alarm;
                        break;
                }
                break;
        }
        // The menu is rebuilt only when the icon actually changes.
        if (iconRes != icon) {
            iconRes = icon;
            invalidateOptionsMenu();
        }
    }

    private void registerObserver() {
        if (listView == null) {
            return;
        }
        if (preferenceAdapter == null) {
            return;
        }
        Adapter adapter = listView.getAdapter();
        if (adapter != null) {
            // The observer is taken off the current adapter before setListView installs the new
            // one, so a replaced adapter no longer drives updateEmptyState.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        preferenceAdapter.setListView(listView);
        adapter = listView.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    @Override
    protected void onPreferenceDataReady(ActivityWidgetPreference.ActivityPreferenceData data) {
        super.onPreferenceDataReady(data);
        WidgetSettingsSchemaProperty property;

        setTitle(data.descriptor.getTitleProcessed());

        // The icon follows the schema of the array's items, not the array property itself.
        property = data.property.getItems();
        if (property != null) {
            String type = property.getType();
            if (type != null) {
                updateIcon(property, type);
            }
        }

        // Reset the adapter in case there is one
        if (preferenceAdapter != null) {
            // A previous adapter is recycled before it is replaced, just as onDestroy does.
            preferenceAdapter.recycle();
        }
        // Create the adapter ...
        preferenceAdapter = new ArrayWidgetConfigurationAdapter(this, data.property,
                data.settingKey, data.descriptor);
        preferenceAdapter.setAccount(getAccount());
        preferenceAdapter.setDeviceId(data.deviceId);
        preferenceAdapter.setContainer(data.container);

        registerObserver();
    }

    @Override
    public void onBackPressed() {
        markDataSet();
        super.onBackPressed();
    }

    /**
     * Field initializers run before onCreate, so the observer already exists when registerObserver
     * first uses it.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Show or hide the empty message
            updateEmptyState();
        }
    };

}
