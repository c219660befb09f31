package app.device.repository;

import kotlin.Unit;

import Rb.A_2;
import Rb.m_2;

import app.discovery.Device;
import app.discovery.LocalNetworkDiscovery;
import app.firmware.FirmwareRepository;
import app.util2.AppLogger;

import android.content.Context;

import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.RecoveryMdnsDevice;
import com.jalvazo.platform.sky.model.RecoveryMdnsDeviceKt;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks devices on the local network that are in recovery mode.
 */
public final class RecoveryDeviceTracker {

    /**
     * Receives only devices whose boot mode is Recovery, already converted to JalvaZoDevice.
     */
    public interface RecoveryDeviceListener {
        void onDeviceFound(JalvaZoDevice device);

        void onDeviceUpdated(JalvaZoDevice device);

        void onDeviceLost(JalvaZoDevice device);
    }

    private static final String tag;
    static {
        tag = A_2.b(RecoveryDeviceTracker.class).getSimpleName();
    }

    /** Companion object */
    public static final Companion companion = new Companion(null);

    private final FirmwareRepository firmwareRepository;
    private RecoveryDeviceListener listener;

    private final LocalNetworkDiscovery localNetworkDiscovery;


    /**
     * listener may be null. The callbacks built by the other constructor check it before each
     * call.
     */
    public RecoveryDeviceTracker(Context context, FirmwareRepository firmwareRepository, RecoveryDeviceListener listener, LocalNetworkDiscovery localNetworkDiscovery) {
        m_2.f(context, "context");
        m_2.f(firmwareRepository, "firmwareRepository");
        m_2.f(localNetworkDiscovery, "localNetworkDiscovery");
        this.firmwareRepository = firmwareRepository;

        this.listener = listener;

        this.localNetworkDiscovery = localNetworkDiscovery;
    }

    /** The NSD discovery of devices in recovery mode, no listener yet (startDiscovery sets it). */
    public RecoveryDeviceTracker(Context context, FirmwareRepository firmwareRepository) {
        this(context, firmwareRepository, null, null, 12, null);
    }

    // Constructor used when default arguments are omitted
    public RecoveryDeviceTracker(Context context, FirmwareRepository firmwareRepository, RecoveryDeviceListener listener, LocalNetworkDiscovery localNetworkDiscovery, int defaultConstructorMarker, Rb.g_2 marker) {

        // Bit 4 marks listener as omitted. This runs before bit 8's branch captures the listener,
        // so with both bits set the built callbacks hold null and report nothing.
        if((defaultConstructorMarker & 4) != 0) {
            listener = null;
        }

        if((defaultConstructorMarker & 8) != 0) {
            RecoveryDeviceListener innerListener = listener;

            // Bit 8 builds an NSD discovery whose callbacks forward to the listener as it is right
            // now. Later assignments to this.listener don't reach them.
            localNetworkDiscovery = FirmwareDiscoveryFactory
                    .createDiscovery(context, new LocalNetworkDiscovery.DiscoveryListener() {

                        // The cast throws ClassCastException for any Device that isn't a
                        // RecoveryMdnsDevice. A null device passes the cast.
                        @Override
                        public void onDeviceUpdated(Device device) {
                            handleUpdated((RecoveryMdnsDevice)device);
                        }

                        @Override
                        public void onDeviceLost(Device device) {
                            handleLost((RecoveryMdnsDevice)device);
                        }

                        @Override
                        public void onDeviceFound(Device device) {
                            handleFound((RecoveryMdnsDevice)device);
                        }

                        public void handleFound(RecoveryMdnsDevice device) {
                            // A null device yields a null boot mode, which never equals Recovery,
                            // so nulls and non-recovery devices are dropped without a report.
                            if((device != null?device.getBootMode():null) == DeviceBootMode.Recovery) {
                                AppLogger.verbose(companion.getTag(), "Found new device in recovery mode: " + device.getDeviceId() + "(" + device.getName() + ")");
                                RecoveryDeviceListener current = innerListener;
                                if(current != null) {
                                    current.onDeviceFound(RecoveryMdnsDeviceKt.toJalvaZoDevice(device));
                                }
                            }
                        }

                        public void handleLost(RecoveryMdnsDevice device) {
                            if((device != null?device.getBootMode():null) == DeviceBootMode.Recovery) {
                                AppLogger.verbose(companion.getTag(), "Lost device in recovery mode: " + device.getDeviceId() + "(" + device.getName() + ")");
                                RecoveryDeviceListener current = innerListener;
                                if(current != null) {
                                    current.onDeviceLost(RecoveryMdnsDeviceKt.toJalvaZoDevice(device));
                                }
                            }
                        }

                        public void handleUpdated(RecoveryMdnsDevice device) {
                            if((device != null?device.getBootMode():null) == DeviceBootMode.Recovery) {
                                AppLogger.verbose(companion.getTag(), "Updated device in recovery mode: " + device);
                                RecoveryDeviceListener current = innerListener;
                                if(current != null) {
                                    current.onDeviceUpdated(RecoveryMdnsDeviceKt.toJalvaZoDevice(device));
                                }
                            }
                        }
                    });
        }

        // These calls see the defaulted values, not the raw arguments.
        m_2.f(context, "context");
        m_2.f(firmwareRepository, "firmwareRepository");
        m_2.f(localNetworkDiscovery, "localNetworkDiscovery");
        this.firmwareRepository = firmwareRepository;
        this.listener = listener;
        this.localNetworkDiscovery = localNetworkDiscovery;
    }

    /**
     * Returns a new list of the Recovery-mode entries, in the order getDevices yields them, or an
     * empty list when none match. An element of any other type throws ClassCastException.
     */
    public final List getRecoveryDevices() {
        Object devices = this.localNetworkDiscovery.getDevices();
        Iterable collection = (Iterable)devices;
        Collection destination1 = (Collection)(new ArrayList());
        Iterator iterator = collection.iterator();

        RecoveryMdnsDevice it;
        while(iterator.hasNext()) {
            Object element1 = iterator.next();
            it = (RecoveryMdnsDevice)element1;
            if((it != null?it.getBootMode():null) == DeviceBootMode.Recovery) {
                destination1.add(element1);
            }
        }

        collection = (Iterable)destination1;
        destination1 = (Collection)(new ArrayList());
        iterator = collection.iterator();

        while(iterator.hasNext()) {
            Object element2 = iterator.next();
            it = (RecoveryMdnsDevice)element2;
            if(it != null) {
                destination1.add(element2);
            }
        }

        return (List)destination1;
    }

    public final void resetDiscovery() {
        this.localNetworkDiscovery.refresh();
    }

    /**
     * Replaces both the stored listener and the discovery's listener with a
     * RecoveryDiscoveryListener, which applies the same Recovery filter.
     */
    public final void startDiscovery(RecoveryDeviceListener listener) {
        m_2.f(listener, "listener");
        this.listener = listener;
        this.localNetworkDiscovery.setDiscoveryListener(new RecoveryDiscoveryListener(listener));
    }

    /**
     * Passes the start result through unchanged when it is the suspension marker. Any other result is
     * replaced by Unit.INSTANCE, so callers never see start's own value.
     */
    public final Object startDiscoveryAsync(kotlin.coroutines.Continuation continuation) {
        Object result = this.localNetworkDiscovery.start(continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()?result:Unit.INSTANCE;
    }

    /**
     * Same result handling as startDiscoveryAsync.
     */
    public final Object stopDiscoveryAsync(kotlin.coroutines.Continuation continuation) {
        Object result = this.localNetworkDiscovery.stop(continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()?result:Unit.INSTANCE;
    }

    /**
     * Companion object
     */
    public static final class Companion {
        public final String getTag() {
            return RecoveryDeviceTracker.tag;
        }

        /**
         * The marker argument is ignored.
         */
        public Companion(Rb.g_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}
