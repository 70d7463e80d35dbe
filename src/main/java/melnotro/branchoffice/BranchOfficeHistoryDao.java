/*
 * Declares the operations for reading, adding and size-trimming the stored branch office history
 * entries.
 */
package melnotro.branchoffice;

import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeHistoryEntity;

import java.util.List;

public interface BranchOfficeHistoryDao {
    List<BranchOfficeHistoryEntity> getAll();

    void insert(BranchOfficeHistoryEntity entity);

    void trimHistory(int maxEntries);
}
