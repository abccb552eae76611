/*
 * Holds the views of one device row, taken from a d_2 binding whose b member is the
 * ConstraintLayout root.
 */
package app.onboarding

import android.support.v4.media.d_2
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Each field casts one d_2 member to its widget type. A member of another type throws
 * ClassCastException when the holder is built.
 */
class DeviceHolder(views: d_2) : RecyclerView.ViewHolder(views.b as ConstraintLayout) {
    val nameView: TextView = (views.g as TextView)
    val ipView: TextView = (views.f as TextView)
    val macView: TextView = (views.i as TextView)
    val statusView: TextView = (views.h as TextView)
    val deviceImageView: ImageView = (views.d as ImageView)
    val optionsButton: ImageView = (views.c as ImageView)
    val indicatorView: ImageView = (views.e as ImageView)

}
