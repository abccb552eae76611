package ni

/** The answer of the hotspot API: its HTTP status (rawResponse) and the parsed body, null when unreadable. */
class HotspotResponse<T>(val rawResponse: RawResponse, val body: T?) {

    class RawResponse(val code: Int) {
        val isSuccessful: Boolean
            get() = code in 200..299
    }
}
