package app.account.signup;

import com.jalvazo.platform.sky.ui.account.login.signup.ActivateAccountFragment;

// Member injection for the fragment's view model factory.
public abstract class ActivateAccountFragmentBindings {

    /**
     * Assigns the field directly and replaces any factory set earlier.
     */
    public static void setViewModelFactory(ActivateAccountFragment instance, ActivateAccountViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
