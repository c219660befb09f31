package app.widget.config;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalvazo.platform.devicewidget.config.appfigures.AppFiguresAuthPreference;
import com.jalvazo.platform.devicewidget.config.appfigures.AppFiguresProductsWidgetPreference;
import com.jalvazo.platform.devicewidget.config.appfigures.AppFiguresStoresWidgetPreference;
import com.jalvazo.platform.devicewidget.config.appfigures.AppFiguresWidgetConfig;
import com.jalvazo.platform.devicewidget.config.auth.OAuth2Preference;
import com.jalvazo.platform.devicewidget.config.auth.PasswordPreference;
import com.jalvazo.platform.devicewidget.config.calendar.CalendarCredentialsPreference;
import com.jalvazo.platform.devicewidget.config.calendar.CalendarPreference;
import com.jalvazo.platform.devicewidget.config.facebook.FacebookAuthPreference;
import com.jalvazo.platform.devicewidget.config.facebook.FacebookPagePreference;
import com.jalvazo.platform.devicewidget.config.general.BaseSchema;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRuleHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.icon.IconChooserPreference;
import com.jalvazo.platform.devicewidget.config.preference.ArrayPreference;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.devicewidget.config.preference.CheckBoxPreference;
import com.jalvazo.platform.devicewidget.config.preference.DatePreference;
import com.jalvazo.platform.devicewidget.config.preference.DurationPreference;
import com.jalvazo.platform.devicewidget.config.preference.GroupPreference;
import com.jalvazo.platform.devicewidget.config.preference.IntegerPreference;
import com.jalvazo.platform.devicewidget.config.preference.ListPreference2;
import com.jalvazo.platform.devicewidget.config.preference.MultiSelectPreference;
import com.jalvazo.platform.devicewidget.config.preference.PreferenceListAdapter;
import com.jalvazo.platform.devicewidget.config.preference.TextPreference2;
import com.jalvazo.platform.devicewidget.config.preference.TimePreference;
import com.jalvazo.platform.devicewidget.config.preference.TimeZonePreference2;
import com.jalvazo.platform.devicewidget.config.preference.UrlWidgetPreference;
import com.jalvazo.platform.devicewidget.config.preference.WidgetNamePreference;
import com.jalvazo.platform.devicewidget.config.stock.FinanceSymbolWidgetPreference;
import com.jalvazo.platform.devicewidget.config.twitter.TwitterAuthPreference;
import com.jalvazo.platform.devicewidget.config.twitter.TwitterUserSearchConfig;
import com.jalvazo.platform.devicewidget.config.weather.CityWidgetPreference;
import com.jalvazo.platform.devicewidget.config.weather.JalvaZoCityWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import email.widget.ImapFolderWidgetPreference;
import email.widget.SmtpCredentialsWidgetPreference;
import common.ObjectUtils;
import sound.preference.SoundPreference;

import app.util2.AppLogger;
import app.util2.CollectionUtils;
import app.util2.Preconditions2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds widget setting preferences into one GroupPreference and shows them through a ListView.
 * Preferences are (re)applied only once both an account and a device id (not -1) are set. Changing
 * the account, device or container reapplies them.
 */
public abstract class AbstractWidgetConfigurationAdapter implements AdapterView.OnItemClickListener
{

    private final Activity activity;
    private final PreferenceListAdapter listAdapter;
    private final GroupPreference preferenceManager;
    private AccountVO account;
    private DeviceAppAndWidgetContainer container;
    /**
     * -1 means no device is selected. Every apply path skips while it is -1.
     */
    private long deviceId = -1L;
    private ListView listView;
    private boolean recycled;

    AbstractWidgetConfigurationAdapter(Activity activity)
    {
        this.activity = activity;
        this.preferenceManager = new GroupPreference(activity);
        this.listAdapter = new PreferenceListAdapter(preferenceManager);
    }

    /**
     * @return {@link WidgetSettingsDescriptor} from the given {@link BaseWidgetPreference#getExtras()}
     */
    public static WidgetSettingsDescriptor getDescriptor(BaseWidgetPreference preference)
    {
        // Expects putArguments() to have stored the descriptor on this preference.
        return Preconditions2.checkNotNull(preference.getExtras().getParcelable("EXTRA_DESCRIPTOR"));
    }

    /**
     * @return {@link DtoNetworkDevice} from the given {@link BaseWidgetPreference#getExtras()}. Note, returns null value if device isn't set.
     */
    public static DtoNetworkDevice getDevice(BaseWidgetPreference preference)
    {
        // "device_dto" is not written by putArguments(), so it is null unless set elsewhere.
        return preference.getExtras().getParcelable("device_dto");
    }

    public static long getDeviceId(BaseWidgetPreference preference)
    {
        // Returns -1 when absent, the same "no device" value the field uses.
        return preference.getExtras().getLong("EXTRA_DEVICE_ID", -1L);
    }

    /**
     * @return {@link WidgetSettingsSchemaProperty} from the given {@link BaseWidgetPreference#getExtras()}
     */
    public static WidgetSettingsSchemaProperty getProperty(BaseWidgetPreference preference)
    {
        // Expects putArguments() to have stored the property.
        return Preconditions2.checkNotNull(
                (WidgetSettingsSchemaProperty) preference.getExtras().getSerializable("EXTRA_PROPERTY"));
    }

    /**
     * @return {@link WidgetSettingsSchemaProperty} key from the given {@link BaseWidgetPreference#getExtras()}
     */
    public static String getPropertyKey(BaseWidgetPreference preference)
    {
        // Expects putArguments() to have stored the key.
        return Preconditions2.checkNotNull(preference.getExtras().getString("EXTRA_PROPERTY_KEY"));
    }

    /**
     * Coerces a stored value to the shape the schema property expects. Null input always returns
     * null. Mismatched values are logged and then converted, zeroed or nulled depending on the
     * type.
     */
    protected static Object convertValue(WidgetSettingsSchemaProperty schemaProperty, Object o)
    {
        if (o == null)
        {
            return null;
        }

        List<?> enums = schemaProperty.getEnumValues();
        WidgetSettingsSchemaProperty items = schemaProperty.getItems();
        List<?> itemEnum = items == null ? null : items.getEnumValues();

        // The enum check comes before the item-enum check, so a property with both is treated as a
        // single choice and stored as a String.
        if (enums != null)
        {
            // Always set strings for enums
            return o.toString();
        }
        else if (itemEnum != null)
        {
            // A List passes through as-is, and its elements are not converted to strings.
            if (o instanceof List)
            {
                return o;
            }
            else
            {
                AppLogger.warn(TAG, "The value for multi-choice enum is not a List, converting to ArrayList with single value");
                List<String> valueList = new ArrayList<>(1);
                // A lone value is wrapped, so "a" becomes ["a"].
                valueList.add(o.toString());
                return valueList;
            }
        }
        else
        {
            // A String switch throws NullPointerException on null, so getType() must return
            // non-null here. Unlisted types fall through to the final return unchanged.
            switch (schemaProperty.getType())
            {
                case "string":
                    if (o instanceof String)
                    {
                        return o;
                    }
                    else
                    {
                        AppLogger.warn(TAG, "The value for STRING is not a String, converting to String");
                        return o.toString();
                    }
                // Every branch in this block returns, so control never falls through into
                // "boolean". Examples: "42" gives 42, "3.7" fails Integer parsing and becomes 3,
                // 2.9 as a Double becomes 2, and "abc" or a non-numeric object becomes 0.
                case "integer":
                {
                    if (o instanceof Integer)
                    {
                        return o;
                    }
                    else
                    {
                        if (o instanceof Number)
                        {
                            return ((Number) o).intValue();
                        }
                        else if (o instanceof String)
                        {
                            try
                            {
                                return Integer.valueOf(((String) o));
                            }
                            catch (NumberFormatException e1)
                            {
                                AppLogger.warn(TAG, String.format(Locale.US, "getWidgetValueForPreference(): '%s' is not a valid Integer, trying to parse Double", o));
                                try
                                {
                                    // intValue() truncates toward zero, so "-3.7" gives -3.
                                    return Double.valueOf(((String) o)).intValue();
                                }
                                catch (NumberFormatException e2)
                                {
                                    AppLogger.warn(TAG, String.format(Locale.US, "getWidgetValueForPreference(): '%s' is not a valid Double", o));
                                    return 0;
                                }
                            }
                        }
                        else
                        {
                            AppLogger.warn(TAG, String.format(Locale.US, "getWidgetValueForPreference(): '%s' is not an Integer", o));
                            return 0;
                        }
                    }
                }
                case "boolean":
                    // Values that are not Boolean become null, including the string "true". There
                    // is no parsing, unlike "integer".
                    if (o instanceof Boolean)
                    {
                        return o;
                    }
                    else
                    {
                        AppLogger.warn(TAG, "The value for BOOLEAN is not a Boolean, converting to null");
                        return null;
                    }
                case "object":
                    if (o instanceof Map)
                    {
                        return o;
                    }
                    else
                    {
                        AppLogger.warn(TAG, "The value for OBJECT is not a Map, converting to null");
                        return null;
                    }
                case "array":
                    if (o instanceof List)
                    {
                        return o;
                    }
                    else
                    {
                        AppLogger.warn(TAG, "The value for ARRAY is not a List, converting to null");
                        return null;
                    }
            }

            // Don't handle other cases
            return o;
        }
    }

    private static final String TAG = "AbstractWidgetConfigurationAdapter";

    /**
     * Builds the editor for one schema property. It checks enum first, then item enum, then type,
     * format or class. It returns null for any unsupported combination or when a factory yields
     * null, so callers must skip null results.
     */
    protected final BaseWidgetPreference createPreference(Activity activity, DeviceAppAndWidgetContainer container, WidgetSettingsSchemaProperty property, String key)
    {
        String type = property.getType();
        String objectClass = property.getObjectClass2();
        List<?> enums = property.getEnumValues();
        WidgetSettingsSchemaProperty items = property.getItems();
        List<?> itemEnums = items == null ? null : items.getEnumValues();

        if (enums != null)
        {
            // Create from the enum
            ListPreference2 enumPreference = new ListPreference2(activity, CollectionUtils.toStringList(enums));
            List<String> enumsStr = new ArrayList<String>(enums.size());
            for (int i = 0, size = enums.size(); i < size; i++)
            {
                // Each value is the enum's toString(), the same form convertValue stores for enum
                // properties.
                enumsStr.add(enums.get(i).toString());
            }
            enumPreference.setValues(enumsStr);
            return enumPreference;
        }
        else if (itemEnums != null)
        {
            // Create from the enum
            Integer minValue = property.getMinItems();
            Integer maxValue = property.getMaxItems();
            int minVal = minValue != null ? minValue : 0;
            int maxVal = maxValue != null ? maxValue : Integer.MAX_VALUE;

            MultiSelectPreference multiSelectPreference = new MultiSelectPreference(activity);

            String[] choices = new String[itemEnums.size()];
            for (int i = 0, size = choices.length; i < size; i++)
            {
                choices[i] = itemEnums.get(i).toString();
            }
            multiSelectPreference.setChoices(choices);
            // Limits are set only when the schema gives them. Otherwise the preference keeps its
            // own defaults.
            if (minValue != null)
            {
                multiSelectPreference.setMinSelection(minVal);
            }
            if (maxValue != null)
            {
                multiSelectPreference.setMaxSelection(maxVal);
            }

            return multiSelectPreference;
        }

        BaseWidgetPreference preference;
        switch (type)
        {
            case "boolean":
                preference = new CheckBoxPreference(activity);
                break;
            case "array":
            {
                BaseSchema elementsSchema = property.getItems();
                String elementsSchemaClass = elementsSchema != null ? elementsSchema.getObjectClass2() : null;
                // The folder picker is used if either the property or its element schema names
                // "mail_folders", and it is always multi-select.
                if ("mail_folders".equals(objectClass) || "mail_folders".equals(elementsSchemaClass))
                {
                    // This uses the account and deviceId fields, not parameters, so their current
                    // values at call time apply.
                    ImapFolderWidgetPreference mailPreference = ImapFolderWidgetPreference.create(activity, account, deviceId, property, container);
                    if (mailPreference == null)
                    {
                        return null;
                    }
                    mailPreference.setMultiSelect(true);
                    preference = mailPreference;
                }
                else if ("appfigures_country".equals(elementsSchemaClass))
                {
                    preference = AppFiguresWidgetConfig.create(activity, property, container);
                    if (preference == null)
                    {
                        return null;
                    }
                }
                else if ("appfigures_product".equals(elementsSchemaClass))
                {
                    preference = AppFiguresProductsWidgetPreference.createFromSettings(activity, property, container);
                    if (preference == null)
                    {
                        return null;
                    }
                }
                else if ("appfigures_store".equals(elementsSchemaClass))
                {
                    preference = AppFiguresStoresWidgetPreference.createFromSettings(activity, property, container);
                    if (preference == null)
                    {
                        return null;
                    }
                }
                else
                {
                    preference = new ArrayPreference(activity);
                }
                break;
            }
            case "integer":
            {
                String format = property.getFormat();
                // format must be non-null for this switch. The literal "NULL" selects a plain
                // integer editor. Any format other than "timer" returns null instead of a
                // fallback.
                switch (format)
                {
                    case "NULL":
                    {
                        IntegerPreference integerPreference = new IntegerPreference(activity);
                        preference = integerPreference;
                        Integer minValue = property.getMinimum();
                        Integer maxValue = property.getMaximum();
                        if (minValue != null)
                        {
                            integerPreference.setMinValue(minValue);
                        }
                        if (maxValue != null)
                        {
                            integerPreference.setMaxValue(maxValue);
                        }
                        break;
                    }
                    case "timer":
                    {
                        DurationPreference durationPreference = new DurationPreference(activity);
                        preference = durationPreference;
                        Integer minValue = property.getMinimum();
                        Integer maxValue = property.getMaximum();
                        if (minValue != null)
                        {
                            durationPreference.setMinValue(minValue);
                        }
                        if (maxValue != null)
                        {
                            durationPreference.setMaxValue(maxValue);
                        }
                        break;
                    }
                    default:
                    {
                        String message = String.format(Locale.US, "createNewItem() INTEGER with Format '%s' is not implemented", format);
                        AppLogger.warn(TAG, message);
                        return null;
                    }
                }
                break;
            }
            case "string":
            {
                String format = property.getFormat();
                switch (format)
                {
                    case "time":
                        preference = new TimePreference(activity);
                        break;
                    case "date":
                        preference = new DatePreference(activity, property);
                        break;
                    case "timezone":
                        preference = new TimeZonePreference2(activity);
                        break;
                    case "mail_folder":
                    {
                        ImapFolderWidgetPreference mailPreference = ImapFolderWidgetPreference.create(activity, account, deviceId, property, container);
                        if (mailPreference == null)
                        {
                            return null;
                        }
                        preference = mailPreference;
                        break;
                    }
                    case "city":
                        preference = new CityWidgetPreference(activity);
                        break;
                    case "stock":
                        preference = new FinanceSymbolWidgetPreference(activity);
                        break;
                    case "sound":
                        preference = new SoundPreference(activity, property);
                        break;
                    case "widget_name":
                        preference = new WidgetNamePreference(activity, property);
                        break;
                    // Unlike integers, an unknown string format falls back to a text editor
                    // instead of returning null.
                    case "NULL":
                    case "text":
                    default:
                        // Simple text
                        preference = new TextPreference2(activity, property);
                        break;
                }
                break;
            }
            case "object":
            {
                // The literal "NULL" is rejected before the switch. A real null here would throw
                // NullPointerException in the switch.
                if ("NULL".equals(objectClass))
                {
                    String message = "addPreference() class not provided " + "for object preference with id: " + key;
                    AppLogger.warn(TAG, message);
                    return null;
                }

                switch (objectClass)
                {
                    // The three credential classes share one factory, and the class name is passed
                    // through to tell them apart.
                    case "email_credentials":
                        preference = SmtpCredentialsWidgetPreference.create(activity, property, "email_credentials");
                        if (preference == null)
                        {
                            return null;
                        }
                        break;
                    case "email_credentials2":
                        preference = SmtpCredentialsWidgetPreference.create(activity, property, "email_credentials2");
                        if (preference == null)
                        {
                            return null;
                        }
                        break;
                    case "email_credentials3":
                        preference = SmtpCredentialsWidgetPreference.create(activity, property, "email_credentials3");
                        if (preference == null)
                        {
                            return null;
                        }
                        break;
                    case "calendar_credentials":
                        preference = new CalendarCredentialsPreference(activity, property, "calendar_credentials");
                        break;
                    case "calendar_credentials2":
                        preference = new CalendarCredentialsPreference(activity, property, "calendar_credentials2");
                        break;
                    case "oauth2_auth":
                        preference = new OAuth2Preference(activity, property, "oauth2_auth");
                        break;
                    case "oauth2_auth_ext":
                        preference = new OAuth2Preference(activity, property, "oauth2_auth_ext");
                        break;
                    case "basic_auth":
                        preference = new PasswordPreference(activity);
                        break;
                    case "calendar":
                        preference = CalendarPreference.create(activity, account, deviceId, key, property, container);
                        break;
                    case "jalvazo_geo_city":
                        preference = new JalvaZoCityWidgetPreference(activity);
                        break;
                    case "appfigures_auth":
                        preference = new AppFiguresAuthPreference(activity, property);
                        break;
                    case "fb_page":
                        preference = FacebookPagePreference.createFromContainer(activity, container);
                        break;
                    case "facebook_auth":
                        preference = new FacebookAuthPreference(activity, property);
                        break;
                    case "twitter_auth":
                        preference = new TwitterAuthPreference(activity, property);
                        break;
                    // Cases after default are still matched by their labels. Every branch ends in
                    // break or return, so their position does not matter. "UNKNOWN" and any
                    // unlisted class give null.
                    case "UNKNOWN":
                    default:
                        String message = "addPreference() unhandled class for object preference with id: " + key;
                        AppLogger.warn(TAG, message);
                        return null;
                    case "twitter_user":
                        preference = TwitterUserSearchConfig.create(activity, property, container);
                        if (preference == null)
                        {
                            return null;
                        }
                        break;
                    case "icon":
                    case "icon2":
                        preference = new IconChooserPreference(activity);
                        break;
                }
                break;
            }
            // When the type is the literal "NULL", only the "web_page" class yields an editor.
            case "NULL":
            {
                if ("NULL".equals(objectClass))
                {
                    String message = "addPreference() " +
                            "property '" +
                            key +
                            "' type, enum and class are null. Ignoring.";
                    AppLogger.warn(TAG, message);
                    return null;
                }

                switch (objectClass)
                {
                    case "web_page":
                        preference = new UrlWidgetPreference(activity, property);
                        break;
                    default:
                        String message = String.format(Locale.US, "addPreference() property '%s' type and enum are both null. Class '%s' is not handled. Ignoring.", key, objectClass);
                        AppLogger.warn(TAG, message);
                        return null;
                }
                break;
            }
            default:
            {
                String message = "addPreference() unexpected WidgetSettingsSchemaProperty type: " + type + " of property '" + key + "'";
                AppLogger.warn(TAG, message);
                return null;
            }
        }
        return preference;
    }

    /**
     * This is called only when an account is set and deviceId is not -1. container may be null,
     * after setContainer(null) or after recycle().
     */
    protected abstract void applyPreferences(DeviceAppAndWidgetContainer container, GroupPreference manager, AccountVO account);

    /**
     * @throws IllegalStateException if {@link #recycle()} has been performed before
     */
    protected final void checkNotRecycled()
    {
        // In this class only setContainer() calls this. The other setters do not check.
        if (recycled)
        {
            throw new IllegalStateException("Can't perform operations after recycled");
        }
    }

    protected final AccountVO getAccount2()
    {
        if (account == null)
        {
            // Fails loudly instead of returning null. Call it only after setAccount() with a
            // non-null account.
            throw new IllegalStateException("getAccount() is called when account is not set");
        }
        return account;
    }

    protected final Activity getActivity()
    {
        return activity;
    }

    protected final long getSelectedDeviceId()
    {
        return deviceId;
    }

    public DeviceAppAndWidgetContainer getContainer()
    {
        return container;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Items come from listAdapter, which is assumed to hold only BaseWidgetPreference entries.
        BaseWidgetPreference preference = (BaseWidgetPreference) parent.getItemAtPosition(position);
        if (preference != null)
        {
            preference.performClick();
        }
    }

    /**
     * Reapplies account and device preferences.
     */
    public final void refresh()
    {
        // This uses the same gate as the setters, so nothing happens until both the account and
        // the device are known.
        if (account != null && deviceId != -1L)
        {
            applyPreferences(container, preferenceManager, account);
        }
    }

    /**
     * Recycles this adapter. This fully removes all internal data and
     * no more mutation is allowed.
     */
    public void recycle()
    {
        // container is nulled so any later refresh() passes null to applyPreferences. The list
        // view keeps its adapter, which is now empty.
        this.recycled = true;
        this.container = null;
        this.preferenceManager.clearChildren();
    }

    /**
     * Set the {@link AccountVO} to get settings for, can be null to not use any account.
     */
    public void setAccount(AccountVO account)
    {
        // Reapplies only on change. Passing an equal account does nothing, so use refresh() to
        // force a rebuild.
        if (!ObjectUtils.equal(this.account, account))
        {
            this.account = account;
            updateForAccount(account);
        }
    }

    /**
     * Set the device id to get settings for.
     */
    public void setDeviceId(long deviceId)
    {
        // Setting -1 stores it but neither applies nor clears the existing preferences.
        if (this.deviceId != deviceId)
        {
            this.deviceId = deviceId;
            updateForDeviceId(deviceId);
        }
    }

    private void updateForAccount(AccountVO account)
    {
        if (account != null && deviceId != -1L)
        {
            applyPreferences(container, preferenceManager, account);
        }
    }

    private void updateForDeviceId(long deviceId)
    {
        if (deviceId != -1L && this.account != null)
        {
            applyPreferences(container, preferenceManager, account);
        }
    }

    public final void setListView(ListView listView)
    {
        // The adapter is replaced only if different, so re-attaching the same list does not reset
        // it. Passing null leaves the previous ListView with this adapter and listener.
        if (this.listView != listView)
        {
            if (listView != null)
            {
                ListAdapter existingAdapter = listView.getAdapter();
                if (existingAdapter != listAdapter)
                {
                    listView.setAdapter(listAdapter);
                }

                listView.setOnItemClickListener(this);
            }

            this.listView = listView;
        }
    }

    public void setContainer(DeviceAppAndWidgetContainer container)
    {
        checkNotRecycled();
        if (container == null)
        {
            // Clearing an already empty container is a no-op. Clearing a set one proceeds and
            // reapplies with null.
            if (this.container == null)
            {
                // Nothing set, nothing to clear
                return;
            }
        }
        else if (container.equals(this.container))
        {
            // Same container, skip updating
            return;
        }

        this.container = container;
        updateForContainer(container);
    }

    private void updateForContainer(DeviceAppAndWidgetContainer container)
    {
        // Descriptors are resolved before applyPreferences so the new container's settings are
        // ready when preferences are built. With a null container this step is skipped, but apply
        // still runs.
        if (container != null)
        {
            // Ensure descriptors
            WidgetSettingsDescriptorRuleHelper.resolveDescriptors(container.getApp(), container.getWidget());
        }

        if (account != null && deviceId != -1L)
        {
            applyPreferences(container, preferenceManager, account);
        }
    }

    protected static void putArguments(
            BaseWidgetPreference preference,
            WidgetSettingsDescriptor descriptor,
            WidgetSettingsSchemaProperty property,
            String key,
            AccountVO account,
            long deviceId)
    {
        // Writes into the bundle getExtras() returns. The static getters above read back these
        // same keys. "EXTRA_ACCOUNT" has no getter in this class.
        Bundle extras = preference.getExtras();
        extras.putParcelable("EXTRA_DESCRIPTOR", descriptor);
        extras.putSerializable("EXTRA_PROPERTY", property);
        extras.putString("EXTRA_PROPERTY_KEY", key);
        extras.putParcelable("EXTRA_ACCOUNT", account);
        extras.putLong("EXTRA_DEVICE_ID", deviceId);
    }
}
