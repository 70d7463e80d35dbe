/*
 * Carries everything one overview card shows, with value equality, hashing and a string form over
 * all 22 fields. JalvedorOverviewMapper.toCardItem builds it by passing arguments positionally in
 * constructor order, which differs from the field order, and JalvedorTicketMapper reads its
 * getters to build detail and ticket-preview objects. Sixteen fields are checked for null at
 * construction; placementDateTime, description, cashOutButtonTitle, the two early cash-out values
 * and resettledText may be null.
 */
package jalvedor.overview;

import fortuna.core.jalvedorHistory.model.JalvedorResult;
import fortuna.core.currency.domain.Currency;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable card model for one jalvedor in the overview. Text fields hold strings that are already
 * translated and formatted. The raw currency, result and early cash-out values are kept so that
 * other mappers can rebuild detail and ticket objects.
 */
public final class OverviewCardItemModel {
    /**
     * Copied unchanged from the overview item; the ticket mapper passes it as the detail id.
     */
    public final String id;
    /**
     * Ticket number; serves as the ticket id in previews and as the argument of the ticket-number
     * title when there is no fixture name.
     */
    public final String number;
    /**
     * Hashed ticket number, required and stored unchanged.
     */
    public final String numberHashed;
    /**
     * Relative placement time in the default zone, or null when the item has no placement time.
     */
    public final String placementDateTime;
    /**
     * Also the input to the currency-code conversion in ticket previews.
     */
    public final Currency currency;
    /**
     * Translated, trimmed mode label from modeLabel.
     */
    public final String type;
    /**
     * Fixture name, or the translated ticket-number text when the fixture name is blank.
     */
    public final String title;
    /**
     * Subtitle from buildSubtitle: null for a blank fixture name, a legs-count text for several
     * legs, or market and selection for one leg.
     */
    public final String description;
    /**
     * Stake formatted with two fraction digits in the item's currency.
     */
    public final String stake;
    /**
     * Translated stake and odds captions, stored on each card next to their values.
     */
    public final String stakeTitle;
    /**
     * Total odds with two fraction digits.
     */
    public final String oddsTotal;
    public final String oddsTotalTitle;
    /**
     * Potential winning formatted with currency; potentialWinningNoCurrency holds the same amount
     * via formatRounded without it.
     */
    public final String potentialWinning;
    /**
     * Label chosen from the result: possible, returned or real winnings.
     */
    public final String potentialWinningTitle;
    /**
     * Raw result, also mapped to a ticket status by the ticket mapper.
     */
    public final JalvedorResult result;
    /**
     * The EMPTY (0, 0) instance unless the result is WAITING.
     */
    public final StatePercentages statePercentages;
    /**
     * Null when hidden by the caller or when cash-out is not available; otherwise the label and
     * the formatted price.
     */
    public final String cashOutButtonTitle;
    /**
     * The raw price and status are kept even when no button text is shown. JalvedorTicketMapper
     * copies them into JalvedorDetail.
     */
    public final Double earlyCashOutSellingPrice;
    /**
     * Passed with the price to JalvedorDetail; isEarlyCashOutAvailable treats only status 0 with a
     * positive price as available.
     */
    public final Integer earlyCashOutSellingStatus;
    public final String potentialWinningNoCurrency;
    /**
     * Formatted payin, used as the preview price.
     */
    public final String paid;
    /**
     * Translated resettled label, or null when the tag check is off or the tags are not resettled.
     */
    public final String resettledText;

    public OverviewCardItemModel(
        String placementDateTime,
        String number,
        String numberHashed,
        String id,
        String type,
        String title,
        String description,
        String stake,
        String stakeTitle,
        String oddsTotal,
        String oddsTotalTitle,
        String potentialWinning,
        String potentialWinningTitle,
        JalvedorResult result,
        StatePercentages statePercentages,
        String cashOutButtonTitle,
        Double earlyCashOutSellingPrice,
        Integer earlyCashOutSellingStatus,
        String potentialWinningNoCurrency,
        String paid,
        Currency currency,
        String resettledText
    ) {
        // Only these sixteen parameters are checked, so a null here throws before any field is
        // set; the six unchecked ones are stored as given.
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(numberHashed, "numberHashed");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(stake, "stake");
        Intrinsics.checkNotNullParameter(stakeTitle, "stakeTitle");
        Intrinsics.checkNotNullParameter(oddsTotal, "oddsTotal");
        Intrinsics.checkNotNullParameter(oddsTotalTitle, "oddsTotalTitle");
        Intrinsics.checkNotNullParameter(potentialWinning, "potentialWinning");
        Intrinsics.checkNotNullParameter(potentialWinningTitle, "potentialWinningTitle");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(statePercentages, "statePercentages");
        Intrinsics.checkNotNullParameter(potentialWinningNoCurrency, "potentialWinningNoCurrency");
        Intrinsics.checkNotNullParameter(paid, "paid");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.placementDateTime = placementDateTime;
        this.number = number;
        this.numberHashed = numberHashed;
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        this.stake = stake;
        this.stakeTitle = stakeTitle;
        this.oddsTotal = oddsTotal;
        this.oddsTotalTitle = oddsTotalTitle;
        this.potentialWinning = potentialWinning;
        this.potentialWinningTitle = potentialWinningTitle;
        this.result = result;
        this.statePercentages = statePercentages;
        this.cashOutButtonTitle = cashOutButtonTitle;
        this.earlyCashOutSellingPrice = earlyCashOutSellingPrice;
        this.earlyCashOutSellingStatus = earlyCashOutSellingStatus;
        this.potentialWinningNoCurrency = potentialWinningNoCurrency;
        this.paid = paid;
        this.currency = currency;
        this.resettledText = resettledText;
    }

    public final String getCashOutButtonTitle() {
        return this.cashOutButtonTitle;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Raw value read by buildJalvedorDetail, whether or not cashOutButtonTitle is null.
     */
    public final Double getEarlyCashOutSellingPrice() {
        return this.earlyCashOutSellingPrice;
    }

    public final Integer getEarlyCashOutSellingStatus() {
        return this.earlyCashOutSellingStatus;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OverviewCardItemModel)) return false;
        OverviewCardItemModel o = (OverviewCardItemModel) other;
        // Compares all 22 fields; result and currency use ==, the rest use Intrinsics.areEqual,
        // which treats two nulls as equal.
        return Intrinsics.areEqual(this.placementDateTime, o.placementDateTime) &&
            Intrinsics.areEqual(this.number, o.number) &&
            Intrinsics.areEqual(this.numberHashed, o.numberHashed) &&
            Intrinsics.areEqual(this.id, o.id) &&
            Intrinsics.areEqual(this.type, o.type) &&
            Intrinsics.areEqual(this.title, o.title) &&
            Intrinsics.areEqual(this.description, o.description) &&
            Intrinsics.areEqual(this.stake, o.stake) &&
            Intrinsics.areEqual(this.stakeTitle, o.stakeTitle) &&
            Intrinsics.areEqual(this.oddsTotal, o.oddsTotal) &&
            Intrinsics.areEqual(this.oddsTotalTitle, o.oddsTotalTitle) &&
            Intrinsics.areEqual(this.potentialWinning, o.potentialWinning) &&
            Intrinsics.areEqual(this.potentialWinningTitle, o.potentialWinningTitle) &&
            this.result == o.result &&
            Intrinsics.areEqual(this.statePercentages, o.statePercentages) &&
            Intrinsics.areEqual(this.cashOutButtonTitle, o.cashOutButtonTitle) &&
            Intrinsics.areEqual(this.earlyCashOutSellingPrice, o.earlyCashOutSellingPrice) &&
            Intrinsics.areEqual(this.earlyCashOutSellingStatus, o.earlyCashOutSellingStatus) &&
            Intrinsics.areEqual(this.potentialWinningNoCurrency, o.potentialWinningNoCurrency) &&
            Intrinsics.areEqual(this.paid, o.paid) &&
            this.currency == o.currency &&
            Intrinsics.areEqual(this.resettledText, o.resettledText);
    }

    public final String getId() {
        return this.id;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getNumberHashed() {
        return this.numberHashed;
    }

    @Override
    public int hashCode() {
        // Folds all 22 fields in equals order, multiplying by 31 (0x1F) at each step; nullable
        // fields add 0 when null, which keeps hashCode consistent with equals.
        int v = this.placementDateTime == null ? 0 : this.placementDateTime.hashCode();
        v = ((((((((((((v * 0x1F + this.number.hashCode()) * 0x1F + this.numberHashed.hashCode()) * 0x1F + this.id.hashCode()) * 0x1F + this.type.hashCode()) * 0x1F + this.title.hashCode()) * 0x1F + (this.description == null ? 0 : this.description.hashCode())) * 0x1F + this.stake.hashCode()) * 0x1F + this.stakeTitle.hashCode()) * 0x1F + this.oddsTotal.hashCode()) * 0x1F + this.oddsTotalTitle.hashCode()) * 0x1F + this.potentialWinning.hashCode()) * 0x1F + this.potentialWinningTitle.hashCode()) * 0x1F + this.result.hashCode();
        v = (((((((v * 0x1F + this.statePercentages.hashCode()) * 0x1F + (this.cashOutButtonTitle == null ? 0 : this.cashOutButtonTitle.hashCode())) * 0x1F + (this.earlyCashOutSellingPrice == null ? 0 : this.earlyCashOutSellingPrice.hashCode())) * 0x1F + (this.earlyCashOutSellingStatus == null ? 0 : this.earlyCashOutSellingStatus.hashCode())) * 0x1F + this.potentialWinningNoCurrency.hashCode()) * 0x1F + this.paid.hashCode()) * 0x1F + this.currency.hashCode()) * 0x1F + (this.resettledText == null ? 0 : this.resettledText.hashCode());
        return v;
    }

    public final String getOddsTotal() {
        return this.oddsTotal;
    }

    public final String getOddsTotalTitle() {
        return this.oddsTotalTitle;
    }

    /**
     * Read by the ticket mapper as the preview price.
     */
    public final String getPaid() {
        return this.paid;
    }

    public final String getPlacementDateTime() {
        return this.placementDateTime;
    }

    public final String getPotentialWinning() {
        return this.potentialWinning;
    }

    /**
     * Read by the ticket mapper as the preview prize.
     */
    public final String getPotentialWinningNoCurrency() {
        return this.potentialWinningNoCurrency;
    }

    public final String getPotentialWinningTitle() {
        return this.potentialWinningTitle;
    }

    public final String getResettledText() {
        return this.resettledText;
    }

    /**
     * Drives the ticket status switch in buildTicketItems.
     */
    public final JalvedorResult getResult() {
        return this.result;
    }

    public final String getStakeTitle() {
        return this.stakeTitle;
    }

    public final StatePercentages getStatePercentages() {
        return this.statePercentages;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // Lists every field in constructor order under the label BHOverviewCardItemModel.
        return "BHOverviewCardItemModel(placementDateTime=" + this.placementDateTime + ", number=" + this.number + ", numberHashed=" + this.numberHashed + ", id=" + this.id + ", type=" + this.type + ", title=" + this.title + ", description=" + this.description + ", stake=" + this.stake + ", stakeTitle=" + this.stakeTitle + ", oddsTotal=" + this.oddsTotal + ", oddsTotalTitle=" + this.oddsTotalTitle + ", potentialWinning=" + this.potentialWinning + ", potentialWinningTitle=" + this.potentialWinningTitle + ", result=" + this.result + ", statePercentages=" + this.statePercentages + ", cashOutButtonTitle=" + this.cashOutButtonTitle + ", earlyCashOutSellingPrice=" + this.earlyCashOutSellingPrice + ", earlyCashOutSellingStatus=" + this.earlyCashOutSellingStatus + ", potentialWinningNoCurrency=" + this.potentialWinningNoCurrency + ", paid=" + this.paid + ", currency=" + this.currency + ", resettledText=" + this.resettledText + ')';
    }

    public final String getType() {
        return this.type;
    }
}
