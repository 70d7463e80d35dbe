package fortuna.core.config.data

/**
 * The account section of the configuration; no caller reads its fields.
 */
class AccountConfiguration
