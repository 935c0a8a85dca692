package com.rallerex.app.net.retrofit;

import com.rallerex.app.auth.preferences.PreferenceManager;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Client registration functionality. Properties to register the client are backed by the PreferenceManager.
 */
public class ClientRegistrationManager {
	private static final String REGISTRATION_PATH = "/registerClient";
	private static final String CLIENT_REDIRECT_URI_PATH = ":/mobile/callback";
	private static final String CLIENT_REGISTRATION_DATA_PREF = "com.rallerex.app.auth.android.REGISTRATION_DATA";

	public static final String CLIENT_ID = "client_id";
	public static final String CLIENT_TYPE = "client_type";
	public static final String CLIENT_NAME = "client_name";
	public static final String REDIRECT_URIS = "redirect_uris";
	public static final String DEVICE_ID = "device_id";
	public static final String DEVICE_MODEL = "device_model";
	public static final String DEVICE_OS = "device_os";
	public static final String DEVICE_OS_VERSION = "device_os_version";
	public static final String SOFTWARE_ID = "software_id";
	public static final String SOFTWARE_VERSION = "software_version";

	private ClientRegistrationApiEndpoints mRegistrationApi;
	private PreferenceManager mPreferenceManager;
	private String storedClientId;

	public ClientRegistrationManager(PreferenceManager prefManager, ClientRegistrationApiEndpoints api) {
		this.mPreferenceManager = prefManager;
		this.mRegistrationApi = api;
	}

	/**
	 * Ensure that the client is registered for the communication with auth system. If the registration has already
	 * been done, subsequent calls do not take any actions.
	 *
	 * @return True on successful registration or false in case any error occurred during registration.
	 */
    public boolean ensureRegistered() {
    	// Cleared first so a failed lookup does not leave an id from an earlier call.
    	storedClientId = null;

        // Only a client_id stored from an earlier registration counts as registered; otherwise the
        // server is asked again.
        if ((storedClientId = getRegistrationDataString(CLIENT_ID)) != null) {
            return true;
        }

        return registerClient();
	}

	/**
	 * Holds the stored client id, and is null until ensureRegistered has found one. It stays null
	 * after a fresh registration until the next call.
	 */
	public String getDeviceId() { return storedClientId; }

	/**
	 * Actual registration method.
	 * @return True on successful registration or false in case any error occurred during registration.
	 */
	private boolean registerClient() {
		// Synchronous network call: must not run on the main thread. Any exception, including a
		// missing body, is reported as false.
		try {
			Response<JsonElement> resp = mRegistrationApi.registerClient().execute();

			if(resp.isSuccessful()) {
				JSONObject responseInJson = new JSONObject(resp.body().toString());
				// The whole response object is saved as-is and later read field by field through
				// getRegistrationDataString.
				mPreferenceManager.getJSONPreference(CLIENT_REGISTRATION_DATA_PREF).set(responseInJson);

				return true;
			}

			return false;
		} catch(Exception e) {
			return false;
		}
	}

	private JSONObject createRegistrationParams() throws Exception {
		JSONObject object = new JSONObject();

		return object;
	}

	/**
	 * Retrieve the client registration data.
	 * @return JSON Object with client registration data as provided by the auth system during client creation. Null
	 * 			if client has not been registered yet.
	 */
	public JSONObject getRegistrationData() {
		try {
			return mPreferenceManager.getJSONPreference(CLIENT_REGISTRATION_DATA_PREF).getAsJSON();
		} catch(JSONException e) {
			return null;
		}
	}

	/**
	 * Retrieves registration data as a String.
	 * @param name Name of the registration data field.
	 * @return String registration data value or null in case registration data field can not be retrieved or not found.
	 */
	public String getRegistrationDataString(String name) {
		JSONObject data = getRegistrationData();

		try {
			// A missing field throws JSONException, which is mapped to null like a missing
			// registration.
			return data != null ? data.getString(name) : null;
		} catch(JSONException e) {
			return null;
		}
	}

    public String getClientId() {
        return getRegistrationDataString(CLIENT_ID);
    }
}
