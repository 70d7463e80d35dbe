/*
 * The SMS-code screen is driven by four flows of TwoFactorAuthViewModel. state gives the texts,
 * contentFlow picks one of two layouts, loadingState gates the resend button and eventFlow
 * delivers validation results. The typed code and a failure flag are kept locally. Submitting
 * passes the code to startAuthentication. Its result arrives later as an event that either calls
 * onApproved or marks the field as failed, and editing the code clears that mark again.
 */
package fortuna.feature.twofactorauth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fortuna.feature.twofactorauth.presentation.TwoFactorAuthViewModel

/**
 * LoginActivity's SMS-code step: the code entry with resend and support, or the blocked screen once
 * the server refuses the session (401). An approved code calls [onApproved].
 */
@Composable
internal fun TwoFactorScreen(
    viewModel: TwoFactorAuthViewModel,
    onResend: () -> Unit,
    onApproved: () -> Unit,
    onContact: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // Until contentFlow first emits, the code entry layout is shown.
    val content by viewModel.contentFlow.collectAsState(TwoFactorAuthViewModel.ContentState.AuthenticationContent)
    // The collected value is passed unchanged as the resend button's enabled flag.
    val enabled by viewModel.loadingState.collectAsState()
    // These are held with plain remember, so the typed code and the failure mark are lost when the
    // activity is recreated.
    var code by remember { mutableStateOf("") }
    var failed by remember { mutableStateOf(false) }

    // Keyed on the view model, the collection starts once per view model. It is cancelled when the
    // screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect {
            when (it) {
                TwoFactorAuthViewModel.ValidationResult.Approved -> onApproved()
                // The failure mark stays until the next edit of the code field, which resets it in
                // onValueChange.
                TwoFactorAuthViewModel.ValidationResult.Failed -> failed = true
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        when (content) {
            TwoFactorAuthViewModel.ContentState.BlockedContent -> {
                // errorState is read as a plain property, not collected from a flow. A change to
                // it therefore shows only when something else triggers recomposition.
                val error = viewModel.errorState
                Text(error.title, style = MaterialTheme.typography.titleMedium)
                Text(error.desc)
                Text(error.contactTitle)
                Button(onClick = onContact, modifier = Modifier.fillMaxWidth()) { Text(error.contactButtonText) }
            }

            TwoFactorAuthViewModel.ContentState.AuthenticationContent -> {
                Text(state.title, style = MaterialTheme.typography.titleMedium)
                Text(state.desc)
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it; failed = false },
                    label = { Text(state.smsTitle) },
                    placeholder = { Text(state.placeholder) },
                    isError = failed,
                    supportingText = if (failed) ({ Text(viewModel.codeFailMessage) }) else null,
                    modifier = Modifier.fillMaxWidth(),
                )
                // An info message is drawn in red only when it is flagged as an error; otherwise
                // it uses the default text colour.
                state.info?.let { Text(it.message, color = if (it.isError) Color(0xFFC62828) else Color.Unspecified) }
                Row {
                    Text(state.resendTitle, modifier = Modifier.padding(top = 12.dp))
                    TextButton(onClick = onResend, enabled = enabled) { Text(state.resendButtonTitle) }
                }
                // The only check is that the code is not empty; each tap sends another
                // startAuthentication call, even while an earlier one is pending.
                Button(
                    onClick = { viewModel.startAuthentication(code) },
                    enabled = code.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(state.buttonTitle) }
                TextButton(onClick = onContact) { Text(state.contactTitle) }
            }
        }
    }
}
