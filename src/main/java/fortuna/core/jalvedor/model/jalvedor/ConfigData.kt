/*
 * Wraps the allowed payment methods, which Gson reads from the PAYMENT_METHODS_ALLOWED key.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class ConfigData(
    @SerializedName("PAYMENT_METHODS_ALLOWED")
    val paymentMethodsAllowed: PaymentMethodsAllowed? = null
)
