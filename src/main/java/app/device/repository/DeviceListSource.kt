package app.device.repository

/**
 * The device list as the device screen is handed it (AppModule gives the DeviceListRepository
 * itself under this narrower type).
 */
interface DeviceListSource
