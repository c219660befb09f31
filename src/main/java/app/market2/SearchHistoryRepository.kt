package app.market2

import com.jalvazo.platform.sky.model.SearchRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.history.SearchRecordDao

/**
 * The market's recent searches, oldest first, kept in the database. A repeated query moves to
 * the end; only the last [MAX_RECORDS] are kept.
 */
class SearchHistoryRepository(private val dao: SearchRecordDao) {

    suspend fun getAll(): List<SearchRecord> = withContext(Dispatchers.IO) {
        dao.all.filterIsInstance<SearchRecord>()
    }

    suspend fun add(record: SearchRecord) = withContext(Dispatchers.IO) {
        val records = dao.all.filterIsInstance<SearchRecord>()
            .filter { it.record != record.record }
            .plus(SearchRecord(record.record))
            .takeLast(MAX_RECORDS)
        SearchRecordDao.Transactions.replaceAll(dao, records)
    }

    companion object {
        const val MAX_RECORDS = 10
    }
}
