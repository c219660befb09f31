package com.jalvazo.platform.sky.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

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
import com.jalvazo.platform.sky.ui.account.profile.AccountViewModel;
import com.jalvazo.platform.sky.ui.account.profile.email_subscriptions.PriveNixViewModel;
import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountViewModel;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation.EmailAlmostChangedViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/**
 * The account jobs whose screens take their view models from the component's Hilt map, run
 * through those view models and the app's account repository against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApp.class)
public class AccountJobsTest {
    private final LoopbackServer server = new LoopbackServer();
    private String url;
    private CloudUserRepository repo;

    @Before
    public void start() throws Exception {
        url = server.start(0);
        repo = AccountTestApp.repository();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Object last(LiveData<?> events) {
        Object e = events.getValue();
        return e instanceof Event ? ((Event<?>) e).peekContent() : e;
    }

    private void signIn(String email, String password) throws Exception {
        AccountTestApp.account(url, email, password);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.signIn(new Email(email), new Password(password), c));
    }

    @Test
    public void signUpActivateAndOptIntoNews() throws Exception {
        AccountTestApp.account(url, "bob@example.com", "Secret123");
        SignUpViewModel taken = new SignUpViewModel(repo, AccountTestApp.analytics, "bob@example.com", null);
        taken.updateName("Bob");
        taken.updatePassword("Secret123");
        taken.checkPasswordMatch("Secret123");
        taken.submit();
        AccountTestApp.settle();
        assertEquals(new DeviceError.BadRequest(ErrorCode.EmailAlreadyInUse), last(taken.getErrorEventLive()));

        SignUpViewModel signUp = new SignUpViewModel(repo, AccountTestApp.analytics, "ann@example.com", null);
        signUp.updateName("Ann");
        signUp.updatePassword("Secret123");
        signUp.checkPasswordMatch("Secret123");
        signUp.submit();
        AccountTestApp.settle();
        assertEquals(new Email("ann@example.com"), last(signUp.getConfirmEmailEventLive()));

        ActivateAccountViewModel activate = new ActivateAccountViewModel(repo, AccountTestApp.analytics, new Email("ann@example.com"), null);
        activate.onActivateClicked();
        AccountTestApp.settle();
        assertNotNull(activate.getNotActivatedEvents().getValue());
        new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/user/confirm?email=ann@example.com").build()).execute().close();
        activate.onActivateClicked();
        AccountTestApp.settle();
        assertNotNull(activate.getActivatedEvents().getValue());

        NewsAndUpdatesViewModel news = new NewsAndUpdatesViewModel(repo);
        news.updateNewsAndUpdates();
        AccountTestApp.settle();
        assertNotNull(news.getResult().getValue());
        assertTrue(((CloudUser) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.syncSettings(c))).getSubscriptions().getNews());
    }

    @Test
    public void profileShowsTheUserAndLogsOut() throws Exception {
        signIn("ann@example.com", "Secret123");
        AccountViewModel profile = new AccountViewModel(repo);
        profile.getNameText().observeForever(name -> { });
        profile.getEmailText().observeForever(email -> { });
        AccountTestApp.settle();
        assertEquals("Ann", profile.getNameText().getValue());
        assertEquals("ann@example.com", profile.getEmailText().getValue());
        profile.signOut();
        AccountTestApp.settle();
        assertNotNull(profile.getLogoutEvent().getValue());
        assertFalse(repo.isLoggedIn());
    }

    @Test
    public void manageAccountRenamesAndDeletesOnlyWithThePassword() throws Exception {
        signIn("ann@example.com", "Secret123");
        ManageAccountViewModel manage = new ManageAccountViewModel(repo, AccountTestApp.analytics);
        manage.getName().observeForever(name -> { });
        manage.updateUserName("Anna");
        AccountTestApp.settle();
        assertEquals("Anna", manage.getName().getValue());

        manage.deleteAccount("Wrong1234");
        AccountTestApp.settle();
        assertNotNull(manage.getDeletedEvents().getValue()); // the invalid-password dialog
        assertTrue(repo.isLoggedIn());
        manage.deleteAccount("Secret123");
        AccountTestApp.settle();
        assertNotNull(manage.getNavigateEvents().getValue());
        assertFalse(repo.isLoggedIn());
        Request login = new Request.Builder().url(url + "/api/v1/user/login")
                .post(new FormBody.Builder().add("email", "ann@example.com").add("password", "Secret123").build()).build();
        assertEquals(401, new OkHttpClient().newCall(login).execute().code());
    }

    @Test
    public void changeEmailWaitsForConfirmation() throws Exception {
        AccountTestApp.account(url, "bob@example.com", "Secret123");
        signIn("ann@example.com", "Secret123");
        ChangeEmailViewModel change = new ChangeEmailViewModel(repo);
        change.getDisplayedEmail().observeForever(email -> { });
        assertFalse(change.isValidEmail("ann.example.com"));
        change.requestEmailChange("bob@example.com");
        AccountTestApp.settle();
        assertEquals(new DeviceError.BadRequest(ErrorCode.EmailAlreadyInUse), last(change.getEmailInUseErrorValue()));

        change.requestEmailChange("anna@example.com");
        AccountTestApp.settle();
        assertEquals("anna@example.com", last(change.getNewEmailValue()));
        EmailAlmostChangedViewModel almost = new EmailAlmostChangedViewModel(repo);
        almost.getNewEmail().observeForever(email -> { });
        assertEquals("anna@example.com", almost.getNewEmail().getValue());
        assertEquals("ann@example.com", repo.getCurrentUser().getEmail());
    }

    @Test
    public void linkedAccountsListAndUnlink() throws Exception {
        signIn("ann@example.com", "Secret123");
        String key = repo.getCurrentUser().getApiKey();
        new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/user/connections").header("Authorization", okhttp3.Credentials.basic("", key))
                .post(new FormBody.Builder().add("title", "Calendar").build()).build()).execute().close();
        LinkedAccountsViewModel linked = new LinkedAccountsViewModel(repo);
        linked.getHasNoAccounts().observeForever(none -> { });
        AccountTestApp.settle();
        assertEquals(1, linked.getAccounts().getValue().size());
        assertEquals("Calendar", linked.getAccounts().getValue().get(0).getTitle());

        linked.unlinkAccount("999");
        AccountTestApp.settle();
        assertNotNull(linked.getErrorEvents().getValue());
        linked.unlinkAccount(linked.getAccounts().getValue().get(0).getId());
        AccountTestApp.settle();
        assertNotNull(linked.getSuccessEvents().getValue());
        assertEquals(true, linked.getHasNoAccounts().getValue());
    }

    @Test
    public void subscriptionsFollowTheCloud() throws Exception {
        signIn("ann@example.com", "Secret123");
        PriveNixViewModel subscriptions = new PriveNixViewModel(repo);
        subscriptions.getNewsEnabled().observeForever(on -> { });
        subscriptions.getPromotionsEnabled().observeForever(on -> { });
        AccountTestApp.settle();
        assertEquals(false, subscriptions.getNewsEnabled().getValue());
        subscriptions.setNews(true);
        AccountTestApp.settle();
        assertEquals(true, subscriptions.getNewsEnabled().getValue());
        assertEquals(false, subscriptions.getPromotionsEnabled().getValue());
        assertTrue(((CloudUser) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.syncSettings(c))).getSubscriptions().getNews());
    }
}
