/*
 * Gets the FrescoManager singleton and then checks Fresco's process-wide state: it has been
 * initialized, it has an image pipeline, and a second getInstance call returns the same object.
 */
package app.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrescoManagerTest {

    @Test
    public void firstUseSetsUpFrescosPipelineOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        // Nothing else in the test sets up Fresco, so the checks below depend on this call.
        FrescoManager manager = FrescoManager.getInstance(context);

        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(Fresco.getImagePipeline());
        // A second call with the same context returns the identical object.
        assertSame(manager, FrescoManager.getInstance(context));
    }
}
