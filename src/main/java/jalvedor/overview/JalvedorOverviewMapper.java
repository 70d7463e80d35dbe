/*
 * Turns one BHOverviewItem into an OverviewCardItemModel of translated, formatted strings for an
 * overview card. toCardItem is the entry point: it calls the smaller helpers in turn for the date,
 * mode label, title, subtitle, amounts, result label, progress shares and cash-out text, then
 * passes everything positionally to the model constructor. The helpers share only the six final
 * injected collaborators, keep no mutable state and can be called in any order. Early cash-out
 * text appears only when the feature check, the price and status, and the WAITING result all
 * agree, and progress shares are computed only for WAITING items.
 */
package jalvedor.overview;

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig;
import fortuna.core.jalvedorHistory.model.BHOverviewItem;
import fortuna.core.jalvedorHistory.model.JalvedorResult;
import fortuna.core.jalvedorHistory.model.JalvedorType;
import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;
import fortuna.feature.jalvedorHistory.presentation.overview.MissingTranslationException;

import app.dispatch.Localiser;
import app.urlresult.ResettledChecker;
import melnotro.jalvedor4.BHOverviewFilterChecker;
import melnotro.currency.CurrencyFormatter;
import melnotro.dateformat.DateFormatter;
import kotlin.text.StringsKt;
import melnotro.numberformat.NumberFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class JalvedorOverviewMapper {
    public final Localiser stringProvider;
    public final NumberFormatter numberFormat;
    public final CurrencyFormatter currencyFormat;
    public final DateFormatter dateTimeFormat;
    public final ResettledChecker resettledTagUseCase;
    public final BHOverviewFilterChecker featureToggle;
    public static final int DEFAULT_SIZE = 8;
    public static final Companion Companion = new Companion(null);

    /**
     * All six collaborators are required; a null one throws at construction through the Kotlin
     * parameter checks.
     */
    public JalvedorOverviewMapper(Localiser localiser, NumberFormatter numberFormatter, CurrencyFormatter currencyFormatter, DateFormatter dateFormatter, ResettledChecker resettledChecker, BHOverviewFilterChecker bHOverviewFilterChecker) {
        Intrinsics.checkNotNullParameter(localiser, "string");
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        Intrinsics.checkNotNullParameter(currencyFormatter, "currencyFormat");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateTimeFormat");
        Intrinsics.checkNotNullParameter(resettledChecker, "resettledTagUseCase");
        Intrinsics.checkNotNullParameter(bHOverviewFilterChecker, "featureToggle");
        this.stringProvider = localiser;
        this.numberFormat = numberFormatter;
        this.currencyFormat = currencyFormatter;
        this.dateTimeFormat = dateFormatter;
        this.resettledTagUseCase = resettledChecker;
        this.featureToggle = bHOverviewFilterChecker;
    }

    // Shares are rounded to 5 % steps with a 10 % minimum; winning and losing together are capped at 90 %.
    public final StatePercentages calculateStatePercentages(int wins, int losses, int act) {
        // total is a float so the divisions below are fractional; when wins and losses are both 0
        // no division happens and the result is (0, 0). Example: 9 wins, 1 loss and 0 open legs
        // give 0.9 and 0.1 before the cap.
        float total = wins + losses + act;
        // A single win among 20 legs gives 0.05, which the 0.1 floor lifts to 0.1, so a small
        // nonzero share stays visible.
        float winProp = wins > 0 ? RangesKt.coerceAtLeast(this.roundToStep(((float) wins) / total, 0.05f), 0.1f) : 0.0f;
        float lossProp = losses > 0 ? RangesKt.coerceAtLeast(this.roundToStep(((float) losses) / total, 0.05f), 0.1f) : 0.0f;
        float cProp = winProp + lossProp;

        // Continuing the example, 0.9 + 0.1 = 1.0 exceeds 0.9, so both are scaled by 0.9 and
        // re-rounded: 0.81 becomes 0.8 and 0.09 becomes 0.1. The 0.1 floor is not reapplied after
        // scaling.
        if (cProp > 0.9f) {
            float normFactor = 0.9f / cProp;
            winProp = this.roundToStep(winProp * normFactor, 0.05f);
            lossProp = this.roundToStep(lossProp * normFactor, 0.05f);
        }

        return new StatePercentages(winProp, lossProp);
    }

    /**
     * True only for a non-null price strictly above 0 together with a non-null status equal to 0;
     * a NaN price also fails the comparison and yields false.
     */
    public final boolean isEarlyCashOutAvailable(Double price, Integer selectionStatus) {
        if (price == null) return false;
        if (!(price.doubleValue() > 0.0)) price = null;
        if (price == null) return false;
        if (selectionStatus == null) return false;
        return selectionStatus == 0;
    }

    /**
     * Returns null unless the feature check passes for config, isEarlyCashOutAvailable accepts the
     * item's price and status, and the result is WAITING; otherwise returns the translated
     * cash-out label, a space and the price formatted in the item's currency.
     */
    public final String buildCashOutText(BHOverviewItem overviewItem, BHDetailConfig config) {
        String cashOutText = null;
        if (this.featureToggle.hasEcButton(config) &&
            this.isEarlyCashOutAvailable(overviewItem.getEarlyCashOutSellingPrice(), overviewItem.getEarlyCashOutSellingStatus()) &&
            overviewItem.getResult() == JalvedorResult.WAITING) {
            Double price = overviewItem.getEarlyCashOutSellingPrice();
            String priceText = this.formatCurrency(price != null ? price.doubleValue() : 0.0, overviewItem.getCurrency());
            cashOutText = this.stringProvider.translate(StringKey.JALVEDOR_HISTORY_CASH_OUT) + " " + priceText;
        }
        return cashOutText;
    }

    public final String formatDateTime(DateTime dateTime) {
        String result = null;
        // Moves the instant into the JVM default time zone before relative formatting; a null
        // input returns null without calling the formatter.
        dateTime = dateTime != null ? dateTime.withZone(DateTimeZone.getDefault()) : null;
        if (dateTime != null) {
            result = this.dateTimeFormat.formatRelative(dateTime);
        }
        return result;
    }

    public final String buildSubtitle(BHOverviewItem overviewItem) {
        String subtitle = null;
        String fixtureName = overviewItem.getFirstLeg().getFixtureName();
        // A null or whitespace-only fixture name yields a null subtitle, the same test ticketLabel
        // uses to fall back to the ticket number.
        boolean isEmpty = fixtureName == null || StringsKt.isBlank(fixtureName);
        if (isEmpty) {
            subtitle = null;
        } else {
            int legs = overviewItem.getLegsCount();
            // With 3 legs the text is the plural legs-count string for 3, given 3 as its argument,
            // then a space and the trimmed plural suffix; with 1 leg or fewer it is the first
            // leg's market name, a colon and its selection name.
            subtitle = legs > 1
                ? this.stringProvider.translatePlural(StringKey.JALVEDOR_HISTORY_LEGS_COUNT, overviewItem.getLegsCount(), overviewItem.getLegsCount()) + " " + StringsKt.trim((CharSequence) this.stringProvider.translatePlural(StringKey.JALVEDOR_HISTORY_LEGS_COUNT_SUFFIX, overviewItem.getLegsCount())).toString()
                : overviewItem.getFirstLeg().getMarketName() + ": " + overviewItem.getFirstLeg().getSelectionName();
        }
        return subtitle;
    }

    public final String formatOdds(double odds) {
        return this.numberFormat.formatFixed(odds, FractionDigits.TWO, true);
    }

    public final String resultLabel(JalvedorResult result) {
        StringKey keyId;
        Localiser localiser = this.stringProvider;
        // Waiting and prepared items show the possible-winnings label, cancelled and voided items
        // the returned label, and every settled outcome the real-winnings label; a null result
        // throws NullPointerException at the switch, and an unlisted constant throws
        // NoWhenBranchMatchedException.
        switch (result) {
            case WAITING:
            case PREPARED:
                keyId = StringKey.JALVEDOR_HISTORY_POSSIBLE_WINNINGS;
                break;
            case CANCELLED:
            case VOIDED:
                keyId = StringKey.JALVEDOR_HISTORY_RETURNED;
                break;
            case LOSING:
            case EARLY_CASHED_OUT:
            case PAID_OUT:
            case EXPIRED:
            case WINNING:
                keyId = StringKey.JALVEDOR_HISTORY_OVERVIEW_REAL_WINNINGS;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return localiser.translate(keyId);
    }

    public final String formatCurrency(double amount, Currency currency) {
        // Used for stake, potential winning, payin and cash-out price, so all these amounts share
        // the same two-digit currency format.
        return this.currencyFormat.formatCurrencyAmountPlain(amount, currency, FractionDigits.TWO, true);
    }

    public final StatePercentages statePercentagesOf(BHOverviewItem overviewItem) {
        if (overviewItem.getResult() != JalvedorResult.WAITING) {
            return StatePercentages.Companion.getEmpty();
        }
        // Converts leg percentages back to counts. Example: 5 legs at 40 % winning and 20 % losing
        // give 2 wins and 1 loss, leaving 2 open, which calculateStatePercentages turns into 0.4
        // and 0.2 since their sum stays under the 0.9 cap. Only WAITING items reach here; others
        // get the shared EMPTY instance.
        int wins = MathKt.roundToInt(overviewItem.getWinningLegPercentage() * overviewItem.getLegsCount() / 100.0);
        int losses = MathKt.roundToInt(overviewItem.getLosingLegPercentage() * overviewItem.getLegsCount() / 100.0);
        return this.calculateStatePercentages(wins, losses, overviewItem.getLegsCount() - wins - losses);
    }

    public final String ticketLabel(BHOverviewItem overviewItem) {
        String fixtureName = overviewItem.getFirstLeg().getFixtureName();
        boolean isEmpty = fixtureName == null || StringsKt.isBlank(fixtureName);

        if (isEmpty) {
            // With a blank fixture name the title is the translated ticket-number label with the
            // item's number as its argument; otherwise it is the fixture name itself.
            return this.stringProvider.translate(StringKey.JALVEDOR_HISTORY_TICKET_NUMBER, overviewItem.getNumber());
        }
        return String.valueOf(overviewItem.getFirstLeg().getFixtureName());
    }

    public final OverviewCardItemModel toCardItem(BHOverviewItem overviewItem, BHDetailConfig config, boolean hideCashOut, boolean hasResettledTag) {
        Intrinsics.checkNotNullParameter(overviewItem, "overviewItem");
        String placementDateTime = this.formatDateTime(overviewItem.getPlacementTime());

        String typeLabel = this.modeLabel(overviewItem.getType());
        String title = this.ticketLabel(overviewItem);
        String subtitle = this.buildSubtitle(overviewItem);
        String stake = this.formatCurrency(overviewItem.getStake(), overviewItem.getCurrency());
        String odds = this.formatOdds(overviewItem.getOddsTotal());
        String winningsTitle = this.resultLabel(overviewItem.getResult());
        StatePercentages statePercentages = this.statePercentagesOf(overviewItem);
        // The cash-out text is computed even when hideCashOut is set and then dropped at
        // construction, so the feature check still runs for every item.
        String cashOutText = this.buildCashOutText(overviewItem, config);
        // Translated for every item but only used when the resettled check below passes.
        String resettledLabel = this.stringProvider.translate(StringKey.JALVEDOR_HISTORY_STATE_RESETTLED_LABEL);

        // Arguments are positional and follow the constructor's order, not the model's field
        // order; potentialWinning is formatted twice, once with currency and once via
        // formatRounded without it, and paid comes from the payin. The resettled check is skipped
        // entirely when hasResettledTag is false.
        return new OverviewCardItemModel(
            placementDateTime,
            overviewItem.getNumber(),
            overviewItem.getNumberHashed(),
            overviewItem.getId(),
            typeLabel,
            title,
            subtitle,
            stake,
            this.stringProvider.translate(StringKey.JALVEDOR_HISTORY_OVERVIEW_STAKE),
            odds,
            this.stringProvider.translate(StringKey.JALVEDOR_HISTORY_OVERVIEW_ODDS),
            this.formatCurrency(overviewItem.getPotentialWinning(), overviewItem.getCurrency()),
            winningsTitle,
            overviewItem.getResult(),
            statePercentages,
            hideCashOut ? null : cashOutText,
            overviewItem.getEarlyCashOutSellingPrice(),
            overviewItem.getEarlyCashOutSellingStatus(),
            this.numberFormat.formatRounded(overviewItem.getPotentialWinning(), FractionDigits.TWO, true),
            this.formatCurrency(overviewItem.getPayin(), overviewItem.getCurrency()),
            overviewItem.getCurrency(),
            hasResettledTag && this.resettledTagUseCase.isResettled(overviewItem.getTags()) ? resettledLabel : null
        );
    }

    /**
     * A JalvedorType without a case here throws MissingTranslationException, which makes toCardItem
     * fail for the whole item.
     */
    public final String modeLabel(JalvedorType type) {
        StringKey jalvedorCurrencyCode;
        switch (type) {
            case SOLO:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_SOLO;
                break;
            case AKO:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_AKO;
                break;
            case EXPERT:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_EXPERT;
                break;
            case GROUP_COMBI:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_GROUP_COMBI;
                break;
            case LEG_COMBI:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_LEG_COMBI;
                break;
            case FALC:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_FALC;
                break;
            case LUCKY_LOSER:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_LUCKY_LOSER;
                break;
            case PROFI:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_PROFI;
                break;
            case MAXI_LOTTERY:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_MAXI_LOTTERY;
                break;
            case MAXI_LOTTERY_TROJKA:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_MAXI_LOTTERY_TROJKA;
                break;
            case MAXI_LOTTERY_MELOUN:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_MAXI_LOTTERY_MELOUN;
                break;
            case MAXI_LOTTERY_MICUDA:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_MAXI_LOTTERY_MICUDA;
                break;
            case MELON:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_MELON;
                break;
            case TRIPLE:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_TRIPLE;
                break;
            case SIX:
                jalvedorCurrencyCode = StringKey.JALVEDOR_HISTORY_OVERVIEW_MODE_SIX;
                break;
            default:
                throw new MissingTranslationException();
        }
        // The chosen key is translated and trimmed, so surrounding whitespace in a translation
        // does not reach the card.
        return StringsKt.trim((CharSequence) this.stringProvider.translate(jalvedorCurrencyCode)).toString();
    }

    // Rounds value to the nearest multiple of step.
    public final float roundToStep(float value, float step) {
        // Math.rint rounds half-way quotients to the even multiple. Example: 0.37 with step 0.05
        // gives 7.4, which rounds to 7 and returns 0.35; float error in the quotient or product
        // can leave the result slightly off the exact multiple.
        return (float) Math.rint(value / step) * step;
    }

    /**
     * Stateless holder with no members beyond its constructors; the DefaultConstructorMarker
     * overload just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
