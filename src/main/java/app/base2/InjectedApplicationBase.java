package app.base2;

import android.app.Application;

import com.jalvazo.platform.App;

public abstract class InjectedApplicationBase extends Application implements Oa.b_2 {
    private boolean injected = false;
    // The application component is built lazily on first access.
    private final Ma.d_2 componentHolder = new Ma.d_2(new Ma.e_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .contextModule(new Na.a_2(InjectedApplicationBase.this))
                    .build();
        }
    });

    public final Ma.d_2 getComponentHolder() {
        return componentHolder;
    }

    protected void injectIfNeeded() {
        // The flag is set before inject runs, so a nested call made during injection returns
        // without injecting a second time.
        if (!injected) {
            injected = true;
            ((AppInjector) f()).inject((App) Oa.d_2.a(this));
        }
    }

    @Override
    public final Object f() {
        return getComponentHolder().f();
    }

    @Override
    public void onCreate() {
        // Fields are injected before super.onCreate(), so they are already populated when the base
        // class runs its start-up.
        injectIfNeeded();
        super.onCreate();
    }
}
