package app.cache.entry

// Copies that keep every field not named, as the cloud sync writes them (copyWith(inSync = true)): the
// Java classes' copy takes every field.

fun Bucket.copyWith(
    id: String = this.id, title: String? = this.title, data: Map<String, KeyValuePair>? = this.data,
    updatedAt: Long? = this.updatedAt, revision: String? = this.revision,
    inSync: Boolean = isInSync, deleted: Boolean = isDeleted
): Bucket = copy(id, title, data, updatedAt, revision, inSync, deleted)

fun KeyValuePair.copyWith(
    key: String = this.key, value: String? = this.value, name: String? = this.name,
    isSensitive: Boolean = this.isSensitive, updatedAt: Long = this.updatedAt,
    inSync: Boolean = isInSync, deleted: Boolean = isDeleted
): KeyValuePair = copy(key, value, name, isSensitive, updatedAt, inSync, deleted)
