package fortuna.feature.home.data

import fortuna.core.generated.domain.model.LiveEventTreeItemRest

/**
 * One change of the top live events carried over onto the REST event model: the websocket change's
 * id, type, operation and sport, with its event already mapped.
 */
abstract class LiveOverviewRestEventChange {
    abstract var id: String
    abstract val type: String?
    abstract val operation: String?
    abstract val sportId: String?
    abstract val data: LiveEventTreeItemRest?
}
