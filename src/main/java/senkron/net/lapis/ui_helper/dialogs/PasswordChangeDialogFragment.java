/*
 * Bottom sheet where the user types a new password twice. onViewCreated wires the confirm and
 * cancel buttons and looks up the fields. The confirm click runs validatePasswords, and only when
 * it passes is the text handed to the Listener and the sheet dismissed. The Listener is taken in
 * onAttach from the parent fragment when the sheet is nested, otherwise from the host context, and
 * it is cleared in onDetach.
 */
package senkron.net.lapis.ui_helper.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import senkron.net.lapis.R;
import senkron.net.lapis.ui_helper.UiUtils;

public class PasswordChangeDialogFragment extends BottomSheetDialogFragment {
    private TextInputEditText newPassword, newPasswordRepeat;
    private TextInputLayout newPasswordInputLayout, newPasswordRepeatInputLayout;
    private Animation shake;

    /**
     * Sets an empty arguments bundle, since no options are passed in.
     */
    public static PasswordChangeDialogFragment newInstance() {
        PasswordChangeDialogFragment fragment = new PasswordChangeDialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

   private Listener mListener;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME,R.style.TransparentDialog);
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_password_change_dialog, container, false);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {

        ((Button)view.findViewById(R.id.change_password_btn)).setOnClickListener(v -> changePasswordClick());
        ((Button)view.findViewById(R.id.cancel_change_password_btn)).setOnClickListener(v -> dismiss());

        newPassword = view.findViewById(R.id.new_password_entry);
        newPasswordInputLayout = view.findViewById(R.id.new_password_layout);
        newPasswordRepeat = view.findViewById(R.id.new_password_entry_again);
        newPasswordRepeatInputLayout = view.findViewById(R.id.new_password_again_layout);

        // Loaded here because validation plays it on the input layouts, which exist only after the
        // view is created.
        shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
    }

    private void changePasswordClick(){
        if(validatePasswords()) {

            // The first field's text is sent, because equality with the repeat has already been
            // checked.
            mListener.changeToNewPassword(newPassword.getText().toString());
            dismiss();

        }

    }

    /**
     * Checks run in order and stop at the first failure: a missing activity (returns false with no
     * message), an empty first field, an empty repeat, then a mismatch. Each of the last three
     * shows one error toast. Empty fields shake their layout and turn highlight and hint red,
     * while a mismatch only turns both hints red.
     */
    private boolean validatePasswords() {

        if (getActivity() == null) {
            return false;
        }
        if ( newPassword.getText().toString().isEmpty()){
            newPasswordInputLayout.startAnimation(shake);
            newPassword.setHighlightColor(getResources().getColor(R.color.material_red_800));
            newPassword.setHintTextColor (getResources().getColor(R.color.material_red_800));
            UiUtils.showErrorToast(this.getActivity(), getResources().getString(R.string.please_fill_all_fields));
            return false;
        }
        //new password repeat is empty
        if (newPasswordRepeat.getText().toString().isEmpty()) {
            newPasswordRepeatInputLayout.startAnimation(shake);
            newPasswordRepeat.setHighlightColor(getResources().getColor(R.color.material_red_800));
            newPasswordRepeat.setHintTextColor (getResources().getColor(R.color.material_red_800));
            UiUtils.showErrorToast(this.getActivity(), getResources().getString(R.string.please_fill_all_fields));

            return false;
        }
        // The comparison is exact, so a difference in case or a trailing space makes the two
        // entries differ.
        if (!newPassword.getText().toString().equals(newPasswordRepeat.getText().toString())) {
            newPasswordRepeat.setHintTextColor (getResources().getColor(R.color.material_red_800));
            newPassword.setHintTextColor (getResources().getColor(R.color.material_red_800));
            UiUtils.showErrorToast(this.getActivity(), getResources().getString(R.string.passwors_dont_match));

            return false;
        }
        return true;
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // The parent fragment or, when there is none, the host context must implement Listener, or
        // the cast throws ClassCastException.
        if (parent != null)
            mListener = (Listener) parent;
        else
            mListener = (Listener) context;
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the sheet keeps no reference to a host it is no longer attached to.
        mListener = null;
        super.onDetach();
    }

    public interface Listener {
        void changeToNewPassword(String password);

    }
}
