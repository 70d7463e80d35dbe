package melnotro.resources

/** melnotro.resources.StringProvider is melnotro.strings.StringProvider. */
typealias StringProvider = melnotro.strings.StringProvider
