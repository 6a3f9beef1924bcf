/*
 * Shows a service group's booking rules in a WebView and passes the user's agree or cancel tap to
 * the host activity. newInstance puts the group id in the arguments. onCreateView then either asks
 * LapisApi for the rules, with this fragment as the callback, or reloads HTML kept in the saved
 * state. onResponse cleans the reply, wraps it in a page and keeps that page in kuralar, which
 * onSaveInstanceState writes out. The agree button becomes clickable only after a page has
 * finished loading, and both buttons report to the listener taken from the host in onAttach.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.util.Helper;

public class RezervasyonKuralariFragment extends BaseFragment implements View.OnClickListener, ApiClientCallback {

    /**
     * Bundle key under which the wrapped rules page is saved and read back.
     */
    private static String KURALAR = "kuralarHTML";

    private Helper.OnRulesButtonClickListener mListener;
    private Button cancelBtn, agreeBtn;
    private int hizmetGrupId;
    private String kuralar = "";
    private WebView webView;
    private View _view;
    private TextView errorTextview;
    /**
     * Set in onCreateView when a saved state exists, so restoreFrag runs instead of a fresh API
     * call.
     */
    private boolean isRestore = false;

    public static RezervasyonKuralariFragment newInstance(int hizmetGrupId) {
        RezervasyonKuralariFragment fragment = new RezervasyonKuralariFragment();
        Bundle args = new Bundle();
        args.putInt("hizmetGrupId", hizmetGrupId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the arguments lack the key.
            hizmetGrupId = getArguments().getInt("hizmetGrupId", -1);
        }

        // Saved state is read after the arguments and overrides them, so a recreated fragment
        // keeps the id and page it had.
        if (savedInstanceState != null) {
            hizmetGrupId = savedInstanceState.getInt("hizmetGrupId", -1);
            kuralar = savedInstanceState.getString(KURALAR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) return null;

        // When state exists, the view is rebuilt from the saved HTML rather than calling the API
        // again, if the HTML had arrived.
        if (savedInstanceState != null) {
            hizmetGrupId = savedInstanceState.getInt("hizmetGrupId", -1);
            kuralar = savedInstanceState.getString(KURALAR);
            isRestore = true;
        }

        _view = inflater.inflate(R.layout.fragment_rezervasyon_kuralari, container, false);

        this.cancelBtn = _view.findViewById(R.id.cancel_btn);
        this.agreeBtn = _view.findViewById(R.id.agree_btn);
        this.errorTextview = _view.findViewById(R.id.error_lbl);
        this.webView = _view.findViewById(R.id.webview_contanier);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView; returning true tells it the URL was handled
                // here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The rules have rendered, so agreeing is allowed from now on.
                agreeBtn.setTextColor(getResources().getColor(R.color.positive_btn_text_color));
                agreeBtn.setClickable(true);

            }
        });

        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.cancelBtn.setOnClickListener(this);
        this.agreeBtn.setOnClickListener(this);
        // Stays unclickable until onPageFinished, so the user cannot agree before the rules are
        // shown.
        this.agreeBtn.setClickable(false);

        if (isRestore) {
            restoreFrag();
        } else {
            initKuraliView(hizmetGrupId);
        }


        return _view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("hizmetGrupId", hizmetGrupId);
        // kuralar holds the whole wrapped page, or "" after an empty reply, which makes
        // restoreFrag ask the API again.
        outState.putString(KURALAR, kuralar);
    }

    private void initKuraliView(int hizmetGrupId) {
        LapisApi.GetHizmetGrubuServisKurali(this, hizmetGrupId);
    }

    private void restoreFrag() {
        // kuralar may be null here if the saved bundle had no entry, since getString returns null
        // for a missing key. Empty, the rules are asked for again: an answer still pending went
        // with the old activity.
        if (!kuralar.isEmpty()) {
            webView.loadDataWithBaseURL(null, kuralar, "text/html", "UTF-8", null);
        } else {
            initKuraliView(hizmetGrupId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Helper.OnRulesButtonClickListener) {

            mListener = (Helper.OnRulesButtonClickListener) context;
        } else {
            // A host that does not implement the listener fails at attach time rather than later
            // on a tap.
            throw new RuntimeException(context.toString()
                    + " must implement OnRulesButtonClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps or replies arriving after detach are dropped by the null checks.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Both buttons send their own view, so the listener tells cancel from agree by the
            // view it receives.
            mListener.onRulesButtonClick(v);
        }
    }


    private void showKuralari(String rules) {

        // Stored before loading, so a rotation from here on restores this page without another
        // request.
        kuralar = String.format("<html><body>%s</body></html>", clean(rules));
        webView.loadDataWithBaseURL(null, kuralar, "text/html", "UTF-8", null);
    }

    private String clean(String rules) {
        String text = rules;
        // Strings of two characters or fewer keep their ends; longer ones lose the first and last
        // character, e.g. 'abc' becomes abc.
        if (text != null && text.length() > 2) {
            text = text.substring(1, text.length() - 1);
        }

        //Now remove escaped unicode sequences
        text = text.replaceAll("\\\\u(\\p{XDigit}{4})", "");
        //Now remove all non printable characters, letters of any language stay
        text = text.replaceAll("(?U)\\P{Print}", "");

        //Remove some more
        text = text.replaceAll("\\\\x(\\p{XDigit}{4})", "");
        text = text.replaceAll("(?U)[^\\n\\r\\t\\p{Print}]", "");
        // Removes any remaining control, format, private-use and unassigned code points.
        text = text.replaceAll("[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cn}]", "");

        //Unescape slashes by replacing all \/ by /
        text = text.replaceAll("\\\\/", "/");

        return text;
    }

    private void showError() {
        errorTextview.setText(getResources().getString(R.string.unknwon_error));
        errorTextview.setVisibility(View.VISIBLE);
    }


    // HTTP RESPONSE
    @Override
    public void onResponse(String apiCall, int responseCode, String response) {
        // -1: no rules for this service group, proceed as if agreed
        if (responseCode != API_CALL.NO_DATA) {
            // An empty body counts as an error, and kuralar is reset to "" so that a later restore
            // asks for the rules again.
            if (response == null || response.isEmpty()) {
                kuralar = "";
                showError();
            } else {
                showKuralari(response);
            }
        } else {
            // With no rules to show, the reply acts as an agree tap: the listener gets the agree
            // button as if it had been clicked.
            Button b = _view.findViewById(R.id.agree_btn);
            if (mListener != null)
                mListener.onRulesButtonClick(b);
        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        // Keeps agreeing impossible when the rules could not be fetched.
        agreeBtn.setClickable(false);
        showError();

    }
}
