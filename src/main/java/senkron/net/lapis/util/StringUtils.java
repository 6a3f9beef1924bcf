package senkron.net.lapis.util;

public class StringUtils {

    /**
     * True for null, "" and text of spaces only, e.g. a date the server sent as " ".
     */
    public static boolean isEmptyOrNull(String text) {
        // trim drops only characters up to U+0020, so a no-break space counts as text.
        return text == null || text.trim().isEmpty();
    }
}
