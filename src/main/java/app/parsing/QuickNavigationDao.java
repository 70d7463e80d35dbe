/*
 * Storage contract for quick navigation rows: wipe all, observe all as LiveData, insert a batch.
 */
package app.parsing;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface QuickNavigationDao {
    void clear();

    LiveData getAll();

    void insertAll(List list);
}
