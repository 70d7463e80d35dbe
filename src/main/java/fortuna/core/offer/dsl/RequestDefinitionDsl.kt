package fortuna.core.offer.dsl

import melnotro.api.holder.ApiHolder
import melnotro.request.RequestDefinition

/**
 * DSL that is used to create a RequestDefinition object used for this services main or dependent
 * service requests
 */
class RequestDefinitionDsl {

    /**
     * Must be set through defineApiCall before the definition is built, or reading this lateinit
     * property throws.
     */
    lateinit var apiCall: (suspend ApiHolder<*>.(additionalInformation: Any?) -> Any?)

    /**
     * By default the stored output is kept and the new call result is ignored.
     */
    var persistence: ((currentStoredData: Any?, newData: Any?) -> Any?) =
        { currentStoredData, _ -> currentStoredData }

    val requests: MutableList<RequestDefinition> = mutableListOf()

    fun definePersistence(block: (currentStoredData: Any?, newData: Any?) -> Any?) {
        this.persistence = block
    }

    fun defineApiCall(block: (suspend ApiHolder<*>.(additionalInformation: Any?) -> Any?)) {
        this.apiCall = block
    }
}
