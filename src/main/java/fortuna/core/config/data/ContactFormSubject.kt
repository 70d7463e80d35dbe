package fortuna.core.config.data

/**
 * A subject that the contact form offers; its name is handed to the form.
 */
enum class ContactFormSubject {
    JALVEDOR,
}
