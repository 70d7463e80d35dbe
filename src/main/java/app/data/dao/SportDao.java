/*
 * Declares the sports table operations and builds replaceAll from two of them. It deletes every
 * sport, then inserts the given list, so the table ends up holding exactly that list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import fortuna.core.persistence.database.room.entity.SportEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public abstract class SportDao {
    public abstract void deleteAll();

    public abstract Flow<List<SportEntity>> getAll();

    public abstract LiveData<SportEntity> getById(String str);

    public abstract void insertAll(List<SportEntity> list);

    public abstract void setFavourite(String str, boolean favourite);

    public void replaceAll(List<SportEntity> list) {
        // A null list throws here, before any row is deleted.
        Intrinsics.checkNotNullParameter(list, "sports");
        deleteAll();
        insertAll(list);
    }
}
