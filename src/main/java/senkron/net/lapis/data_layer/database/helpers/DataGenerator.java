package senkron.net.lapis.data_layer.database.helpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.util.BaseDate;

/**
 * Sample rows for trying the chat screens without the service.
 */
public class DataGenerator {

    /**
     * count branch ("sube") chat messages in order, one minute apart up to now, taking turns
     * between the member (even orders) and the branch.
     */
    public static List<ChatMessagesEntity> generateSupportMessages(int count) {
        // A count of 0 gives an empty list, and a negative count throws IllegalArgumentException.
        List<ChatMessagesEntity> list = new ArrayList<>(count);
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            boolean userSent = i % 2 == 0;
            // Example: for count 3 the messages fall 3, 2 and 1 minutes before now.
            Date time = new Date(now - (count - i) * 60000L);
            BaseDate date = new BaseDate(time);
            // messageId 0 lets the database choose the row id. serverId and order both start at 1.
            ChatMessagesEntity entity = new ChatMessagesEntity(0, i + 1, i + 1, userSent ? 1 : 0, "Mesaj " + (i + 1),
                    "sube", date.getTimeString(), userSent ? "delivered_server" : "read", userSent, time);
            entity.setItemHeader(date.getDateTimeString());
            list.add(entity);
        }
        return list;
    }
}
