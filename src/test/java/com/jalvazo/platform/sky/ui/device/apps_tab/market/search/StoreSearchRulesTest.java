/*
 * Tests AppStoreSearchViewModel's search and install rules with no server. Every collaborator is a
 * proxy sharing one handler, which records each method name in calls and answers isLoggedIn from
 * loggedIn. It answers search with searchAnswer, or throws it when it is a RuntimeException. Each
 * test sets these fields before acting, then idles the main looper so posted work finishes before
 * the assertions.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.account.AccountRepository;
import app.analytics.AnalyticsTracker;
import app.auth.AuthErrorType;
import app.market2.MarketRepository;
import app.network.errors.ServerError;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreApps;
import com.jalvazo.platform.model.store.StoreCategory;
import com.jalvazo.platform.sky.data.common.CloudCommunicationException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import store.StoreItemType;

/** The store search and install rules: categories listed before apps, logged-out installs ask for a log-in, failures reach the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreSearchRulesTest {
    /**
     * Shared by all three proxies, so the recorded names cover every collaborator.
     */
    private final List<String> calls = new ArrayList<>();
    private boolean loggedIn;
    /**
     * Holds either the result that search returns or the RuntimeException that it throws.
     */
    private Object searchAnswer;

    private <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            calls.add(m.getName());
            if (m.getName().equals("isLoggedIn")) return loggedIn;
            if (m.getName().equals("search")) {
                if (searchAnswer instanceof RuntimeException) throw (RuntimeException) searchAnswer;
                return searchAnswer;
            }
            // Any other non-void method answers Unit.INSTANCE, which only fits methods whose
            // return type accepts a Unit.
            return m.getReturnType() == void.class ? null : Unit.INSTANCE;
        }));
    }

    private AppStoreSearchViewModel viewModel() {
        // The fourth constructor argument is passed as null.
        return new AppStoreSearchViewModel(proxy(AccountRepository.class), proxy(AnalyticsTracker.class), proxy(MarketRepository.class), null);
    }

    @Test
    public void searchListsCategoriesBeforeApps() {
        StoreApps found = new StoreApps();
        found.setApps(Collections.singletonList(new StoreApp()));
        found.setCategoryList(Collections.singletonList(new StoreCategory()));
        searchAnswer = found;
        AppStoreSearchViewModel vm = viewModel();
        vm.search("clock");
        // A blank query follows the real one; the single recorded search call shows that it never
        // reached the repository.
        vm.search("  ");
        shadowOf(Looper.getMainLooper()).idle();
        // One category and one app were found, and the category comes first in the results.
        assertEquals(StoreItemType.CATEGORY, vm.getResults().getValue().get(0).getType());
        assertEquals(StoreItemType.APP, vm.getResults().getValue().get(1).getType());
        assertEquals(1, Collections.frequency(calls, "search"));
    }

    @Test
    public void failedSearchReportsTheQuery() {
        // The exception is thrown from search because it takes the RuntimeException branch in the
        // proxy.
        searchAnswer = new CloudCommunicationException(ServerError.UnknownCode.INSTANCE);
        AppStoreSearchViewModel vm = viewModel();
        vm.search("weather");
        shadowOf(Looper.getMainLooper()).idle();
        // The error event carries the failed query as its message.
        SearchError.MessageSearchError error = (SearchError.MessageSearchError) vm.getErrors().getValue().peekContent();
        assertEquals("weather", error.getMessage());
    }

    @Test
    public void loggedOutInstallAsksForLogIn() {
        AppStoreSearchViewModel vm = viewModel();
        // loggedIn starts false, so the install must stop at the log-in request.
        vm.installApp("com.example.clock");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(AuthErrorType.AUTH_REQUIRED, vm.getAuthState().getValue().peekContent());
        assertFalse(calls.contains("install"));
        // Once the account reports logged in, the same install call must reach the repository.
        loggedIn = true;
        vm.installApp("com.example.clock");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("install"));
    }
}
