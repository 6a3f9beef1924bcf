package senkron.net.lapis.application.yenisatismodule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** New sales, from YeniSatisGruplari (the home grid's entry), against the service stand-in. */
public class NewSalesTest extends LapisTestBase {

    private View row(Activity activity, int list, int position) throws Exception {
        RecyclerView rv = activity.findViewById(list);
        waitFor(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the activity that the click started, as Android would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String alert(FragmentActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        String message = text(dialog.getDialog().findViewById(R.id.mesaj).getRootView(), R.id.mesaj);
        dialog.dismiss();
        return message;
    }

    private YeniSatisServisler servicesOfGroup(int position) throws Exception {
        YeniSatisGruplari groups = Robolectric.buildActivity(YeniSatisGruplari.class).setup().get();
        row(groups, R.id.yeni_satis_gruplari, position).findViewById(R.id.txt_menu).performClick();
        return next(groups, YeniSatisServisler.class);
    }

    private ServisSatinAl buy(YeniSatisServisler services, int position) throws Exception {
        row(services, R.id.YeniSatisServislerList, position).findViewById(R.id.satinAlBtn).performClick();
        ServisSatinAl screen = next(services, ServisSatinAl.class);
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.service_satin_al_yuklemen_kredit).length() > 0);
        return screen;
    }

    @Test
    public void groupsListTheirServicesWithPriceAndDuration() throws Exception {
        loggedIn("ayse", "ayse123");
        YeniSatisGruplari groups = Robolectric.buildActivity(YeniSatisGruplari.class).setup().get();
        assertEquals("Kişisel Hizmetler", text(row(groups, R.id.yeni_satis_gruplari, 0), R.id.txt_menu));
        assertEquals("Paketler", text(row(groups, R.id.yeni_satis_gruplari, 1), R.id.txt_menu));

        View first = row(servicesOfGroup(0), R.id.YeniSatisServislerList, 0);
        assertEquals("Kişisel Antrenman", text(first, R.id.hizmetAdi));
        assertEquals("250.0 TL", text(first, R.id.listeFiyati));
        assertTrue(text(first, R.id.islemSuresi).startsWith("60 "));
        assertEquals(View.GONE, first.findViewById(R.id.detayBtn).getVisibility());
    }

    @Test
    public void aPackageShowsItsContents() throws Exception {
        loggedIn("ayse", "ayse123");
        YeniSatisServisler packages = servicesOfGroup(1);
        View healthPackage = row(packages, R.id.YeniSatisServislerList, 1);
        assertEquals("Sağlık Paketi", text(healthPackage, R.id.hizmetAdi));
        healthPackage.findViewById(R.id.detayBtn).performClick();
        PaketDetay detail = next(packages, PaketDetay.class);
        View first = row(detail, R.id.paketDetayList, 0), second = row(detail, R.id.paketDetayList, 1);
        assertEquals("Kişisel Antrenman", text(first, R.id.servis_adi));
        assertTrue(text(first, R.id.servis_sayisi).contains("4"));
        assertEquals("Masaj", text(second, R.id.servis_adi));
        assertTrue(text(second, R.id.servis_sayisi).contains("2"));
    }

    @Test
    public void buyingWithCreditDebitsItAndShowsTheNewBalance() throws Exception {
        loggedIn("ayse", "ayse123");
        ServisSatinAl screen = buy(servicesOfGroup(0), 0);
        View form = screen.getWindow().getDecorView();
        assertEquals("500,00", text(form, R.id.service_satin_al_yuklemen_kredit).replace('.', ','));
        ((Spinner) screen.findViewById(R.id.service_adet_spinner)).setSelection(1);
        settle(100);
        assertEquals("500,00", text(form, R.id.service_adet_tutar_field).replace('.', ','));
        ((CheckBox) screen.findViewById(R.id.service_agrement_accept_ChkBox)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.service_satin_al_KreditChkBox)).setChecked(true);
        screen.findViewById(R.id.servis_satin_al_SatinAl).performClick();
        assertEquals(screen.getString(R.string.buy_ok), alert(screen));
        waitFor(() -> text(form, R.id.service_satin_al_yuklemen_kredit).replace('.', ',').equals("0,00"));
    }

    @Test
    public void theServiceRefusesWhatTheBalanceDoesNotCoverOrWhenNothingIsChosen() throws Exception {
        loggedIn("mehmet", "mehmet123");
        ServisSatinAl screen = buy(servicesOfGroup(0), 0);
        ((CheckBox) screen.findViewById(R.id.service_agrement_accept_ChkBox)).setChecked(true);
        screen.findViewById(R.id.servis_satin_al_SatinAl).performClick();
        assertEquals(screen.getString(R.string.nothing_selected), alert(screen));
        ((CheckBox) screen.findViewById(R.id.service_satin_al_BonusChkBox)).setChecked(true);
        screen.findViewById(R.id.servis_satin_al_SatinAl).performClick();
        assertEquals(screen.getString(R.string.bakiye_yetersiz), alert(screen));
        assertEquals("100,00", text(screen.getWindow().getDecorView(), R.id.service_satin_al_yuklemen_kredit).replace('.', ','));
    }

    @Test
    public void cardPaymentOpensTheClubsFormAndItsSuccessCompletesThePurchase() throws Exception {
        loggedIn("ayse", "ayse123");
        ServisSatinAl screen = buy(servicesOfGroup(0), 0);
        ((CheckBox) screen.findViewById(R.id.service_agrement_accept_ChkBox)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.service_satin_al_CreditCardChkBox)).setChecked(true);
        screen.findViewById(R.id.servis_satin_al_SatinAl).performClick();
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://127.0.0.1/web/Account/GetPaymentForm?&musteriID=12&tutar=250,00",
                Shadows.shadowOf(web).getLastLoadedUrl().replace("250.00", "250,00"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("CustomDialog"));

        ((ServisSatinAl.WebAppInterface) Shadows.shadowOf(web).getJavascriptInterface("Android")).sendResult("True");
        assertEquals(screen.getString(R.string.buy_ok), alert(screen));
        assertEquals(View.GONE, web.getVisibility());
    }
}
