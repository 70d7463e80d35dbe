package cz.pelvalin.fortuna.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import okhttp3.mockwebserver.MockResponse
import java.io.File

/**
 * STAND-IN: the CMS translations, `GET translations` with the section in the `platform` header (mobile.android,
 * common.core, ...), answered as TranslationsResponse reads it: {"timestamp": now, "translations": {"<section>.<key>":
 * text}}. The texts are every file of stubs/data/translations/ merged, each a flat JSON object of the app's keys and
 * their English texts. The app strips the section and puts back its prefix ("common.core.x" is stored as "core.x"),
 * so mobile.android serves every key and a shared section common.<name> the keys that start with "<name>.".
 */
class TranslationsRoutes(private val backend: StubBackend) : StubRoutes {

    override fun answer(call: StubCall): MockResponse? {
        if (call.method != "GET" || call.apiPath != "translations") return null
        val section = call.request.getHeader("platform") ?: "mobile.android"
        val prefix = if (section == "mobile.android") "" else section.removePrefix("common.") + "."
        val served = JsonObject()
        texts().filterKeys { it.startsWith(prefix) }.forEach { (key, text) ->
            served.addProperty(section + "." + key.removePrefix(prefix), text)
        }
        return backend.json(JsonObject().apply {
            addProperty("timestamp", System.currentTimeMillis())
            add("translations", served)
        }.toString())
    }

    /** Every file of translations/, merged (files in name order; a later file's text wins). */
    private fun texts(): Map<String, String> =
        (File(backend.dataDir, "translations").listFiles { f -> f.name.endsWith(".json") } ?: emptyArray())
            .sortedBy { it.name }
            .fold(mutableMapOf()) { all, file ->
                all.apply { putAll(Gson().fromJson<Map<String, String>>(backend.data("translations/" + file.name), type)) }
            }

    private val type = object : TypeToken<Map<String, String>>() {}.type
}
