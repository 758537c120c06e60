/*
 * Binds each Avatar to a grid cell that shows its image, a selection indicator and a tinted circle
 * border. The selection state comes from Avatar.selected on every bind, so calling
 * notifyDataSetChanged after the stored choice changes is enough to move the highlight.
 */
package fieldagent.features.account

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

class AvatarArrayAdapter(context: Context, resource: Int, array: Array<Avatar>) :
    ArrayAdapter<Avatar>(context, resource, array) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled cell is reused when one is given. Otherwise the option layout is inflated
        // without being attached, because the grid adds it.
        var convertView1 = convertView
        if (convertView1 == null) {
            convertView1 = LayoutInflater.from(context)
                .inflate(R.layout.faaccount_list_item_avatar_option, parent, false)
        }
        val selectedAvatar: Avatar? = getItem(position)
        // A null item leaves the cell exactly as it was inflated or recycled, still showing
        // whatever it last held.
        if (selectedAvatar != null) {
            val avatarImageView: AppCompatImageView =
                convertView1!!.findViewById<View>(R.id.avatar_image_view) as AppCompatImageView
            avatarImageView.setImageResource(selectedAvatar.drawableResId)
            val selectedIndicator: AppCompatImageView =
                convertView1.findViewById<View>(R.id.selected_indicator) as AppCompatImageView
            selectedIndicator.setVisibility(if (selectedAvatar.selected) View.VISIBLE else View.GONE)
            val circleBorder: AppCompatImageView =
                convertView1.findViewById<View>(R.id.circle_border) as AppCompatImageView
            // The selected avatar gets a green border tint and the rest get grey. Both branches
            // set a tint, so a recycled cell does not keep the previous item's colour.
            val colorStateList: ColorStateList? = ContextCompat.getColorStateList(
                context,
                if (selectedAvatar.selected) R.color.fauicomponents_green_primary else R.color.fauicomponents_grey_5
            )
            circleBorder.setImageTintList(colorStateList)
        }
        return convertView1!!
    }
}
