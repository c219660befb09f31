/*
 * Dependency-injection hook that supplies the dependencies of a SoftwareUpToDateFragment.
 */
package app.firmware4;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpToDateFragment;

public interface SoftwareUpToDateInjector {
	void inject(SoftwareUpToDateFragment softwareUpToDateFragment);

}
