package senkron.net.lapis.application.mesajlarmodule;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.mesajlarmodule.fragments.ChatFragment;
import senkron.net.lapis.data_layer.DataRepository;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;
import senkron.net.lapis.data_layer.http.workers.RemoteConfigurator;

import static org.robolectric.Shadows.shadowOf;

/** The messages screen for ayse, logged in behind the licence, with the service's remote config applied as after a login. */
abstract class MessagesTestBase extends LapisTestBase {

    /** The app's database may still hold an earlier test's rows; each test starts from empty tables. */
    @Before
    public void emptyDatabase() throws Exception {
        // Room refuses clearAllTables on the main thread, so it runs on its own thread. join()
        // keeps the test from starting before the tables are empty.
        Thread clear = new Thread(((AppController) RuntimeEnvironment.getApplication()).getDatabase()::clearAllTables);
        clear.start();
        clear.join();
    }

    protected DataRepository repo() {
        return ((AppController) RuntimeEnvironment.getApplication()).getRepository();
    }

    /** Logs ayse in and lets RemoteConfigurator store the service's remote config (chat enabled in the seed). */
    protected void loggedInWithChat() throws Exception {
        loggedIn("ayse", "ayse123");
        // The remote config is stored asynchronously; the chat flag turning true shows it has been
        // applied.
        RemoteConfigurator.RemoteConfig();
        waitFor(() -> LapisStore.getInstance().getBooleanWithDefault("APP_IS_CHAT_ENABLED", false));
    }

    protected MessagesListActivity open() throws Exception {
        MessagesListActivity activity = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
        settle(300);
        return activity;
    }

    /** A notification as a push delivery stores it. */
    protected void push(String title, String body, String url, long receivedAt) {
        // The fifth argument is true exactly when a URL is given, so a notification without a link
        // has no link flag.
        repo().savePushMessage(new PushMessageEntity(0, body, title, false, url != null, url, null, null, null, new Date(receivedAt)));
    }

    /** A chat reply as a push delivery stores it: not read, from the club. */
    protected void reply(String type, int order, String text, long at) {
        // 500 + order gives each distinct order its own id. The state "not_read" makes the reply
        // count toward the chat badge.
        repo().saveChatMessage(new ChatMessagesEntity(0, 500 + order, order, 7, text, type, "10:00", "not_read", false, new Date(at)));
    }

    protected void passTime(long seconds) {
        // Advances the paused main looper's clock and runs every task posted for that span, such
        // as delayed badge removals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The tab's chat fragment (0 support, 1 trainer) of the chat page. */
    protected Fragment chatTab(MessagesListActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ChatFragment) return f.getChildFragmentManager().getFragments().get(tab);
        // Reached when chat is off and the inbox has no chat page.
        throw new AssertionError("no chat page");
    }

    /** Texts of the list's laid-out rows in adapter order. */
    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Rows that are not laid out have no holder; they come out as null, so the result
            // still has one entry per adapter item.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            out.add(h == null ? null : ((TextView) h.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** The first view of this class under root (bound views the layout gives no id). */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, root before children; returns null when no view of the class exists.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    protected static View row(RecyclerView list, int position) {
        // Throws if the row at that position is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
