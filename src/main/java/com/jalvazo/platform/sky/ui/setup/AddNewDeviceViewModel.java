/*
 * Turns a product card selection into an analytics record plus an event for the fragment.
 * selectProduct logs a card click and then posts an Event-wrapped AddNewDeviceEvent on one of
 * three streams, chosen by product type. The mutable streams stay private and are exposed
 * read-only through the getters.
 */
package com.jalvazo.platform.sky.ui.setup;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle2.Event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;

import com.jalvazo.platform.sky.model.analytics.UiAction;
import com.jalvazo.platform.sky.model.analytics.UiObject;
import com.jalvazo.platform.sky.model.device.Product;

public final class AddNewDeviceViewModel extends ViewModel {

    private final AnalyticsTracker analytics;

    /**
     * storeLinks, initialized just below, refers to this same object because field initializers
     * run in declaration order, so posts here reach getStoreLinkEvents observers.
     */
    private MutableLiveData storeLinkEvents = new MutableLiveData();
    private LiveData skyLiveEvents;
    private LiveData timeLiveEvents;
    private MutableLiveData timeEvents = new MutableLiveData();

    private LiveData storeLinks = storeLinkEvents;
    private MutableLiveData skyEvents = new MutableLiveData();

    public AddNewDeviceViewModel(AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");

        this.analytics = analytics;
        // Assigned after the field initializers have created skyEvents and timeEvents; these are
        // the same objects, typed as LiveData.
        this.skyLiveEvents = skyEvents;
        this.timeLiveEvents = timeEvents;
    }

    public final LiveData getTimeEvents() {
        return timeLiveEvents;
    }

    public final LiveData getStoreLinkEvents() {
        return storeLinks;
    }

    public final LiveData getSkyEvents() {
        return skyLiveEvents;
    }

    public final void selectProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");

        // Logged before dispatch, so every selection is recorded, including products that post no
        // event.
        analytics.logUiAction(new UiObject.Card(product.getFullName()), UiAction.Clicked.INSTANCE);

        // UNKNOWN is checked first and returns early, posting the store-link event instead of a
        // setup step.
        if (product instanceof Product.UNKNOWN) {
            // postValue may be called from any thread and delivers on the main thread; if several
            // posts happen before delivery, only the last value arrives.
            storeLinkEvents.postValue(new Event(new AddNewDeviceEvent.OpenAppEvent(product, "market://details?id=com.smartatoms.jalvazo", "https://play.google.com/store/apps/details?id=com.smartatoms.jalvazo")));
            return;
        }
        // TIME is matched by type and TIME2 by equality with its singleton, and both lead to
        // get-more-features. A product that is none of UNKNOWN, TIME, TIME2 or SKY posts nothing.
        if ((product instanceof Product.TIME) || Intrinsics.areEqual(product, Product.TIME2.INSTANCE)) {
            timeEvents.postValue(new Event(new AddNewDeviceEvent.GetMoreFeaturesEvent(product)));
        } else if (product instanceof Product.SKY) {
            skyEvents.postValue(new Event(new AddNewDeviceEvent.MountToTheWallEvent(product)));
        }
    }
}
