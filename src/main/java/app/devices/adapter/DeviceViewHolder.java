/*
 * Fills one device row: name and mode in the title, SSID in the footer, an icon chosen by product
 * type, and a subtitle, icon alpha and grayscale chosen by device state. bindDeviceSelected sets
 * the row's selection and then runs bindDevice. The state switch runs only when the state differs
 * from lastDeviceState, the last state this holder styled; everything else is rebound on each
 * call.
 */
package app.devices.adapter;

import app.ui.binding.TextIconBinding;

import app.ui.list.GrayscaleViewHolder;

import android.content.Context;
import android.view.View;

import com.jalvazo.platform.sky.model.DeviceState;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.Product;

import kotlin.text.StringsKt;
import app.ui.mode.DeviceModeBinder;

/**
 * Row holder for a JalvaZoDevice; state styling is reapplied only when the device state changes
 * between binds.
 */
public final class DeviceViewHolder extends GrayscaleViewHolder {

    /*********
     * Model
     **********/
    private final Context context;
    /**
     * Gets every row click, but long clicks reach it only for devices whose owner is MY_DEVICE.
     */
    private final DeviceItemListener eventListener;

    /********
     * View
     *********/
    private final TextIconBinding binding;

    /********
     * Data
     *********/
    private DeviceState lastDeviceState;

    /***************
     * Constructors
     ***************/

    public DeviceViewHolder(Context context, TextIconBinding binding, DeviceItemListener itemEventListener) {
        // The binding's root layout is handed to the superclass as the row view, and the context
        // is kept for loading subtitle strings.
        super(binding.getRootLayout());
        this.context = context;
        this.binding = binding;
        this.eventListener = itemEventListener;
    }

    /*****************
     * Event handling
     ******************/

    private void bindClickListeners(final JalvaZoDevice device) {
        // Listeners are set again on each bind, replacing the earlier ones so that the lambdas
        // capture the device just bound.
        itemView.setOnClickListener((v) -> {
            eventListener.onDeviceClick(device);
        });
        itemView.setOnLongClickListener((v) -> {
            if (device.getOwner() == JalvaZoDevice.DeviceOwner.MY_DEVICE) {
                eventListener.onDeviceLongClick(device);
                return true;
            }
            // Returning false leaves the long press unconsumed for devices not owned as MY_DEVICE.
            return false;
        });
    }

    /* Updating item View */
    public void bindDevice(JalvaZoDevice device) {
        binding.titleText.setText(device.getDeviceName());

        // Set device mode
        DeviceModeBinder.bind(binding.titleText, device.getDeviceMode());

        // SSID
        binding.footerText.setText(device.getSsid());

        // Icon
        binding.iconImage.setImageResource(
            (device.getProduct() instanceof Product.TIME2) ? 2131230987 : 2131230986
        );

        // Handle the device state
        if (lastDeviceState != device.getDeviceState()) {
            // Reached only on a state change: two UNREACHABLE devices bound in turn are styled
            // once, and the second keeps the grayscale and subtitle left by the first. A null
            // state on the first bind equals the initial null lastDeviceState and skips this
            // block.
            switch (device.getDeviceState()) {
                case NORMAL:
                    // INVISIBLE keeps the footer's space when the SSID text is null or blank, and
                    // full opacity with no grayscale gives the normal look.
                    binding.footerText.setVisibility(binding.footerText.getText() == null || StringsKt.isBlank(binding.footerText.getText()) ? View.INVISIBLE : View.VISIBLE);

                    clearGrayscale(binding.iconImage);
                    binding.iconImage.setAlpha(1.0f);

                    // Clear state description
                    binding.subtitleText.setVisibility(View.INVISIBLE);
                    break;

                // Same footer and icon look as NORMAL; only the visible subtitle differs.
                case FIRMWARE_UPGRADE_IS_REQUIRED:
                    binding.footerText.setVisibility(binding.footerText.getText() == null || StringsKt.isBlank(binding.footerText.getText()) ? View.INVISIBLE : View.VISIBLE);
                    clearGrayscale(binding.iconImage);
                    binding.iconImage.setAlpha(1.0f);

                    // Show description
                    binding.subtitleText.setText(context.getString(2132017350));
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    break;

                case FIRMWARE_UPGRADE_IN_PROGRESS:
                    binding.footerText.setVisibility(binding.footerText.getText() == null || StringsKt.isBlank(binding.footerText.getText()) ? View.INVISIBLE : View.VISIBLE);
                    clearGrayscale(binding.iconImage);
                    binding.iconImage.setAlpha(1.0f);

                    // Show description
                    binding.subtitleText.setText(context.getString(2132017346));
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    break;

                case SETUP_IS_NOT_FINISHED:
                    // The footer is hidden whatever its text, and the icon is dimmed to half
                    // opacity without grayscale.
                    binding.footerText.setVisibility(View.INVISIBLE);

                    clearGrayscale(binding.iconImage);
                    binding.iconImage.setAlpha(0.5f);

                    // Show description
                    binding.subtitleText.setText(context.getString(2132017619));
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    break;

                // Both states share a grayscale icon at 0.9 alpha, and the nested switch picks
                // their subtitle.
                case LOCKED_CONTACT_SUPPORT:
                case UNREACHABLE:
                    binding.footerText.setVisibility(binding.footerText.getText() == null || StringsKt.isBlank(binding.footerText.getText()) ? View.INVISIBLE : View.VISIBLE);
                    setGrayscale(binding.iconImage);
                    binding.iconImage.setAlpha(0.9f);

                    // Show description
                    switch (device.getDeviceState()) {
                        case LOCKED_CONTACT_SUPPORT:
                            binding.subtitleText.setText(context.getString(2132017254));
                            break;
                        // Only UNREACHABLE can reach this default, since the outer case admits
                        // just two states.
                        default:
                            binding.subtitleText.setText(context.getString(2132017722));
                            break;
                    }
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    break;
            }
            // Stored after styling so that the next bind with an equal state skips the switch.
            lastDeviceState = device.getDeviceState();
        }

        // The SSID differs between devices sharing a state, so footer visibility is recomputed on
        // every bind.
        if (device.getDeviceState() != null && device.getDeviceState() != DeviceState.SETUP_IS_NOT_FINISHED) {
            // SETUP_IS_NOT_FINISHED is left out so its forced-hidden footer stays hidden even when
            // it has an SSID, and a null state leaves footer visibility as it was.
            binding.footerText.setVisibility(binding.footerText.getText() == null || StringsKt.isBlank(binding.footerText.getText()) ? View.INVISIBLE : View.VISIBLE);
        }

        // Click listeners
        bindClickListeners(device);
    }

    public final void bindDeviceSelected(JalvaZoDevice device, boolean selected) {
        binding.getRootLayout().setSelected(selected);
        bindDevice(device);
    }
}
