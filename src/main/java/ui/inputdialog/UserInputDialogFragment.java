/*
 * A dialog fragment that shows one text field and reports the user's answer through callbacks held
 * in an InputDialogArguments. The Builder fills one arguments object and hands it to the fragment.
 * onCreateDialog then turns the type, limit and value into field settings and wires the buttons to
 * the two static click handlers. onCreate closes a fragment the system rebuilt without callbacks.
 */
package ui.inputdialog;

import app.ui.binding.SearchFieldBinding;

import kotlin.Unit;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.NoWhenBranchMatchedException;

/**
 * Dialog with one text field set up from args; OK reports the entered text, Cancel reports
 * Unit.INSTANCE.
 */
public final class UserInputDialogFragment extends DialogFragment {
    /**
     * This object is the same one the Builder filled, not a copy.
     */
    private final InputDialogArguments args;

    private static final void onNegativeClick(UserInputDialogFragment fragment, DialogInterface dialogInterface, int which) {
        Function1 listener = fragment.args.getOnCancelListener();
        if(listener != null) {
            // Cancel passes Unit.INSTANCE, not the typed text; a null listener means no callback.
            listener.invoke(Unit.INSTANCE);
        }

    }

    /**
     * The one the system rebuilds (a turn of the phone, a process restore) has lost its arguments
     * and listeners, and onCreate closes it.
     */
    public UserInputDialogFragment() {
        // Mask 63 makes every argument default, so the OK listener is null here. onCreate relies
        // on that to close such an instance.
        this(new InputDialogArguments(null, null, null, null, 0, null, 63, null));
    }

    public UserInputDialogFragment(InputDialogArguments args) {
        super();
        this.args = args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first show, savedInstanceState is null, so even a dialog built without an OK
        // listener is shown. Only a restored instance with no OK listener is closed.
        if (savedInstanceState != null && this.args.getOnOkListener() == null) {
            // Nothing to show: no dialog is made, and the fragment is removed.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SearchFieldBinding binding = SearchFieldBinding.inflate(this.getLayoutInflater());
        TextView inputField = binding.searchField;
        // Input types: plain text, text password, number.
        int inputType;
        // If the type is null, switching on it throws NullPointerException before any case is
        // tried.
        switch(this.args.getInputDialogType()) {
            case TEXT:
                inputType = 1;
                break;
            case PASSWORD:
                inputType = 129;
                break;
            case NUMBER:
                inputType = 2;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        inputField.setInputType(inputType);
        // setFilters replaces any filters already on the field. The cap comes from the arguments,
        // so it is 20 unless the Builder set another limit.
        binding.searchField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.args.getInputLimit())});
        TextView valueField = binding.searchField;
        String value = this.args.getValue();
        // A null value shows an empty field rather than the text "null".
        valueField.setText(value == null ? "" : value);
        // The button text comes from resource ids. Each click handler is routed through a static
        // method that reads the listener from args at click time, so listener changes made after
        // the dialog is created are still used.
        final Dialog dialog = (new MaterialAlertDialogBuilder(this.requireContext())).setTitle(this.args.getTitle()).setView(binding.getRootView()).setPositiveButton(2132017513, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                onPositiveClick(UserInputDialogFragment.this, binding, dialogInterface, which);
            }
        }).setNegativeButton(2132017208, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                onNegativeClick(UserInputDialogFragment.this, dialogInterface, which);
            }
        }).create();
        // Show the soft keyboard when the dialog opens.
        Window window = dialog.getWindow();
        if(window != null) {
            window.setSoftInputMode(4);
        }

        return dialog;
    }

    /**
     * The field is read when OK is pressed, so the text reported is what the user last typed,
     * limited by the length filter. The listener gets a String.
     */
    private static final void onPositiveClick(UserInputDialogFragment fragment, SearchFieldBinding binding, DialogInterface dialogInterface, int which) {
        Function1 listener = fragment.args.getOnOkListener();
        if(listener != null) {
            listener.invoke(binding.searchField.getText().toString());
        }

    }

    public final void show(FragmentManager fragmentManager) {
        // All dialogs shown this way share one fragment tag.
        this.show(fragmentManager, "USER_INPUT_DIALOG");
    }

    /**
     * Holds a single arguments object for its whole life. build passes that same object, so
     * setters called after build change the already built fragment. Two builds from one Builder
     * share their arguments.
     */
    public static final class Builder {
        /**
         * Starts from all defaults: no listeners, no title or value, limit 20, TEXT.
         */
        private final InputDialogArguments args = new InputDialogArguments(null, null, null, null, 0, null, 63, null);

        public final Builder setOnCancelListener(Function1 onCancelListener) {
            this.args.setOnCancelListener(onCancelListener);
            return this;
        }

        public final Builder setOnOkListener(Function1 onOkListener) {
            this.args.setOnOkListener(onOkListener);
            return this;
        }

        public final Builder setTitle(String title) {
            this.args.setTitle(title);
            return this;
        }

        public final Builder setValue(String value) {
            this.args.setValue(value);
            return this;
        }

        public final Builder setInputLimit(Integer inputLimit) {
            // A null limit leaves the current one, which is 20 by default.
            if(inputLimit != null) {
                this.args.setInputLimit(inputLimit.intValue());
            }

            return this;
        }

        public final Builder setInputDialogType(InputDialogType inputDialogType) {
            // Unlike the limit setter, this stores null as given, and a null type later makes the
            // switch in onCreateDialog throw.
            this.args.setInputDialogType(inputDialogType);
            return this;
        }

        public final UserInputDialogFragment build() {
            return new UserInputDialogFragment(this.args);
        }
    }
}
