package fortuna.core.toolbar.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.presentation.AccountButtonViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The toolbar account button without a background of its own: the balance of a signed-in user (hidden when the
 * user hides it), or the login text. A tap opens the account, or the login when signed out.
 */
@Composable
fun TransparentAccountButton() {
    val viewModel = koinViewModel<AccountButtonViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val text = state.text ?: return
    Text(
        text = text,
        modifier = Modifier
            .testTag(TestingTagsEnum.MyAccountButton.text)
            .clickable { viewModel.onAccountButtonClicked() }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color.White,
        fontSize = 14.sp,
    )
}
