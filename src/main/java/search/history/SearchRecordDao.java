/*
 * Declares clear, read and bulk-write operations over stored search keywords. Transactions
 * supplies a static helper that runs two of them in order on any implementation.
 */
package search.history;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface SearchRecordDao {
    public void clearAll();

    public List getAll();

    public void insertAll(List keywords);

    public void replaceAll(List keywords);

    public abstract class Transactions {
        // Clears all stored records, then stores the given ones.
        public static void replaceAll(SearchRecordDao dao, List keywords) {
            Intrinsics.checkNotNullParameter(keywords, "keywords");
            // Clearing before writing means entries missing from the new list do not survive.
            dao.clearAll();
            dao.replaceAll(keywords);
        }
    }
}
