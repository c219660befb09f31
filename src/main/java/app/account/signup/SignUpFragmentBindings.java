package app.account.signup;

import com.jalvazo.platform.sky.ui.account.login.signup.SignUpFragment;

// Member injection for the fragment's view model factory.
public abstract class SignUpFragmentBindings {

    /**
     * Assigns the field directly and replaces any factory set earlier.
     */
    public static void setViewModelFactory(SignUpFragment instance, SignUpViewModelFactory viewModelFactory) {
        instance.assistedViewModelFactory = viewModelFactory;
    }
}
