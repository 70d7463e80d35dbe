/*
 * Lists three policies for reacting to odds changes, ranging from rejecting them to accepting all
 * of them.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class OddsChangePolicy {
    REJECT,
    ACCEPT_UP,
    ACCEPT_ALL
}
