package com.jalvazo.platform.sky.ui.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.account.CloudUserRepository;
import app.analytics.AnalyticsTracker;
import app.cloud.account.CloudAccountService;
import app.preferences.AppPreferencesImpl;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.RuntimeEnvironment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Takes the app component's place for the account screens while App is left out: Hilt's managers
 * find their entry points here, and each inject call hands the screen to {@link #inject}, which
 * sets what the component would.
 */
public class AccountTestApp extends Application implements GeneratedComponentManager<Object> {
    public static Consumer<Object> inject = screen -> { };
    /** The view models the component's Hilt map would hand out, by class name. */
    public static final Map<String, Provider<ViewModel>> viewModels = new HashMap<>();
    public static final AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(AccountTestApp.class.getClassLoader(),
            new Class<?>[] {AnalyticsTracker.class}, (p, m, a) -> null);

    /** The app's account repository over the cloud stand-in, as AppModule builds it. */
    public static CloudUserRepository repository() {
        Application app = RuntimeEnvironment.getApplication();
        return new CloudUserRepository(new CloudAccountService(app), new AppPreferencesImpl(app));
    }

    /** An account on the stand-in, activated as if its e-mailed link had been followed. */
    public static void account(String url, String email, String password) throws Exception {
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(url + "/api/v1/user/reg").post(new FormBody.Builder().add("email", email)
                .add("name", "Ann").add("password", password).add("password_confirmation", password).build()).build()).execute().close();
        http.newCall(new Request.Builder().url(url + "/api/v1/user/confirm?email=" + email).build()).execute().close();
    }

    /** Lets the cloud answer and the main thread take in what came back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public Object generatedComponent() {
        return component(GeneratedComponent.class);
    }

    /** One level of the component (application, retained, activity, fragment), or one of its builders. */
    private Object component(Class<?> kind) {
        List<Class<?>> types = new ArrayList<>(List.of(kind, FragmentGetContextFix.FragmentGetContextFixEntryPoint.class,
                HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.class,
                ActivityRetainedComponent.class, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint.class,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint.class, ActivityComponent.class,
                FragmentComponentManager.FragmentComponentBuilderEntryPoint.class, FragmentComponent.class,
                DefaultViewModelFactories.FragmentEntryPoint.class, DefaultViewModelFactories.ActivityEntryPoint.class,
                ViewModelComponent.class, HiltViewModelFactory.ViewModelFactoriesEntryPoint.class));
        if (kind != GeneratedComponent.class) types.add(GeneratedComponent.class);
        for (String injector : new String[] {"app.account.ui.LoginActivityInjector", "app.account.ui.AccountActivityInjector",
                "login.navigation.LoginFragmentInjector", "app.account.signup.SignUpFragmentInjector",
                "app.account.signup.ActivateAccountFragmentInjector", "app.account.signup.NewsAndUpdatesFragmentInjector",
                "app.ui.resetpassword.ResetPasswordInjector", "app.account2.AccountFragmentInjector", "app.account.manage.ManageAccountInjector",
                "ui.email.ChangeEmailFragmentInjector"}) {
            try {
                types.add(Class.forName(injector));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return Proxy.newProxyInstance(getClassLoader(), types.toArray(new Class<?>[0]), (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "component";
            if (r == ActivityRetainedLifecycle.class) return new RetainedLifecycleImpl();
            if (r == java.util.Set.class) return Collections.emptySet();
            if (r == Map.class) return viewModels;
            if (r == DefaultViewModelFactories.InternalFactoryFactory.class) {
                Constructor<?> make = r.getDeclaredConstructor(java.util.Set.class, ViewModelComponentBuilder.class);
                make.setAccessible(true);
                return make.newInstance(viewModels.keySet(), component(ViewModelComponentBuilder.class));
            }
            if (r.isInstance(p)) return p;
            if (r.isInterface()) return component(r); // a builder
            // the component injects nothing into the two account activities
            if (r == void.class && a != null && a.length == 1 && !(a[0] instanceof android.app.Activity)) inject.accept(a[0]);
            return null;
        });
    }
}
