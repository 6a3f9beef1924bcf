/*
 * Drives the messages inbox end to end on Robolectric: rows are saved through the repository, the
 * screen is built, and the test waits for views bound from the database. Pages and badges are read
 * from the bottom navigation, the notifications list from its RecyclerView, and the detail from
 * the DialogFragment a row tap shows. Looper time is advanced on purpose, because badges are only
 * expected to clear once a page has been shown for a second.
 */
package senkron.net.lapis.application.mesajlarmodule;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import senkron.net.lapis.R;
import senkron.net.lapis.application.AppHostActivity;
import senkron.net.lapis.application.mesajlarmodule.fragments.ChatFragment;
import senkron.net.lapis.application.mesajlarmodule.fragments.PushMessagesListFragment;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inbox (chat and notification pages), the notifications list and one notification's detail. */
public class MessagesInboxTest extends MessagesTestBase {

    /** A notification's picture, as a file Glide can load here. */
    private static String image() throws Exception {
        // Writes an 8×8 PNG into the app's cache directory and returns its path, so a notification
        // can carry a picture that loads from a local file; the quality argument has no effect on
        // PNG output.
        java.io.File image = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "duyuru.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return image.getPath();
    }

    @Test
    public void inboxPagesChatAndNotificationsWithBadgesThatGoWhenRead() throws Exception {
        // Chat has to be enabled in the stored remote config before the inbox is built, or the
        // chat page and its badge are left out.
        loggedInWithChat();
        push("Duyuru", "Havuz bakımda", null, System.currentTimeMillis());
        reply("pt", 1, "Programın hazır", System.currentTimeMillis());
        // Gives the repository's writes time to land before the screens observe them.
        settle(500);
        AppHostActivity home = Robolectric.buildActivity(AppHostActivity.class).setup().get();
        settle(300);
        home.findViewById(R.id.mesaj_button).performClick();
        // Robolectric only records a started activity; the test checks the intent's target and
        // then builds that activity itself from the same intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MessagesListActivity.class.getName(), next.getComponent().getClassName());
        MessagesListActivity activity = Robolectric.buildActivity(MessagesListActivity.class, next).setup().get();
        settle(300);
        BottomNavigationView nav = activity.findViewById(R.id.mesajlar_navigation);
        ViewPager pager = activity.findViewById(R.id.mesajlar_view_pager);
        assertEquals(2, nav.getMenu().size());
        // The first fragment being the chat one means chat is page 0, and notifications come
        // second.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ChatFragment);
        // Both badges are expected: one for the unread notification and one for the unread reply.
        waitFor(() -> nav.getBadge(R.id.mesagges_chat) != null && nav.getBadge(R.id.mesagges_notifications) != null);

        nav.setSelectedItemId(R.id.mesagges_notifications);
        settle(300);
        // Selecting the navigation item has to move the pager, here to page index 1.
        assertEquals(1, pager.getCurrentItem());
        // A second of main-looper time passes before the notifications badge is expected gone; the
        // chat badge must stay because its reply is still unread.
        passTime(1);
        assertNull(nav.getBadge(R.id.mesagges_notifications));
        assertNotNull(nav.getBadge(R.id.mesagges_chat));

        // Going the other way, a pager change has to check the matching navigation item.
        pager.setCurrentItem(0);
        settle(300);
        assertTrue(nav.getMenu().findItem(R.id.mesagges_chat).isChecked());
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.chat_tabs)).getTabAt(1).select();
        settle(300);
        // The chat badge is only expected gone after the chat page's second tab has been shown for
        // a second.
        passTime(1);
        assertNull(nav.getBadge(R.id.mesagges_chat));
    }

    @Test
    public void withoutChatTheInboxIsTheNotificationsPageAlone() throws Exception {
        loggedIn("ayse", "ayse123");
        MessagesListActivity activity = open();
        BottomNavigationView nav = activity.findViewById(R.id.mesajlar_navigation);
        // Without chat, the menu, the pager adapter and the fragments each hold only the
        // notifications page.
        assertEquals(1, nav.getMenu().size());
        assertNull(nav.getMenu().findItem(R.id.mesagges_chat));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.mesajlar_view_pager)).getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof PushMessagesListFragment);
    }

    @Test
    public void notificationsListedNewestFirstAndMarkedReadWhenShown() throws Exception {
        loggedIn("ayse", "ayse123");
        long now = System.currentTimeMillis();
        // The older row is one day (86,400,000 ms) before now, so it has to be listed second.
        push("Eski", "Dün gönderildi", null, now - 86_400_000L);
        // Saved directly instead of through push, because this row needs a picture and push always
        // stores none.
        repo().savePushMessage(new PushMessageEntity(0, "Bugün gönderildi", "Yeni", false, false, null, image(), null, null, new java.util.Date(now)));
        settle(500);
        MessagesListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.push_message_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Yeni", "Eski"), texts(list, R.id.message_title));
        assertEquals(Arrays.asList("Bugün gönderildi", "Dün gönderildi"), texts(list, R.id.message_body));
        // The expected timestamp comes from the entity's own formatting of the same date, so the
        // test does not depend on the date format.
        assertEquals(new PushMessageEntity(0, null, null, false, false, null, null, null, null, new java.util.Date(now)).getTarih(),
                ((TextView) row(list, 0).findViewById(R.id.message_timestamp)).getText().toString());
        waitFor(() -> ((android.widget.ImageView) row(list, 0).findViewById(R.id.message_image)).getDrawable() != null);
        // The older row was saved without a picture, so its image view is expected to stay empty.
        assertNull(((android.widget.ImageView) row(list, 1).findViewById(R.id.message_image)).getDrawable());
        // Showing the list marks the notifications read, which turns the repository's unread flag
        // to false.
        waitFor(() -> Boolean.FALSE.equals(repo().getUnreadNotifications().getValue()));
    }

    @Test
    public void tappedNotificationOpensItsDetailAndItsLink() throws Exception {
        loggedIn("ayse", "ayse123");
        // A row flagged as having a link, where the link is a host without a scheme.
        repo().savePushMessage(new PushMessageEntity(0, "Yaz üyeliğinde indirim", "Kampanya", false, true, "www.kulup.example/kampanya",
                image(), null, null, new java.util.Date()));
        settle(500);
        MessagesListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.push_message_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        settle(300);
        // The detail is a DialogFragment added under the tag "message".
        DialogFragment detail = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message");
        View view = detail.getView();
        waitFor(() -> "Kampanya".contentEquals(((TextView) view.findViewById(R.id.message_title)).getText()));
        assertEquals("Yaz üyeliğinde indirim", ((TextView) view.findViewById(R.id.message_body)).getText().toString());
        assertFalse(((TextView) view.findViewById(R.id.message_timestamp)).getText().toString().isEmpty());
        waitFor(() -> ((android.widget.ImageView) view.findViewById(R.id.push_msg_image)).getDrawable() != null);
        // The link button has no id, so it is found as the first Button in the dialog.
        View link = find(view, android.widget.Button.class);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.kulup.example/kampanya", opened.getDataString());
    }
}
