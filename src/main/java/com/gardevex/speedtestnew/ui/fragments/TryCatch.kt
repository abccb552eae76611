package com.gardevex.speedtestnew.ui.fragments

/** Runs [block]; true when it finished without an exception. */
fun tryCatch(block: () -> Unit): Boolean = try {
    block()
    true
} catch (e: Exception) {
    false
}
