package melnotro.support

import melnotro.display.SupportDisplayable

/** The app's SupportDisplayable (utilsModule builds one per lookup). */
class SupportDisplayableImpl : SupportDisplayable
