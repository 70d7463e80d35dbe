package cz.pelvalin.fortuna.repository

import app.data.dao.TopicDao
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import fortuna.core.persistence.database.room.entity.TopicEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import melnotro.dispatchers.AppDispatchers

/**
 * The notification topics of live matches the user follows (live detail bell): stored with the match start so they
 * can be dropped a week after it, and followed through the push notifications.
 */
class TopicRepository(
    private val dispatchers: AppDispatchers,
    private val topicDao: TopicDao,
    private val notificationWrapper: NotificationWrapper,
) {

    /** True while the topic is followed. */
    fun observeSubscription(topic: String): Flow<Boolean> = topicDao.get(topic).map { it != null }

    suspend fun subscribe(topic: String, startDate: Long) = withContext(dispatchers.io) {
        topicDao.insert(TopicEntity(topic, startDate))
        notificationWrapper.subscribeTopic(topic)
    }

    suspend fun unsubscribe(topic: String) = withContext(dispatchers.io) {
        topicDao.delete(topic)
        notificationWrapper.unsubscribeTopic(topic)
    }

    /** Stops following the topics of matches that started more than a week before [now]. */
    suspend fun updateSubscriptions(now: Long) = withContext(dispatchers.io) {
        topicDao.getOlderThan(now - WEEK_MILLIS).forEach { unsubscribe(it.id) }
    }

    private companion object {
        const val WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L
    }
}
