/*
 * Callbacks for a backdrop menu's exit, profile and settings actions.
 */
package senkron.net.lapis.application.homescreen.utils;

public interface IMainBackDropActions {
  void exit();
  void gotoProfile();
  void gotoSetting();
}
