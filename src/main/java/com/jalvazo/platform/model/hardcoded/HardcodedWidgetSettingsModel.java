package com.jalvazo.platform.model.hardcoded;

/** One row of a hard-coded settings list: a group title or an item with a name, an id, an icon. */
public class HardcodedWidgetSettingsModel {
    public enum TypeItem {
        TITLE,
        ITEM
    }

    private TypeItem type;
    private String name;
    private String id;
    private int icon;
    private boolean typeApplets;

    public TypeItem getType() {
        return type;
    }

    public void setType(TypeItem type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** For link rows, the URL to open. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** A drawable resource id, 0 for none. */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /** Whether the row stands for applets (apps) rather than a link. */
    public boolean isTypeApplets() {
        return typeApplets;
    }

    public void setTypeApplets(boolean typeApplets) {
        this.typeApplets = typeApplets;
    }
}
