package melnotro.vq

/** melnotro.vq.FortunaTheme is the FortunaTheme of fortuna.core.compose.theme. */
typealias FortunaTheme = fortuna.core.compose.theme.FortunaTheme
