/*
 * Draws a fixed 172 dp card for a PremadeAkoState, with a title row, a description and a 76 dp
 * odds button at the bottom right that passes the state to the click and long-click callbacks.
 * PreMadeAkoCard picks the layout from the description size. Several entries go to a timeline that
 * Description draws on a Canvas. Otherwise the card shows the first entry, an odds-booster badge,
 * the match name and, when booster odds are below the current odds, the old value struck through.
 * In both layouts the odds string "-1.0" turns the button into a disabled bolt icon, and
 * sideSlotWidth sizes both the odds slots and Description's width.
 */
package fortuna.feature.premadeAko.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.localisation.domain.StringKey

import app.dispatch.Localiser
import melnotro.offer.PremadeAko as PremadeAkoState
import melnotro.resources.R
import melnotro.theme.CustomColorPalette

import org.koin.compose.koinInject

/**
 * Width of each odds slot on the right of a card; Description also subtracts it from the screen
 * width when sizing its Canvas.
 */
val sideSlotWidth = 76.dp
/**
 * Read only by Description, where three times this value plus sideSlotWidth is taken off the
 * screen width to size the timeline.
 */
val outerPadding = 16.dp

/**
 * Draws the entries as a vertical timeline in raw pixels: each entry gets a purple dot of radius
 * 12 at x = 12, centred on its text, with up to two ellipsised lines of text to the right and a 4
 * px line joining each dot to the next. The first offset and the gap between entries depend on the
 * entry count and the total wrapped line count, so two and three entries are spaced differently.
 */
@Composable
fun Description(textList: List<String>) {
    val textMeasurer = rememberTextMeasurer()
    // Fraction of the screen width the Canvas fills, leaving room for the odds slot: on a 360 dp
    // screen it is 1 - (3 × 16 + 76) / 360 = 1 - 124/360 ≈ 0.66.
    val densityScale = 1 - ((outerPadding * 3 + sideSlotWidth) / LocalConfiguration.current.screenWidthDp).value
    // Read in composition, outside the draw lambda, which captures the value.
    val indicatorColor = CustomColorPalette.colors.purple
    // Every measure call below uses this style, so line counts and heights agree; its lineHeight
    // value of 16 is also reused as a raw pixel step in the spacing adjustments.
    val itemTextStyle = TextStyle(
        color = CustomColorPalette.colors.white,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
    )
    Canvas(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .fillMaxHeight()
            .fillMaxWidth(densityScale),
    ) {
        // startX is the vertical position of the current entry and advances after each one; startY
        // is both the horizontal text indent (text starts at startY + 24) and the vertical gap
        // between entries. Two entries start 64 px down with a 64 px gap, and any other count
        // starts at 0 with a 16 px gap.
        var startX: Float = if (textList.size == 2) 64.0f else 0.0f
        var startY: Float = if (textList.size == 2) 64f else 16f
        // First pass: measures every entry at the canvas width minus the indent only to count
        // wrapped lines; each entry is capped at two, so the total lies between the entry count
        // and twice it.
        val totalLines = textList.sumOf { text ->
            textMeasurer.measure(
                text,
                softWrap = true,
                maxLines = 2,
                style = itemTextStyle,
                overflow = TextOverflow.Ellipsis,
                constraints = Constraints.fixedWidth(size.width.toInt() - (startY + 24f).toInt()),
            ).lineCount
        }
        // Tighten the spacing when the items wrap onto more lines
        if (totalLines == 6) {
            // Six lines need at least three entries, since each is capped at two lines, and then
            // the gap shrinks to 8 px.
            startY = 8.0f
        } else if (textList.size == 2 && totalLines > 2) {
            // For two entries that wrap, each extra line moves the start up by 32 px and shrinks
            // the gap by 16 px: 3 lines give startX 32 and startY 48, 4 lines give startX 0 and
            // startY 32.
            startX -= (totalLines - 2) * 2 * itemTextStyle.lineHeight.value
            startY -= (totalLines - 2) * itemTextStyle.lineHeight.value
        } else if (textList.size == 3) {
            // Three single-line entries get a 64 px gap; four lines in total give 64 - 2 × 16 =
            // 32; five lines keep the default 16.
            if (totalLines == 3) {
                startY = 64.0f
            } else if (totalLines == 4) {
                startY = 64.0f - itemTextStyle.lineHeight.value * 2
            }
        }
        // Second pass: each entry is measured again at the width from the adjusted startY, then
        // drawn at the current startX.
        textList.forEachIndexed { index, text ->
            val textLayoutResult = textMeasurer.measure(
                text,
                softWrap = true,
                maxLines = 2,
                style = itemTextStyle,
                overflow = TextOverflow.Ellipsis,
                constraints = Constraints.fixedWidth((size.width - (startY + 24f)).toInt()),
            )
            textLayoutResult.lineCount
            // Half the text block height, so the dot sits centred on the entry whether it has one
            // or two lines.
            val indicatorOffset: Float = textLayoutResult.size.height.toFloat() / 2

            // With x fixed at 12 and radius 12, the dot touches the left edge; y is the entry top
            // plus half its height.
            drawCircle(
                color = indicatorColor,
                radius = 12f,
                center = Offset(12f, startX + indicatorOffset),
            )

            // Text starts right of the indent at startY + 24, level with startX; with two
            // single-line entries the first is drawn at (88, 64).
            drawText(
                textLayoutResult = textLayoutResult,
                topLeft = Offset(
                    startY + 24f,
                    startX,
                ),
            )

            // Every entry but the last gets a connector, which needs the next entry's height to
            // find where that entry's dot will be.
            if (textList.size - 1 != index) {
                val secondTextLayoutResult = textMeasurer.measure(
                    textList[index + 1],
                    softWrap = true,
                    maxLines = 2,
                    style = itemTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    constraints = Constraints.fixedWidth((size.width - (startY + 24f)).toInt()),
                )

                // Runs from the bottom of this dot to the top of the next one. The next entry
                // starts at startX + height + startY, so its dot top is that plus half its height
                // minus 12. Example: startX 64, heights 40, gap 64 gives a line from 64 + 20 + 12
                // = 96 to 64 + 40 + 64 + 20 - 12 = 176.
                drawLine(
                    color = indicatorColor,
                    start = Offset(
                        x = 12f,
                        y = startX + indicatorOffset + 12f,
                    ),
                    end = Offset(
                        x = 12f,
                        y = textLayoutResult.size.height + startY + startX + secondTextLayoutResult.size.height.toFloat() / 2 - 12f,
                    ),
                    strokeWidth = 4f,
                )
            }
            // Advances by this entry's height plus the gap; this must match the sum used for the
            // connector end above.
            startX += textLayoutResult.size.height + startY
        }
    }
}

/**
 * Routes by description size: more than one entry goes to the timeline layout, and one or zero
 * entries go to the single layout. All arguments pass through unchanged.
 */
@Composable
fun PreMadeAkoCard(
    state: PremadeAkoState,
    screen: String,
    modifier: Modifier = Modifier,
    onClick: (PremadeAkoState) -> Unit = {},
    onLongClick: (PremadeAkoState) -> Unit = {},
) {
    if (state.description.size > 1) {
        PreMadeAkoCardMultiDescription(
            state = state,
            screen = screen,
            modifier = modifier,
            onClick = onClick,
            onLongClick = onLongClick,
        )
    } else {
        PreMadeAkoCardSingleDescription(
            state,
            screen,
            modifier = modifier,
            onClick = onClick,
            onLongClick = onLongClick,
        )
    }
}

/**
 * Card for several description entries: the title row and the Description timeline fill the space
 * above a bottom-right odds button, inside a 172 dp box whose background brush is drawn first and
 * the white-tinted drawable over it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PreMadeAkoCardMultiDescription(
    state: PremadeAkoState,
    screen: String,
    modifier: Modifier = Modifier,
    onClick: (PremadeAkoState) -> Unit = {},
    onLongClick: (PremadeAkoState) -> Unit = {},
) {
    Box(
        modifier = modifier
            .background(
                brush = CustomColorPalette.colors.cardBackground,
                shape = RoundedCornerShape(12.dp),
            )
            .paint(
                painter = painterResource(R.drawable.bg_premade_ako_card),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(CustomColorPalette.colors.white),
            )
            .height(172.dp),
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
        ) {
            // weight(1f) gives this column all the height left after the odds row, which keeps the
            // odds row at the bottom of the 172 dp card.
            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp,
                        Alignment.Start,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon from state.imageResource appears only when screen is exactly
                    // "home_screen".
                    if (screen == "home_screen") {
                        Icon(
                            painter = painterResource(id = state.imageResource),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color.Unspecified,
                        )
                    }

                    // A null title renders as empty text; long titles are cut to two lines with an
                    // ellipsis.
                    Text(
                        text = state.title ?: "",
                        color = CustomColorPalette.colors.white,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                Description(state.description)
            }
            // The bottom padding is 6 dp plus the number 14 read as dp, 20 dp in total, with no
            // font scaling applied to the 14.
            Row(
                horizontalArrangement = Arrangement.End,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = (6.dp + 14.sp.value.dp)),
            ) {
                // Only the exact string "-1.0" counts as unavailable, so "-1" would still show as
                // normal odds.
                val odds = state.odds == "-1.0"
                // Background is transparent when unavailable, mint when viable and origin
                // otherwise, while the border follows viable alone. The clip comes before
                // combinedClickable so the press ripple stays inside the rounded shape, and clicks
                // are disabled when unavailable.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .background(
                            color = when {
                                odds -> Color.Transparent
                                state.viable -> CustomColorPalette.colors.mint
                                else -> CustomColorPalette.colors.origin
                            },
                            shape = RoundedCornerShape(8.dp),
                        )
                        .border(
                            1.dp,
                            color = if (state.viable) CustomColorPalette.colors.mint
                            else CustomColorPalette.colors.lightWhite,
                            shape = RoundedCornerShape(8.dp),
                        )
                        .width(sideSlotWidth)
                        .height(
                            40.dp,
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .combinedClickable(
                            enabled = !odds,
                            onLongClick = { onLongClick(state) },
                            onClick = { onClick(state) },
                        ),
                ) {
                    if (odds) {
                        Icon(
                            painter = painterResource(R.drawable.ic_bolt),
                            contentDescription = null,
                            tint = CustomColorPalette.colors.lightWhite,
                        )
                    } else {
                        // Dark mint text stands out on the mint background of a viable slot; other
                        // slots use white.
                        Text(
                            text = state.odds,
                            color = if (state.viable) {
                                CustomColorPalette.colors.darkMint
                            } else {
                                CustomColorPalette.colors.white
                            },
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card for zero or one description entry: the title and the first entry sit above a bottom row
 * holding the odds-booster label, the match name, an optional struck-through earlier odds value
 * and the odds button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PreMadeAkoCardSingleDescription(
    state: PremadeAkoState,
    screen: String,
    modifier: Modifier = Modifier,
    onClick: (PremadeAkoState) -> Unit = {},
    onLongClick: (PremadeAkoState) -> Unit = {},
) {
    // The localiser is resolved from Koin during composition and supplies only the booster label
    // text.
    val localiser = koinInject<Localiser>()
    Box(
        modifier = modifier
            .background(
                brush = CustomColorPalette.colors.cardBackground,
                shape = RoundedCornerShape(12.dp),
            )
            .paint(
                painter = painterResource(R.drawable.bg_premade_ako_card),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(CustomColorPalette.colors.white),
            )
            .height(172.dp),
    ) {
        // Padding is 16 dp on every side here, while the multi layout pads only the top and sides
        // and sets its own bottom padding on the odds row.
        Column(
            modifier = Modifier
                .padding(
                    16.dp,
                ),
        ) {
            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp,
                        Alignment.Start,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (screen == "home_screen") {
                        Icon(
                            painter = painterResource(id = state.imageResource),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color.Unspecified,
                        )
                    }

                    Text(
                        text = state.title ?: "",
                        color = CustomColorPalette.colors.white,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                // An empty description list renders as empty text, since PreMadeAkoCard routes
                // empty lists here as well.
                Text(
                    text = state.description.firstOrNull() ?: "",
                    modifier = Modifier.padding(
                        top = 6.dp,
                    ),
                    color = CustomColorPalette.colors.white,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            // The weighted column takes whatever width the fixed 76 dp boxes to its right leave
            // over; as the only weighted child, its weight value does not change the split.
            Row {
                Column(
                    modifier = Modifier
                        .weight(3f),
                ) {
                    // The negative 8 dp spacing makes the booster icon overlap the end of the
                    // label badge.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(
                            (-8).dp,
                            Alignment.Start,
                        ),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The translated label is uppercased and drawn in a 20 dp tall purple
                        // badge.
                        Text(
                            text = localiser.translate(StringKey.PREMADE_AKO_ODDBOOSTER_TITLE)
                                .uppercase(),
                            modifier = Modifier
                                .height(20.dp)
                                .background(
                                    color = CustomColorPalette.colors.purple,
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(
                                    start = 6.dp,
                                    top = 2.dp,
                                    end = 6.dp,
                                    bottom = 2.dp,
                                ),
                            color = CustomColorPalette.colors.onPurple,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_odd_booster),
                            contentDescription = "image description",
                            tint = CustomColorPalette.colors.purple,
                        )
                    }

                    Text(
                        text = state.matchName,
                        color = CustomColorPalette.colors.white,
                    )
                }
                // Unparsable odds count as 0.0, so the old value appears only when the booster
                // odds are positive and strictly below the current odds. For example "1.80"
                // against "2.10" shows it, while equal values or "-1.0" odds hide it.
                val previousOdds = state.oddBoosterOdds.toDoubleOrNull() ?: 0.0
                val currentOdds = state.odds.toDoubleOrNull() ?: 0.0
                if (previousOdds > 0.0 && previousOdds < currentOdds) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .width(sideSlotWidth)
                            .height(40.dp),
                    ) {
                        // Read in composition and captured by the drawBehind lambda, which runs at
                        // draw time.
                        val lineColor = CustomColorPalette.colors.white
                        Text(
                            text = state.oddBoosterOdds,
                            modifier = Modifier
                                .drawBehind {
                                    // Diagonal strike-through over the previous odds
                                    val canvasWidth = size.width
                                    val canvasHeight = size.height
                                    // Uses the Text's own size, so the strike spans only the text,
                                    // from 2 px below its top-right corner to its bottom-left
                                    // corner.
                                    drawLine(
                                        lineColor,
                                        start = Offset(x = canvasWidth, y = 2f),
                                        end = Offset(x = 0f, y = canvasHeight),
                                        strokeWidth = 3f,
                                    )
                                },
                            color = CustomColorPalette.colors.white,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // Same unavailable rule as the multi layout: the exact string "-1.0" gives a
                // transparent background, a bolt icon and disabled clicks, while the border still
                // follows viable alone.
                val odds = state.odds == "-1.0"
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .background(
                            color = when {
                                odds -> Color.Transparent
                                state.viable -> CustomColorPalette.colors.mint
                                else -> CustomColorPalette.colors.origin
                            },
                            shape = RoundedCornerShape(8.dp),
                        )
                        .border(
                            1.dp,
                            color = if (state.viable) CustomColorPalette.colors.mint
                            else CustomColorPalette.colors.lightWhite,
                            shape = RoundedCornerShape(8.dp),
                        )
                        .width(sideSlotWidth)
                        .height(
                            40.dp,
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .combinedClickable(
                            enabled = !odds,
                            onLongClick = { onLongClick(state) },
                            onClick = { onClick(state) },
                        ),
                ) {
                    if (odds) {
                        Icon(
                            painter = painterResource(R.drawable.ic_bolt),
                            contentDescription = null,
                            tint = CustomColorPalette.colors.lightWhite,
                        )
                    } else {
                        // Dark mint text on the mint background when viable, white otherwise.
                        Text(
                            text = state.odds,
                            color = if (state.viable) {
                                CustomColorPalette.colors.darkMint
                            } else {
                                CustomColorPalette.colors.white
                            },
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
