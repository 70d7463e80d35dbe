/*
 * Persists session cookies, a token and a session start time as AccountManager user data on one
 * account of a configured type. Cookie traffic is filtered twice: only URLs whose host equals the
 * host of baseUrl are read or written, and only cookies named in reservedKeys are kept. Each read
 * or write first resolves the account through getAccount, so the first call may add an account.
 * clear blanks each reserved key but leaves sessionStart as it is.
 */
package melnotro.session;

import android.accounts.Account;
import android.accounts.AccountManager;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountSessionStore implements SessionStore {
    public static final Companion Companion = new Companion(null);
    /**
     * Cookie names that are persisted; each name is also the user-data key it is stored under, and
     * getToken reads the pt-tmp entry.
     */
    public static final List reservedKeys = CollectionsKt.listOf(new String[]{"auth_token", "SESSION", "pt-tmp"});
    public final AccountManager accountManager;
    public final String baseUrl;
    public final String sharedAccountType;
    public final String sharedAccountName;

    public AccountSessionStore(AccountManager accountManager, String baseUrl, String sharedAccountType, String sharedAccountName) {
        Intrinsics.checkParameterIsNotNull(accountManager, "accountManager");
        Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
        Intrinsics.checkParameterIsNotNull(sharedAccountType, "sharedAccountType");
        Intrinsics.checkParameterIsNotNull(sharedAccountName, "sharedAccountName");
        this.accountManager = accountManager;
        this.baseUrl = baseUrl;
        this.sharedAccountType = sharedAccountType;
        this.sharedAccountName = sharedAccountName;
    }

    @Override
    public void clear() {
        // Passes null for each reserved key; sessionStart is not in this list, so it survives
        // clear.
        Iterator it = reservedKeys.iterator();
        while (it.hasNext()) {
            setUserData((String) it.next(), null);
        }
    }

    @Override
    public Map getCookies(HttpUrl url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Map linkedHashMap = new LinkedHashMap();
        // Cookies are returned only when url.host() equals the same value taken from baseUrl. Any
        // other URL gets an empty map.
        if (Intrinsics.areEqual(url.host(), HttpUrl.get(this.baseUrl).host())) {
            // Keys with no stored value are skipped, so the map holds only the reserved cookies
            // present, in reservedKeys order.
            Iterator it = reservedKeys.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                String userData = getUserData(str);
                if (userData != null) {
                    linkedHashMap.put(str, userData);
                }
            }
        }
        // toMap returns a new read-only map, so callers cannot change the map built here.
        return kotlin.collections.MapsKt.toMap(linkedHashMap);
    }

    @Override
    public void saveCookies(HttpUrl url, List cookies) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cookies, "cookies");
        // HttpUrl.get throws IllegalArgumentException when baseUrl is not a valid http or https
        // URL, and it is parsed again on every call.
        if (Intrinsics.areEqual(url.host(), HttpUrl.get(this.baseUrl).host())) {
            Iterator it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = (Cookie) it.next();
                // Example: SESSION=abc and theme=dark sent from the base host store only SESSION;
                // a reserved cookie with a blank value clears its stored entry through
                // setUserData.
                if (reservedKeys.contains(cookie.name())) {
                    setUserData(cookie.name(), cookie.value());
                }
            }
        }
    }

    @Override
    public void setSessionStart(Long sessionStart) {
        Account account = getAccount();
        if (account != null) {
            // A null start stores null; any other value is stored as its decimal string, for
            // example 1500 becomes "1500".
            this.accountManager.setUserData(account, "sessionStart", sessionStart != null ? String.valueOf(sessionStart.longValue()) : null);
        }
    }

    @Override
    public Long getSessionStart() {
        Account account = getAccount();
        String userData = account != null ? this.accountManager.getUserData(account, "sessionStart") : null;
        if (userData != null) {
            // Text that does not parse as a Long yields null instead of throwing.
            return StringsKt.toLongOrNull(userData);
        }
        return null;
    }

    @Override
    public String getToken() {
        Account account = getAccount();
        if (account != null) {
            // Reads pt-tmp directly, the same key saveCookies fills from a cookie of that name.
            return this.accountManager.getUserData(account, "pt-tmp");
        }
        return null;
    }

    // Creates the shared account when none of its type exists yet
    public final Account getAccount() {
        Account[] accountsByType = this.accountManager.getAccountsByType(this.sharedAccountType);
        Intrinsics.checkExpressionValueIsNotNull(accountsByType, "accountManager.getAccoun\u2026ByType(sharedAccountType)");
        Account account = null;
        // When several accounts of the type exist, the first one in the returned array is used.
        if (!(accountsByType.length == 0)) {
            return accountsByType[0];
        }
        try {
            Account account2 = new Account(this.sharedAccountName, this.sharedAccountType);
            // The boolean result of addAccountExplicitly is not checked; the new Account object is
            // returned either way.
            this.accountManager.addAccountExplicitly(account2, null, null);
            return account2;
        } catch (Exception e) {
            // account is still null here, so an exception makes getAccount return null, and each
            // caller then skips its write or returns null.
            return account;
        }
    }

    public final String getUserData(String key) {
        Account account = getAccount();
        if (account != null) {
            return this.accountManager.getUserData(account, key);
        }
        return null;
    }

    // Blank values are stored as null
    public final void setUserData(String key, String value) {
        String str = null;
        Account account = getAccount();
        if (account != null) {
            AccountManager accountManager = this.accountManager;
            // For example, "" and "   " both store null, while "abc" is stored unchanged.
            if (value != null && !StringsKt.isBlank(value)) {
                str = value;
            }
            accountManager.setUserData(account, key, str);
        }
    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
