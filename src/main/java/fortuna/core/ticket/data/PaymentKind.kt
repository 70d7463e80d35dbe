/*
 * Kinds of payment: credit, points, or a separate value for unsupported ones.
 */
package fortuna.core.ticket.data

enum class PaymentKind {
    CREDIT,
    POINTS,
    UNSUPPORTED,
}
