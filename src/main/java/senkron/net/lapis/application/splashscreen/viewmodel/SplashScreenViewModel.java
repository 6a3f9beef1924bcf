/*
 * Drives the splash screen's timing. The constructor publishes a SHOWING_SPLASH state through a
 * ViewStateManager. initView starts a one-second countdown that, when it finishes, switches the
 * same state object to SPLASH_FINISHED and publishes it again. Callers watch the transition
 * through the manager returned by getSplashState.
 */
package senkron.net.lapis.application.splashscreen.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import senkron.net.lapis.application.shared.utils.ViewStateManager;
import senkron.net.lapis.application.splashscreen.utils.SplashViewStates;

import timber.log.Timber;

public class SplashScreenViewModel extends ViewModel {
    private SplashViewStates mState;
    private final ViewStateManager<SplashViewStates> mSplashViewStatus;


    public SplashScreenViewModel() {
        mState = new SplashViewStates();
        mSplashViewStatus = new ViewStateManager<>();
        mState.setCurrentState(SplashViewStates.SHOWING_SPLASH);
        mSplashViewStatus.setValue(mState);
    }

    public void initView() {
        // Runs for 1000 ms with 10 ms ticks; only onFinish does anything, so the tick interval
        // does not affect the result.
        CountDownTimer timer = new CountDownTimer(1000, 10) {
            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                Timber.v("finish");
                // Changes the single mState instance created in the constructor and then
                // republishes it, rather than creating a new state object.
                mState.setCurrentState(SplashViewStates.SPLASH_FINISHED);
                mSplashViewStatus.setValue(mState);
            }
        };
        timer.start();
    }
    public ViewStateManager getSplashState() {
        return mSplashViewStatus;
    }
}
