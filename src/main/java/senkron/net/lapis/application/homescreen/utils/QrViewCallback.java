/*
 * Single callback that signals a QR view is ready.
 */
package senkron.net.lapis.application.homescreen.utils;

public interface QrViewCallback {
  void viewReady();
}
