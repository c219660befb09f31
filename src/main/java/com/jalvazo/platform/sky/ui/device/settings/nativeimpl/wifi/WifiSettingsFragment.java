/*
 * Shows a device's Wi-Fi state and lets the user switch indicators and forget the network.
 * onCreatePreferences inflates the XML and caches five preferences. onViewCreated then wires the
 * clicks and subscribes them to view model LiveData, which fills in summaries, the switch and the
 * forget button. The forget flow runs in a loop. The button asks the view model with false. A
 * deviceName event opens the confirm dialog. Confirming asks again with true, and a deviceInfo
 * event leaves the screen. The view model is created lazily from the injected factory and the
 * navigation argument's device.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavArgsLazy;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.MainActivity;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.ui.MaterialButtonPreference;

import app.lifecycle2.EventObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ui.settings.wifi.HiltWifiFragmentBase;
import ui.settings.wifi.WifiSettingsFragmentArgs;

public final class WifiSettingsFragment extends HiltWifiFragmentBase {

    /**
     * Written by WifiSettingsFragmentInjector. It must be set before the view model is first read,
     * because the factory lambda reads it then.
     */
    public WifiSettingsViewModel.AssistedFactory viewModelAssistedFactory;

    /**
     * Throws IllegalStateException when getArguments returns null, so getArgs fails on a fragment built
     * without a bundle.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(WifiSettingsFragmentArgs.class), () -> {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this + " has null arguments");
        }
        return bundle;
    });
    /**
     * The store belongs to this fragment, so the view model is scoped to it. The factory lambda
     * runs only on first access and reads both the injected factory and the navigation arguments.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WifiSettingsViewModel.class),
        () -> (LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) this)).getValue().getViewModelStore(),
        () -> {
            Function0 producer = null;
            if (producer != null) {
                CreationExtras extras = (CreationExtras) producer.invoke();
                if (extras != null) {
                    return extras;
                }
            }
            ViewModelStoreOwner owner = (LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) this)).getValue();
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner
                : null;
            return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        },
        () -> new WifiSettingsViewModel.Factory(getViewModelAssistedFactory(), getArgs().getDevice()));

    /**
     * These stay null until onCreatePreferences runs, and stay null if the XML lacks a key, so
     * every use checks for null.
     */
    private Preference essidPreference;
    private Preference signalStrengthPreference;
    private Preference ipAddressPreference;
    private MaterialButtonPreference forgetButton;
    private SwitchPreferenceCompat wifiConnectedSwitch;

    private WifiSettingsFragmentArgs getArgs() {
        return (WifiSettingsFragmentArgs) navArgs.getValue();
    }

    private WifiSettingsViewModel getViewModel() {
        return (WifiSettingsViewModel) viewModel.getValue();
    }

    /**
     * Observers are bound to the view lifecycle, so they are removed when the view is destroyed
     * and added again on the next onViewCreated.
     */
    private void observeViewModel() {
        getViewModel().getIpAddress().observe(this.getViewLifecycleOwner(), new LiveDataObserver((Function1<String, Unit>) s -> {
            if (ipAddressPreference != null) {
                ipAddressPreference.setSummary(s.length() == 0 ? getText(R.string.settings_device_local_ip_unknown) : s);
            }
            return Unit.INSTANCE;
        }));

        getViewModel().getEssid().observe(this.getViewLifecycleOwner(), new LiveDataObserver((Function1<String, Unit>) s -> {
            if (essidPreference != null) {
                essidPreference.setSummary(s);
            }
            return Unit.INSTANCE;
        }));

        getViewModel().getSignalStrength().observe(this.getViewLifecycleOwner(), new LiveDataObserver((Function1<Integer, Unit>) signal -> {
            if (signalStrengthPreference != null) {
                // fromLevel turns the integer level into a SignalStrength constant, and that
                // constant's displayTextResId gives the summary text.
                signalStrengthPreference.setSummary(getString(DeviceInfoWifi.SignalStrength.fromLevel(signal).displayTextResId));
            }
            return Unit.INSTANCE;
        }));

        getViewModel().getWifiConnected().observe(this.getViewLifecycleOwner(), new LiveDataObserver((Function1<Boolean, Unit>) enabled -> {
            if (wifiConnectedSwitch != null) {
                // setChecked does not fire the OnPreferenceClickListener, so this update does not
                // call applyIndicators again.
                wifiConnectedSwitch.setChecked(enabled);
            }
            return Unit.INSTANCE;
        }));

        // The one flag drives both setEnabled and setVisible on the forget button.
        getViewModel().getNotMasterMode().observe(this.getViewLifecycleOwner(), new LiveDataObserver((Function1<Boolean, Unit>) canForget -> {
            if (forgetButton != null) {
                forgetButton.setEnabled(canForget);
            }
            if (forgetButton != null) {
                forgetButton.setVisible(canForget);
            }
            return Unit.INSTANCE;
        }));
    }

    private void bindPreferenceListeners() {
        if (wifiConnectedSwitch != null) {
            // Preference.performClick toggles the switch before calling this listener, so
            // isChecked already holds the new state the user chose.
            wifiConnectedSwitch.setOnPreferenceClickListener(preference -> {
                getViewModel().applyIndicators(((SwitchPreferenceCompat) preference).isChecked());
                return true;
            });
        }
        if (forgetButton != null) {
            forgetButton.setOnPreferenceClickListener(it -> {
                // The forget button passes false. The confirmed path in the dialog listener passes
                // true for the same device.
                getViewModel().loadDeviceSettings(getArgs().getDevice(), false);
                return true;
            });
        }
    }

    private void observeEvents() {
        getViewModel().getDeviceInfo().observe(this.getViewLifecycleOwner(), new EventObserver((Function1<Unit, Unit>) it -> {
            // Returns to the settings destination. If popBackStack reports false, MainActivity is
            // started instead. requireActivity().finish() runs in both cases.
            if (!androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack(R.id.deviceSettingsFragment, false)) {
                startActivity(new Intent(getContext(), MainActivity.class));
            }
            requireActivity().finish();
            return Unit.INSTANCE;
        }));

        // Each deviceName event opens a new confirm dialog showing that name.
        getViewModel().getDeviceName().observe(this.getViewLifecycleOwner(), new EventObserver((Function1<String, Unit>) deviceName -> {
            showForgetNetworkDialog(deviceName);
            return Unit.INSTANCE;
        }));
    }

    /**
     * The listener is only in this instance. A dialog the system rebuilds through the no-arg
     * constructor gets it again in onCreate.
     */
    private void showForgetNetworkDialog(String deviceName) {
        // The parent fragment manager is the one onCreate searches, so a rebuilt dialog can be
        // found there by its tag.
        new ForgetNetworkDialog.Builder()
            .deviceName(deviceName)
            .listener(() -> {
                getViewModel().loadDeviceSettings(this.getArgs().getDevice(), true);
                return Unit.INSTANCE;
            })
            .build()
            .show(getParentFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A forget-network dialog the system rebuilt comes without its listener and gets it back here.
        Fragment forgetDialog = getParentFragmentManager().findFragmentByTag("FORGET_NETWORK_DIALOG_FRAGMENT");
        if (forgetDialog instanceof ForgetNetworkDialog) {
            ((ForgetNetworkDialog) forgetDialog).setListener(() -> {
                getViewModel().loadDeviceSettings(this.getArgs().getDevice(), true);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners need the cached preferences, which onCreatePreferences has already filled
        // during onCreate.
        bindPreferenceListeners();
        observeViewModel();
        observeEvents();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The casts below throw ClassCastException if the XML declares a different type for any of
        // these keys.
        setPreferencesFromResource(R.xml.preferences_settings_wlan, rootKey);

        //noinspection ConstantConditions
        essidPreference = (Preference) findPreference(getString(R.string.settings_wlan_pref_name));
        //noinspection ConstantConditions
        signalStrengthPreference = (Preference) findPreference(getString(R.string.settings_wlan_pref_signal));
        //noinspection ConstantConditions
        ipAddressPreference = (Preference) findPreference(getString(R.string.pref_key_w_ip));
        //noinspection ConstantConditions
        forgetButton = (MaterialButtonPreference) findPreference(getString(R.string.pref_key_button_forget_network));
        //noinspection ConstantConditions
        wifiConnectedSwitch = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_key_sw_wifi));
    }

    /**
     * Called from the view model factory lambda, and returns null if injection has not happened
     * yet.
     */
    public final WifiSettingsViewModel.AssistedFactory getViewModelAssistedFactory() {
        return viewModelAssistedFactory;
    }
}
