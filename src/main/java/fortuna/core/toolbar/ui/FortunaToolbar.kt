/*
 * Builds the app's top bar in Jetpack Compose. The dark and light entry points fill in default
 * colors, a modifier and a scope object, then pass them to one private composable. That composable
 * sets the system bar colors, then stacks a status-bar spacer, the bar itself and an optional chat
 * banner in a column. The bar draws an optional cropped background image under a row: the primary
 * slot takes the leftover width and the trailing slot keeps its own size. The status-bar spacer
 * appears only after the hosting context, if it is a Provider, emits true.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.ui.ChatBanner
import fortuna.core.test.TestingTagsEnum
import melnotro.scoreboard.callbacks.Provider
import melnotro.toolbar.ToolbarScope

/**
 * Each slot is wrapped in a RowScope lambda that ignores its RowScope receiver and calls the slot
 * with toolbarScopeImpl, so slot content sees only the toolbar scope. SystemUiColors runs on every
 * composition, before the column is laid out.
 */
@Composable
private fun FortunaToolbar(
    primaryContent: @Composable (ToolbarScope.() -> Unit) = {},
    trailingContent: @Composable (ToolbarScope.() -> Unit) = {},
    toolbarScopeImpl: ToolbarScope,
    toolbarColors: ToolbarColors,
    modifier: Modifier,
    backgroundUrl: String?,
    screenName: ScreenName?,
    showChatBanner: Boolean,
) {
    SystemUiColors(
        toolbarColors.systemColor,
    )
    Column {
        FortunaToolbarInsets(
            backgroundColor = toolbarColors.toolbarBackground,
        )
        SimpleFortunaToolbar(
            modifier = modifier,
            primaryContent = { primaryContent(toolbarScopeImpl) },
            trailingContent = { trailingContent(toolbarScopeImpl) },
            backgroundUrl = backgroundUrl,
        )
        if (showChatBanner) {
            ChatBanner(
                screenName,
            )
        }
    }
}

/**
 * The default modifier reads toolbarColors, so a caller who passes a modifier must set the
 * background and width themselves. Unlike the light variant, it sets no fixed height, so the 44.dp
 * minimum from SimpleFortunaToolbar applies.
 */
@Composable
internal fun DarkFortunaToolbar(
    primaryContent: @Composable (ToolbarScope.() -> Unit) = {},
    trailingContent: @Composable (ToolbarScope.() -> Unit) = {},
    toolbarColors: ToolbarColors = ToolbarColors.dark(),
    backgroundUrl: String? = null,
    modifier: Modifier = Modifier
        .background(
            toolbarColors.toolbarBackground,
        )
        .fillMaxWidth(),
    screenName: ScreenName? = null,
    showChatBanner: Boolean = true,
) {
    FortunaToolbar(
        primaryContent = primaryContent,
        trailingContent = trailingContent,
        backgroundUrl = backgroundUrl,
        modifier = modifier,
        toolbarScopeImpl = DarkToolbarScopeImpl,
        screenName = screenName,
        showChatBanner = showChatBanner,
        toolbarColors = toolbarColors,
    )
}

/**
 * The default modifier fixes the height at 56.dp, above the 44.dp minimum. A caller-supplied
 * modifier replaces this whole chain, including the background.
 */
@Composable
internal fun LightFortunaToolbar(
    primaryContent: @Composable (ToolbarScope.() -> Unit) = {},
    trailingContent: @Composable (ToolbarScope.() -> Unit) = {},
    toolbarColors: ToolbarColors = ToolbarColors.light(),
    backgroundUrl: String? = null,
    modifier: Modifier = Modifier
        .background(
            toolbarColors.toolbarBackground,
        )
        .fillMaxWidth()
        .height(56.dp),
    screenName: ScreenName? = null,
    showChatBanner: Boolean = true,
) {
    FortunaToolbar(
        primaryContent = primaryContent,
        trailingContent = trailingContent,
        backgroundUrl = backgroundUrl,
        modifier = modifier,
        toolbarScopeImpl = LightToolbarScopeImpl,
        screenName = screenName,
        showChatBanner = showChatBanner,
        toolbarColors = toolbarColors,
    )
}

@Composable
internal fun SimpleFortunaToolbar(
    modifier: Modifier,
    primaryContent: @Composable (RowScope.() -> Unit) = {},
    trailingContent: @Composable (RowScope.() -> Unit) = {},
    backgroundUrl: String? = null,
) {
    // The caller's modifier comes first, so the full width, the 44.dp minimum height and the test
    // tag are appended after whatever it sets.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 44.dp)
            .testTag(TestingTagsEnum.Toolbar.text),
    ) {
        // A null URL requests no image. Otherwise the image is drawn before the rows, so they
        // paint over it, and matchParentSize sizes it to the box without making the box larger.
        backgroundUrl?.let {
            AsyncImage(
                modifier = Modifier.matchParentSize(),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(it)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f), this row gets the width left after the 8.dp spacer and the trailing
            // row. Long primary content is squeezed instead of pushing trailing items out.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .testTag(TestingTagsEnum.ToolbarContent.text),
                verticalAlignment = Alignment.CenterVertically,
                content = primaryContent,
            )
            Spacer(
                modifier = Modifier
                    .width(8.dp),
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                content = trailingContent,
            )
        }
    }
}

@Composable
internal fun FortunaToolbarInsets(
    backgroundColor: Color
) {
    // Starts false, so the first frames show no status-bar spacer until the flow emits.
    var applyInsets by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Keyed on Unit, so collection starts once when this enters composition and stops when it
    // leaves. If the context is not a Provider, or provide() returns null, nothing is collected
    // and the spacer never shows. A value that is not a Boolean makes the cast throw.
    LaunchedEffect(Unit) {
        (context as? Provider)
            ?.provide()
            ?.collect { applyInsets = it as Boolean }
    }

    if (applyInsets) {
        // Its height equals the top status-bar inset, so the toolbar color extends behind the
        // status bar.
        Spacer(
            modifier = Modifier
                .background(backgroundColor)
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .fillMaxWidth(),
        )
    }
}

/**
 * Declared as a getter, so each read builds a new PaddingValues with only a 16.dp start inset.
 */
val ToolbarContentPadding: PaddingValues
    get() = PaddingValues(start = 16.dp)
