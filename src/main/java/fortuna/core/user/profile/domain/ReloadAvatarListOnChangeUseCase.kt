/*
 * Watches a stream of label lists and, for each emission, keeps only the non-null labels and,
 * unless none remain, passes them to updateProfileBrands; it suspends until the flow completes.
 */
package fortuna.core.user.profile.domain

import app.profile.ProfileBrandSync
import app.profile.UserLabel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ReloadAvatarListOnChangeUseCase(
    private val loadAvatarList: ProfileBrandSync,
) {
    suspend operator fun invoke(accountInfoFlow: Flow<List<UserLabel>>) {
        accountInfoFlow.map { accountInfo ->
            accountInfo.mapNotNull {
                it.label
            }
        }
            .filter { it.isNotEmpty() }
            .collect { labelIds ->
                loadAvatarList.updateProfileBrands(labelIds)
            }
    }
}
