/*
 * Enumerates payment types, with NONE as an explicit option besides cash, account, loyalty points
 * and token.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class PaymentType {
    NONE,
    CASH,
    ACCOUNT,
    LOYALTY_POINTS,
    TOKEN,
}
