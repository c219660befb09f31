/*
 * Stores the MlKitContext given at construction and exposes three model directory names, all built
 * from one format pattern. The translate and custom names are public; the base name is visible
 * only within the package.
 */
package mlkit.models;

import com.google.android.gms.common.internal.GmsLogger;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public class ModelFileHelper {
    private static final GmsLogger logger = new GmsLogger("ModelFileHelper", "");
    /**
     * Formats to "com.google.mlkit.translate.models"; the custom and base names below follow the
     * same pattern with their own word.
     */
    public static final String translateModelDir = String.format("com.google.mlkit.%s.models", "translate");
    public static final String customModelDir = String.format("com.google.mlkit.%s.models", "custom");
    static final String baseModelDir = String.format("com.google.mlkit.%s.models", "base");
    private final MlKitContext session;

    public ModelFileHelper(MlKitContext session) {
        this.session = session;
    }
}
