package analytics;

import P4.a_2;

import android.content.Context;

import com.google.firebase.abt.AbtException;
import com.google.firebase.inject.Provider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/** Manages the conditional user properties of experiments. */
public class AbtPropertyManager {
    private final Provider<?> analyticsProvider;
    private final String originName;
    private Integer maxUserProperties;

    public AbtPropertyManager(Context context, Provider<?> analyticsProvider, String originName) {
        this.analyticsProvider = analyticsProvider;
        this.originName = originName;
        this.maxUserProperties = null;
    }


    private void setConditionalProperty(
            R4.a_2.c_2 conditionalUserProperty) {
         ((R4.a_2) analyticsProvider.get()).f(conditionalUserProperty);
    }

    /**
     * Existing properties are queued in the order returned, so the first ones listed are cleared
     * first. For example, with a limit of 3, three stored properties and one new one, the first
     * stored property is cleared and three remain.
     */
    private void addConditionalProperties(List<a_2> newProperties) {
        Deque<R4.a_2.c_2> propertyDeque =
                new ArrayDeque<>(getConditionalProperties());

        int maxConditionalProperties = getMaxUserProperties();

        for (a_2 newProperty : newProperties) {
            // This is a loop rather than a single check because the stored count may already
            // exceed the limit. Each pass clears one property.
            while (propertyDeque.size() >= maxConditionalProperties) {
                R4.a_2.c_2 oldestProperty = propertyDeque.pollFirst();
                // Clear the oldest properties to stay within the limit.
                clearConditionalProperty(oldestProperty.b);
            }

            R4.a_2.c_2 conditionalUserProperty = newProperty.c(originName);

            // Add new experiment
            setConditionalProperty(conditionalUserProperty);

            // Appending at the tail puts this property behind all older ones, so it is the last to
            // be cleared by later entries in the same call.
            propertyDeque.offer(conditionalUserProperty);
        }
    }

    private List<R4.a_2.c_2> getConditionalProperties() {
        return ((R4.a_2) analyticsProvider.get()).d(originName, "");
    }

    /**
     * Fetches the maximum number of user properties on the first call and caches it for later
     * calls.
     */
    private int getMaxUserProperties() {
        // The limit is read once per instance and cached, so later changes to it are not seen.
        if (maxUserProperties == null) {
            maxUserProperties = ((R4.a_2) analyticsProvider.get()).c(originName);
        }

        return maxUserProperties;
    }

    private void clearConditionalProperty(String propertyName) {
        ((R4.a_2) analyticsProvider.get()).clearConditionalUserProperty(propertyName, null, null);
    }

    private void ensureAnalyticsAvailable() throws AbtException {
        if (analyticsProvider.get() == null) {
            throw new AbtException("The Analytics SDK is not available. Please check that the Analytics"
                    + " SDK is included in your app dependencies.");
        }
    }

    /**
     * Validates the given experiment info and sets it, without its trigger event, as a
     * conditional user property.
     *
     * @throws AbtException if the Analytics SDK is not available.
     */
    public void addTriggerProperty(a_2 triggerProperty)
            throws AbtException {
        // This check runs first because every later step calls into the provider's instance.
        ensureAnalyticsAvailable();

        // This runs on the full property, before the trigger event key is removed.
        a_2.e(triggerProperty);

        List<a_2> triggerProperties = new ArrayList<>();
        Map<String, String> triggerPropertyMap = triggerProperty.d();
        // The property is rebuilt below from this map, without the trigger event key.
        triggerPropertyMap.remove("triggerEvent");

        a_2 triggerPropertyWithoutEvent =
                a_2.a(triggerPropertyMap);

        // The trigger event is not kept in the stored property.
        triggerProperties.add(triggerPropertyWithoutEvent);

        addConditionalProperties(triggerProperties);
    }

}
