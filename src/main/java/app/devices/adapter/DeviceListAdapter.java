/*
 * Feeds a RecyclerView with a mixed list of header rows and two kinds of device rows.
 * getItemViewType turns each item's ItemType into its int code, onCreateViewHolder turns that code
 * back into a holder with its own binding, and bindItem picks the bind call by holder class, so
 * all three steps must agree on one mapping. The DiffUtil callback matches rows across submitted
 * lists: device rows by device id, headers by their text.
 */
package app.devices.adapter;

import app.ui.binding.ItemRowBinding;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.TextIconBinding;

import app.ui.list.GrayscaleViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.jalvazo.platform.sky.model.JalvaZoDevice;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceListAdapter extends ListAdapter<DeviceListItem, GrayscaleViewHolder> {

    /**
     * Shared by every Sky and device holder created below, so their clicks and state changes all
     * reach one listener.
     */
    private final DeviceItemListener clickListener;

    public DeviceListAdapter(final DeviceItemListener itemClickListener) {
        // ListAdapter uses this callback when a new list is submitted: areItemsTheSame decides
        // whether two entries are the same row, areContentsTheSame whether that row needs
        // rebinding.
        super(new DiffUtil.ItemCallback<DeviceListItem>() {

            @Override
            public boolean areContentsTheSame(DeviceListItem oldItem, DeviceListItem newItem) {
                return sameContents((DeviceListItem) oldItem, (DeviceListItem) newItem);
            }

            @Override
            public boolean areItemsTheSame(DeviceListItem oldItem, DeviceListItem newItem) {
                return sameItems((DeviceListItem) oldItem, (DeviceListItem) newItem);
            }

            public boolean sameContents(DeviceListItem oldItem, DeviceListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Items of different types, or items built without a type, never match, so the
                // switch only sees matching non-null types.
                if (oldItem.getItemType() == newItem.getItemType() && oldItem.getItemType() != null) {
                    switch (oldItem.getItemType()) {
                        case TYPE_SKY:
                        case TYPE_TIME:
                            // A device row is unchanged only when the whole device compares equal
                            // and the selection flag is the same, so toggling selection alone
                            // triggers a rebind.
                            if (Intrinsics.areEqual(oldItem.getDevice(), newItem.getDevice())
                                    && oldItem.isSelected() == newItem.isSelected()) {
                                return true;
                            }

                            break;
                        case TYPE_HEADER:
                            // getHeader throws if the header text is null, so header items are
                            // expected to come from the header constructor.
                            return Intrinsics.areEqual(oldItem.getHeader(), newItem.getHeader());
                        default:
                            return false;
                    }
                }

                return false;
            }

            // Identity ignores content: device rows match by device id, so a device whose name or
            // state changed stays the same row and is only rebound.
            public boolean sameItems(DeviceListItem oldItem, DeviceListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                if (oldItem.getItemType() == newItem.getItemType() && oldItem.getItemType() != null) {
                    switch (oldItem.getItemType()) {
                        case TYPE_SKY:
                        case TYPE_TIME:
                            JalvaZoDevice oldDevice = oldItem.getDevice();
                            // The id lookup tolerates a missing device; two device rows with no
                            // device both yield null ids and therefore count as the same item.
                            String oldId = oldDevice != null ? oldDevice.getId() : null;
                            JalvaZoDevice newDevice = newItem.getDevice();
                            String newId = newDevice != null ? newDevice.getId() : null;
                            if (Intrinsics.areEqual(oldId, newId)) {
                                return true;
                            }

                            break;
                        case TYPE_HEADER:
                            // Header identity is its text, so renaming a header reads as removing
                            // one row and inserting another.
                            return Intrinsics.areEqual(oldItem.getHeader(), newItem.getHeader());
                        default:
                            return false;
                    }
                }

                return false;
            }
        });
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.clickListener = itemClickListener;
    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from the same item's type,
     * then passes the device and selection flag, or the header text, to the matching bind method.
     */
    public void bindItem(GrayscaleViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DeviceListItem item = getItem(position);
        if (holder instanceof SkyViewHolder) {
            SkyViewHolder skyHolder = (SkyViewHolder) holder;
            JalvaZoDevice device = item.getDevice();
            // Device rows must carry a device; a device-row item without one throws here.
            Intrinsics.checkNotNull(device);
            boolean selected = item.isSelected();
            skyHolder.bind(device, selected);
        } else if (holder instanceof DeviceViewHolder) {
            JalvaZoDevice device = item.getDevice();
            Intrinsics.checkNotNull(device);
            boolean selected = item.isSelected();
            ((DeviceViewHolder) holder).bindDeviceSelected(device, selected);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindTitle((getItem(position)).getHeader());
        }

    }

    /**
     * Builds the holder for a code from getItemViewType. A TYPE_TIME item yields 1: it is neither
     * 0 (header) nor 2 (Sky), passes the != TYPE_TIME check and ends in the last branch with a
     * DeviceViewHolder.
     */
    @Override
    public GrayscaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == ItemType.TYPE_HEADER.getType()) {
            SingleTextBinding binding = SingleTextBinding.inflate(layoutInflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new HeaderViewHolder(binding);
        } else if (viewType == ItemType.TYPE_SKY.getType()) {
            SkyViewHolder.Companion companion = SkyViewHolder.companion;
            ItemRowBinding rowBinding = ItemRowBinding.inflate(layoutInflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(rowBinding, "inflate(inflater, parent, false)");
            DeviceItemListener listener = this.clickListener;
            return new SkyViewHolder(rowBinding, listener);
        } else if (viewType != ItemType.TYPE_TIME.getType()) {
            throw new IllegalArgumentException();
        } else {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            TextIconBinding iconBinding = TextIconBinding.inflate(layoutInflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(iconBinding, "inflate(inflater, parent, false)");
            DeviceItemListener listener = this.clickListener;
            return new DeviceViewHolder(context, iconBinding, listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ItemType itemType = getItem(position).getItemType();
        // An item made with the no-argument constructor has no type and fails here before any
        // holder is created.
        if (itemType == null) {
            throw new IllegalArgumentException();
        }
        ItemType viewType;
        switch (itemType) {
            case TYPE_HEADER:
                viewType = ItemType.TYPE_HEADER;
                break;
            case TYPE_TIME:
                viewType = ItemType.TYPE_TIME;
                break;
            case TYPE_SKY:
                viewType = ItemType.TYPE_SKY;
                break;
            default:
                // TYPE_UNKNOWN reaches this branch, so its code of -1 never becomes a view type.
                throw new IllegalArgumentException();
        }

        return viewType.getType();
    }

    @Override
    public void onBindViewHolder(GrayscaleViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

}
