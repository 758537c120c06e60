/*
 * Binds captured images into a RecyclerView, loading each Uri with Glide and passing taps to a
 * listener: a tap on the item gives its Uri to onImageClicked, and a tap on its delete button
 * gives its responseId to onDeleteImage. The list is set at construction and never changed here,
 * so removing an image is the listener's job.
 */
package fieldagent.features.jobexecute.v2

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import fieldagent.features.jobexecute.R

class CapturedImagesPagerAdapter(
    private var capturedImages: List<CapturedImage>,
    val listener: CapturedImagesAdapterListener
) :
    RecyclerView.Adapter<CapturedImagesPagerAdapter.CapturedImageViewHolder>() {

    interface CapturedImagesAdapterListener {
        fun onImageClicked(uri: Uri)
        fun onDeleteImage(answerId: Long)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CapturedImageViewHolder =
        CapturedImageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fajobexecute_view_captured_photo, parent, false)
        )

    override fun onBindViewHolder(holder: CapturedImageViewHolder, position: Int) =
        with(capturedImages[position]) {
            // Listeners are reset on every bind so a recycled holder reports the image it now
            // shows.
            holder.deleteButton.setOnClickListener { listener.onDeleteImage(responseId) }

            // centerCrop fills the view, trimming overflow.
            Glide.with(holder.imageView)
                .load(uri)
                .centerCrop()
                .into(holder.imageView)

            holder.view.setOnClickListener { listener.onImageClicked(uri) }
        }

    override fun getItemCount(): Int = capturedImages.size

    class CapturedImageViewHolder(
        val view: View
    ) :
        RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.image_view)

        val deleteButton: AppCompatImageButton = view.findViewById(R.id.delete_button)
    }
}
