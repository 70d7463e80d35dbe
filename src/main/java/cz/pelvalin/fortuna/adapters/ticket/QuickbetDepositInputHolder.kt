package cz.pelvalin.fortuna.adapters.ticket

/**
 * Stake input of the quick bet.
 */
class QuickbetDepositInputHolder {

    /**
     * How the quick bet stake is entered: with the slider (the default) or typed on the keyboard.
     * Stored by name, so the names must stay.
     */
    enum class DepositInputMethod {
        SLIDER,
        KEYBOARD
    }
}
