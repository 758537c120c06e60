/*
 * Activity base that follows the device location through a LocationAssistant and answers its
 * listener callbacks with dialogs and toasts. The assistant is created in onCreate, started in
 * onResume and stopped in onPause, so updates arrive only while the activity is in the foreground.
 * Each non-null fix is stored in currentLocation, and onLocationUpdated then passes it to
 * Job.updateDistances together with the country's miles setting. Permission and settings problems
 * show dialogs whose OK buttons call back into the assistant, and refusals and errors end in a
 * toast.
 */
package net.brivovex.ui;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import fieldagent.libraries.utilities.LocationAssistant;

import net.brivovex.core.api.helpers.Country;
import net.brivovex.core.business.models.v2.Job;

public class LocationAppCompatActivity extends CustomizableAppCompatActivity implements LocationAssistant.Listener {

    /**
     * Public so subclasses can call the assistant directly; it is null until onCreate has run.
     */
    public LocationAssistant locationAssistant;
    /**
     * Holds the last non-null fix: it stays null until the first update, and a later null update
     * leaves it unchanged.
     */
    public Location currentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This activity is both the context and the listener, so every callback below comes from
        // this assistant.
        locationAssistant = new LocationAssistant(this, this, LocationAssistant.Accuracy.HIGH, 5000L, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        locationAssistant.start();
    }

    @Override
    protected void onPause() {
        // stop is called before super.onPause, mirroring start being called after super.onResume.
        locationAssistant.stop();

        super.onPause();
    }

    @Override
    public void onNeedLocationPermission() {
        locationAssistant.requestAndPossiblyExplainLocationPermission();
    }

    @Override
    public void onExplainLocationPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this,
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert);
        // The dialog cannot be cancelled, so the user must choose: OK asks for the permission
        // again, and Cancel only shows a toast.
        builder.setCancelable(false);
        builder.setMessage(R.string.faui_location_permission_usage)
                .setPositiveButton(R.string.faui_ok, (dialog, which) -> {
                    locationAssistant.requestLocationPermission();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.faui_cancel, (dialog, which) -> {
                    Toast.makeText(this, R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onLocationPermissionPermanentlyDeclined(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {
        // Only a toast is shown; the two listeners offered by the assistant are not used.
        Toast.makeText(this, R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNeedLocationSettingsChange() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this,
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert);
        // OK hands control back to the assistant to change the settings, and Cancel leaves
        // location off and shows a toast.
        builder.setCancelable(false);
        builder.setMessage(R.string.faui_location_settings_off)
                .setNegativeButton(R.string.faui_cancel, (dialog, which) -> {
                    Toast.makeText(this, R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.faui_ok, (dialog, which) -> {
                    locationAssistant.changeLocationSettings();
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onFallBackToSystemSettings(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this,
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert);
        // The OK button uses the listener supplied by the assistant, so the assistant decides what
        // happens when OK is pressed.
        builder.setCancelable(false);
        builder.setMessage(R.string.faui_location_settings_off)
                .setNegativeButton(R.string.faui_cancel, (dialog, which) -> {
                    Toast.makeText(this, R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.faui_ok, fromDialog)
                .show();
    }

    @Override
    public void onNewLocationAvailable(Location location) {
        // Null fixes are dropped, so onLocationUpdated only runs once currentLocation holds a
        // value.
        if (location != null) {
            currentLocation = location;
            onLocationUpdated();
        }
    }

    @Override
    public void onMockLocationsDetected(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {
        Toast.makeText(this, R.string.faui_location_settings_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(LocationAssistant.ErrorType type, String message) {
        // Shows the assistant's message text as is; the error type is not used.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Public hook that subclasses may override; by default it recomputes job distances from the
     * stored fix, in miles or not according to Country.
     */
    public void onLocationUpdated() {
        Job.updateDistances(currentLocation, Country.Companion.isUsingMiles());
    }
}
