package fortuna.support

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.cz.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.Normalizer
import java.util.Locale

/** Text helpers of the offer and ticket screens: search-match highlighting, participant names, odds and amounts. */
object HighlightText {

    /** Odds values: two decimals with a dot, e.g. 1.50; stripDecimalZeros gives 1.5 and 2 instead of 2.00. */
    object Format {
        fun format(display: Double, stripDecimalZeros: Boolean = false): String {
            val pattern = if (stripDecimalZeros) "0.##" else "0.00"
            return DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }
                .format(display)
        }
    }

    /** Lower case without diacritics, so that "Plzeň" matches the query "plzen". */
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase(Locale.ROOT)

    /**
     * Shows text in textView in normalColor with every occurrence of query (ignoring case and diacritics) in
     * highlightColor.
     */
    fun highlight(
        context: Context,
        textView: TextView,
        text: String?,
        query: String?,
        @ColorRes highlightColor: Int,
        @ColorRes normalColor: Int,
    ) {
        val value = text.orEmpty()
        val builder = SpannableStringBuilder(value)
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, normalColor)), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val needle = normalize(query.orEmpty().trim())
        // NFD normalisation only removes combining marks, so indices of the normalised text match the original's
        // as long as the letters are precomposed; clamp in case they are not.
        val haystack = normalize(value)
        if (needle.isNotEmpty()) {
            var start = haystack.indexOf(needle)
            while (start >= 0 && start < value.length) {
                val end = minOf(start + needle.length, value.length)
                builder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, highlightColor)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                start = haystack.indexOf(needle, end)
            }
        }
        textView.text = builder
    }

    /** The same as [highlight]. */
    fun setHighlightedText(context: Context, textView: TextView, text: String?, query: String?, @ColorRes highlightColor: Int, @ColorRes normalColor: Int) =
        highlight(context, textView, text, query, highlightColor, normalColor)

    /**
     * Appends "home - away" of a live match to builder; a match with a video or an audio stream gets the stream
     * icon after the names.
     */
    fun highlightParticipants(
        context: Context,
        builder: SpannableStringBuilder,
        home: String?,
        away: String?,
        hasVideoStream: Boolean,
        hasAudioStream: Boolean,
    ): SpannableStringBuilder {
        appendParticipantNames(context, builder, home, null, away, null)
        if (hasVideoStream || hasAudioStream) {
            builder.append(" ")
            val start = builder.length
            builder.append(" ")
            builder.setSpan(ImageSpan(context, R.drawable.ic_stream), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * Appends "home - away" to builder; a doubles side is written as "player1 / player2". Missing names are left out.
     */
    fun appendParticipantNames(
        context: Context,
        builder: SpannableStringBuilder,
        home1: String?,
        home2: String?,
        away1: String?,
        away2: String?,
    ): SpannableStringBuilder {
        val home = listOfNotNull(home1, home2).joinToString(" / ")
        val away = listOfNotNull(away1, away2).joinToString(" / ")
        builder.append(listOf(home, away).filter { it.isNotEmpty() }.joinToString(" - "))
        return builder
    }

    /** The first maxLength characters of text followed by ellipsis, or text itself when it is not longer. */
    fun ellipsize(text: String, ellipsis: String, maxLength: Int): String =
        if (text.length > maxLength) text.take(maxLength) + ellipsis else text

    /** An odds value as shown in the lists, e.g. 1.85 or 2 (trailing zeros dropped when strip is set). */
    fun formatOdd(value: Double, stripDecimalZeros: Boolean): String = Format.format(value, stripDecimalZeros)

    /** The total odds of a ticket group, two decimals. */
    fun createString(rate: Double): String = Format.format(rate)

    /** A money amount in the current locale, e.g. 1 250,00; grouping adds thousands separators. */
    fun formatAmount(value: Double, grouping: Boolean, twoDecimals: Boolean): String =
        NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            isGroupingUsed = grouping
            maximumFractionDigits = 2
            minimumFractionDigits = if (twoDecimals) 2 else 0
            roundingMode = RoundingMode.HALF_UP
        }.format(value)

    /** A stake or win of a ticket, formatted like formatAmount. */
    fun formatPrice(value: Double, grouping: Boolean, twoDecimals: Boolean): String =
        formatAmount(value, grouping, twoDecimals)
}
