/*
 * Room type converters between Date and epoch-millisecond Long that pass null through in both
 * directions, so nullable INTEGER columns can hold dates.
 */
package senkron.net.lapis.data_layer.database.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
