package fortuna.feature.jalvedorHistory.presentation.detail

import kotlin.jvm.functions.Function0
/**
 * A single shared object is enough because it captures no state.
 */
internal object BHDetailViewModelCreateEvlaFenInfoMessage2 : Function0<Unit> {
    override fun invoke() {
        // No action on this message.
    }
}
