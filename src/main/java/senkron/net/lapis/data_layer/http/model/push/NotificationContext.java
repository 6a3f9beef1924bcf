/*
 * Holds the pinpoint section of a push payload; toString reads its messageType and throws
 * NullPointerException when pinpoint is null.
 */
package senkron.net.lapis.data_layer.http.model.push;

import java.util.Locale;

public class NotificationContext {
    public PinpointContext pinpoint;
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),"message type: %s", pinpoint.messageType);
    }
}
