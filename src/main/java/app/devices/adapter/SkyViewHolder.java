/*
 * Binds one device row: name and network name as text, a control bar whose mode follows the device
 * state, a hero image that is dimmed or grayed for non-normal states, the brightness and on/off
 * value, and listeners that report back to the DeviceItemListener. The adapter calls bind, which
 * sets the row's selected flag and runs bindDevice. bindDevice fixes the order of steps: bindState
 * reads the subtitle text set just before it and overrides the overlay visibility chosen by
 * bindHeroImage. Listeners are replaced on every bind, so a reused holder reports the device it
 * last showed.
 */
package app.devices.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

import app.ui.binding.ItemRowBinding;

import app.ui.list.GrayscaleViewHolder;

import app.ui.mode.DeviceModeBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvazo.platform.sky.model.DeviceState;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.ui.devices.view.SkyViewHolderBar;

public final class SkyViewHolder extends GrayscaleViewHolder {
    public static final Companion companion;
    private static final String TAG;
    private final ItemRowBinding binding;
    private final DeviceItemListener listener;
    /**
     * Compared with the device's state in bindState; the hero and subtitle are only reworked when
     * the two differ.
     */
    private DeviceState state;

    /**
     * Lets the local listener classes in bindListeners reach the private listener.
     */
    public static final DeviceItemListener getListener(SkyViewHolder holder) {
        return holder.listener;
    }

    private final void notifyClick(JalvaZoDevice device) {
        this.listener.onDeviceClick(device);
    }

    // Visibility values: 0 = visible, 4 = invisible, 8 = gone
    private final void bindState(JalvaZoDevice device) {
        // The mode label on the title is rebound on every call, before the state check.
        DeviceModeBinder.bind(this.binding.titleText, device.getDeviceMode());
        if (this.state != device.getDeviceState()) {
            DeviceState deviceState = device.getDeviceState();
            // Firmware cases keep a non-blank subtitle visible, while setup and locked cases
            // always hide it; all four then fall to the dimming step. UNREACHABLE and NORMAL
            // return early at full opacity.
            switch (deviceState) {
                // In firmware states the hero is rebound. The break leads to the dimming step
                // after the switch.
                case FIRMWARE_UPGRADE_IS_REQUIRED:
                case FIRMWARE_UPGRADE_IN_PROGRESS: {
                    TextView subtitleText = this.binding.subtitleText;
                    CharSequence text = subtitleText.getText();
                    // The subtitle holds the network name from bindDevice; a null or blank name,
                    // such as an empty string, hides it while keeping its space.
                    subtitleText.setVisibility(text != null && !StringsKt.isBlank(text) ? 0 : 4);
                    this.bindHeroImage(device);
                    break;
                }
                case SETUP_IS_NOT_FINISHED:
                case LOCKED_CONTACT_SUPPORT:
                    this.binding.subtitleText.setVisibility(View.INVISIBLE);
                    this.bindHeroImage(device);
                    break;
                case UNREACHABLE: {
                    TextView subtitleText = this.binding.subtitleText;
                    CharSequence text = subtitleText.getText();
                    subtitleText.setVisibility(text != null && !StringsKt.isBlank(text) ? 0 : 4);
                    this.bindHeroImage(device);
                    // The hero is set first by bindHeroImage and then turned gray through the base
                    // holder's helper.
                    ImageView heroImage = this.binding.hero.image;
                    Intrinsics.checkNotNullExpressionValue(heroImage, "binding.hero.image");
                    setGrayscale(heroImage);
                    ImageView overlayImage = this.binding.hero.overlayImage;
                    int overlayVisibility = 8;
                    // The overlay here overrides what bindHeroImage chose: an unrecognized shape
                    // with a panel count of null or 5 gives visible; a recognized shape or a count
                    // of 0 gives gone.
                    if (!device.isShapeRecognized()) {
                        Integer panelsCount = device.getPanelsCount();
                        if (panelsCount == null || panelsCount.intValue() != 0) {
                            overlayVisibility = 0;
                        }
                    }
                    overlayImage.setVisibility(overlayVisibility);
                    this.binding.hero.overlayImage.setAlpha(1.0F);
                    this.binding.hero.image.setAlpha(1.0F);
                    return;
                }
                case NORMAL: {
                    TextView subtitleText = this.binding.subtitleText;
                    CharSequence text = subtitleText.getText();
                    subtitleText.setVisibility(text != null && !StringsKt.isBlank(text) ? 0 : 4);
                    this.bindHeroImage(device);
                    // Clears any color filter left from an earlier binding of this reused view.
                    this.binding.hero.image.clearColorFilter();
                    this.binding.hero.image.setAlpha(1.0F);
                    ImageView overlayImage = this.binding.hero.overlayImage;
                    int overlayVisibility = 8;
                    // Unlike UNREACHABLE, a recognized shape without a shape URI also shows the
                    // overlay: recognized, null URI and 5 panels gives visible; a count of 0 still
                    // gives gone.
                    if (!device.isShapeRecognized() || device.getShapeUri() == null) {
                        Integer panelsCount = device.getPanelsCount();
                        if (panelsCount == null || panelsCount.intValue() != 0) {
                            overlayVisibility = 0;
                        }
                    }
                    overlayImage.setVisibility(overlayVisibility);
                    this.binding.hero.overlayImage.setAlpha(1.0F);
                    return;
                }
                // Other states leave the hero, subtitle and overlay as the previous binding left
                // them.
                default:
                    return;
            }

            // Dim the hero for states that block normal use
            this.binding.hero.image.clearColorFilter();
            // Reached only from the firmware, setup and locked cases: the hero is faded to 40
            // percent and the overlay to 90 percent opacity.
            this.binding.hero.image.setAlpha(0.4F);
            this.binding.hero.overlayImage.setAlpha(0.9F);
        }
    }

    // Screenless devices get a fixed hero, others their shape or a generic hero
    private final void bindHeroImage(JalvaZoDevice device) {
        // A panel count of exactly 0 selects the fixed image and hides the overlay; a null count
        // falls through to the shape check.
        if (device.getPanelsCount() != null) {
            Integer panelsCount = device.getPanelsCount();
            if (panelsCount != null && panelsCount.intValue() == 0) {
                this.binding.hero.overlayImage.setVisibility(View.INVISIBLE);
                this.binding.hero.image.setImageResource(2131231160);
                return;
            }
        }

        // Without a shape URI the generic image is shown with the overlay visible; the Glide load
        // falls back to that same image on error.
        if (device.getShapeUri() == null) {
            this.binding.hero.overlayImage.setVisibility(View.VISIBLE);
            this.binding.hero.image.setImageResource(2131231332);
        } else {
            this.binding.hero.overlayImage.setVisibility(View.INVISIBLE);
            // Disk and memory caching are both disabled, so every bind reads the shape from its
            // URI again instead of from a cached copy.
            Glide.with(this.binding.hero.image).load(device.getShapeUri()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .fitCenter().error(2131231332).into(this.binding.hero.image);
        }

    }

    /**
     * Each bind replaces all four listeners; the lambdas capture the device passed in, so events
     * refer to the device currently shown.
     */
    private final void bindListeners(final JalvaZoDevice device) {
        this.itemView.setOnClickListener(view -> bindListeners$lambda$1(this, device, view));

        class BrightnessListener extends Lambda implements Function2 {
            BrightnessListener() {
                super(2);
            }

            public final void onChanged(boolean on, int brightness) {
                // Forwards the bar's (on, brightness) pair in the listener's (device, brightness,
                // on) order.
                SkyViewHolder.getListener(SkyViewHolder.this).onDeviceStateChanged(device, brightness, on);
            }

            @Override
            public Object invoke(Object on, Object brightness) {
                // The bar calls invoke with boxed values, which are unboxed into the typed
                // handler.
                this.onChanged((Boolean) on, ((Number) brightness).intValue());
                return Unit.INSTANCE;
            }
        }

        this.binding.bar.setBrightnessListener(new BrightnessListener());

        class OnOffListener extends Lambda implements Function2 {
            OnOffListener() {
                super(2);
            }

            public final void onChanged(boolean on, int brightness) {
                DeviceItemListener listener = SkyViewHolder.getListener(SkyViewHolder.this);
                // Same forwarding as the brightness listener, so on/off and brightness changes
                // reach the same callback.
                listener.onDeviceStateChanged(device, brightness, on);
            }

            @Override
            public Object invoke(Object on, Object brightness) {
                this.onChanged((Boolean) on, ((Number) brightness).intValue());
                return Unit.INSTANCE;
            }
        }

        this.binding.bar.setOnOffListener(new OnOffListener());
        this.itemView.setOnLongClickListener(view -> bindListeners$lambda$3(device, this, view));
    }

    private static final void bindListeners$lambda$1(SkyViewHolder this$0, JalvaZoDevice $device, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($device, "$device");
        // A tap always reports the bound device, whatever its owner or state.
        this$0.notifyClick($device);
    }

    private static final boolean bindListeners$lambda$3(JalvaZoDevice $device, SkyViewHolder this$0, View it) {
        Intrinsics.checkNotNullParameter($device, "$device");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A long press is consumed only for MY_DEVICE owners; for any other owner it returns false
        // and the listener is not called.
        if ($device.getOwner() != JalvaZoDevice.DeviceOwner.MY_DEVICE) {
            return false;
        } else {
            this$0.listener.onDeviceLongClick($device);
            return true;
        }
    }

    /**
     * Maps the device state to a bar mode; states not listed return without touching the bar, so
     * they keep the CONTROLS mode set by bindDevice.
     */
    private final void bindBarState(JalvaZoDevice device) {
        SkyViewHolderBar.ViewState viewState;
        switch (device.getDeviceState()) {
            case NORMAL:
                this.binding.bar.setState(SkyViewHolderBar.ViewState.CONTROLS);
                break;
            case FIRMWARE_UPGRADE_IS_REQUIRED:
                viewState = SkyViewHolderBar.ViewState.FIRMWARE_UPGRADE_REQUIRED;
                this.binding.bar.setState(viewState);
                break;
            case FIRMWARE_UPGRADE_IN_PROGRESS:
                viewState = SkyViewHolderBar.ViewState.FIRMWARE_UPGRADE_IN_PROGRESS;
                this.binding.bar.setState(viewState);
                break;
            case SETUP_IS_NOT_FINISHED:
                viewState = SkyViewHolderBar.ViewState.SETUP_IS_NOT_FINISHED;
                this.binding.bar.setState(viewState);
                break;
            case UNREACHABLE:
                viewState = SkyViewHolderBar.ViewState.DEVICE_IS_OFFLINE;
                this.binding.bar.setState(viewState);
                break;
            case LOCKED_CONTACT_SUPPORT:
                viewState = SkyViewHolderBar.ViewState.CONTACT_SUPPORT;
                this.binding.bar.setState(viewState);
                break;
            default:
                return;
        }

    }

    public void bindDevice(JalvaZoDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.binding.titleText.setText(device.getDeviceName());
        this.binding.subtitleText.setText(device.getSsid());
        // Resetting to CONTROLS first gives unlisted states a defined bar mode on a reused row.
        this.binding.bar.setState(SkyViewHolderBar.ViewState.CONTROLS);
        this.bindBarState(device);
        // Must follow the subtitle setText, because the visibility chosen in bindState depends on
        // that text.
        this.bindState(device);
        Number brightness = device.getBrightness();
        // A null brightness or on/off value leaves the bar showing whatever it held before.
        if (brightness != null) {
            int value = brightness.intValue();
            this.binding.bar.setBrightness(value);
        }

        Boolean on = device.isOn();
        if (on != null) {
            boolean isOn = on;
            this.binding.bar.setOnOff(isOn);
        }

        this.bindListeners(device);
    }

    public final void bind(JalvaZoDevice device, boolean selected) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.binding.getRoot().setSelected(selected);
        this.bindDevice(device);
    }

    public SkyViewHolder(ItemRowBinding binding, DeviceItemListener itemEventListener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(itemEventListener, "itemEventListener");
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.binding = binding;
        this.listener = itemEventListener;
    }

    static {
        companion = new Companion((DefaultConstructorMarker) null);
        // TAG is the simple class name, read through Kotlin reflection.
        TAG = Reflection.getOrCreateKotlinClass(SkyViewHolder.class).getSimpleName();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
