/*
 * Base activity that hosts a navigation graph under a toolbar. onCreate inflates the binding,
 * finds the NavHostFragment, and installs the subclass's graph with the intent extras as start
 * arguments. It then wires the toolbar's Up button to the NavController. Each destination change
 * is reported to the analytics tracker, so the tracker must be injected before the first change.
 * The late-set fields throw if they are read before assignment.
 */
package app.navigation2;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.ui.binding.ToolbarFragmentBinding2;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public abstract class NavigationActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * The binding is non-null only between onCreate and onDestroy; getBinding fails outside that
     * window.
     */
    private ToolbarFragmentBinding2 binding;
    protected androidx.navigation.NavController navController;
    protected NavHostFragment navHostFragment;
    public AnalyticsTracker analytics;

    private static final String TAG;
    public static final Companion Companion = new Companion(null);

    static {
        String simpleName = Reflection.getOrCreateKotlinClass(NavigationActivity.class).getSimpleName();
        Intrinsics.checkNotNull(simpleName);
        TAG = simpleName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarFragmentBinding2 inflate = ToolbarFragmentBinding2.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(getBinding().getRoot());
        // setupNavHost must run before setupBackHandling, because the latter reads
        // getNavController. If the host fragment is not found, navController stays unset and
        // setupBackHandling throws.
        setupNavHost();
        setupBackHandling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    private void setupNavHost() {
        // Looks up the host fragment by a fixed id. If it is absent, nothing is wired and the
        // method returns.
        NavHostFragment findFragmentById = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362732);
        if (findFragmentById == null) {
            return;
        }

        setNavHostFragment(findFragmentById);
        setNavController(getNavHostFragment().getNavController());

        androidx.navigation.NavGraph navGraph = createNavGraph(getNavController().getNavInflater());
        Bundle extras = getIntent().getExtras();
        // The intent extras become the graph's start arguments.
        getNavController().setGraph(navGraph, extras);

        // Each destination change is logged, including the current destination, which is reported
        // as soon as the listener is added.
        getNavController().addOnDestinationChangedListener((controller, destination, arguments) -> onDestinationChanged(this, controller, destination, arguments));
    }

    private void setupBackHandling() {
        setSupportActionBar(getBinding().toolbar);

        // With no top-level destinations, the Up button is shown on every destination, including
        // the start destination.
        Set topLevelDestinations = SetsKt.emptySet();

        // Used when the NavController cannot navigate up. It tries onSupportNavigateUp, finishes
        // the activity if that returns false, and always reports the event as handled.
        kotlin.jvm.functions.Function0 onNavigateUpListener = () -> {
            if (!onSupportNavigateUp()) {
                finish();
            }
            return Boolean.TRUE;
        };

        androidx.navigation.ui.AppBarConfiguration appBarConfiguration = new androidx.navigation.ui.AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener(new FunctionCallbackAdapter(onNavigateUpListener))
                .build();

        androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this,
                getNavController(),
                appBarConfiguration
        );
    }

    /**
     * Subclasses build the graph to host here; onCreate calls this once with the controller's
     * inflater.
     */
    protected abstract androidx.navigation.NavGraph createNavGraph(androidx.navigation.NavInflater navGraphBuilder);


    @Override
    public boolean onSupportNavigateUp() {
        // Tries to navigate up within the graph first. Only when that fails does it defer to the
        // default Up handling, and it finishes the activity if that also declines.
        if (getNavController().navigateUp()) {
            return true;
        }
        if (!super.onSupportNavigateUp()) {
            finish();
        }
        return true;
    }

    private static void onDestinationChanged(NavigationActivity activity, androidx.navigation.NavController controller,
                                             NavDestination destination,
                                             Bundle arguments) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");

        AnalyticsTracker analytics = activity.getAnalytics();
        // The first argument is the route title and the second is the resolved label. A
        // destination named "app/settings" passes "Settings" first.
        analytics.logCustomEvent(
                NavDestinationKt.routeTitle(destination),
                NavDestinationKt.destinationLabel(destination,
                        arguments));
    }

    public final AnalyticsTracker getAnalytics() {
        AnalyticsTracker analyticsTracker = this.analytics;
        if (analyticsTracker != null) {
            return analyticsTracker;
        }
        // Throws an exception that names the property, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        return null;
    }


    protected final ToolbarFragmentBinding2 getBinding() {
        ToolbarFragmentBinding2 nonNull = this.binding;
        Intrinsics.checkNotNull(nonNull);
        return nonNull;
    }

    protected final androidx.navigation.NavController getNavController() {
        androidx.navigation.NavController controller = this.navController;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        return null;
    }

    protected final NavHostFragment getNavHostFragment() {
        NavHostFragment fragment = this.navHostFragment;
        if (fragment != null) {
            return fragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navHostFragment");
        return null;
    }

    protected final void setNavController(androidx.navigation.NavController navController) {
        Intrinsics.checkNotNullParameter(navController, "<set-?>");
        this.navController = navController;
    }

    protected final void setNavHostFragment(NavHostFragment navHostFragment) {
        Intrinsics.checkNotNullParameter(navHostFragment, "<set-?>");
        this.navHostFragment = navHostFragment;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
