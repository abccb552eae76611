/*
 * Shows each picked image URI as a row: RecyclerView asks getItemCount for the size,
 * onCreateViewHolder inflates item_feedback_image for each new row, and onBindViewHolder loads the
 * URI at that position into the row's image.
 */
package adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.ImageHolder
import internet.speedmeter.lite.netspeed.internetmeter.R
import media.ImageAdapterListener

/**
 * Horizontal list of the screenshots attached to the feedback form, one [ImageHolder] row per
 * picked image.
 */
class RecyclerImgHorizontalAdapter(
    private val context: Context,
    pathList: ArrayList<Uri>,
    val listener: ImageAdapterListener,
) : RecyclerView.Adapter<ImageHolder>() {
    /**
     * The ArrayList constructor copies the caller's list, so later changes to that list do not
     * reach the adapter.
     */
    val pathList = ArrayList(pathList)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_image, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.imageView.setImageURI(pathList[position])
    }

    override fun getItemCount(): Int = pathList.size
}
