/*
 * Shows the legal preference screen from the legal_preferences XML and wires two of its entries to
 * navigation. The licenses entry navigates with directions built from the device in this
 * fragment's arguments. The privacy entry navigates by the action id of a back action and hands on
 * this fragment's own argument bundle. The device is read lazily through args, so the argument
 * bundle must be set before the licenses entry is clicked.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.legal;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;

import com.jalvazo.platform.sky.R;

/**
 * Controller for the Legal settings page
 *
 * @see LegalOptionsFragmentArgs
 */
public final class LegalOptionsFragment extends PreferenceFragmentCompat {

    /**
     * Decodes LegalOptionsFragmentArgs from the argument bundle on first access and caches it; the
     * provider throws if the fragment has no arguments.
     */
    private final NavArgsLazy args = new NavArgsLazy(
        Reflection.getOrCreateKotlinClass(LegalOptionsFragmentArgs.class),
        new LegalOptionsFragmentFragmentArgsProvider(this)
    );

    private LegalOptionsFragmentArgs getArgs() {
        return (LegalOptionsFragmentArgs) args.getValue();
    }

    private static final boolean openLicenses(LegalOptionsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        FragmentKt.findNavController(this$0).navigate(this$0.buildLicensesDirections());
        // Returning true marks the click as handled.
        return true;
    }

    private static final boolean openPrivacy(LegalOptionsFragment this$0, Preference it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the action id of the back directions is used; the bundle passed along is this
        // fragment's arguments, not one built from the directions.
        FragmentKt.findNavController(this$0).navigate(this$0.buildPrivacyDirections().getActionId(), this$0.getArguments()); // the privacy page takes this page's device
        return true;
    }

    private final NavDirections buildLicensesDirections() {
        // The URL is the result of Endpoints.of for key device.url, given an https address made
        // from the device IP, with the licenses path appended.
        return LegalOptionsFragmentDirections.Factory.create(getArgs().getDevice(), app.network.Endpoints.of("device.url", "https://" + getArgs().getDevice().getIp()) + "/api/v1/privacy/licenses", null, true);
    }

    private final NavDirections buildPrivacyDirections() {
        return LegalOptionsFragmentDirections.Factory.createBackAction();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Either preference may be missing from the inflated screen, so each listener is set only
        // when its key is found.
        Preference licensesPreference = getPreferenceScreen().findPreference(getString(R.string.preferences_licenses_key));
        if (licensesPreference != null) {
            licensesPreference.setOnPreferenceClickListener((preference) -> {
                return LegalOptionsFragment.openLicenses(this, preference);
            });
        }
        Preference privacyPreference = getPreferenceScreen().findPreference(getString(R.string.preferences_privacy_key));
        if (privacyPreference != null) {
            privacyPreference.setOnPreferenceClickListener((preference) -> {
                return LegalOptionsFragment.openPrivacy(this, preference);
            });
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.legal_preferences, rootKey);
    }
}
