/*
 * The states of integration settings: a chosen IntegrationType, or one of three data-free
 * singleton states, Loading, Unavailable and Empty. WidgetsView.showIntegrations and showSettings
 * receive these values, and can tell them apart by their subclass. Only Selected overrides equals
 * and hashCode; the singletons compare by identity.
 */
package app.device4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.integrations.IntegrationType;

public abstract class IntegrationsSettings {

    public static final class Selected extends IntegrationsSettings {
        private final IntegrationType integrationType;

        public Selected(IntegrationType integrationType2) {
            // Throws on a null type, so a Selected state always carries an IntegrationType.
            Intrinsics.checkNotNullParameter(integrationType2, "integrationType");
            this.integrationType = integrationType2;
        }

        public final IntegrationType getIntegrationType() {
            return this.integrationType;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Selected)) {
                return false;
            }
            // The types are compared with != rather than equals.
            if (this.integrationType != ((Selected) obj).integrationType) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.integrationType.hashCode();
        }

        public String toString() {
            return "DefaultIntegrationsSettings(integrationType=" + this.integrationType + ")";
        }
    }

    public static final class Loading extends IntegrationsSettings {
        /**
         * A data-free state is shared as one instance and, with no equals override, compares by
         * identity.
         */
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Unavailable extends IntegrationsSettings {
        public static final Unavailable INSTANCE = new Unavailable();

        private Unavailable() {
        }
    }

    public static final class Empty extends IntegrationsSettings {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    private IntegrationsSettings() {
    }

    /**
     * Only calls the private constructor; the marker argument carries no data.
     */
    public IntegrationsSettings(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
