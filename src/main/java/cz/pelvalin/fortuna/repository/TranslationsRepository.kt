/*
 * Serves localized strings from an in-memory map that is filled from the translation DAO, and
 * falls back to Android string resources when a key is not in the map. init seeds the database
 * from a bundled properties file when the DAO has no translation yet, then copies every row into
 * the map. updateFromRemote fetches several CMS sections changed since a sync time, stores them
 * under prefixes derived from the section name, and then rebuilds the map. Plural and list lookups
 * append a numeric suffix to a base key, and saveResponse expands pipe-separated CMS values into
 * rows with those suffixes.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.translations.TranslationsResponse
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.CmsService
import cz.pelvalin.fortuna.utils.TranslationsFixer
import fortuna.core.brand.model.Brand
import fortuna.core.log.FortunaLogger
import fortuna.core.persistence.database.room.entity.TranslationEntity
import app.logging.BrandRepository
import app.data.dao.TranslationDao
import melnotro.dispatchers.AppDispatchers
import melnotro.html.HtmlEncoder
import app.dispatch.StringRepository
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Properties
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * The service factory is invoked anew on each updateFromRemote call, so the CmsService is obtained
 * only when a sync actually runs.
 */
class TranslationsRepository(
    private val context: Context,
    private val translationsDao: TranslationDao,
    private val persistentData: PersistentData,
    private val appDispatchers: AppDispatchers,
    private val brandRepository: BrandRepository,
    private val service: () -> CmsService
) : StringRepository, CoroutineScope {

    /**
     * Empty until init or updateFromRemote rebuilds it, so lookups made earlier fall through to
     * string resources or return the key itself. Each rebuild replaces the whole map reference.
     */
    private var translations: Map<String, String> = emptyMap()

    /**
     * After the first load, remote syncs ask only for changes since the stored timestamp; before
     * it, they request from time 0.
     */
    private var loaded = false

    /**
     * Coroutines launched in this scope run on the main dispatcher, so the database and network
     * work below switches to IO explicitly.
     */
    override val coroutineContext: CoroutineContext
        get() = appDispatchers.main

    // For string list translations use format {key}[0..n]
    fun getTranslationList(key: String): Array<String> {
        val list = mutableListOf<String>()
        // check [0] index first
        val translation = getTranslation("${key}0")
        translation.takeIf { it != "${key}0" }?.let {
            list.add(it)
        }
        // check other list items 1..n
        var index = 0
        // For "tips" with tips0, tips1 and tips2 present, this returns three items. A missing
        // tips1 stops the loop at once, so tips2 would then be skipped. Absence is detected by
        // getTranslation returning the key unchanged.
        do {
            index += 1
            val currentKey = "$key$index"
            val currentTranslation = getTranslation(currentKey)
            if (currentTranslation != currentKey) {
                list.add(currentTranslation)
            }
        } while (currentTranslation != currentKey)
        return list.toTypedArray()
    }


    /**
     * If the arguments do not fit the format, for example too few for its placeholders, the
     * unformatted translation is returned instead of throwing.
     */
    override fun translate(key: String, vararg arguments: Any?): String {
        val translation = getTranslation(key)
        return try {
            formatWithArguments(translation, arguments)
        } catch (ex: Exception) {
            translation
        }
    }

    /** The translation of [key], formatted with [arguments]; the same as translate. */
    fun getString(key: String, vararg arguments: Any?): String = translate(key, *arguments)

    operator fun get(key: String): String = translate(key)

    /**
     * Checks only the loaded map, not string resources, so this is false for every key before the
     * first load.
     */
    override fun contains(key: String): Boolean {
        return translations.containsKey(key)
    }

    /**
     * The PL rule with count 3 looks up "bet2", falls back to "bet", and finally returns "bet2" if
     * nothing matches. Unlike translate, formatting errors are not caught here.
     */
    override fun translatePlural(key: String, count: Int, vararg arguments: Any?): String {
        val pluralIndex = getPluralIndex(brandRepository.load(), count)
        return formatWithArguments(resolveKey(key, "$key$pluralIndex"), arguments)
    }

    /**
     * 1 gives 1. 0 and counts whose last two digits are 1..19 (2, 19, 101) give 2. Others such as
     * 20 or 100 give 5.
     */
    private fun pluralIndexRo(count: Int): Int = when {
        count == 1 -> 1
        (count == 0) || (count % 100 in 1..19) -> 2
        else -> 5
    }

    /**
     * 22 gives 2, but 12, 21 and 5 give 5, because only the exact count 1 maps to 1.
     */
    private fun pluralIndexPl(count: Int): Int = when {
        count == 1 -> 1
        (count % 10 in 2..4) && (count % 100 !in 10..19) -> 2
        else -> 5
    }

    /**
     * 21 gives 1 while 11 gives 5; 23 gives 2 while 13 gives 5.
     */
    private fun pluralIndexHr(count: Int): Int = when {
        ((count % 10) == 1) && ((count % 100) != 11) -> 1
        ((count % 10) in 2..4) && ((count % 100) !in 10..19) -> 2
        else -> 5
    }

    /**
     * Brands outside PL, HR, RO and CP use the count itself as the suffix, for example "bet7".
     */
    private fun getPluralIndex(brand: Brand, count: Int): Int = when (brand) {
        Brand.PL -> pluralIndexPl(count)
        Brand.HR -> pluralIndexHr(count)
        Brand.RO, Brand.CP -> pluralIndexRo(count)
        else -> count
    }

    /**
     * The bundled rows must be written before the DAO is read, or a fresh install would start with
     * an empty map.
     */
    suspend fun init() {
        withContext(appDispatchers.IO) {
            loadBundledTranslations()
            reloadFromDao()
            loaded = true
        }
    }

    suspend fun updateFromRemote() {
        withContext(appDispatchers.IO) {
            // lastSyncTime is captured once here, so every section below asks for the same window
            // even though each successful call overwrites the stored timestamp.
            val lastSyncTime = if (loaded) getLastSyncTime() else 0L
            val service = this@TranslationsRepository.service.invoke()
            // The Android section is stored without a prefix or HTML encoding. The common sections
            // below are HTML-encoded and get the section name after "common." as their prefix,
            // which matches what saveProperties derives for the bundled file.
            getAndSaveTranslations(service, lastSyncTime, encodeHtml = false, section = "mobile.android")
            getAndSaveTranslations(service, lastSyncTime, encodeHtml = true, section = "common.core", prefix = "core.")
            getAndSaveTranslations(
                service,
                lastSyncTime,
                encodeHtml = true,
                section = "common.bonusconditions",
                prefix = "bonusconditions."
            )
            getAndSaveTranslations(
                service,
                lastSyncTime,
                encodeHtml = true,
                section = "common.betslipcontainer",
                prefix = "betslipcontainer."
            )
            getAndSaveTranslations(
                service,
                lastSyncTime,
                encodeHtml = true,
                section = "common.betsliphistorydetail",
                prefix = "betsliphistorydetail."
            )
            getAndSaveTranslations(
                service,
                lastSyncTime,
                encodeHtml = true,
                section = "common.evlafen",
                prefix = "evlafen."
            )
            getAndSaveTranslations(
                service,
                lastSyncTime,
                encodeHtml = true,
                section = "common.userprofile",
                prefix = "userprofile."
            )
            getAndSaveTranslations(
                service,
                lastSyncTime,
                encodeHtml = true,
                section = "common.betsliphistoryoverview",
                prefix = "betsliphistoryoverview."
            )
            getAndSaveTranslations(
                service,
                lastSyncTime,
                encodeHtml = true,
                section = "common.betslipusersettings",
                prefix = "betslipusersettings."
            )
            getAndSaveTranslations(
                service,
                lastSyncTime,
                encodeHtml = true,
                section = "common.betslipearlycashout",
                prefix = "betslipearlycashout."
            )
            // The map is rebuilt once, after all sections are saved, so rows from every section
            // become visible together.
            reloadFromDao()
            loaded = true
        }
    }

    /**
     * The stored timestamp is never allowed below this fixed floor, and a pending forced refresh
     * resets the sync time to the floor itself.
     */
    private fun getLastSyncTime(): Long = when {
        persistentData.getTranslationsForceRefresh() -> 1576275063000L
        else -> Math.max(persistentData.getTranslationsTimestamp(), 1576275063000L)
    }

    // region helpful functions

    private fun resolveKey(key: String, value: String): String =
        lookup(key, value)

    /**
     * Returns the key itself when neither the map nor resources contain it; list and plural
     * lookups use that as their not-found marker.
     */
    private fun getTranslation(key: String): String =
        translations[key] ?: getResourceString(key)

    /**
     * A null suffix is interpolated as the text "null", giving the key "titlenull".
     */
    fun formatWithSuffix(key: String, suffix: String?, vararg arguments: Any?): String {
        return formatWithArguments(resolveKey(key, "$key$suffix"), arguments)
    }

    private fun reloadFromDao() {
        translations = toTranslationMap(translationsDao.getAll())
    }

    /**
     * If several entities share a key, the one appearing last in the list wins.
     */
    private fun toTranslationMap(entities: List<TranslationEntity>): Map<String, String> {
        val map = HashMap<String, String>(entities.size)
        for ((key, value) in entities) {
            map[key] = value
        }
        return map
    }

    private suspend fun getAndSaveTranslations(
        service: CmsService,
        lastSyncTime: Long,
        encodeHtml: Boolean,
        section: String,
        prefix: String = ""
    ) {
        // A null response saves nothing and leaves the timestamp and force-refresh flag unchanged.
        service.getTranslationsFrom(lastSyncTime, section)?.let {
            saveResponse(it, section, encodeHtml, prefix)
            persistentData.setTranslationsTimestamp(it.timestamp)
            if (persistentData.getTranslationsForceRefresh()) {
                persistentData.setTranslationsForceRefreshValue(false)
            }
        }
    }

    /**
     * The seed runs only when the DAO returns no translation. An IOException makes this return
     * false, and the finally block closes the stream on every path.
     */
    private fun loadBundledTranslations(): Boolean {
        var inputStream: InputStream? = null
        return try {
            if (translationsDao.getTranslation() == null) {
                inputStream = context.resources.openRawResource(R.raw.translations)
                val properties = Properties()
                properties.load(InputStreamReader(inputStream, "UTF-8"))

                // Each call scans all properties and keeps only the keys that begin with its
                // section.
                saveProperties(properties, "mobile.android")
                saveProperties(properties, "common.betslipcontainer")
                saveProperties(properties, "common.bonusconditions")
                saveProperties(properties, "common.betsliphistoryoverview")
                saveProperties(properties, "common.evlafen")
                saveProperties(properties, "common.betsliphistorydetail")
                saveProperties(properties, "common.betslipusersettings")
                saveProperties(properties, "common.betslipearlycashout")
                saveProperties(properties, "common.core")

                inputStream.close()
            }
            true
        } catch (ex: IOException) {
            false
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun saveProperties(properties: Properties, section: String) {
        val keys = properties.keys
        val entries = ArrayList<TranslationEntity>(keys.size)
        // "common.core" yields the prefix "core.", so the property "common.core.ok" is stored as
        // "core.ok"; "mobile.android" yields no prefix.
        val prefix = if (section.startsWith("common.")) section.removePrefix("common.") + "." else ""
        for (skey in keys) {
            val key = stripPrefix(section, skey.toString())
            if (key != null) {
                // A property with no value is stored as an empty string after passing through
                // TranslationsFixer.
                val value = TranslationsFixer.fixTranslation(properties[skey]?.toString() ?: "")
                entries.add(TranslationEntity(prefix + key, value))
            }
        }
        FortunaLogger.log("PREKLADY Adding translation with $entries")
        translationsDao.insertAll(entries)
    }

    private fun saveResponse(response: TranslationsResponse?, section: String, encodeHtml: Boolean, prefix: String) {
        // A null or empty response writes nothing.
        if (response?.translations?.isNotEmpty() == true) {
            val inserted = mutableListOf<TranslationEntity>()
            response.translations.keys.forEach { skey ->
                val key = stripPrefix(section, skey)
                if (key != null) {
                    val value = response.translations[skey] ?: ""
                    // Values with "{" followed by a non-digit are only logged and are still saved.
                    if (value.contains(Regex("\\{\\D"))) {
                        FortunaLogger.log("TRANSLATION CONTAINS INVALID DYNAMIC PARAM $skey: $value")
                    }

                    // "a|b" stores key1=a and key=b. "a|b|c" stores key1=a, key2 through key4=b,
                    // and key=c, so plural index 5 falls back to the base key and gets c. Any
                    // other piece count stores the whole value under the key.
                    val allValues = value.split('|')
                    val values = when (allValues.size) {
                        2 -> {
                            mapOf(1 to allValues[0], null to allValues[1])
                        }

                        3 -> {
                            // logika pro ovla cislovane preklady
                            mapOf(1 to allValues[0], 2 to allValues[1], 3 to allValues[1], 4 to allValues[1], null to allValues[2])
                        }

                        else -> {
                            // nejede vyse zminena logika, tedy jen jedna string
                            mapOf(null to value)
                        }
                    }
                    values.forEach {
                        val vKey = it.key?.toString() ?: ""
                        val vValue = it.value
                        // HTML encoding, when requested, is applied before TranslationsFixer.
                        inserted.add(
                            TranslationEntity(
                                prefix + key + vKey,
                                TranslationsFixer.fixTranslation(if (encodeHtml) HtmlEncoder.encode(vValue) else vValue)
                            )
                        )
                    }
                }
            }
            translationsDao.insertAll(inserted)
        }
    }

    /**
     * Removes the prefix plus one following character, the separator, so "mobile.android.title"
     * becomes "title".
     */
    private fun stripPrefix(prefix: String, key: String): String? =
        if (key.startsWith(prefix)) {
            key.substring(prefix.length + 1)
        } else null

    /**
     * The search order is id in the map, key in the map, id in resources, then key in resources.
     * If all four miss, the suffixed id is returned rather than the base key.
     */
    private fun lookup(key: String, id: String): String {
        translations[id]?.let { return it }
        translations[key]?.let { return it }

        return getResourceString(id).let {
            if (it == id) {
                getResourceString(key)
            } else {
                it
            }
        }.let {
            if (it == key) {
                id
            } else {
                it
            }
        }
    }

    /**
     * Without arguments the text is returned untouched, so a literal "%" never reaches the
     * formatter.
     */
    private fun formatWithArguments(format: String, arguments: Array<out Any?>): String =
        if (arguments.isNotEmpty()) {
            format.format(*arguments)
        } else format

    private fun getResourceString(key: String): String {
        // "core.ok" is looked up as the string resource "core_ok"; a result of 0 means no such
        // resource exists.
        val id: Int = context.resources.getIdentifier("${key.replace(".", "_")}", "string", context.packageName)
        return if (id != 0) {
            context.resources.getString(id)
        } else {
            key
        }
    }

    // endregion

    companion object : KoinComponent


}
