package melnotro.settings

/** Source of the user's settings; the jalvedor view model takes it but calls no member of it. */
interface SettingsSource
