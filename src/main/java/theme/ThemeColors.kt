package theme

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** A colour resource resolved in the fragment's (themed) context. */
object ThemeColors {
    fun getColor(fragment: Fragment, @ColorRes id: Int): Int = ContextCompat.getColor(fragment.requireContext(), id)
}
