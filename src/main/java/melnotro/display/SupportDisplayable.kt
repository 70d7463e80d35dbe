package melnotro.display

/** Marks what can show the support contacts (bound in Koin to SupportDisplayableImpl). */
interface SupportDisplayable
