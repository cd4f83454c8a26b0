/*
 * Finds the device's last known position and asks the server to resolve an address.
 * getLastKnownLocation picks the most accurate cached fix among the enabled providers.
 * queryAddress posts the given place fields as JSON to ApiUrls.addressUrl and hands the reply, or
 * null on failure, to the callback through AddressCallbackAdapter.
 */
package com.bratato.divination.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationUtils {

    /**
     * The permission check is suppressed, so callers must already hold a location permission or
     * getLastKnownLocation throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true lists enabled providers only.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy value is a tighter radius in meters, so 12 m beats 40 m; the age
            // of a fix is not weighed, and the result is null when no provider has a cached fix.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    public static void queryAddress(String countryCode, String adminArea, String city, String thoroughfare, float longitude, float latitude, Callback<JZAddressEntity> callback) {
        // With no callback, no request is sent at all.
        if (callback != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Null or empty text fields are left out of the request rather than sent empty.
            if (!TextUtils.isEmpty(countryCode)) {
                params.put("country", countryCode);
            }
            if (!TextUtils.isEmpty(adminArea)) {
                params.put("state", adminArea);
            }
            if (!TextUtils.isEmpty(city)) {
                params.put("city", city);
            }
            if (!TextUtils.isEmpty(thoroughfare)) {
                params.put("other", thoroughfare);
            }
            // -1 marks an unknown coordinate and is left out, while 0 is still sent.
            if (longitude != -1) {
                params.put("lng", longitude);
            }
            if (latitude != -1) {
                params.put("lat", latitude);
            }
            HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.addressUrl, params), new AddressCallbackAdapter(callback));
        }
    }
}
