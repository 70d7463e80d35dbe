/*
 * Lets Gson read and write Joda DateTime values as JSON strings, with one class serving as both
 * serializer and deserializer.
 */
package melnotro.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;
import org.joda.time.DateTime;

/**
 * Gson adapter for Joda DateTime: reads and writes ISO-8601 text; null or empty text reads as null.
 */
public final class DateTimeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // An absent element and an explicit JSON null both read as null.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String text = json.getAsString();
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // Joda parses the text as ISO-8601; the instant is kept, but the result is in the
            // default time zone.
            return new DateTime(text);
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("Not an ISO-8601 date-time: " + text, e);
        }
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // toString writes ISO-8601 with milliseconds and offset, which deserialize parses back.
        return new JsonPrimitive(src.toString());
    }
}
