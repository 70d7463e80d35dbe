/*
 * Turns a ShareJalvedorResult into an optional Card for a dialog. A banned player gets an error
 * card. An unfinished registration gets an info card with buttons. Any other result maps to null.
 * All texts go through the Localiser, and the ban end is shown in relative form through
 * DateFormatter.
 */
package melnotro.sharebetslip;

import fortuna.core.jalvedor.model.jalvedor.ButtonState;
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult;
import fortuna.core.jalvedor.ui.Card;
import fortuna.core.localisation.domain.StringKey;

import melnotro.dateformat.DateFormatter;
import app.dispatch.Localiser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class ShareJalvedorMapper {
    public final Localiser stringProvider;
    public final DateFormatter dateTimeFormat;

    public ShareJalvedorMapper(Localiser string, DateFormatter dateTimeFormat) {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(dateTimeFormat, "dateTimeFormat");
        this.stringProvider = string;
        this.dateTimeFormat = dateTimeFormat;
    }

    public final Card toDialogModel(ShareJalvedorResult shareJalvedorResult, Function0 onCardClick, Function0 onSecondaryClick, Long cardId) {
        String translate;
        Intrinsics.checkNotNullParameter(shareJalvedorResult, "result");
        Intrinsics.checkNotNullParameter(onCardClick, "onCardClick");
        if (shareJalvedorResult instanceof ShareJalvedorResult.PlayerBanned) {
            String translate2 = this.stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_BANNED_ERROR_TITLE);
            DateTime bannedUntil = ((ShareJalvedorResult.PlayerBanned) shareJalvedorResult).getBannedUntil();
            // A known bannedUntil gives the dated ban message, with the relative time as its
            // argument. A null date, or a null translation, falls back to the permanent-ban text.
            if (bannedUntil == null || (translate = this.stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_BANNED_ERROR, this.dateTimeFormat.formatRelative(bannedUntil))) == null) {
                translate = this.stringProvider.translate(StringKey.BETSLIPCONTAINER_CONTENT_SHARE_TO_ARENA_BANNED_PERMANENTLY_ERROR);
            }
            // Error cards carry no buttons and no card id.
            return new Card(translate2, translate, Card.CardType.ErrorType.instance, null, null, null);
        }
        if (!(shareJalvedorResult instanceof ShareJalvedorResult.RegistrationNotFinished)) {
            return null;
        }
        // The primary button always runs onCardClick. A secondary button with an empty label
        // exists only when onSecondaryClick is non-null. cardId is passed through as given.
        return new Card(this.stringProvider.translate(StringKey.JALVEDOR_CONTAINER_CONTENT_SHARE_TO_ARENA_TOOLTIP_NOT_VERIFIED_TITLE), this.stringProvider.translate(StringKey.JALVEDOR_CONTAINER_CONTENT_SHARE_TO_ARENA_TOOLTIP_NOT_VERIFIED_DESCRIPTION), Card.CardType.InfoType.instance, new ButtonState(this.stringProvider.translate(StringKey.JALVEDOR_CONTAINER_CONTENT_SHARE_TO_ARENA_TOOLTIP_BUTTON), true, onCardClick), onSecondaryClick != null ? new ButtonState("", true, onSecondaryClick) : null, cardId);
    }
}
