/*
 * Runs a two-way sync between a local bucket store and a remote API, as a suspend invoker that
 * takes a list of bucket filters. invokeImpl checks the login state, then syncBuckets makes three
 * passes over the filtered, id-sorted remote and local lists. Remote-only buckets are inserted
 * locally. Local-only buckets are either created remotely or deleted locally, depending on their
 * in-sync flag. Buckets on both sides are reconciled by revision first and then by which copy is
 * newer. Buckets whose entries need work go to syncBucketEntries, which applies the same
 * three-pass pattern to key/value entries.
 */
package app.device.store

import app.bucket.BucketRepositoryApi
import app.bucket.LocalBucketStore
import app.cache.entry.Bucket
import app.cache.entry.BucketFilter
import app.cache.entry.copyWith
import retrofit2.HttpException
import timber.log.Timber
import util.suspend.SuspendInvoker

class BucketSyncer(
    private val db: LocalBucketStore,
    private val api: BucketRepositoryApi
) : SuspendInvoker<List<BucketFilter>, Unit>() {

    /**
     * When the API reports no login, this only logs and returns normally, so the caller cannot
     * tell a skipped sync from a finished one.
     */
    override suspend fun invokeImpl(filters: List<BucketFilter>) {
        if (api.isLoggedIn()) {
            try {
                syncBuckets(filters)
            } catch (e: HttpException) {
                // Only HttpException is caught here; it is logged and rethrown so the caller still
                // sees the failure, while other exceptions pass through without these log lines.
                Timber.w("[CloudSync] Sync failed")
                Timber.e(e)
                throw e
            }

        } else {
            Timber.w("[CloudSync] Sync not started. User is not logged in")
        }
    }

    private suspend fun syncBuckets(filters: List<BucketFilter>) {
        Timber.i("[CloudSync] Bucket list sync started")

        // A bucket is kept only if at least one filter matches its id, so an empty filter list
        // drops every bucket on both sides and no pass does anything.
        val remoteBuckets = api.fetchBuckets()
            .filter { filters.any { filter -> filter.matches(it.id) } }
            .sortedWith(RemoteBucketComparator())
        Timber.d("[CloudSync] Remote buckets: ${remoteBuckets.map { "\n  ${it.id} / ${it.revision} / ${it.updatedAt}" }}")

        val localBuckets = db.getBuckets()
            .filter { filters.any { filter -> filter.matches(it.id) } }
            .sortedWith(LocalBucketComparator())
        Timber.d("[CloudSync] Local buckets: ${localBuckets.map { "\n  ${it.id} / ${it.revision} / ${it.updatedAt}" }}")

        remoteBuckets.filter { remoteBucket ->
            localBuckets.none { localBucket -> remoteBucket.id == localBucket.id }
        }.forEach { remoteBucket ->
            // New remote buckets -> write to local DB
            Timber.d("[CloudSync] Cloud -> DB ${remoteBucket.id}/${remoteBucket.revision}/${remoteBucket.updatedAt}")
            // The bucket is marked in sync before it is stored, and its entries are then merged
            // against a separate fetchBucket result.
            remoteBucket.copyWith(inSync = true).let { bucket ->
                db.insertBucket(bucket)
                syncBucketEntries(bucket, api.fetchBucket(remoteBucket))
            }
        }

        localBuckets.filter { localBucket ->
            remoteBuckets.none { remoteBucket -> remoteBucket.id == localBucket.id }
        }.forEach { localBucket ->
            // New local buckets -> write to remote database
            if (!localBucket.isInSync) {
                // A local-only bucket not yet in sync is treated as new and pushed, while one
                // already marked in sync is taken as removed remotely and deleted from the store
                // in the else branch.
                Timber.d("[CloudSync] DB -> Cloud: ${localBucket.id}/${localBucket.revision}/${localBucket.updatedAt}")
                // createBucket returns the new revision, and data is emptied so that
                // syncBucketEntries sees no remote entries and pushes every local entry not yet in
                // sync.
                val createdBucket = localBucket.copyWith(
                    revision = api.createBucket(localBucket),
                    data = mutableMapOf()
                )
                db.setBucketRevision(localBucket.id, createdBucket.revision)
                // The bucket is re-read after the revision write so the entry pass starts from the
                // stored revision and entries; if the bucket is no longer found, its entries are
                // skipped.
                db.getBucket(localBucket.id)?.let { bucket ->
                    syncBucketEntries(bucket, createdBucket)
                }
            } else {
                // Synced bucket missing in remote database -> delete from DB
                Timber.d("[CloudSync] DB -> X: ${localBucket.id}/${localBucket.revision}/${localBucket.updatedAt}")
                db.deleteBucket(localBucket.id)
            }
        }

        // Existing buckets -> mark/sync different
        remoteBuckets.filter { remoteBucket ->
            localBuckets.any { localBucket -> remoteBucket.id == localBucket.id }
        }.forEach { remoteBucket ->
            localBuckets.first { it.id == remoteBucket.id }.let { localBucket ->
                if (localBucket.revision != remoteBucket.revision) {
                    // Add/Change/Remove entries
                    db.getBucket(localBucket.id)?.let {
                        // If the bucket is missing from the store or fetchBucket yields null,
                        // nothing changes for this bucket. For example, with local revision 4 and
                        // remote revision 5, the stored bucket takes the remote title, time and
                        // revision 5, is marked in sync, and then has its entries merged.
                        api.fetchBucket(remoteBucket)?.let { fetchedBucket ->
                            it.copyWith(
                                title = remoteBucket.title,
                                updatedAt = remoteBucket.updatedAt,
                                inSync = true,
                                revision = remoteBucket.revision
                            ).let { bucket ->
                                db.updateBucket(bucket)
                                syncBucketEntries(bucket, fetchedBucket)
                            }
                        }
                    }
                    // Once revisions differ, the bucket is fully refreshed from the remote copy,
                    // so the timestamp checks and the trailing entry pass below are skipped for
                    // it.
                    return@forEach

                } else if (localBucket.isNewerThan(remoteBucket)) {
                    // With equal revisions, timestamps decide the direction; a newer local bucket
                    // flagged deleted is removed on both sides, remote first.
                    if (localBucket.isDeleted) {
                        // Locally deleted bucket which is not synced yet
                        Timber.d("[CloudSync] Cloud & DB -> X: ${remoteBucket.id}/${remoteBucket.revision}/${remoteBucket.updatedAt}")
                        api.deleteBucket(remoteBucket.id)
                        db.deleteBucket(localBucket.id)
                    } else {
                        // Local bucket changed -> update remote database
                        Timber.d("[CloudSync] DB -> Cloud: ${localBucket.id}/${localBucket.revision}/${localBucket.updatedAt}")
                        // Only title and updatedAt are copied from the local bucket onto the
                        // remote record; the remote revision and data are kept.
                        api.updateBucket(
                            remoteBucket.copyWith(
                                title = localBucket.title, updatedAt = localBucket.updatedAt
                            )
                        )
                        db.updateBucket(localBucket.copyWith(inSync = true))
                    }
                } else if (remoteBucket.isNewerThan(localBucket)) {
                    // Remote bucket changed -> update local database
                    Timber.d("[CloudSync] Cloud => DB: ${localBucket.id}/${remoteBucket.revision}/${remoteBucket.updatedAt}")
                    // The remote copy wins on title, time and revision; its entries are left to
                    // the entry pass below.
                    db.updateBucket(
                        localBucket.copyWith(
                            title = remoteBucket.title, updatedAt = remoteBucket.updatedAt,
                            inSync = true, revision = remoteBucket.revision
                        )
                    )
                }

                // Bucket synced -> sync entry list
                db.getBucket(localBucket.id)?.let { bucket ->
                    if (bucket.data?.values?.any { !it.isInSync } == true) {
                        // The entry pass runs only when at least one stored entry is not in sync;
                        // by this point the local and remote revisions are equal, so fetching with
                        // the local bucket asks for the same revision.
                        syncBucketEntries(bucket, api.fetchBucket(localBucket))
                    }
                }
            }
        }

        Timber.i("[CloudSync] Bucket list sync finished")
    }

    /**
     * A null entry map on either side counts as empty, so every entry on the other side is treated
     * as new. localBucket.revision is overwritten in place with each revision returned by
     * createEntry or deleteEntry, so later calls in the same pass send the newest one.
     */
    private suspend fun syncBucketEntries(localBucket: Bucket, remoteBucket: Bucket) {
        val remoteEntries = remoteBucket.data
        val localEntries = localBucket.data
        Timber.d("[CloudSync] Remote Key/Value pairs: ${remoteEntries?.map { "\n ${it.key} / ${it.value.updatedAt}" }}")
        Timber.d("[CloudSync] Local Key/Value pairs: ${localEntries?.map { "\n ${it.key} / ${it.value.updatedAt}" }}")

        // New local entries -> add to remote database
        localEntries?.filterKeys { remoteEntries?.containsKey(it) != true }?.values?.forEach { localEntry ->
            if (!localEntry.isInSync) {
                Timber.d("[CloudSync] DB -> Cloud: ${localEntry.key} / rev: ${localBucket.revision} / at: ${localEntry.updatedAt}")
                // createEntry returns the bucket's new revision, which is kept in memory and then
                // written to the store after the entry is saved as in sync.
                localBucket.revision = api.createEntry(localBucket, localEntry)
                db.putEntry(localBucket.id, localEntry.copyWith(inSync = true))
                db.setBucketRevision(localBucket.id, localBucket.revision)
            } else {
                // Synced entry missing in remote database -> delete from DB
                Timber.d("[CloudSync] DB -> X: ${localEntry.key} / ${localEntry.updatedAt}")
                db.updateEntry(localBucket.id, localEntry)
            }
        }

        // New remote entries -> add to local database
        remoteEntries?.filterKeys { localEntries?.containsKey(it) != true }?.values?.forEach { remoteEntry ->
            Timber.d("[CloudSync] Cloud -> DB: ${remoteEntry.key} / ${remoteEntry.updatedAt}")
            // Remote-only entries are stored marked in sync, with no check against the local side.
            db.insertEntry(
                localBucket.id,
                remoteEntry.copyWith(inSync = true)
            )
        }

        // Existing entries -> mark/sync different
        localEntries?.forEach { (key, localEntry) ->
            remoteEntries?.get(key)?.let { remoteEntry ->
                if (localEntry.isNewerThan(remoteEntry)) {
                    // When the local entry is newer and flagged deleted, the remote entry is
                    // removed and the returned revision is kept on localBucket; otherwise the
                    // local value is pushed.
                    if (localEntry.isDeleted) {
                        // Locally deleted entry which is not synced yet
                        Timber.d("[CloudSync] Cloud + DB -> X: ${localEntry.key} / ${localEntry.updatedAt}")
                        localBucket.revision = api.deleteEntry(localBucket, remoteEntry)
                        db.updateEntry(localBucket.id, localEntry)
                        db.setBucketRevision(localBucket.id, localBucket.revision)
                    } else {
                        // Local entry changed -> update remote database
                        Timber.d("[CloudSync] DB => Cloud: ${localEntry.key} / ${localEntry.updatedAt}")
                        // The returned revision is written to the store only, and
                        // localBucket.revision is not changed here.
                        val revision = api.updateEntry(localBucket, localEntry)
                        db.putEntry(localBucket.id, localEntry.copyWith(inSync = true))
                        db.setBucketRevision(localBucket.id, revision)
                    }
                } else if (remoteEntry.isNewerThan(localEntry)) {
                    // Remote entry changed -> update local database
                    Timber.d("[CloudSync] Cloud => DB: ${localEntry.key} / ${localEntry.updatedAt}")
                    // The remote copy wins: its value and time are copied and deleted is cleared,
                    // so an entry flagged deleted locally is restored when the remote change is
                    // newer. When neither side is newer, nothing changes.
                    db.putEntry(
                        localBucket.id,
                        localEntry.copyWith(
                            value = remoteEntry.value, updatedAt = remoteEntry.updatedAt,
                            inSync = true, deleted = false
                        )
                    )
                }
            }
        }
    }
}
