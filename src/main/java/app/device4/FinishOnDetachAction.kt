/*
 * When invoked, closes the fragment's host activity, but only if the stored error is a
 * CommunicationError2; any other error does nothing.
 */
package app.device4

import app.network.errors.CommunicationError
import app.network.errors.CommunicationError2

internal class FinishOnDetachAction(
    private val error: CommunicationError,
    private val fragment: DeviceWidgetsFragment
) : Function0<Unit> {
    override fun invoke() {
        if (error is CommunicationError2) {
            fragment.requireActivity().finish()
        }
    }
}
