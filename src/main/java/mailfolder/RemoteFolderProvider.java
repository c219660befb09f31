package mailfolder;

import java.util.List;

/** Loads the folders of a mail account; runs off the main thread. */
public interface RemoteFolderProvider {
    List<FolderItem> load() throws Exception;
}
