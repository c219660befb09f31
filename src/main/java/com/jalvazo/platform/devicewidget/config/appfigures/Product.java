/*
 * Product entry parsed by Gson. Equality and hash code use only id, while ordering compares names
 * through NaturalOrderComparator.compareNatural. The comparator field is transient, so Gson
 * neither reads nor writes it. isValid requires a name and a vendor identifier; it does not check
 * id, so valid products can still lack the key used for equality.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.json.Content;
import app.util2.NaturalOrderComparator;

final class Product implements Comparable<Product>, Content {
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("vendor_identifier")
    private String vendorIdentifier;
    /**
     * Each Product holds its own comparator instance, created at field initialization when the
     * object is constructed.
     */
    private final transient NaturalOrderComparator stringComparator = new NaturalOrderComparator();

    Product() {
    }

    public int compareTo(Product another) {
        return stringComparator.compareNatural(name, another.name);
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVendorIdentifier() {
        return vendorIdentifier;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(vendorIdentifier);
    }

    public boolean equals(Object another) {
        if (this == another)
            return true;
        if (another == null || Product.class != another.getClass())
            return false;
        Product product = (Product) another;
        return id == null ? product.id == null : id.equals(product.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
