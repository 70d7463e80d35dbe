package melnotro.menudomain

/** Source of the contact-and-help items of the configuration. */
interface ContactConfigSource
