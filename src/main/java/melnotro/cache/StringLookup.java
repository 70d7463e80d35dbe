/*
 * Contract that maps two strings to one looked-up string.
 */
package melnotro.cache;

public interface StringLookup {

    public abstract String lookup(String str, String str2);
}
