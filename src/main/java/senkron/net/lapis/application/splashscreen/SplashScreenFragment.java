/*
 * Shows the splash layout and tells the host activity when the splash is over. onActivityCreated
 * gets SplashScreenViewModel, calls initView on it and then observes its state. When the state is
 * SPLASH_FINISHED, it calls splashFinished on the activity, which must implement NavigationHost.
 */
package senkron.net.lapis.application.splashscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.application.shared.NavigationHost;
import senkron.net.lapis.application.shared.utils.ViewStateManager;
import senkron.net.lapis.application.splashscreen.utils.SplashViewStates;
import senkron.net.lapis.application.splashscreen.viewmodel.SplashScreenViewModel;
import senkron.net.lapis.databinding.SplashScreenFragmentBinding;

public class SplashScreenFragment extends BaseFragment {

    private SplashScreenFragmentBinding mBinding;

    public static SplashScreenFragment newInstance() {
        return new SplashScreenFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.splash_screen_fragment, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SplashScreenViewModel model = ViewModelProviders.of(this).get(SplashScreenViewModel.class);
        subscribeToModel(model);
    }


    private void subscribeToModel(SplashScreenViewModel model) {

        // This runs on every onActivityCreated, including after a configuration change, when the
        // same view model is reused.
        model.initView();
        // The cast picks ViewStateManager's own observe overload, which drops null states, instead
        // of the LiveData one that takes a plain Observer.
        model.getSplashState().observe(this, (ViewStateManager.ViewStateManagerObserver<SplashViewStates>) splashScreenViewState -> {

            // Any other state is ignored here. The activity cast throws if the host does not
            // implement NavigationHost.
            if (splashScreenViewState.getCurrentState() == SplashViewStates.SPLASH_FINISHED) {
                ((NavigationHost) getActivity()).splashFinished();
            }
        });
        // Applies any pending binding changes at once rather than on the next frame.
        mBinding.executePendingBindings();
    }
}
