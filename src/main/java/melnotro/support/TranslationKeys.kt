package melnotro.support

/** Translation keys the debug screen of missing translations checks against the loaded translations. */
object TranslationKeys {
    @TranslationKey
    const val ABOUT_TITLE = "about.title"

    @TranslationKey
    const val ABOUT_SEND_LOG = "about.send.log"

    @TranslationKey
    const val BARCODE_TITLE = "barcode.title"

    @TranslationKey
    const val BARCODE_INFO = "barcode.info"

    @TranslationKey
    const val CONTACT_US_TITLE = "contactus.title"

    @TranslationKey(allowedCountries = ["CZ", "SK"])
    const val CONTACT_US_VISIT_SHOPS = "contactus.visitshops"

    @TranslationKey(params = [".title", ".button"])
    const val PLACEHOLDER_LOGIN = "placeholder.login"
}
