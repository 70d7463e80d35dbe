/*
 * Formats spanned text by passing the context, spans and int argument unchanged to
 * TicketSpanFormatter's ticket span decoration and returning its result. The formatter keeps no
 * state.
 */
package app.auth;

import android.content.Context;
import android.text.Spanned;

import melnotro.forum.SpannedFormatter;

import melnotro.ticket2.TicketSpanFormatter;

public final class MessageFormatter implements SpannedFormatter {
    @Override // melnotro.forum.SpannedFormatter
    public CharSequence formatSpanned(Context context, Spanned spanned, int i) {
        // The last argument is left at its default value.
        return TicketSpanFormatter.decorateTicketSpans$default(TicketSpanFormatter.INSTANCE, context, spanned, i, null, 8, null);
    }
}
