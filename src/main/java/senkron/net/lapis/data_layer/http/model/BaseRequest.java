/*
 * An empty serializable base for outgoing request bodies, such as QrAuthDevice.
 */
package senkron.net.lapis.data_layer.http.model;

import java.io.Serializable;

public class BaseRequest implements Serializable {

    public BaseRequest() {}

}
