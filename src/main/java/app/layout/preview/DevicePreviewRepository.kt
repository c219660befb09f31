package app.layout.preview

import app.device.dao.DeviceListDb
import app.device2.ScreenLayoutService
import app.di5.PowerDeviceFactory
import app.layout.ScreenLayoutStorage
import app.util2.AppLogger
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape
import com.jalvazo.platform.sky.model.layout.ScreenLayout
import com.jalvazo.platform.sky.model.layout.ScreenPanel
import com.jalvazo.platform.sky.model.layout.ShapeVertex
import com.jalvazo.platform.sky.model.toDtoNetworkDevice
import java.io.File

/** Component to provide layout shapes from the cloud **/
internal class DevicePreviewRepository(
    private val deviceId: String?,
    //states
    localDataSource: DeviceListDb,
    //helpers
    deviceScreenLayoutRepository: ScreenLayoutService?,
    layoutDataSource: ScreenLayoutStorage,
    layoutPreviewRenderer: LayoutPublisher,
    screenLayoutCache: IconRepository,
    screenLayoutFactory: PowerDeviceFactory
) : CloudLayoutProvider {

    // The parameters carry the names AppModule passes them by.
    private val dbDeviceListSource = localDataSource
    private val remoteSource = deviceScreenLayoutRepository
    private val dbSource = layoutDataSource
    private val renderer = layoutPreviewRenderer
    private val diskCache = screenLayoutCache
    private val screenLayoutApiDataSourceProvider = screenLayoutFactory

    /** Refreshes the layout of the given device **/
    override suspend fun getShape(deviceId: String) {
        /**
         * Self-layout acquisition
         */
        fetchLayout(deviceId, true)
    }

    /** Returns the layout of the repository's device **/
    override suspend fun getLayout(forceRefresh: Boolean): ScreenLayout? {
        /**
         * If this method is called, the device ID is defined
         * Therefore we can assume the non-null value
         */
        return fetchLayout(deviceId!!, forceRefresh)
    }

    /** Sends the shape with the given panels, only if there's a remote source **/
    override suspend fun updateShape(shape: CloudShape, list: List<ShapeVertex>) {
        // Does nothing when there is no remote source, while getShapes throws in that case.
        remoteSource?.createLayout(list, shape.id, shape.name)
    }

    /**
     * Gets the shape panels from the remote source.
     * @return The shape panels from the remote source.
     * @throws RuntimeException Throws this exception when there's no remote source, which
     * means this repository was not designed to work like that.
     */
    override suspend fun getShapes(): List<ScreenPanel> =
        remoteSource?.getPanels()?.toList()
            ?: throw RuntimeException("Incorrect state. Repository doesn't know about the device")

    /**
     * Returns null when the device is unknown, or when a layout cannot be fetched and none is
     * cached.
     */
    suspend fun fetchLayout(deviceId: String, forceRefresh: Boolean) : ScreenLayout?{
        // get the device to know which panels to load
        val device : JalvaZoDevice = dbDeviceListSource.getDeviceWithFullInfo(deviceId) ?: return null //the device can't be found

        /**
         * Get layout
         * if you already saved the layout in the database and no refresh is requested, return this cached one
         * otherwise, call API again and request layout and panels
         */
        val cachedLayout = dbSource.deleteLayout(deviceId)
        val layoutApi = screenLayoutApiDataSourceProvider.createPowerDevice(device.toDtoNetworkDevice())
        // With a cache and no forced refresh, no network call is made and the panel count is not
        // updated.
        if (cachedLayout != null) {
            if(!forceRefresh)
                return cachedLayout //don't refresh, return cached one

            val fetchedLayout = try {
                layoutApi.getScreenLayout(cachedLayout.eTag)
            } catch (e: JalvaZoException) {
                AppLogger.warn(TAG, "Can't get layout from device $deviceId")
                null
            }
            // then store the layout (possibly update)
            fetchedLayout?.let { loaded ->
                if(device.product.isModular) {
                    // A modular layout fetched without an eTag throws here, because the rendered
                    // preview is stored under the eTag.
                    val renderedFile = renderAndStore(loaded, loaded.eTag!!)
                    loaded.previewPath = renderedFile?.absolutePath
                }
                dbSource.saveLayout(deviceId, loaded)
                // Unlike the layout request, a JalvaZoException from getPanels is not caught on
                // this path and reaches the caller.
                layoutApi.getPanels().also { panels -> dbSource.updatePanelsCount(deviceId, panels.size)}
                return loaded
            } ?: run{
                layoutApi.getPanels().also { panels -> dbSource.updatePanelsCount(deviceId, panels.size)}

                //nothing new from the API -> make sure the cached layout has its rendered preview
                val eTag = cachedLayout.eTag ?: return cachedLayout
                // A preview is rendered only when no file exists for this eTag, so a refresh that
                // brings nothing new does not redraw it.
                if(!loadCachedFile(eTag = eTag))
                    renderAndStore(cachedLayout, eTag)?.let { file ->
                        dbSource.updatePreviewImage(deviceId, file)
                    }
                return cachedLayout
            }
        }

        //there's no cache -> fetch layout and panels
        var fetchedLayout: ScreenLayout? = null
        // If getPanels fails after the layout was saved, the catch still lets the fetched layout
        // be returned; only the panel count is left unchanged.
        try {
            layoutApi.getScreenLayout()?.let { loaded ->
                if(device.product.isModular) {
                    val renderedFile = renderAndStore(loaded, loaded.eTag!!)
                    loaded.previewPath = renderedFile?.absolutePath
                }
                dbSource.saveLayout(deviceId, loaded)
                fetchedLayout = loaded
            }
            layoutApi.getPanels().also { panels -> dbSource.updatePanelsCount(deviceId, panels.size)}
        } catch (e: JalvaZoException) {
            AppLogger.warn(TAG, "Can't get layout from device $deviceId")
        }
        return fetchedLayout
    }

    private suspend fun renderAndStore(layout: ScreenLayout, eTag: String): File? {
        // An empty graph gives no preview, so a modular layout can be saved with a null
        // previewPath.
        if (layout.layoutGraph.isEmpty())
            return null

        //render layout and save it, then return the stored file
        val bitmap = renderer.saveLayout(layout)
        diskCache.uploadIcon(eTag, bitmap)
        // The bitmap is recycled only after it is uploaded and must not be used after this line.
        bitmap.recycle()
        return diskCache.deleteIcon(eTag)
    }

    private suspend fun loadCachedFile(eTag: String) : Boolean  =
        diskCache.fetchIcon(eTag)

    companion object {
        private val TAG = CloudLayoutProvider::class.simpleName!!
    }
}
