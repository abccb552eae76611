package errors

/** Thrown when the Wi-Fi service is not available. */
class WifiUnavailableException : Exception()
