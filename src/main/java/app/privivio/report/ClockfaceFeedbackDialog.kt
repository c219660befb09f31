/*
 * Shows a Material alert dialog with one text field for the reason a clockface is inappropriate,
 * and passes the entered text to the doOnOk callback. onCreateDialog builds the dialog around an
 * EditTextBinding, the OK button sends that binding to onSubmitClicked, and showFeedbackDialog
 * adds the fragment under a fixed tag.
 */
package app.privivio.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.EditTextBinding
import com.jalvazo.platform.sky.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * doOnOk is called at most once per OK press, and only with trimmed text that is not blank. A
 * dialog the system rebuilds comes without it, and its host sets it again.
 */
class ClockfaceFeedbackDialog(var doOnOk: ((inappropriateReason: String) -> Unit)? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding has no parent and is not attached, because setView below places its root
        // inside the dialog.
        val editTextBinding = EditTextBinding.inflate(layoutInflater, null, false)

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.clockface_store_review_clockface_inappropriate_dialog_title)
            .setView(editTextBinding.root)
            .setPositiveButton(R.string.core_resource_ok) { _, _ ->
                onSubmitClicked(editTextBinding)
            }
            .setNegativeButton(R.string.core_resource_cancel) { _,_ ->
                onNegativeClicked()
            }
            .create()
    }

    private fun onSubmitClicked(editTextBinding: EditTextBinding) {
        // For the input "  rude  " the callback gets "rude"; for "   " trimming leaves an empty
        // string, so the callback is skipped.
        val feedback = editTextBinding.editText.text.toString().trim()
        if (feedback.isNotBlank()) {
            doOnOk?.invoke(feedback)
        }
    }

    private fun onNegativeClicked() {
    }

    fun showFeedbackDialog(fragmentManager: FragmentManager) {
        // The fixed tag lets the fragment manager find this dialog again with findFragmentByTag.
        show(fragmentManager, CLOCKFACE_FEEDBACK_DIALOG)
    }

    companion object {
        const val CLOCKFACE_FEEDBACK_DIALOG = "CLOCKFACE_FEEDBACK_DIALOG"
    }
}
