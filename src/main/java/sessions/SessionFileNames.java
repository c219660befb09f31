/*
 * Builds two file names that are fixed for the process: a data name and a settings name. Each
 * embeds the current process name in Base64, so each process gets its own pair. Both names are
 * computed once, during class initialization.
 */
package sessions;

import android.util.Base64;


public final class SessionFileNames {

    public static final SessionFileNames INSTANCE = new SessionFileNames();
    private static final String dataFileName;
    /**
     * Flags value 10 is Base64.NO_WRAP | Base64.URL_SAFE. The output has no line breaks and uses
     * '-' and '_' instead of '+' and '/'. Padding is kept.
     */
    private static final String encodedProcessName = Base64.encodeToString(kotlin.text.StringsKt.encodeToByteArray(ProcessDetailsProvider.INSTANCE.getProcessName()), 10);
    private static final String settingsFileName;

    static {
        // This works because encodedProcessName is declared above the static block, so it is
        // already set when the block reads it.
        String encoded = encodedProcessName;
        dataFileName = "firebase_session_" + encoded + "_data";
        settingsFileName = "firebase_session_" + encoded + "_settings";
    }

    private SessionFileNames() {
    }

    public final String getDataFileName() {
        return dataFileName;
    }

    public final String getSettingsFileName() {
        return settingsFileName;
    }
}
