/*
 * Shows a dialog with a single text field and passes the trimmed entry to onSubmitListener when
 * the positive button is pressed. onCreateDialog builds a new dialog each time the fragment asks
 * for one, and show(manager) adds it under a fixed tag.
 */
package app.feedback.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.TextInputItemBinding

/**
 * A dialog the system rebuilds comes without its listener, and its host sets it again.
 */
class FeedbackDialogFragment(
    var onSubmitListener: ((String) -> Unit?)? = null,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding is inflated without a parent because the alert dialog hosts the root view.
        val binding = TextInputItemBinding.inflate(inflater, null, false)

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(2132017802)
            .setView(binding.root)
            .setPositiveButton(2132017513) { dialog, _ ->
                val text = binding.textInput.text.toString().trim()
                // Blank or whitespace-only input is dropped without notice, and a null listener
                // also means nothing is sent.
                if (text.isNotBlank()) {
                    onSubmitListener?.invoke(text)
                }
            }
            .setNegativeButton(2132017208) { dialog, _ -> }

        return builder.create()
    }
    fun show(manager: FragmentManager) {
        // The fixed tag lets the fragment manager find this dialog again by name.
        super.show(manager, "APP_FEEDBACK_DIALOG")
    }
}
