package com.gardevex.speedtestnew.portauthorty

import android.os.AsyncTask
import callbacks.AsyncResponse
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Probes every host of the local subnet (at most a /24) for reachability. Parameters: the local
 * address as a big-endian int, the prefix length and the timeout in milliseconds.
 */
@Suppress("DEPRECATION")
class ScanHostsAsyncTask(private val delegate: AsyncResponse?) : AsyncTask<Int, Void, Void>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Int?): Void? {
        val ip = params[0] ?: return null
        val cidr = maxOf(params[1] ?: 24, 24)
        val timeout = params[2] ?: 150
        val mask = -1 shl (32 - cidr)
        val first = (ip and mask) + 1
        val last = (ip or mask.inv()) - 1
        val executor = Executors.newFixedThreadPool(16)
        for (host in first..last) {
            executor.execute {
                try {
                    val bytes = byteArrayOf((host ushr 24).toByte(), (host ushr 16).toByte(), (host ushr 8).toByte(), host.toByte())
                    InetAddress.getByAddress(bytes).isReachable(timeout)
                } catch (e: Exception) {
                }
            }
        }
        executor.shutdown()
        executor.awaitTermination(60, TimeUnit.SECONDS)
        return null
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Void?) {
        delegate?.logProcessFinished()
    }
}
