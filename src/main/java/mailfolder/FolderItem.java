package mailfolder;

/** One mail folder: its full name (the stored id) and its display name. */
public final class FolderItem {
    private final String id;
    private final String title;

    public FolderItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
