/*
 * Holds one entry of the device list: either a header text or a device, plus the item type and a
 * mutable selection flag. Each typed constructor fills one of the two payloads. The adapter reads
 * the type to choose a row layout and the device or header to bind it. equals and hashCode cover
 * all four fields, selection included.
 */
package app.devices.adapter;

import com.jalvazo.platform.sky.model.JalvaZoDevice;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceListItem {
    /**
     * Throws for items built with a device, whose header stays null.
     */
    public final String getHeader() {
        String header = this.header;
        Intrinsics.checkNotNull(header);
        return header;
    }

    public final JalvaZoDevice getDevice() {
        return this.device;
    }

    public final ItemType getItemType() {
        return this.itemType;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Because selection takes part in equals and hashCode, changing it alters the item's hash
     * while it sits in any hash-based collection.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeviceListItem)) {
            return false;
        } else if (this.itemType != ((DeviceListItem) other).itemType) {
            return false;
        } else if (!Intrinsics.areEqual(this.header, ((DeviceListItem) other).header)) {
            return false;
        } else if (this.selected != ((DeviceListItem) other).selected) {
            return false;
        } else {
            return Intrinsics.areEqual(this.device, ((DeviceListItem) other).device);
        }
    }

    @Override
    public int hashCode() {
        ItemType itemType = this.itemType;
        // Each field's hash is added and the sum multiplied by 31. With all fields null and
        // selected false: 0, then 0, then 0*31 + 1237 = 1237.
        int result = (itemType != null ? itemType.hashCode() : 0) * 31;
        String header = this.header;
        result = (result + (header != null ? header.hashCode() : 0)) * 31;
        JalvaZoDevice device = this.device;
        return (result + (device != null ? device.hashCode() : 0)) * 31 + Boolean.hashCode(this.selected);
    }

    public DeviceListItem(ItemType itemType, String header) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(header, "header");
        this.itemType = itemType;
        this.header = header;
    }

    public DeviceListItem(ItemType itemType, JalvaZoDevice device) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(device, "device");
        this.itemType = itemType;
        this.device = device;
    }

    /**
     * Leaves the type null, which the adapter's getItemViewType rejects.
     */
    public DeviceListItem() {
    }

    private JalvaZoDevice device;
    private String header;
    private ItemType itemType;
    private boolean selected;
}
