/*
 * Turns a web message into the row state for the web messages overview. Each helper switches on
 * the message type to pick one display attribute: the background, the icon, whether the row can be
 * dismissed, or the localised title. toOverviewMessage calls all four and copies the id and text
 * through unchanged. The helpers share no state, so the order in which they are called does not
 * matter.
 */
package fortuna.core.webmessage.presentation;

import fortuna.core.localisation.domain.StringKey;
import fortuna.core.webmessage.model.WebMessage;

import app.dispatch.Localiser;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds only static functions, each taking the message as its first argument. The class is
 * abstract, so it cannot be created with new.
 */
public abstract class WebMessagesOverviewMapper {
    public static final WebMessagesOverviewState.WebMessage.Background toBackground(WebMessage webMessage) {
        // Rejects a null message with an exception before its type is read. The same check opens
        // every function here.
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        switch (webMessage.getType()) {
            case EMERGENCY:
                return WebMessagesOverviewState.WebMessage.Background.EMERGENCY;
            case CRITICAL_ERROR:
                return WebMessagesOverviewState.WebMessage.Background.CRITICAL_ERROR;
            case ERROR:
                return WebMessagesOverviewState.WebMessage.Background.ERROR;
            case INFO:
                return WebMessagesOverviewState.WebMessage.Background.INFO;
            case MARKETING:
                return WebMessagesOverviewState.WebMessage.Background.MARKETING;
            // Reached only when the type is none of the five listed above. The exception reports
            // the unmapped type instead of returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps five types onto three icons: EMERGENCY gets WARNING, both error types share ERROR, and
     * INFO and MARKETING share INFO.
     */
    public static final WebMessagesOverviewState.WebMessage.Icon toIcon(WebMessage webMessage) {
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        switch (webMessage.getType()) {
            case EMERGENCY:
                return WebMessagesOverviewState.WebMessage.Icon.WARNING;
            case CRITICAL_ERROR:
                return WebMessagesOverviewState.WebMessage.Icon.ERROR;
            case ERROR:
                return WebMessagesOverviewState.WebMessage.Icon.ERROR;
            case INFO:
                return WebMessagesOverviewState.WebMessage.Icon.INFO;
            case MARKETING:
                return WebMessagesOverviewState.WebMessage.Icon.INFO;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * EMERGENCY and CRITICAL_ERROR messages cannot be dismissed, while ERROR, INFO and MARKETING
     * messages can.
     */
    public static final boolean isDismissible(WebMessage webMessage) {
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        switch (webMessage.getType()) {
            case EMERGENCY:
                return false;
            case CRITICAL_ERROR:
                return false;
            case ERROR:
                return true;
            case INFO:
                return true;
            case MARKETING:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Picks one string key per type and translates it through the given localiser. The title text
     * therefore comes from the localiser, not from the message itself.
     */
    public static final String getTypeTitle(WebMessage webMessage, Localiser stringUseCase) {
        StringKey stringKey;
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        Intrinsics.checkNotNullParameter(stringUseCase, "stringUseCase");
        switch (webMessage.getType()) {
            case EMERGENCY:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_EMERGENCY;
                break;
            case CRITICAL_ERROR:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_CRITICAL_ERROR;
                break;
            case ERROR:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_ERROR;
                break;
            case INFO:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_INFO;
                break;
            case MARKETING:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_MARKETING;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return stringUseCase.translate(stringKey);
    }

    public static final WebMessagesOverviewState.WebMessage toOverviewMessage(WebMessage webMessage, Localiser stringUseCase) {
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        Intrinsics.checkNotNullParameter(stringUseCase, "stringUseCase");
        // Argument order follows the state constructor: id, icon, background, dismissible flag,
        // title, then the message text.
        return new WebMessagesOverviewState.WebMessage(webMessage.getId(), toIcon(webMessage), toBackground(webMessage), isDismissible(webMessage), getTypeTitle(webMessage, stringUseCase), webMessage.getText());
    }
}
