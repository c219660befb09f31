/*
 * When invoked, asks the fragment's view model to send device info.
 */
package app.device4

internal class ViewModelRefreshAction(private val fragment: DeviceWidgetsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.sendDeviceInfo()
    }
}
