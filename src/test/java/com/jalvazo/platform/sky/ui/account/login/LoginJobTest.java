package com.jalvazo.platform.sky.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.account.CloudUserRepository;
import app.account.ui.LoginActivityArgs;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.account.AccountTestApp;
import com.jalvazo.platform.sky.ui.account.LoginActivity;
import login.navigation.LoginFragmentBindings;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.LoopbackServer;

/** Logging in from LoginActivity: an empty password and a wrong one are refused, the right one signs in and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApp.class)
public class LoginJobTest {
    private final LoopbackServer server = new LoopbackServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void logsInAfterEmptyAndWrongPassword() throws Exception {
        AccountTestApp.account(server.start(0), "ann@example.com", "Secret123");
        CloudUserRepository repo = AccountTestApp.repository();
        AccountTestApp.inject = screen -> LoginFragmentBindings.setFactoryProvider((LoginFragment) screen,
                flag -> new LoginViewModel(repo, AccountTestApp.analytics, flag));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtras(new LoginActivityArgs(false, null).toBundle());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        android.view.View form = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();

        ((TextView) form.findViewById(R.id.name_input)).setText("ann@example.com");
        form.findViewById(R.id.save_button).performClick();
        AccountTestApp.settle();
        assertEquals("Enter your password", String.valueOf(((TextInputLayout) form.findViewById(R.id.email_layout)).getError()));

        ((TextView) form.findViewById(R.id.email_input)).setText("Wrong1234");
        form.findViewById(R.id.save_button).performClick();
        AccountTestApp.settle();
        assertFalse(repo.isLoggedIn());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast() != null);

        ((TextView) form.findViewById(R.id.email_input)).setText("Secret123");
        form.findViewById(R.id.save_button).performClick();
        AccountTestApp.settle();
        assertTrue(activity.isFinishing());
        assertEquals("Ann", repo.getCurrentUser().getName());
    }
}
