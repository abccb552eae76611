package ipscan

import app.speedtest.IpScanner
import le.a_2

/** Turns the list of addresses to sweep into hosts and hands them to the listener. */
class IpScanTask {
    var addresses: ArrayList<String> = ArrayList()
    var listener: IpScanner? = null
    var results: ArrayList<a_2?> = ArrayList()

    fun run() {
        for (address in addresses) {
            results.add(a_2(address, null, null))
        }
        listener?.onScanFinished(results)
    }
}
