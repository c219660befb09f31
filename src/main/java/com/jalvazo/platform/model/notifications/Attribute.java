/*
 * Holds one notification attribute: its ID, its text content, the content's byte length and a byte
 * limit. The request parser fills the ID and the limit, and the response encoder reads all four
 * fields and rewrites the content and length when it truncates.
 */
package com.jalvazo.platform.model.notifications;

public class Attribute {
    private int    attributeID;
    private short  attributeLength;
    private String attribute;

    public String getAttribute() {
        return attribute;
    }

    public int getAttributeID() {
        return attributeID;
    }

    public int getAttributeLength() {
        return attributeLength;
    }

    /**
     * The parser reads this from two little-endian bytes, and the response encoder treats 0 as no
     * limit.
     */
    private int attributeMaxLength;

    public int getAttributeMaxLength() {
        return attributeMaxLength;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setAttributeID(int attributeID) {
        this.attributeID = attributeID;
    }

    public void setAttributeLength(short attributeLength) {
        this.attributeLength = attributeLength;
    }

    public void setAttributeMaxLength(int attributeMaxLength) {
        this.attributeMaxLength = attributeMaxLength;
    }
}
