/*
 * Stores event start records (id, timestamp): insert, observe by id, and list or delete the
 * records before a cutoff timestamp.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import fortuna.core.persistence.database.room.entity.EventStartEntity;

import java.util.List;

public interface EventStartDao {
    void deleteBefore(long timestamp);

    void deleteById(String id);

    LiveData get(String id);

    List getBefore(long timestamp);

    void insert(EventStartEntity eventStartEntity);
}
