/*
 * Holds three feature flags and moves them between a server response, this object and LapisStore.
 * The no-arg constructor loads the flags from the store. The String constructor parses a JSON
 * response. saveRemoteConfiguration writes the current values back to the store, so values taken
 * from a response reach the store only when it is called.
 */
package senkron.net.lapis.data_layer.http.model;

import com.google.gson.annotations.SerializedName;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.util.JsonOperation;

/**
 * This class is using for managing remote configs from server
 * if remote configs need to be changed, this class must be changed accordingly
 */
public class RemoteConfig extends BaseObject {

	/**
	 * The JSON keys differ from the store keys: is_chat_enabled pairs with APP_IS_CHAT_ENABLED,
	 * is_ads_enabled with APP_HAS_ADS, and is_qr_key_enabled with IS_QR_CODE_ON.
	 */
	@SerializedName("is_chat_enabled")
	private boolean isChatEnabled;
	@SerializedName("is_ads_enabled")
	private boolean isAdsEnabled;
	@SerializedName("is_qr_key_enabled")
	private boolean isQRCodeEnabled;

	public RemoteConfig() {

		isChatEnabled = LapisStore.getInstance().getBoolean("APP_IS_CHAT_ENABLED");
		isAdsEnabled = LapisStore.getInstance().getBoolean("APP_HAS_ADS");
		isQRCodeEnabled = LapisStore.getInstance().getBoolean("IS_QR_CODE_ON");
	}

	public RemoteConfig(String response) {
		// Parsing produces a separate instance whose flags are copied over. If parsing returns
		// null, all three flags stay false rather than falling back to the stored values.
		RemoteConfig remoteConfig = JsonOperation.deserialize(response, RemoteConfig.class);
		if (remoteConfig != null) {
			isChatEnabled = remoteConfig.isChatEnabled;
			isAdsEnabled = remoteConfig.isAdsEnabled;
			isQRCodeEnabled = remoteConfig.isQRCodeEnabled;
		}
	}

	public void saveRemoteConfiguration() {

		LapisStore lapisStore = LapisStore.getInstance();
		lapisStore.put("APP_HAS_ADS", isAdsEnabled);
		lapisStore.put("APP_IS_CHAT_ENABLED", isChatEnabled);
		lapisStore.put("IS_QR_CODE_ON", isQRCodeEnabled);
	}

	public boolean isChatEnabled() {
		return isChatEnabled;
	}

	public void setChatEnabled(boolean chatEnabled) {
		isChatEnabled = chatEnabled;
	}

	public boolean isAdsEnabled() {
		return isAdsEnabled;
	}

	public void setAdsEnabled(boolean adsEnabled) {
		isAdsEnabled = adsEnabled;
	}

	public boolean isQRCodeEnabled() {
		return isQRCodeEnabled;
	}

	public void setQRCodeEnabled(boolean QRCodeEnabled) {
		isQRCodeEnabled = QRCodeEnabled;
	}
}
