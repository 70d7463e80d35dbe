/*
 * Builds the early cash-out button content for a detail view from a config, a detail DTO and a
 * click callback. map first decides whether the button appears at all, from the feature toggle,
 * the result state and the owner-view flag. It then decides whether the button is enabled, which
 * needs a positive selling price and status 0. Finally it yields either a priced label or a
 * disabled label plus a status footer. The mapper holds only its three collaborators and keeps no
 * state between calls.
 */
package fortuna.feature.jalvedorHistory.presentation.detail;

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig;
import fortuna.core.jalvedorHistory.data.BHDetailDto;
import fortuna.core.jalvedorHistory.data.JalvedorHistoryResultDto;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;
import melnotro.jalvedor4.BHDetailFeatureToggles;
import app.dispatch.Localiser;
import melnotro.numberformat.NumberFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.urlresult.NumberConverter;

public final class EarlyCashoutMapper {
    public static final Companion Companion = new Companion(null);

    public final Localiser localiser;
    public final NumberFormatter numberFormatter;
    public final BHDetailFeatureToggles featureToggles;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public EarlyCashoutMapper(Localiser localiser, NumberFormatter numberFormatter, BHDetailFeatureToggles featureToggles) {
        // The exception messages name these parameters "string", "numberFormat" and
        // "featureToggle" rather than by their field names.
        Intrinsics.checkNotNullParameter(localiser, "string");
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        Intrinsics.checkNotNullParameter(featureToggles, "featureToggle");
        this.localiser = localiser;
        this.numberFormatter = numberFormatter;
        this.featureToggles = featureToggles;
    }

    // Returns null when the early cash-out button is not to be shown for this jalvedor.
    public final JalvedorDetailContent.EarlyCashoutContent map(BHDetailConfig config, BHDetailDto dto, Function0 onEarlyCashoutClick) {
        String buttonLabel;
        String footerMessage;
        String formattedPrice;
        String currency;
        Integer sellingStatus;
        Intrinsics.checkNotNullParameter(onEarlyCashoutClick, "onEarlyCashoutClick");
        // Starts true and is only ever cleared below.
        boolean enabled = true;
        // Evaluated left to right: a false toggle returns null at once, and a null dto gives a
        // null result, which is not WAITING, so getViewedByOwner is never called on null. Only an
        // explicit FALSE hides the button; a null viewedByOwner lets it show.
        if (!this.featureToggles.hasEcButton(config) || (dto != null ? dto.getResult() : null) != JalvedorHistoryResultDto.WAITING || Intrinsics.areEqual(dto.getViewedByOwner(), Boolean.FALSE)) {
            return null;
        }
        Number earlyCashOutSellingPrice = dto.getEarlyCashOutSellingPrice();
        // Non-positive prices count as missing, so 0.0 or -3.5 become null and force the disabled
        // branch.
        if (earlyCashOutSellingPrice == null || earlyCashOutSellingPrice.doubleValue() <= 0.0d) {
            earlyCashOutSellingPrice = null;
        }
        // The button is enabled only for a positive price with selling status exactly 0; a null
        // status or a status of 4 disables it.
        if (earlyCashOutSellingPrice == null || (sellingStatus = dto.getEarlyCashOutSellingStatus()) == null || sellingStatus.intValue() != 0) {
            enabled = false;
        }
        if (enabled) {
            currency = this.localiser.translate(StringKey.CURRENCY);
            // Re-reads the price from dto, which is known positive here, so the zero fallback is
            // not taken. It formats the price with two fraction digits and appends a space and the
            // translated currency.
            formattedPrice = this.numberFormatter.formatRounded(NumberConverter.doubleOrZero(dto.getEarlyCashOutSellingPrice()), FractionDigits.TWO, true) + " " + currency;
            buttonLabel = this.localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_BUTTON_LABEL) + " " + formattedPrice;
            // An empty footer means no message while the button is active.
            footerMessage = "";
        } else {
            buttonLabel = this.localiser.translate(StringKey.JALVEDOR_EARLY_CASH_OUT_BUTTON_LABEL_DISABLED);
            // The status is inserted as text, so status 3 gives "3", and a null status becomes
            // "null" through String.valueOf.
            footerMessage = this.localiser.translateWithValue(StringKey.JALVEDOR_EARLY_CASH_OUT_FOOTER_MESSAGE_STATUSES_TYPE, String.valueOf(dto.getEarlyCashOutSellingStatus()));
            enabled = false;
        }
        // The callback is passed through unchanged; map never invokes it.
        return new JalvedorDetailContent.EarlyCashoutContent(buttonLabel, enabled, footerMessage, onEarlyCashoutClick);
    }

    public static final int SIZE = 8;
}
