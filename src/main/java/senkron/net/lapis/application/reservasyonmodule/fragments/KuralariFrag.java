/*
 * Dialog showing rules HTML, passed as an argument, in a WebView, with an agree button that stays
 * inert until the page finishes loading. The text is stripped of escapes and control characters
 * and wrapped in an html body before loading. Tapping agree hands the view to the host's
 * OnRulesButtonClickListener and closes the dialog, while cancel just closes it. The host activity
 * must implement that listener or attaching fails.
 */
package senkron.net.lapis.application.reservasyonmodule.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import senkron.net.lapis.R;
import senkron.net.lapis.util.Helper;

public class KuralariFrag extends DialogFragment  implements View.OnClickListener{
    private static String KURALAR = "kuralarHTML";
    private String kuralar ="";
    private Button cancelBtn, agreeBtn;
    private WebView webView;
    private TextView errorTextview;
    private Helper.OnRulesButtonClickListener mListener;

    public KuralariFrag() {
        // Required empty public constructor
    }

    public static KuralariFrag newInstance(String kurallar) {
        KuralariFrag fragment = new KuralariFrag();
        Bundle args = new Bundle();
        args.putString(KURALAR,kurallar);
        fragment.setArguments(args);
        // Retained across configuration changes, so the same instance and its fields survive a
        // rotation.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            kuralar = getArguments().getString(KURALAR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a copy of the inflater themed with the Dialog style, so the layout
        // picks up that theme.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Dialog));
        final View v = themedInflater.inflate(R.layout.fragment_kuralari, container, false);
        //remove the dialog title
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        cancelBtn = v.findViewById(R.id.kural_cancel_btn);
        agreeBtn = v.findViewById(R.id.kural_agree_btn);
        errorTextview = v.findViewById(R.id.error_lbl);
        webView = v.findViewById(R.id.webview_contanier);
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        cancelBtn.setOnClickListener(view -> KuralariFrag.this.dismiss());
        agreeBtn.setOnClickListener(this);
        // Agree stays unclickable until MyWebViewClient.onPageFinished enables it, so the user
        // cannot agree to rules that have not rendered.
        agreeBtn.setClickable(false);

        //load data
        showKuralari(kuralar);

        return v;
    }

    private void showKuralari(String kurallarHTML) {
        // Overwrites kuralar with the wrapped page; the null base URL and the UTF-8 encoding apply
        // to this inline data.
        kuralar =String.format("<html><body>%s</body></html>", clean(kurallarHTML));
        webView.loadDataWithBaseURL(null, kuralar, "text/html", "UTF-8", null);
    }

    //strip escape sequences and non-printable characters from the rules text, letters of any language stay
    private String clean(String text) {
        // Each replaceAll works on the previous result, so order matters: escape-style sequences
        // go first, then characters outside the printable classes, then any leftover control,
        // format, private-use and unassigned code points.
        text = text.replaceAll("\\\\u(\\p{XDigit}{4})","");
        text = text.replaceAll("(?U)\\P{Print}","");
        text = text.replaceAll("\\\\x(\\p{XDigit}{4})","");
        text = text.replaceAll("(?U)[^\\n\\r\\t\\p{Print}]","");
        text = text.replaceAll("[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cn}]", "");
        // Escaped slashes become plain slashes so paths inside the HTML can be used.
        if(text.contains("\\/")) text = text.replace("\\/","/");
        return text;
    }

    private void showError() {
        errorTextview.setText(getResources().getString(R.string.unknwon_error));
        errorTextview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; otherwise attaching throws at once instead
        // of failing later on a click.
        if (context instanceof Helper.OnRulesButtonClickListener) {
            mListener = (Helper.OnRulesButtonClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // mListener is null after onDetach, and then a click does nothing and the dialog stays
        // open.
        if (mListener != null) {
            mListener.onRulesButtonClick(v);
            KuralariFrag.this.dismiss();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //listen content loading finish so we can enable the button
            try {
                // getResources throws once the fragment is no longer attached, and the catch then
                // dismisses the dialog.
                agreeBtn.setTextColor(getResources().getColor(R.color.primaryDarkColor));
                agreeBtn.setClickable(true);
            } catch (Exception e) {
                //fragment may be killed
                KuralariFrag.this.dismiss();
            }
        }

    }
}
