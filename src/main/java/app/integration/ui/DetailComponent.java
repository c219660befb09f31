/*
 * Hilt entry point in the fragment component through which an IntegrationDetailFragment receives
 * its injected fields.
 */
package app.integration.ui;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn({FragmentComponent.class})
public interface DetailComponent {

   void inject(IntegrationDetailFragment fragment);

}
