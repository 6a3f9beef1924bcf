/*
 * Builds the Gson instance used for the HTTP models, with custom handling for dates, byte arrays
 * and BaseObject. nesneYarat is the single entry point, and each call makes a fresh Gson from a
 * new GsonBuilder, so the nested adapters take effect only through it. Dates are written as
 * "/Date(millis)/" strings. Byte arrays travel as Base64 text in both directions. A BaseObject
 * value may arrive either as a JSON object or as an array whose first element is that object.
 */
package senkron.net.lapis.data_layer.http.model;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 *  Json Serializations for customized JsonBuilder
 */
public class BaseGsonBuilder {

    /**
     * Used only when Gson reads a Date, because the registered Date adapter handles writing alone;
     * the pattern has no zone or fraction part.
     */
    private static String jsonDateFormat = "yyyy-MM-dd'T'HH:mm:ss";

    public static Gson nesneYarat() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat(jsonDateFormat);
        // Registered as a serializer only, so reading a Date falls back to Gson's default handling
        // with the format set above.
        builder.registerTypeAdapter(Date.class, new BaseGsonDateSerializer());
        // A hierarchy adapter, so every byte[] field is covered, including BaseObject.offlineImage
        // when a subclass is read by reflection.
        builder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter());
        // registerTypeAdapter matches the exact type only, so subclasses such as RemoteConfig are
        // still read by reflection and do not pass through OfflineParamsDeserializer.
        builder.registerTypeAdapter(BaseObject.class, new OfflineParamsDeserializer());
        return builder.create();
    }

    public static class BaseGsonDateSerializer implements JsonSerializer<Date> {

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Wraps the epoch milliseconds, so a Date at 1000 ms becomes the string
            // "/Date(1000)/".
            return new JsonPrimitive("/Date(" + getTimeInMillis(src) + ")/");
        }
    }

    private static class ByteArrayToBase64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return Base64.decode(json.getAsString(), Base64.DEFAULT);
        }
        public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so the
            // JSON string can contain newline characters.
            return new JsonPrimitive(Base64.encodeToString(src, Base64.DEFAULT));
        }
    }

    /**
     * The zone changes only the calendar's field view; getTimeInMillis returns the same instant
     * that src holds.
     */
    private static long getTimeInMillis(Date src) {

        Calendar cal = new GregorianCalendar();
        cal.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        cal.setTime(src);
        return cal.getTimeInMillis();
    }


    /**
     * Builds a plain BaseObject that carries only ServerText and offlineImage, whatever other keys
     * the JSON holds.
     */
    public static class OfflineParamsDeserializer implements JsonDeserializer<BaseObject> {
        @Override
        public BaseObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            BaseObject baseObject = new BaseObject();
            JsonObject jsonElement;
            // For an array, only element 0 is used; an empty array throws
            // IndexOutOfBoundsException, and a non-object element fails the cast.
            if (json.isJsonArray())
               jsonElement = (JsonObject) ((JsonArray) json).get(0);
            else
               jsonElement = (JsonObject) json;

            // A missing ServerText key gives a null element and throws here; an explicit JSON null
            // also throws when read as a string.
            String ServerText = jsonElement.get("ServerText").getAsString();
            JsonElement offlineImage = jsonElement.get("offlineImage");

            byte[] offlineImageBytes = null;
            // Only an explicit JSON null leaves the bytes null; a missing offlineImage key gives a
            // null element, and the isJsonNull call then throws.
            if(!offlineImage.isJsonNull())
                offlineImageBytes = Base64.decode(offlineImage.getAsString(), Base64.DEFAULT);

            baseObject.ServerText = ServerText;
            baseObject.offlineImage = offlineImageBytes;
            return baseObject;
        }
    }

}
