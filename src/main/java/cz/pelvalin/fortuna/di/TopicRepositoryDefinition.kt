/*
 * Builds TopicRepository from dispatchers, the topic DAO and a notification wrapper, each resolved
 * from the Koin scope by its declared type.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.TopicRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopicRepositoryDefinition : BeanDefinition<TopicRepository> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = TopicRepository(
        dispatchers = get(),
        topicDao = get(),
        notificationWrapper = get()
    )
}
