package ipscan

import java.util.regex.Pattern

/** Address patterns used by the LAN sweep. */
object NetworkPatterns {
    @JvmField
    val IPV4_ADDRESS: Pattern = Pattern.compile(
        "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$"
    )
}
