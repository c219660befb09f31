/*
 * Screen-level state for the main activity. It exposes the user's name and email as LiveData
 * mapped from the account repository's settings stream, and turns deep links, lifecycle starts and
 * user actions into one-shot events that the activity collects through the NavigationFlow getters.
 * Each event kind has its own EventChannel, and the public methods decide which channel receives a
 * value. The last-seen time lives in AppPreferences: markLastSeen writes it and showReminderIfDue
 * compares it against a six-month window. Among the lifecycle callbacks, only onStart does work of
 * its own, re-checking whether an activation email should be offered.
 */
package com.jalvazo.platform.sky.ui;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.account.AccountRepository;
import app.analytics.AnalyticsTracker;
import app.lifecycle2.EventChannel;
import app.lifecycle2.NavigationFlow;

import app.preferences.AppPreferences;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.sky.model.analytics.UserProperty;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public final class MainActivityViewModel extends ViewModel implements DefaultLifecycleObserver {
    public static final Companion Companion = new Companion(null);
    /**
     * Kotlin simple class name, filled once in the static block and exposed through
     * Companion.getTAG.
     */
    private static final String TAG;
    private final AnalyticsTracker analytics;
    private final AccountRepository cloudUserRepository;
    private final LiveData<String> nameLiveData;
    private final LiveData<String> emailLiveData;
    /**
     * Raw LiveData of the current user. Readers cast its value to CloudUser and treat a null value
     * as no user.
     */
    private final LiveData userLiveData;
    private final AppPreferences sharedPreferences;
    /**
     * Each channel is written by this class and reached from outside only through its matching
     * getter, typed as NavigationFlow.
     */
    private final EventChannel<Unit> unconfirmedEvent = new EventChannel<>();
    private final EventChannel<Unit> reminderEvent = new EventChannel<>();
    private final EventChannel<Unit> confirmedEvent = new EventChannel<>();
    private final EventChannel<String> activationEmailEvent = new EventChannel<>();
    private final EventChannel<Unit> notificationEvent = new EventChannel<>();
    private final EventChannel<String> urlEvent = new EventChannel<>();
    private final EventChannel<Unit> dismissEvent = new EventChannel<>();

    static {
        String simpleName = Reflection.getOrCreateKotlinClass(MainActivityViewModel.class).getSimpleName();
        // Throws if reflection yields no simple name, so TAG is never null.
        Intrinsics.checkNotNull(simpleName);
        TAG = simpleName;
    }

    public MainActivityViewModel(AccountRepository cloudUserRepo, AppPreferences appSharedPreferences, AnalyticsTracker analytics) {
        super();
        Intrinsics.checkNotNullParameter(cloudUserRepo, "cloudUserRepo");
        Intrinsics.checkNotNullParameter(appSharedPreferences, "appSharedPreferences");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.cloudUserRepository = cloudUserRepo;
        this.sharedPreferences = appSharedPreferences;
        this.analytics = analytics;
        this.userLiveData = cloudUserRepo.observeSettings();
        // Both maps pass the settings stream through a selector that returns null for a null user,
        // so name and email emit null instead of failing.
        this.nameLiveData = Transformations.map(cloudUserRepo.observeSettings(), UserNameSelector.INSTANCE);
        this.emailLiveData = Transformations.map(cloudUserRepo.observeSettings(), UserEmailSelector.INSTANCE);
    }

    public final NavigationFlow<String> getActivationEmailEvent() {
        return this.activationEmailEvent;
    }

    public final NavigationFlow<Unit> getConfirmedEvent() {
        return this.confirmedEvent;
    }

    public final LiveData<String> getEmailLiveData() {
        return this.emailLiveData;
    }

    public final NavigationFlow<Unit> getNotificationEvent() {
        return this.notificationEvent;
    }

    public final NavigationFlow<Unit> getDismissEvent() {
        return this.dismissEvent;
    }

    public final NavigationFlow<Unit> getReminderEvent() {
        return this.reminderEvent;
    }

    public final LiveData<String> getNameLiveData() {
        return this.nameLiveData;
    }

    public final NavigationFlow<Unit> getUnconfirmedEvent() {
        return this.unconfirmedEvent;
    }

    public final NavigationFlow<String> getUrlEvent() {
        return this.urlEvent;
    }

    private final void requestConfirmation() {
        EventChannel<Unit> unconfirmedEvent;
        // A logged-in user gets confirmedEvent and anyone else gets unconfirmedEvent, so exactly
        // one of the two fires per call.
        if (this.cloudUserRepository.isLoggedIn()) {
            unconfirmedEvent = this.confirmedEvent;
        } else {
            unconfirmedEvent = this.unconfirmedEvent;
        }
        unconfirmedEvent.send(Unit.INSTANCE);
    }

    public final boolean dismiss() {
        this.dismissEvent.send(Unit.INSTANCE);
        return true;
    }

    public final void handleDeepLink(String operation, String status, String url) {
        // The url event does not depend on operation. A link with both a url and an operation
        // sends the url first and then handles the operation.
        if (url != null) {
            this.urlEvent.send(url);
        }
        if (Intrinsics.areEqual(operation, "activation")) {
            CloudUser user = (CloudUser) this.userLiveData.getValue();
            // Only an explicit FALSE confirmation sends the email. A null confirmation flag or no
            // loaded user sends nothing.
            if (user != null && Intrinsics.areEqual(user.getEmailConfirmation(), Boolean.FALSE)) {
                this.activationEmailEvent.send(user.getEmail());
            }
        } else if (Intrinsics.areEqual(operation, "confirm")) {
            requestConfirmation();
        }
    }

    public final void markLastSeen() {
        this.sharedPreferences.setLastSeen(LocalDateTime.now());
    }

    public final boolean requestNotificationPermission() {
        this.notificationEvent.send(Unit.INSTANCE);
        return true;
    }

    public final void resetState() {
    }

    public final void retryConfirmation() {
        requestConfirmation();
    }

    public final void showReminderIfDue() {
        // The reminder fires when last-seen is missing or is not within the past six months.
        if (!isRecentlyLoggedIn()) {
            this.reminderEvent.send(Unit.INSTANCE);
        }
    }

    public final void trackNotificationPermission() {
        // Records the grant as the string "true"; no path here records a denial.
        this.analytics.setUserProperty(UserProperty.IsNotificationPermissionGranted.INSTANCE, "true");
    }

    private final boolean isRecentlyLoggedIn() {
        if (this.sharedPreferences.getLastSeen() != null) {
            LocalDateTime lastSeen = this.sharedPreferences.getLastSeen();
            if (lastSeen != null) {
                // Example: a last-seen two months ago is after now minus six months, so this
                // returns true and no reminder is sent. A last-seen seven months ago returns
                // false.
                LocalDateTime threshold = LocalDateTime.now().minus(6L, ChronoUnit.MONTHS);
                if (lastSeen.isAfter(threshold)) {
                    return true;
                }
            }
        }
        return false;
    }

    private final void sendActivationIfUnconfirmed() {
        // The same check as the activation branch of handleDeepLink. It runs from onStart, so the
        // prompt can reappear each time the owner starts.
        CloudUser user = (CloudUser) this.userLiveData.getValue();
        if (user != null && Intrinsics.areEqual(user.getEmailConfirmation(), Boolean.FALSE)) {
            this.activationEmailEvent.send(user.getEmail());
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner owner) {
        // Throws on a null owner before doing any work. The other callbacks only forward to the
        // interface's default no-op methods.
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        sendActivationIfUnconfirmed();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getTAG() {
            return MainActivityViewModel.TAG;
        }
    }
}
