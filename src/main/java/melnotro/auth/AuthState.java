/*
 * Six stateless variants of an authentication state, each a final class with a shared INSTANCE.
 * Equality is decided by type alone, hashCode returns one fixed constant per variant, and toString
 * returns the variant's simple name. Callers can compare against an INSTANCE with equals or test
 * the variant with instanceof.
 */
package melnotro.auth;

public interface AuthState {

    /**
     * The implicit constructor is public, so instances other than INSTANCE can exist; type-based
     * equals keeps them equal to INSTANCE.
     */
    public static final class Logged implements AuthState {
        public static final Logged INSTANCE = new Logged();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The trailing "&& true" adds nothing; the instanceof check alone decides.
            return (other instanceof Logged) && true;
        }

        public int hashCode() {
            // Any constant keeps hashCode consistent with equals here, because all equal instances
            // share the same value.
            return -828867989;
        }

        public String toString() {
            return "Logged";
        }
    }

    /**
     * Same pattern as Logged: type-based equals, a constant hash and the simple name from
     * toString.
     */
    public static final class LoggedOut implements AuthState {
        public static final LoggedOut INSTANCE = new LoggedOut();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof LoggedOut) && true;
        }

        public int hashCode() {
            return -1039195933;
        }

        public String toString() {
            return "LoggedOut";
        }
    }

    public static final class LoginInProgress implements AuthState {
        public static final LoginInProgress INSTANCE = new LoginInProgress();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof LoginInProgress) && true;
        }

        public int hashCode() {
            return 1011387378;
        }

        public String toString() {
            return "LoginInProgress";
        }
    }

    /**
     * Same pattern: any NotLogged instance equals INSTANCE.
     */
    public static final class NotLogged implements AuthState {
        public static final NotLogged INSTANCE = new NotLogged();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof NotLogged) && true;
        }

        public int hashCode() {
            return 1824835756;
        }

        public String toString() {
            return "NotLogged";
        }
    }

    public static final class NotRefreshed implements AuthState {
        public static final NotRefreshed INSTANCE = new NotRefreshed();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof NotRefreshed) && true;
        }

        public int hashCode() {
            return -794117808;
        }

        public String toString() {
            return "NotRefreshed";
        }
    }

    /**
     * Same pattern: any Refreshed instance equals INSTANCE.
     */
    public static final class Refreshed implements AuthState {
        public static final Refreshed INSTANCE = new Refreshed();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Refreshed) && true;
        }

        public int hashCode() {
            return 180632369;
        }

        public String toString() {
            return "Refreshed";
        }
    }
}
