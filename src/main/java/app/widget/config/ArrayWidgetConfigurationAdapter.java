/*
 * Shows and edits a widget setting whose schema type is an array: each element of the stored list
 * becomes its own preference row under a category group, and new elements are added through an
 * editor dialog chosen by the item schema. applyPreferences rebuilds the rows from the widget's
 * settings map and stores each row's list index in that row's extras. createNewItem picks the
 * dialog from the item schema: an enum list, a multi-select, or an editor by type, string or
 * integer format, or object class. Rows and new-item dialogs both report back to this adapter as
 * their listener. onPositive writes the confirmed value into the list, replacing the element at
 * the row's stored index or appending when no row is attached, then saves through the widget
 * manager service, resolves descriptor rules and refreshes.
 */
package app.widget.config;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.devicewidget.config.auth.PasswordPreference;
import com.jalvazo.platform.devicewidget.config.calendar.CalendarCredentialSetting;
import com.jalvazo.platform.devicewidget.config.calendar.CalendarPreference;
import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialSetting;
import com.jalvazo.platform.devicewidget.config.general.BaseSchema;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRuleHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.general.google.GoogleCredentialSetting;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.devicewidget.config.preference.CheckBoxPreference;
import com.jalvazo.platform.devicewidget.config.preference.DurationPreference;
import com.jalvazo.platform.devicewidget.config.preference.GroupPreference;
import com.jalvazo.platform.devicewidget.config.preference.IntegerPreference;
import com.jalvazo.platform.devicewidget.config.preference.ListPreference2;
import com.jalvazo.platform.devicewidget.config.preference.MultiSelectPreference;
import com.jalvazo.platform.devicewidget.config.preference.TextPreference2;
import com.jalvazo.platform.devicewidget.config.preference.TimePreference;
import com.jalvazo.platform.devicewidget.config.preference.TimeZonePreference2;
import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.stock.FinanceSymbolWidgetPreference;
import com.jalvazo.platform.devicewidget.config.weather.CityWidgetPreference;
import com.jalvazo.platform.devicewidget.config.weather.JalvaZoCityWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import collection.ParamMap;
import app.util2.AppLogger;
import app.util2.ToastManager;
import googleauth.TokenSaver;
import mailauth.FolderAuthenticator;
import email.widget.ImapFolderWidgetPreference;
import app.json.JsonFieldConverter;
import mailfolder.RemoteFolderProvider;
import mailfolder.RemoteFolderProviderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * -----------------------------------------------------------------------------------------------
 * {@link AbstractWidgetConfigurationAdapter} implementation for properties of type ARRAY
 * -----------------------------------------------------------------------------------------------
 */
public class ArrayWidgetConfigurationAdapter extends AbstractWidgetConfigurationAdapter implements
        BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener,
        AdapterView.OnItemClickListener {
    //---------------------------------------------------------------------------------------------
    // FIELD
    //---------------------------------------------------------------------------------------------

    private static final String TAG = "ArrayWidgetConfigurationAdapter";

    /** Schema property for this array */
    private final WidgetSettingsSchemaProperty schemaProperty;

    /** Preference ID for this array */
    private final String preferenceId;

    /** Title of the descriptor */
    private final String descriptorKey;

    /**
     * Descriptor of this array setting; applyPreferences passes it into each row's arguments and
     * takes each row's visibility from it.
     */
    private final WidgetSettingsDescriptor descriptor;

    //---------------------------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------------------------
    public ArrayWidgetConfigurationAdapter(@NonNull final Activity activity,
                                           @NonNull final WidgetSettingsSchemaProperty schemaProperty,
                                           @NonNull final String propertyId,
                                           @NonNull final WidgetSettingsDescriptor descriptor) {
        super(activity);
        this.schemaProperty = schemaProperty;
        // propertyId is the key under which the array's list is kept in the widget settings map;
        // applyPreferences reads that list and onPositive writes it back under the same key.
        preferenceId = propertyId;
        // The processed title is read once here and reused as the row title, the row dialog title
        // and the title of every new-item dialog opened by createNewItem.
        descriptorKey = descriptor.getTitleProcessed();
        this.descriptor = descriptor;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected void applyPreferences(@Nullable final DeviceAppAndWidgetContainer container,
                                    @NonNull final GroupPreference categoryPreference,
                                    @NonNull final AccountVO account) {
        // Old rows are removed before any check, so the group is left empty when any early return
        // below is taken: no container, no settings, no or empty list, or no item schema.
        categoryPreference.clearChildren();
        if (container == null) {
            return;
        }
        final Activity activity = getActivity();

        // The settings map is raw; each value is whatever was stored under a property id, and for
        // this adapter the value under preferenceId is expected to be a list.
        final Map parameters = container.getWidget().getSettings();
        if (parameters == null || parameters.isEmpty()) {
            return;
        }

        //--- Get value of the parent array
        @SuppressWarnings("unchecked")
        final List<Object> values = (List<Object>)parameters.get(preferenceId);
        // An absent key and an empty list both leave no rows; the first element is then added
        // through createNewItem, and onPositive appends it to a newly created list.
        if (values == null || values.isEmpty()) {
            return;
        }
        //--- Check property consistency
        WidgetSettingsSchemaProperty itemsProperty = schemaProperty.getItems();
        // Without an item schema no row kind can be chosen for the elements, so nothing is shown
        // and a warning is logged.
        if (itemsProperty == null) {
            AppLogger.warn(TAG, "bindWidgetSettingsToPreferenceScreen() ARRAY property does not have \"items\" property.");
            return;
        }

        // valueIndex advances only when a row is actually added, so the position stored on each
        // row counts the rows placed before it in this pass.
        int valueIndex = 0;
        final int valueCount = values.size();
        for (int i = 0; i < valueCount; i++) {
            final Object value = values.get(i);
            //----- Create preference by the type according to the itemsProperty type
            final BaseWidgetPreference preference = createPreference(activity, container,
                    itemsProperty, preferenceId);
            // A null preference means no row could be built for this value; the value stays in the
            // list but is not shown.
            if (preference != null) {
                // The arguments give the row the descriptor, item schema, array key, account and
                // selected device that its own editor may need.
                AbstractWidgetConfigurationAdapter.putArguments(preference, descriptor,
                        itemsProperty, preferenceId, account, getSelectedDeviceId());
                // The index is kept on the row so that onPositive can tell which list element an
                // edit of this row must overwrite.
                setItemPosition(preference, valueIndex++);
                preference.setShowAsTitle(true);
                // The value text is shown under the row title only when the item schema marks
                // items as required.
                preference.setValueVisible(itemsProperty.isRequired());
                preference.setTitle2(descriptorKey);
                preference.setDialogTitle(descriptorKey);
                // With this adapter as listener, a confirmed edit of the row reaches onPositive,
                // where the row's stored position selects the element to replace.
                preference.setDialogListener(this);
                preference.setValue(value);
                // Every row of the array takes the same visibility, the one computed for the
                // descriptor.
                preference.setVisibility2(descriptor.getVisibilityProcessed2());
                categoryPreference.addChild(preference);
            }
        }
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items of the list are cast to BaseWidgetPreference, so a click on a list entry is
        // forwarded to that row, which opens its own editor.
        final Object item = parent.getItemAtPosition(position);
        BaseWidgetPreference preference = (BaseWidgetPreference)item;
        if (preference != null) {
            preference.performClick();
        }
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public void onPositive(@NonNull final BaseWidgetPreference.PreferenceDialogBuilder dialog, @Nullable final Object which) {
        // Called when any row or new-item dialog is confirmed; which carries the value the dialog
        // produced.
        final Activity activity = getActivity();
        final AccountVO account = getAccount2();
        final DeviceAppAndWidgetContainer container = getContainer();
        // Without a container there is no settings map to write into, so the confirmed value is
        // dropped.
        if (container == null) {
            return;
        }

        //----- Get parent property value
        final Map parameters = container.getWidget().getSettings();
        // A missing settings map is replaced by an empty ParamMap first, so that the lookup of the
        // array below has a map to read from.
        if (parameters == null) {
            container.getWidget().setSettings(new ParamMap());
        }

        @SuppressWarnings("unchecked")
        List<Object> values = (List<Object>)container.getWidget().getSettings().get(preferenceId);
        // A newly created list exists only here until the put below stores it under preferenceId;
        // an existing list is changed in place.
        if (values == null) {
            // This is new array and no elements have been yet added.
            values = new ArrayList<>();
        }

        //----- Get preference to change in the array

        // Can be null if user creates a new value, not editing an existing one.
        final BaseWidgetPreference widgetPreference = dialog.getPreference();

        // Rows built by applyPreferences carry an index, so editing one overwrites that element; a
        // dialog opened by createNewItem has no row and appends. Example: editing the row at
        // position 2 of [a, b, c] to d gives [a, b, d]; confirming a new item e gives [a, b, c,
        // e].
        if (widgetPreference != null) {
            final int position = getItemPosition(widgetPreference);
            values.set(position, which);
        } else {
            values.add(which);
        }

        refresh();

        //--- Set new value to the widget
        ((Map) container.getWidget().getSettings()).put(preferenceId, values);
        // The host activity is marked as having changed data only when it is a
        // WidgetPreferenceActivity.
        if (activity instanceof WidgetPreferenceActivity) {
            WidgetPreferenceActivity wpa = (WidgetPreferenceActivity)activity;
            wpa.markDataSet();
        }

        //--- Save widget settings
        WidgetManagerService.updateWidgetSettingsFromWidget(activity, account,
                getSelectedDeviceId(), container);

        //--- Resolve rules
        WidgetSettingsDescriptorRuleHelper.resolveDescriptors(container.getApp(), container.getWidget());
        // Refresh runs again after the save and the rule resolution, so it sees the settings and
        // descriptors as they stand after both.
        refresh();
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public void onNegative(@NonNull final BaseWidgetPreference.PreferenceDialogBuilder dialog, @Nullable final Object which) {
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public void onCancel2(@NonNull final BaseWidgetPreference.PreferenceDialogBuilder dialog, @Nullable final Object extra) {
        // no actual changes as a result
    }

    //---------------------------------------------------------------------------------------------
    public void createNewItem() {
        // Opens the editor for a new element; when confirmed, the dialog calls onPositive without
        // a row, so the value is appended to the array.
        final Activity activity = getActivity();

        //----- Create preference by the type according to the itemsProperty type
        WidgetSettingsSchemaProperty itemsProperty = schemaProperty.getItems();
        // Without an item schema the kind of editor cannot be decided, so only a warning is
        // logged.
        if (itemsProperty == null) {
            AppLogger.warn(TAG, "ARRAY property does not have \"items\" property.");
            return;
        }
        String itemsType = itemsProperty.getType();
        // An unresolved item type is compared as the string "NULL"; such items get no editor.
        if ("NULL".equals(itemsType)) {
            AppLogger.warn(TAG, "Property type is null or unresolved.");
            return;
        }
        // Enum values on the item schema take priority and open a single-choice list; enum values
        // one level deeper, on the item's own items, open a multi-select; only when neither exists
        // is the editor chosen by type.
        final List<?> listOuter = itemsProperty.getEnumValues();
        @Nullable
        final List<?> listInner;
        WidgetSettingsSchemaProperty innerItems = itemsProperty.getItems();
        if (innerItems != null) {
            listInner = innerItems.getEnumValues();
        } else {
            listInner = null;
        }

        if (listOuter != null) {
            final int propertyCount = listOuter.size();
            // Entries are the enum values as text, in schema order, so the chosen entry is what
            // the list dialog hands back to onPositive.
            final List<String> entries = new ArrayList<>(propertyCount);
            for (int i = 0; i < propertyCount; i++) {
                entries.add(listOuter.get(i).toString());
            }
            ListPreference2.create(activity, this, descriptorKey, entries);
        } else if (listInner != null) {
            //----- Create multiselector for ARRAY[ENUM]
            final int propertyCount = listInner.size();
            final String[] entries = new String[propertyCount];
            for (int i = 0; i < propertyCount; i++) {
                entries[i] = listInner.get(i).toString();
            }
            // Absent bounds become 0 and Integer.MAX_VALUE, so a schema without minItems or
            // maxItems leaves the selection unbounded; for example minItems 1 with no maxItems
            // passes the bounds 1 and 2147483647.
            Integer min = itemsProperty.getMinItems();
            if (min == null) {
                min = 0;
            }
            Integer max = itemsProperty.getMaxItems();
            if (max == null) {
                max = Integer.MAX_VALUE;
            }
            MultiSelectPreference.create(activity, this, descriptorKey, entries, min, max);
        } else {
            //----- Check other options
            switch (itemsType) {
                // An array whose items are themselves arrays gets no editor; only a warning is
                // logged.
                case "array": {
                    // This should not happen
                    AppLogger.warn(TAG, "createNewItem() Nested ARRAY types are not supported.");
                    break;
                }
                case "boolean": {
                    CheckBoxPreference.create(activity, this, descriptorKey);
                    break;
                }
                case "string": {
                    // For string items the format picks the editor; the "text" format and any
                    // format not listed open the same text editor with the same arguments.
                    String format = itemsProperty.getFormat();
                    switch (format) {
                        case "time": {
                            TimePreference.create(activity, this, descriptorKey);
                            break;
                        }
                        case "timezone": {
                            TimeZonePreference2.create(activity, this, descriptorKey);
                            break;
                        }
                        case "city": {
                            CityWidgetPreference.createEditor(activity, this, descriptorKey);
                            break;
                        }
                        // Finds the schema property whose class is email_credentials, reads the
                        // credential map stored in the widget settings under that property's key,
                        // and opens a mail folder picker connected with those credentials.
                        case "mail_folder": {
                            // The container supplies both the app's settings schema and the
                            // widget's stored settings; without it there is nothing to search, so
                            // the method stops.
                            final DeviceAppAndWidgetContainer container = getContainer();
                            if (container == null) {
                                AppLogger.warn(TAG, "createNewItem(): no current widget container");
                                return;
                            }

                            BaseSchema settings = container.getApp().getSettingsSchema();
                            if (settings != null) {
                                Map<String, WidgetSettingsSchemaProperty> map = settings.getProperties();
                                if (map != null) {
                                    for (Map.Entry<String,WidgetSettingsSchemaProperty> entry : map.entrySet()) {
                                        WidgetSettingsSchemaProperty propertyInner = entry.getValue();
                                        // Only the first property with this class is used: once
                                        // one is found the method returns, whether or not a picker
                                        // opened.
                                        if ("email_credentials".equals(propertyInner.getObjectClass2())) {
                                            Map values = container.getWidget().getSettings();
                                            if (values != null) {
                                                @SuppressWarnings("unchecked")
                                                Map<String,String> credsParams =
                                                        (Map<String,String>)values.get(entry.getKey());
                                                // When no credentials are stored under that key yet,
                                                // the method returns without a message and no picker
                                                // opens.
                                                if (credsParams != null) {
                                                    try {
                                                        // The client id and secret are read from the schema
                                                        // property, not from the user's stored settings; a
                                                        // value that is absent, not a string or empty shows
                                                        // a toast and stops.
                                                        final Object gClientId = propertyInner.get("google_client_id");
                                                        final Object gClientSecret = propertyInner.get("google_client_secret");

                                                        final String googleClientId;
                                                        if (gClientId instanceof String && !((String)gClientId).isEmpty()) {
                                                            googleClientId = (String)gClientId;
                                                        } else {
                                                            ToastManager.getInstance().show(activity, "\"client_id\" was not set by developer", Toast.LENGTH_LONG);
                                                            return;
                                                        }

                                                        final String googleClientSecret;
                                                        if (gClientSecret instanceof String && !((String)gClientSecret).isEmpty()) {
                                                            googleClientSecret = (String)gClientSecret;
                                                        } else {
                                                            ToastManager.getInstance().show(activity, "\"client_secret\" was not set by developer", Toast.LENGTH_LONG);
                                                            return;
                                                        }

                                                        // The stored credential map is converted to
                                                        // SMTPCredentialSetting; a JSONException from the
                                                        // conversion is logged and no picker opens.
                                                        SMTPCredentialSetting credentialSetting =
                                                                JsonFieldConverter
                                                                        .mapToObject(credsParams,
                                                                                SMTPCredentialSetting.class);

                                                        // The provider is built from the developer client id
                                                        // and secret plus the access and refresh tokens
                                                        // taken from the stored credentials; the
                                                        // FolderAuthenticator receives the account, device,
                                                        // credential key, widget and email address.
                                                        RemoteFolderProvider exchange = RemoteFolderProviderFactory.create(activity, credentialSetting,
                                                                googleClientId,
                                                                googleClientSecret,
                                                                credentialSetting.getAccessToken(),
                                                                credentialSetting.getRefreshToken(),
                                                                new FolderAuthenticator(
                                                                        activity,
                                                                        getAccount2(),
                                                                        getSelectedDeviceId(),
                                                                        entry.getKey(),
                                                                        container.getWidget(),
                                                                        credentialSetting.getEmail()));

                                                        ImapFolderWidgetPreference.createFolderPicker(activity, this,
                                                                descriptorKey,
                                                                exchange,
                                                                credentialSetting,
                                                                false);
                                                    } catch (JSONException e) {
                                                        AppLogger.warnWithCause(TAG, "MAIL_FOLDER: Exception when parsing SMTPCredentialSetting: ", e);
                                                    }
                                                }
                                                return;
                                            } else { // values != null
                                                AppLogger.warn(TAG, "createNewItem() Can't start SMTPCredentialSetting editor: IMAP credentials settings are null.");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached when the app has no settings schema, the schema has no
                            // properties, or no property has the email_credentials class.
                            AppLogger.warn(TAG, "createNewItem() Can't start SMTPCredentialSetting editor: IMAP credentials settings not found");
                            break;
                        }
                        case "stock": {
                            FinanceSymbolWidgetPreference.create(activity, this, descriptorKey);
                            break;
                        }
                        case "sound": {
                            String soundLibrary = (String) itemsProperty.get("category");
                            if (TextUtils.isEmpty(soundLibrary)) {
                                AppLogger.warn(TAG, "createNewItem(): \"category\" is null or empty for type=STRING format=SOUND");
                            }
                            break;
                        }
                        case "text": {
                            TextPreference2.create(activity, this, descriptorKey, true);
                            break;
                        }
                        default: {
                            TextPreference2.create(activity, this, descriptorKey, true);
                            break;
                        }
                    }

                    break;
                }
                case "integer": {
                    // For integer items no format opens a number editor, "timer" opens a duration
                    // editor, and any other format only logs a warning.
                    final String format = itemsProperty.getFormat();
                    if (format == null) {
                        IntegerPreference.create(activity, this, descriptorKey);
                    } else if (format.equals("timer")) {
                        DurationPreference.create(activity, this, descriptorKey);
                    } else {
                        AppLogger.warn(TAG, String.format(Locale.US, "createNewItem() INTEGER with Format '%s' is not implemented", format));
                    }
                    break;
                }
                case "object": {
                    //-----------------------------------------------------------------
                    // Start editors for ARRAY items of different classes
                    //-----------------------------------------------------------------
                    final String objectClass = itemsProperty.getObjectClass2();
                    switch (objectClass) {
                        case "NULL": {
                            AppLogger.warn(TAG, "createNewItem() class not provided for object preference with id: " + preferenceId);
                            break;
                        }
                        case "basic_auth": {
                            PasswordPreference.createDialogBuilder(activity, this, descriptorKey);
                            break;
                        }
                        case "jalvazo_geo_city": {
                            JalvaZoCityWidgetPreference.createCityEditor(activity, this, descriptorKey);
                            break;
                        }
                        case "calendar": {
                            // The calendar editor needs three things: the calendar_credentials
                            // property from the app schema, the credential map stored under that
                            // property's key, and the client id and secret set on that schema
                            // property.
                            final DeviceAppAndWidgetContainer container = getContainer();
                            if (container == null) {
                                AppLogger.warn(TAG, "createNewItem(): no current widget container");
                                return;
                            }

                            // findPropertyByName returns the key and schema of the property named
                            // "calendar_credentials"; a null result means the app defines none, so
                            // no editor opens.
                            BaseSchema settings = container.getApp().getSettingsSchema();
                            final Map.Entry<String, WidgetSettingsSchemaProperty> calendarCredsEntry =
                                    WidgetSettingsSchemaHelper.findPropertyByName(settings, "calendar_credentials");
                            if (calendarCredsEntry == null) {
                                AppLogger.warn(TAG, "createNewItem() Can't start SMTPCredentialSetting editor: IMAP credentials settings not found");
                                return;
                            }

                            final Map values = container.getWidget().getSettings();
                            if (values == null) {
                                AppLogger.warn(TAG, "createNewItem() Can't start GoogleCalendarWidgetPreference editor: CalendarCredentialSetting is null.");
                                return;
                            }

                            // The list already stored under this array's own key is handed to the
                            // calendar dialog as the already selected ids; any value that is not a
                            // list is passed as null.
                            final Object selectedCalendarsParam = values.get(preferenceId);
                            final List<?> selectedCalendarsIds;
                            if (selectedCalendarsParam instanceof List) {
                                selectedCalendarsIds = (List<?>)selectedCalendarsParam;
                            } else {
                                selectedCalendarsIds = null;
                            }

                            //----- Get client_id and client_secret
                            final WidgetSettingsSchemaProperty calendarCreds = calendarCredsEntry.getValue();

                            final Object gClientId = calendarCreds.get("client_id");
                            // client_id is set by the developer, not by the user
                            final String googleClientId;
                            // TextUtils.isEmpty is true for both null and "", so a missing or
                            // empty client id shows a toast and stops before the dialog opens.
                            if (TextUtils.isEmpty((String)gClientId)) {
                                ToastManager.getInstance().show(getActivity(), "\"client_id\" was not set by developer", Toast.LENGTH_LONG);
                                return;
                            } else {
                                googleClientId = (String)gClientId;
                            }

                            final Object gClientSecret = calendarCreds.get("client_secret");
                            // client_secret is set by the developer, not by the user
                            final String googleClientSecret;
                            // The same check applies to the client secret: a missing or empty
                            // value shows a toast and stops.
                            if (TextUtils.isEmpty((String)gClientSecret)) {
                                ToastManager.getInstance().show(getActivity(), "\"client_secret\" was not set by developer", Toast.LENGTH_LONG);
                                return;
                            } else {
                                googleClientSecret = (String)gClientSecret;
                            }

                            @SuppressWarnings("unchecked")
                            final Map<String, String> calCredParams = (Map<String, String>)values.get(calendarCredsEntry.getKey());
                            // When no credentials are stored yet under the calendar credentials
                            // key, the method returns without a message.
                            if (calCredParams == null) {
                                return;
                            }

                            try {
                                // The map is parsed as CalendarCredentialSetting and held as
                                // GoogleCredentialSetting, which it must be assignable to, for the
                                // token and email getters used below; a JSONException is logged
                                // and no dialog opens.
                                final GoogleCredentialSetting credentialSetting =
                                        JsonFieldConverter
                                                .mapToObject(calCredParams, CalendarCredentialSetting.class);

                                // The TokenSaver gets the activity, account, device, credential
                                // key, widget and email address, alongside the tokens handed to
                                // the dialog.
                                CalendarPreference.buildDialog(activity, this, descriptorKey,
                                        selectedCalendarsIds,
                                        googleClientId,
                                        googleClientSecret,
                                        credentialSetting.getAccessToken(),
                                        credentialSetting.getRefreshToken(),
                                        new TokenSaver(
                                                getActivity(),
                                                getAccount2(),
                                                getSelectedDeviceId(),
                                                calendarCredsEntry.getKey(),
                                                container.getWidget(),
                                                credentialSetting.getEmail()));

                            } catch (JSONException e) {
                                AppLogger.warnWithCause(TAG, "CALENDAR: Exception when parsing CalendarCredentialSetting", e);
                            }
                            break;
                        }
                        // The remaining credential, page and icon classes are not offered inside
                        // arrays; each only logs a warning naming this array's property id.
                        case "calendar_credentials": {
                            AppLogger.warn(TAG, "createNewItem() CALENDAR_CREDENTIALS is not supported in array. " + preferenceId);
                            break;
                        }
                        case "calendar_credentials2": {
                            AppLogger.warn(TAG, "createNewItem() CALENDAR_CREDENTIALS_2 is not supported in array. " + preferenceId);
                            break;
                        }
                        case "google_analytics_credentials": {
                            AppLogger.warn(TAG, "createNewItem() GOOGLE_ANALYTICS_CREDENTIALS is not supported in array. " + preferenceId);
                            break;
                        }
                        case "google_analytics_credentials2": {
                            AppLogger.warn(TAG, "createNewItem() GOOGLE_ANALYTICS_CREDENTIALS is not supported in array. " + preferenceId);
                            break;
                        }
                        case "google_analytics_account_summary": {
                            AppLogger.warn(TAG, "createNewItem() GOOGLE_ANALYTICS_ACCOUNT_SUMMARY is not supported in array. " + preferenceId);
                            break;
                        }
                        case "fb_page": {
                            AppLogger.warn(TAG, "createNewItem() FB_PAGE is not supported in array. " + preferenceId);
                            break;
                        }
                        case "facebook_auth": {
                            AppLogger.warn(TAG, "createNewItem() FACEBOOK_AUTH is not supported in array. " + preferenceId);
                            break;
                        }
                        case "icon": {
                            AppLogger.warn(TAG, "createNewItem() ICON is not supported in array. " + preferenceId);
                            break;
                        }
                        case "icon2": {
                            AppLogger.warn(TAG, "createNewItem() ICON is not supported in array. " + preferenceId);
                            break;
                        }
                        case "email_credentials": {
                            AppLogger.warn(TAG, "createNewItem() SMTP_CREDENTIALS is not supported in array. " + preferenceId);
                            break;
                        }
                        case "email_credentials2": {
                            AppLogger.warn(TAG, "createNewItem() SMTP_CREDENTIALS is not supported in array. " + preferenceId);
                            break;
                        }
                        case "email_credentials3": {
                            AppLogger.warn(TAG, "createNewItem() SMTP_CREDENTIALS is not supported in array. " + preferenceId);
                            break;
                        }
                        // "UNKNOWN" and any class not listed above share the same warning, and no
                        // editor opens.
                        case "UNKNOWN":
                        default: {
                            AppLogger.warn(TAG, "createNewItem() unhandled class for object preference. " + preferenceId);
                            break;
                        }
                    }
                    break;
                }
                // Item types other than array, boolean, string, integer and object reach here and
                // only log the type and the property id.
                default: {
                    AppLogger.warn(TAG, "createNewItem() unexpected WidgetSettingsSchemaProperty type: " + itemsType + " of property '" + preferenceId + "'");
                    break;
                }
            } //case
        }
    }

    //---------------------------------------------------------------------------------------------
    // Item position
    //---------------------------------------------------------------------------------------------
    private static void setItemPosition(@NonNull final BaseWidgetPreference preference, final int position) {
        // The position is kept in the row's extras under the key "EXTRA_POSITION", which
        // getItemPosition reads back.
        preference.getExtras().putInt("EXTRA_POSITION", position);
    }

    public int getItemPosition(@NonNull final BaseWidgetPreference preference) {
        // Returns the index stored by setItemPosition; onPositive uses it to choose which list
        // element a confirmed edit replaces.
        return preference.getExtras().getInt("EXTRA_POSITION");
    }

} // Class ArrayWidgetConfigurationAdapter
