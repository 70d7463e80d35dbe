package cz.pelvalin.fortuna.model.popup

/**
 * One queued pop-up: its [type] decides the dialog, [data] carries what the dialog shows (a Bonus
 * for the bonus offers, a Boolean "has bonus" for the offer results, nothing otherwise).
 */
data class Popup(
    val type: PopupType,
    val data: Any? = null,
)
