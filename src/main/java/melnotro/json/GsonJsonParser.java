/*
 * Implements JsonParser by passing each string or Reader straight to the wrapped Gson instance.
 * Kotlin null checks run first and throw on a null argument.
 */
package melnotro.json;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.io.Reader;

public final class GsonJsonParser implements JsonParser, JsonSerializer {
    public final Gson gson;

    public GsonJsonParser(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    public final Gson getGson() {
        return this.gson;
    }

    @Override // melnotro.json.JsonParser
    public Object fromJson(String json, Class clazz) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return this.gson.fromJson(json, clazz);
    }

    @Override // melnotro.json.JsonParser
    public Object fromReader(Reader json, Class clazz) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return this.gson.fromJson(json, clazz);
    }
}
