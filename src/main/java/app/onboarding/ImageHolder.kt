/*
 * Holds an image row's picture and its cross icon, both looked up by id once when the holder is
 * created.
 */
package app.onboarding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import internet.speedmeter.lite.netspeed.internetmeter.R as MediationR

class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(MediationR.id.image)
    val crossView: ImageView = itemView.findViewById(internet.speedmeter.lite.netspeed.internetmeter.R.id.cross)

}
