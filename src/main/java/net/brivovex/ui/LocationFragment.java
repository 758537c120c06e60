/*
 * Fragment version of the location activity. It owns a LocationAssistant that is created in
 * onCreate, started in onResume when shouldAutomaticallyStartLocationAssistant allows it, and
 * stopped in onPause. Callbacks store each non-null fix in currentLocation and call
 * onLocationUpdated. Permission refusals, mock locations and errors call
 * onLocationRequestNotSatisfied before a toast or dialog appears. Both hooks are empty and the
 * start check returns true, so subclasses override them to react to fixes or failures, or to delay
 * starting the assistant.
 */
package net.brivovex.ui;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import fieldagent.libraries.uicomponents.DefaultFragment;
import fieldagent.libraries.utilities.LocationAssistant;

public class LocationFragment extends DefaultFragment implements LocationAssistant.Listener {

    public LocationAssistant locationAssistant;
    public Location currentLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getContext() is available here because a fragment is attached before its onCreate runs.
        locationAssistant = new LocationAssistant(getContext(), this, LocationAssistant.Accuracy.HIGH, 5000L, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // When a subclass returns false, it must call locationAssistant.start() itself to get
        // updates.
        if (shouldAutomaticallyStartLocationAssistant()) {
            locationAssistant.start();
        }
    }

    @Override
    public void onPause() {
        // stop runs every time, even when start was skipped in onResume.
        locationAssistant.stop();

        super.onPause();
    }

    @Override
    public void onNeedLocationPermission() {
        locationAssistant.requestAndPossiblyExplainLocationPermission();
    }

    @Override
    public void onExplainLocationPermission() {
        // The failure hook fires before the dialog appears, so a subclass hears of it even if the
        // user then grants the permission.
        onLocationRequestNotSatisfied();
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext(),
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert);
        builder.setCancelable(false);
        builder.setMessage(R.string.faui_location_permission_usage)
                .setPositiveButton(R.string.faui_ok, (dialog, which) -> {
                    locationAssistant.requestLocationPermission();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.faui_cancel, (dialog, which) -> {
                    Toast.makeText(getContext(), R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onLocationPermissionPermanentlyDeclined(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {
        // The hook runs first and the toast second; the listeners offered by the assistant are not
        // used.
        onLocationRequestNotSatisfied();
        Toast.makeText(getContext(), R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNeedLocationSettingsChange() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext(),
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert);
        // Unlike the other refusal paths, Cancel here does not call onLocationRequestNotSatisfied;
        // it only shows the toast.
        builder.setCancelable(false);
        builder.setMessage(R.string.faui_location_settings_off)
                .setNegativeButton(R.string.faui_cancel, (dialog, which) -> {
                    Toast.makeText(getContext(), R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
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
                getContext(),
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert);
        builder.setCancelable(false);
        builder.setMessage(R.string.faui_location_settings_off)
                .setNegativeButton(R.string.faui_cancel, (dialog, which) -> {
                    // Here the hook runs only when the user cancels, not when the dialog appears;
                    // OK goes to the assistant's own listener.
                    onLocationRequestNotSatisfied();
                    Toast.makeText(getContext(), R.string.faui_location_settings_off, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.faui_ok, fromDialog)
                .show();
    }

    @Override
    public void onNewLocationAvailable(Location location) {
        // Null fixes are dropped, so onLocationUpdated only runs after currentLocation has been
        // set.
        if (location != null) {
            currentLocation = location;
            onLocationUpdated();
        }
    }

    @Override
    public void onMockLocationsDetected(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {
        onLocationRequestNotSatisfied();
        Toast.makeText(getContext(), R.string.faui_location_settings_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(LocationAssistant.ErrorType type, String message) {
        // Failure is reported first, and then the assistant's message text is shown as is.
        onLocationRequestNotSatisfied();
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Empty default, called from onExplainLocationPermission,
     * onLocationPermissionPermanentlyDeclined, onMockLocationsDetected, onError and the Cancel
     * button of onFallBackToSystemSettings.
     */
    public void onLocationRequestNotSatisfied() {

    }

    /**
     * Empty default, called after each non-null fix has been stored in currentLocation.
     */
    public void onLocationUpdated() {

    }

    /**
     * Checked on every onResume; returning false leaves the assistant idle until a subclass starts
     * it.
     */
    public boolean shouldAutomaticallyStartLocationAssistant() {
        return true;
    }
}
