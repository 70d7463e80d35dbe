/*
 * Lists the error codes that Gson maps by constant name from a response detail's errorCode field.
 */
package fortuna.core.jalvedor.model.earlycashout

/**
 * No SerializedName is set on any constant, so each name must match the JSON string exactly.
 */
enum class EarlyCashOutErrorCode {
    EC_DISABLED,
    LEG_LOOSING,
    ALL_LEGS_EVALUATED,
    JALVEDOR_NOT_ACCEPTED,
    EC_PRODUCT_DISABLED,
    EC_NOT_ALLOWED_WEB_RETAIL,
    EC_NOT_ALLOWED_RETAIL_WEB,
    EC_MAX_WINNING,
    LEG_UNKNOWN_RESULT_CLOSED,
    NOT_ENOUGH_WINNING_LEGS,
    SELLING_VALUE_GRATER_THAN_MIN_RATION_STAKE,
    ALREADY_IN_AUTHORIZATION_SAME_PRICE,
    SELLING_PRICE_BELLOW_ZERO,
    EC_ALLOWED,
    STRATEGY_VIOLATION,
}
