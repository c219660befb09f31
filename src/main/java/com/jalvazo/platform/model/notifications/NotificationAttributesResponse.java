/*
 * Encodes an attribute response from a command ID, a notification UID and a list of attributes
 * supplied through the nested builder. toByteArray first truncates each attribute whose stated
 * length exceeds its nonzero limit. It then writes the command byte, the UID as four little-endian
 * bytes, and, for each non-null attribute, its ID byte, a two-byte length and the content bytes.
 * The builder hands over its own list, so the truncation pass changes the caller's Attribute
 * objects and list.
 */
package com.jalvazo.platform.model.notifications;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import stream.ByteWriter;
import stream.StreamUtil;
import app.util2.Utf8Utils;


public class NotificationAttributesResponse {
    private static final String TAG = NotificationAttributesResponse.class.getSimpleName();
    /**
     * Must be non-null for toByteArray, and must support set() whenever an attribute gets
     * truncated.
     */
    private final List<Attribute> mAttributeList;
    private final int commandID;
    private final int notificationUID;

    private NotificationAttributesResponse(NotificationAttributesResponseBuilder builder) {
        this.commandID = NotificationAttributesResponseBuilder.getCommandID(builder);
        this.notificationUID = NotificationAttributesResponseBuilder.getNotificationUID(builder);
        this.mAttributeList = NotificationAttributesResponseBuilder.getAttributeList(builder);
    }

    private byte[] convertIntToLittleEndian(final int value) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(value);

        return buffer.array();
    }

    private byte[] convertShortToLittleEndian(final short value) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(value);

        return buffer.array();
    }

    private Attribute truncateAttributeContentToMaxLength(Attribute attribute) {

        String limitedString = Utf8Utils.truncateToByteLimit(attribute.getAttribute(), attribute.getAttributeMaxLength());
        attribute.setAttribute(limitedString);
        // The length is recomputed from the UTF-8 bytes of whatever truncateToByteLimit returned,
        // not taken from the limit; the cast to short wraps above 32767 bytes.
        short attributeLength = (short) (limitedString.getBytes(StandardCharsets.UTF_8).length);
        attribute.setAttributeLength(attributeLength);

        return attribute;
    }

    public byte[] toByteArray() {

        for (int i = 0; i < mAttributeList.size(); i++) {
            Attribute attribute = mAttributeList.get(i);
            if(attribute == null){
                Log.w(TAG, "Attribute " + i + " is null. Skipping");
                continue;
            }

            Log.d(TAG, "Attribute " + i + ": " + attribute.getAttribute());
            Log.d(TAG, "Attribute ID: " + attribute.getAttributeID());
            Log.d(TAG, "Attribute length/maxlength: " + attribute.getAttributeLength() + "/" + attribute.getAttributeMaxLength());

            // A limit of 0 disables truncation. Otherwise a length of 40 with a limit of 32
            // triggers it, while 32 with 32 does not; the check trusts the stored length rather
            // than measuring the text.
            if((attribute.getAttributeMaxLength() != 0) && (attribute.getAttributeLength() > attribute.getAttributeMaxLength())) {
                Log.w(TAG, "Length of the attribute is too big. Will be truncated: [length/max]" + attribute.getAttributeLength() + "/" + attribute.getAttributeMaxLength());
                attribute = truncateAttributeContentToMaxLength(attribute);
                mAttributeList.set(i, attribute);
            }
        }

        ByteWriter l_buffer = StreamUtil.create();
        l_buffer.writeByte(this.commandID);
        // Little-endian, so UID 0x01020304 is written as 04 03 02 01.
        l_buffer.write(convertIntToLittleEndian(notificationUID));

        for (int i = 0; i < mAttributeList.size(); i++) {
            Attribute a = mAttributeList.get(i);
            if (a != null) {
                l_buffer.writeByte(a.getAttributeID());
                // On a little-endian host the length is written low byte first, so 5 becomes 05
                // 00.
                if (ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN))
                    l_buffer.write((short) a.getAttributeLength());
                else
                    l_buffer.write(convertShortToLittleEndian((short) a.getAttributeLength()));
                // getBytes() uses the platform default charset, which is UTF-8 on Android;
                // String.valueOf writes a null content as the four characters "null".
                l_buffer.write((String.valueOf(a.getAttribute())).getBytes());
            }
        }
        Log.d(TAG, "Array attribute: " + Arrays.toString(l_buffer.toByteArray()));
        return l_buffer.toByteArray();
    }

    /**
     * Fields left unset stay 0 or null. build passes this builder to the private constructor,
     * which reads the values through the static accessors below.
     */
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static class NotificationAttributesResponseBuilder {
        private int                   notificationUID;
        private int                   commandID;
        @SuppressWarnings({"FieldCanBeLocal", "unused"})
        private List<Attribute> mAttributeList;

        public NotificationAttributesResponse build() {
            return new NotificationAttributesResponse(this);
        }

        public NotificationAttributesResponseBuilder setAttributes(List<Attribute> attributes) {
            this.mAttributeList = attributes;
            return this;
        }

        public NotificationAttributesResponseBuilder setCommandID(int commandID) {
            this.commandID = commandID;
            return this;
        }

        public NotificationAttributesResponseBuilder setNotificationUID(int notificationUID) {
            this.notificationUID = notificationUID;
            return this;
        }


        static int getCommandID(NotificationAttributesResponseBuilder builder) {
            return builder.commandID;
        }

        // The raw List return lets the constructor assign it to List<Attribute> without a check,
        // and no copy is made.
        static List getAttributeList(NotificationAttributesResponseBuilder builder) {
            return builder.mAttributeList;
        }

        static int getNotificationUID(NotificationAttributesResponseBuilder builder) {
            return builder.notificationUID;
        }
    }
}
