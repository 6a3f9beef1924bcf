/*
 * Robolectric tests of the member profile screen KullaniciDetay, run against the service that
 * MemberAreaTestBase reaches through call(). Each test logs in, opens the screen through open()
 * and then checks one of four things: the fields it shows, pull-to-refresh, the edit-then-confirm
 * flow of each field, or an unknown member. The check is made both on screen and, through
 * atService(), on the values the service now holds. Success and failure are read from snackbars,
 * dialogs and toasts. The helpers waitFor and settle let asynchronous loads and saves finish.
 */
package senkron.net.lapis.application.userinfo;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import senkron.net.lapis.R;
import senkron.net.lapis.application.MemberAreaTestBase;
import senkron.net.lapis.data_layer.LapisStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Profile (backdrop "Profile"): the member's details, pull to refresh, and the in-place edits. */
public class KullaniciDetayTest extends MemberAreaTestBase {

    /**
     * Opens the profile screen. setup() drives it through create, start and resume. The profile
     * loads asynchronously, so the screen only counts as ready once the name field has text.
     */
    private KullaniciDetay open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KullaniciDetay.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        KullaniciDetay activity = Robolectric.buildActivity(KullaniciDetay.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.nameTextField).length() > 0);
        return activity;
    }

    private static String text(KullaniciDetay a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String atService(String field) throws Exception {
        return call("MobileUserInfo", "{\"MusteriID\":\"12\"}").replaceAll(".*\"" + field + "\":\"([^\"]*)\".*", "$1");
    }

    @Test
    public void showsTheMembersDetailsAndPullReloadsThem() throws Exception {
        loggedIn("ayse", "ayse123");
        KullaniciDetay a = open();
        assertEquals("Ayşe Yılmaz", text(a, R.id.nameTextField));
        assertEquals("Yıllık Gold (12 ay)", text(a, R.id.membershipTypeField));
        assertEquals("Merkez Şube", text(a, R.id.clubField));
        // The end date is shown without the time part that the service sends.
        assertFalse(text(a, R.id.endDateField).contains("00:00:00"));
        assertEquals("500.00", text(a, R.id.yuklenenTlField));
        assertEquals("50.00", text(a, R.id.yuklenenBonusField));
        assertEquals("Ali Kaya", text(a, R.id.sporDanismanField));
        assertEquals("Selin Koç", text(a, R.id.uyelikDanismanField));
        assertEquals("15.04.1990", text(a, R.id.birthdayField));

        // Changes the address at the service first, so the refresh can only pass if it really
        // fetches the record again.
        call("UserEvAdres", "{\"MusteriID\":\"12\",\"Adres\":\"Bağdat Cad. 5\"}");
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh_layout_info);
        // SwipeRefreshLayout gives no public way to fire its listener, so reflection reads the
        // private mListener field and calls onRefresh on it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The spinner stays on until the reload answers, and the assertion below shows it is
        // cleared afterwards.
        assertTrue(swipe.isRefreshing());
        waitFor(() -> text(a, R.id.homeAddField).equals("Bağdat Cad. 5"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void eachEditedFieldIsSavedAtTheService() throws Exception {
        loggedIn("ayse", "ayse123");
        KullaniciDetay a = open();
        // Each row holds the edit button, the field, the confirm button, the new value, that
        // value's key in the service's answer, and the label used in the confirmation snackbar.
        Object[][] rows = {
                {R.id.email_edit, R.id.mailTextField, R.id.email_ok, "ayse.yilmaz@example.com", "email", R.string.email},
                {R.id.cellNo_edit, R.id.mobilePhoneField, R.id.cellNo_ok, "0555 000 11 22", "cepTel", R.string.cell_number},
                {R.id.homeAdd_edit, R.id.homeAddField, R.id.homeAdd_ok, "Bağdat Cad. 5", "adres", R.string.home_adres},
                {R.id.workAdd_edit, R.id.workAddField, R.id.workAdd_ok, "Levent Plaza 3", "isAdresi", R.string.work_adres},
                {R.id.workTel_edit, R.id.workPhoneField, R.id.workTel_ok, "0216 777 88 99", "isTel", R.string.work_phone}};
        for (Object[] row : rows) {
            a.findViewById((int) row[0]).performClick();
            EditText field = a.findViewById((int) row[1]);
            // Pressing edit is what unlocks the field, and confirming locks it again.
            assertTrue(field.isEnabled());
            field.setText((String) row[3]);
            a.findViewById((int) row[2]).performClick();
            // The expected snackbar text is smth_updated filled in with the field's label.
            String updated = a.getString(R.string.smth_updated, a.getString((int) row[5]));
            waitFor(() -> snackbars(a).contains(updated));
            assertEquals(row[3], field.getText().toString());
            assertFalse(field.isEnabled());
            assertEquals(row[3], atService((String) row[4]));
            // Lets this row's snackbar time out before the next row starts.
            snackbarTimesOut(a);
        }
    }

    @Test
    public void birthdayIsPickedAndSaved() throws Exception {
        loggedIn("ayse", "ayse123");
        KullaniciDetay a = open();
        a.findViewById(R.id.birthday_edit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 4 is May and the field shows 20.05.1991.
        picker.updateDate(1991, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the dialog's date callback time to write into the field.
        settle(100);
        assertEquals("20.05.1991", text(a, R.id.birthdayField));
        // Picking a date only changes what is shown; confirming saves it, and the service stores
        // it as midnight of that day.
        a.findViewById(R.id.birthday_ok).performClick();
        waitFor(() -> snackbars(a).contains(a.getString(R.string.smth_updated, a.getString(R.string.birthday))));
        assertEquals("1991-05-20T00:00:00", atService("dogumTarihi"));
    }

    @Test
    public void invalidValuesAreRefusedOnTheSpotAndAFailureRevertsTheField() throws Exception {
        loggedIn("ayse", "ayse123");
        KullaniciDetay a = open();
        a.findViewById(R.id.email_edit).performClick();
        EditText mail = a.findViewById(R.id.mailTextField);
        // A malformed address and an empty one are both refused before any save: the field stays
        // open and the service keeps the old address.
        for (String bad : new String[]{"ayse-at-example", ""}) {
            mail.setText(bad);
            a.findViewById(R.id.email_ok).performClick();
            settle(300);
            assertTrue(mail.isEnabled());
            assertEquals("ayse@example.com", atService("email"));
        }
        a.findViewById(R.id.homeAdd_edit).performClick();
        EditText home = a.findViewById(R.id.homeAddField);
        home.setText("");
        a.findViewById(R.id.homeAdd_ok).performClick();
        settle(300);
        assertTrue(home.isEnabled());
        // Starting the home-address edit has left the unfinished mail edit closed and showing the
        // stored address again.
        assertFalse(mail.isEnabled());
        assertEquals("ayse@example.com", mail.getText().toString());

        // the service refuses a malformed number: the field goes back to the stored one
        a.findViewById(R.id.cellNo_edit).performClick();
        EditText cell = a.findViewById(R.id.mobilePhoneField);
        cell.setText("12");
        a.findViewById(R.id.cellNo_ok).performClick();
        waitFor(() -> snackbars(a).contains(a.getString(R.string.server_hata)));
        assertEquals("0532 111 22 33", cell.getText().toString());
        assertFalse(cell.isEnabled());
    }

    @Test
    public void unknownMemberShowsNoInformation() throws Exception {
        loggedIn("ayse", "ayse123");
        // Points the screen at member 99, whom the service does not know. The screen is opened
        // without an intent, and the answer is the "no information" toast.
        LapisStore.getInstance().put("KULLANICI_ID_VALUE", 99);
        KullaniciDetay a = Robolectric.buildActivity(KullaniciDetay.class).setup().get();
        waitFor(() -> a.getResources().getString(R.string.bilgieri_bulunmaktadir).equals(ShadowToast.getTextOfLatestToast()));
    }
}
