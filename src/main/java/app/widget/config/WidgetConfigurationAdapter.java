package app.widget.config;

import android.app.Activity;

import collection.ParamMap;
import app.util2.AppLogger;

import com.jalvazo.platform.devicewidget.config.general.BaseSchema;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptorRuleHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference.PreferenceDialogBuilder;
import com.jalvazo.platform.devicewidget.config.preference.GroupPreference;
import com.jalvazo.platform.devicewidget.config.preference.SectionPreference;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import java.util.List;
import java.util.Map;

/**
 * Default WidgetConfigureAdapter
 */
public class WidgetConfigurationAdapter extends AbstractWidgetConfigurationAdapter implements PreferenceDialogBuilder.PreferenceDialogListener
{
    private SettingsSavedListener listener;

    /**
     * @param listener the settings Listener
     */
    public void setListener(SettingsSavedListener listener)
    {
        this.listener = listener;
    }

    // by default false. will be set to true if something goes wrong while creating the preferences
    private boolean isFailed2 = false;

    /**
     * @return true if any exception occured or sth. happend that the config UI is broken
     */
    public boolean isFailed()
    {
        return isFailed2;
    }

    /**
     * Set a boolean to know afterwards if any exception occured.
     *
     * @param bool true if something went wrong
     */
    private void setFailed(boolean bool)
    {
        isFailed2 = bool;
    }

    public WidgetConfigurationAdapter(Activity activity)
    {
        super(activity);
    }

    /**
     * Children are cleared and the failure flag is reset before any early return, so a null
     * container leaves an empty group with isFailed() false.
     */
    @Override
    protected void applyPreferences(DeviceAppAndWidgetContainer container, GroupPreference group, final AccountVO account)
    {
        group.clearChildren();
        setFailed(false);

        if (container == null)
            return;

        // The settings map may be null here; addPreference2 treats that as "no stored values" and
        // falls back to schema defaults.
        Map<String, Object> settings = (Map<String, Object>) container.getWidget().getSettings();

        BaseSchema schema = container.getApp().getSettingsSchema();
        List<WidgetSettingsDescriptor> descriptors = container.getApp().getSettingsDescriptor();

        // Without a schema or a non-empty descriptor list, the group stays empty and this is not
        // counted as a failure.
        if (schema != null && descriptors != null && !descriptors.isEmpty())
        {
            Activity activity = getActivity();
            Map<String, WidgetSettingsSchemaProperty> schemaProperties2 = schema.getProperties();
            final long selectedDeviceId = getSelectedDeviceId();

            // Null descriptors are skipped. Preferences are added in descriptor order.
            for (WidgetSettingsDescriptor descriptor : descriptors)
                if (descriptor != null)
                    addPreference2(activity, selectedDeviceId, container, schemaProperties2, settings, descriptor, group);
        }
    }

    /**
     * Builds one preference, or one section with its children, from a descriptor and appends it to
     * parent. A descriptor with a null id is a section. Only one level of sections is allowed: a
     * nested section marks the adapter failed and is dropped with its children. Preferences
     * already added stay in place, and later successes never clear the flag.
     */
    private void addPreference2(
            Activity activity,
            long selectedDeviceId,
            DeviceAppAndWidgetContainer container,
            Map<String, WidgetSettingsSchemaProperty> schemaProperties2,
            Map<String, Object> settings,
            WidgetSettingsDescriptor descriptor,
            GroupPreference parent)
    {
        final String id = descriptor.getId();
        List<WidgetSettingsDescriptor> options = descriptor.getOptions();

        // The Preference is not an Input Configuration for the Widget.
        // I.e. The Preference is a Section
        if (id == null)
        {
            // Preference is the Parent of some other Preferences
            // I.e. it is a Separator between sections which contain different Preferences
            if (options != null)
            {
                // Sections must not be nested into Sections
                if (parent instanceof SectionPreference)
                {
                    AppLogger.warn("WidgetConfigurationAdapter", "addPreference() group is a PreferenceCategory. "
                            + "Nested preference categories encountered. A PreferenceCategory can not contain any PreferenceGroups. "
                            + "Check your settings descriptor for errors. Parent: " + parent + ". Descriptor: " + descriptor);
                    setFailed(true);
                    return; // error. bail out.
                }
                // create a new Section for all Preferences enclosed by this Section. This keeps all Preferences of this section at one place visually.
                SectionPreference categoryPreference = new SectionPreference(activity);
                categoryPreference.setTitle2(descriptor.getTitleProcessed());
                categoryPreference.setVisibility2(descriptor.getVisibilityProcessed2());
                // The section is attached before its children are created, so it appears even if
                // all of them are skipped.
                parent.addChild(categoryPreference);
                // Now, create all Preferences enclosed by the (now current) Section
                for (WidgetSettingsDescriptor child : options)
                {
                    if (child != null)
                    {
                        addPreference2(activity, selectedDeviceId, container, schemaProperties2, settings, child, categoryPreference);
                    }
                }
            }
            // do not create a Preference for a null id.
            return;
        }

        // Lookup the Schema Entry from the Descriptor Entry
        Map.Entry<String, WidgetSettingsSchemaProperty> schemaEntry = findSchemaEntry(schemaProperties2, id);

        // A descriptor id with no matching schema property is skipped silently and does not mark
        // the adapter failed.
        if (schemaEntry == null)
        {
            // not found.
            return;
        }

        String propertyKey = schemaEntry.getKey();
        WidgetSettingsSchemaProperty property = schemaEntry.getValue();
        Object property_settings_value;

        if (settings == null)
            property_settings_value = null;
        else
            property_settings_value = settings.get(propertyKey);

        // A stored null and a missing key are treated alike: both fall back to the schema default.
        if (property_settings_value == null)
        {
            property_settings_value = schemaEntry.getValue().getDefaultValue();
        }

        BaseWidgetPreference preference = createPreference(activity, container, property, propertyKey);
        // Only a null preference sets the failure flag on this path. Schema misses do not.
        if (preference == null)
        {
            setFailed(true);
            return; // abort. this really shouldn't happen.
        }
        // Preference.putArgs
        putArguments(preference, descriptor, schemaEntry.getValue(), propertyKey, getAccount2(), selectedDeviceId);

        // ActivityWidgetPreference needs the data of this Container
        if (preference instanceof ActivityWidgetPreference)
        {
            ((ActivityWidgetPreference) preference).setContainer(container);
        }

        // sets value convertedToUiValue
        preference.setShowAsTitle(false);
        // The current value is shown only for required properties.
        preference.setValueVisible(property.isRequired());
        preference.setTitle2(descriptor.getTitleProcessed());
        preference.setDialogTitle(descriptor.getTitleProcessed());
        preference.setDialogListener(this);
        // The stored (or default) value is converted through the schema property before display.
        preference.setValue(convertValue(schemaEntry.getValue(), property_settings_value));
        preference.setVisibility2(descriptor.getVisibilityProcessed2());

        // Attached last, once fully configured.
        parent.addChild(preference);
    }

    /**
     * Finds an entry in the Schema Properties Map which matches the Id. This is used when creating the Preference for a Widget.
     *
     * @param schemaProperties2 schema
     * @param id                the id which should match the id of a schema property
     * @return the Map.Entry in the schemaProperties2 Map which contains the id given
     */
    private static Map.Entry<String, WidgetSettingsSchemaProperty> findSchemaEntry(
            Map<String, WidgetSettingsSchemaProperty> schemaProperties2,
            String id
    )
    {
        // Matches on the property's own id, not on the map key. The first match in the map's
        // iteration order wins, and the returned key is what settings are stored under. The caller
        // guarantees id is non-null.
        if (schemaProperties2 == null)
            return null;

        // compares the id of each schema property with the id stated in the WidgetSettingsDescriptor
        for (Map.Entry<String, WidgetSettingsSchemaProperty> entry : schemaProperties2.entrySet())
        {
            WidgetSettingsSchemaProperty property = entry.getValue();
            if (property != null && id.equals(property.getId()))
                return entry;
        }
        return null;
    }

    /**
     * Replaces the widget with the same package name in the app's widget list.
     *
     * @param target the container holding the app and the updated widget
     */
    private static void replaceWidget(DeviceAppAndWidgetContainer target)
    {
        // Swaps in the first widget with the same package name. Nothing happens if there is no
        // match. The list must support set().
        List<DeviceAppWidget> widgets = target.getApp().getWidgets();

        for (int i = 0; i < widgets.size(); i++)
        {
            if (widgets.get(i).getPackageName().equals(target.getWidget().getPackageName()))
            {
                widgets.set(i, target.getWidget());
                break;
            }
        }
    }

    /**
     * Cancel and negative both discard the dialog value, so nothing is saved.
     */
    @Override
    public void onCancel2(PreferenceDialogBuilder builder, Object value) { }

    @Override
    public void onNegative(PreferenceDialogBuilder builder, Object value) { }

    /**
     * Saves the confirmed value. The order matters: store it in the widget settings, put the
     * widget back into its app, push it to the service, re-resolve the descriptor rules against
     * the new value, then refresh the UI and notify the listener.
     */
    @Override
    public void onPositive(PreferenceDialogBuilder builder, Object value)
    {
        Activity activity = getActivity();
        AccountVO account = getAccount2();
        BaseWidgetPreference preference = builder.getPreference();
        String errorMessage = null;
        if (preference == null)
        {
            errorMessage = "onEditorActionPositive() no Editor host. This must never happen in this adapter";
        }
        else
        {
            DeviceAppAndWidgetContainer container = getContainer();
            if (container != null)
            {
                String key = getPropertyKey(preference);

                Map<String, Object> settings = (Map<String, Object>) container.getWidget().getSettings();
                // The map is created on first save so the put below has somewhere to go, and the
                // widget keeps the same instance.
                if (settings == null)
                {
                    settings = new ParamMap();
                    container.getWidget().setSettings(settings);
                }

                // Overwrites any earlier value under this property key.
                settings.put(key, value);

                // put the widget back into its app and pass all current settings of the widget on
                replaceWidget(container);
                WidgetManagerService.updateWidgetSettingsFromWidget(
                        activity, account,
                        getSelectedDeviceId(),
                        container
                );

                // Must run after the settings change so the rules see the new value, and before
                // refresh() so the rebuilt UI uses the result.
                WidgetSettingsDescriptorRuleHelper.resolveDescriptors(container.getApp(), container.getWidget());

                refresh();
                if (listener != null)
                    listener.onSettingsSaved(container);
                return;
            }
            errorMessage = "onEditorActionPositive() getWidgetContainer() must not return null if reached here";
        }

        // Both failure paths are only logged: nothing is saved and the listener is not called.
        AppLogger.warn("WidgetConfigurationAdapter", errorMessage);
    }

    public interface SettingsSavedListener
    {
        void onSettingsSaved(DeviceAppAndWidgetContainer container);
    }
}
