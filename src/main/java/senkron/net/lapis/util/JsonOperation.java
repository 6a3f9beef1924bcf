package senkron.net.lapis.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import senkron.net.lapis.data_layer.http.model.BaseGsonBuilder;
import timber.log.Timber;

/**
 * JSON of the service's answers and requests, through the model layer's Gson (BaseGsonBuilder:
 * dates, Base64 byte arrays, the offline BaseObject).
 */
public class JsonOperation {

    /**
     * One instance for the app; Gson keeps no state between calls, so every thread uses the same
     * one.
     */
    private static final Gson gson = BaseGsonBuilder.nesneYarat();

    public static String serialize(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for null or empty text and for text that does not parse into the class.
     */
    public static <T> T deserialize(String json, Class<T> cls) {
        return deserialize(json, (Type) cls);
    }

    /**
     * The type of a generic answer, e.g. new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType(); null
     * as above.
     */
    public static <T> T deserialize(String json, Type type) {
        // Only null is checked here; empty text reaches Gson, which returns null for it.
        if (json == null)
            return null;
        try {
            // Only RuntimeExceptions become null; an Error still propagates.
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            // JsonParseException, or a shape the BaseObject reader does not expect.
            Timber.v("deserialize error: %s", e.getMessage());
            return null;
        }
    }
}
