/*
 * Contract that maps two strings to one string value.
 */
package melnotro.cache;

public interface StringSource {

    public abstract String getString(String str, String str2);
}
