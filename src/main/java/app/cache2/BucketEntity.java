/*
 * An immutable row: the constructor sets every field once and a getter exposes each one, so a
 * changed row means a new instance.
 */
package app.cache2;

/** A row of the buckets table: a cloud bucket with its revision and local sync state. */
public final class BucketEntity {
    private final String id;
    private final String title;
    private final String revision;
    /**
     * Long rather than long, so a row can have no update time.
     */
    private final Long updatedAt;
    /**
     * The two flags are independent, so all four combinations can be stored.
     */
    private final boolean inSync;
    private final boolean deleted;

    public BucketEntity(String id, String title, String revision, Long updatedAt, boolean inSync, boolean deleted) {
        this.id = id;
        this.title = title;
        this.revision = revision;
        this.updatedAt = updatedAt;
        this.inSync = inSync;
        this.deleted = deleted;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRevision() {
        return revision;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Because this getter is named getInSync rather than isInSync, Kotlin sees it as the property
     * inSync.
     */
    public boolean getInSync() {
        return inSync;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
