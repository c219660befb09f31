/*
 * Base activity that inflates a host layout, finds its navigation host fragment and installs a
 * graph that the subclass builds in createGraph. onCreate runs a fixed order: inflate the binding,
 * set it as content, then set up navigation, because the host fragment is looked up in the
 * inflated layout. Every destination change is logged to the analytics tracker. That tracker must
 * be injected through AnalyticsInjector2 before a change is reported, or getAnalytics throws. The
 * binding is released in onDestroy.
 */
package app.navigation2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;

import app.analytics.AnalyticsTracker;
import app.ui.binding.FragmentHostBinding;

public abstract class BaseNavHostActivity extends androidx.appcompat.app.AppCompatActivity {

	public static final Companion companion = new Companion(null);

	private static final String tag;

	private FragmentHostBinding binding;
	protected androidx.navigation.NavController navController;
	protected NavHostFragment navHostFragment;

	// Set through AnalyticsInjector2
	public AnalyticsTracker analytics;

	static {
		// The tag is built from NavigationActivity's simple name, not this class's; a null name
		// fails class initialization.
		String simpleName = Reflection.getOrCreateKotlinClass(NavigationActivity.class).getSimpleName();
		Intrinsics.checkNotNull(simpleName);
		tag = simpleName;
	}

	/**
	 * Listener body: it sends the destination's routeTitle and a destinationLabel built from the
	 * destination and its arguments bundle, which may be null, to logCustomEvent.
	 */
	private static final void onDestinationChanged(BaseNavHostActivity baseNavHostActivity, androidx.navigation.NavController controller, NavDestination destination, Bundle bundle) {
		Intrinsics.checkNotNullParameter(baseNavHostActivity, "this$0");
		Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
		Intrinsics.checkNotNullParameter(destination, "destination");
		baseNavHostActivity.getAnalytics().logCustomEvent(NavDestinationKt.routeTitle(destination), NavDestinationKt.destinationLabel(destination, bundle));
	}

	// Attaches the graph to the nav host and reports every destination change to analytics
	private final void setupNavigation() {
		// If the layout has no fragment with this id, setup stops quietly and navController stays
		// unset, so later calls to getNavController throw.
		NavHostFragment fragmentNHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362732);
		if(fragmentNHostFragment == null)
			return;
		setNavHostFragment(fragmentNHostFragment);
		setNavController(getNavHostFragment().getNavController());
		// The activity's intent extras become the arguments of the start destination.
		getNavController().setGraph(createGraph(getNavController().getNavInflater()), getIntent().getExtras());
		getNavController().addOnDestinationChangedListener((controller, destination, bundle) -> onDestinationChanged(BaseNavHostActivity.this, controller, destination, bundle));
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Falls back to the default up behaviour when the controller cannot navigate up.
		return getNavController().navigateUp() || super.onSupportNavigateUp();
	}

	public final AnalyticsTracker getAnalytics() {
		AnalyticsTracker analyticsTracker = analytics;
		if(analyticsTracker != null)
			return analyticsTracker;
		// This always throws, so the return below it is never reached.
		Intrinsics.throwUninitializedPropertyAccessException("analytics");
		return null;
	}

	protected final FragmentHostBinding getBinding() {
		FragmentHostBinding binding = this.binding;
		// Valid only between onCreate and onDestroy; outside that window checkNotNull throws.
		Intrinsics.checkNotNull(binding);
		return binding;
	}


	protected final androidx.navigation.NavController getNavController() {
		androidx.navigation.NavController controller = navController;
		if(controller != null)
			return controller;
		Intrinsics.throwUninitializedPropertyAccessException("navController");
		return null;
	}

	protected final NavHostFragment getNavHostFragment() {
		NavHostFragment fragment = navHostFragment;
		if(fragment != null)
			return fragment;
		Intrinsics.throwUninitializedPropertyAccessException("navHostFragment");
		return null;
	}

	protected final void setNavController(androidx.navigation.NavController controller) {
		Intrinsics.checkNotNullParameter(controller, "<set-?>");
		navController = controller;
	}

	protected final void setNavHostFragment(NavHostFragment fragment) {
		Intrinsics.checkNotNullParameter(fragment, "<set-?>");
		navHostFragment = fragment;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		binding = FragmentHostBinding.inflate(getLayoutInflater());
		setContentView(getBinding().getRoot());
		setupNavigation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the binding so the destroyed view hierarchy is not kept alive by the activity.
		binding = null;
	}

	/**
	 * Subclasses build their graph from the given inflater; setupNavigation calls this once.
	 */
	protected abstract androidx.navigation.NavGraph createGraph(androidx.navigation.NavInflater inflater);

	//region Companion object
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
	//endregion
}
