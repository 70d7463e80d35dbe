/*
 * Abstract access to filter entities, observed as LiveData lists either whole or by id; replaceAll
 * replaces the stored contents by clearing and then inserting the given items.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import fortuna.core.persistence.database.room.entity.FilterEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class AbstractEventDao {
    public abstract void clear();

    public abstract LiveData<List<FilterEntity>> getAll();

    public abstract LiveData<List<FilterEntity>> getById(String id);

    public abstract void insertAll(List list);

    public void replaceAll(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        clear();
        insertAll(items);
    }
}
