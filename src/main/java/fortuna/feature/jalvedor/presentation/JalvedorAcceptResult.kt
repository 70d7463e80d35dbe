package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.OveraskData

/** Outcome of accepting the bet slip: the overask data the accept produced, or a failure. */
sealed class JalvedorAcceptResult {
    data class JalvedorAcceptSuccess(val data: OveraskData) : JalvedorAcceptResult()

    data object JalvedorAcceptFailure : JalvedorAcceptResult()
}
