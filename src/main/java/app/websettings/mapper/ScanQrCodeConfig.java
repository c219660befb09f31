/*
 * Immutable value holding a QR scan config's id and settings id. Gson annotations fix the JSON
 * keys as id and settings_id, whatever the Java field names are. Equality, hash and string form
 * all use both fields and accept nulls.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ScanQrCodeConfig
{
    @SerializedName("id")
    private final Integer id;

    @SerializedName("settings_id")
    private final String settingsId;

    public ScanQrCodeConfig(Integer id, String settingsId)
    {
        this.id = id;
        this.settingsId = settingsId;
    }

    public final Integer getId()
    {
        return id;
    }

    public final String getSettingsId()
    {
        return settingsId;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof ScanQrCodeConfig)) return false;

        ScanQrCodeConfig config = (ScanQrCodeConfig) other;

        if (!Intrinsics.areEqual(this.id, config.id)) return false;
        if (!Intrinsics.areEqual(this.settingsId, config.settingsId)) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = 0;
        // The hash starts at 0 and folds in each field with factor 31, counting a null field as 0;
        // for example, both fields null gives 31*(31*0+0)+0 = 0.
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (settingsId == null ? 0 : settingsId.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        return "ScanQrCodeConfig(id=" + id + ", settingsId=" + settingsId + ")";
    }
}
