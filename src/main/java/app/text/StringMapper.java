/*
 * Contract for a single string-to-string transformation.
 */
package app.text;

public interface StringMapper {
    String transform(String str);
}
