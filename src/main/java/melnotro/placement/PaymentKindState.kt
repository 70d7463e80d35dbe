package melnotro.placement

/**
 * The payment kind picker sheet (credit, points ...). Only the dialog that carries it names it so
 * far; its rows are added with the picker itself.
 */
class PaymentKindState
