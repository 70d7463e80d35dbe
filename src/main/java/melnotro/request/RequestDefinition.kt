package melnotro.request

import melnotro.api.holder.ApiHolder

/**
 * Value type: equals and hashCode cover all three fields, including the nested list. Comparing two
 * definitions therefore compares their whole chains of follow-up requests.
 */
data class RequestDefinition(
    val apiCall: suspend ApiHolder<*>.(additionalInformation: Any?) -> Any?,
    val persistence: (currentStoredData: Any?, newData: Any?) -> Any?,
    val nextRequestDefinitions: List<RequestDefinition>,
)
