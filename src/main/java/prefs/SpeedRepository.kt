package prefs

import android.view.Menu

// Holds MainActivity's options menu once it is created; type is the tag it is built with.
class SpeedRepository(val type: Int) {
    var menu: Menu? = null
}
