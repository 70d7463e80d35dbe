/*
 * Groups betting financials, alert lists, feature toggles, an advanced-view flag and terms data;
 * no field has a default.
 */
package fortuna.core.config.data

data class CmsBettingConfigurationDto(
    val financial: BettingFinancialsDTO,
    val filteredAlerts: List<String>,
    val featureToggle: List<String>,
    val hasCombiStakesAdvancedView: Boolean,
    val preservedAlerts: List<String>,
    val bonusDetailTermsAndConditionsUrl: TermsConditionsDTO,
)
