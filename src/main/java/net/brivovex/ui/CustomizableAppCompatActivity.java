/*
 * Base activity that gives screens an optional slide-up enter and exit animation, a toolbar with a
 * fixed title and an up arrow, and a way to block the system back button. The intent extra
 * TRANSITION_FROM_BOTTOM_OF_SCREEN is read in both onCreate and finish, so one intent drives both
 * the opening and the closing animation. disableInteraction and enableInteraction flip
 * backButtonEnabled, which onBackPressed checks.
 */
package net.brivovex.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fieldagent.libraries.uicomponents.InteractionInterface;

public class CustomizableAppCompatActivity extends AppCompatActivity implements InteractionInterface {
    /**
     * Public and writable, so subclasses can set it directly as well as through the interaction
     * methods; it starts true.
     */
    public boolean backButtonEnabled = true;
    public static final String TRANSITION_FROM_BOTTOM_OF_SCREEN = "transition_from_bottom_of_screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so the system's default transition is kept.
        if (getIntent().getBooleanExtra(TRANSITION_FROM_BOTTOM_OF_SCREEN, false)) {
            overridePendingTransition(R.anim.fauicomponents_slide_in_up, R.anim.fauicomponents_stay);
        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Replaces whatever title the toolbar had, and only when a bar was actually installed.
            getSupportActionBar().setTitle(R.string.faui_field_agent);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (backButtonEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish() so that it applies to this closing
        // transition.
        super.finish();
        if (getIntent().getBooleanExtra(TRANSITION_FROM_BOTTOM_OF_SCREEN, false)) {
            overridePendingTransition(R.anim.fauicomponents_stay, R.anim.fauicomponents_slide_out_up);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setSupportActionBar reports android.R.id.home; finishing here
        // also runs the exit animation in finish. This path does not consult backButtonEnabled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Enabling and disabling back button
    @Override
    public void disableInteraction() {
        backButtonEnabled = false;
    }

    @Override
    public void enableInteraction() {
        backButtonEnabled = true;

    }
}
