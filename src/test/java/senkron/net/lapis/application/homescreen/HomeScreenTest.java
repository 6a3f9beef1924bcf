/*
 * Tests the home screen: the module grid, the backdrop sheet with its profile and settings
 * buttons, the unread badge in the toolbar, and logging out. The helpers read the grid titles, tap
 * a view and return the activity the screen started next, and open the logout dialog through the
 * backdrop. The grid follows the menu_list order and, when the licence names modules, shows only
 * those. Logout is tested end to end, where it deletes the push endpoint and clears local messages
 * before the splash shows login, and without a network, where it only warns.
 */
package senkron.net.lapis.application.homescreen;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.application.Ayarlar;
import senkron.net.lapis.application.SplashHostActivity;
import senkron.net.lapis.application.login.LoginFragment;
import senkron.net.lapis.application.mesajlarmodule.MessagesListActivity;
import senkron.net.lapis.data_layer.DataRepository;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.LapisDatabase;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;
import senkron.net.lapis.data_layer.http.workers.PushWorker;
import senkron.net.lapis.ui_helper.dialogs.CustomDialog;
import senkron.net.lapis.application.bransrezervasyonlar.BranchReservationHizmetGruplarActivity;
import senkron.net.lapis.application.dietmodule.BeslenmeProgramlarimActivity;
import senkron.net.lapis.application.krediyuklemodule.KrediYukleWebView;
import senkron.net.lapis.application.login.models.Lisans;
import senkron.net.lapis.application.olcummodule.OlcumlerActivity;
import senkron.net.lapis.application.programmodule.ProgramlarimActivity;
import senkron.net.lapis.application.reservasyonmodule.ReservationActivity;
import senkron.net.lapis.application.studiodersmodule.StudioDersActivity;
import senkron.net.lapis.application.userinfo.KullaniciDetay;
import senkron.net.lapis.application.yenisatismodule.YeniSatisGruplari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home grid, backdrop, unread badge and log out of AppHostActivity, for ayse (MusteriID 12) behind the licence. */
public class HomeScreenTest extends HomeTestBase {

    /**
     * Reads the title of each bound grid cell in view order.
     */
    private List<String> titles() {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < menuList().getChildCount(); i++)
            t.add(((TextView) menuList().getChildAt(i).findViewById(R.id.menu_title)).getText().toString());
        return t;
    }

    private Intent tap(View view) {
        view.performClick();
        // Returns null if the click started nothing. Each call takes the started intent off the
        // list, so taps in a row each see their own.
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachGridModuleOpensItsActivity() throws Exception {
        loggedIn("ayse", "ayse123");
        openHome();
        // Eight cells are shown when no licence limits the modules.
        waitFor(() -> menuList().getChildCount() == 8);
        assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.menu_list)), titles());
        List<Class<?>> expected = Arrays.asList(ProgramlarimActivity.class, OlcumlerActivity.class, StudioDersActivity.class,
                BeslenmeProgramlarimActivity.class, ReservationActivity.class, KrediYukleWebView.class, YeniSatisGruplari.class,
                BranchReservationHizmetGruplarActivity.class);
        // Cell i must open the i-th class, so the expected list follows the grid's order.
        for (int i = 0; i < 8; i++) {
            Intent next = tap(menuList().getChildAt(i).findViewById(R.id.item_contanier));
            assertEquals(expected.get(i).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void gridShowsOnlyTheLicencedModulesInMenuOrder() throws Exception {
        loggedIn("ayse", "ayse123");
        Lisans lisans = new Lisans();
        lisans.setLisansText("fabrique");
        lisans.setTenantDomainName("androidLapis");
        lisans.setServiceAdress(service.getBaseUrl());
        // Modules 8, 2 and 6 are the eighth, second and sixth menu entries, counted from one. The
        // grid shows them in menu order even though the licence lists 8 first.
        lisans.setLapisMobileModuller("8,2,6");
        lisans.persistLisans();
        openHome();
        waitFor(() -> menuList().getChildCount() == 3);
        assertEquals(Arrays.asList("Ölçümlerim", "Kredi Yükle", "Branş Rezervasyonu"), titles());
        assertEquals(KrediYukleWebView.class.getName(), tap(menuList().getChildAt(1).findViewById(R.id.item_contanier)).getComponent().getClassName());
    }

    @Test
    public void backdropSlidesTheSheetAndOpensProfileAndSettings() throws Exception {
        loggedIn("ayse", "ayse123");
        openHome();
        View sheet = home.findViewById(R.id.home_menu_contanier);
        ImageButton navigation = views(toolbar(), ImageButton.class).get(0);
        // The first ImageButton in the toolbar is the navigation icon. It slides the sheet down,
        // which shows as a positive translationY once the animation time has passed.
        navigation.performClick();
        idleFor(600);
        assertTrue(sheet.getTranslationY() > 0);

        Intent profile = tap(home.findViewById(R.id.profile_btn));
        assertEquals(KullaniciDetay.class.getName(), profile.getComponent().getClassName());
        // Profile opens without history, so leaving it does not come back to it.
        assertTrue((profile.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        idleFor(600);
        // Opening profile also slides the sheet back to 0.
        assertEquals(0f, sheet.getTranslationY(), 0f);

        navigation.performClick();
        idleFor(600);
        assertTrue(sheet.getTranslationY() > 0);
        assertEquals(Ayarlar.class.getName(), tap(home.findViewById(R.id.settings_btn)).getComponent().getClassName());
        idleFor(600);
        assertEquals(0f, sheet.getTranslationY(), 0f);
    }

    private View badge() {
        return views(toolbar().getMenu().findItem(R.id.notications).getActionView(), TextView.class).get(0);
    }

    @Test
    public void badgeShowsWhileNotificationsOrChatsAreUnread() throws Exception {
        loggedIn("ayse", "ayse123");
        // Chat is enabled so that chat messages, as well as notifications, can raise the badge.
        LapisStore.getInstance().put("APP_IS_CHAT_ENABLED", true);
        openHome();
        DataRepository repository = ((AppController) home.getApplication()).getRepository();
        // Nothing is unread at the start, so once pending work settles the badge is hidden.
        settle(300);
        assertEquals(View.GONE, badge().getVisibility());

        // One unread notification shows the badge, and marking all notifications read hides it
        // again.
        repository.savePushMessage(new PushMessageEntity(0, "Kort 2 bakımda", "Duyuru", false, false, null, null, null, null, new Date()));
        waitFor(() -> badge().getVisibility() == View.VISIBLE);
        repository.updatePushNotificationsToRead();
        waitFor(() -> badge().getVisibility() == View.GONE);

        // An unread trainer chat shows the badge and marking trainer messages read hides it; a
        // later unread message of the other kind (0, "sube") shows it again.
        repository.saveChatMessage(new ChatMessagesEntity(901, 1, 201, false, "Yarın 10:00 uygun mu?", "pt", 0));
        waitFor(() -> badge().getVisibility() == View.VISIBLE);
        repository.updateAllTrainnerMessagesToRead();
        waitFor(() -> badge().getVisibility() == View.GONE);
        repository.saveChatMessage(new ChatMessagesEntity(902, 1, 0, false, "Merhaba", "sube", 0));
        waitFor(() -> badge().getVisibility() == View.VISIBLE);

        // The badge's action view also holds the button that opens the messages list.
        assertEquals(MessagesListActivity.class.getName(), tap(views(toolbar().getMenu().findItem(R.id.notications).getActionView(), ImageButton.class).get(0)).getComponent().getClassName());
    }

    private CustomDialog openExit() throws Exception {
        // Opens the backdrop, clicks the logout text in the home fragment, then finds the
        // CustomDialog among the fragments; the idles give the sheet's animation and the dialog's
        // commit time to run.
        views(toolbar(), ImageButton.class).get(0).performClick();
        idleFor(600);
        withText(home.getSupportFragmentManager().findFragmentByTag("home").getView(), R.string.loging_out).performClick();
        idleFor(100);
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof CustomDialog) return (CustomDialog) f;
        throw new AssertionError("no dialog");
    }

    @Test
    public void exitDeletesTheEndpointClearsTheMemberAndShowsLogin() throws Exception {
        loggedIn("ayse", "ayse123");
        // Registering for push first gives an endpoint ID that the logout then deletes at the
        // service, as checked below.
        new PushWorker(RuntimeEnvironment.getApplication()).registerForPush();
        waitFor(() -> LapisStore.getInstance().getBoolean("DID_REGISTER_TOKEN"));
        String endpoint = AppController.pinpointManager.getTargetingClient().currentEndpoint().getEndpointId();
        DataRepository repository = ((AppController) RuntimeEnvironment.getApplication()).getRepository();
        repository.savePushMessage(new PushMessageEntity(0, "Kort 2 bakımda", "Duyuru", false, false, null, null, null, null, new Date()));
        repository.saveChatMessage(new ChatMessagesEntity(901, 1, 201, false, "Merhaba", "pt", 0));
        LiveData<List<PushMessageEntity>> pushes = LapisDatabase.getInstance(RuntimeEnvironment.getApplication()).pushNoticationsDao().getUnReadMessages();
        LiveData<List<ChatMessagesEntity>> chats = repository.getAllNewChatMsg();
        // Observing forever keeps both LiveData active, so getValue follows the database as it
        // changes.
        pushes.observeForever(x -> { });
        chats.observeForever(x -> { });
        // Waits for exactly one unread notification and one new chat, so their removal on logout
        // can be seen.
        waitFor(() -> pushes.getValue() != null && pushes.getValue().size() == 1 && chats.getValue() != null && chats.getValue().size() == 1);
        openHome();

        CustomDialog confirm = openExit();
        assertEquals(home.getString(R.string.loging_out_text), ((TextView) confirm.getView().findViewById(R.id.mesaj)).getText().toString());
        // button2 confirms. The member ID leaves the preferences at once, before the clearing that
        // follows is polled.
        confirm.getView().findViewById(R.id.button2).performClick();
        assertFalse(LapisStore.getInstance().getUserPref().contains("KULLANICI_ID_VALUE"));
        waitFor(() -> pushes.getValue().isEmpty() && chats.getValue().isEmpty());
        waitFor(() -> LapisStore.getInstance().getUserPref().contains("DID_SETUP_PUSH"));
        assertEquals("", call("DeleteEndpoint", "{\"amazonEndpointId\":\"" + endpoint + "\"}"));

        // After the delay, the home screen has started the splash and IS_LOGIN is false.
        idleFor(1000);
        Intent splash = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SplashHostActivity.class.getName(), splash.getComponent().getClassName());
        assertFalse(LapisStore.getInstance().getBoolean("IS_LOGIN"));
        SplashHostActivity next = Robolectric.buildActivity(SplashHostActivity.class, splash).setup().get();
        idleFor(1500);
        // The splash then shows the login fragment in its container.
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }

    @Test
    public void exitWithoutInternetOnlyWarns() throws Exception {
        loggedIn("ayse", "ayse123");
        openHome();
        // Clearing the active network and sending the connectivity broadcast is how the home
        // screen learns there is no internet.
        Shadows.shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(10);
        CustomDialog warning = openExit();
        assertEquals(home.getString(R.string.loging_out_internet_uyurisi), ((TextView) warning.getView().findViewById(R.id.mesaj)).getText().toString());
        // Confirming the warning does not log out: IS_LOGIN stays true and no screen is started.
        warning.getView().findViewById(R.id.button2).performClick();
        idleFor(1500);
        assertTrue(LapisStore.getInstance().getBoolean("IS_LOGIN"));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }
}
