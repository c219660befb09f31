package app.lifecycle2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ArrayRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Small helpers the screens share. A Kotlin object: Kotlin callers name its parameters and Java
 * callers use the default-argument form of navigateSafely.
 */
object CallUtils {

    /**
     * Up from a nav host activity: pops the back stack, and at the graph's start closes the activity.
     * Always consumes the up action.
     */
    @JvmStatic
    fun navigateUp(navController: NavController, activity: Activity): Boolean {
        if (!navController.navigateUp()) {
            activity.finish()
        }
        return true
    }

    @JvmStatic
    fun getString(viewModel: AndroidViewModel, @StringRes id: Int): String =
        viewModel.getApplication<android.app.Application>().getString(id)

    @JvmStatic
    fun getFormattedString(context: AndroidViewModel, @StringRes id: Int, args: Any?): String =
        context.getApplication<android.app.Application>().getString(id, args)

    /** The array's entry at index, or null when the index is outside the array. */
    @JvmStatic
    fun getStringArrayItem(viewModel: AndroidViewModel, @ArrayRes id: Int, index: Int): String? =
        viewModel.getApplication<android.app.Application>().resources.getStringArray(id).getOrNull(index)

    /** Navigates unless the current destination has no such action (a second tap while leaving). */
    @JvmStatic
    fun NavController.navigateSafely(
        @IdRes resId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        extras: Navigator.Extras? = null,
    ) {
        val current = currentDestination ?: graph
        if (current.getAction(resId) != null || graph.findNode(resId) != null) {
            navigate(resId, args, navOptions, extras)
        }
    }

    /** Re-sends the current value so observers run again. */
    @JvmStatic
    fun <T> refresh(live: MutableLiveData<T>) {
        live.value = live.value
    }

    /** A live value computed from the latest values of both sources, updated when either changes. */
    @JvmStatic
    fun <A, B, R> combine(a: LiveData<A>, b: LiveData<B>, combiner: (A?, B?) -> R): LiveData<R> =
        MediatorLiveData<R>().apply {
            addSource(a) { value = combiner(it, b.value) }
            addSource(b) { value = combiner(a.value, it) }
        }

    @JvmStatic
    fun showKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
