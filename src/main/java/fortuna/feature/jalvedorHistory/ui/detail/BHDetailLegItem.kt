/*
 * Draws one leg of a bet in a detail screen as a Compose card, using only what the BHDetailLeg
 * passed in holds. BHDetailLegItem stacks two columns in a Box. The left column is clickable and
 * shows LegHeader, then either BetBuilderRow entries or a market caption, then LegCaption lines
 * and an optional live/score strip. The right column is aligned to the top end and shows the copy
 * button, the result indicator and the placed odds. Click handlers are read from the leg and are
 * called with that same leg as their argument.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.feature.jalvedorHistory.ui.overview.OverviewItem
import fortuna.feature.jalvedorHistory.ui.overview.StatusStateIndicator
import melnotro.jalvedor4.BHDetailLeg
import melnotro.jalvedor4.BetBuilderRow as BetBuilderSelection
import melnotro.resources.Drawables
import melnotro.score.format
import melnotro.theme.FortunaTheme

/**
 * Lays out a single leg. Every value shown and both click callbacks come from the leg, so the
 * composable keeps no state of its own and recomposes whenever a new leg instance is passed.
 */
@Composable
fun BHDetailLegItem(
    leg: BHDetailLeg,
    modifier: Modifier = Modifier
) {
    // The IntrinsicSize.Min height makes the column take the minimum intrinsic height of its
    // content rather than stretching to the space on offer.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .height(IntrinsicSize.Min)
            .background(FortunaTheme.colors.surface)
            .fillMaxWidth()
    ) {
        // The Box stacks its two Column children. The second is drawn on top of the first and
        // aligned to the top end, which is why the first column has a wider end padding.
        Box {
            // The click is enabled only when legNavigation is non-null. When enabled, it calls
            // leg.onMatchClicked with the leg itself, so the handler can tell which leg was
            // tapped.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = leg.legNavigation != null,
                        onClick = { leg.onMatchClicked(leg) }
                    )
                    .padding(start = 16.dp, top = 10.dp, end = 40.dp, bottom = 10.dp)
            ) {
                Row(horizontalArrangement = Arrangement.Start) {
                    LegHeader(
                        modifier = Modifier,
                        matchTime = leg.startTime,
                        fixture = leg.fixtureName,
                        icon = leg.sportIcon,
                        isFixed = leg.isFixed,
                        fixedLabel = leg.fixedLabel
                    )
                }

                // Copying the rows into a local val lets the null check smart-cast it for the
                // forEach below.
                val buildBetRows = leg.betBuilderRows
                // A null list and an empty list are treated the same and fall back to a single
                // caption. For example, marketName "Winner" and selectionName "Home" give "Winner
                // Home".
                if (buildBetRows != null && buildBetRows.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        buildBetRows.forEach { row ->
                            BetBuilderRow(row)
                        }
                    }
                } else {
                    LegCaption("${leg.marketName} ${leg.selectionName}")
                }

                LegCaption("${leg.sportName} / ${leg.tournamentName}")

                // Captions are optional. Each one becomes its own 2dp-spaced line, with an icon if
                // the caption has one.
                leg.captions?.forEach { caption ->
                    LegCaption(caption.text, caption.icon)
                }

                // The badge and score strip is composed only for live legs or legs whose final
                // score is known. Otherwise nothing, not even the 4dp spacer, is emitted.
                if (leg.isLive || leg.isFinalScoreAvailable) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Row {
                        // When an event has no result yet, the badge uses the primary colours
                        // (false). Otherwise a badge appears only for live products and uses the
                        // error colours (true). A leg that meets neither condition gets no badge.
                        if (leg.hasEventWithoutResult()) {
                            LiveBadge(leg, false)
                        } else {
                            if (leg.isLiveProduct) {
                                LiveBadge(leg, true)
                            }
                        }

                        // The tag shows the miniscoreboard's formatted total score. If the
                        // miniscoreboard or its total is null, orEmpty makes the label an empty
                        // string.
                        if (leg.hasUnresultedMiniscoreboard()) {
                            LegTextTag(
                                label = leg.miniscoreboard?.totalScore?.format().orEmpty(),
                                textColor = FortunaTheme.colors.onPrimary,
                                modifier = Modifier
                                    .background(FortunaTheme.colors.primary, RoundedCornerShape(2.dp))
                                    .padding(horizontal = 4.dp, vertical = 1.dp)
                            )
                            // The score summary text goes next to the score tag only while the leg
                            // has no result.
                            if (!leg.hasResult()) {
                                Text(
                                    text = leg.scoreSummary,
                                    modifier = Modifier.padding(start = 4.dp),
                                    color = FortunaTheme.colors.onSurface,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    letterSpacing = 0.48.sp,
                                    lineHeight = 16.sp
                                )
                            }
                        } else {
                            // Without an unresulted miniscoreboard, the market outcome is shown in
                            // an error-coloured tag, but only once the final score is available.
                            if (leg.isFinalScoreAvailable) {
                                LegTextTag(
                                    label = leg.marketOutcomeResult,
                                    textColor = FortunaTheme.colors.onError,
                                    modifier = Modifier
                                        .background(FortunaTheme.colors.error, RoundedCornerShape(2.dp))
                                        .padding(horizontal = 4.dp, vertical = 1.dp)
                                )
                            }
                        }
                    }
                }
            }

            // This column is aligned to the Box's top end, so it sits over the top-right corner of
            // the content column above.
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalAlignment = Alignment.End
            ) {
                Row {
                    // The copy button and its 14dp gap appear together only when copying is
                    // available. The status indicator is always shown.
                    if (leg.isCopyAvailable) {
                        CopyButton(onCopyClicked = { leg.onCopyClicked(leg) })
                        Spacer(modifier = Modifier.width(14.dp))
                    }
                    // The leg's result is wrapped as a LegResultItem so the shared overview
                    // indicator can show it at 24dp.
                    StatusStateIndicator(
                        item = OverviewItem.LegResultItem(leg.result),
                        modifier = Modifier.size(24.dp)
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = leg.oddsPlaced,
                    style = FortunaTheme.typography.body.copy(
                        color = FortunaTheme.colors.onSurfaceVariant,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                )
            }
        }
    }
}

/**
 * Draws one bet-builder selection as a small 18dp result indicator followed by its description,
 * centred vertically in a row.
 */
@Composable
fun BetBuilderRow(data: BetBuilderSelection) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        StatusStateIndicator(OverviewItem.LegResultItem(data.result), Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = data.description,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = FortunaTheme.colors.onSurface,
                letterSpacing = 0.1.sp
            )
        )
    }
}

/**
 * Draws a 24dp copy icon tinted with onBackground. Because clickable comes before size in the
 * modifier chain, the touch area is the same 24dp square. The caller's modifier is applied first.
 */
@Composable
fun CopyButton(
    modifier: Modifier = Modifier,
    onCopyClicked: () -> Unit,
) {
    Row(modifier = modifier
        .clickable {
            onCopyClicked()
        }
        .size(24.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // The empty contentDescription gives the icon no spoken label.
        Image(
            painter = painterResource(id = Drawables.copy),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 2.dp)
                .fillMaxSize(),
            colorFilter = ColorFilter.tint(FortunaTheme.colors.onBackground)
        )
    }
}

/**
 * The 2dp spacer is emitted before the Row into the caller's layout, so captions that follow each
 * other in a Column end up 2dp apart. A null label renders as empty text. When an icon is given,
 * it is drawn at 18dp and uses the label as its content description.
 */
@Composable
fun LegCaption(
    label: String?,
    icon: Int? = null
) {
    Spacer(modifier = Modifier.height(2.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = label,
                modifier = Modifier
                    .size(18.dp)
                    .padding(top = 2.dp),
                tint = FortunaTheme.colors.onSurface
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = label ?: "",
            style = FortunaTheme.typography.body.copy(
                color = FortunaTheme.colors.onSurface,
                fontSize = 12.sp,
                textAlign = TextAlign.Start
            )
        )
    }
}


/**
 * Draws the match time, an optional 16dp sport icon and, for fixed legs, a 10sp tag in one row,
 * with the bold fixture name below. The same modifier is applied to both the row and the fixture
 * text, and null strings render as empty text.
 */
@Composable
fun LegHeader(
    matchTime: String?,
    fixture: String?,
    icon: Int?,
    modifier: Modifier = Modifier,
    isFixed: Boolean,
    fixedLabel: String
) {
    Column {
        Row(modifier = modifier) {
            Text(
                text = matchTime ?: "",
                style = FortunaTheme.typography.body.copy(
                    color = FortunaTheme.colors.onSurface,
                    fontSize = 12.sp
                )
            )
            if (icon != null) {
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
            }
            if (isFixed) {
                Spacer(modifier = Modifier.width(6.dp))
                LegTextTag(
                    label = fixedLabel,
                    textColor = FortunaTheme.colors.onError,
                    modifier = Modifier
                        .background(FortunaTheme.colors.error, RoundedCornerShape(2.dp))
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    fontSize = 10.sp
                )
            }
        }

        Text(
            text = fixture ?: "",
            modifier = modifier.padding(top = 2.dp),
            style = FortunaTheme.typography.body.copy(
                color = FortunaTheme.colors.onSurfaceVariant,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        )
    }
}

/**
 * Draws a bold label. The caller's modifier supplies the background shape and padding. The
 * textColor argument is passed as Text's color parameter, which takes precedence over the onError
 * colour set in the style, so the style colour shows only if textColor is Color.Unspecified.
 */
@Composable
fun LegTextTag(
    label: String,
    textColor: Color,
    modifier: Modifier,
    fontSize: TextUnit = 12.sp
) {
    Text(
        text = label,
        modifier = modifier,
        color = textColor,
        letterSpacing = 0.48.sp,
        lineHeight = 16.sp,
        style = FortunaTheme.typography.label.copy(
            color = FortunaTheme.colors.onError,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold
        )
    )
}


/**
 * Shows liveLabel in a tag. When isDarkMode is true it uses the error and onError colours,
 * otherwise the primary and onPrimary colours.
 */
@Composable
fun LiveBadge(leg: BHDetailLeg, isDarkMode: Boolean) {
    LegTextTag(
        label = leg.liveLabel,
        textColor = if (isDarkMode) FortunaTheme.colors.onError else FortunaTheme.colors.onPrimary,
        modifier = Modifier
            .background(
                if (isDarkMode) FortunaTheme.colors.error else FortunaTheme.colors.primary,
                RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 4.dp, vertical = 1.dp)
    )
    // The trailing 4dp spacer is emitted into the caller's Row, keeping the badge apart from the
    // score tag that follows it.
    Spacer(modifier = Modifier.width(4.dp))
}
