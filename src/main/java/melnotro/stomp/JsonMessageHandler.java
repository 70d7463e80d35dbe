/*
 * Decodes each incoming text with Gson into the configured target, either a reflective Type for
 * generic shapes or a plain Class, and hands the decoded object to onData. Null text is skipped
 * without calling onData. Subclasses receive Object and must cast it to the type they configured.
 */
package melnotro.stomp;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public abstract class JsonMessageHandler implements MessageListener {

    private final Gson gson;
    private final Type type;

    public JsonMessageHandler(Gson gson, Type type) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(type, "type");
        this.gson = gson;
        this.type = type;
    }

    public JsonMessageHandler(Gson gson, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.gson = gson;
        this.type = clazz;
    }

    public final Gson getGson() {
        return gson;
    }

    @Override
    public void onMessage(String str) {
        if (str != null) {
            onData(gson.fromJson(str, type));
        }
    }

    public abstract void onData(Object obj);

}
