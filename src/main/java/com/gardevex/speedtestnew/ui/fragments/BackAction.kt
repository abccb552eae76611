package com.gardevex.speedtestnew.ui.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Back from a tool screen: returns to the screen it was opened from. */
fun Fragment.backAction() {
    findNavController().navigateUp()
}
