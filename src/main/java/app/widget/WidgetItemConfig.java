/*
 * Mutable base holder for how a widget-related item is shown. It stores a name, an on/off state, a
 * settings type, and icon resource ids for the list and the pager, each with a disabled variant.
 * Every field starts null and stays null until its setter runs. Getters return the boxed values as
 * stored.
 */
package app.widget;

import app.device4.IntegrationsSettings;

public abstract class WidgetItemConfig {

    private Integer itemIcon;
    private Integer itemIconDisable;
    private String itemName;
    /**
     * Boolean rather than boolean, so null can stand for a state not yet set, alongside true and
     * false.
     */
    private Boolean itemState;
    private IntegrationsSettings settingsType;
    private Integer viewPagerIcon;
    private Integer viewPagerIconDisable;

    public final Integer getItemIcon() {
        return itemIcon;
    }

    public final Integer getItemIconDisable() {
        return itemIconDisable;
    }

    public final String getItemName() {
        return itemName;
    }

    public final Boolean getItemState() {
        return itemState;
    }

    public final IntegrationsSettings getSettingsType() {
        return settingsType;
    }

    public final Integer getViewPagerIcon() {
        return viewPagerIcon;
    }

    public final Integer getViewPagerIconDisable() {
        return viewPagerIconDisable;
    }

    /**
     * The int overloads box the id. itemIcon and viewPagerIcon also have Integer overloads that
     * can reset them to null. The two disabled icons can only be set, never cleared, through these
     * setters.
     */
    public final void setItemIcon(int iconRes) {
        itemIcon = iconRes;
    }

    public final void setItemIconDisable(int iconDisableRes) {
        itemIconDisable = iconDisableRes;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setItemState(Boolean itemState) {
        this.itemState = itemState;
    }

    public final void setSettingsType(IntegrationsSettings settingsType) {
        this.settingsType = settingsType;
    }

    public final void setViewPagerIcon(int viewPagerIconRes) {
        viewPagerIcon = viewPagerIconRes;
    }

    public final void setViewPagerIconDisable(int viewPagerIconDisableRes) {
        viewPagerIconDisable = viewPagerIconDisableRes;
    }

    public final void setItemIcon(Integer itemIcon) {
        this.itemIcon = itemIcon;
    }

    public final void setViewPagerIcon(Integer viewPagerIcon) {
        this.viewPagerIcon = viewPagerIcon;
    }
}
