/*
 * Wraps a single nullable string value.
 */
package fortuna.core.jalvedor.model.jalvedor

class PaymentMethodsAllowed {

    /**
     * Starts as null; the private setter means outside code can only read it.
     */
    var value: String? = null
        private set
}
