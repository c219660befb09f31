package app.util2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvazo.platform.ui.BaseFragment;
import com.jalvazo.platform.ui.StateRestorable;

/**
 * Utility for navigating between Fragments in a FragmentContainer.
 */
public abstract class FragmentNavigator
{
    /**
     * Performs the navigation for the specified FragmentManager and FragmentRequest.
     * If a fragment of the requested class is already present, it is handed the request's
     * arguments instead of being replaced.
     */
    public static void navigate(Context context, FragmentManager fragmentManager,
                                FragmentRequest request)
    {
        // The lookup key decides what counts as "existing": the tag when one is set, otherwise
        // whatever fragment currently occupies the container.
        Fragment existingFragment;

        // A tag takes priority over the container id for the lookup, so a request that has both is
        // matched by tag only.
        if (request.getTag() != null)
        {
            existingFragment = fragmentManager.findFragmentByTag(request.getTag());
        }
        else
        {
            existingFragment = fragmentManager.findFragmentById(request.getContainerId());
        }
        // True for a fragment of any class. This decides between add and replace below, not
        // whether navigation is skipped.
        final boolean fragmentAlreadyAdded = (existingFragment != null);

        // Already at a fragment of the requested class.
        final boolean fragmentInstanceMatch = (existingFragment != null &&
                            existingFragment.getClass().equals(request.getFragmentClass()));

        // Same class already shown: return without a transaction, so nothing is added to the back
        // stack and the existing instance keeps its state.
        if (fragmentInstanceMatch)
        {
            if (existingFragment instanceof BaseFragment)
            {
                ((StateRestorable)existingFragment).onStateRestored(request.arguments);
            }
            return;
        }

        // Reached only when there is no fragment or one of a different class, so a new instance is
        // always created from here on.
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The request's Bundle is passed as-is to the new instance.
        Fragment newFragment = Fragment.instantiate(context, request.getFragmentClass().getName(),
                                                                        request.getArguments());

        // Empty container or tag: add with the open transition. Otherwise replace, which removes
        // the fragment found in the lookup.
        if (!fragmentAlreadyAdded)
        {
            fragmentTransaction.add(request.getContainerId(), newFragment, request.getTag());
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        else
        {
            fragmentTransaction.replace(request.getContainerId(), newFragment, request.getTag());
        }

        // A null back stack name means the transaction gets no back stack entry, so Back will not
        // undo it.
        if (request.getBackStackName() != null)
        {
            fragmentTransaction.addToBackStack(request.getBackStackName());
        }

        // The request flag picks which of the two commit calls is used.
        if (request.isCommitImmediately())
        {
            fragmentTransaction.commitAllowingStateLoss();
        }
        else
        {
            fragmentTransaction.commit();
        }
    }

    /**
     * This class encapsulates all of the state necessary for navigating to a new Fragment.
     */
    public final static class FragmentRequest
    {
        /**
         * Immutable once built. Instances come only from FragmentRequestBuilder.build(), because
         * the constructor is private.
         */
        private Class fragmentClass;
        /**
         * -1 means "no container set". The builder uses the same sentinel to check that either a
         * container or a tag was given.
         */
        private int containerId = -1;
        private String tag;
        private Bundle arguments;
        private String backStackName;
        private boolean commitImmediately;

        private FragmentRequest()
        {
        }

        /**
         * Returns whether the transaction should be committed immediately.
         */
        boolean isCommitImmediately()
        {
            return this.commitImmediately;
        }

        /**
         * Returns the arguments user specified Bundle to be used for the newly created Fragment
         * instance.
         */
        Bundle getArguments()
        {
            return arguments;
        }

        /**
         * The optional backStackName parameter that controls whether the transaction is added
         * to the back stack, and the name of the entry on the back stack.
         */
        String getBackStackName()
        {
            return backStackName;
        }

        /**
         * The ID of the container View where the new Fragment instance would be created.
         */
        int getContainerId()
        {
            return containerId;
        }

        /**
         * The target Fragment to navigate to.
         */
        Class getFragmentClass()
        {
            return fragmentClass;
        }

        /**
         * The tag that must be used if fragments are added with a tag. If this is non-null,
         * the FragmentNavigator will call findFragmentByTag() instead of
         * findFragmentById(getContainerId()) to see if there is an existing fragment.
         */
        String getTag()
        {
            return tag;
        }

        /**
         * Builds a FragmentRequest. build() copies the current field values, so later setter calls
         * do not change requests that were already built.
         */
        public final static class FragmentRequestBuilder
        {
            private Class fragmentClass;
            private int containerId = -1;
            private String tag;
            private Bundle arguments;
            private String backStackName;
            private boolean commitImmediately;

            public FragmentRequest build()
            {
                // A fragment class is always required, because navigate() instantiates it by name.
                if (fragmentClass == null)
                {
                    throw new IllegalStateException("Must call setFragmentClass() with " +
                                                                "non-null argument first");
                }

                // At least one of container id or tag must be set, otherwise navigate() has
                // nothing to look up.
                if ((containerId == -1) && tag == null)
                {
                    throw new IllegalStateException("Must call setContainerId() or setTag() first");
                }

                final FragmentRequest request = new FragmentRequest();
                request.fragmentClass = fragmentClass;
                request.containerId = containerId;
                request.tag = tag;
                request.arguments = arguments;
                request.backStackName = backStackName;
                request.commitImmediately = commitImmediately;
                return request;
            }

            /**
             * Optional arguments that must be used for the Fragment. This will be set via
             * setArguments(Bundle) on the Fragment instance.
             */
            public FragmentRequestBuilder setArguments(Bundle arguments)
            {
                this.arguments = arguments;
                return this;
            }

            /**
             * Sets the ID of the container View where the new Fragment is placed.
             */
            public FragmentRequestBuilder setContainerId(int containerId)
            {
                this.containerId = containerId;
                return this;
            }

            /**
             * Sets the target Fragment class to navigate to.
             */
            public FragmentRequestBuilder setFragmentClass(Class fragmentClass)
            {
                this.fragmentClass = fragmentClass;
                return this;
            }

            /**
             * Sets the tag that is used for the Fragment (via the FragmentManager).
             */
            public FragmentRequestBuilder setTag(String tag)
            {
                this.tag = tag;
                return this;
            }
        }
    }
}
