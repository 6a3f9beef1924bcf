/*
 * Non-cancelable dialog fragment that shows a title, a message and up to two buttons, all
 * configured from its arguments bundle. onAttach binds the host context as the click receiver,
 * onCreate copies the bundle values into fields, and onCreateView applies them to the inflated
 * views. A button press reports its number and tag to the host, then closes the dialog.
 */
package senkron.net.lapis.ui_helper.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import senkron.net.lapis.R;
import senkron.net.lapis.ui_helper.DialogInterface;

public class CustomDialog extends DialogFragment{

	/**
	 * Argument keys. A caller must fill a bundle under these keys and pass it with setArguments
	 * before the fragment is created, because onCreate reads getArguments directly.
	 */
	public static final String CustomDialogFragment_TITLE = "TITLE";
	public static final String CustomDialogFragment_MESAJ = "MESAJ";
	public static final String CustomDialogFragment_BTN_CIFT = "BTN_CIFT";
	public static final String CustomDialogFragment_BTN1_TITLE = "BTN1_TITLE";
	public static final String CustomDialogFragment_BTN2_TITLE = "BTN2_TITLE";
	public static final String CustomDialogFragment_BTN1_TAG = "BTN1_TAG";
	public static final String CustomDialogFragment_BTN2_TAG = "BTN2_TAG";

	private TextView baslik;
	private TextView mesaj;
	private AppCompatButton buton1,buton2;

	private String baslikString;
	private String mesajString;
	private Boolean buttonCift;
	private String buton1Title,buton2Title;
	private String buton1Tag,buton2Tag;

	private DialogInterface dialogInterface;



	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {

		// The style is set before super.onCreate so it is already in place when the dialog is
		// built later.
		setStyle(DialogFragment.STYLE_NO_FRAME,R.style.Dialog);
		super.onCreate(savedInstanceState);

		// Back presses and outside touches do not close it, so only the two buttons dismiss it.
		setCancelable(false);

		baslikString = getArguments().getString(CustomDialogFragment_TITLE);
		mesajString = getArguments().getString(CustomDialogFragment_MESAJ);
		buttonCift = getArguments().getBoolean(CustomDialogFragment_BTN_CIFT);
		buton1Title = getArguments().getString(CustomDialogFragment_BTN1_TITLE);
		buton2Title = getArguments().getString(CustomDialogFragment_BTN2_TITLE);
		buton1Tag = getArguments().getString(CustomDialogFragment_BTN1_TAG);
		buton2Tag = getArguments().getString(CustomDialogFragment_BTN2_TAG);

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host context must implement DialogInterface; otherwise attaching fails with a
		// RuntimeException.
		if (context instanceof DialogInterface) {
			dialogInterface = (DialogInterface) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement DialogInterface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.dialog_fragment, container);



		buton1 = rootView.findViewById(R.id.button1);
		buton1.setText(buton1Title);
		buton1.setTag(buton1Tag);
		buton1.setOnClickListener(v -> {
			dialogInterface.buttonClick(1, buton1.getTag().toString());
			dismiss();
		});


		buton2 = rootView.findViewById(R.id.button2);
		buton2.setText(buton2Title);
		buton2.setTag(buton2Tag);
		buton2.setOnClickListener(v -> {
			dialogInterface.buttonClick(2, buton2.getTag().toString());
			dismiss();
		});



		baslik = rootView.findViewById(R.id.baslik);
		baslik.setText(baslikString);

		mesaj =  rootView.findViewById(R.id.mesaj);
		mesaj.setText(mesajString);

		// When the two-button flag is set, button 1 is made visible; otherwise its visibility
		// stays as the layout defines it. A missing flag reads as false.
		if (buttonCift){
			buton1.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

}
