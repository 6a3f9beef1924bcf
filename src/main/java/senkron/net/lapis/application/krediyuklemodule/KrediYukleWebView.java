/*
 * Runs a credit top-up screen: it loads the customer's bonus and credit balances from the API,
 * asks the API what bonus an entered amount earns, and then opens a payment form in an embedded
 * WebView. Results from LapisApi come back through onResponse, keyed by method name, and the
 * activity itself is the callback for every request. The web page reports the outcome by calling
 * sendResult through the JavaScript bridge. A result containing "True" from the sales host waits
 * four seconds, then shows a success alert, hides the WebView and reloads the balances.
 * isWebVisibile is the shared flag that decides which panel is shown and how the back key behaves.
 */
package senkron.net.lapis.application.krediyuklemodule;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.krediyukle.BonusBilgileri;
import senkron.net.lapis.data_layer.http.model.newsales.CariHesaplar;
import senkron.net.lapis.ui_helper.ProgressBarManager;
import senkron.net.lapis.util.JsonOperation;

public class KrediYukleWebView extends BaseActivity implements ApiClientCallback {

    private String url;
    private int musteriID, satisnoktasiID;
    private EditText tutar;
    /**
     * True while the WebView is shown and the balance panel is hidden; only showHideWebView flips
     * it, so every call toggles between the two panels.
     */
    private boolean isWebVisibile = false;
    private String webSatisServisURL;
    private android.webkit.WebView mWebView;
    /**
     * MyWebViewClient writes this on the UI thread and sendResult reads it on the WebView bridge
     * thread, so volatile makes the latest page URL visible there.
     */
    private volatile String acikSayfaURL;

    private LinearLayout kazanilanBakiye, optBtnsLL;
    private TextView bonusBakiyeText;
    private Button yukleBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kredi_yukle_web_view);
        setHeaderViewText(getResources().getString(R.string.kredit_yukle));

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            this.url = null;
        } else {
            this.url = extras.getString("URL");
        }

        // The customer ID and the sales site base URL are read once here; ApplyClick uses them to
        // build the payment form URL and isSatisSayfasi uses the base URL to check the page host.
        musteriID = LapisStore.getInstance().getInt("KULLANICI_ID_VALUE");
        webSatisServisURL = LapisStore.getInstance().getString("WEB_SATIS_SAYFA_URL");

        mWebView = findViewById(R.id.krediYukleWebView);
        mWebView.setWebViewClient(new MyWebViewClient());

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Page scripts reach WebAppInterface as the global object Android, for example
        // Android.sendResult(...).
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        // An "URL" extra is opened once the WebView is set up.
        openURL(url);

        this.tutar = findViewById(R.id.tutarField);
        kazanilanBakiye = findViewById(R.id.kazanilan_bakiyeLL);
        optBtnsLL = findViewById(R.id.option_btns_LL);
        bonusBakiyeText = findViewById(R.id.kredi_yukle_kazanin_bonusField);
        yukleBtn = findViewById(R.id.servis_satin_al_SatinAl);

        // The balance request runs on every create, and its reply arrives in onResponse under the
        // method name GetBakiyeBilgileri.
        getBakiyeBilgileri();
    }


    /**
     * Kullanıcı Mevcut bakyelilgerinin servise bildirildikden sonra
     * dönen bilgileri gösterili
     *
     * @param method       servis metodu isimi
     * @param errorcode    dönen cevabin hata kodu
     * @param responseBody dönen cevabin body
     */
    @Override
    public void onResponse(String method, int errorcode, String responseBody) {

        try {
            // Each API reply is routed by method name and then by error code: -2 and -1 only show
            // a message, 1 carries a JSON body, and any other code changes nothing. Any exception
            // while handling, such as a failed lookup or format, becomes a generic snackbar.
            switch (method) {

                case "GetBakiyeBilgileri":
                    switch (errorcode) {
                        case -2:
                            showSnackBar(getString(R.string.server_hata), 0);
                            break;
                        case -1:
                            showSnackBar(getString(R.string.musteri_bakiye_bilgieri_bulunmaktadir), 0);
                            break;
                        case 1:
                            // servisten musteri bakiye bilgileri gelince
                            CariHesaplar cariHesaplar = JsonOperation.deserialize(responseBody, CariHesaplar.class);

                            //eğer servsiten musteri bakiye bilgileri bilgisi gelmedi ise
                            if (cariHesaplar == null)
                                showSnackBar("Deserialize error GET_BAKIYE_BILGI", 1);
                            else {
                                //musteri bilgilerini tutan textview tanımlama
                                TextView bonus = findViewById(R.id.kredi_yuklemen_bonus);
                                TextView kredi = findViewById(R.id.kredi_yuklemen_kredit);
                                // Balances are shown with two decimals in the device locale, so
                                // 1234.5 becomes "1234.50", or "1234,50" where the locale uses a
                                // decimal comma.
                                bonus.setText(String.format(Locale.getDefault(), "%.2f", cariHesaplar.getBonusBakiye()));
                                kredi.setText(String.format(Locale.getDefault(), "%.2f", cariHesaplar.getKrediBakiye()));
                            }
                            break;
                    }
                    break;
                case "GetBonusBilgileri":
                    switch (errorcode) {
                        case -2:
                            showSnackBar(getString(R.string.server_hata), 1);
                            break;
                        case -1:
                            // tutara göre bonuslar yoksa
                            showSnackBar(getString(R.string.bonus_bakiye_bilgieri_bulunmaktadir), 0);
                            break;
                        case 1:

                            // tutara göre bonuslar varsa
                            BonusBilgileri bonusBilgileri = JsonOperation.deserialize(responseBody, BonusBilgileri.class);

                            if (bonusBilgileri == null)
                                showSnackBar("Deserialize error for GET_BONUS_BILGI", 1);
                            else {
                                // A bonus answer switches the form to its confirm state. The
                                // earned bonus and the option buttons appear, the load button
                                // hides, and the amount field locks so the shown bonus stays tied
                                // to the amount that was sent; EditClick reverses each of these
                                // steps.
                                kazanilanBakiye.setVisibility(View.VISIBLE);
                                optBtnsLL.setVisibility(View.VISIBLE);
                                yukleBtn.setVisibility(View.GONE);
                                TextView bonys_text = findViewById(R.id.kredi_yukle_kazanin_bonusField);
                                tutar.setEnabled(false);
                                bonys_text.setText(String.valueOf(bonusBilgileri.BonusTutar));
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception ex) {
            showSnackBar(getString(R.string.android_ex), 1);
        }

    }

    @Override
    public void onErrorResponse(String error) {
        showSnackBar(error, 1);
    }


    /**
     * Ekranda belirşecek olan web ekraninin visibilitesin ayarlamak
     */
    private void showHideWebView() {
        // Flipping the flag first means the two visibility lines below always show exactly one of
        // the balance panel and the WebView.
        isWebVisibile = !isWebVisibile;
        LinearLayout ll = findViewById(R.id.bakiye_bilgeriLL);
        ll.setVisibility(isWebVisibile ? View.GONE : View.VISIBLE);
        mWebView.setVisibility(isWebVisibile ? View.VISIBLE : View.GONE);
    }

    /**
     * Musterinin bakiyesini belirleyen metod
     */
    private void getBakiyeBilgileri() {
        LapisApi.GetBakiyeBilgi(this);
    }

    /**
     * butona basıldıktan sonra edittexin
     * icerisindeki bilgileri alır
     *
     * @param v butona basıldı bilgisi
     */
    public void Yukle(View v) {

        // For an entry such as "150", the text is sent unchanged to GetBonusBilgi, and the reply
        // returns through onResponse as GetBonusBilgileri.
        try {
            // Empty or non-positive amounts show a toast, and so does text that Double cannot
            // parse, such as "abc".
            if (!tutar.getText().toString().isEmpty() && Double.valueOf(tutar.getText().toString()) > 0.0)
                LapisApi.GetBonusBilgi(this, tutar.getText().toString());
            else showToast(getResources().getString(R.string.enter_valid_value));
        } catch (NumberFormatException ex) {
            showToast(getResources().getString(R.string.enter_valid_value));
        }
    }

    /**
     * Musteri krediyi yükelicek deyimiz
     *
     * @param view buton kontrolu
     */
    public void EditClick(View view) {
        // Undoes the confirm state set when a bonus reply arrives: the amount is unlocked and the
        // shown bonus is reset to 0, so a new amount can be priced.
        kazanilanBakiye.setVisibility(View.GONE);
        optBtnsLL.setVisibility(View.GONE);
        yukleBtn.setVisibility(View.VISIBLE);
        tutar.setEnabled(true);
        bonusBakiyeText.setText(String.valueOf(0));
    }

    /**
     * Web sayfasının adresi
     * Web view ı acar
     *
     * @param view buton kontrolu
     */
    public void ApplyClick(View view) {
        showHideWebView();
        // The amount is written with a comma decimal separator, so 12.5 is sent as tutar=12,5.
        // showHideWebView ran first, so the WebView is already visible when loading starts.
        url = String.format("%s/Account/GetPaymentForm?satisNoktasiID=%s&musteriID=%s&tutar=%s", webSatisServisURL, satisnoktasiID, musteriID, tutar.getText().toString().replace(".", ","));
        openURL(url);
    }

    /***
     * web sayfası açan metod
     * @param address web sayfasının adresi
     */
    private void openURL(String address) {

        // Null or empty addresses, for example when no URL extra was passed, leave the WebView
        // untouched and show no progress bar.
        if (address == null || address.isEmpty())
            return;

        mWebView.clearHistory();
        mWebView.clearCache(true);
        mWebView.loadUrl(address);
        // The progress bar shown here is hidden again in MyWebViewClient.onPageFinished.
        ProgressBarManager.getInstance().showProgress(this, "");
        mWebView.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the WebView is shown, back first steps back through web history. When none is
        // left, it returns to the balance panel and wipes history and cache instead of leaving the
        // activity.
        if (isWebVisibile && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }

            showHideWebView();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void buttonClick(int id, String result) {
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Every link the page follows is loaded in this same WebView, and returning true stops the
         * system from handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView newView, String url) {
            newView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            acikSayfaURL = url;
        }

        /**
         * This method also records the URL, so the host check in sendResult uses the last page
         * that finished loading. Cache and history are then cleared, which leaves only the current
         * entry for canGoBack.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            acikSayfaURL = url;
            ProgressBarManager.getInstance().hideProgrees();
            view.clearCache(true);
            view.clearHistory();
        }
    }

    /**
     * satisnoktasında web sayfasına
     * Bakye yuklemesini iletimek
     */
    private class WebAppInterface {
        Context mContext;

        /**
         * Context ayaralama
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * javascript e accessibility vermek
         */
        @JavascriptInterface
        public void sendResult(String s) {

            // The result counts only if its text contains "True" (case-sensitive) and the page
            // last recorded by the WebView client is on the sales host; anything else is ignored.
            if (s != null && s.contains("True") && isSatisSayfasi(acikSayfaURL)) {
                // A new thread does the waiting so the bridge thread is not blocked. After four
                // seconds, or sooner if interrupted, the success steps run on the UI thread
                // because they change views.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            if (Fabric.isInitialized()) {
                                Crashlytics.logException(e);
                            }
                        }
                        runOnUiThread(() -> yukleSuccesfull());
                    }
                }.start();
            }
        }

    }

    private boolean isSatisSayfasi(String address) {
        if (address == null || webSatisServisURL == null)
            return false;
        // Only the hosts are compared, ignoring letter case, so paths and query strings do not
        // matter; a null host on either side makes the result false.
        String host = Uri.parse(address).getHost();
        String satisHost = Uri.parse(webSatisServisURL).getHost();
        return host != null && host.equalsIgnoreCase(satisHost);
    }

    /**
     * prosessin suksusfulle oldugunda
     * kullnici uyurusu gardırül ve edittext teki bilgileri silin
     * ekrani acmak için
     */
    private void yukleSuccesfull() {
        showAlert(getResources().getString(R.string.uyurisi),
                getResources().getString(R.string.kredit_yukledi),
                null,
                null,
                getResources().getString(R.string.tamam),
                "TAMAM", false
        );
        // The amount field is emptied so the next top-up starts blank. This is only reached while
        // the WebView is shown, so showHideWebView returns to the balance panel before the
        // balances are requested again.
        EditText text = findViewById(R.id.tutarField);
        text.setText("");
        text.clearComposingText();
        showHideWebView();
        getBakiyeBilgileri();
    }
}
