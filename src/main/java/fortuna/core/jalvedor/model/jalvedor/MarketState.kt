/*
 * Lists the three states that MarketData.state can hold.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class MarketState {
    ACTIVE,
    SUSPENDED,
    CLOSED
}
