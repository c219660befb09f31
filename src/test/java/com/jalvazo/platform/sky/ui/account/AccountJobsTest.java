package com.jalvazo.platform.sky.ui.account;

import com.jalvazo.platform.AppSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.AccountFragmentBinding;
import app.ui.binding.PriveNixBinding;
import com.google.android.material.navigation.NavigationView;
import com.jalvazo.platform.App;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService;
import com.jalvazo.platform.sky.ui.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.account.CloudUserRepository;
import app.account.signup.ActivateAccountViewModel;
import app.account.signup.SignUpViewModel;
import app.lifecycle2.Event;
import app.network.errors.DeviceError;
import app.network.errors.ErrorCode;
import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.sky.model.cloud.account.Email;
import com.jalvazo.platform.sky.model.cloud.account.Password;
import com.jalvazo.platform.sky.ui.account.login.signup.NewsAndUpdatesViewModel;
import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountViewModel;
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
 * The account jobs through the real App: the profile and the drawer header as screens, the rest
 * through their view models over the app's own account repository, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private String url;
    private CloudUserRepository repo;

    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @Before
    public void start() throws Exception {
        url = AppSteps.cloud();
        repo = AppSteps.repository();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private static Object last(LiveData<?> events) {
        Object e = events.getValue();
        return e instanceof Event ? ((Event<?>) e).peekContent() : e;
    }

    private void signIn(String email, String password) throws Exception {
        AppSteps.account(email, password);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.signIn(new Email(email), new Password(password), c));
    }

    @Test
    public void signUpActivateAndOptIntoNews() throws Exception {
        AppSteps.account("bob@example.com", "Secret123");
        SignUpViewModel taken = new SignUpViewModel(repo, AppSteps.analytics(), "bob@example.com", null);
        taken.updateName("Bob");
        taken.updatePassword("Secret123");
        taken.checkPasswordMatch("Secret123");
        taken.submit();
        AppSteps.settle();
        assertEquals(new DeviceError.BadRequest(ErrorCode.EmailAlreadyInUse), last(taken.getErrorEventLive()));

        SignUpViewModel signUp = new SignUpViewModel(repo, AppSteps.analytics(), "ann@example.com", null);
        signUp.updateName("Ann");
        signUp.updatePassword("Secret123");
        signUp.checkPasswordMatch("Secret123");
        signUp.submit();
        AppSteps.settle();
        assertEquals(new Email("ann@example.com"), last(signUp.getConfirmEmailEventLive()));

        ActivateAccountViewModel activate = new ActivateAccountViewModel(repo, AppSteps.analytics(), new Email("ann@example.com"), null);
        activate.onActivateClicked();
        AppSteps.settle();
        assertNotNull(activate.getNotActivatedEvents().getValue());
        new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/user/confirm?email=ann@example.com").build()).execute().close();
        activate.onActivateClicked();
        AppSteps.settle();
        assertNotNull(activate.getActivatedEvents().getValue());

        NewsAndUpdatesViewModel news = new NewsAndUpdatesViewModel(repo);
        news.updateNewsAndUpdates();
        AppSteps.settle();
        assertNotNull(news.getResult().getValue());
        assertTrue(((CloudUser) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.syncSettings(c))).getSubscriptions().getNews());
    }

    @Test
    public void profileShowsTheUserLeadsOnAndLogsOut() throws Exception {
        signIn("ann@example.com", "Secret123");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        AppSteps.settle();
        AccountFragmentBinding profile = DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView());
        assertEquals("Ann", profile.labelTwo.getText().toString());
        assertEquals("ann@example.com", profile.labelOne.getText().toString());
        int[] rows = {R.id.changeEmailFragment, R.id.manageAccountFragment};
        View[] clicks = {profile.secondRow, profile.thirdRow};
        for (int i = 0; i < clicks.length; i++) {
            clicks[i].performClick();
            AppSteps.settle();
            assertEquals(rows[i], host.getNavController().getCurrentDestination().getId());
            host.getNavController().popBackStack();
            AppSteps.settle();
        }
        profile.actionButton.performClick();
        AppSteps.settle();
        assertTrue(activity.isFinishing());
        assertFalse(repo.isLoggedIn());
    }

    @Test
    public void drawerHeaderLeadsToLogIn() {
        App app = (App) RuntimeEnvironment.getApplication();
        DeviceDiscoveryService discovery = Robolectric.buildService(DeviceDiscoveryService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceDiscoveryService.class), discovery.onBind(null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(com.jalvazo.platform.R.id.navigation_view)).getHeaderView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manageAccountRenamesAndDeletesOnlyWithThePassword() throws Exception {
        signIn("ann@example.com", "Secret123");
        ManageAccountViewModel manage = new ManageAccountViewModel(repo, AppSteps.analytics());
        manage.getName().observeForever(name -> { });
        manage.updateUserName("Anna");
        AppSteps.settle();
        assertEquals("Anna", manage.getName().getValue());

        manage.deleteAccount("Wrong1234");
        AppSteps.settle();
        assertNotNull(manage.getDeletedEvents().getValue()); // the invalid-password dialog
        assertTrue(repo.isLoggedIn());
        manage.deleteAccount("Secret123");
        AppSteps.settle();
        assertNotNull(manage.getNavigateEvents().getValue());
        assertFalse(repo.isLoggedIn());
        Request login = new Request.Builder().url(url + "/api/v1/user/login")
                .post(new FormBody.Builder().add("email", "ann@example.com").add("password", "Secret123").build()).build();
        assertEquals(401, new OkHttpClient().newCall(login).execute().code());
    }

    @Test
    public void changeEmailWaitsForConfirmation() throws Exception {
        AppSteps.account("bob@example.com", "Secret123");
        signIn("ann@example.com", "Secret123");
        NavHostFragment host = (NavHostFragment) Robolectric.buildActivity(AccountActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        AccountFragmentBinding profile = DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView());
        profile.secondRow.performClick();
        AppSteps.settle();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("ann@example.com", String.valueOf(page.findPreference("email_current").getSummary()));
        for (String email : new String[] {"bob@example.com", "anna@example.com"}) {
            page.findPreference("email_change").performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            field(dialog.getWindow().getDecorView()).setText(email);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppSteps.settle();
        }
        assertEquals("This e-mail is already in use", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.emailAlmostChangedFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals("ann@example.com", repo.getCurrentUser().getEmail());
    }

    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void linkedAccountsListAndUnlink() throws Exception {
        signIn("ann@example.com", "Secret123");
        String key = repo.getCurrentUser().getApiKey();
        new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/user/connections").header("Authorization", okhttp3.Credentials.basic("", key))
                .post(new FormBody.Builder().add("title", "Calendar").build()).build()).execute().close();
        LinkedAccountsViewModel linked = new LinkedAccountsViewModel(repo);
        linked.getHasNoAccounts().observeForever(none -> { });
        AppSteps.settle();
        assertEquals(1, linked.getAccounts().getValue().size());
        assertEquals("Calendar", linked.getAccounts().getValue().get(0).getTitle());

        linked.unlinkAccount("999");
        AppSteps.settle();
        assertNotNull(linked.getErrorEvents().getValue());
        linked.unlinkAccount(linked.getAccounts().getValue().get(0).getId());
        AppSteps.settle();
        assertNotNull(linked.getSuccessEvents().getValue());
        assertEquals(true, linked.getHasNoAccounts().getValue());
    }

    @Test
    public void subscriptionsFollowTheCloud() throws Exception {
        signIn("ann@example.com", "Secret123");
        NavHostFragment host = (NavHostFragment) Robolectric.buildActivity(AccountActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        ((AccountFragmentBinding) DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView())).thirdRow.performClick();
        AppSteps.settle();
        ((PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment()).findPreference("account_subscriptions").performClick();
        AppSteps.settle();
        PriveNixBinding page = DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView());
        assertFalse(page.primarySwitch.isChecked());
        page.primarySwitch.performClick();
        AppSteps.settle();
        assertTrue(page.primarySwitch.isChecked());
        assertFalse(page.secondarySwitch.isChecked());
        assertTrue(((CloudUser) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.syncSettings(c))).getSubscriptions().getNews());
    }
}
