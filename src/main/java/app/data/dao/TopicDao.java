/*
 * Contract for storing topics keyed by id with a timestamp, watching one, deleting one, and
 * listing those older than a time.
 */
package app.data.dao;

import fortuna.core.persistence.database.room.entity.TopicEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface TopicDao {
    void insert(TopicEntity topicEntity);

    void delete(String str);

    Flow<TopicEntity> get(String str);

    List<TopicEntity> getOlderThan(long timestamp);
}
