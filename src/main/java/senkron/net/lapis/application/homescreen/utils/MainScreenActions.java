/*
 * Navigation callbacks from the main screen to the QR code, messages and profile.
 */
package senkron.net.lapis.application.homescreen.utils;

public interface MainScreenActions {
  void GotoQrCode();

  void GoToMessages();

  void GoToProfile();
}
