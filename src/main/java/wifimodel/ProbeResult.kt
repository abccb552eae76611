package wifimodel

/** One scanned access point: where it answers (port) and what it reports (label, MAC). */
class ProbeResult(val endpoint: Endpoint, val info: Info) {
    class Endpoint(val port: Int)

    class Info(val label: String, val mac: String)
}
