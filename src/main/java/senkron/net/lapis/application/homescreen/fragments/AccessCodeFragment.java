/*
 * Shows the access key token from QrKeyViewModel as a QR code, either as a dialog or as a
 * full-screen fragment, with a countdown of the seconds it stays valid. A tap on the toolbar item
 * or on the code container runs GenerateQrCode, which renders the token into a bitmap, places it
 * in the container and starts the countdown. When the countdown ends, resetCode re-enables the
 * toolbar item and brings back the placeholder. The timer is cancelled on dismiss and when the
 * view is destroyed, so it stops once the code leaves the screen.
 */
package senkron.net.lapis.application.homescreen.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Objects;

import senkron.net.lapis.R;
import senkron.net.lapis.application.homescreen.viewmodel.QrKeyViewModel;
import senkron.net.lapis.databinding.FragmentAccessCodeBinding;
import senkron.net.lapis.ui_helper.UiUtils;

public class AccessCodeFragment extends DialogFragment {

    private QrKeyViewModel model;
    private FragmentAccessCodeBinding mBinding;
    /**
     * Toolbar menu kept so that item 0 can be disabled while a code is valid and enabled again
     * when it lapses.
     */
    private Menu menu;

    /**
     * The countdown for the code on screen, or null until a code with a positive validity period
     * has been shown.
     */
    private CountDownTimer countDownTimer;

    public static AccessCodeFragment newInstance() {
        return new AccessCodeFragment();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(countDownTimer != null)
            countDownTimer.cancel();

        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        // Shown full-screen there is no dialog to dismiss, so the countdown also ends with the view.
        if(countDownTimer != null)
            countDownTimer.cancel();

        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Has to be requested before the dialog gets its content view, which happens after this
        // method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_access_code, container, false);

        mBinding.toolbar.inflateMenu(R.menu.menu_qr_code);
        Menu m = mBinding.toolbar.getMenu();
        // Item 0 starts disabled, so at first a code can be requested only by tapping the code
        // container through its delegate.
        m.getItem(0).setEnabled(false);
        menu = m;

        mBinding.toolbar.setOnMenuItemClickListener(menuItem -> {
            GenerateQrCode();

            return false;
        });

        mBinding.toolbar.setNavigationOnClickListener(view -> {
            getFragmentManager().popBackStackImmediate();
        });

        mBinding.placeHolderText.setText(R.string.to_generate_new_access_code_pres_the_key_icon);
        mBinding.qrCodeContanier.setDelegate(() -> {
            GenerateQrCode();
        });

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {



        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        // The model is scoped to this fragment and has to be set before GenerateQrCode reads the
        // token and validity period from it.
        model = ViewModelProviders.of(this).get(QrKeyViewModel.class);
        subscribeToModel(model);
    }

    //#region Data Binding

    private void subscribeToModel(QrKeyViewModel model) {
        mBinding.setAccessKeyViewModel(model);
    }

    //#endregion


    /**
     * Renders the given text as a black and white QR code bitmap.
     */
    private Bitmap textToImage(String text, int width, int height)
            throws WriterException, NullPointerException {

        BitMatrix bitMatrix;

        QRCodeWriter writer = new QRCodeWriter();

        // Throws WriterException when the text cannot be encoded at this size; GenerateQrCode
        // catches it and shows an error toast.
        bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height);

        // ZXing can return a larger matrix than requested when the code needs more modules, so the
        // bitmap is sized from the matrix rather than from width and height.
        int bmWidth = bitMatrix.getWidth();
        int bmHeight = bitMatrix.getHeight();

        int[] pixels = new int[bmWidth * bmHeight];
        for (int y = 0; y < bmHeight; y++) {
            // Row-major layout: with a width of 350, pixel (x=2, y=1) goes to index 350 + 2 = 352,
            // the layout that setPixels expects with stride bmWidth.
            int offset = y * bmWidth;
            for (int x = 0; x < bmWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bmp = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);
        bmp.setPixels(pixels, 0, bmWidth, 0, 0, bmWidth, bmHeight);

        return bmp;

    }

    private void GenerateQrCode() {

        // The code fills seven eighths of the container, leaving a margin; multiplying before
        // dividing keeps integer precision, so a size of 400 gives 2800 / 8 = 350.
        int imageSize = mBinding.qrCodeContanier.getViewSize() * 7 / 8;
        try {
            Bitmap bitmap = textToImage(String.valueOf(model.getKeyToken()), imageSize, imageSize);
            if (bitmap != null) {
                mBinding.qrCodeContanier.setImageBitmap(bitmap);
                startCounter();
            }

        } catch (WriterException e) {
            UiUtils.showErrorToast(Objects.requireNonNull(getContext()), "Error");
            e.printStackTrace();
        }
    }

    private void showPlaceholder() {
        mBinding.qrCodeContanier.setShouldShowPlaceHolder(true);
        mBinding.placeHolderText.setVisibility(View.VISIBLE);
    }

    private void hidePlaceholder() {
        mBinding.qrCodeContanier.setShouldShowPlaceHolder(false);
        mBinding.placeHolderText.setVisibility(View.INVISIBLE);
    }

    private void startCounter() {
        // The validity period is in seconds and CountDownTimer takes milliseconds, so 30 becomes
        // 30000. With zero or less, no countdown runs, the remaining-time label stays hidden and
        // item 0 keeps its current state.
        final int refresTime = model.getCodeValidityPeriod() * 1000;

        hidePlaceholder();
        mBinding.kalanSureTv.setVisibility(View.GONE);

        if(refresTime > 0) {

            menu.getItem(0).setEnabled(false);
            mBinding.kalanSureTv.setVisibility(View.VISIBLE);

                 // Ticks every 30 ms so the shown second changes promptly, even though only whole
                 // seconds are displayed.
                 countDownTimer = new CountDownTimer(refresTime, 30) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 29970 ms left shows "29".
                    mBinding.countdown.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    resetCode();
                }
            };
                countDownTimer.start();
        }
    }

    private void resetCode() {
        menu.getItem(0).setEnabled(true);
        showPlaceholder();
        mBinding.countdown.setText("0");
    }
}
