/*
 * Gives static null and builder checks that fail with IllegalStateException or
 * NullPointerException.
 */
package melnotro.inject;

public abstract class Preconditions {
    public static void checkBuilderRequirement(Object requirement, Class<?> builderClass) {
        if (requirement == null) {
            // The message names the builder class by its canonical name.
            throw new IllegalStateException(builderClass.getCanonicalName() + " must be set");
        }
    }

    public static Object checkNotNull(Object reference) {
        // getClass throws NullPointerException on a null reference, so this line serves as the
        // null check.
        reference.getClass();
        return reference;
    }

    public static Object requireNonNull(Object reference, String message) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(message);
    }
}
