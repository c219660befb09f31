/*
 * Walks through the LoginActivity screens end to end under Robolectric against the cloud from
 * AppSteps, reaching the activity the way a signed-out user does, by tapping MainActivity's drawer
 * header. start() resets the cloud with Ann's account and opens the log-in form. screen() returns
 * the current destination's view, and each action is followed by AppSteps.settle(). Outcomes are
 * checked in the UI, in the CloudUserRepository and through direct requests to the cloud API.
 */
package com.jalvazo.platform.sky.ui.account.login;

import com.jalvazo.platform.AppSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.account.CloudUserRepository;
import com.google.android.material.navigation.NavigationView;
import com.jalvazo.platform.sky.ui.MainActivity;
import androidx.databinding.DataBindingUtil;
import android.content.Intent;
import app.account.ui.LoginActivityArgs;
import app.ui.binding.BaseProgressBinding;
import com.jalvazo.platform.sky.model.cloud.account.Email;
import com.jalvazo.platform.sky.model.cloud.account.Password;
import com.jalvazo.platform.sky.model.cloud.account.UserName;
import org.robolectric.Robolectric;
import app.ui.binding.NewsAndUpdatesBindingBase;
import com.jalvazo.platform.sky.model.CloudUser;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.ui.binding.LoginFormBinding2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.ui.binding.ScrollFormBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.account.LoginActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity from the drawer header: logging in (empty and wrong password refused), signing up (mismatch and taken address refused), activating, opting into news and resetting the password (unknown address refused). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @BeforeClass
    public static void cloud() throws Exception {
        // This is the class-level start; start() and the activation test call AppSteps.cloud()
        // again in their own tests.
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private CloudUserRepository repo;
    /**
     * Set by start() or by the activation test, so screen() and the destination checks read the
     * graph of the activity currently in use.
     */
    private NavHostFragment host;

    /** LoginActivity as the app starts it: the launcher's drawer header tapped while signed out, over the stand-in cloud. */
    private LoginActivity start() throws Exception {
        AppSteps.cloud(); // a clean cloud for each test
        AppSteps.account("ann@example.com", "Secret123");
        repo = AppSteps.repository();
        MainActivity main = AppSteps.main();
        ((NavigationView) main.findViewById(com.jalvazo.platform.R.id.navigation_view)).getHeaderView(0).performClick();
        LoginActivity activity = AppSteps.next(main, LoginActivity.class);
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        return activity;
    }

    private View screen() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    @Test
    public void logsInAfterEmptyAndWrongPassword() throws Exception {
        LoginActivity activity = start();
        View form = screen();
        assertTrue(AppSteps.text(form).contains("Log in\nReset password\nSign up"));
        // The form's ids are shared with other layouts: name_input holds the address and
        // email_input holds the password, as its hint shows.
        assertEquals("Password", String.valueOf(((TextView) form.findViewById(R.id.email_input)).getHint()));

        ((TextView) form.findViewById(R.id.name_input)).setText("ann@example.com");
        // Submitting with no password is refused on the form, with an error on the password
        // layout.
        form.findViewById(R.id.save_button).performClick();
        AppSteps.settle();
        assertEquals("Enter your password", String.valueOf(((TextInputLayout) form.findViewById(R.id.email_layout)).getError()));

        ((TextView) form.findViewById(R.id.email_input)).setText("Wrong1234");
        // A wrong password reaches the cloud and is refused with a toast, and no session is
        // stored.
        form.findViewById(R.id.save_button).performClick();
        AppSteps.settle();
        assertFalse(repo.isLoggedIn());
        assertEquals("Error. Wrong e-mail or password", ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.email_input)).setText("Secret123");
        // The right password signs Ann in, and the activity closes.
        form.findViewById(R.id.save_button).performClick();
        AppSteps.settle();
        assertTrue(activity.isFinishing());
        assertEquals("Ann", repo.getCurrentUser().getName());
    }

    @Test
    public void signUpRefusesMismatchAndTakenAddressThenActivatesAndOptsIntoNews() throws Exception {
        LoginActivity activity = start();
        ((TextView) screen().findViewById(R.id.name_input)).setText("ann@example.com");
        ((TextView) screen().findViewById(R.id.email_input)).setText("Secret123");
        // delete_button leads from the log-in form to sign-up, carrying the typed address and
        // password into the new form.
        screen().findViewById(R.id.delete_button).performClick();
        AppSteps.settle();
        assertEquals(R.id.signUpFragment, host.getNavController().getCurrentDestination().getId());
        // On the sign-up form, firstInput is the repeated password, secondInput the address,
        // thirdInput the name and fourthInput the password.
        LoginFormBinding2 form = LoginFormBinding2.bind(screen());
        assertEquals("Sign up", form.submitButton.getText().toString());
        assertEquals("Repeat the password", String.valueOf(form.firstInput.getHint()));
        assertEquals("ann@example.com", form.secondInput.getText().toString());
        assertEquals("Secret123", form.fourthInput.getText().toString());

        form.thirdInput.setText("Ann");
        form.fourthInput.setText("secret"); // too weak a password
        form.firstInput.setText("Secret124");
        // Both problems are reported at once: the mismatch on the repeat field and the strength
        // rule on the password field.
        form.submitButton.performClick();
        AppSteps.settle();
        assertEquals(activityString(R.string.account_password_mismatch_error), String.valueOf(form.firstInputLayout.getError()));
        assertEquals(activityString(R.string.account_password_criteria_error), String.valueOf(form.fourthInputLayout.getError()));
        form.fourthInput.setText("Secret123");

        form.firstInput.setText("Secret123");
        // With valid input, the cloud refuses Ann's address as taken. A dialog shows and the form
        // stays.
        form.submitButton.performClick();
        AppSteps.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the address is taken
        assertEquals(R.id.signUpFragment, host.getNavController().getCurrentDestination().getId());
        assertFalse(repo.isLoggedIn());

        ShadowDialog.getLatestDialog().dismiss();
        // A free address signs up and moves to activation.
        form.secondInput.setText("bob@example.com");
        form.submitButton.performClick();
        AppSteps.settle();
        assertEquals(R.id.activateAccountFragment, host.getNavController().getCurrentDestination().getId());
        BaseProgressBinding activate = DataBindingUtil.getBinding(screen());
        activate.actionButton.performClick(); // before the e-mailed link is followed
        AppSteps.settle();
        assertTrue(activate.statusText.getText().toString().contains("bob@example.com"));
        assertEquals(R.id.activateAccountFragment, host.getNavController().getCurrentDestination().getId());
        // Confirms Bob's account directly on the cloud, after which the next tap moves on to the
        // news question.
        new OkHttpClient().newCall(new Request.Builder().url(AppSteps.url + "/api/v1/user/confirm?email=bob@example.com").build()).execute().close();
        activate.actionButton.performClick();
        AppSteps.settle();
        assertEquals(R.id.newsAndUpdatesFragment, host.getNavController().getCurrentDestination().getId());
        NewsAndUpdatesBindingBase news = DataBindingUtil.getBinding(screen());
        assertTrue(AppSteps.text(screen()).contains("Yes\nNo thanks\nGet news about new apps and features by e-mail?\nNews and updates"));
        news.primaryButton.performClick(); // yes to news and updates
        AppSteps.settle();
        // A fresh syncSettings reads the stored choice back from the cloud.
        assertTrue(((CloudUser) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.syncSettings(c))).getSubscriptions().getNews());
        assertTrue(activity.isFinishing());
        MainActivity next = AppSteps.main(); // the launcher's next start stays on the device list: no activation screen
        // Drains every activity this MainActivity started, and none may be LoginActivity. A
        // started intent without a component counts as not LoginActivity.
        for (Intent started; (started = org.robolectric.Shadows.shadowOf(next).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /** The e-mailed activation link: MainActivity sends LoginActivity to the activation screen; "no thanks" to news closes it with news off. */
    @Test
    public void activationLinkActivatesAndNoThanksLeavesNewsOff() throws Exception {
        // Bob is signed up through the repository and confirmed on the cloud before any screen
        // opens.
        AppSteps.cloud();
        repo = AppSteps.repository();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.signUp(new Email("bob@example.com"), new UserName("Bob"), new Password("Secret123"), new Password("Secret123"), c));
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/user/confirm?email=bob@example.com"));
        // LoginActivityArgs(true, address) in the extras makes LoginActivity open at activation
        // instead of the log-in form.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtras(new LoginActivityArgs(true, "bob@example.com").toBundle());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        AppSteps.settle();
        assertEquals(R.id.activateAccountFragment, host.getNavController().getCurrentDestination().getId());
        ((BaseProgressBinding) DataBindingUtil.getBinding(screen())).actionButton.performClick();
        AppSteps.settle();
        ((NewsAndUpdatesBindingBase) DataBindingUtil.getBinding(screen())).secondaryButton.performClick();
        AppSteps.settle();
        assertTrue(activity.isFinishing());
        assertFalse(((CloudUser) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.syncSettings(c))).getSubscriptions().getNews());
    }

    private String activityString(int id) {
        // Reads from the application's resources the error texts that are compared with layout
        // errors.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void resetsPasswordOnlyForAnAccount() throws Exception {
        start();
        ((TextView) screen().findViewById(R.id.name_input)).setText("nobody@example.com");
        // cancel_button leads to the reset form, carrying the typed address.
        screen().findViewById(R.id.cancel_button).performClick();
        AppSteps.settle();
        assertEquals(R.id.resetPasswordFragment, host.getNavController().getCurrentDestination().getId());
        ScrollFormBinding reset = ScrollFormBinding.bind(screen());
        assertEquals("nobody@example.com", reset.textEmail.getText().toString());
        assertEquals("Send a reset link", reset.btnSubmitReset.getText().toString());

        // An empty address disables the submit button.
        reset.textEmail.setText("");
        assertFalse(reset.btnSubmitReset.isEnabled());
        reset.textEmail.setText("nobody@example.com");
        // An address without an account is refused, and the reset form stays.
        reset.btnSubmitReset.performClick();
        AppSteps.settle();
        assertEquals(R.id.resetPasswordFragment, host.getNavController().getCurrentDestination().getId());

        reset.textEmail.setText("ann@example.com");
        // An existing account gets the reset link: a toast shows, then the app returns to the
        // log-in form.
        reset.btnSubmitReset.performClick();
        AppSteps.settle();
        assertEquals("A password reset link has been sent to your e-mail", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());
    }
}
