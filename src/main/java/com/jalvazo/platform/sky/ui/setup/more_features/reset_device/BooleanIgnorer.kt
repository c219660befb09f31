/*
 * Swallows every emitted Boolean, so collecting a flow only keeps it subscribed.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.reset_device

import kotlinx.coroutines.flow.FlowCollector

internal object BooleanIgnorer : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {}
}
