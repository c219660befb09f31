/*
 * Suspending layout-setup steps for callers; each answers an untyped Any? that callers must cast.
 */
package app.device2


import com.jalvazo.platform.sky.model.layout.ScreenLayoutConfigurationType


interface LayoutSetupService {
suspend fun runVisualCheck(): Any?

suspend fun sendCustomHighlight(colors: Map<String, String>): Any?

suspend fun setConfigurationType(type: ScreenLayoutConfigurationType): Any?

suspend fun stopSetup(): Any?
}
