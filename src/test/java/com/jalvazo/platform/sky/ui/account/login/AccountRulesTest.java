/*
 * Tests LoginViewModel and SignUpViewModel on their own, with AccountRepository and
 * AnalyticsTracker replaced by dynamic proxies. The repository proxy records each method name it
 * receives in calls, which shows whether a form ever reached signIn or signUp. The log-in tests
 * idle the main looper after submit before reading LiveData values.
 */
package com.jalvazo.platform.sky.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.account.AccountRepository;
import app.account.signup.SignUpViewModel;
import app.account.ui.ActivationState;
import app.account.ui.ResetState;
import app.account.ui.UserNameValidation;
import app.analytics.AnalyticsTracker;
import com.jalvazo.platform.sky.model.CloudUser;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The log-in and sign-up rules: what the forms refuse before the cloud is asked, and what a log-in answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRulesTest {
    /**
     * JUnit builds a new test instance for each test, so calls starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    private CloudUser user;
    /**
     * Every call is recorded. getCurrentUser returns user, which is null unless a test sets it,
     * and every other method returns Unit.INSTANCE.
     */
    private final AccountRepository repo = (AccountRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {AccountRepository.class}, (p, m, a) -> {
                calls.add(m.getName());
                return m.getName().equals("getCurrentUser") ? user : Unit.INSTANCE;
            });
    /**
     * Every tracking call returns null, and the view models' analytics calls have no effect.
     */
    private final AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {AnalyticsTracker.class}, (p, m, a) -> null);

    @Test
    public void loginRefusesBadEmailAndEmptyPassword() {
        LoginViewModel vm = new LoginViewModel(repo, analytics, false);
        vm.submit("not-an-email", "");
        // Idling the main looper runs the work that submit posted, so the values read below are
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, vm.getButtonEnabled().getValue());
        // The bad input leaves the button disabled and the password state at ResetSent, and signIn
        // is never called.
        assertSame(ResetState.ResetSent.instance, vm.getPasswordState().getValue());
        assertFalse(calls.contains("signIn"));
    }

    @Test
    public void loginOfUnconfirmedAccountAsksForActivation() {
        // This user's eighth constructor argument is false. After signIn the proxy returns it as
        // the current user, and the view model then emits an event carrying the address to
        // confirm.
        user = new CloudUser("ann@example.com", "Ann", "key", "id", null, null, null, false, null);
        LoginViewModel vm = new LoginViewModel(repo, analytics, false);
        vm.submit("ann@example.com", "Secret123");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("signIn"));
        assertEquals("ann@example.com", String.valueOf(vm.getConfirmEmail().getValue().peekContent()));
    }

    @Test
    public void signUpFlagsBlankNameAndPasswordMismatch() {
        SignUpViewModel vm = new SignUpViewModel(repo, analytics, "ann@example.com", null);
        // A name made only of spaces counts as too short, so updateName returns false.
        assertFalse(vm.updateName("  "));
        assertSame(UserNameValidation.UserNameTooShort.instance, vm.getNameError().getValue());
        vm.updatePassword("Secret123");
        assertFalse(vm.checkPasswordMatch("Secret124"));
        assertSame(ActivationState.ActivationIdle.instance, vm.getPasswordMatch().getValue());
        // With the name and the password repeat both refused, submit never reaches signUp.
        vm.submit();
        assertFalse(calls.contains("signUp"));
    }
}
