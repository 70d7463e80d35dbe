/*
 * Deserializes JSON from a string or a Reader into an instance of the given class.
 */
package melnotro.json;

import java.io.Reader;

public interface JsonParser {
    Object fromJson(String json, Class clazz);

    Object fromReader(Reader reader, Class clazz);
}
