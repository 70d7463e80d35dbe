/*
 * Models each row of the jalvedor detail list as an immutable value object that a lazy list can
 * render by content type. Every nested class takes its data in the constructor and fails there
 * when a required reference is null. It then stores the fields and caches its type label in
 * contentType by calling its own getContentType. Equality, hashing and toString are written by
 * hand over the data fields only, so the label fields never affect them. Callback fields take part
 * in equality and hashing like any other data, which ties an item's identity to the callback
 * objects it was built with.
 */
package fortuna.feature.jalvedorHistory.presentation.detail;

import android.graphics.Bitmap;

import fortuna.core.jalvedor.data.FinancialSummary;
import fortuna.core.jalvedor.ui.Card;
import fortuna.core.jalvedorHistory.data.JalvedorHistoryResultDto;
import fortuna.core.jalvedorHistory.data.JalvedorTypeDto;
import fortuna.core.brand.model.Brand;

import melnotro.jalvedor4.BHDetailInfoMessage;
import kotlinx.collections.immutable.ImmutableList;
import app.ui.lazy.LazyItemInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each nested class is one item of the jalvedor detail list. getContentType returns a fixed label
 * string set in the constructor, so every instance of a class reports the same type. Every class
 * here uses a different label, and two classes given the same label would report the same content
 * type.
 */
public interface JalvedorDetailContent extends LazyItemInfo {

    /** Detail items carry no key of their own, so a lazy list keys them by position. */
    @Override
    default Object getKey() {
        // No nested class overrides getKey, so every item type here inherits this null key.
        return null;
    }

    /**
     * Item holding the action buttons, the brand, an optional info message and an optional
     * registration-required card. buttons and brand are required; the two message fields may be
     * null, and equals and hashCode allow for that.
     */
    public static final class ButtonsContent implements JalvedorDetailContent {
        public final ImmutableList buttons;
        public final Brand brand;
        public final BHDetailInfoMessage infoMessage;
        public final Card registrationRequiredMessage;
        /**
         * contentLabel holds the type label, and contentType is the same value read back through
         * getContentType. Neither field takes part in equals, hashCode or toString, so two items
         * that differ only there would still be equal.
         */
        public final Object contentLabel;
        public final Object contentType;

        public ButtonsContent(ImmutableList buttons, Brand brand, BHDetailInfoMessage infoMessage, Card registrationRequiredMessage) {
            // Required arguments are checked before any field is written, so a null buttons or
            // brand makes construction fail and no half-built item escapes.
            Intrinsics.checkNotNullParameter(buttons, "buttons");
            Intrinsics.checkNotNullParameter(brand, "brand");
            this.buttons = buttons;
            this.brand = brand;
            this.infoMessage = infoMessage;
            this.registrationRequiredMessage = registrationRequiredMessage;
            // The label must be assigned before the next line runs. getContentType reads
            // contentLabel, so calling it earlier would store null in contentType. Every class in
            // this file keeps this order.
            this.contentLabel = "Buttons";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final Brand getBrand() {
            return this.brand;
        }

        public final ImmutableList getButtons() {
            return this.buttons;
        }

        public final BHDetailInfoMessage getInfoMessage() {
            return this.infoMessage;
        }

        public final Card getRegistrationRequiredMessage() {
            return this.registrationRequiredMessage;
        }

        /**
         * Compares fields in declaration order and returns at the first mismatch; the instanceof
         * test also rejects null and items of any other class.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ButtonsContent)) {
                return false;
            }
            ButtonsContent buttonsContent = (ButtonsContent) obj;
            if (!Intrinsics.areEqual(this.buttons, buttonsContent.buttons)) {
                return false;
            }
            // brand is compared by reference, not through equals, so two items match only when
            // they hold the same Brand instance.
            if (this.brand != buttonsContent.brand) {
                return false;
            }
            if (!Intrinsics.areEqual(this.infoMessage, buttonsContent.infoMessage)) {
                return false;
            }
            return Intrinsics.areEqual(this.registrationRequiredMessage, buttonsContent.registrationRequiredMessage);
        }

        /**
         * Folds the fields in declaration order with the factor 31, adds 0 for a null infoMessage
         * or registrationRequiredMessage, and lets int overflow wrap. Example: a buttons hash of
         * 2, a brand hash of 3 and both messages null give ((2*31+3)*31+0)*31+0 = 62465.
         */
        public int hashCode() {
            int brandHash = ((this.buttons.hashCode() * 31) + this.brand.hashCode()) * 31;
            BHDetailInfoMessage infoMessage = this.infoMessage;
            int infoMessageHash = (brandHash + (infoMessage == null ? 0 : infoMessage.hashCode())) * 31;
            Card registrationRequiredMessage = this.registrationRequiredMessage;
            return infoMessageHash + (registrationRequiredMessage != null ? registrationRequiredMessage.hashCode() : 0);
        }

        public String toString() {
            ImmutableList buttons = this.buttons;
            Brand brand = this.brand;
            BHDetailInfoMessage infoMessage = this.infoMessage;
            Card registrationRequiredMessage = this.registrationRequiredMessage;
            return "Buttons(buttons=" + buttons + ", brand=" + brand + ", infoMessage=" + infoMessage + ", registrationRequiredMessage=" + registrationRequiredMessage + ")";
        }
    }

    /**
     * Header item carrying the username, the result texts, an optional status, optional
     * prepared-ticket texts, the brand, a hot-user flag and the header click callback. username,
     * resultValue, brand and onHeaderClicked are required. status, resultSubtitle,
     * evlaFenInspirations, preparedTicketInfo and preparedTicketCode may be null.
     */
    public static final class HeaderContent implements JalvedorDetailContent {
        public final String username;
        public final JalvedorHistoryResultDto status;
        public final String resultValue;
        public final String resultSubtitle;
        public final String evlaFenInspirations;
        public final String preparedTicketInfo;
        public final String preparedTicketCode;
        public final Brand brand;
        public final boolean isHotUser;
        public final Function0 onHeaderClicked;
        public final Object contentLabel;
        public final Object contentType;

        public HeaderContent(String username, JalvedorHistoryResultDto status, String resultValue, String resultSubtitle, String evlaFenInspirations, String preparedTicketInfo, String preparedTicketCode, Brand brand, boolean isHotUser, Function0 onHeaderClicked) {
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(resultValue, "resultValue");
            Intrinsics.checkNotNullParameter(brand, "brand");
            // onHeaderClicked is required, so a header always carries a callback object even when
            // a click should do nothing.
            Intrinsics.checkNotNullParameter(onHeaderClicked, "onHeaderClicked");
            this.username = username;
            this.status = status;
            this.resultValue = resultValue;
            this.resultSubtitle = resultSubtitle;
            this.evlaFenInspirations = evlaFenInspirations;
            this.preparedTicketInfo = preparedTicketInfo;
            this.preparedTicketCode = preparedTicketCode;
            this.brand = brand;
            this.isHotUser = isHotUser;
            this.onHeaderClicked = onHeaderClicked;
            this.contentLabel = "Header";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final Brand getBrand() {
            return this.brand;
        }

        public final Function0 getOnHeaderClicked() {
            return this.onHeaderClicked;
        }

        public final String getPreparedTicketCode() {
            return this.preparedTicketCode;
        }

        public final String getPreparedTicketInfo() {
            return this.preparedTicketInfo;
        }

        public final String getResultSubtitle() {
            return this.resultSubtitle;
        }

        public final String getResultValue() {
            return this.resultValue;
        }

        public final JalvedorHistoryResultDto getStatus() {
            return this.status;
        }

        public final String getEvlaFenInspirations() {
            return this.evlaFenInspirations;
        }

        public final String getUsername() {
            return this.username;
        }

        public final boolean isHotUser() {
            return this.isHotUser;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HeaderContent)) {
                return false;
            }
            HeaderContent headerContent = (HeaderContent) obj;
            if (!Intrinsics.areEqual(this.username, headerContent.username)) {
                return false;
            }
            // status is compared by reference. A null status matches only another null status, and
            // two distinct status instances never match here.
            if (this.status != headerContent.status) {
                return false;
            }
            if (!Intrinsics.areEqual(this.resultValue, headerContent.resultValue)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.resultSubtitle, headerContent.resultSubtitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.evlaFenInspirations, headerContent.evlaFenInspirations)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.preparedTicketInfo, headerContent.preparedTicketInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.preparedTicketCode, headerContent.preparedTicketCode)) {
                return false;
            }
            if (this.brand != headerContent.brand) {
                return false;
            }
            if (this.isHotUser != headerContent.isHotUser) {
                return false;
            }
            // The callback is compared through its own equals. For a callback class that does not
            // override equals this is identity, so rebuilding the header with a new callback
            // object gives an unequal item even when every text matches.
            return Intrinsics.areEqual(this.onHeaderClicked, headerContent.onHeaderClicked);
        }

        /**
         * Uses the same 31-based fold in equals order. A null status and each null string add 0,
         * and isHotUser adds 1 when true and 0 when false. With every nullable field null, only
         * username, resultValue, brand, isHotUser and onHeaderClicked change the result.
         */
        public int hashCode() {
            int usernameHash = this.username.hashCode() * 31;
            JalvedorHistoryResultDto status = this.status;
            int resultValueHash = (((usernameHash + (status == null ? 0 : status.hashCode())) * 31) + this.resultValue.hashCode()) * 31;
            String resultSubtitle = this.resultSubtitle;
            int resultSubtitleHash = (resultValueHash + (resultSubtitle == null ? 0 : resultSubtitle.hashCode())) * 31;
            String evlaFenInspirations = this.evlaFenInspirations;
            int inspirationsHash = (resultSubtitleHash + (evlaFenInspirations == null ? 0 : evlaFenInspirations.hashCode())) * 31;
            String preparedTicketInfo = this.preparedTicketInfo;
            int ticketInfoHash = (inspirationsHash + (preparedTicketInfo == null ? 0 : preparedTicketInfo.hashCode())) * 31;
            String preparedTicketCode = this.preparedTicketCode;
            return ((((((ticketInfoHash + (preparedTicketCode != null ? preparedTicketCode.hashCode() : 0)) * 31) + this.brand.hashCode()) * 31) + (this.isHotUser ? 1 : 0)) * 31) + this.onHeaderClicked.hashCode();
        }

        public String toString() {
            String username = this.username;
            JalvedorHistoryResultDto status = this.status;
            String resultValue = this.resultValue;
            String resultSubtitle = this.resultSubtitle;
            String evlaFenInspirations = this.evlaFenInspirations;
            String preparedTicketInfo = this.preparedTicketInfo;
            String preparedTicketCode = this.preparedTicketCode;
            Brand brand = this.brand;
            boolean isHotUser = this.isHotUser;
            Function0 onHeaderClicked = this.onHeaderClicked;
            return "Header(username=" + username + ", status=" + status + ", resultValue=" + resultValue + ", resultSubtitle=" + resultSubtitle + ", evlaFenInspirations=" + evlaFenInspirations + ", preparedTicketInfo=" + preparedTicketInfo + ", preparedTicketCode=" + preparedTicketCode + ", brand=" + brand + ", isHotUser=" + isHotUser + ", onHeaderClicked=" + onHeaderClicked + ")";
        }
    }

    /**
     * Item listing potential winning combinations under a title, with a two-argument click
     * callback. All three fields are required.
     */
    public static final class PotentialWinningContent implements JalvedorDetailContent {
        public final String title;
        public final ImmutableList winningCombinations;
        public final Function2 onClick;
        public final Object contentLabel;
        public final Object contentType;

        public PotentialWinningContent(String title, ImmutableList winningCombinations, Function2 onClick) {
            // Checks run in parameter order, so when several arguments are null the failure names
            // title first.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(winningCombinations, "winningCombinations");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.title = title;
            this.winningCombinations = winningCombinations;
            this.onClick = onClick;
            this.contentLabel = "PotentialWinning";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final Function2 getOnClick() {
            return this.onClick;
        }

        public final String getTitle() {
            return this.title;
        }

        public final ImmutableList getWinningCombinations() {
            return this.winningCombinations;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PotentialWinningContent)) {
                return false;
            }
            PotentialWinningContent potentialWinningContent = (PotentialWinningContent) obj;
            if (!Intrinsics.areEqual(this.title, potentialWinningContent.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.winningCombinations, potentialWinningContent.winningCombinations)) {
                return false;
            }
            return Intrinsics.areEqual(this.onClick, potentialWinningContent.onClick);
        }

        public int hashCode() {
            // Example: a title hash of 1, a list hash of 2 and a callback hash of 3 give
            // (1*31+2)*31+3 = 1026.
            return (((this.title.hashCode() * 31) + this.winningCombinations.hashCode()) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            String title = this.title;
            ImmutableList winningCombinations = this.winningCombinations;
            Function2 onClick = this.onClick;
            return "PotentialWinning(title=" + title + ", winningCombinations=" + winningCombinations + ", onClick=" + onClick + ")";
        }
    }

    /**
     * Item for a system ticket breakdown. It has the same shape as PotentialWinningContent (title,
     * combinations and callback, all required), but its own label makes it report a different
     * content type.
     */
    public static final class SystemTicketBreakdownContent implements JalvedorDetailContent {
        public final String title;
        public final ImmutableList combinations;
        public final Function2 onClick;
        public final Object contentLabel;
        public final Object contentType;

        public SystemTicketBreakdownContent(String title, ImmutableList combinations, Function2 onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(combinations, "combinations");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.title = title;
            this.combinations = combinations;
            this.onClick = onClick;
            this.contentLabel = "SystemTicketBrakedown";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final ImmutableList getCombinations() {
            return this.combinations;
        }

        public final Function2 getOnClick() {
            return this.onClick;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SystemTicketBreakdownContent)) {
                return false;
            }
            SystemTicketBreakdownContent systemTicketBreakdownContent = (SystemTicketBreakdownContent) obj;
            if (!Intrinsics.areEqual(this.title, systemTicketBreakdownContent.title)) {
                return false;
            }
            // combinations are compared through the list's equals, so two distinct lists holding
            // equal elements in the same order match.
            if (!Intrinsics.areEqual(this.combinations, systemTicketBreakdownContent.combinations)) {
                return false;
            }
            return Intrinsics.areEqual(this.onClick, systemTicketBreakdownContent.onClick);
        }

        public int hashCode() {
            return (((this.title.hashCode() * 31) + this.combinations.hashCode()) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            String title = this.title;
            ImmutableList combinations = this.combinations;
            Function2 onClick = this.onClick;
            return "SystemTicketBreakdown(title=" + title + ", combinations=" + combinations + ", onClick=" + onClick + ")";
        }
    }

    /**
     * Ticket info item: a title, an info list, a ticket code, an optional barcode image and a
     * click callback. Only barcode may be null; the other four arguments are checked.
     */
    public static final class TicketInfoContent implements JalvedorDetailContent {
        public final String title;
        public final ImmutableList infoList;
        public final String code;
        public final Bitmap barcode;
        public final Function2 onClick;
        public final Object contentLabel;
        public final Object contentType;

        public TicketInfoContent(String title, ImmutableList infoList, String code, Bitmap barcode, Function2 onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(infoList, "infoList");
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.title = title;
            this.infoList = infoList;
            this.code = code;
            this.barcode = barcode;
            this.onClick = onClick;
            this.contentLabel = "TicketInfo";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final Bitmap getBarcode() {
            return this.barcode;
        }

        public final ImmutableList getInfoList() {
            return this.infoList;
        }

        public final Function2 getOnClick() {
            return this.onClick;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TicketInfoContent)) {
                return false;
            }
            TicketInfoContent ticketInfoContent = (TicketInfoContent) obj;
            if (!Intrinsics.areEqual(this.title, ticketInfoContent.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.infoList, ticketInfoContent.infoList)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.code, ticketInfoContent.code)) {
                return false;
            }
            // Two items that both lack a barcode match at this step, because Intrinsics.areEqual
            // treats two nulls as equal.
            if (!Intrinsics.areEqual(this.barcode, ticketInfoContent.barcode)) {
                return false;
            }
            return Intrinsics.areEqual(this.onClick, ticketInfoContent.onClick);
        }

        /**
         * Example: a title hash of 1, an infoList hash of 2, a code hash of 3, a null barcode and
         * a callback hash of 4 give ((1*31+2)*31+3)*31 = 31806, then (31806+0)*31+4 = 985990.
         */
        public int hashCode() {
            int codeHash = ((((this.title.hashCode() * 31) + this.infoList.hashCode()) * 31) + this.code.hashCode()) * 31;
            Bitmap barcode = this.barcode;
            return ((codeHash + (barcode == null ? 0 : barcode.hashCode())) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            String title = this.title;
            ImmutableList infoList = this.infoList;
            String code = this.code;
            Bitmap barcode = this.barcode;
            Function2 onClick = this.onClick;
            return "TicketInfo(title=" + title + ", infoList=" + infoList + ", code=" + code + ", barcode=" + barcode + ", onClick=" + onClick + ")";
        }
    }

    /**
     * Item with the same title, combinations and callback shape under its own label. The required
     * arguments and equality rules match PotentialWinningContent.
     */
    public static final class PotentialWinningCombinationContent implements JalvedorDetailContent {
        public final String title;
        public final ImmutableList combinations;
        public final Function2 onClick;
        public final Object contentLabel;
        public final Object contentType;

        public PotentialWinningCombinationContent(String title, ImmutableList combinations, Function2 onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(combinations, "combinations");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.title = title;
            this.combinations = combinations;
            this.onClick = onClick;
            this.contentLabel = "PotentialWinningCombination";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final ImmutableList getCombinations() {
            return this.combinations;
        }

        public final Function2 getOnClick() {
            return this.onClick;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PotentialWinningCombinationContent)) {
                return false;
            }
            PotentialWinningCombinationContent potentialWinningCombinationContent = (PotentialWinningCombinationContent) obj;
            if (!Intrinsics.areEqual(this.title, potentialWinningCombinationContent.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.combinations, potentialWinningCombinationContent.combinations)) {
                return false;
            }
            return Intrinsics.areEqual(this.onClick, potentialWinningCombinationContent.onClick);
        }

        public int hashCode() {
            return (((this.title.hashCode() * 31) + this.combinations.hashCode()) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            String title = this.title;
            ImmutableList combinations = this.combinations;
            Function2 onClick = this.onClick;
            return "PotentialWinningCombination(title=" + title + ", combinations=" + combinations + ", onClick=" + onClick + ")";
        }
    }

    /**
     * Bonuses item: a title, an optional count, the brand, an optional bonus list and a click
     * callback. count and bonusList may be null. A null list and an empty list are different
     * values in equals.
     */
    public static final class BonusesContent implements JalvedorDetailContent {
        public final String title;
        public final Integer count;
        public final Brand brand;
        public final ImmutableList bonusList;
        public final Function2 onClick;
        public final Object contentLabel;
        public final Object contentType;

        public BonusesContent(String title, Integer count, Brand brand, ImmutableList bonusList, Function2 onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(brand, "brand");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.title = title;
            this.count = count;
            this.brand = brand;
            this.bonusList = bonusList;
            this.onClick = onClick;
            this.contentLabel = "Bonuses";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final ImmutableList getBonusList() {
            return this.bonusList;
        }

        public final Brand getBrand() {
            return this.brand;
        }

        public final Integer getCount() {
            return this.count;
        }

        public final Function2 getOnClick() {
            return this.onClick;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BonusesContent)) {
                return false;
            }
            BonusesContent bonusesContent = (BonusesContent) obj;
            if (!Intrinsics.areEqual(this.title, bonusesContent.title)) {
                return false;
            }
            // count is compared by value through Intrinsics.areEqual, so two distinct boxed
            // Integers with the same number match, and a null count matches only null.
            if (!Intrinsics.areEqual(this.count, bonusesContent.count)) {
                return false;
            }
            // brand is compared by reference, as in the other classes.
            if (this.brand != bonusesContent.brand) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bonusList, bonusesContent.bonusList)) {
                return false;
            }
            return Intrinsics.areEqual(this.onClick, bonusesContent.onClick);
        }

        /**
         * Example: a title hash of 1, a null count, a brand hash of 2, a null bonusList and a
         * callback hash of 3 give ((1*31+0)*31+2)*31 = 29853, then (29853+0)*31+3 = 925446.
         */
        public int hashCode() {
            int titleHash = this.title.hashCode() * 31;
            Integer count = this.count;
            int brandHash = (((titleHash + (count == null ? 0 : count.hashCode())) * 31) + this.brand.hashCode()) * 31;
            ImmutableList bonusList = this.bonusList;
            return ((brandHash + (bonusList != null ? bonusList.hashCode() : 0)) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            String title = this.title;
            Integer count = this.count;
            Brand brand = this.brand;
            ImmutableList bonusList = this.bonusList;
            Function2 onClick = this.onClick;
            return "Bonuses(title=" + title + ", count=" + count + ", brand=" + brand + ", bonusList=" + bonusList + ", onClick=" + onClick + ")";
        }
    }

    /**
     * Early cashout item: a label, an enabled flag, an error text and a no-argument click
     * callback. error is required, so a caller with no error must still pass a non-null string.
     */
    public static final class EarlyCashoutContent implements JalvedorDetailContent {
        public final String label;
        public final boolean isEnabled;
        public final String error;
        public final Function0 onClick;
        public final Object contentLabel;
        public final Object contentType;

        public EarlyCashoutContent(String label, boolean isEnabled, String error, Function0 onClick) {
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.label = label;
            this.isEnabled = isEnabled;
            this.error = error;
            this.onClick = onClick;
            this.contentLabel = "EarlyCashout";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final String getError() {
            return this.error;
        }

        public final String getLabel() {
            return this.label;
        }

        public final Function0 getOnClick() {
            return this.onClick;
        }

        public final boolean isEnabled() {
            return this.isEnabled;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EarlyCashoutContent)) {
                return false;
            }
            EarlyCashoutContent earlyCashoutContent = (EarlyCashoutContent) obj;
            if (!Intrinsics.areEqual(this.label, earlyCashoutContent.label)) {
                return false;
            }
            if (this.isEnabled != earlyCashoutContent.isEnabled) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, earlyCashoutContent.error)) {
                return false;
            }
            return Intrinsics.areEqual(this.onClick, earlyCashoutContent.onClick);
        }

        public int hashCode() {
            // isEnabled adds 1 or 0 before the next multiply. Example: a label hash of 1, enabled,
            // an error hash of 2 and a callback hash of 3 give ((1*31+1)*31+2)*31+3 = 30817.
            return (((((this.label.hashCode() * 31) + (this.isEnabled ? 1 : 0)) * 31) + this.error.hashCode()) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            String label = this.label;
            boolean isEnabled = this.isEnabled;
            String error = this.error;
            Function0 onClick = this.onClick;
            return "EarlyCashout(label=" + label + ", isEnabled=" + isEnabled + ", error=" + error + ", onClick=" + onClick + ")";
        }
    }

    /**
     * Item wrapping a financial summary. It is the only class in this file with no constructor
     * check, so summary may be null.
     */
    public static final class FinancialsContent implements JalvedorDetailContent {
        public final FinancialSummary summary;
        public final Object contentLabel;
        public final Object contentType;

        public FinancialsContent(FinancialSummary summary) {
            this.summary = summary;
            this.contentLabel = "Financials";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final FinancialSummary getSummary() {
            return this.summary;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinancialsContent)) {
                return false;
            }
            return Intrinsics.areEqual(this.summary, ((FinancialsContent) obj).summary);
        }

        /**
         * A null summary hashes to 0, which keeps hashCode consistent with equals, where two null
         * summaries compare equal.
         */
        public int hashCode() {
            FinancialSummary financialSummary = this.summary;
            if (financialSummary == null) {
                return 0;
            }
            return financialSummary.hashCode();
        }

        public String toString() {
            return "Financials(summary=" + this.summary + ")";
        }
    }

    /**
     * Leg item: a required type plus optional groups and legs lists.
     */
    public static final class LegContent implements JalvedorDetailContent {
        public final JalvedorTypeDto type;
        public final ImmutableList groups;
        public final ImmutableList legs;
        public final Object contentLabel;
        public final Object contentType;

        public LegContent(JalvedorTypeDto type, ImmutableList groups, ImmutableList legs) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            this.groups = groups;
            this.legs = legs;
            this.contentLabel = "Leg";
            this.contentType = getContentType();
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentLabel;
        }

        public final ImmutableList getGroups() {
            return this.groups;
        }

        public final ImmutableList getLegs() {
            return this.legs;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LegContent)) {
                return false;
            }
            LegContent legContent = (LegContent) obj;
            // type is compared by reference, like brand and status elsewhere in this file.
            if (this.type != legContent.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.groups, legContent.groups)) {
                return false;
            }
            return Intrinsics.areEqual(this.legs, legContent.legs);
        }

        /**
         * With groups and legs both null the result is type.hashCode() * 961, because each null
         * adds 0 and each step multiplies by 31 (t*31, then t*31*31).
         */
        public int hashCode() {
            int typeHash = this.type.hashCode() * 31;
            ImmutableList groups = this.groups;
            int groupsHash = (typeHash + (groups == null ? 0 : groups.hashCode())) * 31;
            ImmutableList legs = this.legs;
            return groupsHash + (legs != null ? legs.hashCode() : 0);
        }

        public String toString() {
            JalvedorTypeDto type = this.type;
            ImmutableList groups = this.groups;
            ImmutableList legs = this.legs;
            return "Leg(type=" + type + ", groups=" + groups + ", legs=" + legs + ")";
        }
    }
}
