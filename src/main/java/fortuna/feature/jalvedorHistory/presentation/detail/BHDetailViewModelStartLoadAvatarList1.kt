/*
 * Returns the detail's customer username, or null if the wrapper or detail is null.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import melnotro.jalvedor4.BHDetailWithScoreboard

internal suspend fun startLoadAvatarList1(detailWithScoreboard: BHDetailWithScoreboard?): String? =
    detailWithScoreboard?.detail?.customerUsername
