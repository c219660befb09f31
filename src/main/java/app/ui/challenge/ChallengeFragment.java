/*
 * Shows a countdown screen for one product kept in the fragment arguments, from which onCreateView
 * picks a subtitle and an icon. The ChallengeScreen ViewModel is created lazily and scoped to this
 * fragment through the five provider classes, which supply its owner, store, extras and factory.
 * onViewCreated reads a timeout and observes the ViewModel's remaining seconds and running state.
 * onStart starts the ViewModel's timer with that timeout and onStop stops it.
 */
package app.ui.challenge;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.ui.binding.StatusContentBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeParameters;

import androidx.fragment.app.FragmentViewModelLazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChallengeFragment extends Fragment {
    /**
     * Assigned in onCreateView and read by onViewCreated and updateProgress, so neither may run
     * before the view is inflated.
     */
    private StatusContentBinding binding;
    /**
     * Zero until onViewCreated finds challenge parameters; onStart hands it to the timer, and it
     * also serves as the progress bar maximum.
     */
    private int timeout;


    private void onFinished() {
        // Nothing happens when the challenge ends.
    }
    /**
     * Mirrors one value in two places: for 7 the bar moves to 7 of its maximum and the title reads
     * "7".
     */
    private void updateProgress(int i) {
        this.binding.progressBar.setProgress(i);
        this.binding.titleText.setText(String.valueOf(i));
    }

    private final ChallengeScreen getViewModel() {
        return (ChallengeScreen) this.viewModel.getValue();
    }
    /**
     * Resolves ChallengeScreen from this fragment's ViewModelStore on the first getViewModel call,
     * then returns that same instance.
     */
    private final Lazy viewModel;


    /**
     * Keeps the product in the arguments, so a fragment the system recreates still has it.
     */
    public ChallengeFragment(Product product) {
        this();
        Bundle arguments = new Bundle();
        arguments.putParcelable("PRODUCT", product);
        this.setArguments(arguments);
    }

    public ChallengeFragment() {
        super();
        Function0 ownerProducer;
        ownerProducer = new ParentFragmentProvider((Fragment) this);
        // NONE skips locking, so this owner lazy assumes access from one thread; it is shared, so
        // the store, extras and factory all come from the same owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChallengeScreen.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), new DefaultFactoryProvider(this, ownerLazy));
    }

    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChallengeParameters parameters;

        parameters = (ChallengeParameters) this.requireArguments().getParcelable("CHALLENGE_PARAMETERS");

        // With no parameters in the arguments, the timeout keeps its previous value, zero on a
        // fresh fragment, and the bar maximum stays as inflated.
        if (parameters != null) {
            this.timeout = parameters.getTimeout();
            this.binding.progressBar.setMax(this.timeout);
        }

        LiveData remainingSeconds = this.getViewModel().getRemainingSeconds();

        Function1 callback;
        LifecycleOwner owner;

        owner = this.getViewLifecycleOwner();

        final class RemainingSecondsCallback extends Lambda implements Function1 {

            RemainingSecondsCallback() {
                super(1);
            }

            public final void onSecondsChanged(final Integer it) {
                ChallengeFragment.this.updateProgress(it);
            }

            public Object invoke(Object object) {
                onSecondsChanged((Integer) object);
                return Unit.INSTANCE;
            }
        }

        callback = new RemainingSecondsCallback();
        remainingSeconds.observe(owner, new FunctionObserver(callback));


        final class FinishedCallback extends Lambda implements Function1 {

            FinishedCallback() {
                super(1);
            }

            public final void onFinishedChanged(final Boolean finished) {
                if (finished.booleanValue()) {
                    ChallengeFragment.this.onFinished();
                }
            }

            public Object invoke(Object object) {
                onFinishedChanged((Boolean) object);
                return Unit.INSTANCE;
            }
        }
        // onFinished is called each time the running value is emitted as true; false values are
        // ignored.
        LiveData finished = this.getViewModel().getRunning();
        owner = this.getViewLifecycleOwner();
        callback = new FinishedCallback();
        finished.observe(owner, new FunctionObserver(callback));
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusContentBinding binding = StatusContentBinding.inflate(inflater, container, false);
        this.binding = binding;
        String subtitle;

        Product product = (Product) this.requireArguments().getParcelable("PRODUCT");
        // Three cases: the first product constant uses its short name; either of the next two uses
        // a different string with its full name; anything else, null included, uses the first
        // case's string with its full name or an empty string.
        if (Intrinsics.areEqual(product, Product.SKY.INSTANCE)) {
            subtitle = this.getString(2132017669, product.getShortName());
        } else if (Intrinsics.areEqual(product, Product.TIME.INSTANCE) ? true : Intrinsics.areEqual(product, Product.TIME2.INSTANCE)) {
            subtitle = this.getString(2132017548, product.getFullName());
        } else {
            String fullName = null;
            Product currentProduct = product;
            if (currentProduct != null) {
                fullName = currentProduct.getFullName();
            }

            if (fullName == null) {
                fullName = "";
            }

            subtitle = this.getString(2132017669, fullName);
        }
        TextView subtitleText = binding.subtitleText;
        subtitleText.setText(subtitle);

        ImageView icon = binding.icon;
        int iconRes = 2131230907;
        // The alternate icon is chosen only for the second or third product constant; the first
        // constant, any other product and null keep the default.
        if (!Intrinsics.areEqual(product, Product.SKY.INSTANCE) && (Intrinsics.areEqual(product, Product.TIME.INSTANCE) ? true : Intrinsics.areEqual(product, Product.TIME2.INSTANCE))) {
            iconRes = 2131230908;
        }
        icon.setImageResource(iconRes);

        ConstraintLayout root = binding.getRoot();

        return root;
    }

    public void onStop() {
        super.onStop();
        this.getViewModel().stopTimer();
    }

    public void onStart() {
        super.onStart();
        // Runs after onViewCreated, so the timeout read there is already set; each restart after
        // onStop passes the same value.
        this.getViewModel().startTimer(this.timeout);
    }
}
