/*
 * Binds saved video-test results to the same item_test_result rows used by InternetResultAdapter,
 * with the same icon, placeholder, date and selection handling. The two speed fields are reused:
 * the download text shows videoQuality and the upload text a figure derived from loadTime. Taps
 * and long presses go to ResultActionCallback and ResultLongClickListener with kind 1. Those
 * handlers read videoSelectionMode and videoSelected from the shared AppViewModel and reach the
 * screen through fragmentHolder.
 */
package app.onboarding

import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.b_2
import app.ui.callbacks.VideoSpeedResultHolder
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.VideoResult
import app.speedtest.AppViewModel
import prefs.AppPreferences

class VideoResultAdapter(private val appViewModel: AppViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by callers, who must notify the adapter after changing it.
     */
    val items = ArrayList<VideoResult>()
    override fun getItemCount(): Int = items.size
    /**
     * While this is null, row taps and long presses have no effect.
     */
    var fragmentHolder: VideoSpeedResultHolder?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_test_result, parent, false)
        return TrafficSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TrafficSelectionViewHolder
        val item = items[position]

        // A type other than 0 or 1 leaves the icon from the recycled row's previous bind.
        if (item.type==0) {
            holder.icon.setImageResource(R.drawable.wifi_new_ic)
        } else if (item.type == 1) {
            holder.icon.setImageResource(R.drawable.data_new_ic)
        }
        // Only the entries with id -10 or -20 keep the placeholder text
        if (item.id != -10 && item.id != -20) {
            holder.dummyText.setVisibility(View.GONE)
        }
        MainActivity.firebaseAnalytics

        val localDateTime = MainActivity.formatDate(item.timestamp,"dd MMM \nyyyy" )
        val spannableStr = android.text.SpannableString(localDateTime)

        val orangeColor = ContextCompat.getColor(holder.itemView.context, R.color.unit_color)
        val orangeSpan = ForegroundColorSpan(orangeColor)

        // As in InternetResultAdapter, with a two-digit day and a three-letter month, index 7 is
        // the line break, so colour and size apply to the year line only.
        spannableStr.setSpan(orangeSpan, 7, spannableStr.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(RelativeSizeSpan(.8f), 7, spannableStr.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder.dateText.text = spannableStr

        val duration =item.videoQuality
        holder.downloadText.text =  duration
        // loadTime is scaled by 100 before rounding, so a loadTime of 0.5 becomes 50.0 before
        // appViewModel.round(2, ...).
        val load = (item.loadTime*100)
        holder.uploadText.text =  appViewModel.round(2,load).toString()

        if (appViewModel.videoSelectionMode) {
            holder.selectBox.visibility = View.VISIBLE
        } else {
            // Outside selection mode the checkbox is INVISIBLE rather than GONE, so it still takes
            // up its space in the row.
            holder.selectBox.visibility = View.INVISIBLE
            holder.selectionBackground.visibility = View.GONE
        }
        // Runs after the mode block and sets the final checkbox and highlight state for this
        // recycled row.
        if (appViewModel.videoSelected.contains(item)) {
            holder.selectBox.isChecked = true
            holder.selectionBackground.visibility = View.VISIBLE
        } else {
            holder.selectBox.isChecked = false
            holder.selectionBackground.visibility = View.GONE
        }
        // Kind 1 sends both handlers down their video branches; position is captured at bind time.
        b_2.F(holder.itemView, ResultActionCallback(this, item, position, 1))
        holder.itemView.setOnLongClickListener(ResultLongClickListener(this, item, position, 1))
    }
}
