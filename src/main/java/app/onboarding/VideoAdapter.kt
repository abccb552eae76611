/*
 * Shows video files as thumbnails. For each row, Glide decodes the file as a bitmap into thumb,
 * and a tap goes to a PageClickListener built with this adapter, the row position and 1. The
 * adapter owns the mutable files list, and the row count follows its size.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.GalleryFragmentHolder
import com.bumptech.glide.Glide
import ui.listener.PageClickListener
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.io.File

class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nothing here notifies the adapter when files changes, so code that adds or removes files
     * must call a notify method itself.
     */
    val files = arrayListOf<File>()
    var listener: GalleryFragmentHolder? = null

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoThumbViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.video_row_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.run {
            with(holder as VideoThumbViewHolder) {
                Glide.with(itemView.context)
                    .asBitmap()
                    .load(files[position].absoluteFile)
                    .into(thumb)
                // A new listener is set on every bind, so a recycled row always reports the
                // position it was most recently bound to.
                itemView.setOnClickListener(PageClickListener(this@VideoAdapter, position, 1))

            }
        }
    }
}
