/*
 * Shows an ad page in a WebView and holds back the close button until a countdown runs out.
 * onAttach takes the host as the AdsActions callback. onCreateView inflates the binding in a
 * loading state with the close button hidden, and onActivityCreated observes the view model's ad
 * LiveData. A null ad URL enables close at once. Otherwise the page loads, and a finished page
 * load starts a countdown of the ad's timeout in seconds, whose end enables close. The countdown
 * is cancelled with the view.
 */
package senkron.net.lapis.application.shared.adsmodule.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.adsmodule.model.LapisAd;
import senkron.net.lapis.application.shared.adsmodule.utils.AdsActions;
import senkron.net.lapis.application.shared.adsmodule.viewmodel.LapisAdsViewModel;
import senkron.net.lapis.databinding.FragmentLapisAdsBinding;

import timber.log.Timber;

/**
 * Generic Ads Fragment to show the <code>lapisAd.getAdUrl()</code> inside a <code>WebView</code>.
 * <p>
 * Enable only close button while <code>lapisAd.getAdUrl()</code> is null.
 */
public class LapisAdsFragment extends Fragment {

    /**
     * The ad last received from the model. It is set by showAd before any page load starts, so
     * startTimer can read its timeout.
     */
    private LapisAd mLapisAd;

    private AdsActions delegate;
    private FragmentLapisAdsBinding mBinding;
    private CountDownTimer adTimer;


    public static LapisAdsFragment newInstance() {
        return new LapisAdsFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement AdsActions. If it does not, the failed cast is
            // rethrown with a short message.
            delegate = (AdsActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(" must implement AdsActions");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LapisAdsViewModel model = ViewModelProviders.of(this).get(LapisAdsViewModel.class);
        // mBinding already exists here, because onCreateView runs before onActivityCreated. The
        // layout gets the host callback through it.
        mBinding.setCallback(delegate);
        subscribeToModel(model);
    }


    @Override
    public void onDestroyView() {
        // The countdown updates this view's close button, so it ends with the view.
        if (adTimer != null)
            adTimer.cancel();
        // Cleared so that a new view can start a fresh countdown, since startTimer skips when a
        // timer is set.
        adTimer = null;
        super.onDestroyView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lapis_ads, container, false);
        // Stays loading, with the close button hidden, until the observer below receives ad data.
        mBinding.setIsLoading(true);
        mBinding.closeAdsBtn.setVisibility(View.GONE);
        return mBinding.getRoot();
    }


    /**
     * Observes the ad parameters and updates the views accordingly.
     * <p>
     * Called inside {@link #onActivityCreated(android.os.Bundle)}.
     *
     * @param model The LapisAdsViewModel.
     */
    private void subscribeToModel(LapisAdsViewModel model) {

        // Observe ad
        model.getAdParams().observe(this, lapisAd -> {
            // A null value keeps the loading state. A real ad turns loading off and is shown.
            if (lapisAd != null) {
                mBinding.setIsLoading(false);
                showAd(lapisAd);
            } else {
                mBinding.setIsLoading(true);
            }
            // Applies the binding changes now rather than on the next frame.
            mBinding.executePendingBindings();
        });
    }


    private void showAd(LapisAd lapisAd) {

        mLapisAd = lapisAd;

        // Without a URL there is nothing to load, so close is enabled at once and no countdown
        // runs.
        if (mLapisAd.getAdUrl() == null) {
            enableClose();
        } else {
            WebSettings webSettings = mBinding.adsWebview.getSettings();
            mBinding.adsWebview.setWebViewClient(new AdsWebviewClient());
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            String url = lapisAd.getAdUrl();

            // Cache and history are cleared before each load, so an earlier ad page is not reused
            // or navigated back to.
            mBinding.adsWebview.clearCache(true);
            mBinding.adsWebview.clearHistory();
            mBinding.adsWebview.loadUrl(url);
            mBinding.adsWebview.requestFocus();
        }
    }


    private class AdsWebviewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Loads each followed link in this same WebView. Returning true tells the WebView the
            // navigation is handled here.
            webview.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);

            Timber.i("Ad Page load finished!");
            webview.clearCache(true);
            webview.clearHistory();
            // This runs for every finished page, including redirects, so startTimer guards against
            // starting twice.
            startTimer();
        }
    }


    private void startTimer() {
        // A redirect or a followed link finishes another page; the countdown runs once.
        if (adTimer != null)
            return;

        mBinding.closeAdsBtn.setVisibility(View.VISIBLE);
        // The timeout is stored in seconds, so a value of 5 gives 5000 ms. A value of zero or less
        // skips the countdown.
        int adTimeoutMillis = mLapisAd.getAdTimeout() * 1000;

        if (adTimeoutMillis > 0) {
            mBinding.setShowTimer(true);
            mBinding.closeAdsBtn.setText(String.valueOf(adTimeoutMillis / 1000));
            // The progress bar's maximum is the full time in ms, so setting progress to the ms
            // left empties the bar as time runs.
            mBinding.adTimer.setMax(adTimeoutMillis);

            // Ticks every 10 ms. With 3400 ms left, integer division shows "3" on the button.
            adTimer = new CountDownTimer(adTimeoutMillis, 10) {

                public void onTick(long millisUntilFinished) {
                    mBinding.adTimer.setProgress((int) millisUntilFinished);
                    mBinding.closeAdsBtn.setText(String.valueOf(millisUntilFinished / 1000));
                }


                public void onFinish() {
                    enableClose();
                }
            }.start();
        } else {
            enableClose();
        }
    }


    /**
     * Shows the button as an enabled "X" and hides the timer. It is reached from a null URL, a
     * timeout of zero or less, or the end of the countdown.
     */
    private void enableClose() {
        mBinding.closeAdsBtn.setVisibility(View.VISIBLE);
        mBinding.setShowTimer(false);
        mBinding.closeAdsBtn.setText("X");
        mBinding.closeAdsBtn.setEnabled(true);
    }
}
