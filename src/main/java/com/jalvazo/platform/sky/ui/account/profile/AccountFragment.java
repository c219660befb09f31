/*
 * Shows the account screen from a data-bound layout and turns the view model's events into
 * navigation. onCreateView inflates the binding, gives it the AccountViewModel and the view
 * lifecycle owner, and returns its root. onViewCreated then observes four event streams: edit,
 * change-email and change-name map to the AccountDirections actions, and logout finishes the host
 * activity. The view model comes from a lazy delegate built in the constructor. That delegate
 * scopes it to this fragment's own store and obtains its factory through the chain that
 * HiltAccountFragment sets up.
 */
package com.jalvazo.platform.sky.ui.account.profile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.ui.binding.AccountFragmentBinding;
import app.lifecycle2.EventObserver;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class AccountFragment extends HiltAccountFragment {
    /**
     * Assigned in onCreateView. Each use re-reads the field and throws an uninitialized-property
     * exception if it is still null.
     */
    private AccountFragmentBinding binding;
    /**
     * Untyped lazy holder. The first getValue() creates or fetches the AccountViewModel, and later
     * reads return the same instance.
     */
    private final Lazy viewModel$delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToParent false, because the fragment system adds the returned root
        // to the container itself.
        AccountFragmentBinding inflated = AccountFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        AccountFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The view model is set first so layout expressions have data. The view lifecycle owner
        // follows so LiveData-backed bindings follow the view rather than the fragment.
        binding.setViewModel(this.getViewModel());
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // All four streams are observed with the view lifecycle owner, the same owner given to the
        // binding. Edit navigates with the third action.
        this.getViewModel().getEditEvent().observe(this.getViewLifecycleOwner(), new EventObserver(new Function1() {
            @Override
            public Object invoke(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AccountFragment.this.navigateToThirdDestination();
                return Unit.INSTANCE;
            }
        }));
        // Change-email uses the first action, and the change-name stream below uses the second.
        this.getViewModel().getChangeEmailEvent()
                .observe(this.getViewLifecycleOwner(), new EventObserver(new Function1() {
                    @Override
                    public Object invoke(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        AccountFragment.this.navigateToFirstDestination();
                        return Unit.INSTANCE;
                    }
                }));
        this.getViewModel().getChangeNameEvent()
                .observe(this.getViewLifecycleOwner(), new EventObserver(new Function1() {
                    @Override
                    public Object invoke(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        AccountFragment.this.navigateToSecondDestination();
                        return Unit.INSTANCE;
                    }
                }));
        // Logout calls finish() on requireActivity() instead of navigating.
        this.getViewModel().getLogoutEvent()
                .observe(this.getViewLifecycleOwner(), new EventObserver(new Function1() {
                    @Override
                    public Object invoke(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // requireActivity() throws if the fragment is no longer attached when this
                        // event is delivered.
                        AccountFragment.this.requireActivity().finish();
                        return Unit.INSTANCE;
                    }
                }));
    }

    private final AccountViewModel getViewModel() {
        // The cast is needed because the delegate is untyped. Reading it while detached fails,
        // since the store supplier then asks a detached fragment for its ViewModelStore.
        return (AccountViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Each navigate helper finds the nearest NavController for this fragment and fires a fixed
     * action without arguments.
     */
    private final void navigateToFirstDestination() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(AccountDirections.Companion.firstAction());
    }

    private final void navigateToSecondDestination() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(AccountDirections.Companion.secondAction());
    }

    private final void navigateToThirdDestination() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(AccountDirections.Companion.thirdAction());
    }

    public AccountFragment() {
        // The fragment itself owns the view model store
        final Lazy viewModelOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new kotlin.jvm.functions.Function0() {
                    @Override
                    public ViewModelStoreOwner invoke() {
                        return (ViewModelStoreOwner) AccountFragment.this;
                    }
                });
        // Kept null, so the extras supplier below always takes the owner-based path.
        final kotlin.jvm.functions.Function0 extrasProducer = null;
        // createViewModelLazy takes the view-model class plus three suppliers, for the store,
        // creation extras and factory. None of them runs until the view model is first read.
        this.viewModel$delegate = FragmentViewModelLazyKt
                .createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class),
                        new kotlin.jvm.functions.Function0() {
                            @Override
                            public ViewModelStore invoke() {
                                // Because the owner is this fragment, the view model lives in the
                                // fragment's store and is shared by nothing outside it.
                                return ((ViewModelStoreOwner) viewModelOwner.getValue()).getViewModelStore();
                            }
                        }, new kotlin.jvm.functions.Function0() {
                    @Override
                    public androidx.lifecycle.viewmodel.CreationExtras invoke() {
                        androidx.lifecycle.viewmodel.CreationExtras extras;
                        if (extrasProducer != null) {
                            extras = (androidx.lifecycle.viewmodel.CreationExtras) extrasProducer.invoke();
                            if (extras != null) {
                                return extras;
                            }
                        }

                        // Without an override, extras come from the owner's getDefaultViewModelCreationExtras() only when the
                        // owner is a HasDefaultViewModelProviderFactory; otherwise CreationExtras.Empty.INSTANCE is used.
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) viewModelOwner.getValue();
                        HasDefaultViewModelProviderFactory factoryOwner;
                        if (owner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                        } else {
                            factoryOwner = null;
                        }

                        // A Fragment implements HasDefaultViewModelProviderFactory, so with this
                        // owner the extras come from the fragment's
                        // getDefaultViewModelCreationExtras().
                        if (factoryOwner != null) {
                            extras = factoryOwner.getDefaultViewModelCreationExtras();
                        } else {
                            extras = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                        }

                        return extras;
                    }
                }, new kotlin.jvm.functions.Function0() {
                    @Override
                    public ViewModelProvider.Factory invoke() {
                        // The owner's factory wins when the owner is a HasDefaultViewModelProviderFactory and returns non-null;
                        // otherwise this fragment's getDefaultViewModelProviderFactory() is used, which HiltAccountFragment builds
                        // from super.getDefaultViewModelProviderFactory().
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) viewModelOwner.getValue();
                        HasDefaultViewModelProviderFactory factoryOwner;
                        if (owner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                        } else {
                            factoryOwner = null;
                        }

                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            // With this fragment as owner, this call already reaches
                            // HiltAccountFragment's override. The later fallback calls the same
                            // method.
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }

                        factory = AccountFragment.this.getDefaultViewModelProviderFactory();
                        return factory;
                    }
                });
    }
}
