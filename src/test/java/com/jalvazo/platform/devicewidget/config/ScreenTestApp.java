package com.jalvazo.platform.devicewidget.config;

import android.app.Application;

import app.account.AccountRepository;

import email.widget.SmtpCredentialsCallback;
import com.jalvazo.platform.devicewidget.config.preference.ArrayPreferenceListener;
import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.ui.BaseAccountActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Proxy;

/** The app's DI as far as the widget settings screens read it: the signed-in user's account; their injectors set nothing else. */
public class ScreenTestApp extends Application implements GeneratedComponentManager<Object> {
    final CloudUser user = new CloudUser("ann@example.com", "Ann", "key", "id", null, null, null, false, null);
    @Override public Object generatedComponent() {
        return part(retained("ActivityRetainedComponentBuilderEntryPoint"), BaseAccountActivity.SessionEntryPoint.class);
    }
    /** A component part: builders hand on to the next part, the activity component is the screen's injector. */
    Object part(Class<?>... types) {
        return Proxy.newProxyInstance(getClassLoader(), append(types, GeneratedComponent.class), (proxy, m, args) -> {
            Class<?> r = m.getReturnType();
            if (m.getName().equals("accountRepository")) return part(AccountRepository.class);
            if (m.getName().equals("getCurrentUser")) return user;
            if (r.isInstance(proxy)) return proxy;
            if (r == ActivityRetainedComponent.class) return part(r, ActivityComponentManager.ActivityComponentBuilderEntryPoint.class, retained("ActivityRetainedLifecycleEntryPoint"));
            if (r == ActivityComponent.class) return part(r, ArrayPreferenceListener.class, SmtpCredentialsCallback.class);
            return r.isInterface() && r.getName().startsWith("dagger") ? part(r) : null;
        });
    }
    static Class<?> retained(String name) {
        try { return Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$" + name); }
        catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }
    static Class<?>[] append(Class<?>[] a, Class<?> b) {
        Class<?>[] c = java.util.Arrays.copyOf(a, a.length + 1);
        c[a.length] = b;
        return c;
    }
}
