package melnotro.ui

/** One tab of a TabPicker (fortuna.core.compose.ui): its title, whether it is the chosen one, and its click. */
data class Tab(
    val title: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
