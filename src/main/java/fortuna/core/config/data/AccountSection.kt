package fortuna.core.config.data

/** One section of the account screen from the configuration; urlType tells what its row opens (none: a plain row). */
data class AccountSection(val urlType: String? = null)
