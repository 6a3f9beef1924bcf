/*
 * Carries only the message type string of a push payload's pinpoint section.
 */
package senkron.net.lapis.data_layer.http.model.push;

public class PinpointContext {
    public String messageType;
}
