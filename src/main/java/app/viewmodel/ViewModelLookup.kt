/*
 * Gets a view model from a store by key. A stored one is reused only when it has the requested
 * class; otherwise createViewModel builds a new one, which is stored under that key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.viewmodel.internal.ViewModelKeys
import kotlin.reflect.KClass

class ViewModelLookup(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass)
    ): T {
        // A stored instance of another class under the same key is ignored and then replaced; the
        // requery hook runs only on reuse.
        val viewModel: T? = store[key]?.takeIf { modelClass.isInstance(it) }?.let {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(it)
            }
            it as T
        }

        // The key goes into a copy of the extras so the factory can read it, leaving the caller's
        // extras unchanged.
        return viewModel ?: createViewModel(
            factory,
            modelClass,
            MutableCreationExtras(extras).apply {
                set(ViewModelProvider.VIEW_MODEL_KEY, key)
            }
        ).also { store.put(key, it) }
    }
}
