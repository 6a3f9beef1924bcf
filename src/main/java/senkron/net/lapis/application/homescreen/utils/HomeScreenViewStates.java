/*
 * Integer states for the home screen, wrapped in a ViewStateWrapper so that HomeViewModel can
 * publish them through ViewStateManager. The IntDef lets lint check that only the five constants
 * are passed.
 */
package senkron.net.lapis.application.homescreen.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import senkron.net.lapis.application.shared.utils.ViewStateWrapper;

public class HomeScreenViewStates extends ViewStateWrapper {
  public static final int IDLE = -1;
  public static final int PROMPT_TO_ENABLE_QR_ACCESS = 0;
  public static final int SHOW_QR_ACCESS = 1;
  public static final int HIDE_QR_ACCESS = 2;
  public static final int SHOW_MENU_LIST = 3;

  public HomeScreenViewStates(@HOME_VIEW_STATUS int initialState) {
    this.currentState = initialState;
  }

  @Override
  @HOME_VIEW_STATUS
  public int getCurrentState() {
    return this.currentState;
  }

  @Override
  public void setCurrentState(@HOME_VIEW_STATUS int newState) {
    this.currentState = newState;
  }


  /**
   * Source retention: the check happens only at build time, and at run time any int is accepted.
   */
  @IntDef({IDLE, PROMPT_TO_ENABLE_QR_ACCESS, SHOW_QR_ACCESS, HIDE_QR_ACCESS, SHOW_MENU_LIST})
  @Retention(RetentionPolicy.SOURCE)
  public @interface HOME_VIEW_STATUS {

  }
}
