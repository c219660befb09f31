/*
 * Holds the in-app message configuration, display manager and Application passed at construction,
 * and hands them to the provider classes in this package. The first two getters return the stored
 * objects unchanged, null included, while getLayoutInflater looks up a new inflater from the
 * Application on every call.
 */
package display.di;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import messaging.InAppMessageModel;

public class DisplayModule {

    private final InAppMessageModel inAppConfig;

    private final com.google.firebase.inappmessaging.display.internal.k_2 displayManager;

    private final Application application;

    public DisplayModule(
            InAppMessageModel inAppConfig,
            com.google.firebase.inappmessaging.display.internal.k_2 displayManager,
            Application application) {
        this.inAppConfig = inAppConfig;
        this.displayManager = displayManager;
        this.application = application;
    }

    /**
     * Package-private so that the providers in display.di can read it, and they reject a null
     * result.
     */
    com.google.firebase.inappmessaging.display.internal.k_2 getDisplayManager() {
        return this.displayManager;
    }

    InAppMessageModel getInAppConfig() {
        return this.inAppConfig;
    }

    public LayoutInflater getLayoutInflater() {
        // The cast is needed because getSystemService returns Object; LAYOUT_INFLATER_SERVICE
        // yields a LayoutInflater.
        return (LayoutInflater) this.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
