/*
 * Shows a device's settings as a preference list. The list is built from DeviceSettings supplied
 * by a view model that lives in the host activity's store and is created for the device named in
 * the navigation arguments. onCreateView wraps the list in a loading-indicator layout.
 * onViewCreated then subscribes to the view model: the settings stream builds the screen once, a
 * map stream sets preference summaries, and a boolean stream toggles the indicator. Most
 * preference clicks call request or trigger methods on the view model, whose event streams open
 * dialogs or navigate. Dialog listeners write changes back to the view model.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.ui.dialog.ErrorDialogPresenter;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;

import app.ui.binding.LoadingIndicatorBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.errors.CommunicationError;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.jalvazo.platform.devicewidget.config.preference.TimeZonePreference2;
import com.jalvazo.platform.model.device.DeviceTouch;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.settings.DeviceSetting;
import com.jalvazo.platform.sky.model.settings.DeviceSettingGroup;
import com.jalvazo.platform.sky.model.settings.DeviceSettings;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.brightness.BrightnessPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_sharing.DeviceSharingPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageAndRegionPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.legal.LegalPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacyPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.SleepModePreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.shape.ShapePreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpdatePreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.tap_sensivity.TapSensitivityPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text.TextPreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.timezone.TimeZonePreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.volume.VolumePreference;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiPreference;

import java.util.TimeZone;

import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import app.ui.devicesettings.DeviceSettingsFragmentArgs;
import app.ui.devicesettings.BaseDeviceSettingsFragment;

import app.brightness.BrightnessDialog;

import deviceaccess.DeviceAccessDialogBuilder;

import tapsensitivitydialog.TapSensitivityDialog;
import com.jalvazo.platform.sky.R;

import volumedialog.VolumeDialog;

import app.lifecycle2.EventObserver;

import app.util2.AppLogger;

/**
 * Main device settings Fragment.
 */
public final class DeviceSettingsFragment extends BaseDeviceSettingsFragment {

    // Region Constants.

    public static final Companion Companion = new Companion(null);

    /**
     * Logging tag, set by the static initializer to the class's simple name and used when
     * createPreference meets an option class it does not handle.
     */
    private static final String TAG;

    // Region Members.

    private LoadingIndicatorBinding binding;

    /**
     * Must be assigned before the view model is first read. The factory lambda in the constructor
     * reads it through getViewModelAssistedFactory, which throws while it is unset.
     */
    public DeviceSettingsViewModel.ViewModelAssistedFactory viewModelAssistedFactory;

    /**
     * Resolved on first getValue. ViewModelStoreSupplier hands over the host activity's store, so
     * the view model is shared with other fragments of that activity and outlives this fragment's
     * views.
     */
    private final Lazy mDeviceSettingsViewModel;

    /**
     * Lazy so that requireActivity runs when the first error is shown, not in the constructor,
     * where no activity is attached yet.
     */
    private final Lazy mErrorDialogPresenter;

    /**
     * Parses DeviceSettingsFragmentArgs from the fragment's arguments on first read.
     * ArgumentsSupplier throws if the arguments Bundle is null.
     */
    private final NavArgsLazy mNavArgs = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(DeviceSettingsFragmentArgs.class),
            new ArgumentsSupplier(this)
    );

    // Region Life-cycle.

    public DeviceSettingsFragment() {
        super();
        // Passing a null producer to ViewModelFactorySupplier makes the view model use the
        // activity's default creation extras.
        mDeviceSettingsViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(DeviceSettingsViewModel.class),
                new ViewModelStoreSupplier(this),
                new ViewModelFactorySupplier(null, this),
                new Function0() {
                    @NonNull
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        // Runs only when the lazy creates the view model, not during construction.
                        // A missing assisted factory or missing arguments therefore fail here.
                        return new DeviceSettingsViewModel.Factory(
                                getViewModelAssistedFactory(),
                                getNavArgsHolder().getDevice()
                        );
                    }
                }
        );
        mErrorDialogPresenter = LazyKt.lazy(new Function0() {
            @Override
            public final ErrorDialogPresenter invoke() {
                // Throws IllegalStateException if the fragment is not attached when the presenter
                // is first needed.
                FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return new ErrorDialogPresenter(activity);
            }
        });
    }

    /**
     * {@inheritDoc}.
     */
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The wrapper layout is inflated first because the preference list built by super goes
        // inside its container. attachToRoot is false, so the host attaches the returned root.
        this.binding = LoadingIndicatorBinding.inflate(inflater, container, false);

        // super builds the preference list view. Nesting it in the binding's container puts the
        // list and the progress indicator under one root.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        this.requireBinding().container.addView(result);

        ConstraintLayout root = this.requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The binding root, not the list view, becomes the fragment's view.
        return root;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onDestroyView() {
        // Cleared before super. From here until the next onCreateView, requireBinding throws.
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onCreatePreferences(
            Bundle savedInstanceState,
            String rootKey
    ) {
        // No initialization needed.
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Observers are registered after super and bound to the view lifecycle owner. They are
        // removed when the view is destroyed and registered again for each new view.
        super.onViewCreated(view, savedInstanceState);
        this.observeViewModel();
        this.observeActions();
    }

    // Region Properties.

    public final DeviceSettingsViewModel.ViewModelAssistedFactory getViewModelAssistedFactory() {
        DeviceSettingsViewModel.ViewModelAssistedFactory factory = this.viewModelAssistedFactory;
        if (factory != null) return factory;
        // This call throws UninitializedPropertyAccessException, so null is never returned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        return null;
    }

    // Region Navigation.

    private void navigateToAccessory() {
        // Uses actionToLegalOptions with the device from the nav args. Legal-request events reach
        // this through NavigateAccessoryObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToLegalOptions(this.getNavArgsHolder().getDevice());
        FragmentKt.findNavController(this).navigate(action);
    }

    private void navigateToBrightnessLimits() {
        // Uses actionToRecognitionActivity. Panels-found events reach this through
        // NavigateBrightnessLimitsObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToRecognitionActivity(this.getNavArgsHolder().getDevice());
        FragmentKt.findNavController(this).navigate(action);
    }

    private void navigateToSharing() {
        // Uses actionToPrivacy. Privacy-request events reach this through NavigateSharingObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToPrivacy(this.getNavArgsHolder().getDevice());
        FragmentKt.findNavController(this).navigate(action);
    }

    private void navigateToPrivacy() {
        // Opens actionToScreenSaverSettings with the privacy title. Screen-saver events reach this
        // through NavigatePrivacyObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToScreenSaverSettings(
                this.getNavArgsHolder().getDevice(),
                this.getString(R.string.DeviceBackend_Privacy_Title)
        );
        FragmentKt.findNavController(this).navigate(action);
    }

    private void navigateToLegal() {
        // Same destination as navigateToPrivacy; only the title passed differs. Sleep-mode events
        // reach this through NavigateLegalObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToScreenSaverSettings(
                this.getNavArgsHolder().getDevice(),
                this.getString(R.string.DeviceBackend_Legal_Title)
        );
        FragmentKt.findNavController(this).navigate(action);
    }

    private void navigateToDeviceName() {
        DeviceSettingsFragmentDirections.Companion companion = DeviceSettingsFragmentDirections.Companion;
        DtoNetworkDevice device = this.getNavArgsHolder().getDevice();

        String softwareVersion = this.getViewModelInstance().getSoftwareVersion();
        // If the view model has no software version, the localized Unknown string is sent instead,
        // so actionToSoftwareUpToDate never gets null. Retry events lead here.
        if (softwareVersion == null) {
            softwareVersion = this.getString(R.string.Unknown);
            Intrinsics.checkNotNullExpressionValue(softwareVersion, "getString(R.string.Unknown)");
        }

        NavDirections action = companion.actionToSoftwareUpToDate(
                device,
                softwareVersion);
        FragmentKt.findNavController(this).navigate(action);
    }

    private void navigateToLanguage() {
        // Builds actionToRecovery from the device, a false flag, the Product resolved from the
        // device's product code, and the update URL and version held by the view model.
        // Update-request events lead here.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToRecovery(
                this.getNavArgsHolder().getDevice(),
                false,
                Product.Companion.fromProductCode(this.getNavArgsHolder().getDevice().getProductCode()),
                this.getViewModelInstance().getUpdateDownloadUrl(),
                this.getViewModelInstance().getUpdateVersion()
        );
        FragmentKt.findNavController(this).navigate(action);
    }

    private void navigateToShape() {
        // Uses actionToTextStyle. Restart-request events reach this through NavigateShapeObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToTextStyle(
                this.getNavArgsHolder().getDevice()
        );
        FragmentKt.findNavController(this).navigate(action);
    }

    private void navigateToSoftwareUpdate() {
        // Uses actionToWifiSettings. Device-request events reach this through
        // NavigateSoftwareUpdateObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToWifiSettings(
                this.getNavArgsHolder().getDevice()
        );
        FragmentKt.findNavController(this).navigate(action);
    }

    // Region Dialogs.

    private void showBrightnessDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // This variant shows the auto-brightness control. showScreenOnDialog builds the same
        // dialog with the screen-on control instead.
        BrightnessDialog.Builder builder = new BrightnessDialog.Builder(context).setHasAutoBrightnessControl(true);
        // Range, limits and current level come from the view model's display info as Numbers and
        // are narrowed with intValue. A Double such as 12.9 becomes 12.
        builder.setBrightnessRange(
                this.getViewModelInstance().getDisplayInfo().getBrightnessRange().getMin().intValue(),
                this.getViewModelInstance().getDisplayInfo().getBrightnessRange().getMax().intValue()
        );
        builder.setLimits(
                this.getViewModelInstance().getDisplayInfo().getBrightnessLimit().getMinBrightness().intValue(),
                this.getViewModelInstance().getDisplayInfo().getBrightnessLimit().getMaxBrightness().intValue()
        );
        builder.setBrightness(this.getViewModelInstance().getDisplayInfo().getBrightness().intValue());
        builder.setAutoBrightness(this.getViewModelInstance().getDisplayInfo().getAutoBrightness());
        // Each change goes back to the view model as brightness plus both flags through
        // BrightnessAutoListener.
        builder.setBrightnessChangedListener(new BrightnessAutoListener());

        BrightnessDialog createDialog = builder.build();
        createDialog.show();
    }

    private void showScreenOnDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // Same setup as showBrightnessDialog, but it enables the screen-on control and presets it
        // from isScreenOn instead of the auto flag.
        BrightnessDialog.Builder builder = new BrightnessDialog.Builder(context).setHasScreenOnControl(true);
        builder.setBrightnessRange(
                this.getViewModelInstance().getDisplayInfo().getBrightnessRange().getMin().intValue(),
                this.getViewModelInstance().getDisplayInfo().getBrightnessRange().getMax().intValue()
        );

        builder.setLimits(
                this.getViewModelInstance().getDisplayInfo().getBrightnessLimit().getMinBrightness().intValue(),
                this.getViewModelInstance().getDisplayInfo().getBrightnessLimit().getMaxBrightness().intValue()
        );
        builder.setBrightness(this.getViewModelInstance().getDisplayInfo().getBrightness().intValue());
        builder.setScreenOn(this.getViewModelInstance().getDisplayInfo().isScreenOn());
        // Reports changes through BrightnessScreenOnListener, which calls the same setBrightness
        // as the auto variant.
        builder.setBrightnessChangedListener(new BrightnessScreenOnListener());

        BrightnessDialog createDialog = builder.build();
        createDialog.show();
    }

    private void showVolumeDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // Volume, its range and its limits are read from the view model's audio info.
        // VolumeListener passes each chosen value to setVolume.
        VolumeDialog build = (new VolumeDialog.Builder(context)).setVolume(getViewModelInstance().getAudioInfo().getVolume())
                .setVolumeRange(
                        getViewModelInstance().getAudioInfo().getVolumeRange().getVolumeMin(),
                        getViewModelInstance().getAudioInfo().getVolumeRange().getVolumeMax()
                )
                .setLimits(
                        getViewModelInstance().getAudioInfo().getVolumeLimit().getLimitMin(),
                        getViewModelInstance().getAudioInfo().getVolumeLimit().getLimitMax()
                )
                .setVolumeChangeListener(new VolumeListener())
                .build();
        build.show();
    }

    private void showTouchDialog(DeviceTouch touchInfo) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // touchInfo comes from TouchDialogObserver, which skips this call when the view model has
        // none. The chosen threshold goes to setTouchThreshold.
        TapSensitivityDialog build = new TapSensitivityDialog.Builder(context)
                .setThreshold(touchInfo.getThreshold())
                .setRange(
                        touchInfo.getRange().getMin(),
                        touchInfo.getRange().getMax()
                )
                .setLimit(
                        touchInfo.getLimit().getMin(),
                        touchInfo.getLimit().getMax()
                )
                .setListener(new TouchThresholdListener())
                .build();
        build.show();
    }

    private boolean showTimeZoneDialog(DeviceSetting option) {

        // Opens a time zone picker preset to the clock's zone; TimeZone.getTimeZone returns GMT
        // for an ID it does not recognize. The picked zone reaches the view model through
        // setTimeZone.
        new TimeZonePreference2(
                requireActivity(),
                TimeZone.getTimeZone(getViewModelInstance().getClockInfo().getTimeZone()),
                (TimeZone timeZone) ->
                        this.setTimeZone(this, timeZone))
                .createDialog();

        // Marks the preference click as handled.
        return true;
    }

    private void showAccessModeDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // Preselects the view model's current access mode. The choice is sent to
        // setDeviceAccessMode through AccessModeListener.
        new DeviceAccessDialogBuilder(context)
                .setSelectedMode(this.getViewModelInstance().getAccessMode())
                .setListener(new AccessModeListener())
                .create()
                .show();
    }

    private void showTextStyleDialog() {
        final Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // An informational dialog reached by no-panels events. Its one OK button only lets the
        // dialog dismiss as usual, and the dialog can also be cancelled.
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setCancelable(true)
                .setTitle(R.string.Widget_TextShape)
                .setMessage(R.string.Widget_TextShapeDesc)
                .setIcon(R.drawable.ic_shape)
                .setPositiveButton(context.getString(R.string.OkAction),
                        (dialogInterface, which) -> ignoreDialogResult(dialogInterface, which))
                .create()
                .show();
    }

    private void applySummaries(Map<String, String> summaries) {
        PreferenceGroup group = this.getPreferenceScreen();
        // Nothing is applied before buildScreen has set a screen or when the map is null. This
        // method stores nothing, so skipped summaries are not replayed later.
        if (group == null || summaries == null) return;

        Iterable<String> keys = summaries.keySet();
        if (keys != null) {
            Iterator it = keys.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                String key = (String) it.next();
                // findPreference also searches nested categories. A key with no matching
                // preference is skipped; for example, {"wifi": "Home"} sets the summary "Home"
                // only if a preference keyed wifi exists.
                Preference preference = group.findPreference(key);
                if (preference != null) {
                    preference.setSummary(summaries.get(key));
                }
            }
        }
    }

    private void applySettings(DeviceSettings settings) {}

    private void buildScreen(DeviceSettings settings) {
        // The screen is built from the first settings value only. Later values go to
        // applySettings, and the existing preferences stay in place.
        if (this.getPreferenceScreen() != null) {
            this.applySettings(settings);
            return;
        }

        // Preferences are created with the preference manager's context, not the activity's.
        Context context = this.getPreferenceManager().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "preferenceManager.context");

        PreferenceScreen screen = this.getPreferenceManager().createPreferenceScreen(context);
        Intrinsics.checkNotNullExpressionValue(screen, "preferenceManager.createPreferenceScreen(context)");

        // Groups are added in the order getOptionGroups returns them; addGroup may skip some.
        for (DeviceSettingGroup group : settings.getOptionGroups()) {
            this.addGroup(screen, group);
        }

        // The finished screen is attached in one step, after every group has been added.
        this.setPreferenceScreen(screen);
    }

    // Region Preferences.

    @Nullable
    private final String getGroupTitle(DeviceSettingGroup group) {
        // Maps the group's localization ID to a string resource. For example, "AUDIO" resolves to
        // Settings_TextToSpeech and "LIGHT" to Settings_Brightness_Title.
        int id = 0;

        String localizationId = group.getLocalizationId();
        switch (localizationId) {
            case "LIGHT": {
                id = R.string.Settings_Brightness_Title;
                break;
            }

            case "VOLUME": {
                id = R.string.Settings_Volume_Title;
                break;
            }

            case "SHARING_AND_SECURITY": {
                id = R.string.Settings_Sharing_Title;
                break;
            }

            case "LANGUAGE_AND_REGION": {
                id = R.string.Settings_Language_Title;
                break;
            }

            case "DISPLAY": {
                id = R.string.Settings_Display;
                break;
            }

            case "OTHER": {
                id = R.string.Settings_Other;
                break;
            }

            case "AUDIO": {
                id = R.string.Settings_TextToSpeech;
                break;
            }

            case "CONNECTIVITY": {
                id = R.string.Settings_Connectivity_Title;
                break;
            }

            default: {
                // Any unlisted ID returns null, and addGroup then uses the group's own title.
                return null;
            }
        }

        return getString(id);
    }

    private void addGroup(PreferenceScreen parent, DeviceSettingGroup group) {
        // A group that is empty or has no known setting produces no category.
        if (!group.isNotEmpty() || !group.containsAtLeastOneKnownSetting()) return;

        PreferenceCategory category = new PreferenceCategory(requireContext());
        // Keyed by localization ID, so a summary map entry with that key also reaches the category
        // through applySummaries.
        category.setKey(group.getLocalizationId());
        String groupTitle = this.getGroupTitle(group);
        category.setTitle((groupTitle == null) ? group.getTitle() : groupTitle);
        // Not persistent, so the category writes nothing to SharedPreferences.
        category.setPersistent(false);

        // The category is added to the screen before its children, so each child joins a group
        // that is already attached to the preference manager.
        parent.addPreference(category);

        for (DeviceSetting option : group.getOptions()) {
            final var preference = this.createPreference(option);
            // createPreference returns null for option classes it does not handle; those options
            // are left out of the category.
            if (preference == null) continue;
            category.addPreference(preference);
        }
    }

    private Preference createPreference(DeviceSetting option) {
        Preference result;

        // Each handled option class gets its own preference type, built with the option ID and a
        // click listener. The listener's boolean result marks whether the click was handled.
        switch (option.getOptionClass()) {
            case BRIGHTNESS: {
                final var preference = new BrightnessPreference(requireContext(), option.getId());
                preference.setOnPreferenceClickListener(r -> onBrightnessClicked(this, r));
                result = preference;
                break;
            }

            case AUTO_BRIGHTNESS: {
                final var preference = new BrightnessPreference(requireContext(), option.getId());
                preference.setOnPreferenceClickListener(r -> onBrightnessAutoClicked(this, r));
                result = preference;
                break;
            }

            case TIME_ZONE: {
                final var preference = new TimeZonePreference(requireContext(), option.getId());
                // The listener captures option so it can be handed to showTimeZoneDialog.
                preference.setOnPreferenceClickListener(r -> onTimeZoneClicked(this, option, r));
                result = preference;
                break;
            }

            case LANGUAGE_AND_REGION: {
                final var preference = new LanguageAndRegionPreference(requireContext(), option.getId());
                preference.setOnPreferenceClickListener(r -> onLanguageClicked(this, r));
                result = preference;
                break;
            }

            case SCREEN_SAVER_SLEEP_MODE: {
                final var preference = new SleepModePreference(requireContext(), option.getId());
                preference.setOnPreferenceClickListener(r -> onSleepModeClicked(this, r));
                result = preference;
                break;
            }

            case SCREEN_SAVER: {
                final var preference = new ScreenSaverPreference(requireContext(), option.getId());
                preference.setOnPreferenceClickListener((Preference r) -> onScreenSaverClicked(this, r));
                result = preference;
                break;
            }

            case TEXT_STYLE: {
                final var preference = new TextPreference(requireContext(), option.getId());
                preference.setOnPreferenceClickListener((Preference r) -> onTextStyleClicked(this, r));
                result = preference;
                break;
            }

            case AUDIO: {
                final var preference = new VolumePreference(requireContext(), option.getId());
                // Like time zone, volume opens its dialog directly instead of going through the
                // view model.
                preference.setOnPreferenceClickListener(r -> this.onVolumeClicked(this, r));
                result = preference;
                break;
            }

            case ABOUT: {
                final var preference1 = new AboutPreference(requireContext(), option.getId());
                final var command2 = (Preference.OnPreferenceClickListener) (r -> onAboutClicked(this, r));
                preference1.setOnPreferenceClickListener(command2);
                result = preference1;
                break;
            }

            case LEGAL: {
                final var preference2 = new LegalPreference(requireContext(), option.getId());
                preference2.setOnPreferenceClickListener(r -> onLegalClicked(this, r));
                result = preference2;
                break;
            }

            case PRIVACY: {
                final var preference3 = new PrivacyPreference(requireContext(), option.getId());
                preference3.setOnPreferenceClickListener((Preference r) -> onPrivacyClicked(this, r));
                result = preference3;
                break;
            }

            case SOFTWARE_UPDATE: {
                final var preference4 = new SoftwareUpdatePreference(requireContext(), option.getId());
                preference4.setOnPreferenceClickListener(r -> onSoftwareUpdateClicked(this, r));
                result = preference4;
                break;
            }

            case INTEGRATIONS: {
                final var preference5 = new SolteMexPreference(requireContext(), option.getId());
                preference5.setOnPreferenceClickListener(r -> onApiKeyClicked(this, r));
                result = preference5;
                break;
            }

            case DEVICE_SHARING: {
                final var preference6 = new DeviceSharingPreference(requireContext(), option.getId());
                preference6.setOnPreferenceClickListener(r -> onDeviceSharingClicked(this, r));
                result = preference6;
                break;
            }

            case WIFI: {
                final var preference7 = new WifiPreference(requireContext(), option.getId());
                preference7.setOnPreferenceClickListener(r -> onWifiClicked(this, r));
                result = preference7;
                break;
            }

            case TOUCH_THRESHOLD: {
                final var preference8 = new TapSensitivityPreference(requireContext(), option.getId());
                preference8.setOnPreferenceClickListener(r -> onTouchClicked(this, r));
                result = preference8;
                break;
            }

            case SHAPE: {
                final var preference9 = new ShapePreference(requireContext(), option.getId());
                preference9.setOnPreferenceClickListener(r -> onShapeClicked(this, r));
                result = preference9;
                break;
            }

            default: {
                // An unhandled class is logged under TAG and yields null, which addGroup skips.
                AppLogger.warn(TAG, "Unknown settings class " + option.getOptionClass());
                result = null;
            }
        }

        return result;
    }

    // Region Helpers.

    private final DeviceSettingsFragmentArgs getNavArgsHolder() {
        // NavArgsLazy parses the arguments on first read and reuses the parsed holder afterwards.
        return (DeviceSettingsFragmentArgs) mNavArgs.getValue();
    }

    private LoadingIndicatorBinding requireBinding() {
        LoadingIndicatorBinding binding = this.binding;
        // Throws NullPointerException outside the span between onCreateView and onDestroyView.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private ErrorDialogPresenter getDialogHelperInstance() {
        // Resolving the presenter for the first time needs an attached activity.
        return (ErrorDialogPresenter) this.mErrorDialogPresenter.getValue();
    }

    @NonNull
    private DeviceSettingsViewModel getViewModelInstance() {
        // The first call creates the view model in the activity's store, or fetches it if it
        // already exists there, using the factory lambda from the constructor.
        return (DeviceSettingsViewModel) this.mDeviceSettingsViewModel.getValue();
    }

    /**
     * Handler for the text-style dialog's OK button. Dismissal is left to the dialog.
     */
    private static void ignoreDialogResult(DialogInterface dialogInterface, int which) {
    }

    private void openDeviceSettingsScreen() {
        // Uses actionToAbout. About-request events reach this through
        // NavigateDeviceSettingsObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToAbout(this.getNavArgsHolder().getDevice());
        FragmentKt.findNavController(this).navigate(action);
    }

    private void openDisplayScreen() {
        // Uses actionToIntegrationsSettings. API-key events reach this through
        // NavigateDisplayObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToIntegrationsSettings(this.getNavArgsHolder().getDevice());
        FragmentKt.findNavController(this).navigate(action);
    }

    private void openSharingScreen() {
        // Uses actionToLanguageSettings. Language-request events reach this through
        // NavigateSharingScreenObserver.
        NavDirections action = DeviceSettingsFragmentDirections.Companion.actionToLanguageSettings(this.getNavArgsHolder().getDevice());
        FragmentKt.findNavController(this).navigate(action);
    }

    /**
     * Kotlin Function3 handed to the auto-brightness dialog. Arity 3 matches brightness, screen-on
     * and auto-brightness.
     */
    private final class BrightnessAutoListener extends Lambda implements Function3 {
        BrightnessAutoListener() {
            super(3);
        }

        public void onBrightnessChanged(int brightness, boolean screenOn, boolean autoBrightness) {
            getViewModelInstance().setBrightness(brightness, screenOn, autoBrightness);
        }

        @Override
        public Object invoke(Object arg0, Object arg1, Object arg2) {
            // Raw arguments are unboxed in order: a Number for brightness, then two Booleans. A
            // null flag throws on unboxing.
            onBrightnessChanged(((Number) arg0).intValue(), (Boolean) arg1, (Boolean) arg2);
            return Unit.INSTANCE;
        }
    }

    private final class TouchThresholdListener extends Lambda<Unit> implements Function1<Integer, Unit> {
        TouchThresholdListener() {
            super(1);
        }

        public void onThresholdChanged(int value) {
            getViewModelInstance().setTouchThreshold(value);
        }

        @Override
        public Unit invoke(Integer value) {
            // A null value throws NullPointerException on unboxing before it reaches the view
            // model.
            onThresholdChanged(value.intValue());
            return Unit.INSTANCE;
        }
    }

    private final class VolumeListener extends Lambda<Unit> implements Function1<Integer, Unit> {
        VolumeListener() {
            super(1);
        }

        public void onVolumeChanged(int value) {
            DeviceSettingsFragment.this.getViewModelInstance().setVolume(value);
        }

        @Override
        public Unit invoke(Integer value) {
            // The boxed volume is unboxed here, so a null value throws before setVolume is called.
            onVolumeChanged(value.intValue());
            return Unit.INSTANCE;
        }
    }

    private final class AccessModeListener extends Lambda<Unit> implements Function1<DeviceAccessMode, Unit> {
        AccessModeListener() {
            super(1);
        }

        public void onAccessModeSelected(DeviceAccessMode accessMode) {
            // Rejects a null mode before it reaches the view model.
            Intrinsics.checkNotNullParameter(accessMode, "accessMode");
            DeviceSettingsFragment.this.getViewModelInstance().setDeviceAccessMode(accessMode);
        }

        @Override
        public Unit invoke(DeviceAccessMode accessMode) {
            onAccessModeSelected(accessMode);
            return Unit.INSTANCE;
        }
    }

    private static final boolean onWifiClicked(DeviceSettingsFragment this$0, Preference it) {
        // Each click handler checks its arguments with Intrinsics, which throws on null, then
        // acts. The view model's boolean, when there is one, becomes the click-handled flag.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Wi-Fi clicks call requestDeviceSettings.
        return this$0.getViewModelInstance().requestDeviceSettings();
    }

    private static final boolean onDeviceSharingClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Device-sharing clicks call triggerAccessMode and return its result.
        return this$0.getViewModelInstance().triggerAccessMode();
    }

    private static final boolean onApiKeyClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Integrations clicks call requestApiKey and return its result.
        return this$0.getViewModelInstance().requestApiKey();
    }

    private static final boolean onSoftwareUpdateClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Software-update clicks call triggerUpdateOrRetry and return its result.
        return this$0.getViewModelInstance().triggerUpdateOrRetry();
    }

    private static final boolean onPrivacyClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.getViewModelInstance().requestPrivacy();
    }

    private static final boolean onLegalClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.getViewModelInstance().requestLegal();
    }

    private static final boolean onAboutClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "<anonymous parameter 0>");
        return this$0.getViewModelInstance().requestAbout();
    }

    private static final boolean onVolumeClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The volume dialog opens here, and the click is always reported as handled.
        this$0.showVolumeDialog();
        return true;
    }

    private static final boolean onTextStyleClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Text-style clicks call triggerRestart and report the click as handled, whatever the view
        // model does.
        this$0.getViewModelInstance().triggerRestart();
        return true;
    }

    private static final boolean onScreenSaverClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Screen-saver clicks call triggerScreenSaver and report the click as handled.
        this$0.getViewModelInstance().triggerScreenSaver();
        return true;
    }

    private static final boolean onSleepModeClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Sleep-mode clicks call requestSleepMode and report the click as handled.
        this$0.getViewModelInstance().requestSleepMode();
        return true;
    }

    private static final boolean onLanguageClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Language clicks call triggerLanguage and report the click as handled.
        this$0.getViewModelInstance().triggerLanguage();
        return true;
    }

    private static final boolean onTimeZoneClicked(DeviceSettingsFragment this$0, DeviceSetting option, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(option, "$option");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns what showTimeZoneDialog returns, which is true.
        return this$0.showTimeZoneDialog(option);
    }

    private static final boolean onBrightnessAutoClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.getViewModelInstance().requestBrightnessAuto();
    }

    private static final boolean onBrightnessClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.getViewModelInstance().triggerBrightness();
    }

    private static final boolean onShapeClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Shape clicks ask the view model to check the panel count. observeActions routes both
        // panels-found and no-panels events.
        return this$0.getViewModelInstance().checkPanelsCount();
    }

    private static final boolean onTouchClicked(DeviceSettingsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Touch clicks call triggerTouch. The dialog itself opens from touch-request events, and
        // only if touch info is present.
        return this$0.getViewModelInstance().triggerTouch();
    }

    private static final void setTimeZone(DeviceSettingsFragment this$0, TimeZone it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DeviceSettingsViewModel viewModel = this$0.getViewModelInstance();
        // Only the zone's ID string, such as "Europe/Paris", is sent to the view model.
        String id = it.getID();
        Intrinsics.checkNotNullExpressionValue(id, "it.id");
        viewModel.setTimeZone(id);
    }

    /**
     * Function3 handed to the screen-on dialog. It forwards the same three values as
     * BrightnessAutoListener.
     */
    private final class BrightnessScreenOnListener extends Lambda implements Function3 {
        BrightnessScreenOnListener() {
            super(3);
        }

        public void onBrightnessChanged(int brightness, boolean screenOn, boolean autoBrightness) {
            getViewModelInstance().setBrightness(brightness, screenOn, autoBrightness);
        }

        @Override
        public Object invoke(Object arg0, Object arg1, Object arg2) {
            onBrightnessChanged(((Number) arg0).intValue(), (Boolean) arg1, (Boolean) arg2);
            return Unit.INSTANCE;
        }
    }

    // Region Observing.

    private final void observeViewModel() {
        // Each settings value goes to SettingsObserver. A value that arrives after the screen
        // exists leads to applySettings, not a rebuild.
        final var settingsLiveData = this.getViewModelInstance().getDeviceSettingsLiveData();
        final var settingsOwner = this.getViewLifecycleOwner();
        final var settingsObserver = new SettingsObserver();
        // ObserverWrapper adapts each Kotlin function to a LiveData Observer. The view lifecycle
        // owner removes it when the view is destroyed.
        settingsLiveData.observe(settingsOwner, new ObserverWrapper(settingsObserver));

        // The mediator emits key-to-summary maps, which applySummaries pushes onto matching
        // preferences.
        final var summariesLiveData = this.getViewModelInstance().getSettingsMediator();
        final var summariesOwner = this.getViewLifecycleOwner();
        final var summariesObserver = new SummariesObserver();
        summariesLiveData.observe(summariesOwner, new ObserverWrapper(summariesObserver));

        // The status stream carries the loading flag that shows or hides the progress indicator.
        final var statusLiveData = this.getViewModelInstance().getSettingsStatus();
        final var statusOwner = this.getViewLifecycleOwner();
        Function1 loadingObserver = new LoadingObserver(
                this
        );
        statusLiveData.observe(statusOwner, new ObserverWrapper(loadingObserver));
    }

    private final void observeActions() {
        // Communication errors open the error dialog. FinishIfNoDevice may then leave the screen
        // if no settings were ever loaded.
        getViewModelInstance()
                .getErrorEventsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new ErrorObserver(this)
                ));

        // Auto-brightness requests open the brightness dialog with the auto control.
        getViewModelInstance()
                .getBrightnessAutoRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new ShowBrightnessDialogObserver(this)
                ));

        // Brightness requests open the dialog variant with the screen-on control.
        getViewModelInstance()
                .getBrightnessRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new ShowScreenOnDialogObserver(this)
                ));

        // Screen-saver requests go to navigateToPrivacy, which opens screen saver settings with
        // the privacy title.
        getViewModelInstance()
                .getScreenSaverRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigatePrivacyObserver(this)
                ));

        // Sleep-mode requests go to navigateToLegal, which opens screen saver settings with the
        // legal title.
        getViewModelInstance()
                .getSleepModeRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateLegalObserver(this)
                ));

        // Restart requests go to navigateToShape, which opens actionToTextStyle.
        getViewModelInstance()
                .getRestartRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateShapeObserver(this)
                ));

        // Panels-found events go to navigateToBrightnessLimits, which opens
        // actionToRecognitionActivity.
        getViewModelInstance()
                .getPanelsFoundView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateBrightnessLimitsObserver(this)
                ));

        // Device requests go to navigateToSoftwareUpdate, which opens actionToWifiSettings.
        getViewModelInstance()
                .getDeviceRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateSoftwareUpdateObserver(this)
                ));

        // Access-mode requests open the access-mode dialog.
        getViewModelInstance()
                .getAccessModeRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new ShowAccessModeDialogObserver(this)
                ));

        // API-key requests go to openDisplayScreen, which opens actionToIntegrationsSettings.
        getViewModelInstance()
                .getApiKeyRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateDisplayObserver(this)
                ));

        // Update requests go to navigateToLanguage, which opens actionToRecovery with the update
        // URL and version.
        getViewModelInstance()
                .getUpdateRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateLanguageObserver(this)
                ));

        // Retry requests go to navigateToDeviceName, which opens actionToSoftwareUpToDate.
        getViewModelInstance()
                .getRetryRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateDeviceNameObserver(this)
                ));

        // Privacy requests go to navigateToSharing, which opens actionToPrivacy.
        getViewModelInstance()
                .getPrivacyRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateSharingObserver(this)
                ));

        // Legal requests go to navigateToAccessory, which opens actionToLegalOptions.
        getViewModelInstance()
                .getLegalRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateAccessoryObserver(this)
                ));

        // About requests go to openDeviceSettingsScreen, which opens actionToAbout.
        getViewModelInstance()
                .getAboutRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateDeviceSettingsObserver(this)
                ));

        // Language requests go to openSharingScreen, which opens actionToLanguageSettings.
        getViewModelInstance()
                .getLanguageRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new NavigateSharingScreenObserver(this)
                ));

        // Touch requests open the tap-sensitivity dialog when the view model holds touch info.
        getViewModelInstance()
                .getTouchRequestsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new TouchDialogObserver(this)
                ));

        // No-panels events open the informational text-style dialog.
        getViewModelInstance()
                .getNoPanelsView()
                .observe(this.getViewLifecycleOwner(), new EventObserver(
                        new TextStyleDialogObserver(this)
                ));
    }

    private final class SummariesObserver extends Lambda<Unit> implements Function1<Map<String, ? extends String>, Unit> {
        SummariesObserver() {
            super(1);
        }

        public void onSummariesChanged(Map summaries) {
            // A null map is tolerated, because applySummaries returns early on null.
            applySummaries(summaries);
        }

        @Override
        public Unit invoke(Map<String, ? extends String> summaries) {
            onSummariesChanged(summaries);
            return Unit.INSTANCE;
        }
    }

    /**
     * Leaves the screen after an error when no settings have been loaded.
     */
    private final class FinishIfNoDevice extends Lambda<Unit> implements Function0<Unit> {
        final DeviceSettingsFragment fragment;

        public final void run() {
            // If settings have already loaded, the error is shown but the screen stays open.
            if (fragment.getViewModelInstance().getDeviceSettingsLiveData().getValue() != null) return;
            // popBackStack returns false when nothing can be popped. In that case the whole
            // activity is finished, if it is still attached.
            if (!FragmentKt.findNavController(fragment).popBackStack()) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        FinishIfNoDevice(DeviceSettingsFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }

    private final class ErrorObserver extends Lambda<Unit> implements Function1<CommunicationError, Unit> {
        final DeviceSettingsFragment fragment;

        public void onError(CommunicationError error) {
            // A null error is rejected before the dialog is built.
            Intrinsics.checkNotNullParameter(error, "it");
            // FinishIfNoDevice runs when the dialog is dismissed.
            fragment.getDialogHelperInstance().showError(error, new FinishIfNoDevice(fragment), null, null);
        }

        ErrorObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(CommunicationError error) {
            onError(error);
            return Unit.INSTANCE;
        }
    }

    private final class LoadingObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        final DeviceSettingsFragment fragment;

        public void onLoadingChanged(Boolean isLoading) {
            // Needs the view binding. This observer is tied to the view lifecycle, so it runs
            // while the binding exists.
            final View indicator = this.fragment.requireBinding().progressIndicator;
            Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
            // A null flag throws at the check above. GONE also removes the indicator from layout,
            // unlike INVISIBLE.
            indicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        LoadingObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Boolean isLoading) {
            onLoadingChanged(isLoading);
            return Unit.INSTANCE;
        }
    }

    private final class SettingsObserver extends Lambda<Unit> implements Function1<DeviceSettings, Unit> {
        SettingsObserver() {
            super(1);
        }

        public void onSettingsChanged(DeviceSettings settings) {
            // Null values are ignored, leaving any current screen as it is.
            if (settings != null) {
                DeviceSettingsFragment.this.buildScreen(settings);
            }
        }

        @Override
        public Unit invoke(DeviceSettings settings) {
            onSettingsChanged(settings);
            return Unit.INSTANCE;
        }
    }

    /**
     * This and the event observers below hold the fragment explicitly and forward each Unit event
     * to one fragment method. observeActions shows which stream feeds which observer.
     */
    private final class NavigateAccessoryObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToAccessory();
        }

        NavigateAccessoryObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateSharingObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToSharing();
        }

        NavigateSharingObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateDeviceNameObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToDeviceName();
        }

        NavigateDeviceNameObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateLanguageObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToLanguage();
        }

        NavigateLanguageObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateDisplayObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.openDisplayScreen();
        }

        NavigateDisplayObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class ShowAccessModeDialogObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.showAccessModeDialog();
        }

        ShowAccessModeDialogObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateSoftwareUpdateObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToSoftwareUpdate();
        }

        NavigateSoftwareUpdateObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateBrightnessLimitsObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToBrightnessLimits();
        }

        NavigateBrightnessLimitsObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateShapeObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToShape();
        }

        NavigateShapeObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateLegalObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToLegal();
        }

        NavigateLegalObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigatePrivacyObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.navigateToPrivacy();
        }

        NavigatePrivacyObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class ShowScreenOnDialogObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.showScreenOnDialog();
        }

        ShowScreenOnDialogObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class ShowBrightnessDialogObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.showBrightnessDialog();
        }

        ShowBrightnessDialogObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateSharingScreenObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.openSharingScreen();
        }

        NavigateSharingScreenObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class NavigateDeviceSettingsObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.openDeviceSettingsScreen();
        }

        NavigateDeviceSettingsObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class TouchDialogObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            final var touchInfo = fragment.getViewModelInstance().getTouchInfo();
            // Without touch info there is nothing to show, so the event is dropped.
            if (touchInfo == null) return;
            fragment.showTouchDialog(touchInfo);
        }

        TouchDialogObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    private final class TextStyleDialogObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final DeviceSettingsFragment fragment;

        public void onEvent(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            fragment.showTextStyleDialog();
        }

        TextStyleDialogObserver(DeviceSettingsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Unit it) {
            onEvent(it);
            return Unit.INSTANCE;
        }
    }

    // Region Companion.

    public static final class Companion {
        private Companion() {
            super();
        }

        /**
         * The constructor that takes a marker lets the static field create the single Companion;
         * the marker itself is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Region Static.

    static {
        // TAG is the class's simple name read through Kotlin reflection. checkNotNull throws if
        // that name is null.
        final String tagDefault = Reflection.getOrCreateKotlinClass(
                DeviceSettingsFragment.class)
                .getSimpleName();

        Intrinsics.checkNotNull(tagDefault);
        TAG = tagDefault;
    }
}
