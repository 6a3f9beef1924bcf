/*
 * Tests of DataRepository over the app's own Room database, with all tables emptied before each
 * test. Writes go in through save and update calls. Reads come back as LiveData or paged lists.
 * value() observes a read and waits until its latest emission meets a condition, since the
 * database answers off the main thread. One test covers chat messages of the support ("sube") and
 * trainer ("pt") types, the other push messages.
 */
package senkron.net.lapis.data_layer;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;

import static org.junit.Assert.assertEquals;

/** DataRepository over the app's real Room database: chat and push messages, unread counts per chat type, marking read. */
public class DataRepositoryTest extends LapisTestBase {

    /**
     * The application's own repository, fetched anew before each test.
     */
    private DataRepository repo;

    /**
     * Room refuses clearAllTables on the main thread, so it runs on a worker thread, and join
     * makes the tables empty before any test step.
     */
    @Before
    public void repository() throws Exception {
        Thread clear = new Thread(((AppController) RuntimeEnvironment.getApplication()).getDatabase()::clearAllTables);
        clear.start();
        clear.join();
        repo = ((AppController) RuntimeEnvironment.getApplication()).getRepository();
    }

    /**
     * Observes without an owner and puts each emission first in the list. It returns the newest
     * one once it meets the condition; earlier emissions, such as an empty list before the rows
     * arrive, are skipped.
     */
    private <T> T value(LiveData<T> data, java.util.function.Predicate<T> until) throws Exception {
        List<T> last = new ArrayList<>();
        data.observeForever(v -> last.add(0, v));
        waitFor(() -> !last.isEmpty() && until.test(last.get(0)));
        return last.get(0);
    }

    /**
     * The message text is the type followed by the order, so chat("sube", 2, ...) gives "sube2".
     * Its date is order seconds after the epoch, so a higher order means a later message.
     */
    private static ChatMessagesEntity chat(String type, int order, String status) {
        return new ChatMessagesEntity(0, 100 + order, order, 7, type + order, type, "10:00", status, false, new Date(order * 1000L));
    }

    private static List<String> texts(List<ChatMessagesEntity> rows) {
        List<String> out = new ArrayList<>();
        for (ChatMessagesEntity e : rows) out.add(e.getMessageText());
        return out;
    }

    @Test
    public void chatMessagesAreSavedPerTypeCountedUnreadAndMarkedRead() throws Exception {
        // Saving returns the new row's local id, which is used below to mark that one message
        // read.
        int localId = value(repo.saveChatMessage(chat("sube", 1, "not_read")), id -> id != null);
        repo.saveChatMessage(chat("sube", 2, "not_read"));
        repo.saveChatMessage(chat("sube", 3, "read"));
        repo.saveChatMessage(chat("pt", 1, "not_read"));
        // Two support messages are unread. sube3 is already read and pt1 belongs to the trainer
        // chat.
        assertEquals(2, value(repo.getNewMessagesFromSube(), l -> l.size() == 2).size());
        assertEquals(1, value(repo.getNewMessagesFromTrainner(), l -> l.size() == 1).size());
        assertEquals(Boolean.TRUE, value(repo.hasNewSupportChats(), b -> b));

        // Pages of 30 are enough to hold all three rows. The order checked next is newest first.
        PagedList<ChatMessagesEntity> support = value(new LivePagedListBuilder<>(repo.getSupportLastMessages(), 30).build(), l -> l.size() == 3);
        assertEquals(java.util.Arrays.asList("sube3", "sube2", "sube1"), texts(support));
        assertEquals(1, value(new LivePagedListBuilder<>(repo.getTrainnertMessages(), 30).build(), l -> l.size() == 1).size());

        // Marking sube1 read leaves one unread support message. Marking all support messages read
        // leaves none, and the trainer's unread pt1 stays untouched.
        repo.setReadForChatMessage(localId);
        value(repo.getNewMessagesFromSube(), l -> l.size() == 1);
        repo.updateAllSupportMessagesToRead();
        value(repo.getNewMessagesFromSube(), List::isEmpty);
        value(repo.hasNewSupportChats(), b -> !b);
        assertEquals(1, value(repo.getNewMessagesFromTrainner(), l -> true).size());
        repo.updateAllTrainnerMessagesToRead();
        value(repo.hasNewTrainnerChats(), b -> !b);

        // The saved id is copied back so that updateChatMessage changes the same row instead of
        // adding a third.
        ChatMessagesEntity sent = chat("pt", 2, "pending");
        sent.setMessageId(value(repo.saveChatMessage(sent), id -> id != null));
        sent.setServerId(9);
        sent.setMessageStatus("delivered_server");
        repo.updateChatMessage(sent);
        value(new LivePagedListBuilder<>(repo.getTrainnertMessages(), 30).build(),
                l -> l.size() == 2 && l.get(0).getServerId() == 9 && "delivered_server".equals(l.get(0).getMessageStatus()));
    }

    @Test
    public void pushMessagesAreListedNewestFirstAndMarkedRead() throws Exception {
        repo.savePushMessage(new PushMessageEntity(0, "b1", "eski", false, false, null, null, null, null, new Date(1000)));
        repo.savePushMessage(new PushMessageEntity(0, "b2", "yeni", false, true, "kulup.example", null, null, null, new Date(2000)));
        List<PushMessageEntity> list = value(repo.loadMessagesOrdered(), l -> l != null && l.size() == 2);
        assertEquals("yeni", list.get(0).getTitle());
        assertEquals("eski", list.get(1).getTitle());
        assertEquals("kulup.example", value(repo.loadPushMessage(list.get(0).getId()), m -> m != null).getUrl());
        assertEquals(Boolean.TRUE, value(repo.getUnreadNotifications(), b -> b));
        repo.updatePushNotificationsToRead();
        value(repo.getUnreadNotifications(), b -> !b);
        // Waits until the newest message shows as read, then checks that the older one is read
        // too.
        assertEquals(true, value(repo.loadMessagesOrdered(), l -> l.get(0).isRead()).get(1).isRead());
    }
}
