package app.inbox2;

import Rb.Intrinsics;

import com.jalvazo.platform.sky.data.network.cloud.inbox.AppInboxStatusResource;
import com.jalvazo.platform.sky.model.inbox.InboxStatus;

public abstract class InboxStatusMapper {
    /**
     * Builds an InboxStatus from the resource's new-message value alone.
     */
    public static final InboxStatus toInboxStatus(AppInboxStatusResource appInboxStatusResource) {
        Intrinsics.checkNotNullParameter(appInboxStatusResource, "<this>");
        return new InboxStatus(appInboxStatusResource.getNewMessages());
    }
}
