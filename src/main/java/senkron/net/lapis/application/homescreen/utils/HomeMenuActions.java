/*
 * Callback for a home menu's single action: going to messages.
 */
package senkron.net.lapis.application.homescreen.utils;

public interface HomeMenuActions {

  void GoToMessages();

}
