/*
 * Drives a two-step sign-in through LoginViewModel: a license check, then a username and password
 * login. onCreateView inflates both layouts but returns only the login one as the fragment's view,
 * and it clones each layout's constraints so transitions can switch forms. onActivityCreated binds
 * the same view model and LoginActions callback to both layouts and starts a license check with a
 * fixed key. View-state changes then drive the screen: state 3 enables login and plays the login
 * transition, and state 5 opens AppHostActivity in a fresh task and closes the current one.
 */
package senkron.net.lapis.application.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import senkron.net.lapis.R;
import senkron.net.lapis.application.AppHostActivity;
import senkron.net.lapis.application.login.utils.LoginActions;
import senkron.net.lapis.application.login.utils.LoginViewStates;
import senkron.net.lapis.application.login.viewmodel.LoginViewModel;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.application.shared.utils.ViewStateManager;
import senkron.net.lapis.databinding.LisansFragmentLayoutBinding;
import senkron.net.lapis.databinding.LoginFragmentBinding;
import senkron.net.lapis.ui_helper.UiUtils;
import senkron.net.lapis.util.SnackbarMessage;

public class LoginFragment extends BaseFragment {

    private LoginViewModel mViewModel;
    private LisansFragmentLayoutBinding lisansViewBinding;
    private LoginFragmentBinding loginViewBinding;
    /**
     * Captured in onCreateView from each form's root container; playTransition applies one of them
     * to the license container.
     */
    private ConstraintSet lisansFormConstraintSet, loginFormConstraintSet;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both bindings are inflated with attachToRoot false. Only the login root becomes the
        // fragment's view; the license binding is kept for its views and constraints.
        lisansViewBinding = DataBindingUtil.inflate(inflater, R.layout.lisans_fragment_layout, container, false);
        loginViewBinding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false);

        lisansFormConstraintSet = new ConstraintSet();
        loginFormConstraintSet = new ConstraintSet();

        // The constraint sets must be cloned before any transition, since playTransition only
        // applies these saved layouts.
        lisansFormConstraintSet.clone(lisansViewBinding.lisansParentContanier);
        loginFormConstraintSet.clone(loginViewBinding.loginParentContanier);

        setUpKeyHandelers();

        Drawable wrapper = getResources().getDrawable(R.drawable.login_background_wrapper);
        loginViewBinding.getRoot().setBackground(wrapper);

        return loginViewBinding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is created here, after the views exist, so the bindings below and the
        // callback can use it.
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        lisansViewBinding.setCallback(callback);
        lisansViewBinding.setViewModel(mViewModel);

        loginViewBinding.setViewModel(mViewModel);
        loginViewBinding.setCallback(callback);

        mViewModel.lisansCheck("fabrique");
        // Login stays disabled until the view model reports state 3, which calls showLogin.
        loginViewBinding.loginButton.setEnabled(false);

        subscribeToModel(mViewModel);
    }

    private void subscribeToModel(LoginViewModel model) {
        model.getViewStatus().observe(this, (ViewStateManager.ViewStateManagerObserver<LoginViewStates>) loginViewStates -> {
            switch (loginViewStates.getCurrentState()) {
                // States other than 3 and 5 are ignored here.
                case 3:
                    showLogin();
                    break;
                case 5:
                    Intent i = new Intent(getActivity(), AppHostActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // CLEAR_TASK together with NEW_TASK drops the current task, so back from the
                    // host screen does not return to login; finish() also closes the current
                    // activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addCategory(Intent.CATEGORY_HOME);
                    startActivity(i);
                    getActivity().finish();
                    break;
            }
        });

        // Messages from the view model are shown as snackbars while this fragment's lifecycle is
        // active.
        model.getSnackbarText().observe(this, (SnackbarMessage.SnackbarObserver) message -> showSnackBar(message));
    }


    private LoginActions callback = new LoginActions() {
        @Override
        public void checkLisans() {
            UiUtils.hideSoftKeyboard(getActivity(), lisansViewBinding.lisansEditText);
            // The license text only needs to be non-empty to be sent; an empty field shows an
            // error on its input layout instead.
            if (isTextViewValid(lisansViewBinding.lisansEditText.getText())) {
                mViewModel.lisansCheck(lisansViewBinding.lisansEditText.getText().toString());
            } else {
                lisansViewBinding.lisansTextInput.setError(getString(R.string.enter_valid_value));
            }
        }


        @Override
        public void loginUser() {
            UiUtils.hideSoftKeyboard(getActivity(), loginViewBinding.usernameEditText);
            // Username is checked first, so with both fields empty only the username error appears
            // until that field is filled.
            if (!isTextViewValid(loginViewBinding.usernameEditText.getText())) {
                loginViewBinding.usernameTextInput.setError(getString(R.string.enter_valid_value));
            } else if (!isTextViewValid(loginViewBinding.passwordEditText.getText())) {
                loginViewBinding.passwordTextInput.setError(getString(R.string.enter_valid_value));
            } else {
                mViewModel.userLogin(loginViewBinding.usernameEditText.getText().toString(),
                        loginViewBinding.passwordEditText.getText().toString());
            }
        }

        @Override
        public void cancel() {
            // Cancel replays the transition back to the license form layout.
            showLisans();
        }

    };

    private void showLogin() {
        loginViewBinding.loginButton.setEnabled(true);
        playTransition(loginFormConstraintSet);
    }

    private void showLisans() {
        playTransition(lisansFormConstraintSet);
    }

    private boolean isTextViewValid(Editable editable) {
        // Null and zero-length text are invalid, while whitespace such as " " counts as valid.
        if (editable == null || editable.length() <= 0) {
            return false;
        }
        return true;
    }

    private void playTransition(ConstraintSet constraintSet) {
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(new OvershootInterpolator());
        // beginDelayedTransition must run before applyTo so ChangeBounds animates the constraint
        // change; the overshoot makes views pass their target and settle back.
        TransitionManager.beginDelayedTransition(lisansViewBinding.lisansParentContanier, changeBounds);
        constraintSet.applyTo(lisansViewBinding.lisansParentContanier);
        // re-bind callback and view model after the transition
        lisansViewBinding.setCallback(callback);
        lisansViewBinding.setViewModel(mViewModel);
    }

    private void setUpKeyHandelers() {
        // Each key press clears the field's error once it has text. Returning false leaves the key
        // event to the EditText, so typing is not consumed.
        loginViewBinding.usernameEditText.setOnKeyListener((v, keyCode, event) -> {
            if (isTextViewValid(loginViewBinding.usernameEditText.getText())) {
                loginViewBinding.usernameTextInput.setError(null);
            }
            return false;
        });

        loginViewBinding.passwordEditText.setOnKeyListener((v, keyCode, event) -> {
            if (isTextViewValid(loginViewBinding.passwordEditText.getText())) {
                loginViewBinding.passwordTextInput.setError(null);
            }
            return false;
        });
    }

    private boolean clearLisansError(View ignored, int keyCode, KeyEvent event) {
        if (isTextViewValid(lisansViewBinding.lisansEditText.getText())) {
            lisansViewBinding.lisansTextInput.setError(null);
        }
        return false;
    }

    private boolean clearLisansUsernameError(View ignored, int keyCode, KeyEvent event) {
        if (isTextViewValid(lisansViewBinding.usernameEditText.getText())) {
            lisansViewBinding.usernameTextInput.setError(null);
        }
        return false;
    }

    private boolean clearLisansPasswordError(View ignored, int keyCode, KeyEvent event) {
        if (isTextViewValid(lisansViewBinding.passwordEditText.getText())) {
            lisansViewBinding.passwordTextInput.setError(null);
        }
        return false;
    }
}
