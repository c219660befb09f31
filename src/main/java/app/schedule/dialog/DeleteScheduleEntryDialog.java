/*
 * Shows a dialog for deleting a schedule entry with two single-choice options and cancel and
 * confirm buttons. Builder assembles the AlertDialog and keeps the index of the tapped option, and
 * its confirm listener then runs one of two caller-supplied actions. The finished dialog is
 * wrapped in this fragment, and show adds the fragment under a fixed tag. The listeners read the
 * action fields only when pressed, so actions set on the Builder even after build still take
 * effect.
 */
package app.schedule.dialog;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Wraps an AlertDialog made by Builder; onCreateDialog always hands back this same instance. One
 * the system rebuilds (a turn of the phone, a process restore) has neither dialog nor actions and
 * closes at once.
 */
public final class DeleteScheduleEntryDialog extends DialogFragment {
    private final AlertDialog dialog;

    /**
     * This is the constructor the framework calls when it recreates the fragment. It leaves dialog
     * null, which onCreate treats as nothing to show.
     */
    public DeleteScheduleEntryDialog() {
        this.dialog = null;
    }

    public DeleteScheduleEntryDialog(AlertDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.dialog == null) {
            // Nothing to show: no dialog is made, and the fragment is removed.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the dialog made by Builder. For a recreated fragment onCreate has already turned
        // off showsDialog, so no dialog is requested from it.
        return this.dialog;
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // Uses a fixed tag, so the shown fragment can be found under that name.
        show(fragmentManager, "DELETE_SCHEDULE_ENTRY_DIALOG");
    }

    public static final class Builder {
        private final Context context;
        private Function1<? super Unit, Unit> negativeAction;
        private Function1<? super Unit, Unit> positiveAction;
        /**
         * Index of the option last tapped, starting at 0 to match the item checked in build.
         * Pressing confirm without tapping therefore runs negativeAction.
         */
        private int selectedIndex;

        public Builder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        private static final void build$lambda__1(Builder this$0, DialogInterface $noName_0, int index) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Only records the tap, and the dialog stays open until a button is pressed.
            this$0.selectedIndex = index;
        }

        /**
         * The cancel button adds nothing beyond the dialog's own dismissal.
         */
        private static final void build$lambda__2(DialogInterface $noName_0, int $noName_1) {
        }

        private static final void build$lambda__3(Builder this$0, DialogInterface $noName_0, int $noName_1) {
            Function1<? super Unit, Unit> function1;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Index 0 runs negativeAction, index 1 runs positiveAction, and any other index runs
            // nothing. An action left unset is skipped because both fields start null.
            switch (this$0.selectedIndex) {
                default:
                    return;
                case 0:
                    function1 = this$0.negativeAction;
                    if (function1 != null)
                        function1.invoke(Unit.INSTANCE);
                    return;
                case 1:
                    break;
            }
            function1 = this$0.positiveAction;
            if (function1 != null)
                function1.invoke(Unit.INSTANCE);
        }

        public final DeleteScheduleEntryDialog build() {
            Resources resources = this.context.getResources();
            // The two option labels fill indices 0 and 1 in the order listed, with 0 preselected.
            // Each listener captures this Builder, so it sees selectedIndex and the actions as
            // they are at click time.
            AlertDialog dialog = (new AlertDialog.Builder(this.context)).setTitle(resources.getString(2132017276)).setSingleChoiceItems(CollectionsKt.listOf(new String[] { resources.getString(2132017274), resources.getString(2132017273) }).toArray(new String[0]), 0, (dialogInterface, i) -> Builder.build$lambda__1(this, dialogInterface, i)).setNegativeButton(resources.getString(2132017208), (dialogInterface, i) -> Builder.build$lambda__2(dialogInterface, i)).setPositiveButton(resources.getString(2132017271), (dialogInterface, i) -> Builder.build$lambda__3(this, dialogInterface, i)).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context)\n       \u2026               }.create()");
            return new DeleteScheduleEntryDialog(dialog);
        }

        /**
         * Returns this for chaining, and passing null clears the action.
         */
        public final Builder setNegativeAction(Function1<? super Unit, Unit> negativeAction) {
            this.negativeAction = negativeAction;
            return this;
        }

        public final Builder setPositiveAction(Function1<? super Unit, Unit> positiveAction) {
            this.positiveAction = positiveAction;
            return this;
        }
    }
}
