/*
 * Chooses the status colors of a jalvedor history result and the icon of a detail action button.
 * mapToColors reads AppTheme.colors, so it can only be called from composition; getIcon needs no
 * composition.
 */
package app.jalvedor.detail

import androidx.compose.runtime.Composable

import fortuna.core.jalvedorHistory.data.JalvedorHistoryResultDto
import fortuna.core.brand.model.Brand
import fortuna.feature.jalvedorHistory.domain.BHDetailActionButtonType

import melnotro.jalvedor4.StatusColors
import melnotro.icons.ActionIcons
import melnotro.theme.AppTheme
import melnotro.theme2.ColorPalette

/**
 * Maps jalvedor results to status colors and action types to icons.
 */
object JalvedorDetailColors {
   /**
    * Results that produce the same colors share a branch.
    */
   @Composable
   fun mapToColors(result: JalvedorHistoryResultDto?): StatusColors =
      when (result) {
         // The when lists every result plus null and has no else, so a new result value will not
         // compile until it gets a branch here.
         JalvedorHistoryResultDto.LOSING -> StatusColors(AppTheme.colors.error, AppTheme.colors.onError)
         // Only this branch takes its first color from ColorPalette instead of AppTheme.colors.
         JalvedorHistoryResultDto.EXPIRED,
         JalvedorHistoryResultDto.PREPARED -> StatusColors(ColorPalette.grey, AppTheme.colors.neutral)
         // Cashed-out and paid-out results share the winning colors.
         JalvedorHistoryResultDto.EARLY_CASHED_OUT,
         JalvedorHistoryResultDto.PAID_OUT,
         JalvedorHistoryResultDto.WINNING -> StatusColors(AppTheme.colors.success, AppTheme.colors.onAccent)
         JalvedorHistoryResultDto.VOIDED,
         JalvedorHistoryResultDto.CANCELLED -> StatusColors(AppTheme.colors.disabled, AppTheme.colors.onAccent)
         JalvedorHistoryResultDto.WAITING -> StatusColors(AppTheme.colors.neutral, AppTheme.colors.onNeutral)
         // no result falls back to the default colors
         null -> StatusColors(AppTheme.colors.surface, AppTheme.colors.neutral)
      }

   /**
    * Lets Java code call getIcon as a static method of JalvedorDetailColors.
    */
   @JvmStatic
   fun getIcon(type: BHDetailActionButtonType, brand: Brand): Int =
      when (type) {
         BHDetailActionButtonType.LIVE_SCORE -> ActionIcons.liveScore
         BHDetailActionButtonType.RECREATE -> ActionIcons.recreate
         // Only SHARE_ARENA depends on the brand: Brand.CZ gets its own icon and every other brand
         // gets the generic one.
         BHDetailActionButtonType.SHARE_ARENA -> if (brand == Brand.CZ) ActionIcons.shareArenaCz else ActionIcons.shareArena
         BHDetailActionButtonType.SHARE -> ActionIcons.share
         BHDetailActionButtonType.CLAIM -> ActionIcons.claim
         BHDetailActionButtonType.CANCEL -> ActionIcons.cancel
         BHDetailActionButtonType.DELETE -> ActionIcons.delete
      }
}
