package com.jalvazo.platform.client.oauth;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The webview that allows rendering OAuth authorization urls and apply additional hooks to get insights of the current state inside the webview
 */
public abstract class OAuthWebViewBase extends WebView {

    /**
     * An interface that allows listening to the OAuth authorization flow
     */
    public interface OAuthListener {

        /**
         * Called when the redirect with the authorized token was received
         */
        void onAuthorizationReceived();

        /**
         * Called when the webpage finishes the loading operation
         */
        void onPageFinished();

        /**
         * Called when the webpage starts the loading operation
         */
        void onPageStarted();

        /**
         * An error occurred
         */
        void onError(OAuthException e);

        /**
         * Called with the result on success
         */
        void onResult(Object user);

        /**
         * Called when the user denied the authorization
         */
        void onDenied();
    }

    private OAuthListener listener;

    /**
     * Lets tasks that finish after detach skip their listener callbacks. It is kept current by the
     * attach and detach overrides.
     */
    private boolean attached;

    /**
     * This constructor lets subclasses be inflated from XML layouts.
     */
    public OAuthWebViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OAuthWebViewBase(Context context) {
        super(context);
    }

    /**
     * Perform the next authorization step if possible
     */
    public abstract void startAuthorization();

    /**
     * Called when this is attached to the window
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    /**
     * Called when this is detached from the window
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Whether this view is attached to the window
     */
    protected final boolean isAttached() {
        return attached;
    }

    /**
     * Every notify method does nothing when no listener is set. Events are not kept for a listener
     * set later.
     */
    protected final void notifyError(OAuthException e) {
        if (this.listener != null) {
            this.listener.onError(e);
        }
    }

    protected final void notifySuccess(Object user) {
        if (this.listener != null) {
            this.listener.onResult(user);
        }
    }

    protected final void notifyPageFinished() {
        if (this.listener != null) {
            this.listener.onPageFinished();
        }
    }

    protected final void notifyPageStarted() {
        if (this.listener != null) {
            this.listener.onPageStarted();
        }
    }

    protected final void notifyDenied() {
        if (this.listener != null) {
            this.listener.onDenied();
        }
    }

    protected final void notifyAuthorized() {
        if (this.listener != null) {
            this.listener.onAuthorizationReceived();
        }
    }

    /**
     * Sets the listener
     */
    public void setListener(OAuthListener listener) {
        // Replaces any previous listener. Passing null stops all callbacks.
        this.listener = listener;
    }
}
