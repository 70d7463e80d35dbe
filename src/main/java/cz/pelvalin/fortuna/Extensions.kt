/*
 * Extension helpers that turn SsbtTicketInfo data into the app's general ticket models, plus small
 * Android, coroutine and UI utilities. On the data path, toTicketInfo fans out to the group, leg,
 * result, currency, ticket-type and sales-channel mappers below. TicketInfo and TicketPreview are
 * then reduced to LightTicketPreview summaries through toInfoSummary and toPreviewSummary. The
 * remaining functions are independent and share no state: lifecycle-bound flow collection,
 * ViewModel launching, an animated ViewPager2 scroll, a filtered chooser, and Uri storage in a
 * Bundle.
 */
package cz.pelvalin.fortuna

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalPriceFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalTakingFormatted
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.jalvedor3.LightTicketPreview
import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility
import fortuna.support.HighlightText
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.jalvedor.model.navipro.Leg
import fortuna.core.jalvedor.model.navipro.OddsType
import fortuna.core.jalvedor.model.navipro.Preview
import fortuna.core.jalvedor.model.navipro.PreviewBetType
import fortuna.core.jalvedor.model.navipro.SalesChannel
import fortuna.core.jalvedor.model.navipro.SsbtCurrency
import fortuna.core.jalvedor.model.navipro.SsbtGroup
import fortuna.core.jalvedor.model.navipro.SsbtResult
import fortuna.core.jalvedor.model.navipro.SsbtTicketInfo
import fortuna.core.jalvedor.model.navipro.SsbtTicketType
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.BetOption
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketItem
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.Result
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Only SSBT maps to TicketOrigin.SSBT; every other station kind, for example BRANCH or MOBILE,
 * becomes SB.
 */
fun StationKind.stationKindToTicketOrigin(): TicketOrigin = if (this == StationKind.SSBT) {
    TicketOrigin.SSBT
} else TicketOrigin.SB

/**
 * VOIDED and CANCELED both become CANCELED, so the status cannot be mapped back uniquely; WAITING
 * shows as ACCEPTED and PAID_OUT as CASHED.
 */
fun SsbtResult.ssbtResultToTicketStatus(): TicketStatus = when (this) {
    SsbtResult.LOSING -> TicketStatus.NON_WINNING
    SsbtResult.WAITING -> TicketStatus.ACCEPTED
    SsbtResult.VOIDED -> TicketStatus.CANCELED
    SsbtResult.WINNING -> TicketStatus.WINNING
    SsbtResult.EARLY_CASH_OUT -> TicketStatus.EARLY_CASHED
    SsbtResult.PREPARED -> TicketStatus.PREPARED
    SsbtResult.CANCELED -> TicketStatus.CANCELED
    SsbtResult.EXPIRED -> TicketStatus.EXPIRED
    SsbtResult.PAID_OUT -> TicketStatus.CASHED
}

/**
 * Returns a property delegate whose callback ignores the old and new values, so every assignment
 * requests a model build, even one that stores an equal value. Typical use is var items by
 * requestModelBuildOnChange(emptyList()).
 */
fun <T> EpoxyController.requestModelBuildOnChange(initialValue: T) =
    Delegates.observable(initialValue) { _, _, _ ->
        requestModelBuild()
    }

/**
 * Suspends until the animator ends or is cancelled, moving the pager by fake-drag steps rather
 * than by setCurrentItem.
 */
suspend fun ViewPager2.animateViewPagerScroll(dX: Int, duration: Long) {
    suspendCoroutine { cont ->
        ValueAnimator().apply {
            removeAllUpdateListeners()
            removeAllListeners()
            // The values are negated, so the deltas passed to fakeDragBy have the opposite sign of
            // dX; with dX = 300 the deltas add up to -300.
            setIntValues(0, -dX)
            this.duration = duration
            // Holds the last applied value, so each frame drags only by the change since the
            // previous frame, and frames with no change are skipped.
            var previousValue = 0
            addUpdateListener {
                val currentValue = it.animatedValue as Int
                // The fake drag is started lazily on the first update frame instead of before
                // start().
                if (!isFakeDragging) {
                    beginFakeDrag()
                }
                if (currentValue != previousValue) {
                    fakeDragBy((currentValue - previousValue).toFloat())
                }
                previousValue = currentValue
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The fake drag is ended before resuming, so the pager can settle before the
                    // caller continues.
                    endFakeDrag()
                    cont.resume(Unit)
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    cont.resume(Unit)
                }
            })
        }.start()
    }
}

/**
 * Launches in the owner's lifecycleScope, and repeatOnLifecycle restarts collection each time the
 * owner reaches state (RESUMED by default) and cancels it when the owner drops below that state.
 * collectLatest cancels a collector call that is still running when a newer value arrives. The
 * launched Job is not returned.
 */
fun <T> Flow<T>.collectLatestWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    collector: suspend (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            collectLatest(collector)
        }
    }
}

/**
 * Builds a chooser that offers only the activities accepted by filter. Each match gets a copy of
 * this intent aimed at its package and class. The last copy becomes the chooser's main target and
 * the others go into EXTRA_INITIAL_INTENTS; with matches A, B and C, C is the target and A and B
 * are the initial intents. With no match it falls back to an unfiltered chooser for this intent.
 */
@Suppress("SpreadOperator")
fun Intent.createFilteredChooser(context: Context, filter: (ResolveInfo) -> Boolean): Intent {
    val activities = context.packageManager.queryIntentActivities(this, 0)
    val filtered = activities.filter(filter)

    return if (filtered.isNotEmpty()) {
        val intents = filtered.map {
            (clone() as Intent).apply {
                setPackage(it.activityInfo.packageName)
                setClassName(it.activityInfo.packageName, it.activityInfo.name)
            }
        }.toMutableList()

        Intent.createChooser(intents.removeAt(intents.size - 1), null).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
        }
    } else {
        Intent.createChooser(this, null)
    }
}

/**
 * Treats the value as a multiplier and returns the part above 1 as a rounded percentage; for
 * example, 1.25 gives 25.0 and then "25 %". Null, or any value up to and including 1, gives null,
 * so 1.0 produces no label.
 */
fun formatPercentage(percentage: Double?): String? {
    if (percentage != null && percentage > 1) {
        val percentageOverOne = (percentage - 1) * 100
        return "${percentageOverOne.roundToInt()} %"
    }
    return null
}

/**
 * Looks up the translation for each mode's key. For slips, SOLO and AKO share the SIMPLE label.
 * Unlisted modes, for example NONE, return null without any lookup.
 */
fun TicketMode.ticketModeLabel(
    forSlip: Boolean,
    translationsRepository: TranslationsRepository
): String? {
    val simpleText = "ticket.modeSIMPLE"
    return when (this) {
        TicketMode.SOLO -> translationsRepository.getString(if (forSlip) simpleText else "ticket.modeSOLO")
        TicketMode.AKO -> translationsRepository.getString(if (forSlip) simpleText else "ticket.modeAKO")
        TicketMode.COMBI -> translationsRepository.getString("ticket.modeCOMBI")
        TicketMode.FALC -> translationsRepository.getString("ticket.modeFALC")
        TicketMode.EXPERT -> translationsRepository.getString("ticket.modeEXPERT")
        TicketMode.PROFI -> translationsRepository.getString("ticket.modePROFI")
        TicketMode.BACK_PASSING -> translationsRepository.getString("ticket.modeBACK_PASSING")
        TicketMode.SYSTEM -> translationsRepository.getString("ticket.modeSYSTEM")
        else -> null
    }
}

/**
 * Reverses putUri: the stored string is parsed back, and a missing key or a stored null gives
 * null.
 */
fun Bundle.getUriOrNull(key: String): Uri? = getString(key)?.let(Uri::parse)

fun Uri.isFtnczUri() = scheme == "ftncz"

val Configuration.isLandscape
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE

fun Uri.isHtcmdUri() = this.scheme == "htcmd"

/**
 * When errorContext is given, for example an exception handler, it is added to the launch context;
 * in both cases the task runs in viewModelScope and the Job is returned.
 */
fun ViewModel.launchWithTask(
    errorContext: CoroutineContext? = null,
    task: suspend () -> Unit
) = errorContext?.let {
    viewModelScope.launch(it) { task() }
} ?: viewModelScope.launch { task() }

/**
 * A null uri stores a null string, which getUriOrNull then reads back as null.
 */
fun Bundle.putUri(key: String, uri: Uri?) {
    putString(key, uri?.toString())
}

/**
 * On API 24 and later the legacy mode flag is used, and older devices use the deprecated
 * one-argument overload; toString keeps only the text and drops styling spans.
 */
fun String.htmlToPlainText(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
} else {
    @Suppress("DEPRECATION")
    Html.fromHtml(this).toString()
}

fun TextView.setTextAppearance(resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}

/**
 * The arguments are positional and must follow LightTicketPreview's constructor order. A missing
 * totalPrice is formatted as 0.0. The accepted-origin slot is null and visibility is always
 * PUBLIC.
 */
fun TicketPreview.toPreviewSummary(origin: String): LightTicketPreview {
    return LightTicketPreview(
        HighlightText.formatPrice(totalPrice ?: 0.0, true, true),
        HighlightText.formatPrice(totalPrize, true, true),
        ticketID,
        status,
        kind,
        origin,
        shortCode,
        null,
        currencyCode,
        null,
        ProfileVisibility.PUBLIC
    )
}

/**
 * Has the same shape as toPreviewSummary, but the amounts come from the TicketInfo formatters and
 * the origin slot is derived from acceptedKind; a null acceptedKind leaves that slot null.
 */
fun TicketInfo.toInfoSummary(origin: String): LightTicketPreview {
    return LightTicketPreview(
        getTotalPriceFormatted(),
        getTotalTakingFormatted(),
        ticketID,
        status,
        kind,
        origin,
        shortCode,
        acceptedKind?.stationKindToTicketOrigin(),
        currency,
        null,
        ProfileVisibility.PUBLIC
    )
}

/**
 * A null oddsPlaced becomes the text "0.0"; otherwise its toString() is used. A null result stays
 * null.
 */
fun Leg.toPreviewBetType(): PreviewBetType {
    return PreviewBetType(
        result = result?.toTicketResult(),
        liveInfo = marketOutcomeResult,
        active = live,
        name = fixtureName,
        subname = marketName,
        sport = sportName,
        dateTime = startTime,
        odds = OddsType(
            name = selectionName,
            value = (oddsPlaced ?: "0.0").toString()
        )
    )
}

/**
 * Null legs give a null betType list rather than an empty one.
 */
fun SsbtGroup.toPreviewGroup(): Preview.Group {
    return Preview.Group(
        betType = legs?.map { it.toPreviewBetType() },
        group = name,
        odds = oddsPlaced
    )
}

/**
 * LOSING and VOIDED both become NON_WINNING, LOCKED becomes FROZEN and UNKNOWN becomes UNRESOLVED.
 */
fun LegResult.toTicketResult(): Result = when (this) {
    LegResult.WINNING -> Result.WINNING
    LegResult.LOSING -> Result.NON_WINNING
    LegResult.LOCKED -> Result.FROZEN
    LegResult.UNKNOWN -> Result.UNRESOLVED
    LegResult.VOIDED -> Result.NON_WINNING
}

/**
 * Each sales channel maps one-to-one to a station kind; RETAIL becomes BRANCH, and the online
 * channels become INET, MOBILE and TOUCH.
 */
fun SalesChannel.toStationKind(): StationKind =
    when (this) {
        SalesChannel.RETAIL -> StationKind.BRANCH
        SalesChannel.WEB_ONLINE -> StationKind.INET
        SalesChannel.MOBILE_ONLINE -> StationKind.MOBILE
        SalesChannel.TOUCH_ONLINE -> StationKind.TOUCH
        SalesChannel.SMS -> StationKind.SMS
        SalesChannel.TELE -> StationKind.TELE
        SalesChannel.TV -> StationKind.TV
        SalesChannel.ATM -> StationKind.ATM
        SalesChannel.MX_BRANCH -> StationKind.MX_BRANCH
        SalesChannel.SSBT -> StationKind.SSBT
        SalesChannel.SLOT -> StationKind.SLOT
    }

/**
 * When groups is null or empty, one unnamed group with no odds holds all legs, so the resulting
 * group list always has at least one entry.
 */
fun SsbtTicketInfo.toTicketInfo(): TicketInfo {
    val preview = groups?.takeIf { it.isNotEmpty() }?.map { it.toPreviewGroup() } ?: listOf(
        Preview.Group(
            betType = legs?.map { it.toPreviewBetType() },
            group = null,
            odds = null
        )
    )
    // The same legs are also mapped separately into flat ticket items, alongside the grouped
    // preview.
    val ticketItems = legs?.map { it.toTicketItem() }
    val status = result?.ssbtResultToTicketStatus()
    // kind is always MAIN. paymentKind is POINTS only for LOYALTY_POINT currency; any other
    // currency, including null, gives CREDIT.
    return TicketInfo(
        currency = currency?.toCurrencyCode(),
        ticketID = id,
        status = status,
        username = customerUsername,
        kind = TicketKind.MAIN,
        shortCode = shortCode,
        resultedTimeZonedTime = evaluatedTime,
        cashedTimeZonedTime = payoutTime,
        totalPrice = stakeTotal,
        totalBetValue = payin,
        bonusAmount = bonusesSummary?.bonusAmount,
        bonusPercentage = bonusesSummary?.bonusPercentage,
        handlingChargeRatio = placementProcessingFeeRate,
        handlingChargeValue = placementProcessingFeeAmount,
        dateTime = placementTime,
        totalOddsValue = oddsTotal,
        items = ticketItems?.toMutableList(),
        group = preview.toMutableList(),
        totalTaking = grossWin,
        totalWin = potentialWinning,
        mode = type?.toTicketMode(),
        acceptedKind = salesChannel?.toStationKind(),
        paymentKind = if (currency == SsbtCurrency.LOYALTY_POINT) PaymentKind.POINTS else PaymentKind.CREDIT,
    )
}

/**
 * Currencies not listed fall to else and give null, which leaves TicketInfo.currency null.
 */
fun SsbtCurrency.toCurrencyCode(): CurrencyCode? = when (this) {
    SsbtCurrency.CZK -> CurrencyCode.CZK
    SsbtCurrency.EUR -> CurrencyCode.EUR
    SsbtCurrency.PLN -> CurrencyCode.PLN
    SsbtCurrency.RON -> CurrencyCode.RON
    SsbtCurrency.HRK -> CurrencyCode.HRK
    SsbtCurrency.LOYALTY_POINT -> CurrencyCode.LOYALTY_POINT
    else -> null
}

/**
 * A null live flag counts as inactive, and odds are mapped with the same "0.0" fallback as in
 * toPreviewBetType.
 */
fun Leg.toTicketItem(): TicketItem {
    return TicketItem(
        sport = sportName,
        active = live ?: false,
        competition = tournamentName,
        selectedOdd = BetOption(
            null,
            name = selectionName,
            value = (oddsPlaced ?: "0.0").toString()
        ),
        name = fixtureName,
        subName = marketName
    )
}

/**
 * GROUP_COMBI and LEG_COMBI both become COMBI; types not listed give null, so the resulting mode
 * is null.
 */
fun SsbtTicketType.toTicketMode(): TicketMode? = when (this) {
    SsbtTicketType.NONE -> TicketMode.NONE
    SsbtTicketType.SOLO -> TicketMode.SOLO
    SsbtTicketType.AKO -> TicketMode.AKO
    SsbtTicketType.EXPERT -> TicketMode.EXPERT
    SsbtTicketType.GROUP_COMBI,
    SsbtTicketType.LEG_COMBI -> TicketMode.COMBI
    SsbtTicketType.FALC -> TicketMode.FALC
    SsbtTicketType.PROFI -> TicketMode.PROFI
    else -> null
}
