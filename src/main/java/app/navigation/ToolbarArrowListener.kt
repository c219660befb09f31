/*
 * Keeps the toolbar title and navigation icon in step with NavController destinations, while
 * subclasses decide how to apply them through two abstract setters. On each non-floating
 * destination change, it sets the label and then either removes the icon (top-level destination
 * with no drawer) or shows a DrawerArrowDrawable. That drawable moves between the hamburger at
 * progress 0 and the arrow at progress 1. The drawer layout is held only weakly, and once it has
 * been collected the listener unregisters itself. The drawable and the current animator persist
 * across changes, so each transition starts from the current progress.
 */
package app.navigation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.navigation.FloatingWindow
import androidx.navigation.ui.AppBarConfiguration
import com.jalvazo.platform.R
import java.lang.ref.WeakReference

abstract class ToolbarArrowListener(
    private val context: Context,
    private val configuration: AppBarConfiguration
) : NavController.OnDestinationChangedListener {

    private val drawerLayoutRef = configuration.openableLayout?.let { drawerLayout ->
        WeakReference(drawerLayout)
    }
    private var arrowDrawable: DrawerArrowDrawable? = null
    private var animator: ValueAnimator? = null

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Floating destinations such as dialogs leave the toolbar showing the state of the screen
        // underneath.
        if (destination is FloatingWindow) {
            return
        }
        val openableLayout = drawerLayoutRef?.get()
        // This only triggers when a drawer was configured and has since been collected. Without a
        // configured drawer, drawerLayoutRef is null and the listener keeps running.
        if (drawerLayoutRef != null && openableLayout == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }

        // When fillInLabel yields null, the current title is kept.
        destination.fillInLabel(context, arguments)?.let { label ->
            setActionBarTitle(label)
        }

        // Cases: drawer and top-level gives the hamburger (progress 0), no drawer and top-level
        // removes the icon, and any other destination gives the arrow (progress 1).
        val isRoot = configuration.isTopLevelDestination(destination)
        if (openableLayout == null && isRoot) {
            setActionBarIcon(null, 0)
        } else {
            animateArrow(openableLayout != null && isRoot)
        }
    }

    private fun animateArrow(shouldAnimate: Boolean) {
        // A freshly created drawable jumps straight to its target state instead of animating
        var animate = true
        val arrowDrawable = arrowDrawable ?: run {
            animate = false
            DrawerArrowDrawable(context).also { arrowDrawable = it }
        }
        setActionBarIcon(
            drawable = arrowDrawable,
            contentDescriptionRes = if (shouldAnimate) R.string.open_drawer_description else R.string.navigate_up_description
        )

        val endValue = if (shouldAnimate) 0F else 1F
        if (animate) {
            // Starting from the current progress lets a transition reverse smoothly even if it is
            // interrupted halfway.
            val startValue = arrowDrawable.getProgress()
            // Cancelling the previous animator stops two animations from writing progress at the
            // same time.
            animator?.cancel()
            @SuppressLint("ObjectAnimatorBinding")
            animator = ObjectAnimator.ofFloat(arrowDrawable, "progress", startValue, endValue)
            animator?.start()
        } else {
            arrowDrawable.setProgress(endValue)
        }
    }

    protected abstract fun setActionBarTitle(title: CharSequence)
    protected abstract fun setActionBarIcon(drawable: Drawable?, @StringRes contentDescriptionRes: Int)

}
