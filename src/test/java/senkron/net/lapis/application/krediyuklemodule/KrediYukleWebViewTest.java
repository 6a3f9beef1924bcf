/*
 * Drives the credit top-up screen that the home grid opens for member ayse. open waits until the
 * credit balance is filled in. quote types an amount and taps buy, and tap clicks a button found
 * by its label inside the balance block. page plays the payment page: it feeds a URL to the
 * WebViewClient's start and finish callbacks, then calls sendResult on the JavaScript object
 * registered as "Android". The tests cover balances, the bonus quote locking the amount, refused
 * amounts, a successful card payment and results that must not count.
 */
package senkron.net.lapis.application.krediyuklemodule;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.application.MemberAreaTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Credit and bonus (home grid "Kredi Yükle"): balances, the bonus quote and the card top-up on the club's payment page. */
public class KrediYukleWebViewTest extends MemberAreaTestBase {

    /**
     * The payment form URL expected for member 12 and amount 600; the success page is the same URL
     * with PaymentResult in place of GetPaymentForm.
     */
    private static final String FORM = "http://127.0.0.1/web/Account/GetPaymentForm?satisNoktasiID=0&musteriID=12&tutar=600";

    private KrediYukleWebView open() throws Exception {
        loggedIn("ayse", "ayse123");
        Intent intent = fromHomeGrid("Kredi Yükle");
        assertEquals(KrediYukleWebView.class.getName(), intent.getComponent().getClassName());
        KrediYukleWebView a = Robolectric.buildActivity(KrediYukleWebView.class, intent).setup().get();
        // Balances load in the background; a non-empty credit text marks the screen as ready.
        waitFor(() -> text(a, R.id.kredi_yuklemen_kredit).length() > 0);
        return a;
    }

    private static String text(KrediYukleWebView a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(KrediYukleWebView a, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views under the balance block whose text contains the
        // label, ignoring case; the first match is clicked, and get(0) throws if there is none.
        a.findViewById(R.id.bakiye_bilgeriLL).findViewsWithText(found, a.getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private void quote(KrediYukleWebView a, String amount) {
        ((EditText) a.findViewById(R.id.tutarField)).setText(amount);
        a.findViewById(R.id.servis_satin_al_SatinAl).performClick();
    }

    /** What the payment page does: it is shown at this address and calls Android.sendResult. */
    private static void page(KrediYukleWebView a, String url, String result) throws Exception {
        WebView web = a.findViewById(R.id.krediYukleWebView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Both callbacks receive the same URL, so any page check the screen makes sees that
        // address when the result arrives.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        Object android = shadowOf(web).getJavascriptInterface("Android");
        // The bridge object's class may not be public, so the method is made accessible before
        // being invoked with the page's result string.
        Method sendResult = android.getClass().getMethod("sendResult", String.class);
        sendResult.setAccessible(true);
        sendResult.invoke(android, result);
    }

    @Test
    public void showsCreditAndBonusBalances() throws Exception {
        KrediYukleWebView a = open();
        // Expected values use the default locale's format, so 500.0 becomes "500.00" or "500,00"
        // depending on it.
        assertEquals(String.format(Locale.getDefault(), "%.2f", 500.0), text(a, R.id.kredi_yuklemen_kredit));
        assertEquals(String.format(Locale.getDefault(), "%.2f", 50.0), text(a, R.id.kredi_yuklemen_bonus));
    }

    @Test
    public void aBonusQuoteLocksTheAmountAndEditUnlocksIt() throws Exception {
        KrediYukleWebView a = open();
        quote(a, "600");
        waitFor(() -> a.findViewById(R.id.option_btns_LL).getVisibility() == View.VISIBLE);
        // A quote for 600 comes back with a bonus of 60.0, and the amount field is locked until
        // Edit is tapped.
        assertEquals("60.0", text(a, R.id.kredi_yukle_kazanin_bonusField));
        assertFalse(a.findViewById(R.id.tutarField).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.servis_satin_al_SatinAl).getVisibility());
        tap(a, R.string.duzenle);
        assertTrue(a.findViewById(R.id.tutarField).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.option_btns_LL).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.servis_satin_al_SatinAl).getVisibility());
    }

    @Test
    public void noAmountIsRefusedAndAnAmountWithoutBonusSaysSo() throws Exception {
        KrediYukleWebView a = open();
        // Zero is refused on the screen with a toast; 50 goes to the service, which answers with a
        // no-bonus message, and the amount stays editable.
        quote(a, "0");
        assertEquals(a.getString(R.string.enter_valid_value), ShadowToast.getTextOfLatestToast());
        quote(a, "50");
        waitFor(() -> snackbars(a).contains(a.getString(R.string.bonus_bakiye_bilgieri_bulunmaktadir)));
        assertTrue(a.findViewById(R.id.tutarField).isEnabled());
    }

    @Test
    public void cardTopUpOnTheClubsPaymentPage() throws Exception {
        KrediYukleWebView a = open();
        quote(a, "600");
        waitFor(() -> a.findViewById(R.id.option_btns_LL).getVisibility() == View.VISIBLE);
        tap(a, R.string.onayla);
        WebView web = a.findViewById(R.id.krediYukleWebView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bakiye_bilgeriLL).getVisibility());
        assertEquals(FORM, shadowOf(web).getLastLoadedUrl());

        ((TextView) a.findViewById(R.id.kredi_yuklemen_kredit)).setText("");
        page(a, FORM.replace("GetPaymentForm", "PaymentResult"), "True");
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("CustomDialog") != null);
        DialogFragment alert = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        assertEquals(a.getString(R.string.kredit_yukledi), ((TextView) alert.getDialog().findViewById(R.id.mesaj)).getText().toString());
        // After a success the web view is hidden and the amount field is emptied.
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("", text(a, R.id.tutarField));
        waitFor(() -> text(a, R.id.kredi_yuklemen_kredit).length() > 0);
    }

    @Test
    public void onlyASuccessFromTheSalesHostCounts() throws Exception {
        KrediYukleWebView a = open();
        quote(a, "600");
        waitFor(() -> a.findViewById(R.id.option_btns_LL).getVisibility() == View.VISIBLE);
        tap(a, R.string.onayla);
        page(a, "http://payments.example/3d-secure", "True");
        page(a, FORM, "False");
        settle(5000);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("CustomDialog"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.krediYukleWebView).getVisibility());
    }
}
