/*
 * Builds an inbox status API client once, at construction, and maps its responses to InboxStatus,
 * converting any failure through CloudExceptionMapper.
 */
package app.inbox2

import android.content.Context
import app.network.Endpoints
import app.network.errors.CloudExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.inbox.InboxStatus

class CloudInboxStatusClient(
    context: Context,
    cloud: DtoCloud?
) : BaseApiFactory(context), InboxStatusApiStub {

    private var service: InboxStatusApiImpl = createApi(
        InboxStatusApiImpl::class.java,
        ApiRequest(
            if (cloud == null) {
                // Without a cloud object, the client uses the request type without auth and the
                // credentials are null.
                ApiRequest.RequestType.JALVAZO_CLOUD_WITHOUT_AUTH
            } else {
                ApiRequest.RequestType.JALVAZO_CLOUD
            },
            credentials = cloud?.toCredentials(),
            baseUrl = Endpoints.of("inbox.url", "https://my.cloud.example")
        )
    )

    // Non-positive ids are sent as null.
    override suspend fun getInboxStatus(deviceId: Long?): InboxStatus = try {
        // Any exception, whether from the call or from toInboxStatus, is converted into the app's
        // exception.
        service.getInboxStatus(deviceId?.takeIf { it > 0 }).toInboxStatus()
    } catch (ex: Exception) {
        throw CloudExceptionMapper.from(ex).toJalvaZoException()
    }
}
