package config

/**
 * Where the video test streams from. The setting "speedtest.video.host" (a system property, e.g.
 * http://127.0.0.1:8080) replaces the scheme and host of the test video addresses; unset, they stay
 * as written.
 */
object VideoTestSource {
    fun url(address: String): String {
        val host = System.getProperty("speedtest.video.host")?.trimEnd('/') ?: return address
        return host + "/" + address.substringAfter("://").substringAfter('/')
    }
}
