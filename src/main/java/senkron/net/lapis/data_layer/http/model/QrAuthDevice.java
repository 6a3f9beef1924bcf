/*
 * Request body that describes a device together with a customer id. Gson writes each private field
 * under its @SerializedName key, such as device_id, so renaming a Java field leaves the wire
 * format as it is, but changing an annotation alters it. The accessors pass values straight
 * through with no checks.
 */
package senkron.net.lapis.data_layer.http.model;

import com.google.gson.annotations.SerializedName;

public class QrAuthDevice extends BaseRequest {

    /**
     * MusteriId is an int, so an unset value is sent as 0. The String fields are null when unset,
     * and nesneYarat does not enable serializeNulls, so Gson leaves those keys out.
     */
    @SerializedName("musteri_id")
    private int MusteriId;
    @SerializedName("device_id")
    private String DeviceId;
    @SerializedName("device_type")
    private String DeviceType;
    @SerializedName("device_name")
    private String DeviceName;
    @SerializedName("device_os")
    private String DeviceOs;
    @SerializedName("device_manufacturer")
    private String DeviceManufacturer;

    public int getMusteriId() {
        return MusteriId;
    }

    public void setMusteriId(int musteriId) {
        MusteriId = musteriId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        this.DeviceType = deviceType;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.DeviceName = deviceName;
    }

    public String getDeviceOs() {
        return DeviceOs;
    }

    public void setDeviceOs(String deviceOs) {
        this.DeviceOs = deviceOs;
    }

    public String getDeviceManufacturer() {
        return DeviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.DeviceManufacturer = deviceManufacturer;
    }

}
