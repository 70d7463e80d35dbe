/*
 * Contract that maps two strings to one string result.
 */
package melnotro.cache;

public interface StringFetcher {

    public abstract String fetch(String str, String str2);
}
