/*
 * Wraps a preferences DataStore, forwarding every member to the delegate except updateData, which
 * freezes the transformed preferences before the delegate stores them. A transform that returns
 * anything other than MutablePreferences makes the cast throw ClassCastException, and the update
 * fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.store3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class DelegatingDataStore(private val delegate: DataStore<Preferences>) : DataStore<Preferences> by delegate {

    override suspend fun updateData(transform: suspend (Preferences) -> Preferences): Preferences {
        return delegate.updateData {
            val transformed = transform(it)
            // The transformed value is always MutablePreferences; lock it before it is stored
            (transformed as MutablePreferences).freeze()
            transformed
        }
    }
}
