package melnotro.messages

/**
 * The betsys message id that is shown as a special message on the ticket instead of an error;
 * null while none is set.
 */
object SpecialMessage {
    var betSysId: Int? = null
}
