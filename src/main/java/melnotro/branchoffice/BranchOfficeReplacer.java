/*
 * Declares storage operations for branch offices. replaceAll is the only implemented method, and
 * it swaps the stored set by clearing first and then inserting the given list.
 */
package melnotro.branchoffice;

import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class BranchOfficeReplacer {
    public abstract void clear();

    public abstract void insertAll(List<BranchOfficeEntity> data);

    public void replaceAll(List<BranchOfficeEntity> data) {
        // A null list fails here, before clear runs, so the stored data is kept.
        Intrinsics.checkNotNullParameter(data, "data");
        clear();
        insertAll(data);
    }

    public abstract BranchOfficeEntity findById(String id);

    public abstract List<BranchOfficeEntity> getAll();

    public abstract List<BranchOfficeEntity> search(String query);
}
