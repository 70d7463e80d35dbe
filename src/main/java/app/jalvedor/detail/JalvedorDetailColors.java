package app.jalvedor.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fortuna.core.jalvedorHistory.data.JalvedorHistoryResultDto;
import fortuna.core.brand.model.Brand;
import fortuna.feature.jalvedorHistory.domain.BHDetailActionButtonType;

import melnotro.jalvedor4.StatusColors;
import melnotro.icons.ActionIcons;
import kotlin.jvm.internal.Intrinsics;
import melnotro.theme.AppTheme;
import melnotro.theme2.ColorPalette;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps jalvedor results to status colors and action types to icons.
 */
public abstract class JalvedorDetailColors {
   /**
    * Each branch opens and closes its own replaceable group so the composer stays balanced.
    * Branches that produce the same colors reuse the same group key.
    */
   public static final StatusColors mapToColors(JalvedorHistoryResultDto result, Composer composer, int changed) {
      // Trace start and end are both guarded by the same check, and every path reaches the end
      // call, so the two always pair up.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(738694327, changed, -1, "fortuna.feature.jalvedorHistory.presentation.detail.mapToColors (BHDetailMapper.kt:36)");
      }

      StatusColors statusColors;
      AppTheme theme;
      if (result == null) {
         // no result falls back to the default colors
         composer.startReplaceableGroup(-701826901);
         theme = AppTheme.INSTANCE;
         statusColors = new StatusColors(theme.getColors(composer, AppTheme.stableFlags).getSurface(), theme.getColors(composer, AppTheme.stableFlags).getNeutral(), null);
         composer.endReplaceableGroup();
      } else {
         // A switch on a null enum throws, which is why null is handled before it.
         switch (result) {
            case LOSING:
               composer.startReplaceableGroup(-701827460);
               theme = AppTheme.INSTANCE;
               statusColors = new StatusColors(theme.getColors(composer, AppTheme.stableFlags).getError(), theme.getColors(composer, AppTheme.stableFlags).getOnError(), null);
               composer.endReplaceableGroup();
               break;
            case EXPIRED:
               composer.startReplaceableGroup(-701827291);
               // Grey is taken directly from the palette rather than from the theme colors.
               statusColors = new StatusColors(ColorPalette.INSTANCE.getGrey(), AppTheme.INSTANCE.getColors(composer, AppTheme.stableFlags).getNeutral(), null);
               composer.endReplaceableGroup();
               break;
            case PREPARED:
               composer.startReplaceableGroup(-701827291);
               statusColors = new StatusColors(ColorPalette.INSTANCE.getGrey(), AppTheme.INSTANCE.getColors(composer, AppTheme.stableFlags).getNeutral(), null);
               composer.endReplaceableGroup();
               break;
            case EARLY_CASHED_OUT:
            case PAID_OUT:
            case WINNING:
               composer.startReplaceableGroup(-701827586);
               theme = AppTheme.INSTANCE;
               statusColors = new StatusColors(theme.getColors(composer, AppTheme.stableFlags).getSuccess(), theme.getColors(composer, AppTheme.stableFlags).getOnAccent(), null);
               composer.endReplaceableGroup();
               break;
            case VOIDED:
               composer.startReplaceableGroup(-701827123);
               theme = AppTheme.INSTANCE;
               statusColors = new StatusColors(theme.getColors(composer, AppTheme.stableFlags).getDisabled(), theme.getColors(composer, AppTheme.stableFlags).getOnAccent(), null);
               composer.endReplaceableGroup();
               break;
            case CANCELLED:
               composer.startReplaceableGroup(-701827123);
               theme = AppTheme.INSTANCE;
               statusColors = new StatusColors(theme.getColors(composer, AppTheme.stableFlags).getDisabled(), theme.getColors(composer, AppTheme.stableFlags).getOnAccent(), null);
               composer.endReplaceableGroup();
               break;
            case WAITING:
               composer.startReplaceableGroup(-701826997);
               theme = AppTheme.INSTANCE;
               statusColors = new StatusColors(theme.getColors(composer, AppTheme.stableFlags).getNeutral(), theme.getColors(composer, AppTheme.stableFlags).getOnNeutral(), null);
               composer.endReplaceableGroup();
               break;
            // Results not listed above get the same default colors as a null result.
            default:
               composer.startReplaceableGroup(-701826901);
               theme = AppTheme.INSTANCE;
               statusColors = new StatusColors(theme.getColors(composer, AppTheme.stableFlags).getSurface(), theme.getColors(composer, AppTheme.stableFlags).getNeutral(), null);
               composer.endReplaceableGroup();
         }
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return statusColors;
   }

   /**
    * Only SHARE_ARENA depends on the brand, with a separate icon for CZ.
    */
   public static final int getIcon(BHDetailActionButtonType type, Brand brand) {
      Intrinsics.checkNotNullParameter(type, "<this>");
      Intrinsics.checkNotNullParameter(brand, "brand");
      int icon;
      switch (type) {
         case LIVE_SCORE:
            icon = ActionIcons.liveScore;
            break;
         case RECREATE:
            icon = ActionIcons.recreate;
            break;
         case SHARE_ARENA:
            if (brand == Brand.CZ) {
               icon = ActionIcons.shareArenaCz;
            } else {
               icon = ActionIcons.shareArena;
            }
            break;
         case SHARE:
            icon = ActionIcons.share;
            break;
         case CLAIM:
            icon = ActionIcons.claim;
            break;
         case CANCEL:
            icon = ActionIcons.cancel;
            break;
         case DELETE:
            icon = ActionIcons.delete;
            break;
         default:
            // Any action type without a case throws, so each new type needs an icon here.
            throw new NoWhenBranchMatchedException();
      }

      return icon;
   }
}
