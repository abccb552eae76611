package wifiband

/** A Wi-Fi channel and its centre frequency in MHz. */
class PriorityItem(val channel: Int, val frequency: Int)
