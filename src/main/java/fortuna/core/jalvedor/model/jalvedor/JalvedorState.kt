/*
 * Enumerates eleven states, covering pending, settled, cashed-out, locked, stored, rejected and
 * interrupted cases.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class JalvedorState {
    PENDING, ACCEPTED, CANCELLED, CASHED_OUT, FULLY_SETTLED, PARTIALLY_SETTLED, LOCKED, STORED, REVERSIBLE, REJECTED, INTERRUPTED
}
