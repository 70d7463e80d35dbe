/*
 * Lists the strategies sent by name in an early cash-out request body.
 */
package fortuna.core.jalvedor.model.earlycashout

enum class EarlyCashOutStrategy {
    NONE,
    IGNORE,
    ACCEPT_UPWARD,
}
