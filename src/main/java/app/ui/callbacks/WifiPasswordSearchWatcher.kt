/*
 * Filters the fragment's wifi list as the search text changes and shows the matching entries. Only
 * afterTextChanged acts, and only while the search field has focus, so text set while the field is
 * unfocused leaves the list and views unchanged.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment

class WifiPasswordSearchWatcher(
    private val fragment: ShowWifiPasswordFragment
) : TextWatcher {
    
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (fragment.binding.searchEditText.hasFocus()) {
            Log.i("SEARCH_TAG", "afterTextChanged: $editable")
            
            // The clear button is shown on every focused edit, including one that empties the
            // field.
            fragment.binding.searchCross.visibility = View.VISIBLE
            val text = editable.toString()
            
            // Empty text restores the full list; otherwise the match is a case-insensitive
            // substring test on ssid, so "home" matches "MyHome-5G".
            val filteredList = if (text.isEmpty()) {
                fragment.wifiList
            } else {
                fragment.wifiList.filter {
                    it.ssid.contains(text, ignoreCase = true)
                }
            }
            
            // A null adapter is skipped, and an exception from updating is printed and swallowed,
            // so the visibility updates below still run.
            try {
                fragment.showWifiPasswordAdapter?.updateList(filteredList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            // An empty result shows the no-result view and hides the list; any match does the
            // opposite.
            fragment.binding.noSearchResult.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
            fragment.binding.showWifiRecyclerView.visibility = if (filteredList.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
