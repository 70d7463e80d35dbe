package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.MenuFragment
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.binding.FragmentMissingTranslationsBinding
import melnotro.support.TranslationKey
import melnotro.support.TranslationKeys
import java.lang.reflect.Field

class MissingTranslationsFragment : MenuFragment(R.layout.fragment_missing_translations) {
    private val binding by viewBinding(FragmentMissingTranslationsBinding::bind)

    override val messageSource: Nothing? = null

    override val titleKey: String? = null

    override val ticketKind: TicketKind? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity?)?.supportActionBar?.apply {
            title = getString(R.string.missing_translations)
            subtitle = null
        }

        showMissingTranslations()
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.MISSING_TRANSLATIONS)
    }

    // Kotlin keeps property annotations on a synthetic "<name>$annotations" method
    private fun findTranslationAnnotation(constant: Field): TranslationKey? =
        TranslationKeys::class.java.methods.firstOrNull { method ->
            method.name == "${constant.name}\$annotations"
        }?.getAnnotation(TranslationKey::class.java)

    /**
     * Matches the synthetic annotations method of exactly this field ("get<name>$annotations"), so only its own
     * annotation decides the exclusion.
     */
    private fun findExclusionAnnotation(constant: Field): Deprecated? = TranslationKeys::class.java.methods.firstOrNull { method ->
        method.name == "get${constant.name}\$annotations"
    }?.getAnnotation(Deprecated::class.java)

    private fun showMissingTranslations() {
        val missingTranslationsKeys = mutableListOf<String>()
        // Walks every declared field; fields whose value is not a String are dropped by the cast
        // below.
        TranslationKeys::class.java.declaredFields.forEach { field ->
            val translation = findTranslationAnnotation(field)

            // If translation is found and some countries specified, but the app country is not part of them, skip
            if (translation != null && translation.allowedCountries.isNotEmpty() && !translation.allowedCountries.contains(LocalConfig.site)) {
                // An empty allowedCountries list means the key applies to every site; only a
                // non-empty list that lacks LocalConfig.site skips it.
                return@forEach
            }

            // If exclusion is found, skip
            if (findExclusionAnnotation(field) != null) {
                return@forEach
            }

            (field.get(TranslationKeys) as? String)?.let { key ->
                // Supports both simple keys as well as param keys
                translation?.params?.takeIf { it.isNotEmpty() }?.let { variableKeys ->
                    variableKeys.map { prefix ->
                        key + prefix
                    }.forEach { variableKey ->
                        // If the key is not associated with a message, add it to missing one
                        if (variableKey == translationsRepository.translate(variableKey)) {
                            // A key counts as missing when translate hands it back unchanged. With
                            // params, only suffixed keys are checked: key "a.b" with params [".x",
                            // ".y"] tests "a.b.x" and "a.b.y", never "a.b".
                            missingTranslationsKeys.add(variableKey)
                        }
                    }
                } ?: run {
                    // If the key is not associated with a message, add it to missing one
                    if (key == translationsRepository.translate(key)) {
                        missingTranslationsKeys.add(key)
                    }
                }
            }
        }

        // With nothing missing the text view keeps whatever the layout gave it.
        if (missingTranslationsKeys.isEmpty()) {
            return
        }

        // Keys are shown with the platform prefix, e.g. "a.b" becomes "mobile.android.a.b".
        val missingTranslationKeysWithPlatform = missingTranslationsKeys.map { missingKey ->
            "mobile.android.$missingKey"
        }

        binding.tvMissingTranslations.text = missingTranslationKeysWithPlatform.joinToString("\n")
    }
}
