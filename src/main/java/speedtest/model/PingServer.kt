/*
 * Holds one server's name, address, measured ping value and status; id may be null.
 */
package speedtest.model

data class PingServer(
    val id: Int?,
    val serverName: String,
    val serverAdr: String,
    val pingValue: Double,
    val status: String
)
