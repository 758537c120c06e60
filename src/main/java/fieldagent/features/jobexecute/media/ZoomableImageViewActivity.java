/*
 * Shows one image full screen with pinch zoom, loading it from a file path passed in the launching
 * intent. The two static getIntent builders store that path under a single extra. onCreate reads
 * it back, closes with a toast if it is absent, and otherwise has Glide decode the file into the
 * zoomable view. The close button and the action bar's up arrow both just finish the activity.
 */
package fieldagent.features.jobexecute.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import fieldagent.features.jobexecute.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;

public class ZoomableImageViewActivity extends AppCompatActivity {
    private static final String ARG_IMAGE_PATH = "image_path";

    /**
     * Prefers the large image path and falls back to the standard one. If both are null the extra
     * is null, and onCreate shows the missing-image message and finishes.
     */
    public static Intent getIntent(Context context, JobInfoRequestValidAnswer jobInfoRequestValidAnswer) {
        Intent intent = new Intent(context, ZoomableImageViewActivity.class);

        String imagePath;
        if (jobInfoRequestValidAnswer.largeImagePath != null) {
            imagePath = jobInfoRequestValidAnswer.largeImagePath;
        } else {
            imagePath = jobInfoRequestValidAnswer.standardImagePath;
        }
        intent.putExtra(ARG_IMAGE_PATH, imagePath);
        return intent;
    }

    public static Intent getIntent(Context context, String localImagePath) {
        Intent intent = new Intent(context, ZoomableImageViewActivity.class);

        intent.putExtra(ARG_IMAGE_PATH, localImagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fajobexecute_activity_zoomable_image_view);
        View closeButton;

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> finish());
        ImageViewTouch imageViewTouch = findViewById(R.id.image_view);

        // This is the activity's own launch intent, not one of the static builders above, which
        // share the name but take arguments.
        String imagePath = getIntent().getStringExtra(ARG_IMAGE_PATH);
        if (imagePath == null) {
            Toast.makeText(this, R.string.fajobexecute_missing_image, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // fitCenter scales the whole image to fit the view before the user zooms.
        Glide.with(this).load(new File(imagePath)).fitCenter().into(imageViewTouch);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
