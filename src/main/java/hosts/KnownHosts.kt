package hosts

import android.os.Build
import java.io.File

/** Hosts the system already knows on the local network (the ARP table), IP address to MAC. */
object KnownHosts {
    fun read(): Map<String, String> {
        val hosts = LinkedHashMap<String, String>()
        // Android 10 and later deny apps the ARP table.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return hosts
        try {
            File("/proc/net/arp").readLines().drop(1).forEach { line ->
                val parts = line.split(Regex("\\s+"))
                if (parts.size >= 4 && parts[3] != "00:00:00:00:00:00") hosts[parts[0]] = parts[3]
            }
        } catch (e: Exception) {
        }
        return hosts
    }
}
