/*
 * Supplies the device list view model's class-name string, which Dagger's provides check rejects
 * if it is null.
 */
package app.devices.adapter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public abstract class ViewModelProviderBase implements Provider<String> {

    public static String getViewModelClass() {
        return (String) Preconditions.checkNotNullFromProvides(DeviceListViewModelName.getClassName());
    }
}
