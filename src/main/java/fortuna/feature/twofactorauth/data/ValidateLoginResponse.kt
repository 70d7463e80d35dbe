/*
 * Validation response; Gson fills sessionValidationData by field name as untyped maps, possibly
 * null.
 */
package fortuna.feature.twofactorauth.data

data class ValidateLoginResponse(
    val sessionValidationData: List<Map<String, Any>>?
)
