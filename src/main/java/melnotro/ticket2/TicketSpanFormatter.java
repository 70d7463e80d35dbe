/*
 * decorateTicketSpans copies the message into a SpannableStringBuilder and checks every URLSpan
 * for a marker of any TicketStatus. For each span with a match, it collapses the span's text to
 * one ":" character and attaches a TicketSpan there. That TicketSpan carries the text that
 * followed the marker, the status drawable from loadStatusDrawable, margin and padding dimensions,
 * and the text and background colours. The returned text always ends with one extra space.
 */
package melnotro.ticket2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.navipro.ticket.NaviproExtensionsKt;

import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.ticket.data.TicketKind;

import androidx.core.content.res.ResourcesCompat;
import melnotro.span.TicketSpan;

import kotlin.text.StringsKt;

/**
 * Replaces ticket status markers inside URL spans of a message with drawable-backed ticket spans.
 *
 * <p>A URL span whose text contains a marker of the form ":STATUS:" is rewritten in place.</p>
 */
public final class TicketSpanFormatter {
    public static final TicketSpanFormatter INSTANCE = new TicketSpanFormatter();

    /**
     * Rewrites ticket status markers inside the given spanned text.
     *
     * <p>When bit 8 of the mask is set, the text color override is dropped and the shared
     * ticket forum text color is used.</p>
     */
    public static CharSequence decorateTicketSpans$default(
            TicketSpanFormatter ticketSpanFormatter,
            Context context,
            Spanned spanned,
            int i,
            Integer num,
            int mask,
            Object obj) {
        // Mask value 8 marks the fourth parameter, num, as omitted, so the shared text colour
        // resource is used. With any other mask, num is passed on unchanged.
        if ((mask & 8) != 0) {
            num = null;
        }
        return ticketSpanFormatter.decorateTicketSpans(context, spanned, i, num);
    }

    public final CharSequence decorateTicketSpans(
            Context context,
            Spanned spanned,
            int i,
            Integer num) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spanned, "message");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        // The span objects come from the original text, but their positions are read from the
        // builder. That way, spans after an already-collapsed one get their shifted positions.
        Object[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spans, "getSpans(...)");
        for (URLSpan uRLSpan : (URLSpan[]) spans) {
            int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
            TicketStatus ticketStatus = null;
            // Every status is tested, so when a span contains several markers, the last matching
            // status in values() order wins. The marker is built from the enum's string form.
            for (TicketStatus ticketStatus2 : TicketStatus.values()) {
                String str = ":" + ticketStatus2 + ":";
                CharSequence subSequence = spannableStringBuilder.subSequence(spanStart, spanEnd);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subSequence, "subSequence(...)");
                if (StringsKt.indexOf(subSequence, str, 0, false) >= 0) {
                    ticketStatus = ticketStatus2;
                }
            }
            int color = context.getResources().getColor(R.color.sharedTicketForumTextColor);
            int color2 = context.getResources().getColor(R.color.sharedTicketForumBgColor);
            if (ticketStatus != null) {
                // This assumes the marker starts exactly at spanStart. For example, with a
                // five-character marker and a span covering 10..24, the label becomes characters
                // 15..24.
                CharSequence subSequence2 =
                        spannableStringBuilder.subSequence((":" + ticketStatus + ":").length() + spanStart, spanEnd);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subSequence2, "subSequence(...)");
                // After this call, the span range is one character long, which is exactly the
                // range the TicketSpan below covers.
                spannableStringBuilder.replace(spanStart, spanEnd, ":");
                String obj = subSequence2.toString();
                Drawable drawable = INSTANCE.loadStatusDrawable(context, ticketStatus);
                // Throws if the drawable resource could not be loaded.
                kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
                TicketKind ticketKind = TicketKind.MAIN;
                int dimensionPixelSize =
                        context.getResources().getDimensionPixelSize(R.dimen.ticket_span_drawable_margin);
                int dimensionPixelSize2 =
                        context.getResources().getDimensionPixelSize(R.dimen.ticket_span_drawable_padding);
                // The override changes only the text colour. The background always comes from
                // sharedTicketForumBgColor.
                if (num != null) {
                    color = num.intValue();
                }
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
                // one-character range is not absorbed into the TicketSpan.
                spannableStringBuilder.setSpan(
                        new TicketSpan(
                                obj,
                                drawable,
                                "",
                                ticketKind,
                                "",
                                i,
                                dimensionPixelSize,
                                dimensionPixelSize2,
                                color,
                                Integer.valueOf(color2)),
                        spanStart,
                        spanStart + 1,
                        33);
            }
        }
        // The space is appended even when no span matched.
        SpannableStringBuilder append = spannableStringBuilder.append(" ");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(append, "append(...)");
        return append;
    }

    /**
     * A null status falls back to ic_ticket_restricted. Any other status uses the resource id that
     * its toDrawable extension returns.
     */
    public final Drawable loadStatusDrawable(Context context, TicketStatus ticketStatus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return ResourcesCompat.getDrawable(
                context.getResources(),
                ticketStatus != null ? NaviproExtensionsKt.toDrawable(ticketStatus) : R.drawable.ic_ticket_restricted,
                null);
    }
}
