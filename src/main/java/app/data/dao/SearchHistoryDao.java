/*
 * Contract for storing search result history entries, reading them back, and trimming older ones
 * by roomId or count.
 */
package app.data.dao;

import fortuna.core.persistence.database.room.entity.SearchResultHistoryEntity;

import java.util.List;

public interface SearchHistoryDao {
    void insert(SearchResultHistoryEntity searchResultHistoryEntity);

    List<SearchResultHistoryEntity> getAll();

    void deleteUpTo(long roomId);

    void keepLatest(int maxCount);
}
