/*
 * Shows one image file full screen with no delete option. The path comes from the launching
 * intent's ARG_ITEM_ID extra on first creation, or from saved state after recreation.
 * onSaveInstanceState writes it back under the same "imageFilePath" key that onCreate reads. If
 * the path is null or no file exists there, a long toast is shown and finish is requested. Glide
 * then loads the path into the image view, fitted to center.
 */
package fieldagent.features.jobexecute.media

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteActivityImageViewBinding
import java.io.File

class ImageViewActivity : AppCompatActivity() {

    private lateinit var binding: FajobexecuteActivityImageViewBinding
    /**
     * Holds the initializer only until onCreate runs. It becomes null if the intent extra or the
     * saved value is null.
     */
    private var imageFilePath: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FajobexecuteActivityImageViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation without the saved key, the field keeps its initializer.
        if (savedInstanceState == null) {
            imageFilePath = intent.getStringExtra(ARG_ITEM_ID)
        } else if (savedInstanceState.containsKey("imageFilePath")) {
            imageFilePath = savedInstanceState.getString("imageFilePath")
        }

        // This is true only for a non-null path naming an existing file. A null path gives null
        // here, which is not true, so it counts as missing.
        if (imageFilePath?.let { File(it).exists() } != true) {
            Toast.makeText(this, R.string.fajobexecute_missing_file, Toast.LENGTH_LONG).show()
            // finish does not return from onCreate, so the setup below still runs.
            finish()
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.delete.visibility = View.GONE

        Glide.with(binding.dynamicImageView)
            .load(imageFilePath)
            .fitCenter()
            .into(binding.dynamicImageView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("imageFilePath", imageFilePath)
    }

    companion object {

        const val ARG_ITEM_ID = "item_id"
    }
}
