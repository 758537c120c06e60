/*
 * Reports whether the device's last known location came from a mock provider and, if so, which
 * other installed apps request the mock-location permission. isMockLocationSettingsOn reads the
 * cached GPS fix, falls back to the network fix, checks its mock flag, and only then calls
 * getListOfMockLocationPermissionApps to build the result. The answer is a JSONArray of package
 * names, empty whenever no mock fix is found or any step throws.
 */
package net.brivovex.core.api.helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import fieldagent.libraries.utilities.FieldAgentContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SpoofChecks {

    public static JSONArray isMockLocationSettingsOn() {
        try {
            boolean isMockLocation = false;
            LocationManager locationManager = (LocationManager) FieldAgentContext.context.getSystemService(Context.LOCATION_SERVICE);

            boolean gpsIsEnabled = false;
            boolean networkIsEnabled = false;

            // A missing LocationManager leaves both providers marked disabled, so no fix is read
            // and the result is empty.
            if (locationManager != null) {
                try {
                    gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch(Exception e) {
                }

                try {
                    networkIsEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch(Exception e) {
                }
            }

            Location location = null;
            // The cached fix is read only when at least one provider is on; GPS is preferred and
            // the network fix is used only when GPS has none cached.
            if (gpsIsEnabled || networkIsEnabled) {
                try {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if(location == null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    // A failure while reading the cached fix, such as a SecurityException when
                    // location permission is missing, ends the check with an empty array.
                    return new JSONArray();
                }
            }

            if(location != null) {
                // With no cached fix the flag stays false, which counts as a real location.
                isMockLocation = location.isFromMockProvider();
            }

            // on API 23 and above only the location's mock flag counts; below, the mock location setting must be on too
            if (Build.VERSION.SDK_INT >= 23) {
                if (isMockLocation) {
                    return new JSONArray(getListOfMockLocationPermissionApps());
                }
            } else if (!Settings.Secure.getString(FieldAgentContext.context.getContentResolver(), "mock_location").equals("0")) {
                if (isMockLocation) {
                    return new JSONArray(getListOfMockLocationPermissionApps());
                }
            }
        } catch(Exception e) {

        }

        // if the above conditions fail, location is real / ALLOW MOCK LOCATION is disabled
        return new JSONArray();
    }

    /**
     * This function returns the list of developer mock location apps
     * if they exist on the device else empty list is returned
     * @return ArrayList<String> - list of mock location apps with package identifiers
     */
    private static ArrayList<String> getListOfMockLocationPermissionApps() {
        ArrayList<String> packages = new ArrayList<>();
        PackageManager packageManager = FieldAgentContext.context.getPackageManager();
        // GET_META_DATA only shapes each ApplicationInfo; permissions are fetched per package
        // below.
        final int flags = PackageManager.GET_META_DATA;
        List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(flags);
        for (ApplicationInfo applicationInfo : applicationInfos) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);
                String[] requestedPermissions = packageInfo.requestedPermissions;

                // A package that requests no permissions reports null here rather than an empty
                // array.
                if (requestedPermissions == null) continue;

                for (String permission : requestedPermissions) {
                    // The app's own package is left out so it is never listed as a mock-location
                    // app.
                    if (permission.equals("android.permission.ACCESS_MOCK_LOCATION") &&
                            !applicationInfo.packageName.equals(FieldAgentContext.context.getPackageName())) {
                        packages.add(applicationInfo.packageName);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return packages;
    }

}
