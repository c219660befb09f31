/*
 * Converts a Size model to and from its database entity by copying width and height; each function
 * throws on a null argument.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutSizeEntity;
import com.jalvazo.platform.sky.model.Size;

public abstract class SizeMapperKt {
    public static final ScreenLayoutSizeEntity toSizeEntity(Size size) {
        Intrinsics.checkNotNullParameter(size, "<this>");
        return new ScreenLayoutSizeEntity(size.getWidth(), size.getHeight());
    }

    public static final Size toSize(ScreenLayoutSizeEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        return new Size(entity.getWidth(), entity.getHeight());
    }
}
