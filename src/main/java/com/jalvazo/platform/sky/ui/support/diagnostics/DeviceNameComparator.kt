/*
 * Sorts diagnostic devices ascending by name through compareValues, which ranks null lowest.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics

import app.diagnostics2.DiagnosticDevice

internal class DeviceNameComparator: Comparator<DiagnosticDevice> {
    override fun compare(d1: DiagnosticDevice, d2: DiagnosticDevice): Int = compareValues(d1.name, d2.name)
}
