/*
 * Full-screen, non-cancelable dialog shown while service is offline. newInstance parses a JSON
 * string into BaseObject and stores its text and image bytes as arguments, which onCreate reads
 * back. onCreateView builds the view, shows the image or a fallback drawable, and formats the
 * times into a scrolling marquee line. Both the back button and the hardware back key start
 * AppHostActivity and then dismiss the dialog.
 */
package senkron.net.lapis.application.shared;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.application.AppHostActivity;
import senkron.net.lapis.data_layer.http.model.BaseObject;
import senkron.net.lapis.ui_helper.ScrollingTextView;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class OfflineFragment extends DialogFragment {
    private static final String IMG_ARRAY = "image_array";
    private static final String TIMES_TEXT = "offlineTimes";
    private String offlineTimes;
    private byte[] imgBytes;
    private ScrollingTextView timeTextView;
    private AppCompatImageView imageView;

    public static OfflineFragment newInstance(String offlineText) {
        // When deserialization yields null, the fallback text "Offline" and a null image are
        // stored instead.
        BaseObject baseObject = JsonOperation.deserialize(offlineText, BaseObject.class);
        OfflineFragment fragment = new OfflineFragment();
        Bundle bundle = new Bundle();
        if (baseObject != null) {
            bundle.putString(TIMES_TEXT, baseObject.ServerText);
            bundle.putSerializable(IMG_ARRAY, baseObject.offlineImage);
        } else {
            bundle.putString(TIMES_TEXT, "Offline");
            bundle.putSerializable(IMG_ARRAY, null);

        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public OfflineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, outside taps and the default back handling cannot close the
        // dialog; only goBack does.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog);
        if (getArguments() != null) {
            offlineTimes = getArguments().getString(TIMES_TEXT);
            imgBytes = (byte[]) getArguments().getSerializable(IMG_ARRAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_offline, container, false);
        timeTextView = root.findViewById(R.id.offline_times);
        TextView back = root.findViewById(R.id.back_btn);
        back.setTypeface(Helper.getTypeFace(getActivity(), R.font.fontawesome));
        back.setTextColor(getResources().getColor(R.color.white));
        back.setText(getResources().getString(R.string.left_arrow_icon));
        back.setOnClickListener(view -> goBack());
        imageView = root.findViewById(R.id.offline_img);
        // The root must be focusable and focused, or the key listener below never receives the
        // back key.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
            }
            return false;
        });
        processIMG();
        fomatText();
        return root;
    }

    private void fomatText() {
        // Precondition: offlineTimes must be non-null or split throws. The text is split on single
        // spaces and its first two tokens are swapped, so "22:00 09:00" becomes "09:00 - 22:00".
        String[] tempTimes = offlineTimes.split(" ");
        String acilisSaati;
        // With fewer than two tokens, such as "Offline", both sides are blank.
        if (tempTimes.length >= 2)
            acilisSaati = String.format(Locale.getDefault(), "%s - %s", tempTimes[1], tempTimes[0]);
        else
            acilisSaati = String.format(Locale.getDefault(), "%s - %s", " ", " ");

        String valMesai = getResources().getString(R.string.offline_times_sube, acilisSaati);
        // The formatted resource string is parsed as HTML before it is displayed.
        timeTextView.setText(Html.fromHtml(valMesai));
        timeTextView.setTextColor(getResources().getColor(R.color.material_blue_A700));
        timeTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        timeTextView.setSingleLine(true);
        timeTextView.setHorizontallyScrolling(true);
        // A limit of -1 repeats the marquee forever, and setSelected(true) is needed for it to
        // start scrolling.
        timeTextView.setMarqueeRepeatLimit(-1);
        timeTextView.setSelected(true);
    }

    private void processIMG() {
        // Empty or missing bytes fall back to the splash_screen drawable. Bytes that cannot be
        // decoded give a null bitmap, which leaves the image empty.
        if (imgBytes != null && imgBytes.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.splash_screen));
        }

    }

    private void goBack() {
        // The activity is started before the dialog is dismissed, since dismissing first could
        // detach the fragment and leave getContext null.
        Intent intent = new Intent(getContext(), AppHostActivity.class);
        startActivity(intent);
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
