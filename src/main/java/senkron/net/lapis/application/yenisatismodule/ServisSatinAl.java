/*
 * Lets the user buy one selected service in a quantity of 1 to 10, paying from bonus or credit
 * balance or by card through a web payment page. The service comes from the intent extra
 * "SelectedHizmet" or from saved state; onStart fills the form, and onCreate fetches the bonus and
 * credit balances. Checking the agreement box reveals the payment options. ServisAl then either
 * posts the purchase, whose result arrives in onResponse, or opens the card page in a WebView.
 * That page reports back through a JavaScript bridge; a successful result switches to credit and
 * clicks the buy button again. The flags webViewIsShown and flagSozlesme record which overlay is
 * up, so the back key can close it.
 */
package senkron.net.lapis.application.yenisatismodule;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.newsales.CariHesaplar;
import senkron.net.lapis.data_layer.http.model.newsales.SatisiYapilabilenHizmetler;
import senkron.net.lapis.data_layer.http.model.newsales.YeniSatis;
import senkron.net.lapis.ui_helper.ProgressBarManager;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class ServisSatinAl extends BaseActivity implements ApiClientCallback {
    /**
     * Bundle key for the zero-based quantity index, saved alongside the service under
     * "SelectedHizmet".
     */
    private static final String SELECTED_SPINNER = "Spinner_Position";
    /**
     * Replaced in onCreate; it becomes null when the activity was started without extras, and
     * onStart then skips setForm.
     */
    SatisiYapilabilenHizmetler selectedHizmet = new SatisiYapilabilenHizmetler();
    CheckBox agreementChkBox, bonusChckBox, kreditChckBox, creditCardChckBox;
    TextView tutar;

    /**
     * -1 means no quantity has been picked yet; setSpinner turns it into index 0 (quantity 1), and
     * ServisAl sends index + 1.
     */
    private int spinnerPosition = -1;

    /*PAYMENT*/
    WebView webView;
    /**
     * Last purchase response from PostSatinAl; onResponse branches on its Sonuc code.
     */
    YeniSatis yeniSatisResult;
    /**
     * Base URL read from LapisStore. It prefixes the contract and payment page URLs and is the
     * reference host and scheme for isPaymentDomainPage.
     */
    private String urlDomain;
    private Animation animShow, animHide;
    /**
     * True while the payment page or the contract is on screen, so onKeyDown intercepts the back
     * key instead of leaving the activity.
     */
    private boolean webViewIsShown = false;
    /**
     * Toggled only by showHideSozlesme; true while the contract text replaces the form.
     */
    private boolean flagSozlesme = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servis_satin_al);
        this.setFinishOnTouchOutside(false);

        //Get selected hizmet
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                selectedHizmet = null;
            } else {
                selectedHizmet = (SatisiYapilabilenHizmetler) extras.get("SelectedHizmet");
            }
        } else {
            selectedHizmet = (SatisiYapilabilenHizmetler) savedInstanceState.getSerializable("SelectedHizmet");
            spinnerPosition = savedInstanceState.getInt(SELECTED_SPINNER);
        }

        agreementChkBox = (CheckBox) findViewById(R.id.service_agrement_accept_ChkBox);
        bonusChckBox = (CheckBox) findViewById(R.id.service_satin_al_BonusChkBox);
        kreditChckBox = (CheckBox) findViewById(R.id.service_satin_al_KreditChkBox);
        creditCardChckBox = (CheckBox) findViewById(R.id.service_satin_al_CreditCardChkBox);

        urlDomain = LapisStore.getInstance().getString("WEB_SATIS_SAYFA_URL");
        webView = (WebView) findViewById(R.id.webview);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.payment_OptionsLL);

        // Unchecking hides the payment options and clears all three payment boxes, so no method
        // stays selected once acceptance is withdrawn. The animations used here are loaded by
        // initAnimation at the end of onCreate, before any user change can fire this listener.
        agreementChkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                layout.setVisibility(View.VISIBLE);
                layout.startAnimation(animShow);
            } else {
                layout.startAnimation(animHide);
                layout.setVisibility(View.GONE);
                bonusChckBox.setChecked(false);
                kreditChckBox.setChecked(false);
                creditCardChckBox.setChecked(false);
            }
        });

        getBakiyeBilgileri();
        initAnimation();
    }

    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        animHide = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable("SelectedHizmet", selectedHizmet);
        savedInstanceState.putInt(SELECTED_SPINNER, spinnerPosition);
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedHizmet = (SatisiYapilabilenHizmetler) savedInstanceState.getSerializable("SelectedHizmet");
        spinnerPosition = savedInstanceState.getInt(SELECTED_SPINNER);
        // Runs after onStart, so on recreation setForm runs twice; this second pass rebuilds the
        // spinner with the restored index.
        setForm(selectedHizmet);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (selectedHizmet != null) {
            setForm(selectedHizmet);
        }
    }

    /**
     * Shows the service name and its unit list price, then builds the quantity spinner priced from
     * that same list price.
     */
    private void setForm(SatisiYapilabilenHizmetler selectedHizmet) {
        TextView serviceAdi = (TextView) findViewById(R.id.service_adi_field);
        serviceAdi.setText(selectedHizmet.getHizmetAdi());

        tutar = (TextView) findViewById(R.id.service_adet_tutar_field);
        // Formatting uses the default locale, so 12.5 shows as "12.50" or as "12,50" under a comma
        // locale such as Turkish. This text is what PostSatinAl and the payment URL later receive.
        final String liste_fiyati = String.format(Locale.getDefault(), "%.2f", selectedHizmet.ListeFiyati);
        tutar.setText(liste_fiyati);

        setSpinner(selectedHizmet.ListeFiyati);
    }

    private void setSpinner(final double price) {
        Spinner spinner = (Spinner) findViewById(R.id.service_adet_spinner);
        spinner.getBackground().setColorFilter(getResources().getColor(R.color.secondaryColor), PorterDuff.Mode.SRC_ATOP);
        // Quantities 1 to 10 as strings; a selected index is always the quantity minus one.
        List<String> list = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
        final int suggestedSelection = spinnerPosition == -1 ? 0 : spinnerPosition;
        Helper.setupSpinnerWithSelection(ServisSatinAl.this, list, spinner, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                //position zero based not one. value returned should be added with 1
                spinnerPosition = position;
                // Total is unit price times quantity; for example, price 12.5 at index 2 gives
                // 12.5 × 3 = "37.50".
                String tutar_text = String.format(Locale.getDefault(), "%.2f", ((price) * (position + 1)));
                tutar.setText(tutar_text);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        }, suggestedSelection);
    }

    /**
     * Clicking the label toggles the box, which runs the checked-change listener above.
     */
    public void aggrementTextClick(View view) {
        agreementChkBox.setChecked(!agreementChkBox.isChecked());
    }

    /**
     * Bonus and credit exclude card payment; these label handlers only clear the other boxes and
     * do not check their own.
     */
    public void bonusTextClick(View view) {
        creditCardChckBox.setChecked(false);
    }

    public void kreditTextClick(View view) {
        creditCardChckBox.setChecked(false);
    }

    /**
     * Choosing card clears both balance options, so ServisAl takes the web payment path.
     */
    public void creditCardTextClick(View view) {
        bonusChckBox.setChecked(false);
        kreditChckBox.setChecked(false);
    }

    /*Payment Web view*/
    private void showWebView() {
        webViewIsShown = true;
        ((ScrollView) findViewById(R.id.scrollview)).setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void hideWebView() {
        webViewIsShown = false;
        ((ScrollView) findViewById(R.id.scrollview)).setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Switches to the contract view and loads the contract page in its own WebView. That page is
     * expected to call AndroidSozlesme.setSozlesme, which fills the text and hides the progress
     * bar. The culture code follows the device language and defaults to trTR for any language not
     * listed; for example, "en" loads urlDomain +
     * "/Account/GetYeniSatisSozlesmesi?cultureCode=enUS".
     */
    public void showAggrement(View view) {
        showHideSozlesme();
        WebView webViewSOzleme = (WebView) findViewById(R.id.webviewSozlesme);
        WebSettings webSettings = webViewSOzleme.getSettings();
        webViewSOzleme.setWebViewClient(new MyWebViewClient());
        webViewSOzleme.addJavascriptInterface(new WebAppInterface(), "AndroidSozlesme");
        webSettings.setJavaScriptEnabled(true);
        String cultreCode = "trTR";
        switch (Locale.getDefault().getLanguage()) {
            case "tr":
                cultreCode = "trTR";
                break;
            case "de":
                cultreCode = "de";
                break;
            case "ru":
                cultreCode = "ruRU";
                break;
            case "en":
                cultreCode = "enUS";
                break;
            case "el":
                cultreCode = "GRGR";
                break;
            case "sq":
                cultreCode = "ALBALB";
                break;
        }
        // Marks an overlay as shown so that the back key closes the contract instead of the
        // activity.
        webViewIsShown = true;
        webViewSOzleme.clearCache(true);
        webViewSOzleme.clearHistory();
        webViewSOzleme.loadUrl(String.format("%s/Account/GetYeniSatisSozlesmesi?cultureCode=%s", urlDomain, cultreCode));
        ProgressBarManager.getInstance().showProgress(ServisSatinAl.this, "");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back while an overlay is up always hides the progress bar. If the payment WebView has
        // history it steps back; otherwise it hides and clears the payment view. In both cases an
        // open contract is toggled closed, and true is returned so the activity stays.
        if (webViewIsShown && keyCode == KeyEvent.KEYCODE_BACK) {
            ProgressBarManager.getInstance().hideProgrees();
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                if (flagSozlesme) {
                    showHideSozlesme();
                }
                return true;
            }
            // hideWebView makes the form visible again, and the following toggle then hides the
            // contract text and restores the header.
            hideWebView();
            webView.clearHistory();
            webView.clearCache(true);
            if (flagSozlesme) {
                showHideSozlesme();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens the card payment page. Its URL carries the customer ID from LapisStore and the
     * displayed total with '.' replaced by ','; for example, "37.50" becomes "37,50", while a
     * comma-locale "37,50" passes unchanged. The page calls back through the "Android" bridge.
     */
    private void setWebView() {
        showWebView();
        WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(new MyWebViewClient());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        // Reads the total field directly and shadows the tutar field; both point to the same view.
        TextView tutar = (TextView) findViewById(R.id.service_adet_tutar_field);

        int musteriID = LapisStore.getInstance().getInt("KULLANICI_ID_VALUE");
        final String urlPayment = String.format("%s/Account/GetPaymentForm?&musteriID=%s&tutar=%s", urlDomain, musteriID, tutar.getText().toString().replace(".", ","));
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(urlPayment);
        webView.requestFocus();
        ProgressBarManager.getInstance().showProgress(ServisSatinAl.this, "");
    }


    /**
     * Each call flips between the form and the contract text and swaps the header title to match.
     * Callers therefore toggle only when flagSozlesme says the contract is open, or when they mean
     * to open it.
     */
    private void showHideSozlesme() {
        flagSozlesme = !flagSozlesme;
        ((ScrollView) findViewById(R.id.scrollview)).setVisibility(flagSozlesme ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.sozlesme_text)).setVisibility(flagSozlesme ? View.VISIBLE : View.GONE);
        TextView headerTextView = (TextView) findViewById(R.id.servis_satin_Header);
        if (flagSozlesme) {
            headerTextView.setText(getResources().getString(R.string.yeni_satis_sozlesme));
        } else {
            headerTextView.setText(getResources().getString(R.string.satin_al_header));
        }
    }

    private void viewSozlesme(String sozlesmeText) {
        TextView sozlesme = (TextView) findViewById(R.id.sozlesme_text);
        // Lets a long contract text scroll inside the TextView.
        sozlesme.setMovementMethod(new ScrollingMovementMethod());
        sozlesme.setText(sozlesmeText);
    }

    /**
     * Card payment succeeded: closes the payment view, leaves credit as the only selected method,
     * and clicks the buy button programmatically.
     */
    protected void paymentSuccesfull() {
        hideWebView();
        creditCardChckBox.setChecked(false);
        bonusChckBox.setChecked(false);
        kreditChckBox.setChecked(true);
        Button button = (Button) findViewById(R.id.servis_satin_al_SatinAl);
        button.performClick();
    }

    private boolean isPaymentDomainPage(String url) {
        if (url == null || urlDomain == null) {
            return false;
        }
        Uri base = Uri.parse(urlDomain);
        Uri page = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * Bridge exposed to page JavaScript. Its methods run off the UI thread, so UI work is posted
     * with runOnUiThread.
     */
    public class WebAppInterface {

        @JavascriptInterface
        public void sendResult(String queryResult) {
            // Any result containing the substring "True" counts as success. The current URL is
            // read inside the UI-thread block, because WebView methods must be called on that
            // thread.
            if (queryResult != null && queryResult.contains("True")) {
                runOnUiThread(() -> {
                    if (isPaymentDomainPage(webView.getUrl())) {
                        paymentSuccesfull();
                    }
                });
            }
        }

        @JavascriptInterface
        public void setSozlesme(String text) {
            // A null text is ignored, which leaves the progress bar as it was.
            if (text != null) {
                runOnUiThread(() -> {
                    ProgressBarManager.getInstance().hideProgrees();
                    viewSozlesme(text);
                });

            }
        }
    }

    /**
     * Keeps every navigation inside the same WebView. After each page load it hides the progress
     * bar and clears the cache and history.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ProgressBarManager.getInstance().hideProgrees();
            view.clearCache(true);
            view.clearHistory();
        }
    }

    /**
     * Fetches the bonus and credit balances; it runs on create and again after a successful
     * purchase. Code -2 reports a server error, -1 reports that no balance information exists, and
     * 1 fills both fields with two decimals. Any other code is ignored.
     */
    public void getBakiyeBilgileri() {
        LapisApi.GetBakiyeBilgi(new ApiClientCallback() {
            @Override
            public void onResponse(String functionName, int resultCode, String responseMessage) {
                String returned_error = "";
                switch (resultCode) {
                    case -2://SERVER ERROR
                        try {
                            returned_error = getString(R.string.server_hata);
                            showSnackBar(returned_error, 0);
                        } catch (Exception ex) {
                            returned_error = getString(R.string.android_ex);
                            showSnackBar(returned_error, 1);

                        }
                        break;
                    case -1: //INFO
                        try {
                            returned_error = getString(R.string.musteri_bakiye_bilgieri_bulunmaktadir);
                            showSnackBar(returned_error, 0);

                        } catch (Exception ex) {
                            returned_error = getString(R.string.android_ex);
                            showSnackBar(returned_error, 1);

                        }
                        break;
                    case 1://Success
                        try {
                            // A null deserialization result is reported separately from an
                            // exception; both end in a snackbar.
                            CariHesaplar cariHesapResult = JsonOperation.deserialize(responseMessage, CariHesaplar.class);
                            if (cariHesapResult != null) {
                                TextView bonus = (TextView) findViewById(R.id.service_satin_al_yuklemen_bonus);
                                TextView kredi = (TextView) findViewById(R.id.service_satin_al_yuklemen_kredit);
                                bonus.setText(String.format(Locale.getDefault(), "%.2f", cariHesapResult.getBonusBakiye()));
                                kredi.setText(String.format(Locale.getDefault(), "%.2f", cariHesapResult.getKrediBakiye()));
                            } else {
                                returned_error = "Deserialize error in GetBakiyeBilgi";
                                showSnackBar(returned_error, 1);
                            }

                        } catch (Exception ex) {
                            returned_error = getString(R.string.android_ex);
                            showSnackBar(returned_error, 1);

                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onErrorResponse(String message) {
                showSnackBar(message, 1);
            }
        });
    }

    /**
     * Receives the PostSatinAl result, since ServisAl passes this activity as the callback. Sonuc
     * -1 and -2 both show insufficient balance, -4 shows that nothing was selected, -5 shows the
     * server's message, -6 shows a server error, and any positive value means success. Sonuc 0, -3
     * and values below -6 show nothing.
     */
    @Override
    public void onResponse(String functionName, int resultCode, String responseMessage) {
        String returned_error = "";

        switch (resultCode) {
            case -2://SERVER ERROR
                try {
                    returned_error = getString(R.string.server_hata);
                    showSnackBar(returned_error, 1);

                } catch (Exception ex) {
                    returned_error = getString(R.string.android_ex);
                    showSnackBar(returned_error, 1);

                }
                break;
            case -1: //UNKNWON ERROR
                try {
                    returned_error = getString(R.string.unknwon_error);
                    showSnackBar(returned_error, 1);

                } catch (Exception ex) {
                    returned_error = getString(R.string.android_ex);
                    showSnackBar(returned_error, 1);

                }
                break;
            case 1://Success
                try {
                    yeniSatisResult = JsonOperation.deserialize(responseMessage, YeniSatis.class);
                    if (yeniSatisResult != null) {
                        if (yeniSatisResult.Sonuc == -1) {
                            showAlert(getResources().getString(R.string.satin_al_header_alert),
                                    getResources().getString(R.string.bakiye_yetersiz),
                                    null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } else if (yeniSatisResult.Sonuc == -2) {
                            showAlert(getResources().getString(R.string.satin_al_header_alert),
                                    getResources().getString(R.string.bakiye_yetersiz),
                                    null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } else if (yeniSatisResult.Sonuc == -4) {
                            showAlert(getResources().getString(R.string.satin_al_header_alert),
                                    getResources().getString(R.string.nothing_selected),
                                    null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } else if (yeniSatisResult.Sonuc == -5) {
                            // Falls back to the generic unknown-error text when the server message
                            // is null or empty.
                            String message = yeniSatisResult.getMessage() != null && !yeniSatisResult.getMessage().isEmpty() ? yeniSatisResult.getMessage() : getString(R.string.unknwon_error);
                            showAlert(getResources().getString(R.string.satin_al_header_alert),
                                    message,
                                    null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } else if (yeniSatisResult.Sonuc == -6) {
                            showAlert(getResources().getString(R.string.satin_al_header_alert),
                                    getResources().getString(R.string.server_hata),
                                    null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        } else if (yeniSatisResult.Sonuc > 0) {
                            // Refreshes the displayed balances, since the purchase has changed
                            // them.
                            getBakiyeBilgileri();
                            showAlert(getResources().getString(R.string.satin_al_header_alert),
                                    getResources().getString(R.string.buy_ok),
                                    null, null, getResources().getString(R.string.tamam), "TAMAM", false);
                        }

                    } else {
                        returned_error = "Deserialize error in SatinAl";
                        showSnackBar(returned_error, 1);
                    }
                } catch (Exception ex) {
                    returned_error = getString(R.string.android_ex);
                    showSnackBar(returned_error, 1);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(String message) {
        showSnackBar(message, 1);
    }

    public void kapatBtnClick(View view) {
        finish();
    }

    /**
     * Without card payment this posts the service ID, quantity (index + 1, so index 2 sends 3),
     * the displayed total text, and the bonus and credit flags. With card payment checked, it
     * opens the payment page instead.
     */
    public void ServisAl(View view) {
        if (!creditCardChckBox.isChecked()) {
            LapisApi.PostSatinAl(this, selectedHizmet.getHizmetID(), (this.spinnerPosition + 1), tutar.getText().toString(),
                    bonusChckBox.isChecked(), kreditChckBox.isChecked());
        } else {
            setWebView();
        }
    }
}
