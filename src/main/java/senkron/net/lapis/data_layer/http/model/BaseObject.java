package senkron.net.lapis.data_layer.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class is parent for all models that'll parse.
 * Contains some generic fields that's used as control purpose.
 */
public class BaseObject implements Serializable {

    /**
     * Plain-field response models extend this class, so Gson maps these two keys on every one of
     * them.
     */
    @SerializedName("ServerText")
    public String ServerText;

    @SerializedName("offlineImage")
    public byte[] offlineImage;

}
