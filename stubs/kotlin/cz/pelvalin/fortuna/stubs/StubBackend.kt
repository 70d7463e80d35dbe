package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress

/**
 * STAND-IN: a small stand-in for the app's backend, on 127.0.0.1 (OkHttp MockWebServer). It answers
 * the start path's calls from the data files it ships (stubs/data): GET app/configuration, whose
 * endpoint keys ("{base}", "{ws}") are filled with this server's own address, the CMS version call
 * (v1/app/version/info) and the geo check (geo); other reads come from get/<path>.json (the home page's
 * widgets). Later calls join [route] or that folder.
 * Sign-in, the client overview and the account's pages are [AccountRoutes].
 * Each part of the backend (offer, tickets, forum, account, ...) is a [StubRoutes] of its own file in
 * this folder, listed in [parts]; it answers the requests it serves and keeps its state while the
 * server runs.
 */
class StubBackend(val dataDir: File = File(System.getProperty("stubs.data", "stubs/data"))) : AutoCloseable {

    private val server = MockWebServer()

    /** The endpoint to give the app: this server's root, without the trailing slash. */
    val url: String get() = "http://127.0.0.1:${server.port}"

    /** Whether the stand-in client is signed in (after a login, until a logout). */
    @Volatile
    var signedIn = false

    /** Paths of the requests answered so far, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The backend's parts, asked in order before the fixed routes below (one part finds another here by its class). */
    val parts: List<StubRoutes> = listOf(
        TranslationsRoutes(this),
        AccountRoutes(this),
        TicketRoutes(this),
        PrematchRoutes(this),
        OfferRoutes(this),
        ArenaRoutes(this),
        ForumRoutes(this),
        MenuRoutes(this),
        NotifyRoutes(this),
        HistoryRoutes(this),
        CopyRoutes(this),
        AnalysesRoutes(this),
        JalvedorRoutes(this),
        HomeRoutes(this),
        OveraskRoutes(this),
        FavouriteRoutes(this),
        BonusRoutes(this),
    )

    fun start(): StubBackend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath ?: request.path ?: "/"
                requests += "${request.method} $path"
                val call = StubCall(request, path, path.replaceFirst(Regex("^.*?/api/v[0-9_]+/"), "").trimStart('/'))
                parts.firstNotNullOfOrNull { it.answer(call) }?.let { return it }
                return route(request.method ?: "GET", path, request.requestUrl?.queryParameter("type"))
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    private fun route(method: String, path: String, type: String?): MockResponse = when {
        // The app's own configuration is type ANDROID; a CMS section (type BETTING, ...) is served from
        // configuration-<type>.json when that file is there.
        method == "GET" && path.endsWith("/app/configuration") && type == "ANDROID" -> json(data("configuration.json"))
        method == "GET" && path.endsWith("/app/configuration") && File(dataDir, "configuration-$type.json").exists() ->
            json(data("configuration-$type.json"))
        method == "GET" && path.endsWith("/v1/app/version/info") -> json(data(versionInfo()))
        // Files that the data names by address (the tutorial's images, the update package): files/<name>.
        method == "GET" && path.startsWith("/files/") && File(dataDir, path.removePrefix("/")).isFile -> file(path.removePrefix("/"))
        method == "GET" && path.endsWith("/geo") -> json(data("geo.json"))
        // Other reads (the home page's widgets, ...) are served from get/<path after the API prefix>.json.
        method == "GET" && apiData(path).exists() -> json(data(apiData(path).relativeTo(dataDir).path))
        else -> MockResponse().setResponseCode(404).setBody("""{"error":"not served by the stand-in: $method $path"}""")
    }

    /**
     * The version answer: version-info.json (this version is the latest), or with the setting app.update=optional or
     * app.update=mandatory version-info-<setting>.json, which names a newer version, optional or mandatory.
     */
    private fun versionInfo(): String =
        System.getProperty("app.update")?.takeIf { it.isNotBlank() }?.let { "version-info-$it.json" }
            ?.takeIf { File(dataDir, it).isFile } ?: "version-info.json"

    /** The data file [name] as it is (an image, a package), typed by its name. */
    private fun file(name: String) = MockResponse()
        .setHeader("Content-Type", java.net.URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream")
        .setBody(okio.Buffer().write(File(dataDir, name).readBytes()))

    /** get/live/widget/liveEvents.json for /native/api/v4_22_0/live/widget/liveEvents. */
    private fun apiData(path: String) = File(dataDir, "get/" + path.replaceFirst(Regex("^.*?/api/v[0-9_]+/"), "") + ".json")

    /** The data file [name] of stubs/data, with this server's addresses filled in. */
    fun data(name: String): String =
        File(dataDir, name).readText()
            .replace("{base}", url)
            .replace("{ws}", url.replaceFirst("http", "ws"))

    fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    override fun close() = server.shutdown()
}

/** One request as the parts see it: [path] is the URL's path, [apiPath] the part after the API prefix (live/widget/liveEvents). */
class StubCall(val request: RecordedRequest, val path: String, val apiPath: String) {
    val method: String get() = request.method ?: "GET"
    fun query(name: String): String? = request.requestUrl?.queryParameter(name)
    val body: String by lazy { request.body.clone().readUtf8() }
}

/** A field of a data file's object as text; null when it is missing or null. */
fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

/** A part of the stand-in backend: the answer to a request it serves, null for the others. */
fun interface StubRoutes {
    fun answer(call: StubCall): MockResponse?
}
