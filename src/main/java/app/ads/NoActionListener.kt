package app.ads

/** A follow-up that does nothing: the caller goes on by itself whatever the ad did. mode only tells the calls apart. */
class NoActionListener(val mode: Int) : ActionListener
