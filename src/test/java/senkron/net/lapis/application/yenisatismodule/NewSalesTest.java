/*
 * Robolectric tests of the new-sales path. The path runs from the home grid entry "Yeni Satış" to
 * the sales groups, then to the services of one group. From there it leads either to a package's
 * contents or to the purchase screen ServisSatinAl. Helpers from MenuJobTestBase open each screen
 * (fromHome, clickText, next) and confirm alerts (alertOk). servicesOf() and buy() chain those
 * steps, so each test starts on the screen it checks. Purchases are checked for three payment
 * ways: credit, bonus and card. Card payment goes through a web form that reports back through a
 * JavaScript interface.
 */
package senkron.net.lapis.application.yenisatismodule;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import senkron.net.lapis.R;
import senkron.net.lapis.application.MenuJobTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New sales, from the home grid's entry, against the service stand-in. */
public class NewSalesTest extends MenuJobTestBase {

    /**
     * Lists fill asynchronously, so this waits until an adapter is set and the row at that
     * position has been laid out. Only then does it return the row's view.
     */
    private View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the groups screen from home, taps the group by its visible name and returns the
     * services screen that this tap starts.
     */
    private YeniSatisServisler servicesOf(String group) throws Exception {
        YeniSatisGruplari groups = fromHome("Yeni Satış", YeniSatisGruplari.class);
        clickText(groups.findViewById(R.id.yeni_satis_gruplari), group);
        return next(groups, YeniSatisServisler.class).get();
    }

    /**
     * Taps the buy button of the given row. The purchase screen counts as loaded once it shows the
     * member's credit balance.
     */
    private ServisSatinAl buy(YeniSatisServisler services, int position) throws Exception {
        row(services.findViewById(R.id.YeniSatisServislerList), position).findViewById(R.id.satinAlBtn).performClick();
        ServisSatinAl screen = next(services, ServisSatinAl.class).get();
        waitFor(() -> text(screen, R.id.service_satin_al_yuklemen_kredit).length() > 0);
        return screen;
    }

    /**
     * Turns '.' into ',' so the expected amounts are written one way whatever separator the screen
     * uses, for example "500.00" becomes "500,00".
     */
    private static String amount(ServisSatinAl screen, int id) {
        return text(screen, id).replace('.', ',');
    }

    @Test
    public void groupsListTheirServicesWithPriceAndDuration() throws Exception {
        loggedIn("ayse", "ayse123");
        View first = row(servicesOf("Kişisel Hizmetler").findViewById(R.id.YeniSatisServislerList), 0);
        assertEquals("Kişisel Antrenman", text(first, R.id.hizmetAdi));
        assertEquals("250.0 TL", text(first, R.id.listeFiyati));
        assertTrue(text(first, R.id.islemSuresi).startsWith("60 "));
        // A single service has no detail button; the package below shows one, and it opens the
        // package's contents.
        assertEquals(View.GONE, first.findViewById(R.id.detayBtn).getVisibility());
    }

    @Test
    public void aPackageShowsItsContents() throws Exception {
        loggedIn("ayse", "ayse123");
        YeniSatisServisler packages = servicesOf("Paketler");
        View healthPackage = row(packages.findViewById(R.id.YeniSatisServislerList), 1);
        assertEquals("Sağlık Paketi", text(healthPackage, R.id.hizmetAdi));
        healthPackage.findViewById(R.id.detayBtn).performClick();
        RecyclerView contents = next(packages, PaketDetay.class).get().findViewById(R.id.paketDetayList);
        assertEquals("Kişisel Antrenman", text(row(contents, 0), R.id.servis_adi));
        // Checks the count of each service in the package: four training sessions and two
        // massages.
        assertTrue(text(row(contents, 0), R.id.servis_sayisi).contains("4"));
        assertEquals("Masaj", text(row(contents, 1), R.id.servis_adi));
        assertTrue(text(row(contents, 1), R.id.servis_sayisi).contains("2"));
    }

    @Test
    public void buyingWithCreditDebitsItAndShowsTheNewBalance() throws Exception {
        loggedIn("ayse", "ayse123");
        ServisSatinAl screen = buy(servicesOf("Kişisel Hizmetler"), 0);
        assertEquals("500,00", amount(screen, R.id.service_satin_al_yuklemen_kredit));
        ((Spinner) screen.findViewById(R.id.service_adet_spinner)).setSelection(1);
        settle(100);
        assertEquals("500,00", amount(screen, R.id.service_adet_tutar_field));
        ((CheckBox) screen.findViewById(R.id.service_agrement_accept_ChkBox)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.service_satin_al_KreditChkBox)).setChecked(true);
        screen.findViewById(R.id.servis_satin_al_SatinAl).performClick();
        alertOk(screen, R.string.buy_ok);
        waitFor(() -> amount(screen, R.id.service_satin_al_yuklemen_kredit).equals("0,00"));
    }

    @Test
    public void theServiceRefusesWhatTheBalanceDoesNotCoverOrWhenNothingIsChosen() throws Exception {
        // This member's credit is 100,00, as the last assertion shows, and that is below the
        // 250,00 price.
        loggedIn("mehmet", "mehmet123");
        ServisSatinAl screen = buy(servicesOf("Kişisel Hizmetler"), 0);
        ((CheckBox) screen.findViewById(R.id.service_agrement_accept_ChkBox)).setChecked(true);
        // No payment way is ticked yet, so the buy press gives nothing_selected. Ticking bonus
        // alone then gives bakiye_yetersiz, and the balance stays as it was.
        screen.findViewById(R.id.servis_satin_al_SatinAl).performClick();
        alertOk(screen, R.string.nothing_selected);
        ((CheckBox) screen.findViewById(R.id.service_satin_al_BonusChkBox)).setChecked(true);
        screen.findViewById(R.id.servis_satin_al_SatinAl).performClick();
        alertOk(screen, R.string.bakiye_yetersiz);
        assertEquals("100,00", amount(screen, R.id.service_satin_al_yuklemen_kredit));
    }

    @Test
    public void cardPaymentOpensTheClubsFormAndItsSuccessCompletesThePurchase() throws Exception {
        loggedIn("ayse", "ayse123");
        ServisSatinAl screen = buy(servicesOf("Kişisel Hizmetler"), 0);
        ((CheckBox) screen.findViewById(R.id.service_agrement_accept_ChkBox)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.service_satin_al_CreditCardChkBox)).setChecked(true);
        // Card payment opens the payment form in the screen's WebView, with the customer id and
        // the amount of one session in the address.
        screen.findViewById(R.id.servis_satin_al_SatinAl).performClick();
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://127.0.0.1/web/Account/GetPaymentForm?&musteriID=12&tutar=250,00",
                shadowOf(web).getLastLoadedUrl().replace("250.00", "250,00"));
        // No dialog with the tag CustomDialog is open while the form is shown.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("CustomDialog"));
        // A volume key leaves the form open; only Back closes it.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(View.VISIBLE, web.getVisibility());

        ((ServisSatinAl.WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).sendResult("True");
        alertOk(screen, R.string.buy_ok);
        assertEquals(View.GONE, web.getVisibility());
    }
}
