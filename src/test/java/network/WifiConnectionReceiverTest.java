/*
 * Checks that the Wi-Fi receiver, on a supplicant state change, takes the DHCP gateway of a
 * completed connection as its default host, and that it keeps that host while the phone's address
 * is on 192.168.1.*. Robolectric shadows supply the connection and DHCP info through the joined
 * helper. The receiver's work is not finished when onReceive returns, so each test polls
 * getDefaultHost with short sleeps instead of asserting at once.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiConnectionReceiverTest {

    @Test
    public void completedWifiMakesTheDhcpGatewayTheDefaultHost() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        joined(wifi, 0x0300007f); // 127.0.0.3, lowest byte first as Android stores it

        WifiConnectionReceiver receiver = WifiConnectionReceiver.getInstance();
        // The shared receiver may already hold a host from an earlier test, so the loop waits for
        // a change from this value rather than for any value.
        String before = receiver.getDefaultHost();
        receiver.onReceive(context, new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
        // Up to 100 rounds of 50 ms, about five seconds; idling the main looper each round runs
        // any work the receiver posted there.
        for (int i = 0; i < 100 && receiver.getDefaultHost().equals(before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("127.0.0.3", receiver.getDefaultHost());
    }

    /** A pass on a 192.168.1.* address keeps polling and leaves the gateway found before as the host. */
    @Test
    public void aPassOnA192_168_1AddressKeepsTheGatewayHost() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = joined(wifi, 0x0400007f); // 127.0.0.4
        Constructor<WifiConnectionReceiver> fresh = WifiConnectionReceiver.class.getDeclaredConstructor();
        fresh.setAccessible(true); // a receiver as at the app's start, whatever other tests left in the shared one
        WifiConnectionReceiver receiver = fresh.newInstance();
        receiver.onReceive(context, new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
        for (int i = 0; i < 100 && !receiver.getDefaultHost().equals("127.0.0.4"); i++) Thread.sleep(50);

        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(wifi).setConnectionInfo(info);
        receiver.onReceive(context, new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
        Thread.sleep(500); // several passes
        assertEquals("127.0.0.4", receiver.getDefaultHost());
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2")); // lets the polling end
        shadowOf(wifi).setConnectionInfo(info);
        // Gives the polling passes time to read the restored address before the test returns.
        Thread.sleep(300);
    }

    /** The phone has joined a Wi-Fi at 127.0.0.2 whose DHCP gateway is the given address. */
    private static WifiInfo joined(WifiManager wifi, int gateway) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // The int holds the address lowest byte first, so 0x0400007f has bytes 7f, 00, 00, 04 and
        // reads as 127.0.0.4.
        dhcp.gateway = gateway;
        shadowOf(wifi).setDhcpInfo(dhcp);
        return info;
    }
}
