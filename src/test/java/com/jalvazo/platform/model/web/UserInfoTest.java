/*
 * Checks that UserInfo written to a Parcel and read back through its CREATOR keeps an equal device
 * list.
 */
package com.jalvazo.platform.model.web;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's web information survives a trip through a parcel, device list included. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoTest {
    @Test
    public void parcelKeepsDevices() {
        UserInfo user = new UserInfo();
        user.devices = List.of(new WebDevice("r-1", "SN1", "Kitchen", "192.168.1.20", "home", "owner"));
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // The read starts where the write began; without rewinding, createFromParcel would read
        // from the end of the written data.
        parcel.setDataPosition(0);
        assertEquals(user.devices, UserInfo.CREATOR.createFromParcel(parcel).devices);
    }
}
