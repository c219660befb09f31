/*
 * Drives the account screens end to end under Robolectric against the cloud that AppSteps.cloud()
 * starts. It checks what the screens show and, through direct HTTP calls, what the cloud stored.
 * profile() signs Ann in and opens AccountActivity from the drawer, manage() goes on to one row of
 * the manage-account preference screen, and answer() fills in and confirms the latest dialog. Each
 * step that triggers navigation or network work is followed by AppSteps.settle() before anything
 * is read. page() reads the visible destination through host.
 */
package com.jalvazo.platform.sky.ui.account;

import com.jalvazo.platform.AppSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import app.account.manage.InvalidPasswordDialogFragment;
import app.ui.binding.AccountFragmentBinding;
import app.ui.binding.LinkedAccountsBinding;
import app.ui.binding.LinkedAccountsFragmentBinding;
import app.ui.binding.PriveNixBinding;
import app.ui.binding.TextInputFormBinding;
import com.google.android.material.navigation.NavigationView;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.MainActivity;

import app.account.CloudUserRepository;
import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.sky.model.cloud.account.Email;
import com.jalvazo.platform.sky.model.cloud.account.Password;
import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.ConnectionItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account jobs as the app joins them: signed in, the launcher's drawer header opens the
 * profile (AccountActivity), and its rows lead to each screen, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Holds the base address returned by AppSteps.cloud(), used to build direct HTTP requests to
     * the cloud API.
     */
    private String url;
    private CloudUserRepository repo;
    private AccountActivity activity;
    /**
     * Set by profile() and reassigned after a recreate, so page() reads the screen of the activity
     * currently in use.
     */
    private NavHostFragment host;

    @BeforeClass
    public static void cloud() throws Exception {
        // Starts the cloud once for the class. start() calls AppSteps.cloud() again before every
        // test and keeps the url from that call.
        AppSteps.cloud();
    }

    @Before
    public void start() throws Exception {
        url = AppSteps.cloud();
        // Each test gets a fresh repository, and the tests assert its login state and current user
        // directly.
        repo = AppSteps.repository();
    }

    @AfterClass
    public static void stop() {
        // Runs once after the last test, pairing with the class-level start.
        AppSteps.stopCloud();
    }

    /** Signed in as Ann, the drawer header's tap opens the profile. */
    private AccountFragmentBinding profile() throws Exception {
        // The account must exist in the cloud before signIn can succeed. Signing in through repo
        // before MainActivity starts is what makes the header tap open AccountActivity rather than
        // the log-in screen.
        AppSteps.account("ann@example.com", "Secret123");
        // runBlocking waits for the suspending signIn, so the session is in place before
        // MainActivity starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.signIn(new Email("ann@example.com"), new Password("Secret123"), c));
        MainActivity main = AppSteps.main();
        ((NavigationView) main.findViewById(com.jalvazo.platform.R.id.navigation_view)).getHeaderView(0).performClick();
        activity = AppSteps.next(main, AccountActivity.class);
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        AppSteps.settle();
        // The profile's AccountFragmentBinding is attached to the destination's root view.
        return DataBindingUtil.getBinding(page().requireView());
    }

    private Fragment page() {
        // The primary navigation fragment of the host's child manager is the destination now
        // shown, so page() follows each navigation.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Profile, then manage account, then the given row. */
    private Fragment manage(String key) throws Exception {
        // thirdRow is the manage-account row, which profileShowsTheUserLeadsOnAndLogsOut confirms
        // leads to manageAccountFragment. key then names a preference on that screen.
        profile().thirdRow.performClick();
        AppSteps.settle();
        ((PreferenceFragmentCompat) page()).findPreference(key).performClick();
        AppSteps.settle();
        return page();
    }

    private static void answer(String text) throws InterruptedException {
        // Works only on the most recently shown dialog. With null text it just confirms, as for a
        // warning; otherwise the text goes into the first EditText found depth-first in the
        // dialog's view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) field(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.settle();
    }

    @Test
    public void profileShowsTheUserLeadsOnAndLogsOut() throws Exception {
        AccountFragmentBinding profile = profile();
        assertEquals("Ann", profile.labelTwo.getText().toString());
        assertEquals("ann@example.com", profile.labelOne.getText().toString());
        // rows[i] is the destination expected after clicking clicks[i]. Popping back after each
        // click leaves the profile on top for the next row.
        int[] rows = {R.id.changeEmailFragment, R.id.manageAccountFragment};
        View[] clicks = {profile.secondRow, profile.thirdRow};
        for (int i = 0; i < clicks.length; i++) {
            clicks[i].performClick();
            AppSteps.settle();
            assertEquals(rows[i], host.getNavController().getCurrentDestination().getId());
            host.getNavController().popBackStack();
            AppSteps.settle();
        }
        // The action button signs out: the activity finishes and the repository no longer reports
        // a login.
        assertEquals("Sign out", profile.actionButton.getText().toString());
        profile.actionButton.performClick();
        AppSteps.settle();
        assertTrue(activity.isFinishing());
        assertFalse(repo.isLoggedIn());
    }

    @Test
    public void manageAccountRenamesAndDeletesOnlyWithThePassword() throws Exception {
        PreferenceFragmentCompat manage = (PreferenceFragmentCompat) manage("account_name");
        // Renames through the dialog. Both the preference summary and the repository's current
        // user must show the new name.
        answer("Anna");
        assertEquals("Anna", String.valueOf(manage.findPreference("account_name").getSummary()));
        assertEquals("Anna", repo.getCurrentUser().getName());

        // Deleting asks twice: first a warning confirmed with no text, then a password prompt. A
        // wrong password keeps both the account and the session and shows the
        // INVALID_PASSWORD_DIALOG fragment.
        manage.findPreference("account_delete").performClick();
        answer(null); // the warning
        answer("Wrong1234");
        assertTrue(manage.getChildFragmentManager().findFragmentByTag("INVALID_PASSWORD_DIALOG") instanceof InvalidPasswordDialogFragment);
        assertTrue(repo.isLoggedIn());
        // Repeating the sequence with the right password deletes the account and closes the
        // screen.
        manage.findPreference("account_delete").performClick();
        answer(null);
        answer("Secret123");
        assertTrue(activity.isFinishing());
        assertFalse(repo.isLoggedIn());
        // Confirms the deletion on the server: logging in with the old credentials now gets a 401.
        Request login = new Request.Builder().url(url + "/api/v1/user/login")
                .post(new FormBody.Builder().add("email", "ann@example.com").add("password", "Secret123").build()).build();
        assertEquals(401, new OkHttpClient().newCall(login).execute().code());
    }

    @Test
    public void changeEmailWaitsForConfirmation() throws Exception {
        // Bob's account exists so that changing Ann's address to his is refused as already in use.
        AppSteps.account("bob@example.com", "Secret123");
        profile().secondRow.performClick();
        AppSteps.settle();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) page();
        assertEquals("ann@example.com", String.valueOf(page.findPreference("email_current").getSummary()));
        // The first attempt is refused with a toast and the page stays. The second moves to
        // emailAlmostChangedFragment, while the repository's user keeps the old address until the
        // change is confirmed.
        for (String email : new String[] {"bob@example.com", "anna@example.com"}) {
            page.findPreference("email_change").performClick();
            answer(email);
        }
        assertEquals("This e-mail is already in use", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.emailAlmostChangedFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals("ann@example.com", repo.getCurrentUser().getEmail());
        host.getNavController().popBackStack();
        AppSteps.settle();
        // Back on the page, the summary shows the pending address, and discarding it restores the
        // current one.
        assertEquals("anna@example.com", String.valueOf(page.findPreference("email_current").getSummary()));
        page.findPreference("email_discard").performClick(); // keep the current e-mail
        AppSteps.settle();
        assertEquals("ann@example.com", String.valueOf(page.findPreference("email_current").getSummary()));
        // Uses Basic auth with Ann's address and password. After the discard, the user info from
        // the cloud has no new_email field.
        assertFalse(AppSteps.call(new Request.Builder().url(url + "/api/v1/user/info")
                .header("Authorization", okhttp3.Credentials.basic("ann@example.com", "Secret123"))).contains("new_email"));
    }

    @Test
    public void changePasswordRefusesBlankMismatchAndWrongThenChangesAndSendsAResetLink() throws Exception {
        // The change and reset preferences on the password page are looked up by string resource
        // keys.
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) manage("account_password");
        page.findPreference(activity.getString(R.string.account_pref_change_password)).performClick();
        AppSteps.settle();
        // The dialog is a DialogFragment on the page's parent manager, tagged
        // CHANGE_PASSWORD_DIALOG. Its form binding is found by searching the dialog's view tree.
        DialogFragment dialog = (DialogFragment) page.getParentFragmentManager().findFragmentByTag("CHANGE_PASSWORD_DIALOG");
        TextInputFormBinding form = binding(dialog.requireDialog().getWindow().getDecorView());
        Button change = ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Change password", change.getText().toString());
        assertEquals("Cancel", ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The form reuses a generic layout. nameInput takes the current password, emailInput the
        // new one and passwordInput the repeat, and the mismatch error lands on passwordLayout.
        assertEquals("Current password", String.valueOf(form.nameLayout.getHint()));
        change.performClick(); // nothing typed
        // An empty form is refused with an error on the current-password field.
        assertNotNull(form.nameLayout.getError());
        form.nameInput.setText("Wrong1234");
        form.emailInput.setText("Secret456");
        form.passwordInput.setText("Secret457");
        change.performClick();
        assertEquals(activity.getString(R.string.account_password_mismatch_error), String.valueOf(form.passwordLayout.getError()));
        // The two new passwords now match, so only the wrong current password remains to be
        // refused, and the cloud refuses it.
        form.passwordInput.setText("Secret456");
        change.performClick();
        AppSteps.settle();
        assertTrue(dialog.requireDialog().isShowing()); // the cloud refused the current password
        // With the right current password the change succeeds. A toast shows, the dialog
        // fragment's dialog is gone, and the cloud accepts the new password at login.
        form.nameInput.setText("Secret123");
        change.performClick();
        AppSteps.settle();
        assertEquals(activity.getString(R.string.account_password_changed), ShadowToast.getTextOfLatestToast());
        assertNull(dialog.getDialog());
        Request login = new Request.Builder().url(url + "/api/v1/user/login")
                .post(new FormBody.Builder().add("email", "ann@example.com").add("password", "Secret456").build()).build();
        assertEquals(200, new OkHttpClient().newCall(login).execute().code());

        // Requesting a reset from the same page shows a dialog fragment tagged
        // RESET_PASSWORD_SUCCESS_DIALOG.
        page.findPreference(activity.getString(R.string.account_pref_reset_password)).performClick();
        AppSteps.settle();
        assertNotNull(page.getParentFragmentManager().findFragmentByTag("RESET_PASSWORD_SUCCESS_DIALOG"));
    }

    /** The change-password dialog, open while the profile screen is rebuilt (a turn of the phone): it closes, and the page stays. */
    @Test
    public void changePasswordDialogClosesWhenTheScreenIsRebuilt() throws Exception {
        profile();
        // Builds a second AccountActivity from the first one's intent. screen.recreate() later
        // rebuilds it the way a configuration change does.
        org.robolectric.android.controller.ActivityController<AccountActivity> screen = org.robolectric.Robolectric.buildActivity(AccountActivity.class, activity.getIntent()).setup();
        host = (NavHostFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        AppSteps.settle();
        ((AccountFragmentBinding) DataBindingUtil.getBinding(page().requireView())).thirdRow.performClick();
        AppSteps.settle();
        ((PreferenceFragmentCompat) page()).findPreference("account_password").performClick();
        AppSteps.settle();
        ((PreferenceFragmentCompat) page()).findPreference(activity.getString(R.string.account_pref_change_password)).performClick();
        AppSteps.settle();
        assertNotNull(page().getParentFragmentManager().findFragmentByTag("CHANGE_PASSWORD_DIALOG"));
        // After the rebuild the dialog fragment is gone, but the password page is still the
        // destination, reached again through the new activity's host.
        screen.recreate();
        AppSteps.settle();
        host = (NavHostFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        assertNull(page().getParentFragmentManager().findFragmentByTag("CHANGE_PASSWORD_DIALOG"));
        assertTrue(page() instanceof PreferenceFragmentCompat && ((PreferenceFragmentCompat) page()).findPreference(activity.getString(R.string.account_pref_change_password)) != null);
        screen.pause().stop().destroy(); // its observers touch no later test
    }

    @SuppressWarnings("unchecked")
    private static <T> T binding(View view) {
        Object found = DataBindingUtil.getBinding(view);
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = binding(((ViewGroup) view).getChildAt(i));
        }
        return (T) found;
    }

    /**
     * Searches depth-first, including view itself, for the first EditText, and returns null when
     * the tree has none.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void linkedAccountsListDetailsAndUnlink() throws Exception {
        AppSteps.account("ann@example.com", "Secret123");
        String key = "";
        // Each pass logs in again to read an api key and uses it to create one connection, so two
        // connections exist before the screen opens.
        for (String title : new String[] {"Calendar", "Mail"}) {
            key = AppSteps.call(new Request.Builder().url(url + "/api/v1/user/login")
                    .post(new FormBody.Builder().add("email", "ann@example.com").add("password", "Secret123").build()));
            // The regex keeps only the api_key string value from the login response, and (?s) lets
            // .* cross line breaks. If the body held no api_key, key would stay the whole body.
            key = key.replaceAll("(?s).*\"api_key\":\"([^\"]*)\".*", "$1");
            // Connections are authorised with Basic credentials: an empty user name and the api
            // key as the password.
            AppSteps.call(new Request.Builder().url(url + "/api/v1/user/connections").header("Authorization", okhttp3.Credentials.basic("", key))
                    .post(new FormBody.Builder().add("title", title).add("description", title + " reads your events").build()));
        }
        LinkedAccountsFragmentBinding list = DataBindingUtil.getBinding(manage("account_linked").requireView());
        // There are two rows, one for each connection created above.
        assertEquals(2, list.listView.getAdapter().getCount());
        // Rows are visited from last to first. Row 1 is deleted on the cloud before its unlink is
        // tapped, so the app's unlink fails; row 0 is unlinked normally.
        for (int row = 1; row >= 0; row--) {
            ConnectionItem item = (ConnectionItem) list.listView.getAdapter().getItem(row);
            list.listView.performItemClick(null, row, row);
            AppSteps.settle();
            assertEquals(R.id.linkedAccountDetailsFragment, host.getNavController().getCurrentDestination().getId());
            LinkedAccountsBinding details = DataBindingUtil.getBinding(page().requireView());
            // The details screen's text is the unlink button followed by the description, each
            // ending in a newline.
            assertEquals("Unlink\n" + item.getTitle() + " reads your events\n", AppSteps.text(details.getRoot()));
            if (row == 1) { // unlinked meanwhile elsewhere: the cloud no longer knows it
                AppSteps.call(new Request.Builder().url(url + "/api/v1/user/connections/" + item.getId()).header("Authorization", okhttp3.Credentials.basic("", key)).delete());
            }
            details.actionButton.performClick();
            AppSteps.settle();
            // A failed unlink shows a toast and keeps the details screen. Going back and reading
            // the list binding again from the new view prepares for row 0.
            if (row == 1) {
                assertNotNull(ShadowToast.getTextOfLatestToast());
                assertEquals(R.id.linkedAccountDetailsFragment, host.getNavController().getCurrentDestination().getId());
                host.getNavController().popBackStack();
                AppSteps.settle();
                list = DataBindingUtil.getBinding(page().requireView());
            }
        }
        // After the successful unlink the app is back on the list, and the cloud holds no
        // connections at all.
        assertEquals(R.id.linkedAccountsFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals("[]", AppSteps.call(new Request.Builder().url(url + "/api/v1/user/connections").header("Authorization", okhttp3.Credentials.basic("", key))));
    }

    @Test
    public void subscriptionsFollowTheCloud() throws Exception {
        PriveNixBinding page = DataBindingUtil.getBinding(manage("account_subscriptions").requireView());
        // The page shows two switches, news and offers, and news starts off.
        assertEquals("News and updates\nOffers and promotions\n", AppSteps.text(page.getRoot()));
        assertFalse(page.primarySwitch.isChecked());
        // Turning news on stores it in the cloud: a fresh syncSettings reports news as true, while
        // the offers switch stays off.
        page.primarySwitch.performClick();
        AppSteps.settle();
        assertTrue(page.primarySwitch.isChecked());
        assertFalse(page.secondarySwitch.isChecked());
        assertTrue(((CloudUser) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.syncSettings(c))).getSubscriptions().getNews());
    }
}
