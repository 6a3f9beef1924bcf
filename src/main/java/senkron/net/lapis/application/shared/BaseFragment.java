/*
 * Base fragment with helpers that depend on the hosting activity. Navigation casts the host to
 * NavigationHost, while list setup and snackbars cast it to BaseActivity, so hosts must be of
 * those types. Alerts and snackbars are skipped silently while the fragment is detached. The fade
 * helpers animate fragmentContainer only when it is set.
 */
package senkron.net.lapis.application.shared;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import senkron.net.lapis.R;
import senkron.net.lapis.ui_helper.dialogs.CustomDialog;
import senkron.net.lapis.ui_helper.widgets.snackbar.SnackbarHelper;

public class BaseFragment extends Fragment {
    private View fragmentContainer;

    public void showAlert(String title, String message, String btn1Title, String btn1TAG, String btn2Title, String btn2TAG, boolean btnIkili) {//btnIkili gekince sag tarafta bir buton daha cikiyor
        // A null manager means the fragment is not attached, and then no dialog is shown. Unlike
        // the activity version, this one does not strip quotes from the message.
        FragmentManager fm = getFragmentManager();
        if (null != fm) {
            CustomDialog customDialog = new CustomDialog();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            bundle.putString("MESAJ", message);
            bundle.putBoolean("BTN_CIFT", btnIkili);
            bundle.putString("BTN1_TITLE", btn1Title);
            bundle.putString("BTN2_TITLE", btn2Title);
            bundle.putString("BTN1_TAG", btn1TAG);
            bundle.putString("BTN2_TAG", btn2TAG);
            customDialog.setArguments(bundle);
            customDialog.setRetainInstance(true);
            customDialog.show(fm, "CustomDialog");
        }

    }

    public void setNextDestination(BaseFragment baseFragment, boolean addToBackstack) {
        // Precondition: the host activity must implement NavigationHost, or this cast throws
        // ClassCastException; a detached fragment gives null and navigateTo throws.
        NavigationHost navigationHost = (NavigationHost) getActivity();
        navigationHost.navigateTo(baseFragment, addToBackstack);
    }

    public void willBeDisplayed() {
        // Does nothing while fragmentContainer is null; otherwise it plays fade_in, and
        // willBeHidden plays fade_out the same way.
        if (fragmentContainer != null) {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            fragmentContainer.startAnimation(fadeInAnimation);
        }
    }

    public void willBeHidden() {
        if (fragmentContainer != null) {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            fragmentContainer.startAnimation(fadeOutAnimation);
        }
    }

    public void initFragmentList(RecyclerView v_recyclerView) {
        // Reuses the activity's list setup, a fixed-size LinearLayoutManager with the default
        // animator, and is skipped when detached.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.initList(v_recyclerView);
        }
    }

    public void showSnackBar(SnackbarHelper.Model snackbarDialogModel) {
        showSnackBar(getString(snackbarDialogModel.getTextResource()), snackbarDialogModel.getDuration(), snackbarDialogModel.getMsgType());
    }

    public void showSnackBar(String msg, int messageType) {
        showSnackBar(msg, Snackbar.LENGTH_SHORT, messageType);
    }

    public void showSnackBar(String msg, int duration, int messageType) {
        showSnackBar(msg, duration, messageType, null);
    }

    /**
     * All overloads end here, and the call is forwarded to the host's four-argument showSnackBar
     * only when attached.
     */
    public void showSnackBar(String msg, int duration, int messageType, Snackbar.Callback callback) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showSnackBar(msg, duration, messageType, callback);
        }
    }

}
