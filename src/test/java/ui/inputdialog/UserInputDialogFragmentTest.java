/*
 * Shows the user input dialog in a bare AppCompat activity and checks what the OK and Cancel
 * listeners receive, and that the dialog is gone after the activity is recreated. Every show or
 * click is followed by idling the main looper, because fragment transactions and dialog work run
 * there; only after that does findFragmentByTag return the fragment and its dialog.
 */
package ui.inputdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 10: the user input dialog (as the web settings page builds it) cuts a preset value to its limit, OK reports the text, Cancel reports Unit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInputDialogFragmentTest {
    public static class Host extends AppCompatActivity {
        /**
         * The theme is set before super.onCreate because AppCompatActivity and its dialogs need an
         * AppCompat theme in place from the start.
         */
        @Override protected void onCreate(Bundle b) { setTheme(com.jalvazo.platform.R.style.AppTheme); super.onCreate(b); }
    }

    @Test
    public void okReportsTextCutToLimitCancelReportsUnit() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Both listeners append to one list, so the order of entries shows which button fired
        // first.
        List<Object> results = new ArrayList<>();
        // With a limit of 6, the preset "Living room" is cut to its first six characters,
        // "Living", which OK must report unchanged.
        UserInputDialogFragment.Builder builder = new UserInputDialogFragment.Builder().setTitle("Name").setValue("Living room")
                .setInputLimit(6).setOnOkListener(v -> { results.add(v); return Unit.INSTANCE; })
                .setOnCancelListener(v -> { results.add(v); return Unit.INSTANCE; });
        builder.build().show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((UserInputDialogFragment) host.getSupportFragmentManager().findFragmentByTag("USER_INPUT_DIALOG")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The same builder makes a second fragment with the same settings, this time closed with
        // Cancel.
        builder.build().show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ((UserInputDialogFragment) host.getSupportFragmentManager().findFragmentByTag("USER_INPUT_DIALOG")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK yields the cut text and Cancel yields Unit, in that order.
        assertEquals(List.of("Living", Unit.INSTANCE), results);
    }

    /** Open while its screen is rebuilt (a turn of the phone), the dialog closes instead of crashing. */
    @Test
    public void closesWhenTheScreenIsRebuilt() {
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        new UserInputDialogFragment.Builder().setTitle("Name").setOnOkListener(v -> Unit.INSTANCE).build().show(screen.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; afterwards the new fragment manager must
        // hold no fragment under the dialog's tag.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("USER_INPUT_DIALOG"));
    }
}
