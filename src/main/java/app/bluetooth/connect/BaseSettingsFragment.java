package app.bluetooth.connect;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base of the device settings pages shown inside the device screen: injects the page through the
 * fragment component on first attach, and tells an attached page when its arguments are replaced.
 */
public abstract class BaseSettingsFragment extends Fragment {
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((NotificationSettingsFragmentInjector) new FragmentComponentManager(this).generatedComponent())
                    .doInject((NotificationSettingsFragment) this);
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (isAdded()) onArgumentsChanged(args);
    }

    /** Called when an attached page gets new arguments (another device shown in the same page). */
    public void onArgumentsChanged(Bundle args) {
    }
}
