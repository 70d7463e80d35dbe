/*
 * Shows a home-screen carousel of promotional pages that advances on a timer, pauses while
 * touched, and changes page on horizontal swipes. The invoke entry point collects state from a
 * view model and hands it to HeroBannerInternal. HeroBannerInternal owns the pager, the
 * auto-scroll loop, the gesture handling and the progress indicator. Each page stacks a
 * background, animated content laid out by its arrangement, and an optional top label. The
 * object-level slideDirection is written by the auto-scroll loop and by drag end, and read when a
 * Start or End page composes, so the most recent page change decides which side that page's
 * content slides in from.
 */
package fortuna.feature.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.ImageOrColorResource
import fortuna.feature.home.presentation.HeroBannerViewModel
import melnotro.animation.AnimationSettings
import melnotro.colors.Palette
import melnotro.resource.ImageOrColor
import melnotro.resource.parseColor
import melnotro.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Declaring the composables inside an object with an operator invoke lets callers write
 * HeroBanner(modifier, verticalOffset) like a plain composable function.
 */
object HeroBanner {
    // 0 makes side content enter from the left, any other value from the right
    internal var slideDirection = -1

    /**
     * autoScrollDurationMs serves twice: as the auto-scroll wait per page and as the time the
     * indicator takes to fill. An empty pages list disables the auto-scroll loop.
     */
    data class State(
        val pages: ImmutableList<PageState>,
        val autoScrollDurationMs: Int,
    )

    /**
     * Center layouts use both pictures, End layouts use only leftPicture, and Start layouts use
     * only rightPicture. Any arrangement other than Center or End gets the Start layout.
     */
    data class PageState(
        val title: TextState,
        val subtitle: TextState,
        val background: ImageOrColor?,
        val leftPicture: ImageOrColor?,
        val rightPicture: ImageOrColor?,
        val button: ButtonState?,
        val showOverlay: Boolean,
        val top: String?,
        val arrangement: Arrangement.Horizontal,
    )

    /**
     * A null color falls back to textPrimary; large selects 22sp Black over 12sp ExtraBold.
     */
    data class TextState(
        val text: String,
        val large: Boolean,
        val color: String?,
    )

    /**
     * primary selects the primary container with a matching border; otherwise the secondary
     * container with an outline border is used.
     */
    data class ButtonState(
        val text: String,
        val primary: Boolean,
        val onClick: () -> Unit,
    )

    /**
     * coef signs the initial slide offset: LEFT multiplies the width by -1, so content starts off
     * the left edge.
     */
    enum class Direction(
        val coef: Int,
    ) {
        LEFT(-1), RIGHT(1)
    }

    /**
     * Offsets at or below 0.01, and null, count as resting, so tiny residual parent scroll does
     * not pause the banner: 0.005 gives false, 0.02 gives true.
     */
    internal fun isVerticalOffsetActive(value: Float?): Boolean {
        return value != null && value > 0.01f
    }

    /**
     * Maps the offset linearly onto content scale: 0 gives 1.0, 0.5 gives 0.95, 1 gives 0.9. There
     * is no clamp, so values above 1 go below 0.9. Null stays null, and no scale modifier is
     * applied.
     */
    internal fun computeScale(value: Float?): Float? {
        if (value == null) return null
        return 0.9f + (1f - value) * 0.1f
    }

    /**
     * offset is a fraction of the full width. For example, a width of 400 px with RIGHT and 0.4
     * starts 160 px to the right, while LEFT starts at -160. When animation is disabled, content
     * appears in place.
     */
    private fun enterFromSide(
        direction: Direction,
        offset: Float,
        isAnimationDisabled: Boolean,
    ): EnterTransition =
        if (isAnimationDisabled) {
            EnterTransition.None
        } else {
            slideInHorizontally(
                animationSpec = spring(
                    dampingRatio = 0.75f,
                    stiffness = 300f,
                    visibilityThreshold = IntOffset.VisibilityThreshold,
                ),
                initialOffsetX = { fullWidth -> (fullWidth * direction.coef * offset).toInt() },
            ) + fadeIn()
        }

    /**
     * The result is negated so content starts above its slot; an offset of 1 starts a full height
     * up.
     */
    private fun enterFromTop(offset: Float, isAnimationDisabled: Boolean): EnterTransition =
        if (isAnimationDisabled) {
            EnterTransition.None
        } else {
            slideInVertically(
                animationSpec = spring(
                    dampingRatio = 0.75f,
                    stiffness = 300f,
                    visibilityThreshold = IntOffset.VisibilityThreshold,
                ),
                initialOffsetY = { fullHeight -> -(fullHeight * offset).toInt() },
            ) + fadeIn()
        }

    /**
     * Nothing renders until the view model emits non-null state.
     */
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, verticalOffset: Float?) {
        val viewModel: HeroBannerViewModel = koinViewModel()
        val state = viewModel.state.collectAsStateWithLifecycle().value
        if (state != null) {
            HeroBannerInternal(modifier, state, verticalOffset)
        }
    }

    @Composable
    fun HeroBannerInternal(
        modifier: Modifier = Modifier,
        state: State,
        verticalOffset: Float?,
    ) {
        val context = LocalContext.current
        // remember has no keys, so the setting is read once and later changes are ignored while
        // this stays composed.
        val isAnimationDisabled by remember { mutableStateOf(AnimationSettings.isDisabled(context)) }
        // Both values are seeded synchronously so the first frame is correct before the effect
        // below runs.
        var scale by remember { mutableStateOf(computeScale(verticalOffset)) }
        var verticalOffsetActive by remember { mutableStateOf(isVerticalOffsetActive(verticalOffset)) }
        // Saveable, so a paused banner stays paused across recreation.
        var isAutoScrolling by rememberSaveable { mutableStateOf(true) }

        // Runs again on every new offset value.
        LaunchedEffect(verticalOffset) {
            scale = computeScale(verticalOffset)
            verticalOffsetActive = isVerticalOffsetActive(verticalOffset)
            // A press interrupted by scrolling the parent never gets its release
            if (verticalOffsetActive) {
                isAutoScrolling = true
            }
        }

        Box(modifier) {
            val localContext = LocalContext.current
            val pagerState = rememberPagerState { state.pages.size }
            val coroutineScope = rememberCoroutineScope()
            // -1 means no target; only drag end assigns it.
            var targetPage by remember { mutableStateOf(-1) }
            var dragOffset by remember { mutableStateOf(0f) }
            var isDragging by remember { mutableStateOf(false) }
            // These three values form the pause timer. autoScrollDuration is the length of the
            // wait in progress, pageStartTime is when it began, and remainingTime of -1 means no
            // saved remainder. For example, with 5000 ms and a pause 2000 ms into a page,
            // remainingTime becomes 3000, the next wait is 3000, and later waits are 5000 again.
            var autoScrollDuration by remember { mutableStateOf(state.autoScrollDurationMs) }
            var pageStartTime by remember { mutableStateOf(System.currentTimeMillis()) }
            var remainingTime by remember { mutableStateOf(-1L) }

            // Any key change cancels the running loop, including a pending delay, and starts the
            // effect over. A pause therefore always lands in the branch below with the interrupted
            // wait's start time and length still set.
            LaunchedEffect(isAutoScrolling, verticalOffsetActive, state.pages.size, state.autoScrollDurationMs) {
                // The guard computes the remainder only once, so a further pause, or a restart
                // caused by a new offset while still paused, does not overwrite it with a smaller
                // or zero value.
                if (!isAutoScrolling || verticalOffsetActive || state.pages.isEmpty()) {
                    // Keep the time left on the current page so scrolling resumes where it paused
                    if (remainingTime < 0L) {
                        remainingTime =
                            (autoScrollDuration - (System.currentTimeMillis() - pageStartTime)).coerceAtLeast(0L)
                    }
                    return@LaunchedEffect
                }
                // Loops until the effect is cancelled by a key change or by leaving composition.
                while (true) {
                    // The saved remainder is consumed once and then cleared, so only the first
                    // wait after a resume is shortened.
                    val wait = if (remainingTime >= 0L) remainingTime else state.autoScrollDurationMs.toLong()
                    remainingTime = -1L
                    autoScrollDuration = wait.toInt()
                    pageStartTime = System.currentTimeMillis()
                    delay(wait)
                    // Forward direction, so Start and End content on the next page enters from the
                    // right.
                    slideDirection = 1
                    // Wraps past the last page: with 3 pages, index 2 goes to 0. The modulo cannot
                    // divide by zero because empty lists return early above.
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % state.pages.size)
                }
            }

            // Runs again whenever the page list changes, calling preload on every non-null image
            // of every page.
            LaunchedEffect(state.pages) {
                state.pages.forEach { page ->
                    page.background?.preload(localContext)
                    page.leftPicture?.preload(localContext)
                    page.rightPicture?.preload(localContext)
                }
            }

            // While the parent is scrolled, both gesture detectors are removed, leaving
            // auto-scroll under the control of verticalOffsetActive alone.
            val pagerModifier =
                if (!verticalOffsetActive) {
                    Modifier
                        .pointerInput(Unit) {
                            // Auto-scroll pauses while a finger is down. tryAwaitRelease returns
                            // true only on release; a horizontal drag that cancels the press
                            // resumes it at drag end, any other cancellation resumes it here.
                            detectTapGestures(
                                onPress = {
                                    isAutoScrolling = false
                                    if (tryAwaitRelease() || !isDragging) {
                                        isAutoScrolling = true
                                    }
                                },
                            )
                        }
                        .pointerInput(state.pages.size) {
                            // Keyed on the page count so that a restarted detector checks bounds
                            // against the current size.
                            detectHorizontalDragGestures(
                                onDragStart = {
                                    isAutoScrolling = false
                                    isDragging = true
                                    dragOffset = 0f
                                },
                                onDragEnd = {
                                    isDragging = false
                                    targetPage =
                                        when {
                                            // dragOffset sums every dragAmount, so a net leftward
                                            // finger movement is negative and means next page. For
                                            // example, -120 px on page 1 targets page 2.
                                            dragOffset < 0f -> pagerState.currentPage + 1
                                            // At either end the target falls outside 0 until size
                                            // and no scroll happens; manual swipes never wrap.
                                            dragOffset > 0f -> pagerState.currentPage - 1
                                            else -> -1
                                        }
                                    if (targetPage in 0 until state.pages.size) {
                                        // A forward swipe sets 1, so content enters from the
                                        // right; a backward swipe sets 0, so it enters from the
                                        // left.
                                        slideDirection = if (dragOffset < 0f) 1 else 0
                                        // Discards the remainder saved when onDragStart paused the
                                        // loop, so the newly shown page waits the full duration.
                                        remainingTime = -1L
                                        // The launched coroutine reads this local copy, not the
                                        // state variable, which may be reassigned later.
                                        val page = targetPage
                                        // onDragEnd is not a suspend function, so the scroll is
                                        // launched in the composition's coroutine scope.
                                        coroutineScope.launch { pagerState.animateScrollToPage(page) }
                                    }
                                    isAutoScrolling = true
                                },
                                onDragCancel = {
                                    isDragging = false
                                    isAutoScrolling = true
                                },
                                onHorizontalDrag = { _, dragAmount -> dragOffset += dragAmount },
                            )
                        }
                } else {
                    Modifier
                }

            // Built-in user scrolling is off, so pages change only through animateScrollToPage
            // calls from the loop and from drag end. The pages receive the computed scale, not the
            // raw offset.
            HorizontalPager(
                state = pagerState,
                modifier = pagerModifier,
                userScrollEnabled = false,
            ) { page ->
                HeroBannerPage(
                    modifier = Modifier,
                    state = state.pages[page],
                    verticalOffset = scale,
                    isAnimationDisabled = isAnimationDisabled,
                )
            }
            // isUserDragging is true for any pause, including a press without a drag, so the
            // indicator stops whenever auto-scroll stops.
            HeroBannerIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp),
                state = state,
                pagerState = pagerState,
                isUserDragging = !isAutoScrolling,
                isScrolledInParent = verticalOffsetActive,
                isAnimationDisabled = isAnimationDisabled,
            )
        }
    }

    /**
     * The page has a fixed height of 192dp. Children draw in order: background, animated content,
     * then the top label above everything.
     */
    @Composable
    internal fun HeroBannerPage(
        modifier: Modifier,
        state: PageState,
        verticalOffset: Float?,
        isAnimationDisabled: Boolean,
    ) {
        Box(
            modifier
                .fillMaxWidth()
                .height(192.dp),
        ) {
            state.background?.let {
                it.ImageOrColorResource(modifier.fillMaxSize(), null, ContentScale.Crop, null, null, { builder, _ -> builder })
            }
            HeroBannerPageAnimatedContent(state, verticalOffset, isAnimationDisabled)
            state.top?.let {
                HeroBannerTop(it)
            }
        }
    }

    /**
     * The flags start false and flip true in a one-shot effect after the first composition.
     * AnimatedVisibility does not play its enter transition for content that is visible from the
     * start, so the false-to-true change is what makes the entrance animate.
     */
    @Composable
    private fun HeroBannerPageAnimatedContent(
        state: PageState,
        verticalOffset: Float?,
        isAnimationDisabled: Boolean,
    ) {
        var titleVisibility by remember { mutableStateOf(false) }
        var subtitleVisibility by remember { mutableStateOf(false) }
        var buttonVisibility by remember { mutableStateOf(false) }
        var foregroundVisibility by remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            titleVisibility = true
            subtitleVisibility = true
            foregroundVisibility = true
            buttonVisibility = true
        }

        val modifier = Modifier.fillMaxSize()
        // Only this content is scaled; the background and the top label keep full size.
        Box(if (verticalOffset != null) modifier.scale(verticalOffset) else modifier) {
            // Matched by equality against the Center and End objects; Start and every other
            // horizontal arrangement fall through to else.
            when (state.arrangement) {
                Arrangement.Center -> HeroBannerPageAnimatedContentCenter(
                    state,
                    isAnimationDisabled,
                    titleVisibility,
                    subtitleVisibility,
                    buttonVisibility,
                    foregroundVisibility,
                )
                Arrangement.End -> HeroBannerPageAnimatedContentEnd(
                    state,
                    isAnimationDisabled,
                    titleVisibility,
                    subtitleVisibility,
                    buttonVisibility,
                    foregroundVisibility,
                )
                else -> HeroBannerPageAnimatedContentStart(
                    state,
                    isAnimationDisabled,
                    titleVisibility,
                    subtitleVisibility,
                    buttonVisibility,
                    foregroundVisibility,
                )
            }
        }
    }

    /**
     * Ignores slideDirection: the pictures always slide in from opposite edges by a full width,
     * the texts drop from above, and the button only fades in.
     */
    @Composable
    private fun HeroBannerPageAnimatedContentCenter(
        state: PageState,
        isAnimationDisabled: Boolean,
        titleVisibility: Boolean,
        subtitleVisibility: Boolean,
        buttonVisibility: Boolean,
        foregroundVisibility: Boolean,
    ) {
        // The pictures share one full-size Box so both fill the page on top of each other.
        Box(Modifier.fillMaxSize()) {
            AnimatedVisibility(
                visible = foregroundVisibility,
                modifier = Modifier.fillMaxSize(),
                enter = enterFromSide(Direction.LEFT, 1f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                state.leftPicture?.let {
                    it.ImageOrColorResource(Modifier.fillMaxSize(), null, ContentScale.Fit, null, null, { builder, _ -> builder })
                }
            }
            AnimatedVisibility(
                visible = foregroundVisibility,
                modifier = Modifier.fillMaxSize(),
                enter = enterFromSide(Direction.RIGHT, 1f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                state.rightPicture?.let {
                    it.ImageOrColorResource(Modifier.fillMaxSize(), null, ContentScale.Fit, null, null, { builder, _ -> builder })
                }
            }
        }
        // The overlay comes after the pictures and before the text, so its gradient darkens the
        // pictures but not the text or the button.
        if (state.showOverlay) {
            HeroBannerOverlay()
        }
        Column(
            Modifier
                .fillMaxSize()
                .padding(top = 28.dp, bottom = 22.dp),
        ) {
            AnimatedVisibility(
                visible = titleVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = enterFromTop(1f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                HeroBannerText(Modifier.fillMaxWidth(), state.title, TextAlign.Center)
            }
            Spacer(Modifier.height(8.dp))
            AnimatedVisibility(
                visible = subtitleVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = enterFromTop(1f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                HeroBannerText(Modifier.fillMaxWidth(), state.subtitle, TextAlign.Center)
            }
            // The weighted spacer takes all free height, pushing the button to the bottom padding.
            Spacer(Modifier.weight(1f))
            AnimatedVisibility(
                visible = buttonVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = fadeIn(),
                exit = ExitTransition.None,
            ) {
                state.button?.let {
                    HeroButton(it, Alignment.Center)
                }
            }
        }
    }

    /**
     * The texts and the button enter from the same side at increasing fractions of the width, 0.2,
     * 0.4 and 0.6. On a 400 px width they start 80, 160 and 240 px out, which staggers the motion.
     */
    @Composable
    private fun HeroBannerPageAnimatedContentEnd(
        state: PageState,
        isAnimationDisabled: Boolean,
        titleVisibility: Boolean,
        subtitleVisibility: Boolean,
        buttonVisibility: Boolean,
        foregroundVisibility: Boolean,
    ) {
        // Read once per composition: 0 gives LEFT, while -1 and 1 both give RIGHT.
        val direction = if (slideDirection == 0) Direction.LEFT else Direction.RIGHT
        AnimatedVisibility(
            visible = foregroundVisibility,
            modifier = Modifier.fillMaxWidth(),
            enter = enterFromSide(direction, 1f, isAnimationDisabled),
            exit = ExitTransition.None,
        ) {
            // Only leftPicture is drawn in this layout; rightPicture is ignored.
            state.leftPicture?.let {
                it.ImageOrColorResource(Modifier.fillMaxSize(), null, ContentScale.Fit, null, null, { builder, _ -> builder })
            }
        }
        if (state.showOverlay) {
            HeroBannerOverlay()
        }
        Column(
            Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 22.dp),
        ) {
            AnimatedVisibility(
                visible = titleVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = enterFromSide(direction, 0.2f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                HeroBannerText(Modifier.fillMaxWidth(), state.title, TextAlign.End)
            }
            Spacer(Modifier.height(8.dp))
            AnimatedVisibility(
                visible = subtitleVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = enterFromSide(direction, 0.4f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                HeroBannerText(Modifier.fillMaxWidth(), state.subtitle, TextAlign.End)
            }
            Spacer(Modifier.weight(1f))
            AnimatedVisibility(
                visible = buttonVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = enterFromSide(direction, 0.6f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                state.button?.let {
                    HeroButton(it, Alignment.CenterEnd)
                }
            }
        }
    }

    /**
     * Mirrors the End layout with start alignment, and draws only rightPicture.
     */
    @Composable
    private fun HeroBannerPageAnimatedContentStart(
        state: PageState,
        isAnimationDisabled: Boolean,
        titleVisibility: Boolean,
        subtitleVisibility: Boolean,
        buttonVisibility: Boolean,
        foregroundVisibility: Boolean,
    ) {
        val direction = if (slideDirection == 0) Direction.LEFT else Direction.RIGHT
        AnimatedVisibility(
            visible = foregroundVisibility,
            modifier = Modifier.fillMaxWidth(),
            enter = enterFromSide(direction, 1f, isAnimationDisabled),
            exit = ExitTransition.None,
        ) {
            state.rightPicture?.let {
                it.ImageOrColorResource(Modifier.fillMaxSize(), null, ContentScale.Fit, null, null, { builder, _ -> builder })
            }
        }
        if (state.showOverlay) {
            HeroBannerOverlay()
        }
        Column(
            Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 22.dp),
        ) {
            AnimatedVisibility(
                visible = titleVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = enterFromSide(direction, 0.2f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                HeroBannerText(Modifier.fillMaxWidth(), state.title, TextAlign.Start)
            }
            Spacer(Modifier.height(8.dp))
            AnimatedVisibility(
                visible = subtitleVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = enterFromSide(direction, 0.4f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                HeroBannerText(Modifier.fillMaxWidth(), state.subtitle, TextAlign.Start)
            }
            Spacer(Modifier.weight(1f))
            AnimatedVisibility(
                visible = buttonVisibility,
                modifier = Modifier.fillMaxWidth(),
                enter = enterFromSide(direction, 0.6f, isAnimationDisabled),
                exit = ExitTransition.None,
            ) {
                state.button?.let {
                    HeroButton(it, Alignment.CenterStart)
                }
            }
        }
    }

    /**
     * The gradient runs from fully transparent at the top to 60% overlay alpha at the bottom.
     */
    @Composable
    private fun HeroBannerOverlay() {
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Palette.overlay.copy(alpha = 0f),
                            Palette.overlay.copy(alpha = 0.6f),
                        ),
                    ),
                ),
        )
    }

    /**
     * A full-width band is pinned to the top, and the label is cut to one ellipsized line.
     */
    @Composable
    private fun HeroBannerTop(label: String) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.labelBackground)
                    .padding(horizontal = 16.dp, vertical = 2.dp),
            ) {
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.regular.copy(
                        color = AppTheme.colors.labelText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Light,
                        fontStyle = FontStyle.Italic,
                    ),
                )
            }
        }
    }

    /**
     * Text is limited to three lines and ellipsized after that.
     */
    @Composable
    internal fun HeroBannerText(
        modifier: Modifier,
        state: TextState,
        align: TextAlign,
    ) {
        Text(
            text = state.text,
            modifier = modifier,
            textAlign = align,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTheme.typography.regular.copy(
                color = state.color?.let { parseColor(it, AppTheme.colors.textPrimary) }
                    ?: AppTheme.colors.textPrimary,
                fontSize = (if (state.large) 22 else 12).sp,
                fontWeight = if (state.large) FontWeight.Black else FontWeight.ExtraBold,
            ),
        )
    }

    @Composable
    internal fun HeroButton(button: ButtonState, alignment: Alignment) {
        Box {
            Button(
                onClick = button.onClick,
                modifier = Modifier
                    .height(32.dp)
                    .align(alignment),
                shape = RoundedCornerShape(8.dp),
                border = if (button.primary) {
                    BorderStroke(1.dp, AppTheme.colors.primary)
                } else {
                    BorderStroke(1.dp, AppTheme.colors.outline)
                },
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                colors = if (button.primary) {
                    ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.onPrimary,
                    )
                } else {
                    ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.secondary,
                        contentColor = AppTheme.colors.onSecondary,
                    )
                },
            ) {
                Text(text = button.text)
            }
        }
    }

    /**
     * Draws one segment per page, separated by 2dp gaps. The selected segment follows
     * pagerState.currentPage, so it changes when a scroll settles on a new page.
     */
    @Composable
    private fun HeroBannerIndicator(
        modifier: Modifier,
        state: State,
        pagerState: PagerState,
        isUserDragging: Boolean,
        isScrolledInParent: Boolean,
        isAnimationDisabled: Boolean,
    ) {
        Row(modifier) {
            (0 until state.pages.size).forEach { index ->
                if (index != 0) {
                    Spacer(Modifier.width(2.dp))
                }
                HeroBannerIndicatorAnimatedContent(
                    state = state,
                    isSelected = pagerState.currentPage == index,
                    isUserDragging = isUserDragging,
                    isScrolledInParent = isScrolledInParent,
                    isAnimationDisabled = isAnimationDisabled,
                )
            }
        }
    }

    @Composable
    private fun HeroBannerIndicatorAnimatedContent(
        state: State,
        isSelected: Boolean,
        isUserDragging: Boolean,
        isScrolledInParent: Boolean,
        isAnimationDisabled: Boolean,
    ) {
        // Growing to 32dp takes 350 ms. Because the spec is chosen by isSelected, shrinking back
        // to 16dp on deselection snaps instantly.
        val width by animateDpAsState(
            targetValue = (if (isSelected) 32 else 16).dp,
            animationSpec = if (isSelected && !isAnimationDisabled) tween(350) else snap(),
            label = "animateWidthAsState",
        )
        Box {
            Box(
                Modifier
                    .background(Color.White.copy(alpha = 0.5f), RoundedCornerShape(2.dp))
                    .height(2.dp)
                    .requiredWidth(width),
            )
            if (isSelected) {
                // The progress value is remembered only inside the selected branch. When the
                // segment is deselected it leaves composition and is discarded, so every newly
                // selected segment starts filling from zero.
                val progress = remember { Animatable(0.dp, Dp.VectorConverter) }
                // Restarts on pause or resume. stop freezes the bar at its current width, and the
                // next run continues from that width.
                LaunchedEffect(isUserDragging, isScrolledInParent) {
                    if (isUserDragging || isScrolledInParent) {
                        progress.stop()
                    } else {
                        // Fill the rest of the bar in the time left for the current page
                        val target = 32.dp
                        // The remaining time is scaled by the unfilled fraction. For example, with
                        // 5000 ms and 8dp filled, (24/32)*5000 gives 3750 ms. This timer runs
                        // apart from the auto-scroll loop's own remainder.
                        val remaining = ((target - progress.value) / target * state.autoScrollDurationMs).toInt()
                        progress.animateTo(
                            targetValue = target,
                            animationSpec = if (isAnimationDisabled) {
                                // snap's argument is a delay, so with animation disabled the bar
                                // jumps to full once the remaining time has passed.
                                snap(remaining)
                            } else {
                                // Linear easing makes the filled width proportional to the time
                                // elapsed.
                                tween(remaining, easing = LinearEasing)
                            },
                        )
                    }
                }
                // Drawn over the track and aligned to the start, so it fills from left to right.
                Box(
                    Modifier
                        .align(Alignment.CenterStart)
                        .background(Color.White, RoundedCornerShape(2.dp))
                        .height(2.dp)
                        .requiredWidth(progress.value),
                )
            }
        }
    }
}
