package melnotro.gt;

/**
 * Equality, hash and display form of a base64-encoded icon string (NavigationState.Item.Icon.Base64).
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int hash(String base64) {
        return base64 == null ? 0 : base64.hashCode();
    }

    public static String toDisplay(String base64) {
        return String.valueOf(base64);
    }
}
