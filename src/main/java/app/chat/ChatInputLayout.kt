package app.chat

/** The layout of a chat/forum input. */
object ChatInputLayout {
    /** Whoever hosts the input controls (the controls and the controller that built them). */
    interface Host
}
