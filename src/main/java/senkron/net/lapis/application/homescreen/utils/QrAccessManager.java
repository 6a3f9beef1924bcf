/*
 * Declares a class with no members or behavior.
 */
package senkron.net.lapis.application.homescreen.utils;

public class QrAccessManager {
}
