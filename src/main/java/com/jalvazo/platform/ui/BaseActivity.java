/*
 * Base activity that tracks its visibility across lifecycle callbacks, applies the app locale, and
 * routes back and home presses through its fragments before the platform default. Fragment commits
 * passed to postCommit or postSupportCommit run later on one main-thread handler shared by all
 * instances, and are dropped if the activity is no longer visible by then. Up navigation targets a
 * parent class from an intent extra, falling back to the superclass's parent intent.
 * replaceFragment works on platform fragments after clearing any support fragment from the same
 * container.
 */
package com.jalvazo.platform.ui;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import app.lifecycle.LifecycleActivity;
import app.base2.LocaleUtils;
import app.util2.ConfigurationUtils;
import app.util2.FragmentNavigator;

import com.jalvazo.platform.sky.ui.MainActivity;

import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends LifecycleActivity {
    private final static Class mainActivityClass = MainActivity.class;

    /**
     * Guards the lazy creation of mainHandler.
     */
    private static final Object lock = new Object();

    /**
     * Static, so one main-looper handler serves every BaseActivity instance.
     */
    private static Handler mainHandler;

    private boolean destroyed;

    private boolean started;

    /**
     * True after onCreate, onStart and onResume, false after onSaveInstanceState or onStop; posted
     * commits and showNavigation check it so nothing runs while state may already be saved.
     */
    private boolean visible;

    /**
     * Set only from a valid parent-class extra; an intent without the extra leaves the earlier
     * value in place.
     */
    private Class parentClass;

    public BaseActivity() {
    }

    /**
     * Only top-level support fragments are checked, and only BaseFragment subclasses can block;
     * one blocking fragment is enough to swallow back and home presses.
     */
    private boolean hasBlockingFragment() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return false;
        }

        for (int i = 0; i < fragments.size(); ++i) {
            final Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).isBlocking()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Called before super.onCreate and after each configuration change so resources resolve with
     * LocaleUtils' default locale; when that already matches the configuration, nothing is
     * rewritten.
     */
    private void applyLocale() {
        final Configuration config = getResources().getConfiguration();
        final Locale locale = LocaleUtils.getDefaultLocale();

        if (!locale.equals(config.locale)) {
            Locale.setDefault(locale);
            ConfigurationUtils.setLocale(config, locale);

            getBaseContext().getResources().updateConfiguration(config,
                    getResources().getDisplayMetrics());
        }
    }

    /**
     * Double-checked creation: the outer test skips the lock once the handler exists, and the
     * inner test stops two callers from both creating one.
     */
    private Handler getUiHandler() {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(getMainLooper());
                }
            }
        }

        return mainHandler;
    }

    private void readParentClass(Intent source) {
        // The extra holds a Class object; a class that is not an Activity subclass throws
        // IllegalArgumentException, while a null value is ignored.
        if (source.hasExtra("com.smartatoms.jalvazo.extras.EXTRA_PARENT_CLASS")) {
            final Class cls = (Class) source.getSerializableExtra("com.smartatoms.jalvazo.extras.EXTRA_PARENT_CLASS");
            if (cls != null) {
                if (!Activity.class.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("EXTRA_PARENT_CLASS is not Activity class");
                }

                parentClass = cls;
            }
        }
    }

    @Override
    public void supportNavigateUpTo(Intent target) {
        if (target != null) {
            startActivity(target);
        }
        finish();
    }

    public final boolean isVisible() {
        return visible;
    }

    // Subclasses return true to consume the back press before any other handling.
    public boolean interceptBackPressed() {
        return false;
    }

    /**
     * The commit is deferred to a later main-loop turn rather than run inline; a null transaction
     * is ignored.
     */
    protected final void postCommit(FragmentTransaction ft) {
        if (ft != null) {
            getUiHandler().post(new FragmentCommitRunnable(this, ft));
        }
    }

    protected final void postSupportCommit(androidx.fragment.app.FragmentTransaction ft) {
        if (ft != null) {
            getUiHandler().post(new FragmentCommitRunnable(this, ft));
        }
    }

    protected void onFragmentAttached(BaseFragment fragment) {

    }

    protected void onFragmentDetached(BaseFragment fragment) {

    }

    /**
     * Removal goes through postSupportCommit, so the fragment stays until the posted commit runs,
     * and stays for good if the activity is hidden by then.
     */
    protected final void removeFragmentById(int id, FragmentManager manager) {
        if (manager != null) {
            final Fragment f = manager.findFragmentById(id);
            if (f != null) {
                final androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction().remove(f);
                postSupportCommit(ft);
            }
        }
    }

    protected final void removeContentFragment(android.app.FragmentManager manager) {
        if (manager != null) {
            final android.app.Fragment f = manager.findFragmentById(android.R.id.content);
            if (f != null) {
                final FragmentTransaction ft = manager.beginTransaction().remove(f);
                postCommit(ft);
            }
        }
    }

    /**
     * Always commits at once, tolerating state loss.
     */
    protected void showFragment(int containerResId, Class fragmentClass, Bundle args) {
        replaceFragment(containerResId, fragmentClass, args, true);
    }

    protected void replaceFragment(int containerResId, Class fragmentClass, Bundle args, boolean executeImmediately) {
        // Clears any support fragment in the same container first; that removal is posted rather
        // than committed here.
        removeFragmentById(containerResId, getSupportFragmentManager());

        android.app.FragmentManager fragmentManager = getFragmentManager();
        android.app.Fragment fragment = fragmentManager.findFragmentById(containerResId);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            // The same class already present: a BasePreferenceFragment is kept and given the new
            // args through onStateRestored with no transaction, while any other class throws
            // IllegalArgumentException.
            if (fragment.getClass().equals(fragmentClass)) {
                if (fragment instanceof BasePreferenceFragment) {
                    StateRestorable restorableFragment = (StateRestorable) fragment;
                    restorableFragment.onStateRestored(args);
                    return;
                } else {
                    throw new IllegalArgumentException("Fragment must be instance of BaseFragment or BasePreferenceFragment");
                }
            } else {
                // A different class replaces the current fragment.
                fragment = android.app.Fragment.instantiate(this, fragmentClass.getName(), args);
                fragmentTransaction.replace(containerResId, fragment);
                // commitAllowingStateLoss works even after state is saved; the plain commit
                // reached at the end throws in that case.
                if (executeImmediately) {
                    fragmentTransaction.commitAllowingStateLoss();
                    return;
                }
            }
        } else {
            // An empty container gets the new fragment added.
            fragment = android.app.Fragment.instantiate(this, fragmentClass.getName(), args);
            fragmentTransaction.add(containerResId, fragment);
            if (executeImmediately) {
                fragmentTransaction.commitAllowingStateLoss();
                return;
            }
        }
        fragmentTransaction.commit();
    }

    protected void showNavigation(FragmentNavigator.FragmentRequest r) {
        // Requests arriving while not visible are dropped, not queued.
        if (!isVisible()) {
            return;
        }

        FragmentNavigator.navigate(this, getSupportFragmentManager(), r);
    }

    public void navigateUp() {
        supportNavigateUpTo(getSupportParentActivityIntent());
    }

    /**
     * Pops at most one entry. It stops at the first fragment whose child manager has a back-stack entry, and
     * returns true so back handling ends there.
     */
    public final boolean popBackStackIfAny() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null && !fragments.isEmpty()) {
            final int count = fragments.size();

            for (int i = 0; i < count; ++i) {
                final Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    final FragmentManager childManager = fragment.getChildFragmentManager();
                    if (childManager.getBackStackEntryCount() > 0) {
                        childManager.popBackStack();
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The parent-class extra takes priority over super.getSupportParentActivityIntent(). CLEAR_TOP reuses an existing parent
     * instance in the task instead of stacking a new one.
     */
    @Override
    public Intent getSupportParentActivityIntent() {
        Intent parent;

        if (parentClass != null) {
            parent = new Intent(this, parentClass);
        } else {
            parent = super.getSupportParentActivityIntent();
        }

        if (parent != null) {
            parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return parent;
    }

    @Override
    public void onBackPressed() {
        // Order matters: a subclass intercept first, then one pop from a child back stack, then a
        // blocking fragment that swallows the press, and only then the default, which may finish
        // the activity.
        if (interceptBackPressed()) {
            return;
        }

        if (popBackStackIfAny()) {
            return;
        }

        if (hasBlockingFragment()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyLocale();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyLocale();

        super.onCreate(savedInstanceState);
        destroyed = false;
        visible = true;

        final Intent intent = getIntent();
        readParentClass(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the extra keeps the parent class read earlier.
        readParentClass(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is consumed even while blocked, so the superclass never sees it; otherwise
                // navigateUp runs, which finishes this activity.
                if (hasBlockingFragment()) {
                    return true;
                }

                navigateUp();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cleared here as well as in onStop so commits posted after state is saved are skipped.
        visible = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        visible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        visible = false;
    }

    /**
     * Holds exactly one of the two transaction kinds, chosen by the constructor used; run commits
     * whichever is non-null, and only while the activity is visible.
     */
    private static final class FragmentCommitRunnable implements Runnable {
        private final BaseActivity activity;

        private final FragmentTransaction transaction;

        private final androidx.fragment.app.FragmentTransaction fragment;

        FragmentCommitRunnable(BaseActivity activity, FragmentTransaction transaction) {
            this.activity = activity;
            this.transaction = transaction;
            this.fragment = null;
        }

        FragmentCommitRunnable(BaseActivity activity, androidx.fragment.app.FragmentTransaction fragment) {
            this.activity = activity;
            this.transaction = null;
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (activity.isVisible()) {
                if (transaction != null) {
                    transaction.commitAllowingStateLoss();
                }

                if (fragment != null) {
                    fragment.commitAllowingStateLoss();
                }
            }
        }
    }
}
