/*
 * Collects a free-text cancellation reason and reports it, together with an item id, to a listener
 * that travels inside the fragment's argument Bundle. newInstance packs the id and listener into
 * the arguments, onCreate unpacks them into fields, and onCreateView wires a close button and a
 * confirm button that calls the listener and dismisses.
 */
package senkron.net.lapis.ui_helper.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import java.io.Serializable;

import senkron.net.lapis.R;

public class RezervasyonIptalDialog extends DialogFragment {

    /**
     * Extends Serializable so an implementation can be stored with putSerializable in the
     * arguments and cast back in onCreate.
     */
    public interface RezIptalDialogListener extends Serializable {
        void onDialogButtonClickIptalKonfirm(String sebep, int itemID);
    }

    private static String IPTAL_DIALOG_DELEGATE = "iptalDialogDelegate";
    private static final String ARGID = "ARGID";

    private int argID;

    RezIptalDialogListener rezIptalDialogListener;

    public static RezervasyonIptalDialog newInstance(int itemID, RezervasyonIptalDialog.RezIptalDialogListener delegate) {
        RezervasyonIptalDialog iptalDialog = new RezervasyonIptalDialog();
        Bundle args = new Bundle();
        args.putInt(ARGID, itemID);
        args.putSerializable(IPTAL_DIALOG_DELEGATE, delegate);
        iptalDialog.setArguments(args);
        return iptalDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // Retaining the instance keeps argID and the listener fields alive across configuration
        // changes, so they are not lost on rotation.
        setRetainInstance(true);
        // Back presses and outside taps do not close the dialog; only the two buttons can.
        setCancelable(false);
        // Without arguments argID stays 0 and the listener stays null, so confirm does nothing.
        if (getArguments() != null) {
            argID = getArguments().getInt(ARGID);
            rezIptalDialogListener = (RezIptalDialogListener) getArguments().getSerializable(IPTAL_DIALOG_DELEGATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View window = layoutInflater.inflate(R.layout.rezervasyon_iptal_dialog, container);
        final TextInputEditText text = window.findViewById(R.id.iptal_aciklama);

        Button kapatbtn = window.findViewById(R.id.kapatBtn);
        kapatbtn.setOnClickListener(view -> dismiss());

        Button dialogIptalButton = window.findViewById(R.id.iptalBtn);
        dialogIptalButton.setOnClickListener(view -> {
            // With no listener the confirm tap neither reports nor dismisses, leaving the dialog
            // open.
            if (rezIptalDialogListener != null) {
                // The typed reason is passed as entered, including an empty string.
                rezIptalDialogListener.onDialogButtonClickIptalKonfirm(text.getText().toString(), argID);
                dismiss();
            }
        });
        return window;
    }
}
