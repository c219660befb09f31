/*
 * editWith runs block on a mutable copy of the current preferences inside updateData, storing and
 * returning that copy.
 */
package app.store3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend inline fun DataStore<Preferences>.editWith(
    noinline block: suspend (MutablePreferences) -> Unit
): Preferences =
    updateData {
        it.toMutablePreferences().apply { block(this) }
    }
