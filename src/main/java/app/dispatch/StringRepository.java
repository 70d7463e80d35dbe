/*
 * String lookup contract: a presence check, translation with arguments and plural translation by
 * count.
 */
package app.dispatch;

public interface StringRepository {
    boolean contains(String key);

    String translate(String key, Object... arguments);

    String translatePlural(String key, int count, Object... arguments);
}
