package callbacks

/** Told by the local network scan when it has finished. */
interface AsyncResponse {
    fun logProcessFinished()
}
