/*
 * Encodes an 8-byte notification-event record. Event code, flags, category ID and category count
 * come first as single bytes, followed by the notification UID in little-endian order. Values go
 * through the nested builder, which maps category strings to numbers and rejects a zero count or
 * UID; build copies them into the instance. toByteArray can be called repeatedly and refills the
 * same 4-byte header array each time.
 */
package com.jalvazo.platform.model.notifications;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.annotation.Nonnull;

import stream.ByteWriter;
import stream.StreamUtil;

public class NotificationSource {

    /**
     * Scratch buffer for the first four output bytes; toByteArray overwrites every slot on each
     * call.
     */
    private final byte[]     notification = new byte[4];
    private final int        categoryCount;
    private final int        categoryID;
    private final int        eventFlags;
    private final int        notificationUID;
    private       Event      eventIDNotification;

    private NotificationSource(final NotificationSourceBuilder builder) {
        this.eventIDNotification = NotificationSourceBuilder.getEventIDNotification(builder);
        this.eventFlags = NotificationSourceBuilder.getEventFlags(builder);
        this.categoryID = NotificationSourceBuilder.getCategoryID(builder);
        this.categoryCount = NotificationSourceBuilder.getCategoryCount(builder);
        this.notificationUID = NotificationSourceBuilder.getNotificationUID(builder);
    }

    private byte[] convertIntToLittleEndian(final int data) {
        // Bytes are taken lowest first, so 0x01020304 becomes 04 03 02 01; wrapping the array and
        // setting the order afterwards leave it unchanged.
        byte[] temp = {
                (byte) (data & 0xff),
                (byte) ((data >> 8) & 0xff),
                (byte) ((data >> 16) & 0xff),
                (byte) ((data >> 24) & 0xff)};
        ByteBuffer buffer = ByteBuffer.wrap(temp);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        temp = buffer.array();
        return temp;
    }

    public byte[] toByteArray() {
        // Throws NullPointerException if no event was set on the builder.
        notification[0] = Event.getCode(eventIDNotification);
        // The casts keep only the low 8 bits, so flags 0x1FF become 0xFF and a count of 300
        // becomes 44.
        notification[1] = (byte) eventFlags;
        notification[2] = (byte) categoryID;
        notification[3] = (byte) categoryCount;

        ByteWriter buffer = StreamUtil.create();

        byte[] array4Int = convertIntToLittleEndian(notificationUID);

        buffer.write(notification);
        buffer.write(array4Int);
        // Logs only the 4-byte header, not the UID bytes.
        Log.d(getClass().getSimpleName(), "Notification data toByteArray: " + Arrays.toString(notification));
        return buffer.toByteArray();
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static class NotificationSourceBuilder {

        private Event eventIDNotification;
        private int   eventFlags;
        private int   categoryID;
        private int   categoryCount;
        private int   notificationUID;

        @Nonnull
        public NotificationSourceBuilder setEvent(final Event e) {
            this.eventIDNotification = e;
            return this;
        }

        @Nonnull
        public NotificationSourceBuilder setEventFlags(final int flags) {
            this.eventFlags = flags;
            return this;
        }

        @Nonnull
        public NotificationSourceBuilder setCategoryID(final String id) {
            // A null ID is treated as "0", which falls through to the default case and gives
            // category 0.
            String localId = (id == null) ? "0" : id;
            this.categoryID = getCategoryType(localId);
            return this;
        }


        // Accepts lowercase names, "CATEGORY_"-prefixed names and numeric strings. Matching is
        // exact and case-sensitive, so "Social" gives 0 while "social" gives 4.
        private int getCategoryType(final String category) {
            switch (category) {
                case "call":
                case "CATEGORY_CALL":
                case "1":
                    return 1;
                case "2":
                    return 2;
                case "reminder":
                case "CATEGORY_REMINDER":
                    return 5;
                case "social":
                case "CATEGORY_SOCIAL":
                    return 4;
                case "email":
                    return 6;
                default:
                    return 0;
            }
        }

        @Nonnull
        public NotificationSourceBuilder setCategoryCount(final int count) {
            // Zero is rejected with a RuntimeException, but a builder whose setter is never called
            // still carries 0.
            if (count != 0) {
                this.categoryCount = count;
            } else {
                throw new RuntimeException("Incorrect categoryCount value!");
            }
            return this;
        }

        @Nonnull
        public NotificationSourceBuilder setNotificationUID(final int uid) {
            // Same zero check as the count: a UID of 0 can only reach build when this setter is
            // skipped.
            if (uid != 0) {
                this.notificationUID = uid;
            } else {
                throw new RuntimeException("Incorrect NotificationUID value!");
            }
            return this;
        }

        @Nonnull
        public NotificationSource build() {
            return new NotificationSource(this);
        }

        static int getCategoryCount(NotificationSourceBuilder notificationSourceBuilder) {
            return notificationSourceBuilder.categoryCount;
        }

        static int getCategoryID(NotificationSourceBuilder notificationSourceBuilder) {
            return notificationSourceBuilder.categoryID;
        }

        static int getNotificationUID(NotificationSourceBuilder notificationSourceBuilder) {
            return notificationSourceBuilder.notificationUID;
        }

        static int getEventFlags(NotificationSourceBuilder notificationSourceBuilder) {
            return notificationSourceBuilder.eventFlags;
        }

        static Event getEventIDNotification(NotificationSourceBuilder notificationSourceBuilder) {
            return notificationSourceBuilder.eventIDNotification;
        }
    }

    /**
     * Event types with their one-byte wire codes 0, 1 and 2; getCode is package-private, so only
     * this package reads them.
     */
    public enum Event {
        NOTIFICATION_ADDED   (0),
        NOTIFICATION_UPDATED (1),
        NOTIFICATION_REMOVED (2);

        private final byte code;

        static byte getCode(Event e) {
            return e.code;
        }

        Event(final int x) {
            this.code = (byte) x;
        }
    }
}
