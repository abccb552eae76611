/*
 * Binds saved speed-test results held in items to rows inflated from item_test_result. Each row
 * shows a network-type icon, two speed figures in the unit chosen in AppPreferences, a two-line
 * date, and selection state read from the shared AppViewModel. Row taps go to a
 * ResultActionCallback handed to b_2.F, and long presses go to a ResultLongClickListener; both are
 * built with kind 0 and the bound item and position. Those handlers reach the screen only through
 * fragmentHolder, so it must be set before they can act. They change internetSelected and
 * internetSelectionMode, which the next bind reads back.
 */
package app.onboarding

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.b_2
import app.ui.callbacks.InternetSpeedResultHolder
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.TestResult
import app.speedtest.AppViewModel
import prefs.AppPreferences

class InternetResultAdapter(private val appViewModel: AppViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly and the adapter holds no separate copy, so whoever edits it
     * must call a notify method for the rows to change.
     */
    val items = ArrayList<TestResult>()
    override fun getItemCount() = items.size
    /**
     * While this is null, taps and long presses on rows do nothing, because both handlers act only
     * inside fragmentHolder?.let.
     */
    var fragmentHolder: InternetSpeedResultHolder? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_test_result, parent, false)
        return TrafficHistoryViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as TrafficHistoryViewHolder
        val item = items[position]

        // A type other than 0 or 1 sets no icon, so a recycled row keeps the icon from its
        // previous bind.
        if (item.type == 0) {
            holder.icon.setImageResource(R.drawable.wifi_new_ic)
        } else if (item.type == 1) {
            holder.icon.setImageResource(R.drawable.data_new_ic)
        }
        // Only the entries with id -10 or -20 keep the placeholder text
        if (item.id != -10 && item.id != -20) {
            holder.dummyText.setVisibility(View.GONE)
        }
        MainActivity.firebaseAnalytics

        // A new AppPreferences is read on every bind, so a changed speed unit shows as soon as
        // rows are rebound.
        val preferences = AppPreferences(holder.itemView.context)
        // The stored speeds are shown as is, or scaled by 1/8 or by 125 for the other units
        when (preferences.speedUnit) {
            // Unit 0 prints the stored values unchanged; a unit other than 0, 1 or 2 sets neither
            // text, leaving whatever a recycled row showed before.
            0 -> {
                holder.downloadText.text = item.downloadSpeed.toString()
                holder.uploadText.text = item.uploadSpeed.toString()
            }

            // For a stored 80, unit 1 gives 80 * 0.125 = 10.0 and unit 2 gives 80 * 125 = 10000.0,
            // each then passed through appViewModel.round(2, ...).
            1 -> {
                holder.downloadText.text = appViewModel.round(2, item.downloadSpeed * 0.125).toString()
                holder.uploadText.text = appViewModel.round(2, item.uploadSpeed * 0.125).toString()
            }
            2 -> {
                holder.downloadText.text = appViewModel.round(2, item.downloadSpeed * 125).toString()
                holder.uploadText.text = appViewModel.round(2, item.uploadSpeed * 125).toString()
            }
        }

        val localDateTime = MainActivity.formatDate(item.timestamp, "dd MMM \nyyyy")
        val spannableStr = SpannableString(localDateTime)

        val orangeColor = ContextCompat.getColor(holder.itemView.context, R.color.unit_color)
        val orangeSpan = ForegroundColorSpan(orangeColor)

        // With a two-digit day and a three-letter month, the pattern puts seven characters (day,
        // space, month, space) before the line break. Index 7 is therefore the break, and both
        // spans cover only the year line.
        spannableStr.setSpan(orangeSpan, 7, spannableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(RelativeSizeSpan(.8f), 7, spannableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.dateText.text = spannableStr


        // Rows are recycled, so every bind sets the checkbox and background explicitly for both
        // modes instead of relying on what the view last held.
        if (appViewModel.internetSelectionMode) {
            holder.selectBox.visibility = View.VISIBLE
        } else {
            holder.selectBox.visibility = View.GONE
            holder.selectionBackground.visibility = View.GONE
        }

        // This runs after the mode block and decides the final highlight; contains matches by the
        // equals of TestResult.
        if (appViewModel.internetSelected.contains(item)) {
            holder.selectBox.isChecked = true
            holder.selectionBackground.visibility = View.VISIBLE
        } else {
            holder.selectBox.isChecked = false
            holder.selectionBackground.visibility = View.GONE
        }

        // position is captured at bind time, so these handlers keep the old index if rows move
        // without being rebound.
        b_2.F(holder.itemView, ResultActionCallback(this, item, position, 0))
        holder.itemView.setOnLongClickListener(
            ResultLongClickListener(
                this,
                item,
                position,
                0
            )
        )
    }
}
