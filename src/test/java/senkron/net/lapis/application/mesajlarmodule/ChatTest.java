/*
 * Tests the member's chat screen, which has a support tab ("sube") and a trainer tab ("pt"). send
 * types into a tab and holds AsyncTask work in a list, so the new row can be seen pending before
 * its post runs on plain threads. Lists are read through ChatListAdapter's current list, newest
 * message at position 0; badges are read from each tab's custom view. The tests cover sending,
 * failed posts, per-type lists, day headers, read marking and unread counts.
 */
package senkron.net.lapis.application.mesajlarmodule;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.adapters.ChatListAdapter;
import senkron.net.lapis.application.mesajlarmodule.utils.views.ChatAlertView;
import senkron.net.lapis.application.mesajlarmodule.utils.views.DeliveryStatusView;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Support and trainer chat: sending through UserMessage of the service, the lists per chat type, read marking and tab badges. */
public class ChatTest extends MessagesTestBase {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, used to date a reply on the previous day.
     */
    private static final long DAY = 86_400_000L;

    /**
     * The two tabs use different RecyclerView ids; the support id is tried first, then the trainer
     * id, and null is returned if neither is present.
     */
    private static RecyclerView list(Fragment tab) {
        View v = tab.getView();
        View l = v.findViewById(R.id.support_chat_recyclerview);
        return (RecyclerView) (l != null ? l : v.findViewById(R.id.trainner_chat_recyclerview));
    }

    private static ChatMessagesEntity item(RecyclerView list, int position) {
        return ((ChatListAdapter) list.getAdapter()).getCurrentList().get(position);
    }

    /**
     * Types the text and sends it with the button or the IME Done key. The post is held until the row shows as
     * pending (stored, clock mark), then let go; waits until the row's status has settled.
     */
    private void send(Fragment tab, String text, boolean imeDone) throws Exception {
        RecyclerView list = list(tab);
        // The count before sending lets the wait tell when the new row has arrived.
        int before = list.getAdapter().getItemCount();
        EditText edit = tab.getView().findViewById(R.id.message_edit);
        List<Runnable> held = new ArrayList<>();
        // held::add stores each AsyncTask runnable instead of running it, so the post cannot
        // finish before the pending row is checked.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        edit.setText(text);
        if (imeDone) edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        else tab.getView().findViewById(R.id.send_button).performClick();
        // The field must already be cleared by the send action itself, before any background work
        // has run.
        assertEquals("", edit.getText().toString());
        waitFor(() -> !held.isEmpty() && list.getAdapter().getItemCount() > before && list.findViewHolderForAdapterPosition(0) != null
                && "\u25F7".contentEquals(find(row(list, 0), DeliveryStatusView.class).getText()));
        assertEquals(text, item(list, 0).getMessageText());
        assertEquals("pending", item(list, 0).getMessageStatus());
        // The executor is restored before the held runnables start; each runs on its own thread,
        // and the wait ends once the newest item is no longer pending.
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable post : held) new Thread(post).start();
        waitFor(() -> !"pending".equals(item(list, 0).getMessageStatus()));
    }

    private static String badge(Fragment chatTab, MessagesListActivity activity, int tab) {
        View tabView = ((TabLayout) activity.findViewById(R.id.chat_tabs)).getTabAt(tab).getCustomView();
        TextView badge = tabView.findViewById(R.id.badge_tv);
        // A hidden badge reads as "", so "" means no unread count.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * The taller screen (+h1200dp) lets all three rows be laid out, so each has a view holder for
     * the decoration checks.
     */
    @Test
    @Config(qualifiers = "+h1200dp")
    public void supportMessageIsStoredPendingPostedAndShownSentUnderItsDayHeader() throws Exception {
        loggedInWithChat();
        long now = System.currentTimeMillis();
        // One reply is dated yesterday and the other now, so the messages fall on two days and get
        // two headers.
        reply("sube", 1, "Merhaba, nasıl yardımcı olabiliriz?", now - DAY);
        reply("sube", 2, "Bugün 18:00'e kadar açığız", now);
        settle(300);
        MessagesListActivity activity = open();
        Fragment support = chatTab(activity, 0);
        RecyclerView list = list(support);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        send(support, "Dolabım açılmıyor", false);
        ChatMessagesEntity sent = item(list, 0);
        // After the post the row holds the service's server id 10000, order 3 after the two
        // replies, and sender 12, the member.
        assertEquals("delivered_server", sent.getMessageStatus());
        assertEquals(10000, sent.getServerId());
        assertEquals(3, sent.getMessageOrder());
        assertEquals(12, sent.getSenderId());
        settle(300);
        View row = row(list, 0);
        assertEquals("Dolabım açılmıyor", ((TextView) row.findViewById(R.id.message_body)).getText().toString());
        assertEquals("\u2713", find(row, DeliveryStatusView.class).getText().toString());
        assertEquals(View.GONE, find(row, ChatAlertView.class).getVisibility());
        // one day header above the first message of each day: today's reply and yesterday's
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        // Row 0, the new message, shares today with row 1, so only the oldest row of each day
        // carries a header: row 1 for today and row 2 for yesterday.
        assertEquals(0, lm.getTopDecorationHeight(row(list, 0)));
        assertTrue(lm.getTopDecorationHeight(row(list, 1)) > 0);
        assertTrue(lm.getTopDecorationHeight(row(list, 2)) > 0);
    }

    @Test
    public void imeDoneSendsEmptyIsRefusedAndAFailedPostIsMarked() throws Exception {
        loggedInWithChat();
        MessagesListActivity activity = open();
        Fragment support = chatTab(activity, 0);
        RecyclerView list = list(support);
        int before = list.getAdapter().getItemCount();

        send(support, "Klavyeden", true);
        assertEquals("Klavyeden", item(list, 0).getMessageText());
        assertEquals("delivered_server", item(list, 0).getMessageStatus());

        // the service refuses an empty message (-6): it stays unsent and is marked failed
        send(support, "", false);
        assertEquals("deliver_failed", item(list, 0).getMessageStatus());
        assertEquals(-1, item(list, 0).getServerId());
        settle(300);
        assertEquals(View.VISIBLE, find(row(list, 0), ChatAlertView.class).getVisibility());

        // With the service stopped the third post fails too; the three sends added three rows in
        // all, before + 3.
        service.stop();
        send(support, "Bağlantı yok", false);
        assertEquals("deliver_failed", item(list, 0).getMessageStatus());
        assertEquals(before + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void trainerTabShowsItsOwnChatCountsUnreadAndMarksReadWhenSelected() throws Exception {
        loggedInWithChat();
        long now = System.currentTimeMillis();
        reply("sube", 1, "Destek", now);
        reply("pt", 1, "Programın hazır", now);
        reply("pt", 2, "Yarın 10:00'da görüşelim", now + 1000);
        settle(300);
        MessagesListActivity activity = open();
        Fragment support = chatTab(activity, 0), trainer = chatTab(activity, 1);
        // Waits until the trainer list holds its two replies and the trainer badge reads 2; the
        // support tab is open, so its reply is already read and its badge stays empty.
        waitFor(() -> list(trainer).getAdapter().getItemCount() == 2 && "2".equals(badge(support, activity, 1)));
        assertEquals(1, list(support).getAdapter().getItemCount());
        assertEquals("Destek", item(list(support), 0).getMessageText());
        assertEquals("Yarın 10:00'da görüşelim", item(list(trainer), 0).getMessageText());
        assertEquals("", badge(support, activity, 0));

        ((TabLayout) activity.findViewById(R.id.chat_tabs)).getTabAt(1).select();
        waitFor(() -> "".equals(badge(support, activity, 1)));
        // a reply on the open tab is read at once, one on the other tab is counted
        reply("pt", 3, "Unutma su iç", now + 2000);
        reply("sube", 2, "Dolabınız açıldı", now + 2000);
        waitFor(() -> "1".equals(badge(support, activity, 0)) && list(trainer).getAdapter().getItemCount() == 3);
        settle(300);
        assertEquals("", badge(support, activity, 1));

        // A message sent from the trainer tab is stored with type pt and leaves the support list
        // at its two messages.
        send(trainer, "Tamam hocam", false);
        assertEquals("delivered_server", item(list(trainer), 0).getMessageStatus());
        assertEquals("pt", item(list(trainer), 0).getMessageType());
        assertEquals(2, list(support).getAdapter().getItemCount());
    }
}
