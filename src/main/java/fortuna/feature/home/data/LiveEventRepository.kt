/*
 * Contract for requesting live events and streaming nullable results through a Flow whose
 * subscription can be closed and reopened.
 */
package fortuna.feature.home.data

import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import app.result.Result2 as Result
import kotlinx.coroutines.flow.Flow
interface LiveEventRepository {
    suspend fun request()
    fun observe(): Flow<Result?>
    fun closePreviousSubscription()
    fun connectToSubscription()
}
