package fortuna.core.jalvedor.ui

import fortuna.core.jalvedor.model.jalvedor.ButtonState

/**
 * Message card on the jalvedor with a type, optional action and close buttons, and an optional
 * animation timestamp. The timestamp is part of equality, so two cards with the same text and
 * buttons but different animationRequestedAt compare unequal.
 */
data class Card(
    val title: String,
    val description: String,
    val type: CardType,
    val actionButton: ButtonState? = null,
    val closeButton: ButtonState? = null,
    val animationRequestedAt: Long? = null,
) {
    sealed interface CardType {

        /**
         * Every ErrorType is equal to every other and shares one hash.
         */
        data object ErrorType : CardType {
            @JvmField
            val instance: ErrorType = this

            override fun toString(): String = "Error"
        }

        data object InfoType : CardType {
            @JvmField
            val instance: InfoType = this

            override fun toString(): String = "Info"
        }
    }
}
