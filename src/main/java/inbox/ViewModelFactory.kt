/*
 * Declares a suspending create step and a getter for a LiveData store that may be null.
 */
package inbox


import androidx.lifecycle.LiveData

interface ViewModelFactory {
suspend fun create()
fun getStore(): LiveData<*>?
}
