/*
 * Static helper that returns the class name from AddNewDeviceViewModelName after a non-null check;
 * subclasses must supply Provider's get.
 */
package app.setup;

import app.di6.Preconditions2;

import javax.inject.Provider;

public abstract class AddNewDeviceViewModelProvider implements Provider {
    public static String getClassName() {
        return (String) Preconditions2.checkNotNull(AddNewDeviceViewModelName.getClassName());
    }
}
