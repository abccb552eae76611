package wifimodel

/** The key of an access point: its MAC and port. */
data class MacPort(val mac: String, val port: Int)
