/*
 * Keeps only owned devices of supported products and maps them to diagnostic entries, with names
 * in descending order.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics

import com.jalvazo.platform.sky.model.JalvaZoDevice
import app.diagnostics2.DiagnosticDevice
import app.diagnostics2.DiagnosticDeviceMapper

internal object SupportedDeviceFilter: (List<JalvaZoDevice>) -> List<DiagnosticDevice> {
    override fun invoke(allDevices: List<JalvaZoDevice>): List<DiagnosticDevice> {
        // Reversing the ascending sort gives the descending order and also flips the order of
        // equal names.
        return allDevices.filter { it.isMine && it.product.isSupported }
            .map { DiagnosticDeviceMapper.toDiagnosticDevice(it) }
            .sortedWith(DeviceNameComparator())
            .reversed()
    }
}
