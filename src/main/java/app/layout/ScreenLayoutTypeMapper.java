/*
 * Converts screen layout types between the model enum ScreenLayoutType and the stored enum
 * ScreenLayoutTypeEntity, in both directions. Each direction looks up the input's ordinal in a
 * table built once in WhenMappings. That table gives 1, 2 or 3 for FRAME, SCREEN and FREEFORM, and
 * the method picks the same-named constant on the other side. Null input, and any constant without
 * a table number, becomes UNKNOWN.
 */
package app.layout;

import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutTypeEntity;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;

public abstract class ScreenLayoutTypeMapper {
    /**
     * Null maps to UNKNOWN before the table is read. For example, FRAME has table value 1, so it
     * returns FRAME. The model's UNKNOWN has value 0 and matches none of 1 to 3, so it returns
     * UNKNOWN.
     */
    public static final ScreenLayoutTypeEntity toScreenLayoutTypeEntity(ScreenLayoutType type) {
        return type == null ? ScreenLayoutTypeEntity.UNKNOWN : WhenMappings.$SwitchMap$com$jalvazo$platform$sky$model$layout$ScreenLayoutType[type.ordinal()] == 1 ? ScreenLayoutTypeEntity.FRAME : WhenMappings.$SwitchMap$com$jalvazo$platform$sky$model$layout$ScreenLayoutType[type.ordinal()] == 2 ? ScreenLayoutTypeEntity.SCREEN : WhenMappings.$SwitchMap$com$jalvazo$platform$sky$model$layout$ScreenLayoutType[type.ordinal()] == 3 ? ScreenLayoutTypeEntity.FREEFORM : ScreenLayoutTypeEntity.UNKNOWN;
    }

    /**
     * Mirrors toScreenLayoutTypeEntity using the entity table, so FRAME, SCREEN and FREEFORM
     * survive a round trip, and any other value or null ends as UNKNOWN.
     */
    public static final ScreenLayoutType toScreenLayoutType(ScreenLayoutTypeEntity screenLayoutTypeEntity) {
        return screenLayoutTypeEntity == null ? ScreenLayoutType.UNKNOWN : WhenMappings.$SwitchMap$com$jalvazo$platform$sky$data$db$layout$ScreenLayoutTypeEntity[screenLayoutTypeEntity.ordinal()] == 1 ? ScreenLayoutType.FRAME : WhenMappings.$SwitchMap$com$jalvazo$platform$sky$data$db$layout$ScreenLayoutTypeEntity[screenLayoutTypeEntity.ordinal()] == 2 ? ScreenLayoutType.SCREEN : WhenMappings.$SwitchMap$com$jalvazo$platform$sky$data$db$layout$ScreenLayoutTypeEntity[screenLayoutTypeEntity.ordinal()] == 3 ? ScreenLayoutType.FREEFORM : ScreenLayoutType.UNKNOWN;
    }

    // Ordinal lookup tables for both enums; unmapped ordinals stay 0 and fall through to UNKNOWN.
    public abstract static class WhenMappings {
        public static final int[] $SwitchMap$com$jalvazo$platform$sky$model$layout$ScreenLayoutType;
        public static final int[] $SwitchMap$com$jalvazo$platform$sky$data$db$layout$ScreenLayoutTypeEntity;

        static {
            // Sized to the enum's constant count, so every ordinal is a valid index into the
            // array.
            int[] typeMapping = new int[ScreenLayoutType.values().length];
            try {
                // Each slot is set in its own try. If a constant is absent at run time, the
                // NoSuchFieldError leaves only that slot at 0, and the other constants still get
                // their numbers.
                typeMapping[ScreenLayoutType.FRAME.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                typeMapping[ScreenLayoutType.SCREEN.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                typeMapping[ScreenLayoutType.FREEFORM.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$jalvazo$platform$sky$model$layout$ScreenLayoutType = typeMapping;
            int[] entityMapping = new int[ScreenLayoutTypeEntity.values().length];
            try {
                entityMapping[ScreenLayoutTypeEntity.FRAME.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                entityMapping[ScreenLayoutTypeEntity.SCREEN.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                entityMapping[ScreenLayoutTypeEntity.FREEFORM.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$jalvazo$platform$sky$data$db$layout$ScreenLayoutTypeEntity = entityMapping;
        }
    }
}
