/*
 * Keeps the app's settings, one-time flags, login data and cached identifiers in a single private
 * SharedPreferences file, plus a session id held only in memory. Most members are a getter and
 * setter over one key, and every write goes through apply(): the value is visible in memory at
 * once and reaches disk later. A few keys are exposed as flows or LiveData, so observers see later
 * writes to them. Some values are encoded on write and decoded on read: the endpoint as a prefixed
 * string, bonus items as JSON, enum choices by their names and statistics states as type-prefixed
 * set entries. Some keys are shared by more than one method pair, such as "biometrics" and
 * "hideFlagPostAlert", so both pairs see the same value.
 */
package cz.pelvalin.fortuna.persistence

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import cz.pelvalin.fortuna.adapters.ticket.QuickbetDepositInputHolder
import cz.pelvalin.fortuna.livedata.getBooleanFlow
import cz.pelvalin.fortuna.livedata.getStringSetFlow
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.bonus.BonusItem
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import fortuna.core.jalvedor.model.ChangesHandlingType
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.flow.map

/**
 * The Context is used only to open the preferences file and to read ANDROID_ID. Instances opened
 * on the same file name share all stored values, but each instance has its own sessionId.
 */
class PersistentData(val context: Context) {

    companion object

    /**
     * The value is a random UUID followed directly by the epoch milliseconds, with no separator.
     * It is not persisted, so every new instance starts a new session, and only renewSessionId
     * replaces it afterwards.
     */
    var sessionId: String = UUID.randomUUID().toString() + System.currentTimeMillis()
        private set

    private val prefs = context.getSharedPreferences("cz.pelvalin.fortuna.cz.sharedpreferences", Context.MODE_PRIVATE)

    /**
     * The default is true, so a fresh install keeps the user logged in until this is set to false.
     */
    fun getKeepMeLoggedIn() = prefs.getBoolean("keepMeL", true)
    fun setKeepMeLoggedIn(keepMeLoggedIn: Boolean) =
        prefs.edit().putBoolean("keepMeL", keepMeLoggedIn).apply()

    /**
     * Passing null to putString removes the key, so a later read returns the null default again;
     * the same holds for every nullable String setter in this class.
     */
    fun getNotificationToken() = prefs.getString("notificationToken", null)
    fun setNotificationToken(token: String?) =
        prefs.edit().putString("notificationToken", token).apply()

    fun getUserBubble() = prefs.getBoolean("user_bubble", true)
    fun setUserBubble(userBubble: Boolean) =
        prefs.edit().putBoolean("user_bubble", userBubble).apply()

    fun getGcmRegistrationToken() = prefs.getString("gcmRegistrationToken", null)
    fun setGcmRegistrationToken(token: String?) =
        prefs.edit().putString("gcmRegistrationToken", token).apply()

    fun getNotificationUpdate(): Boolean = prefs.getBoolean("notificationUpdate", true)
    /**
     * -1 means no first-run time has been recorded yet, and initFirstRunTime tests for exactly
     * this value.
     */
    fun getFirstRunTime(): Int = prefs.getInt("first_run_time", -1)

    fun setAdvancedSystemView(cb: Boolean) =
        prefs.edit().putBoolean("advancedSystemView", cb).apply()

    /**
     * The value is wrapped with asLiveData, so the flow is collected only while the LiveData has
     * active observers. A write through setAdvancedSystemView reaches them through getBooleanFlow.
     * The default is true while the key is absent.
     */
    fun getAdvancedSystemView() =
        prefs.getBooleanFlow("advancedSystemView", true).asLiveData()

    fun getThemeLogged() = prefs.getBoolean("themeLogged", false)
    fun setThemeLogged(value: Boolean) =
        prefs.edit().putBoolean("themeLogged", value).apply()

    fun getHideFlagPostAlert() = prefs.getBoolean("hideFlagPostAlert", false)
    fun setHideFlagPostAlert(value: Boolean) =
        prefs.edit().putBoolean("hideFlagPostAlert", value).apply()

    /** True once the user confirmed the forum's flag dialog; later flags skip it. */
    var isFlagConfirmationSkipped: Boolean
        get() = getHideFlagPostAlert()
        set(value) = setHideFlagPostAlert(value)

    /**
     * orEmpty makes the return type a non-null String, even though getString is typed as nullable.
     */
    fun getYmChatId() = prefs.getString("ym_chat_id", "").orEmpty()
    fun setYmChatId(value: String) =
        prefs.edit().putString("ym_chat_id", value).apply()

    fun getYmWelcomeMessage() = prefs.getBoolean("ym_welcome_message", false)
    fun setYmWelcomeMessage(showMessage: Boolean) =
        prefs.edit().putBoolean("ym_welcome_message", showMessage).apply()

    // Generates and stores a device id on first access
    fun getChatDeviceId(): String {
        // A null from the read means the key was never written; an empty stored string counts as
        // present and is returned as is.
        var deviceId = prefs.getString("chat_device_id", null)
        if (deviceId == null) {
            deviceId = generateDeviceId()
            setChatDeviceId(deviceId)
        }
        // The freshly generated id is returned directly rather than read back, so the first call
        // and every later read agree.
        return deviceId
    }

    /**
     * A null argument writes a newly generated id rather than clearing the key, so this method
     * never removes it.
     */
    fun setChatDeviceId(value: String? = null) {
        prefs.edit().putString("chat_device_id", value ?: generateDeviceId()).apply()
    }

    /**
     * The id joins ANDROID_ID, a fixed text and a random number from 0 to 9999. For example,
     * ANDROID_ID "abc" and a draw of 42 give "abcczstore?param=42". Each call draws again, so only
     * the stored value is stable across calls.
     */
    fun generateDeviceId(): String {
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return androidId + "czstore?param=" + Random.nextInt(10000)
    }

    fun getApiVersion() = prefs.getString("api_version", null)
    fun setApiVersion(version: String?) =
        prefs.edit().putString("api_version", version).apply()

    /**
     * The write happens only while the stored value is still -1, so repeated calls keep the
     * earliest time. Because apply() updates memory at once, a read right after the first call
     * already sees the new value.
     */
    fun initFirstRunTime() {
        if (getFirstRunTime() == -1)
            prefs.edit().putInt("first_run_time", currentTimeSeconds()).apply()
    }

    /**
     * Integer division already drops the milliseconds, so the double rounding only converts to
     * Int. For example, 1700000123456 ms gives 1700000123.
     */
    fun currentTimeSeconds(): Int = (System.currentTimeMillis() / 1000).toDouble().roundToInt()

    /**
     * Uses the same format as the initial value; any code holding the old id keeps the old string.
     */
    fun renewSessionId() {
        sessionId = UUID.randomUUID().toString() + System.currentTimeMillis()
    }

    fun setVegasApkUri(uri: String?) =
        prefs.edit().putString("vegasApkUri", uri).apply()

    fun getVegasApkUri() = prefs.getString("vegasApkUri", null)
    fun setUpdateApkUri(uri: String?) =
        prefs.edit().putString("updateApkUri", uri).apply()

    fun getUpdateApkUri() = prefs.getString("updateApkUri", null)
    fun setDownloadManagerIdentifier(identifier: Long) =
        prefs.edit().putLong("downloadManagerIdentifier", identifier).apply()

    fun setUpdating(value: Boolean) =
        prefs.edit().putBoolean("isUpdating", value).apply()

    fun isUpdating(): Boolean = prefs.getBoolean("isUpdating", false)

    fun getShareToClub(): Boolean = prefs.getBoolean("shareToClub", true)
    fun setShareToClub(cb: Boolean) =
        prefs.edit().putBoolean("shareToClub", cb).apply()

    /**
     * 0 means no timestamp has been stored yet.
     */
    fun getShareToClubTimestamp() =
        prefs.getLong("shareToClubTimestamp", 0)

    fun setShareToClubTimestamp(time: Long) =
        prefs.edit().putLong("shareToClubTimestamp", time).apply()

    fun setQuickBetMethod(method: QuickbetDepositInputHolder.DepositInputMethod) =
        prefs.edit().putString("quickBetMethod", method.name).apply()

    /**
     * The enum is stored by its constant name, and valueOf throws IllegalArgumentException if the
     * stored name matches no constant. The default "SLIDER" must therefore stay a valid constant.
     * The !! cannot fail, because getString returns the non-null default when the key is absent.
     */
    fun getQuickBetMethod() =
        QuickbetDepositInputHolder.DepositInputMethod.valueOf(prefs.getString("quickBetMethod", "SLIDER")!!)

    fun setHiddenBalance(cb: Boolean) =
        prefs.edit().putBoolean("hiddenBalance", cb).apply()

    fun getLoginTime() =
        prefs.getLong("loginTime", 0)

    fun setLoginTime(time: Long) =
        prefs.edit().putLong("loginTime", time).apply()

    fun isHiddenBalance() =
        prefs.getBoolean("hiddenBalance", false)

    /**
     * Stores whole seconds, in the same unit as first_run_time.
     */
    fun updateLastCrashTime() {
        prefs.edit().putInt("last_crash_time", currentTimeSeconds()).apply()
    }

    fun isNewDesign() = prefs.getBoolean("is_new_design", true)

    fun setNewDesign(cb: Boolean) =
        prefs.edit().putBoolean("is_new_design", cb).apply()

    fun getBranchOfficeTimestamp() =
        prefs.getLong("branchOfficeTimestamp", 0)

    fun setBranchOfficeTimestamp(time: Long) =
        prefs.edit().putLong("branchOfficeTimestamp", time).apply()

    /** The theme mode the Compose screens take: true for dark. */
    fun getThemeMode(): Boolean = isDarkThemeEnabled()

    /** Whether the chat banner is the Compose one; the older banner view otherwise. */
    fun isComposeChatBannerEnabled(): Boolean = prefs.getBoolean("composeChatBanner", true)

    /**
     * This getter and getDarkThemeFlow read the same key with the same default, so the plain value
     * and the observed value agree before the first write.
     */
    fun isDarkThemeEnabled() =
        prefs.getBoolean("darkThemeEnabled", LocalConfig.defaultDarkTheme)

    fun getDarkThemeFlow() =
        prefs.getBooleanFlow("darkThemeEnabled", LocalConfig.defaultDarkTheme)

    fun setDarkThemeEnabled(cb: Boolean) =
        prefs.edit().putBoolean("darkThemeEnabled", cb).apply()

    fun isScoreboardLocked() =
        prefs.getBoolean("scoreboardLocked", false)

    fun isTfaInProgress() =
        prefs.getBoolean("tfa_in_progress", false)

    fun setTfaInProgress(cb: Boolean) =
        prefs.edit().putBoolean("tfa_in_progress", cb).apply()

    /**
     * The key holds a Boolean, written only by setBhdSwipeHint.
     */
    fun isBhdSwipeHint() =
        prefs.getBoolean("bhdSwipeHintTimestamp", false)

    fun setBhdSwipeHint(cb: Boolean) =
        prefs.edit().putBoolean("bhdSwipeHintTimestamp", cb).apply()

    fun isWinTicketChecked() =
        prefs.getBoolean("winTicketChecked", false)

    fun setWinTicketChecked(cb: Boolean) =
        prefs.edit().putBoolean("winTicketChecked", cb).apply()

    fun isQuietHoursChecked() =
        prefs.getBoolean("quietHoursChecked", false)

    fun setQuietHoursChecked(cb: Boolean) =
        prefs.edit().putBoolean("quietHoursChecked", cb).apply()

    fun isNotificationTicketChange() = prefs.getBoolean("notificationTicketChange", true)
    fun setNotificationTicketChange(cb: Boolean) =
        prefs.edit().putBoolean("notificationTicketChange", cb).apply()

    /**
     * Returns null when the key is absent. getFirstStoredValue defaults to an empty string
     * instead.
     */
    fun getSecondStoredValue() = prefs.getString("oijaeafa", null)
    /**
     * Removes only the unprefixed second value; the prefixed one written by saveStoredValues
     * stays.
     */
    fun clearSecondStoredValue() =
        prefs.edit().remove("oijaeafa").apply()

    fun getPrefixedSecondStoredValue() = prefs.getString("ivkejoijaeafa", null)
    fun getFirstStoredValue() = prefs.getString("ponqvakj", "")

    /**
     * All four keys are written in one editor, so they are applied together. A null argument
     * removes its key.
     */
    fun saveStoredValues(
        firstValue: String?,
        prefixedFirstValue: String?,
        secondValue: String?,
        prefixedSecondValue: String?
    ) {
        prefs.edit()
            .putString("ponqvakj", firstValue)
            .putString("oijaeafa", secondValue)
            .putString("ivkejponqvakj", prefixedFirstValue)
            .putString("ivkejoijaeafa", prefixedSecondValue)
            .apply()
    }

    fun getPrefixedFirstStoredValue() = prefs.getString("ivkejponqvakj", null)

    fun setRememberMeToken(token: String?) =
        prefs.edit().putString("REMEMBER_ME_TOKEN", token).apply()

    fun getRememberMeToken() = prefs.getString("REMEMBER_ME_TOKEN", null)
    fun setPrefixedRememberMeToken(token: String?) =
        prefs.edit().putString("ivkejREMEMBER_ME_TOKEN", token).apply()

    fun getPrefixedRememberMeToken() = prefs.getString("ivkejREMEMBER_ME_TOKEN", null)
    /**
     * Removes only the unprefixed token; the value stored by setPrefixedRememberMeToken stays.
     */
    fun clearRememberMeToken() =
        prefs.edit().remove("REMEMBER_ME_TOKEN").apply()

    fun setAskedForNotificationsPermission(cb: Boolean) =
        prefs.edit().putBoolean("asked_for_notifications_permission", cb).apply()

    fun isAskedForNotificationsPermission() =
        prefs.getBoolean("asked_for_notifications_permission", false)

    fun getTicketAcceptedCount(): Int = prefs.getInt("ticket_accepted_count", 0)
    /**
     * The missing key reads as 0, so the first call stores 1.
     */
    fun incrementTicketAcceptedCount() {
        val count = getTicketAcceptedCount() + 1
        prefs.edit().putInt("ticket_accepted_count", count).apply()
    }

    /**
     * Both an absent key and a stored empty string give null. Otherwise Gson parses a JSON array
     * into a new ArrayList. setViewedBonusItems(null) stores the text "null", which Gson parses to
     * null, so this also returns null. An empty list is stored as "[]" and comes back as an empty
     * list, not null.
     */
    fun getViewedBonusItems(): List<BonusItem>? {
        val val_big = prefs.getString("viewedBonusItems", "")
        return if (val_big != "") Gson().fromJson(val_big, Array<BonusItem>::class.java)?.let { ArrayList(listOf(*it)) } else null
    }

    fun setViewedBonusItems(items: List<BonusItem>?) {
        val json = Gson().toJson(items)
        prefs.edit().putString("viewedBonusItems", json).apply()
    }

    fun isCrossSellVegasDialog(): Boolean =
        prefs.getBoolean("crossSellVegasDialog", true)

    fun setCrossSellVegasDialog(cb: Boolean) =
        prefs.edit().putBoolean("crossSellVegasDialog", cb).apply()

    fun setQuietHoursToValue(value: String?) {
        prefs.edit().putString("quietHoursTo", value).apply()
    }

    /**
     * An empty string, not null, means no end of quiet hours is set; getQuietHoursFrom uses the
     * same convention.
     */
    fun getQuietHoursTo() = prefs.getString("quietHoursTo", "")

    fun setQuietHoursFromValue(value: String?) {
        prefs.edit().putString("quietHoursFrom", value).apply()
    }

    fun getQuietHoursFrom() = prefs.getString("quietHoursFrom", "")

    fun setQuickbetJalvedorIdValue(value: String?) {
        prefs.edit().putString("quickbetJalvedorId", value).apply()
    }

    fun getQuickbetJalvedorId() = prefs.getString("quickbetJalvedorId", null)

    /**
     * The when is used as an expression, so it must cover every Endpoint subtype. A new subtype
     * needs a branch here and a matching prefix in getEndpoint. A null endpoint removes the key.
     */
    fun setEndpointUrl(endpoint: cz.pelvalin.fortuna.model.Endpoint?) {
        val str = when (endpoint) {
            is Endpoint.ApiGateway -> "api_gw:${endpoint.url}"
            null -> null
        }
        prefs.edit().putString("endpointUrl", str).apply()
    }

    /**
     * For example, "api_gw:abc" decodes to ApiGateway("abc"). A value starting with "new:" or
     * "old:" is deleted and read as null. Any other non-null text throws IllegalStateException
     * through error(), so only prefixes handled here may ever be written.
     */
    fun getEndpoint(): cz.pelvalin.fortuna.model.Endpoint? {
        val str = prefs.getString("endpointUrl", null)
        return str?.let {
            when {
                str.startsWith("api_gw:") -> Endpoint.ApiGateway(str.substringAfter("api_gw:"))
                str.startsWith("new:") || str.startsWith("old:") -> {
                    prefs.edit().remove("endpointUrl").apply()
                    null
                }
                else -> error("Unknown prefix of $str")
            }
        }
    }

    fun setChangesHandlingType(type: ChangesHandlingType?) =
        prefs.edit().putString("changesHandlingType", type?.name).apply()

    /**
     * Because a null type removes the key, the getter then falls back to IGNORE. valueOf throws if
     * the stored name is not a current constant.
     */
    fun getChangesHandlingType() =
        prefs.getString("changesHandlingType", ChangesHandlingType.IGNORE.name)?.let {
            ChangesHandlingType.valueOf(it)
        }

    fun setTranslationsForceRefreshValue(value: Boolean) {
        prefs.edit().putBoolean("translationsForceRefresh", value).apply()
    }

    /**
     * The default is true, so translations are force-refreshed until this flag is written. The
     * matching timestamp defaults to -1 while absent.
     */
    fun getTranslationsForceRefresh() =
        prefs.getBoolean("translationsForceRefresh", true)

    fun setTranslationsTimestamp(value: Long) {
        prefs.edit().putLong("translationsTimestamp", value).apply()
    }

    fun getTranslationsTimestamp() =
        prefs.getLong("translationsTimestamp", -1L)

    /**
     * The key is chosen by the caller and shares the namespace of every other key in this file.
     * Only true is ever written, and no method in this class clears these keys.
     */
    fun setSmartPopupBooleanByKey(key: String) {
        prefs.edit().putBoolean(key, true).apply()
    }

    fun getSmartPopupBooleanByKey(key: String) = prefs.getBoolean(key, false)

    /** The same once-set flags as the tutorials name them, e.g. "newWelcomeTutorial". */
    fun setBooleanByKey(key: String) = setSmartPopupBooleanByKey(key)

    fun getBooleanByKey(key: String) = getSmartPopupBooleanByKey(key)

    fun getHomepageVisit(): Boolean = prefs.getBoolean("homepageVisit", false)
    fun setHomepageVisit(cb: Boolean) =
        prefs.edit().putBoolean("homepageVisit", cb).apply()

    fun getDoNotShowBatteryManager(): Boolean = prefs.getBoolean("doNotShowBatteryManager", false)
    fun setDoNotShowBatteryManager(cb: Boolean) =
        prefs.edit().putBoolean("doNotShowBatteryManager", cb).apply()

    /**
     * getStringSet falls back to the empty default, so an unknown or null user gives false.
     */
    fun isBiometricDialogDisplayed(user: String?): Boolean {
        val biometricDialogDisplayedUserList = prefs.getStringSet("biometricDialogDisplayUserSet", HashSet())
        return biometricDialogDisplayedUserList?.contains(user) ?: false
    }

    fun addBiometricDialogDisplayUser(user: String?) {
        // The stored set is copied before it changes, because Android requires that the instance
        // returned by getStringSet not be modified. When user is null, the unchanged copy is
        // written back.
        val biometricDialogDisplayedUserList = prefs.getStringSet("biometricDialogDisplayUserSet", HashSet())?.let { HashSet(it) }

        if (user != null && biometricDialogDisplayedUserList != null) {
            biometricDialogDisplayedUserList.add(user)
        }

        prefs.edit().putStringSet("biometricDialogDisplayUserSet", biometricDialogDisplayedUserList).apply()
    }

    fun isBiometrics(): Boolean = prefs.getBoolean("biometrics", false)
    /**
     * An absent key yields the empty default set rather than null.
     */
    fun getFavoriteLive(): Set<String>? = prefs.getStringSet("favoriteLive", HashSet())
    fun getFavoriteLiveFlow() = prefs.getStringSetFlow("favoriteLive")

    fun setBiometrics(enabled: Boolean) =
        prefs.edit().putBoolean("biometrics", enabled).apply()

    fun getBiometricsFlow() = prefs.getBooleanFlow("biometrics", false)

    fun setFavoriteLive(favoriteLive: Set<String>?) {
        prefs.edit().putStringSet("favoriteLive", favoriteLive).apply()
    }

    /**
     * Each entry comes from filterStatKeys, so it is the stored key minus its "<type>_" prefix,
     * keeping the table name and any appended key.
     */
    fun getCollapsedStatisticsFlow(type: StatsType?) =
        prefs.getStringSetFlow("collapsedStats").map { filterStatKeys(type, it) }
    fun getFavoriteStatisticsFlow(type: StatsType?) =
        prefs.getStringSetFlow("favoritedStats").map { filterStatKeys(type, it) }

    fun getCollapsedStatsLiveData(type: StatsType?) =
        getCollapsedStatisticsFlow(type).asLiveData()

    fun getFavoritedStatsLiveData(type: StatsType?) =
        getFavoriteStatisticsFlow(type).asLiveData()

    fun setCollapsedStat(
        field: Boolean,
        type: StatsType,
        matchType: TableType,
        key: String? = null
    ) {
        // A true field adds the key built by buildStatsKey and a false field removes it. Adding a
        // key that is already present, or removing one that is absent, leaves the set unchanged.
        val collapsedStats = prefs.getStringSet("collapsedStats", LinkedHashSet())
        val actualKey = buildStatsKey(type, matchType, key)
        if (field) {
            collapsedStats?.add(actualKey)
        } else {
            collapsedStats?.remove(actualKey)
        }
        prefs.edit().remove("collapsedStats").apply()
        prefs.edit().putStringSet("collapsedStats", collapsedStats).apply()
    }

    fun setFavoritedStat(
        field: Boolean,
        type: StatsType,
        matchType: TableType,
        key: String? = null
    ) {
        val favoritedStat = prefs.getStringSet("favoritedStats", LinkedHashSet())
        val actualKey = buildStatsKey(type, matchType, key)
        if (field) {
            favoritedStat?.add(actualKey)
        } else {
            favoritedStat?.remove(actualKey)
        }
        prefs.edit().remove("favoritedStats").apply()
        prefs.edit().putStringSet("favoritedStats", favoritedStat).apply()
    }

    /**
     * The key is the type name, an underscore and the table name, followed by the optional key
     * with no separator. For example, type A, table T and key "7" give "A_T7". filterStatKeys
     * relies on the "<type>_" prefix built here.
     */
    fun buildStatsKey(
        type: StatsType,
        matchType: TableType,
        key: String? = null
    ): String {
        var actualKey = "${type.name}_${matchType.name}"
        if (null != key) {
            actualKey += key
        }
        return actualKey
    }

    fun setCurrentJalvedorId(value: String?) {
        prefs.edit().putString("currentJalvedorId", value).apply()
    }

    fun getCurrentJalvedorId() = prefs.getString("currentJalvedorId", null)

    // Keeps the keys of the given stats type and strips the type prefix from them
    private fun filterStatKeys(type: StatsType?, keys: Set<String>?) = keys?.filter {
        it.startsWith("${type?.name}_")
    }?.map {
        // The offset is the type name's length plus one for the underscore. For type A, the entry
        // "A_T7" becomes "T7", while "B_T2" was already filtered out.
        it.substring((type?.name?.length ?: 0) + 1)
    }

    // The login session and the stored login (UserRepository): session cookie and token, the
    // remember-me choice, the encrypted credentials with their IVs, auto-login and biometrics.

    fun setSessionCookie(cookie: String?) = prefs.edit().putString("sessionCookie", cookie).apply()

    /**
     * This writes the key read by getUserToken.
     */
    fun setSessionToken(token: String?) = prefs.edit().putString("sessionToken", token).apply()

    /** The session token of the logged-in user, sent with the user's API calls. */
    fun getUserToken(): String? = prefs.getString("sessionToken", null)

    fun setLoggedIn(loggedIn: Boolean) = prefs.edit().putBoolean("loggedIn", loggedIn).apply()

    fun setRememberMe(rememberMe: Boolean) = prefs.edit().putBoolean("rememberMe", rememberMe).apply()

    fun isRememberMe(): Boolean = prefs.getBoolean("rememberMe", false)

    fun setLoginRemembered(remembered: Boolean) = prefs.edit().putBoolean("loginRemembered", remembered).apply()

    /** Seconds since the epoch of the last login; 0 before the first. */
    fun setLastLoginTime(seconds: Long) = prefs.edit().putLong("lastLoginTime", seconds).apply()

    fun getLastLoginTime(): Long = prefs.getLong("lastLoginTime", 0L)

    /** The encrypted username and password with their IVs; nulls remove them. */
    fun setCredentials(username: String?, usernameIv: String?, password: String?, passwordIv: String?) =
        prefs.edit()
            .putString("encUsername", username)
            .putString("usernameIv", usernameIv)
            .putString("encPassword", password)
            .putString("passwordIv", passwordIv)
            .apply()

    /**
     * These getters return the strings exactly as setCredentials stored them. This class does no
     * encryption or decryption itself.
     */
    fun getEncryptedUsername(): String? = prefs.getString("encUsername", null)

    fun getUsernameIv(): String? = prefs.getString("usernameIv", null)

    fun getEncryptedPassword(): String? = prefs.getString("encPassword", null)

    fun getPasswordIv(): String? = prefs.getString("passwordIv", null)

    fun setAutoLoginEnabled(enabled: Boolean) = prefs.edit().putBoolean("autoLogin", enabled).apply()

    /**
     * Reads the key written by setAutoLoginEnabled; auto-login is off while the key is absent.
     */
    fun isAutoLoginAllowed(): Boolean = prefs.getBoolean("autoLogin", false)

    /**
     * This writes the same "biometrics" key as setBiometrics, so isBiometrics, getBiometricsFlow
     * and isBiometricsEnabled all see the change.
     */
    fun setBiometricsEnabled(enabled: Boolean) = prefs.edit().putBoolean("biometrics", enabled).apply()

    fun isBiometricsEnabled(): Boolean = prefs.getBoolean("biometrics", false)

    /** Drops the stored username (and its IV); the password stays for biometric login. */
    fun clearLoginData() = prefs.edit().remove("encUsername").remove("usernameIv").apply()

    /** Drops the password kept for biometric login. */
    fun clearBiometricData() = prefs.edit().remove("encPassword").remove("passwordIv").apply()
}
