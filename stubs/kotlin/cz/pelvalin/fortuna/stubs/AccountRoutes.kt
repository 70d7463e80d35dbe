package cz.pelvalin.fortuna.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN: the account part of the stand-in backend. One stand-in client (account/client.json: its user
 * name, password and two-factor code; its overview client-overview.json) signs in with its own
 * credentials or the remember-me token of login.json (POST _login-native; a wrong one answers logged=false
 * with betsys error 102) and is served
 * its overview and its balances (pams/api/user/balances: the overview's balance and points) until the logout; the
 * bonus shop ([BonusRoutes]) takes its purchases off those points.
 * Change password (client/changepassword) replaces the password the next
 * login checks; two-factor validation (v1/_validate-login-session) accepts the client's code and answers
 * 409 to another; consent (client/setconsent) and bonuses (bonus/allactive, activate, deactivate from
 * account/bonuses.json) are kept in memory while the server runs. Page addresses (client/getUrlResponse,
 * header urlType) are the entries of get/client/getUrlResponse.json of that type; every page/<name> is
 * answered with a small HTML page of its name. The login sets the session cookie (pt-tmp, the session id).
 */
class AccountRoutes(private val backend: StubBackend) : StubRoutes {

    private val client: JsonObject by lazy { parse(backend.data("account/client.json")) }
    private val overview: JsonObject by lazy { parse(backend.data("client-overview.json")) }
    private val bonuses: JsonObject by lazy { parse(backend.data("account/bonuses.json")) }

    override fun answer(call: StubCall): MockResponse? = synchronized(this) {
        val post = call.method == "POST"
        when {
            post && call.apiPath == "_login-native" -> login(parse(call.body))
            post && call.apiPath == "_logout-native" -> backend.json("""{"loggedout":true}""").also { backend.signedIn = false }
            post && call.apiPath == "v1/client/overview" ->
                if (backend.signedIn) backend.json(overview.toString()) else MockResponse().setResponseCode(401)
            call.apiPath == "pams/api/user/balances" ->
                if (backend.signedIn) backend.json(balances().toString()) else MockResponse().setResponseCode(401)
            post && call.apiPath == "client/changepassword" -> changePassword(parse(call.body))
            post && call.apiPath == "v1/_validate-login-session" -> validate(parse(call.body))
            post && call.apiPath == "client/setconsent" -> {
                call.request.getHeader("status")?.let { overview.addProperty("consentStatus", it) }
                backend.json("{}")
            }
            call.apiPath == "bonus/allactive" -> backend.json(bonuses.toString())
            post && call.apiPath == "bonus/activate" -> moveBonus(call.request.getHeader("benefitId"), activate = true)
            post && call.apiPath == "bonus/deactivate" -> moveBonus(call.request.getHeader("benefitId"), activate = false)
            call.apiPath == "client/getUrlResponse" -> pageUrls(call.request.getHeader("urlType"))
            call.path.startsWith("/page/") -> page(call.path.removePrefix("/page/"))
            else -> null
        }
    }

    private fun login(request: JsonObject): MockResponse {
        val answer = parse(backend.data("login.json"))
        // The password, or the remember-me token of an earlier login (the app's auto-login).
        val ok = request.text("username").equals(client.text("username"), ignoreCase = true) &&
            (request.text("password") == client.text("password") ||
                request.text("rememberMeToken")?.equals(answer.text("rememberMeToken")) == true)
        if (!ok) return backend.json("""{"logged":false,"betsysId":102}""")
        backend.signedIn = true
        // The session's id, which the app sends back on the combined bet slip's calls.
        return backend.json(answer.toString()).addHeader("Set-Cookie", "pt-tmp=$SESSION; Path=/")
    }

    /** The signed-in client's balances (BalancesData): its account's balance and its loyalty points, from its overview. */
    private fun balances() = JsonObject().apply {
        add("balances", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("key", "ACCOUNT"); addProperty("amount", overview.get("balance").asDouble)
                addProperty("currencyCode", overview.text("currency"))
            })
            add(JsonObject().apply { addProperty("key", "LOYALTY_POINTS"); addProperty("amount", overview.get("points").asDouble) })
        })
    }

    /** Takes [price] off the signed-in client's loyalty points; false (nothing taken) when it holds fewer. */
    fun spendPoints(price: Int): Boolean = synchronized(this) {
        val points = overview.get("points").asInt
        if (!backend.signedIn || points < price) return false
        overview.addProperty("points", points - price)
        true
    }

    private fun changePassword(request: JsonObject): MockResponse {
        val password = request.text("newpass")
        if (!backend.signedIn || password.isNullOrEmpty()) return backend.json("""{"passwordChanged":false,"errorCode":"1"}""")
        client.addProperty("password", password)
        return backend.json("""{"passwordChanged":true}""")
    }

    /** An empty token list is the session check (nothing pending); a token is the client's SMS code or not. */
    private fun validate(request: JsonObject): MockResponse {
        val tokens = request.getAsJsonArray("validateSessionTokens")
        if (tokens == null || tokens.size() == 0) return backend.json("""{"sessionValidationData":[]}""")
        val code = tokens[0].asJsonObject.getAsJsonObject("twoFactorValidation")?.text("token")
        return if (code == client.text("twoFactorCode")) backend.json("""{"sessionValidationData":[{"twoFactorValidation":"VALID"}]}""")
        else MockResponse().setResponseCode(409).setHeader("Content-Type", "application/json").setBody("""{"error":"wrong code"}""")
    }

    private fun moveBonus(id: String?, activate: Boolean): MockResponse {
        val offered = bonuses.getAsJsonArray("offered")
        val bonus = offered.firstOrNull { it.asJsonObject.text("id") == id } ?: return MockResponse().setResponseCode(404)
        offered.remove(bonus)
        if (activate) bonuses.getAsJsonArray("activated").add(bonus)
        return MockResponse().setResponseCode(200)
    }

    private fun pageUrls(type: String?): MockResponse {
        val urls = JsonObject()
        parse(backend.data("get/client/getUrlResponse.json")).getAsJsonArray("urls")
            .map { it.asJsonObject }
            .filter { it.text("type") == type }
            .forEach { urls.addProperty(it.text("key"), it.text("url")) }
        return backend.json(JsonObject().apply { add("urls", urls) }.toString())
    }

    private fun page(name: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><title>$name</title></head><body><h1>$name</h1><p>Stand-in page.</p></body></html>")

    private fun parse(text: String): JsonObject =
        runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private companion object {
        const val SESSION = "standin-session"
    }
}
