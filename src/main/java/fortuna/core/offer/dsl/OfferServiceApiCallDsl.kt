/*
 * Runs a tree of dependent API calls against one ApiHolder and folds their results into a single
 * output value. The caller's block registers top-level RequestDefinitions through
 * requestDefinitionForService, and offerServiceApiCall then processes them in insertion order,
 * threading an accumulated output through each. For every definition, process runs its apiCall,
 * merges the response into the output with the definition's persistence function, then recurses
 * into its children, passing the response on as their input.
 */
package fortuna.core.offer.dsl

import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.api.holder.ApiHolder
import melnotro.request.RequestDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

/**
 * This DSL class creates service call definitions that rely
 * on this service (OfferService) for dependent data
 */
class OfferServiceApiCallDsl(val offerService: ApiHolder<*>) {

    val requestDefinitions: MutableList<RequestDefinition> = mutableListOf()

    /**
     * Runs the block to collect the request definitions and processes them in order,
     * keeping the output of each successful one
     */
    suspend fun offerServiceApiCall(
        offerServiceOuput: Any?,
        block: suspend OfferServiceApiCallDsl.() -> Unit
    ): OfferServiceResult {
        // Function call to create RequestDefinitions object
        block()

        // Starts from the caller's output; a top-level definition that fails leaves it unchanged,
        // and the overall result is still Success even if every definition failed.
        var returnValue: Any? = offerServiceOuput
        requestDefinitions.forEach {
            // Top-level definitions are processed without an input
            val currentResult = process(
                currentRequestDefinitionOutput = returnValue,
                nextRequestDefinition = it,
                currentRequestDefinitionInput = ""
            )

            if (currentResult is OfferServiceResult.Success) {
                returnValue = currentResult.value
            }
        }
        return OfferServiceResult.Success(value = returnValue)
    }

    /**
     * Builds a request definition from the block and registers it
     */
    suspend fun requestDefinitionForService(block: suspend RequestDefinitionDsl.(Unit) -> Unit) {
        val requestDefinitionDsl = RequestDefinitionDsl()
        requestDefinitionDsl.block(Unit)
        // The block must call defineApiCall, because apiCall is lateinit and reading it unset
        // throws.
        val requestDefinition = RequestDefinition(
            apiCall = requestDefinitionDsl.apiCall,
            persistence = requestDefinitionDsl.persistence,
            nextRequestDefinitions = requestDefinitionDsl.requests
        )
        requestDefinitions.add(requestDefinition)
    }

    /**
     * Recursive method
     */
    private suspend fun process(
        currentRequestDefinitionOutput: Any?,
        nextRequestDefinition: RequestDefinition,
        currentRequestDefinitionInput: Any?
    ): OfferServiceResult {
        // Each branch sends one result and closes the channel, which lets awaitClose return, and
        // first() takes that single emission.
        val currentResult = channelFlow {
            val apiCallToResult =
                apiCall {
                    nextRequestDefinition.apiCall(
                        offerService,
                        currentRequestDefinitionInput
                    )
                }
            if (apiCallToResult is ApiResult.Success) {
                trySend(OfferServiceResult.Success(apiCallToResult.data))
                channel.close()
            }
            if (apiCallToResult is ApiResult.Error) {
                trySend(OfferServiceResult.Error())
                channel.close()
            }
            awaitClose()
        }.first()

        // On success, persistence merges the response into the output; with the default
        // persistence the old output is kept, while { _, new -> new } replaces it with the
        // response.
        return if (currentResult is OfferServiceResult.Success) {
            var outputUpdate = nextRequestDefinition.persistence(
                currentRequestDefinitionOutput,
                currentResult.value
            )
            // Children run in order, each receiving this call's raw response as input and the
            // output as updated by earlier siblings; the first child Error stops the rest and
            // turns the whole branch into an Error, dropping the merged output.
            nextRequestDefinition.nextRequestDefinitions.forEach {
                val apiCallToResult = process(
                    currentRequestDefinitionOutput = outputUpdate,
                    nextRequestDefinition = it,
                    currentRequestDefinitionInput = currentResult.value
                )
                when (apiCallToResult) {
                    is OfferServiceResult.Success -> outputUpdate = apiCallToResult.value
                    is OfferServiceResult.Error -> return OfferServiceResult.Error()
                }
            }
            OfferServiceResult.Success(outputUpdate)
        } else if (currentResult is OfferServiceResult.Error) {
            OfferServiceResult.Error()
        } else {
            // For any other result type, the incoming output is passed through unchanged.
            OfferServiceResult.Success(currentRequestDefinitionOutput)
        }
    }
}
