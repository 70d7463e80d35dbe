/*
 * Maps placed jalvedor data, or prepared QR template data, into a JalvedorResultState.Success.
 * That state holds a translated headline, a snackbar, an optional share info card, a row of
 * buttons, an optional index and the cancel callback. Every button click only forwards to a
 * callback passed in by the caller, so navigation and sharing happen outside this class. The brand
 * is read once at construction and only picks the share icon, while the feature flag is checked on
 * each success call. In success the share result drives three things: the snackbar text, the info
 * card built by ShareJalvedorMapper, and whether the share button is enabled.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.brand.model.Brand.CZ
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_BUTTON_OPEN_DETAIL
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_BUTTON_RECREATE
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_BUTTON_RETAIL
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_BUTTON_SHARE_ARENA
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_PLACED_HEADLINE
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_PLACED_TEXT
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_PREPARED_HEADLINE
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_PREPARED_TEXT
import fortuna.core.localisation.domain.StringKey.BETSLIPCONTAINER_MODAL_EVLAFEN_SHARE_SHARED_TEXT
import fortuna.feature.jalvedor.ui.JalvedorResultState
import fortuna.feature.jalvedor.ui.JalvedorResultSuccessSnackbarState
import melnotro.ui.RowButtonState
import melnotro.jalvedor.FeatureFlagProvider
import app.logging.BrandProvider
import melnotro.icons.Icon
import melnotro.sharebetslip.ShareJalvedorMapper
import app.dispatch.Localiser
import kotlinx.collections.immutable.toImmutableList

/**
 * Text is translated through Localiser while mapping, so the built state already holds final
 * strings. The BrandProvider is only used in the initializer below and is not kept.
 */
class JalvedorResultMapper(
    private val string: Localiser,
    private val evlaFenEnabledUseCase: FeatureFlagProvider,
    private val shareJalvedorResultInfoCardMapper: ShareJalvedorMapper,
    loadBrand: BrandProvider,
) {
    /**
     * Read once per mapper instance and reused by every success call, so one mapper always uses
     * the same share icon.
     */
    private val brand = loadBrand.loadBrand()

    /**
     * Builds the result for a placed jalvedor. The index is passed through unchanged, and the
     * snackbar text depends on the share result.
     */
    fun success(
        data: JalvedorData,
        overaskData: OveraskData,
        index: Int,
        shareJalvedorResult: ShareJalvedorResult,
        onShareToEvlaFen: (JalvedorData) -> Unit,
        onShowDetail: (jalvedorNumber: String, token: String) -> Unit,
        onRecreate: (JalvedorData) -> Unit,
        onCancelClick: () -> Unit,
        onInfoCardClick: () -> Unit,
    ) = JalvedorResultState.Success(
        string.translate(BETSLIPCONTAINER_MODAL_PLACED_HEADLINE),
            JalvedorResultSuccessSnackbarState(
                title =
                    string.translate(
                        when (shareJalvedorResult) {
                            // Only a Success share result swaps in the shared text; Unknown or any
                            // other result keeps the placed text.
                            ShareJalvedorResult.Success -> BETSLIPCONTAINER_MODAL_EVLAFEN_SHARE_SHARED_TEXT
                            else -> BETSLIPCONTAINER_MODAL_PLACED_TEXT
                        },
                    ),
                mode = JalvedorResultSuccessSnackbarState.Mode.POSITIVE,
            ),
            shareJalvedorResultInfoCardMapper.toDialogModel(
                shareJalvedorResult,
                onInfoCardClick,
                null,
                null,
            ),
            run {
                // Detail always opens with the first jalvedor number and token. If either list is
                // null or empty, an empty string is passed instead.
                val openDetail =
                    RowButtonState(
                        iconRes = Icon.DETAIL.res,
                        text = string.translate(BETSLIPCONTAINER_MODAL_BUTTON_OPEN_DETAIL),
                        enabled = true,
                        onClick = {
                            onShowDetail(
                                overaskData.jalvedorNumbers?.firstOrNull().orEmpty(),
                                overaskData.jalvedorTokens?.firstOrNull().orEmpty(),
                            )
                        },
                    )
                // The lambda captures the same data given to success, so recreating uses the
                // placed jalvedor as it was when the state was built.
                val recreate =
                    RowButtonState(
                        iconRes = Icon.RECREATE.res,
                        text = string.translate(BETSLIPCONTAINER_MODAL_BUTTON_RECREATE),
                        enabled = true,
                        onClick = { onRecreate(data) },
                    )
                // The CZ brand gets its own share icon. The button is enabled only while the share
                // result is Unknown, so once sharing has succeeded or ended any other way, it
                // stays visible but disabled, provided showShareArena is true.
                val shareArena =
                    RowButtonState(
                        iconRes = (if (brand == CZ) Icon.SHARE_ARENA_CZ else Icon.SHARE_ARENA).res,
                        text = string.translate(BETSLIPCONTAINER_MODAL_BUTTON_SHARE_ARENA),
                        enabled = shareJalvedorResult == ShareJalvedorResult.Unknown,
                        onClick = { onShareToEvlaFen(data) },
                    )

                // Sharing is offered only when at least one leg is not live.
                val showShareArena =
                    evlaFenEnabledUseCase() && data.legs?.any { it.product != Product.LIVE } == true

                // listOfNotNull drops the share button when takeIf returns null, keeping the order
                // detail, recreate, share. For example, with the flag on and legs of one LIVE and
                // one other product, three buttons result; with only LIVE legs, null legs or the
                // flag off, just two.
                listOfNotNull(
                    openDetail,
                    recreate,
                    shareArena.takeIf { showShareArena },
                ).toImmutableList()
            },
        index,
        onCancelClick,
    )

    /**
     * Builds the result for a prepared QR jalvedor. It has no info card and no index. Detail always
     * gets an empty token, and a missing overask result gives an empty number. The shortcode
     * follows the prepared text after one space, and a null shortcode leaves just that space.
     */
    fun successQr(
        data: JalvedorTemplateData,
        overaskData: OveraskData?,
        onShowBranches: () -> Unit,
        onShowDetail: (jalvedorNumber: String, token: String) -> Unit,
        onRecreate: (JalvedorTemplateData) -> Unit,
        onCancelClick: () -> Unit,
    ) = JalvedorResultState.Success(
        string.translate(BETSLIPCONTAINER_MODAL_PREPARED_HEADLINE),
            JalvedorResultSuccessSnackbarState(
                title = string.translate(BETSLIPCONTAINER_MODAL_PREPARED_TEXT) + " " + data.shortcode.orEmpty(),
                mode = JalvedorResultSuccessSnackbarState.Mode.POSITIVE_QR,
            ),
        null,
            listOfNotNull(
                RowButtonState(
                    iconRes = Icon.DETAIL.res,
                    text = string.translate(BETSLIPCONTAINER_MODAL_BUTTON_OPEN_DETAIL),
                    enabled = true,
                    onClick = {
                        onShowDetail(
                            overaskData?.jalvedorNumbers?.firstOrNull().orEmpty(),
                            "",
                        )
                    },
                ),
                RowButtonState(
                    iconRes = Icon.RETAIL.res,
                    text = string.translate(BETSLIPCONTAINER_MODAL_BUTTON_RETAIL),
                    enabled = true,
                    onClick = onShowBranches,
                ),
                RowButtonState(
                    iconRes = Icon.RECREATE.res,
                    text = string.translate(BETSLIPCONTAINER_MODAL_BUTTON_RECREATE),
                    enabled = true,
                    onClick = { onRecreate(data) },
                ),
            ).toImmutableList(),
        null,
        onCancelClick,
    )
}
