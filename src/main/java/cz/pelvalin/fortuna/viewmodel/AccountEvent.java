/*
 * Defines a family of account events as nested subclasses of one abstract base, and every instance
 * field is final and set in the constructor. Events with no payload are exposed as a shared
 * INSTANCE, and their equals accepts any object of the same class while hashCode returns a fixed
 * constant, so separately created objects still match INSTANCE. Events with a payload compare
 * their fields in declaration order, using Intrinsics.areEqual for null-aware object equality and
 * Arrays for the one int array, and each null field hashes as 0. Parameters that must not be null
 * are checked with Intrinsics.checkNotNullParameter, which throws before any field is set.
 */
package cz.pelvalin.fortuna.viewmodel;

import cz.pelvalin.fortuna.model.client.ClientLoginResponse;
import cz.pelvalin.fortuna.model.client.TwoFactorRequired;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Both constructors end in the empty no-arg one. A subclass gets the same result whether it calls
 * super(null) or relies on the implicit super(), as AcceptTC, FinishPreregistration,
 * PasswordChanged, TFA and UsernameChanged do.
 */
public abstract class AccountEvent {

    // Marker constructor used by the subclasses; delegates to the no-arg constructor.
    public AccountEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The marker is never read, and every subclass that picks this overload passes null for
        // it.
        this();
    }

    public AccountEvent() {
    }

    /**
     * Carries a terms URL and a terms version, both required, and two AcceptTC events are equal
     * only when both strings match.
     */
    public static final class AcceptTC extends AccountEvent {

        public final String tcUrl;
        public final String tcVersion;

        public AcceptTC(String tcUrl, String tcVersion) {
            // Each check throws before the fields are assigned, so a null URL or version never
            // yields an event.
            Intrinsics.checkNotNullParameter(tcUrl, "tcUrl");
            Intrinsics.checkNotNullParameter(tcVersion, "tcVersion");
            this.tcUrl = tcUrl;
            this.tcVersion = tcVersion;
        }

        public final String getTcUrl() {
            return this.tcUrl;
        }

        public final String getTcVersion() {
            return this.tcVersion;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof also rejects null, so equals(null) returns false without reading any
            // field.
            if (!(obj instanceof AcceptTC)) {
                return false;
            }
            AcceptTC acceptTC = (AcceptTC) obj;
            // Intrinsics.areEqual is null-aware, though both fields are non-null here because the
            // constructor checks them.
            if (!Intrinsics.areEqual(this.tcUrl, acceptTC.tcUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tcVersion, acceptTC.tcVersion)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines the two hashes in the same order equals compares them. A URL "a" (hash 97)
            // and a version "b" (hash 98) give 97 * 31 + 98 = 3105. No null guard is needed
            // because the constructor rejects nulls.
            return (this.tcUrl.hashCode() * 31) + this.tcVersion.hashCode();
        }

        public String toString() {
            return "AcceptTC(tcUrl=" + this.tcUrl + ", tcVersion=" + this.tcVersion + ")";
        }
    }

    /**
     * Payload-free event whose public constructor lets callers create more objects, but equals
     * matches on type alone, so every BiometricLogin equals INSTANCE.
     */
    public static final class BiometricLogin extends AccountEvent {

        /**
         * Shared instance. Compare against it with equals rather than ==, since a separately
         * constructed BiometricLogin is a different object.
         */
        public static final BiometricLogin INSTANCE = new BiometricLogin();

        public String toString() {
            return "BiometricLogin";
        }

        @Override
        public int hashCode() {
            // A fixed value stays consistent with equals because all instances of this class are
            // equal to each other.
            return 1353378192;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BiometricLogin)) {
                return false;
            }
            return true;
        }

        public BiometricLogin() {
            super(null);
        }
    }

    /**
     * Carries an optional error text as a CharSequence, and null is accepted and stored as is.
     */
    public static final class BiometricLoginError extends AccountEvent {

        public final CharSequence errorString;

        public BiometricLoginError(CharSequence errorString) {
            super(null);
            this.errorString = errorString;
        }

        public final CharSequence getErrorString() {
            return this.errorString;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BiometricLoginError)) {
                return false;
            }
            BiometricLoginError biometricLoginError = (BiometricLoginError) obj;
            // Delegates to the stored CharSequence's own equals, so a String and a StringBuilder
            // with the same characters are not equal, while two null texts are.
            if (!Intrinsics.areEqual(this.errorString, biometricLoginError.errorString)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            CharSequence charSequence = this.errorString;
            // A null text hashes to 0, which matches the case where equals treats two null texts
            // as equal.
            return charSequence == null ? 0 : charSequence.hashCode();
        }

        public String toString() {
            return "BiometricLoginError(errorString=" + this.errorString + ")";
        }
    }

    /**
     * Payload-free event following the same pattern as BiometricLogin, with type-only equality and
     * a constant hash.
     */
    public static final class ChangePassword extends AccountEvent {

        public static final ChangePassword INSTANCE = new ChangePassword();

        public String toString() {
            return "ChangePassword";
        }

        @Override
        public int hashCode() {
            return 1344325226;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChangePassword)) {
                return false;
            }
            return true;
        }

        public ChangePassword() {
            super(null);
        }
    }

    /**
     * Carries one boolean flag, which makes up the whole of its equality, hash and string form.
     */
    public static final class ChangeUsername extends AccountEvent {

        public final boolean optional;

        public ChangeUsername(boolean optional) {
            super(null);
            this.optional = optional;
        }

        public final boolean getOptional() {
            return this.optional;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChangeUsername)) {
                return false;
            }
            ChangeUsername changeUsername = (ChangeUsername) obj;
            return this.optional == changeUsername.optional;
        }

        public int hashCode() {
            // Maps true to 1 and false to 0, so the two possible events hash differently and equal
            // events hash alike.
            return this.optional ? 1 : 0;
        }

        public String toString() {
            return "ChangeUsername(optional=" + this.optional + ")";
        }
    }

    /**
     * Carries a player message that may be null, and unlike AcceptTC no null check is made.
     */
    public static final class DailyLimitExceeded extends AccountEvent {

        public final String playerMessage;

        public DailyLimitExceeded(String playerMessage) {
            super(null);
            this.playerMessage = playerMessage;
        }

        public final String getPlayerMessage() {
            return this.playerMessage;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DailyLimitExceeded)) {
                return false;
            }
            DailyLimitExceeded dailyLimitExceeded = (DailyLimitExceeded) obj;
            if (!Intrinsics.areEqual(this.playerMessage, dailyLimitExceeded.playerMessage)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String message = this.playerMessage;
            // Null hashes to 0, and any other message uses the String hash, so "a" gives 97.
            return message == null ? 0 : message.hashCode();
        }

        public String toString() {
            return "DailyLimitExceeded(playerMessage=" + this.playerMessage + ")";
        }
    }

    /**
     * Carries a required web view URL, and equality, hash and string form all use only that URL.
     */
    public static final class FinishPreregistration extends AccountEvent {
        public final String webViewUrl;

        public FinishPreregistration(String webViewUrl) {
            // Throws if the URL is null, before the field is set. The superclass is reached
            // through the implicit super() call.
            Intrinsics.checkNotNullParameter(webViewUrl, "webViewUrl");
            this.webViewUrl = webViewUrl;
        }

        public final String getWebViewUrl() {
            return this.webViewUrl;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinishPreregistration)) {
                return false;
            }
            FinishPreregistration finishPreregistration = (FinishPreregistration) obj;
            if (!Intrinsics.areEqual(this.webViewUrl, finishPreregistration.webViewUrl)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.webViewUrl.hashCode();
        }

        public String toString() {
            return "FinishPreregistration(webViewUrl=" + this.webViewUrl + ")";
        }
    }

    /**
     * Payload-free event with type-only equality and a constant hash, like the other INSTANCE
     * events here.
     */
    public static final class LoggedIn extends AccountEvent {

        public static final LoggedIn INSTANCE = new LoggedIn();

        public String toString() {
            return "LoggedIn";
        }

        @Override
        public int hashCode() {
            return -1131178618;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoggedIn)) {
                return false;
            }
            return true;
        }

        public LoggedIn() {
            super(null);
        }
    }

    /**
     * Payload-free event, so any LoggedOut equals INSTANCE and shares its constant hash.
     */
    public static final class LoggedOut extends AccountEvent {

        public static final LoggedOut INSTANCE = new LoggedOut();

        public String toString() {
            return "LoggedOut";
        }

        @Override
        public int hashCode() {
            return -706792691;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoggedOut)) {
                return false;
            }
            return true;
        }

        public LoggedOut() {
            super(null);
        }
    }

    /**
     * Carries an optional error id and an optional int array of remaining time values, and neither
     * is null-checked.
     */
    public static final class LoginFailed extends AccountEvent {
        public final Integer betsysErrorId;
        /**
         * Holds the same array object that was passed in, and the getter returns it as is, so
         * writing to its elements later changes this event's equals and hashCode results.
         */
        public final int[] remainingTime;

        public LoginFailed(Integer betsysErrorId, int[] remainingTime) {
            super(null);
            this.betsysErrorId = betsysErrorId;
            this.remainingTime = remainingTime;
        }

        public final Integer getBetsysErrorId() {
            return this.betsysErrorId;
        }

        public final int[] getRemainingTime() {
            return this.remainingTime;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginFailed)) {
                return false;
            }
            LoginFailed loginFailed = (LoginFailed) obj;
            // Intrinsics.areEqual compares the boxed Integers with equals, so two separately boxed
            // 500s match.
            if (!Intrinsics.areEqual(this.betsysErrorId, loginFailed.betsysErrorId)) {
                return false;
            }
            // Arrays.equals compares lengths and then elements, so arrays with the same contents
            // match. Two null arrays also match, but a null and a non-null one do not.
            if (!Arrays.equals(this.remainingTime, loginFailed.remainingTime)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Integer errorId = this.betsysErrorId;
            // Worked example: id 7 and times {1, 2} give 7 * 31 = 217, plus Arrays.hashCode of {1,
            // 2} = 31 * (31 + 1) + 2 = 994, for a total of 1211. Each null part adds 0.
            int result = (errorId == null ? 0 : errorId.hashCode()) * 31;
            int[] times = this.remainingTime;
            return result + (times != null ? Arrays.hashCode(times) : 0);
        }

        public String toString() {
            Integer errorId = this.betsysErrorId;
            // Arrays.toString prints the contents, such as [1, 2], or null for a missing array,
            // where plain concatenation would show only the array's type and identity hash.
            String remaining = Arrays.toString(this.remainingTime);
            return "LoginFailed(betsysErrorId=" + errorId + ", remainingTime=" + remaining + ")";
        }
    }

    /**
     * Payload-free event whose equality is by type and whose hash is a constant.
     */
    public static final class LoginSuccessful extends AccountEvent {

        public static final LoginSuccessful INSTANCE = new LoginSuccessful();

        public String toString() {
            return "LoginSuccessful";
        }

        @Override
        public int hashCode() {
            return 915948228;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginSuccessful)) {
                return false;
            }
            return true;
        }

        public LoginSuccessful() {
            super(null);
        }
    }

    /**
     * Payload-free event, so every OfferBiometricLogin equals INSTANCE regardless of how it was
     * created.
     */
    public static final class OfferBiometricLogin extends AccountEvent {

        public static final OfferBiometricLogin INSTANCE = new OfferBiometricLogin();

        public String toString() {
            return "OfferBiometricLogin";
        }

        @Override
        public int hashCode() {
            return -1845518738;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OfferBiometricLogin)) {
                return false;
            }
            return true;
        }

        public OfferBiometricLogin() {
            super(null);
        }
    }

    /**
     * Carries the new password string, which must be non-null, and equals and hashCode use only
     * that string.
     */
    public static final class PasswordChanged extends AccountEvent {
        public final String newPassword;

        public PasswordChanged(String newPassword) {
            // Throws on null before the field is set, which is why hashCode can call
            // newPassword.hashCode() without a guard.
            Intrinsics.checkNotNullParameter(newPassword, "newPassword");
            this.newPassword = newPassword;
        }

        public final String getNewPassword() {
            return this.newPassword;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PasswordChanged)) {
                return false;
            }
            PasswordChanged passwordChanged = (PasswordChanged) obj;
            if (!Intrinsics.areEqual(this.newPassword, passwordChanged.newPassword)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.newPassword.hashCode();
        }

        public String toString() {
            return "PasswordChanged(newPassword=" + this.newPassword + ")";
        }
    }

    /**
     * Payload-free event, so every PhoneVerification equals INSTANCE.
     */
    public static final class PhoneVerification extends AccountEvent {

        public static final PhoneVerification INSTANCE = new PhoneVerification();

        public String toString() {
            return "PhoneVerification";
        }

        @Override
        public int hashCode() {
            return -1395492278;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PhoneVerification)) {
                return false;
            }
            return true;
        }

        public PhoneVerification() {
            super(null);
        }
    }

    /**
     * Payload-free event, so every Progress equals INSTANCE and returns the same constant hash.
     */
    public static final class Progress extends AccountEvent {

        public static final Progress INSTANCE = new Progress();

        public String toString() {
            return "Progress";
        }

        @Override
        public int hashCode() {
            return 142061932;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Progress)) {
                return false;
            }
            return true;
        }

        public Progress() {
            super(null);
        }
    }

    /**
     * Payload-free event matched by type alone.
     */
    public static final class TCAccepted extends AccountEvent {

        public static final TCAccepted INSTANCE = new TCAccepted();

        public String toString() {
            return "TCAccepted";
        }

        @Override
        public int hashCode() {
            return -901943659;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TCAccepted)) {
                return false;
            }
            return true;
        }

        public TCAccepted() {
            super(null);
        }
    }

    /**
     * Payload-free event matched by type alone. It never equals a TCAccepted because the
     * instanceof check fails across the two classes.
     */
    public static final class TCNotAccepted extends AccountEvent {

        public static final TCNotAccepted INSTANCE = new TCNotAccepted();

        public String toString() {
            return "TCNotAccepted";
        }

        @Override
        public int hashCode() {
            return 1445645804;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TCNotAccepted)) {
                return false;
            }
            return true;
        }

        public TCNotAccepted() {
            super(null);
        }
    }

    /**
     * Pairs a login response, which may be null, with a required TwoFactorRequired value. The
     * latter has no getter and is read through its public field.
     */
    public static final class TFA extends AccountEvent {
        public final ClientLoginResponse loginResponse;
        public final TwoFactorRequired twoFactorRequired;

        public TFA(ClientLoginResponse loginResponse, TwoFactorRequired twoFactorRequired) {
            // Only twoFactorRequired is checked, so a TFA with a null loginResponse is valid.
            Intrinsics.checkNotNullParameter(twoFactorRequired, "twoFactorRequired");
            this.loginResponse = loginResponse;
            this.twoFactorRequired = twoFactorRequired;
        }

        public final ClientLoginResponse getLoginResponse() {
            return this.loginResponse;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TFA)) {
                return false;
            }
            TFA tfa = (TFA) obj;
            // Null-aware, so two TFA events with null responses pass this step and are then
            // decided by twoFactorRequired.
            if (!Intrinsics.areEqual(this.loginResponse, tfa.loginResponse)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.twoFactorRequired, tfa.twoFactorRequired)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            ClientLoginResponse clientLoginResponse = this.loginResponse;
            // A null response contributes 0, leaving just twoFactorRequired's hash. Otherwise the
            // result is response hash * 31 plus that hash.
            return ((clientLoginResponse == null ? 0 : clientLoginResponse.hashCode()) * 31) + this.twoFactorRequired.hashCode();
        }

        public String toString() {
            return "TFA(loginResponse=" + this.loginResponse + ", twoFactorRequired=" + this.twoFactorRequired + ")";
        }
    }

    /**
     * Carries one boolean flag, and a second constructor lets the flag be left out.
     */
    public static final class UsernameChangeError extends AccountEvent {

        public final boolean usernameExists;

        public UsernameChangeError(boolean usernameExists) {
            super(null);
            this.usernameExists = usernameExists;
        }

        // Uses false for usernameExists when bit 0 of the mask is set.
        public UsernameChangeError(boolean usernameExists, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Only bit 0 is tested. Mask 1 or 3 gives false even when true was passed, while mask
            // 0 or 2 keeps the argument, and the marker is not read.
            this((mask & 1) != 0 ? false : usernameExists);
        }

        public final boolean getUsernameExists() {
            return this.usernameExists;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UsernameChangeError)) {
                return false;
            }
            UsernameChangeError usernameChangeError = (UsernameChangeError) obj;
            return this.usernameExists == usernameChangeError.usernameExists;
        }

        public int hashCode() {
            // true hashes to 1 and false to 0, consistent with equals comparing only this flag.
            return this.usernameExists ? 1 : 0;
        }

        public String toString() {
            return "UsernameChangeError(usernameExists=" + this.usernameExists + ")";
        }
    }

    /**
     * Carries the new username, which must be non-null, and equality and hash use only that
     * string.
     */
    public static final class UsernameChanged extends AccountEvent {
        public final String newUsername;

        public UsernameChanged(String newUsername) {
            // Throws on null before assignment, so hashCode needs no guard.
            Intrinsics.checkNotNullParameter(newUsername, "newUsername");
            this.newUsername = newUsername;
        }

        public final String getNewUsername() {
            return this.newUsername;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UsernameChanged)) {
                return false;
            }
            UsernameChanged usernameChanged = (UsernameChanged) obj;
            if (!Intrinsics.areEqual(this.newUsername, usernameChanged.newUsername)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.newUsername.hashCode();
        }

        public String toString() {
            return "UsernameChanged(newUsername=" + this.newUsername + ")";
        }
    }

    /**
     * Carries an optional error id, which is unchecked and may be null.
     */
    public static final class VerificationFailed extends AccountEvent {

        public final Integer betsysErrorId;

        public VerificationFailed(Integer betsysErrorId) {
            super(null);
            this.betsysErrorId = betsysErrorId;
        }

        public final Integer getBetsysErrorId() {
            return this.betsysErrorId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VerificationFailed)) {
                return false;
            }
            VerificationFailed verificationFailed = (VerificationFailed) obj;
            if (!Intrinsics.areEqual(this.betsysErrorId, verificationFailed.betsysErrorId)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Integer errorId = this.betsysErrorId;
            // An Integer hashes to its own value, so id 42 gives 42 and null gives 0.
            return errorId == null ? 0 : errorId.hashCode();
        }

        public String toString() {
            return "VerificationFailed(betsysErrorId=" + this.betsysErrorId + ")";
        }
    }
}
