/*
 * Parses an incoming attribute request. Byte 0 is the command ID, bytes 1–4 are the notification
 * UID, and the remaining bytes are a sequence of attribute IDs, some of them followed by a
 * two-byte length limit. All parsing runs in the constructor after a hex dump is logged, so the
 * getters only read stored results.
 */
package com.jalvazo.platform.model.notifications;

import android.util.Log;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationAttributes {
    private static final int MASK = 0xff;
    private List<Attribute> mAttributeList;
    private int             commandID;
    private int             notificationUID;
    private byte[]          byteValue;

    public NotificationAttributes(byte[] byteValue) {
        toHexString(byteValue);
        this.byteValue = byteValue;
        parseNotification();
    }

    private List<Attribute> getAttributes() {
        List<Attribute> list = new ArrayList<>();
        // Attributes start after the 5-byte header. For example, tail bytes 01 20 00 00 yield
        // attribute 1 with limit 32, followed by attribute 0 with limit 0.
        int x = 5;
        for (int i = x; i < byteValue.length; i++) {
            Attribute attribute = new Attribute();
            attribute.setAttributeID(byteValue[i] & MASK);
            if (getAttributesSize(byteValue[i] & MASK) != 0) {
                // If the ID is the last or second-to-last byte, copyOfRange pads the missing
                // length bytes with zeros instead of failing.
                byte b[] = Arrays.copyOfRange(byteValue, i + 1, i + 3);
                // The low byte comes first, so 20 00 gives 32 and 00 01 gives 256.
                attribute.setAttributeMaxLength((b[0] & MASK) + ((b[1] & MASK) << 8));
                i += 2;
            }
            else {
                attribute.setAttributeMaxLength(0);
            }
            list.add(attribute);
        }
        return list;
    }

    private int getAttributesSize(int attributeID) {
        int value = 0;
        switch (attributeID) {
            case 1:
            case 2:
            case 3:
                value = 2;
                break;
            default:
                value = 0;
        }
        return value;
    }

    private void parseNotification() {
        // An empty array throws here; with 1 to 4 bytes, the UID copy below is padded with zeros.
        commandID = byteValue[0] & MASK;
        byte b[] = Arrays.copyOfRange(byteValue, 1, 5);
        ByteBuffer buf = ByteBuffer.wrap(b);
        buf.order(ByteOrder.BIG_ENDIAN);
        // BigInteger reads the four bytes as big-endian two's complement, so 00 00 01 02 gives 258
        // and a leading 0xFF byte gives a negative UID.
        notificationUID = new BigInteger(buf.array()).intValue();
        mAttributeList = getAttributes();
    }

    private String toHexString(byte[] arr) {
        StringBuilder builder = new StringBuilder();
        for (byte b : arr) {
            int decimal = b & 0xff;
            String hexString = Integer.toHexString(decimal);
            if (hexString.length() == 1) {
                builder.append('0');
            }
            builder.append(hexString);
        }
        Log.d(getClass().getSimpleName(), "Hex string: " + builder.toString());
        return builder.toString();
    }


    public List<Attribute> getAttributeList() {
        return mAttributeList;
    }

    public int getCommandID() {
        return commandID;
    }

    public int getNotificationUID() {
        ByteBuffer buf = ByteBuffer.wrap(DeviceProfile.bytesFromInt(notificationUID));
        buf.order(ByteOrder.BIG_ENDIAN);
        int result = buf.getInt();
        return result;
    }
}
