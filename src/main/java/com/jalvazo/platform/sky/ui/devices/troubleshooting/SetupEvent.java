/*
 * A closed set of one-shot action events that the troubleshooting view model exposes and
 * TroubleshootingFragment turns into navigation or external intents. The private constructor
 * limits subclasses to the nested classes. Three of them carry one non-null payload each: a
 * product, a mail entity or a URL. Each of these compares and hashes by that payload alone, so two
 * events with equal payloads are equal. Feedback and Continue carry no data and are singletons
 * that rely on identity. The fragment's dispatcher therefore matches those two against INSTANCE
 * and the others by type.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import app.diagnostics2.MailEntity;

import com.jalvazo.platform.sky.model.device.Product;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SetupEvent {

    /**
     * Private, so no class outside SetupEvent can add a new kind of event.
     */
    private SetupEvent() {
    }

    /**
     * Subclasses pass null for the marker; the marker only selects this constructor.
     */
    public /* synthetic */ SetupEvent(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class DeviceSetup extends SetupEvent {

        /**
         * Checked non-null in the constructor, so getProduct never returns null.
         */
        private final Product product;

        public final Product getProduct() {
            return this.product;
        }

        public DeviceSetup(Product product) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(product, "product");
            this.product = product;
        }

        /**
         * Equal when the products are equal, so two events for the same product are
         * interchangeable in sets or comparisons.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetupEvent.DeviceSetup)) {
                return false;
            }
            SetupEvent.DeviceSetup that = (SetupEvent.DeviceSetup) other;
            return !Intrinsics.areEqual(this.product, that.product) ? false : true;
        }

        /**
         * Same hash as the product, which matches equals.
         */
        public int hashCode() {
            return this.product.hashCode();
        }

        public String toString() {
            return "DeviceSetup(product=" + this.product + ")";
        }
    }

    public static final class Feedback extends SetupEvent {

        /**
         * The only instance, since the constructor is private. It has no fields and keeps Object
         * equality, so callers compare against INSTANCE.
         */
        public static final SetupEvent.Feedback INSTANCE = new SetupEvent.Feedback();

        private Feedback() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Continue extends SetupEvent {

        /**
         * The only instance. The fragment reacts to it by navigating to the next destination.
         */
        public static final SetupEvent.Continue INSTANCE = new SetupEvent.Continue();

        private Continue() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Support extends SetupEvent {

        /**
         * Checked non-null in the constructor. It supplies the recipient, subject and attachments
         * for the support email.
         */
        private final MailEntity mailEntity;

        public final MailEntity getMailEntity() {
            return this.mailEntity;
        }

        public Support(MailEntity mailEntity) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(mailEntity, "mailEntity");
            this.mailEntity = mailEntity;
        }

        /**
         * Equal when the mail entities are equal. The result depends on MailEntity's own equals.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetupEvent.Support)) {
                return false;
            }
            SetupEvent.Support that = (SetupEvent.Support) other;
            return !Intrinsics.areEqual(this.mailEntity, that.mailEntity) ? false : true;
        }

        public int hashCode() {
            return this.mailEntity.hashCode();
        }

        public String toString() {
            return "Support(mailEntity=" + this.mailEntity + ")";
        }
    }

    public static final class ExternalBrowserLink extends SetupEvent {

        /**
         * Any non-null string is accepted, including an empty one. No format check is made here.
         */
        private final String url;

        public final String getUrl() {
            return this.url;
        }

        public ExternalBrowserLink(String url) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        /**
         * Equal when the URL strings match exactly, including case and any trailing characters.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetupEvent.ExternalBrowserLink)) {
                return false;
            }
            SetupEvent.ExternalBrowserLink that = (SetupEvent.ExternalBrowserLink) other;
            return !Intrinsics.areEqual(this.url, that.url) ? false : true;
        }

        public int hashCode() {
            return this.url.hashCode();
        }

        public String toString() {
            return "ExternalBrowserLink(url=" + this.url + ")";
        }
    }
}
