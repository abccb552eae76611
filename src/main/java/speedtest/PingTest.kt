/*
 * Measures latency by running the system ping command and parsing its text output line by line as
 * it arrives. runPingTest collects each reply's RTT into a list, and when the summary line appears
 * it takes the minimum RTT and hands the list to computeJitter; the packet-loss line is handled on
 * its own. Results go to the view model: each reply's RTT and finally the minimum to progressLive,
 * jitter to statusLive, and loss to errorLive. roundToInt rounds the values posted to progressLive
 * and statusLive.
 */
package speedtest

import android.util.Log
import app.speedtest.SpeedTestViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Runs ping (RTT) test to [host] via system ping command: parses output for RTT, jitter and
 * packet loss and posts the results to the model.
 */
class PingTest(performTestModel: SpeedTestViewModel) {
    val model: SpeedTestViewModel = performTestModel
    /**
     * Passed to ping as its last argument.
     */
    var host: String? = ""
    /**
     * Sent to ping as the "-c" count, so the command ends by itself after this many replies.
     */
    val PING_COUNT = 10

    /**
     * Minimum RTT read from the summary line; it keeps its previous value if no summary appears,
     * and is posted as the final progress value.
     */
    var min = 0.0
    /**
     * Most recent single-reply RTT parsed from an icmp_seq line.
     */
    var instantSpeed = 0.0
    /**
     * Loss text, such as "0%", cut from the summary line.
     */
    var packetLoss: String? = ""

    companion object {
        /**
         * Computes jitter from list of RTT values: averages the absolute changes between
         * successive RTT differences.
         */
        fun computeJitter(rttValues: ArrayList<Double>): Double {
            // First pass: absolute differences between neighbouring RTTs, with zero differences
            // dropped; for example, RTTs 10, 12, 11, 15 give v = 2, 1, 4.
            val v = ArrayList<Double>()
            var p = 0.0
            for (k in rttValues.indices) {
                if (k == 0) {
                    p = rttValues[k]
                } else {
                    p = if (p - rttValues[k] < 0) {
                        0 - (p - rttValues[k])
                    } else {
                        p - rttValues[k]
                    }
                    if (p > 0) v.add(p)
                    p = rttValues[k]
                }
            }

            val diffList1 = ArrayList<Double>()
            p = 0.0
            // Second pass repeats the same on v, so 2, 1, 4 give 1 and 3.
            for (k in v.indices) {
                if (k == 0) {
                    p = v[k]
                } else {
                    p = if (p - v[k] < 0) {
                        0 - (p - v[k])
                    } else {
                        p - v[k]
                    }
                    if (p > 0) diffList1.add(p)
                    p = v[k]
                }
            }

            var totaldiff = 0f
            for (s in diffList1) {
                Log.i("TAG", "extractLatency: $s")
                totaldiff += s.toFloat()
            }
            // Divides by v.size - 1, the number of neighbouring pairs in v, so the example gives 4
            // / 2 = 2.0; with a single entry in v this is 0/0, which is NaN, and roundToInt turns
            // that into 0.0.
            val avg = totaldiff / (v.size - 1)
            Log.i("TAG", "extractLatency: $avg")
            return avg.toDouble()
        }

        /** Rounds double to 0 decimal places (HALF_UP). */
        fun roundToInt(value: Double): Double {
            // BigDecimal rejects NaN and infinity, so those values end up as 0.0 here.
            return try {
                val bigDecimal = BigDecimal(value).setScale(0, RoundingMode.HALF_UP)
                bigDecimal.toDouble()
            } catch (e: Exception) {
                0.0
            }
        }
    }

    /**
     * Runs ping command (PING_COUNT packets) to host, reads its output and posts instant RTTs,
     * jitter, packet loss and finally the min RTT to the model; stops on unreachable hosts or errors.
     */
    fun runPingTest() {
        Log.i("testCheck", "performTest: ping test")
        var s: Double

        val cmd = "ping"
        val params = "-c $PING_COUNT"
        val rttValues = ArrayList<Double>()

        try {
            model.isTesting.postValue(true)
            val localpb = ProcessBuilder(cmd, params, host)
            // Merges stderr into the output stream so that error messages such as unknown-host
            // lines reach the checks below.
            localpb.redirectErrorStream(true)
            val localprocess = localpb.start()
            val reader = BufferedReader(InputStreamReader(localprocess.inputStream))

            var v: String? = ""
            var ttl = ""

            while (true) {
                v = try {
                    reader.readLine()
                } catch (e: Exception) {
                    Log.i("TAG", "performTest: ping ", e)
                    break
                }

                val progress = model.progressLive

                if (v != null) {
                    ttl = v!!

                    if (v!!.contains("icmp_seq")) {
                        val t = v!!.split(" ").toTypedArray()
                        // The reply RTT is the second-to-last space-separated token, so a line
                        // ending "time=12.3 ms" gives 12.3.
                        val n = t[t.size - 2].replace("time=", "")
                        instantSpeed = n.toDouble()
                        Log.i("TAG", "performTest: instantRtt $instantSpeed ")
                        progress.postValue(roundToInt(instantSpeed))
                        rttValues.add(instantSpeed)
                    }

                    if (v!!.startsWith("rtt ")) {
                        val t1 = v!!.split("/").toTypedArray()
                        s = t1[4].toDouble()

                        // From "rtt min/avg/max/mdev = 10.1/12.0/15.2/1.3 ms", the text after "= "
                        // split on "/" gives 10.1.
                        min = v!!.split("= ").toTypedArray()[1].split("/").toTypedArray()[0].toDouble()

                        model.statusLive.postValue(roundToInt(computeJitter(rttValues)))
                    }

                    if (v!!.contains("packet loss")) {
                        // "10 received, 0% packet loss" becomes "0%".
                        val l = v!!.substringAfter("received, ")
                        packetLoss = l.substringBefore(" packet")
                        model.errorLive.postValue(packetLoss ?: "")
                        Log.i("custom_test", "run: $packetLoss")
                    }

                    if (v!!.contains("Unreachable") || v!!.contains("Unknown") ||
                        v!!.contains("%100 packet loss")
                    ) {
                        Log.i("TAG", "performTest: ping unreachable ->\n $v")
                        break
                    }

                } else {
                    Log.i("TAG", "performTest: complete $ttl ")
                    progress.postValue(roundToInt(min))
                    // At end of output, waits for the process to exit before closing the reader.
                    localprocess.waitFor()
                    reader.close()
                    break
                }
            }
        } catch (e: Exception) {
            Log.i("TAG", "performTest: ping ", e)
        }
    }
}
