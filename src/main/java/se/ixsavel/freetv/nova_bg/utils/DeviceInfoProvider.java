/*
 * Reads the device's country code and mobile network operator name from the TelephonyManager
 * system service. getUserCountry tries the SIM country first, then the network country, and
 * returns UNKNOWN when neither gives a code. Both helpers log exceptions through LogUtils and then
 * return UNKNOWN.
 */
package se.ixsavel.freetv.nova_bg.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import nova.core.utils.LogUtils;

public class DeviceInfoProvider {

    public static final String TAG = DeviceInfoProvider.class.getSimpleName();
    public static final String UNKNOWN = "Unknown";
    public static final String SEND_EMAIL = "Send email...";
    public static final String MAILTO = "mailto:";

    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // Only a two-letter code is accepted; a null, empty or other-length value drops to the
            // network lookup, while "bg" is returned as "BG".
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toUpperCase(Locale.getDefault());
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is not used on CDMA devices
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toUpperCase(Locale.getDefault());
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null manager, ends in UNKNOWN instead of
            // reaching the caller.
            LogUtils.logE(TAG, "Could NOT get User Country Name.", e);
        }

        return UNKNOWN;
    }

    public static String getOperatorName(Context context) {
        // A successful lookup can still return an empty name when the manager reports no operator;
        // only an exception yields UNKNOWN.
        String operatorName = "";
        try {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operatorName = manager.getNetworkOperatorName();
        } catch (Exception e) {
            LogUtils.logE(TAG, "Could NOT get the Network Operator Name.", e);
            return UNKNOWN;
        }
        return operatorName;
    }

}
