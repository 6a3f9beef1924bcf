/*
 * Shows a title and participation status taken from the arguments and reports a button choice (1
 * or 2) to the hosting context, which must implement DersDialogListener. Arguments must be set
 * before the dialog is shown, because onCreate reads every key from getArguments() without a null
 * check. onAttach runs before onCreate, so the listener is in place before any view or click
 * exists.
 */
package senkron.net.lapis.ui_helper.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import senkron.net.lapis.R;

public class StudyoDersDialog extends DialogFragment {

    public interface DersDialogListener {
        void onDialogButtonClick(int choice);
    }

    /**
     * Callers put values under these keys when building the arguments; a missing boolean reads as
     * false, which disables that button, and a missing string reads as null.
     */
    public static final String STUDYO_DERS_DIALOG_TITLE = "TITLE";
    public static final String STUDYO_DERS_DIALOG_KATILIM = "KATILIM";
    public static final String STUDYO_DERS_DIALOG_BTN1 = "BTN1";
    public static final String STUDYO_DERS_DIALOG_BTN2 = "BTN2";

    String title;
    String katilim;
    boolean bttn1Show;
    boolean bttn2Show;

    DersDialogListener studyoDersListener;

    public StudyoDersDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        super.onCreate(savedInstanceState);
        // Only the buttons close the dialog; back presses and outside taps are ignored.
        setCancelable(false);
        title = getArguments().getString(STUDYO_DERS_DIALOG_TITLE);
        katilim = getArguments().getString(STUDYO_DERS_DIALOG_KATILIM);
        bttn1Show = getArguments().getBoolean(STUDYO_DERS_DIALOG_BTN1);
        bttn2Show = getArguments().getBoolean(STUDYO_DERS_DIALOG_BTN2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails fast at attach time rather than at the
        // first click.
        if (context instanceof DersDialogListener) {
            studyoDersListener = (DersDialogListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement DersDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View window = layoutInflater.inflate(R.layout.studyo_ders_dialog, container);

        TextView dialogTitle = window.findViewById(R.id.dialogTitle);
        dialogTitle.setText(title);
        TextView katilimStatus = window.findViewById(R.id.ders_katildi_field);
        katilimStatus.setText(katilim);

        Button button1 = window.findViewById(R.id.derseKayit);
        button1.setEnabled(bttn1Show);
        // The label from the layout is always replaced with the ders_katil string, whatever the
        // layout sets.
        button1.setText(getResources().getString(R.string.ders_katil));
        button1.setOnClickListener(view -> {
            studyoDersListener.onDialogButtonClick(1);
            StudyoDersDialog.this.dismiss();
        });

        Button button2 = window.findViewById(R.id.derseKatil);
        button2.setEnabled(bttn2Show);
        // This button is always hidden, so from the UI the user can only pick choice 1 or close.
        button2.setVisibility(View.GONE);
        button2.setOnClickListener(view -> {
            studyoDersListener.onDialogButtonClick(2);
            StudyoDersDialog.this.dismiss();
        });

        // Closes without calling the listener, so the host gets no choice at all.
        Button button4 = window.findViewById(R.id.optionIptalBttn);
        button4.setOnClickListener(v -> dismiss());

        return window;
    }
}
