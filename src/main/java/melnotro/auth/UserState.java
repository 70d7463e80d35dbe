/*
 * Models the user either as a User carrying optional profile fields or as the stateless
 * NotLoggedIn variant. User gives value equality over all five fields, a matching hashCode and a
 * readable toString. Both subclasses call super(null), which can only match the marker
 * constructor; that constructor ignores its argument and runs the no-argument one.
 */
package melnotro.auth;

import fortuna.core.currency.domain.Currency;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserState {

    public static final class User extends UserState {
        /**
         * All object fields may be null; no constructor check rejects null.
         */
        public final Double balance;
        public final boolean balanceHidden;
        /**
         * Compared by reference in equals, not with equals().
         */
        public final Currency currency;
        public final Integer id;
        public final String username;

        public User(Integer id, Double balance, Currency currency, boolean balanceHidden, String username) {
            super(null);
            this.id = id;
            this.balance = balance;
            this.currency = currency;
            this.balanceHidden = balanceHidden;
            this.username = username;
        }

        public final Double getBalance() {
            return this.balance;
        }

        public final boolean isBalanceHidden() {
            return this.balanceHidden;
        }

        public final Currency getCurrency() {
            return this.currency;
        }

        public final Integer getId() {
            return this.id;
        }

        public final String getUsername() {
            return this.username;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof User)) {
                return false;
            }
            User user = (User) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // id matches only another null id.
            return Intrinsics.areEqual(this.id, user.id) && Intrinsics.areEqual(this.balance, user.balance) && this.currency == user.currency && this.balanceHidden == user.balanceHidden && Intrinsics.areEqual(this.username, user.username);
        }

        public int hashCode() {
            Integer idValue = this.id;
            // Standard 31-multiplier chain in which null fields add 0. Example: all fields null
            // and balanceHidden true give 0, 0, 0, then (0+1)*31 = 31, plus 0 for username, so 31.
            int result = (idValue == null ? 0 : idValue.hashCode()) * 31;
            Double balanceValue = this.balance;
            result = (result + (balanceValue == null ? 0 : balanceValue.hashCode())) * 31;
            Currency currencyValue = this.currency;
            result = (result + (currencyValue == null ? 0 : currencyValue.hashCode())) * 31;
            int hidden = this.balanceHidden ? 1 : 0;
            result = (result + hidden) * 31;
            String usernameValue = this.username;
            return result + (usernameValue != null ? usernameValue.hashCode() : 0);
        }

        public String toString() {
            Integer idValue = this.id;
            Double balanceValue = this.balance;
            Currency currencyValue = this.currency;
            boolean hidden = this.balanceHidden;
            String usernameValue = this.username;
            // Null fields print as "null" through string concatenation.
            return "User(id=" + idValue + ", balance=" + balanceValue + ", currency=" + currencyValue + ", balanceHidden=" + hidden + ", username=" + usernameValue + ")";
        }
    }

    public static final class NotLoggedIn extends UserState {
        /**
         * The constructor is public, so equals compares by type rather than by identity with
         * INSTANCE.
         */
        public static final NotLoggedIn INSTANCE = new NotLoggedIn();

        public NotLoggedIn() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof NotLoggedIn) && true;
        }

        public int hashCode() {
            return -854724354;
        }

        public String toString() {
            return "NotLoggedIn";
        }
    }

    public UserState() {
    }

    /**
     * The marker value is never read; this constructor exists only so that super(null) in the
     * subclasses resolves.
     */
    public UserState(DefaultConstructorMarker marker) {
        this();
    }
}
