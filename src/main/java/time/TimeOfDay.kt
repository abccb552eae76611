package time

/**
 * A clock reading of hour, minute and second, as the video test stamps its start and buffering times.
 */
data class TimeOfDay(val hour: Int, val minute: Int, val second: Int)
