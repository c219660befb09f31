/*
 * Checks under Robolectric that each layout id in the mapper's static layoutIds table inflates
 * through DataBindingUtil into a non-null binding, and that the mapper resolves that layout's tag
 * back to the same id. Fresco is initialised before the loop so layouts holding drawee views can
 * inflate.
 */
package com.jalvazo.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout the app's binding mapper names inflates through DataBindingUtil into its binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {
    @Test
    public void eachMappedLayoutInflatesWithItsBinding() throws Exception {
        Class<?> mapperClass = DataBinderMapperImpl.class;
        DataBinderMapper mapper = new DataBinderMapperImpl();
        Field field = mapperClass.getDeclaredField("layoutIds");
        field.setAccessible(true);
        // The table is a private static field, so it is read by reflection with a null receiver.
        SparseIntArray layoutIds = (SparseIntArray) field.get(null);
        // The app theme lets theme attributes used by the layouts resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Drawee views need Fresco; the Java-heap memory chunks work without its native code.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(context, com.facebook.imagepipeline.core.ImagePipelineConfig
                .newBuilder(context).setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY).build());
        // Pins the table at 47 entries, so adding or removing a bound layout means changing this
        // count.
        assertEquals(47, layoutIds.size());
        for (int k = 0; k < layoutIds.size(); k++) {
            int layoutId = layoutIds.keyAt(k);
            String name = context.getResources().getResourceEntryName(layoutId);
            // The FrameLayout supplies layout params, and false keeps the view unattached.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
            assertNotNull(name, binding);
            // A layout named foo is looked up under the tag "layout/foo_0".
            assertEquals(name, layoutId, mapper.getLayoutId("layout/" + name + "_0"));
            binding.executePendingBindings();
        }
    }
}
