/*
 * Provider-style factory for ModalMessageView. Each get() call pulls the config, inflater and
 * message from three injected providers and passes them to the view constructor, so every call
 * builds a new view from the providers' current values.
 */
package app.inappmessage.modal;

import android.view.LayoutInflater;

import com.google.firebase.inappmessaging.display.internal.k_2;

import inappmodel.MessageModel;

import javax.inject.Provider;

public final class ModalMessageViewFactory implements Provider {
    private final Provider displayConfigProvider;
    private final Provider inAppMessageProvider;
    private final Provider inflaterProvider;

    /**
     * The parameter order (config, inflater, message) differs from the field order; create and get
     * pass the values through in that same parameter order.
     */
    public ModalMessageViewFactory(Provider displayConfigProvider, Provider inflaterProvider, Provider inAppMessageProvider) {
        this.displayConfigProvider = displayConfigProvider;
        this.inflaterProvider = inflaterProvider;
        this.inAppMessageProvider = inAppMessageProvider;
    }

    @Override
    public ModalMessageView get() {
        // The providers are untyped, so a provider that yields the wrong type fails here with a
        // ClassCastException.
        return newModalView((k_2) this.displayConfigProvider.get(), (LayoutInflater) this.inflaterProvider.get(), (MessageModel) this.inAppMessageProvider.get());
    }

    public static ModalMessageViewFactory create(Provider displayConfigProvider, Provider inflaterProvider, Provider inAppMessageProvider) {
        return new ModalMessageViewFactory(displayConfigProvider, inflaterProvider, inAppMessageProvider);
    }

    /**
     * Builds a view directly from concrete values, without going through providers.
     */
    public static ModalMessageView newModalView(k_2 displayConfig, LayoutInflater layoutInflater, MessageModel inAppMessage) {
        return new ModalMessageView(displayConfig, layoutInflater, inAppMessage);
    }
}
