/*
 * Shows a two-page login prompt for an OAuth2 account, filled in from the OAuth2Params carried in
 * its arguments, and reports the user's choice to the hosting activity. The lifecycle fixes the
 * call order: onAttach requires the host to implement OAuth2ExtFragmentCallback, onCreate reads
 * the params, onCreateView inflates the binding, and onViewCreated wires listeners and sets texts
 * from those params. Both action buttons, and any image button swapped in, use this fragment as
 * their click listener, and onClick routes by view id to onOAuthLogin or onOAuthCancel. The params
 * are also written to saved state and read back from it, so a recreated fragment keeps them.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FlipperLayoutBinding;
import app.ui.binding.ImageButtonBinding;
import app.ui.binding.PressButtonTextsBinding;

import app.navigation2.DataUriBitmapKt;
import views.ViewReplaceKt;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvazo.platform.R;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.client.oauth2.OAuth2UiConfig;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.ui.BaseFragment;
import com.jalvazo.platform.ui.widget.PressFeedbackButton;

import app.util2.OAuthScopeChecker;

/**
 * A {@link BaseFragment} that shows the OAuth2 login prompt and passes button clicks to its host.
 */
public final class OAuth2ExtFragment extends BaseFragment implements View.OnClickListener {

    //-----------------------------------------------------------------------------------
    // Constants
    //-----------------------------------------------------------------------------------

    private static final String EXTRA_OAUTH2_PARAMS = "Oauth2ExtFragment.EXTRA_OAUTH2_PARAMS";

    //-----------------------------------------------------------------------------------
    // Definitions
    //-----------------------------------------------------------------------------------

    public static final OAuth2ExtFragmentCompanion Companion = new OAuth2ExtFragmentCompanion();

    /**
     * Must be implemented by the hosting activity; onClick calls onOAuthLogin for the action
     * button id and onOAuthCancel for the no-thanks id.
     */
    public interface OAuth2ExtFragmentCallback {
        void onOAuthLogin();
        void onOAuthCancel();
    }

    /**
     * Holds the static factory reached through the Companion field; its private constructor keeps
     * Companion the only instance.
     */
    public static final class OAuth2ExtFragmentCompanion {
        private OAuth2ExtFragmentCompanion() {
        }

        /**
         * Builds the argument Bundle for a new fragment rather than the fragment itself: the
         * account arguments from AbstractOAuthLoginFragment plus the params under the key that
         * loadParams reads. Both inputs are checked non-null first, so a null account or params
         * fails here rather than later in onCreate.
         */
        public final Bundle newInstance(AccountVO account, OAuth2Params params) {
            Intrinsics.checkNotNullParameter(account, "account");
            Intrinsics.checkNotNullParameter(params, "params");
            Bundle args = AbstractOAuthLoginFragment.createAccountArguments(account);
            args.putParcelable(EXTRA_OAUTH2_PARAMS, params);
            Intrinsics.checkNotNullExpressionValue(args, "args");
            return args;
        }
    }

    //-----------------------------------------------------------------------------------
    // Members
    //-----------------------------------------------------------------------------------

    private OAuth2ExtFragmentCallback callback;
    /**
     * Non-null once onCreate has returned, because loadParams throws otherwise; later code relies
     * on this when it asserts non-null.
     */
    private OAuth2Params oauthParams;
    /**
     * Set in onCreateView; until then getBinding fails its non-null check.
     */
    private FlipperLayoutBinding binding;

    //-----------------------------------------------------------------------------------
    // Class Implementation
    //-----------------------------------------------------------------------------------

    private FlipperLayoutBinding getBinding() {
        FlipperLayoutBinding flipperLayoutBinding = this.binding;
        Intrinsics.checkNotNull(flipperLayoutBinding);
        return flipperLayoutBinding;
    }

    /**
     * Reads the params from either the fragment arguments or a saved-state Bundle, both stored
     * under EXTRA_OAUTH2_PARAMS. Throws IllegalArgumentException when the Bundle is null or holds
     * no OAuth2Params under that key, which stops onCreate from going on with missing params.
     */
    private void loadParams(Bundle arguments) {
        OAuth2Params oAuth2Params = null;

        if (arguments == null) {
            throw new IllegalArgumentException("Arguments must be supplied".toString());
        }
        // From API 33 the typed getParcelable overload is used; older releases fetch the value
        // untyped and keep it only if it is an OAuth2Params, so a value of another type ends up as
        // null and triggers the throw below.
        if (Build.VERSION.SDK_INT >= 33) {
            oAuth2Params = (OAuth2Params) arguments.getParcelable(EXTRA_OAUTH2_PARAMS, OAuth2Params.class);
        } else {
            Object parcelable = arguments.getParcelable(EXTRA_OAUTH2_PARAMS);
            if (parcelable instanceof OAuth2Params) {
                oAuth2Params = (OAuth2Params) parcelable;
            }
        }

        // The field is assigned before the null check, so after a failed load it holds null.
        this.oauthParams = oAuth2Params;
        if (oAuth2Params == null) {
            throw new IllegalArgumentException("EXTRA_OAUTH2_PARAMS must not be null".toString());
        }
    }

    /**
     * False when no params are loaded; otherwise true only when OAuthScopeChecker finds that scope
     * in the params.
     */
    private boolean isFacebookAuth() {
        if (this.oauthParams != null) {
            OAuth2Params oAuth2Params = this.oauthParams;
            Intrinsics.checkNotNull(oAuth2Params);
            if (OAuthScopeChecker.hasScope(oAuth2Params, "facebook.com")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the icon page's button text, its left-hand icon, and its title and subtitle for fixed
     * resources.
     */
    private void applyFacebookTexts(View view) {
        PressButtonTextsBinding binding = getBinding().iconLayout;
        binding.actionButton.setText(2132017258);
        binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(2131230950, 0, 0, 0);
        binding.titleText.setText(2132017452);
        binding.subtitleText.setText(2132017751);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The action buttons of both pages report to onClick; the id each one carries decides
        // which callback runs.
        FlipperLayoutBinding binding = getBinding();
        binding.iconLayout.actionButton.setOnClickListener(this);
        binding.contentLayout.actionButton.setOnClickListener(this);

        // Applied before the UI config below, so a title from the config overwrites the one set
        // here.
        if (isFacebookAuth()) {
            applyFacebookTexts(view);
        }
        OAuth2Params oAuth2Params = this.oauthParams;
        if (oAuth2Params != null) {
            OAuth2UiConfig uiConfig = oAuth2Params.getUiConfig();
            if (uiConfig != null) {
                String title = uiConfig.getAuthTitle();
                if (title != null) {
                    binding.iconLayout.titleText.setText(title);
                }
                // The image comes from a data URI decoded to a bitmap, which becomes the new
                // button's background.
                String buttonImage = uiConfig.getAuthButtonImg();
                if (buttonImage != null) {
                    // replace the login button with an image button that keeps its id
                    View customLogoButton = ImageButtonBinding.inflate(requireActivity().getLayoutInflater()).getRootView();
                    Intrinsics.checkNotNullExpressionValue(customLogoButton, "inflate(requireActivity().layoutInflater).root");
                    // Taking the old button's id makes onClick treat a click on the new button
                    // exactly as it treated the replaced one.
                    customLogoButton.setId(binding.iconLayout.actionButton.getId());
                    customLogoButton.setBackground(new BitmapDrawable(getResources(), DataUriBitmapKt.decodeDataUri(buttonImage)));
                    customLogoButton.setOnClickListener(this);

                    FrameLayout root = binding.getRootView();
                    Intrinsics.checkNotNullExpressionValue(root, "root");
                    PressFeedbackButton btnLogIn = binding.iconLayout.actionButton;
                    Intrinsics.checkNotNullExpressionValue(btnLogIn, "includeLogin.btnLogIn");
                    ViewReplaceKt.replaceView(root, btnLogIn, customLogoButton);
                }
            }
        }
        // loadParams has already ensured the params are non-null, so this assertion holds whenever
        // onCreate completed.
        OAuth2Params oAuth2Params2 = this.oauthParams;
        Intrinsics.checkNotNull(oAuth2Params2);
        // With a token already present the flipper shows its second page instead of the first.
        if (oAuth2Params2.getCurrentToken() != null) {
            binding.flipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Fails fast with a RuntimeException naming the host class when the host lacks the
        // callback, since onClick depends on it.
        if (!(context instanceof OAuth2ExtFragmentCallback)) {
            throw new RuntimeException(context.getClass().getName() + " must implement Oauth2ExtFragmentCallback");
        }
        this.callback = (OAuth2ExtFragmentCallback) context;
    }

    /**
     * Loads the params before any view work so that onViewCreated can read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadParams(getArguments());
    }

    /**
     * After detach the reference is null, so a click arriving then fails the non-null assertion in
     * onClick instead of calling a detached host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    /**
     * Passing false leaves attaching the root to the fragment framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FlipperLayoutBinding.inflate(inflater, container, false);
        FrameLayout root = getBinding().getRootView();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewStateRestored(Bundle savedState) {
        super.onViewStateRestored(savedState);
        // A fresh start has no saved state: the arguments were read in onCreate.
        if (savedState != null) loadParams(savedState);
    }

    /**
     * Saves the current params so that onViewStateRestored can load them again through loadParams
     * after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_OAUTH2_PARAMS, this.oauthParams);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Clicks on views with any other id are ignored.
        switch (v.getId()) {
            case R.id.no_thanks_text_view /* 2131362127 */:
                OAuth2ExtFragmentCallback oAuth2ExtFragmentCallback = this.callback;
                Intrinsics.checkNotNull(oAuth2ExtFragmentCallback);
                oAuth2ExtFragmentCallback.onOAuthCancel();
                return;
            case R.id.action_button /* 2131362126 */:
                OAuth2ExtFragmentCallback oAuth2ExtFragmentCallback2 = this.callback;
                Intrinsics.checkNotNull(oAuth2ExtFragmentCallback2);
                oAuth2ExtFragmentCallback2.onOAuthLogin();
                return;
            default:
                return;
        }
    }
}
