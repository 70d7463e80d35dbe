/*
 * Storage contract for play navigation rows: wipe all, observe all, insert a batch.
 */
package app.parsing;

import java.util.List;

public interface PlayNavigationDao {
    void clear();

    kotlinx.coroutines.flow.Flow getAll();

    void insertAll(List list);
}
