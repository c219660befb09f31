/*
 * A dialog whose positive button opens LoginActivity and whose negative button only closes it;
 * callers show it through show(manager), which fixes the fragment tag.
 */
package app.account.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jalvazo.platform.R
import com.jalvazo.platform.sky.ui.account.LoginActivity

/** Tells a signed-out user that the feature needs an account and offers the login screen. */
class AccountRequiredDialogFragment : DialogFragment() {

    /**
     * The framework calls this each time it builds the dialog; the cancel button has a null
     * listener, so tapping it just dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.account_required_message)
            .setPositiveButton(R.string.login_title) { _, _ -> startActivity(Intent(requireContext(), LoginActivity::class.java)) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    /**
     * Uses one constant tag, so the shown dialog can be found by it through the manager.
     */
    fun show(manager: FragmentManager) = show(manager, "AccountRequiredDialogFragment")
}
