/*
 * Declares an empty public class with no fields or methods.
 */
package senkron.net.lapis;

public class DataBindingInfo {

}
