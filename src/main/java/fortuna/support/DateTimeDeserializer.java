/*
 * Turns JSON string values into Joda DateTime values for Gson, using a fixed pattern with whole
 * seconds and a numeric zone offset. A JSON null becomes a null DateTime.
 */
package fortuna.support;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import org.joda.time.format.DateTimeFormat;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class DateTimeDeserializer implements JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");

        // Without this check, getAsString on a JSON null would throw instead of giving a null
        // field.
        if (json.isJsonNull()) {
            return null;
        }
        // The parsed offset fixes the instant. Text that does not match the pattern makes Joda
        // throw IllegalArgumentException.
        return DateTime.parse(json.getAsString(), DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
    }
}
