/*
 * Holds a customer's ID and username, both optional and defaulting to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class JalvedorCustomerData(
    val customerId: String? = null,
    val customerUsername: String? = null
)
