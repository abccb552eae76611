/*
 * Binds a list of ping servers into rows that show the server name plus either a status word or a
 * coloured ping value. It also wires each row's delete and edit buttons to dialogs built on the
 * listener's fragment. Both buttons act only when that fragment reports isIdle; otherwise a toast
 * asks the user to wait. Each dialog's views are found by id one by one, and a missing view throws
 * NullPointerException naming it. The created dialog is stored in the fragment's dialog field, and
 * its buttons get callbacks that receive that fragment together with the server captured at tap
 * time.
 */
package app.onboarding

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.b_2
import app.databinding.SearchFormBinding as UpdateGameDailogBinding
import app.ui.callbacks.DialogActionCallback
import app.ui.callbacks.DialogSaveAction
import app.ui.callbacks.EmptyTextVisibilityWatcher
import app.ui.callbacks.PingClearAction
import app.ui.callbacks.PingFragmentAction
import fragments.CustomGameListener
import app.viewbinding.DeleteDialogBinding
import androidx.core.content.ContextCompat
import speedtest.model.PingServer
import androidx.viewbinding.ViewBindings
import internet.speedmeter.lite.netspeed.internetmeter.R

class PingResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a list redraws every row. Changes made inside a list that is already assigned are
     * not reported by this setter.
     */
    var items: List<PingServer> = arrayListOf<PingServer>()
        set(value) { field = value; notifyDataSetChanged() }
    /**
     * While this is null, taps on the delete and edit buttons do nothing.
     */
    var listener: CustomGameListener? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout and GameViewHolder, so onBindViewHolder casts without
        // checking the view type.
        return GameViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.add_game_row_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as GameViewHolder
        val serverName = item.name
        val serverAddressVal = item.pingText
        // Waiting and Calculating show the status word in black. Calculated shows the number
        // instead. For any other status, neither text nor colour is set here, so a recycled row
        // keeps what it showed last.
        if (items[position].status == "Waiting") {
            serverAddressVal.setTextColor(ContextCompat.getColor(item.itemView.context, R.color.text_black_color))
            serverAddressVal.text = items[position].status
        } else if (items[position].status == "Calculating") {
            serverAddressVal.setTextColor(ContextCompat.getColor(item.itemView.context, R.color.text_black_color))
            serverAddressVal.text = items[position].status
        } else if (items[position].status == "Calculated") {
            // The colour bands are: up to 100 green, above 100 up to 300 yellow, above 300 red.
            // For example, 100 is green, 300 is yellow and 300.5 is red.
            if (items[position].pingValue <= 100) {
                serverAddressVal.setTextColor(ContextCompat.getColor(item.itemView.context, R.color.greenPing))
            } else if ((items[position].pingValue <= 300 && items[position].pingValue > 100)) {
                serverAddressVal.setTextColor(ContextCompat.getColor(item.itemView.context, R.color.yellowJilter))
            } else if (items[position].pingValue > 300) {
                serverAddressVal.setTextColor(ContextCompat.getColor(item.itemView.context, R.color.lossRed))
            }
            // toInt drops the fraction, so 99.7 is shown as 99 and 300.5 as 300 even though it is
            // coloured red.
            serverAddressVal.text = items[position].pingValue.toInt().toString()
        }
        try {
            serverName.text = items[position].serverName
        } catch (ex: java.lang.Exception) {
            serverName.text = items[position].serverName
        }
        // The handler reads items[position] only when tapped, using the position captured at bind
        // time.
        b_2.E(item.deleteButton, null, null, 0L, {
            listener?.let {
                val data = items[position]
                // isIdle gates both buttons, so no dialog can open while the fragment is not idle.
                if (it.fragment.isIdle) {

                    // Views are bound by hand; the first missing one is reported by its resource name
                    val root = it.fragment.layoutInflater.inflate(R.layout.delete_dialog, null, false)
                    // missingId always names the next view to check, so whichever lookup fails
                    // leaves its own id behind. If apply is missing, the else branch sets it to
                    // apply. If apply is found but cancel is not, it is still cancel. If del_alert
                    // is missing, it is del_alert.
                    var missingId = R.id.cancel
                    val applyButton = ViewBindings.findChildViewById(root, R.id.apply) as Button?
                    if (applyButton != null) {
                        val cancelButton = ViewBindings.findChildViewById(root, R.id.cancel) as Button?
                        if (cancelButton != null) {
                            missingId = R.id.del_alert
                            val delAlert = ViewBindings.findChildViewById(root, R.id.del_alert) as TextView?
                            if (delAlert != null) {
                                missingId = R.id.del_ques
                                val delQues = ViewBindings.findChildViewById(root, R.id.del_ques) as TextView?
                                if (delQues != null) {
                                    val bindingDirect = DeleteDialogBinding(
                                        root as ConstraintLayout,
                                        applyButton,
                                        cancelButton,
                                        delAlert,
                                        delQues,
                                        7
                                    )
                                    // The new dialog replaces the fragment's dialog field, which
                                    // the cancel and apply callbacks below can reach through the
                                    // fragment.
                                    it.fragment.dialog = AlertDialog.Builder(it.fragment.requireContext())
                                        .setView(bindingDirect.root).create()
                                    // ColorDrawable(0) is fully transparent, so only the inflated
                                    // layout is visible inside the window.
                                    it.fragment.dialog.window?.let { window -> window.setBackgroundDrawable(ColorDrawable(0)) }
                                    it.fragment.dialog.setCancelable(true)
                                    // The window is stretched to fill the screen and centred
                                    // before show is called.
                                    it.fragment.dialog.window!!.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT
                                    )
                                    it.fragment.dialog.window!!.setGravity(Gravity.CENTER)
                                    it.fragment.dialog.show()

                                    (bindingDirect.delAlert as TextView).text = it.fragment.getString(R.string.are_you_sure)
                                    // Cancel gets PingFragmentAction with the fragment and 7.
                                    // Apply gets DialogActionCallback with 3, the server read at
                                    // tap time, and the fragment.
                                    b_2.E(bindingDirect.cancel as Button, null, null, 0L, PingFragmentAction(it.fragment, 7), 7)
                                    b_2.E(bindingDirect.apply as Button, null, null, 0L, DialogActionCallback(3, data, it.fragment), 7)
                                    // Returning here skips the throw below, which is reached only
                                    // when a lookup failed.
                                    return@let
                                }
                            }
                        }
                    } else {
                        missingId = R.id.apply
                    }
                    // getResourceName turns the missing id into its full resource name for the
                    // message.
                    throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(missingId)
                    )
                } else {
                    // While pings are still running, the user only gets this short toast.
                    Toast.makeText(
                        it.fragment.requireContext(),
                        it.fragment.getString(R.string.wait_till_all_ping),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }, 7)

        // Same flow as delete but for the update dialog, and this handler too reads the server
        // when tapped.
        b_2.E(item.editButton, null, null, 0L, {
            listener?.let {
                val data = items[position]
                if (it.fragment.isIdle) {

                    // Views are bound by hand; the first missing one is reported by its resource name
                    val root = it.fragment.layoutInflater.inflate(R.layout.update_game_dailog, null, false)
                    // The walk runs add_game, cancel, edit_name_cross, edit_server_cross,
                    // enter_name, enter_server, name_edit, server_edit, update. If add_game is
                    // missing, the else branch sets it; otherwise the first failed lookup leaves
                    // its own id.
                    var missingId = R.id.cancel
                    val addGame = ViewBindings.findChildViewById(root, R.id.add_game) as TextView?
                    if (addGame != null) {
                        val cancel = ViewBindings.findChildViewById(root, R.id.cancel) as TextView?
                        if (cancel != null) {
                            missingId = R.id.edit_name_cross
                            val editNameCross = ViewBindings.findChildViewById(root, R.id.edit_name_cross) as ImageView?
                            if (editNameCross != null) {
                                missingId = R.id.edit_server_cross
                                val editServerCross = ViewBindings.findChildViewById(root, R.id.edit_server_cross) as ImageView?
                                if (editServerCross != null) {
                                    missingId = R.id.enter_name
                                    val enterName = ViewBindings.findChildViewById(root, R.id.enter_name) as TextView?
                                    if (enterName != null) {
                                        missingId = R.id.enter_server
                                        // enter_server is only checked for presence and is not
                                        // passed to the binding.
                                        if ((ViewBindings.findChildViewById(root, R.id.enter_server) as TextView?) != null) {
                                            missingId = R.id.name_edit
                                            val editName = ViewBindings.findChildViewById(root, R.id.name_edit) as EditText?
                                            if (editName != null) {
                                                missingId = R.id.server_edit
                                                val editServer = ViewBindings.findChildViewById(root, R.id.server_edit) as EditText?
                                                if (editServer != null) {
                                                    missingId = R.id.update
                                                    val update = ViewBindings.findChildViewById(root, R.id.update) as TextView?
                                                    if (update != null) {
                                                        val layout = root as ConstraintLayout
                                                        // The binding takes eight views plus the root, and
                                                        // the callbacks below receive it so they can read
                                                        // and clear the two edit fields.
                                                        val bindingDirect = UpdateGameDailogBinding(
                                                            layout,
                                                            addGame,
                                                            cancel,
                                                            editNameCross,
                                                            editServerCross,
                                                            enterName,
                                                            editName,
                                                            editServer,
                                                            update
                                                        )
                                                        it.fragment.dialog = AlertDialog.Builder(it.fragment.requireContext())
                                                            .setView(layout).create()
                                                        it.fragment.dialog.window?.let { window -> window.setBackgroundDrawable(ColorDrawable(0)) }
                                                        it.fragment.dialog.setCancelable(true)

                                                        it.fragment.dialog.window!!.setLayout(
                                                            WindowManager.LayoutParams.MATCH_PARENT,
                                                            WindowManager.LayoutParams.MATCH_PARENT
                                                        )
                                                        it.fragment.dialog.window!!.setGravity(Gravity.CENTER)
                                                        it.fragment.dialog.show()

                                                        // Update gets DialogSaveAction with the binding, the
                                                        // server read at tap time, the fragment and 1.
                                                        b_2.E(update, null, null, 0L, DialogSaveAction(bindingDirect, data, it.fragment, 1), 7)

                                                        // Each cross icon gets PingClearAction on the shared
                                                        // binding, with 0 for the name cross and 1 for the
                                                        // server cross.
                                                        b_2.E(editNameCross, null, null, 0L, PingClearAction(bindingDirect, 0), 7)
                                                        b_2.E(editServerCross, null, null, 0L, PingClearAction(bindingDirect, 1), 7)

                                                        b_2.E(cancel, null, null, 0L, PingFragmentAction(it.fragment, 5), 7)

                                                        // The name field's watcher is built with 1 and the
                                                        // server field's watcher with 0.
                                                        editName.addTextChangedListener(
                                                            EmptyTextVisibilityWatcher(
                                                                bindingDirect,
                                                                1
                                                            )
                                                        )
                                                        editServer.addTextChangedListener(
                                                            EmptyTextVisibilityWatcher(
                                                                bindingDirect,
                                                                0
                                                            )
                                                        )

                                                        // The fields are filled after the watchers are
                                                        // attached, so the watchers already run once for the
                                                        // preloaded name and address.
                                                        editName.setText(data.serverName)
                                                        editServer.setText(data.serverAdr)
                                                        return@let
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        missingId = R.id.add_game
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(missingId)
                    )
                } else {
                    Toast.makeText(
                        it.fragment.requireContext(),
                        it.fragment.getString(R.string.wait_till_all_ping),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }, 7)
    }
}
